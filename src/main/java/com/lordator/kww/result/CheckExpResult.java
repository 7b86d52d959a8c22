package com.lordator.kww.result;

import com.lordator.kww.entity.CheckExpEntity;

import java.util.List;

public class CheckExpResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<CheckExpEntity> Records;
}
