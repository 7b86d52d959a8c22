package com.lordator.kww.result;

import com.lordator.kww.entity.CashAlipayEntity;

import java.util.List;

public class CashAlipayResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<CashAlipayEntity> Records;
}
