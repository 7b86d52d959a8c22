package com.lordator.kww.result;

import com.lordator.kww.entity.SignConfigEntity;

import java.util.List;

public class SignConfigResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<SignConfigEntity> Records;
}
