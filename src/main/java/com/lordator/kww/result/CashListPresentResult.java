package com.lordator.kww.result;

import com.lordator.kww.entity.CashListPresentEntity;

import java.util.List;

public class CashListPresentResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<CashListPresentEntity> Records;
}
