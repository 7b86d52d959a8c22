package com.lordator.kww.result;

import com.lordator.kww.entity.ExpEntity;

import java.util.List;

public class ExpResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ExpEntity> Records;
}
