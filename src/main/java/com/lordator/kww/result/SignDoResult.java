package com.lordator.kww.result;

import com.lordator.kww.entity.SignDoEntity;

import java.util.List;

public class SignDoResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<SignDoEntity> Records;
}
