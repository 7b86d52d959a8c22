package com.lordator.kww.result;

import com.lordator.kww.entity.SVIPTypeEntity;

import java.util.List;

public class VipListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<SVIPTypeEntity> Records;
}
