package com.lordator.kww.result;

import com.lordator.kww.entity.GuaRecordEntity;

import java.util.List;

public class GuaRecordResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<GuaRecordEntity> Records;
}
