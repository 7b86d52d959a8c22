package com.lordator.kww.result;

import com.lordator.kww.entity.OpenNewcomeRedEntity;

import java.util.List;

public class OpenNewuserRedResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<OpenNewcomeRedEntity> Records;
}
