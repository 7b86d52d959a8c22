package com.lordator.kww.result;

import com.lordator.kww.entity.GuaNewEntity;

import java.util.List;

public class GuaNewResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<GuaNewEntity> Records;
}
