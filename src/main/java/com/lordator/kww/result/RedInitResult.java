package com.lordator.kww.result;

import com.lordator.kww.entity.RedInitEntity;

import java.util.List;

public class RedInitResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<RedInitEntity> Records;
}
