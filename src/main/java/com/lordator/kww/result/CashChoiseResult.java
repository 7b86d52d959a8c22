package com.lordator.kww.result;

import com.lordator.kww.entity.CashChoiseEntity;

import java.util.List;

public class CashChoiseResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<CashChoiseEntity> Records;
}
