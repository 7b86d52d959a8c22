package com.lordator.kww.result;

import com.lordator.kww.entity.MySortEntity;

import java.util.List;

public class MySortResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<MySortEntity> Records;
}
