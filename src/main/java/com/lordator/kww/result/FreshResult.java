package com.lordator.kww.result;

import com.lordator.kww.entity.FreshEntity;

import java.util.List;

public class FreshResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<FreshEntity> Records;
}
