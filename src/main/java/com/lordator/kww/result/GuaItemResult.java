package com.lordator.kww.result;

import com.lordator.kww.entity.GuaEntity;

import java.util.List;

public class GuaItemResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<GuaEntity> Records;

    public List<GuaEntity> QiResult;
}
