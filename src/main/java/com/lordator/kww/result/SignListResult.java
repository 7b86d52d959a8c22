package com.lordator.kww.result;

import com.lordator.kww.entity.SignEntity;

import java.util.List;

public class SignListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<SignEntity> Records;
}
