package com.lordator.kww.result;

import com.lordator.kww.entity.RedListEntity;

import java.util.List;

public class RedListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<RedListEntity> Records;
}
