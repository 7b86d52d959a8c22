package com.lordator.kww.result;

import com.lordator.kww.entity.AdvEntity;

import java.util.List;

public class AdvResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<AdvEntity> Records;
}
