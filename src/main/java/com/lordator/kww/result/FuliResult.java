package com.lordator.kww.result;

import com.lordator.kww.entity.FuliEntity;

import java.util.List;

public class FuliResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<FuliEntity> Records;
}
