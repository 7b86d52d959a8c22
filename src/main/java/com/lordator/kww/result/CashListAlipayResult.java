package com.lordator.kww.result;

import com.lordator.kww.entity.CashListAlipayEntity;

import java.util.List;

public class CashListAlipayResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<CashListAlipayEntity> Records;
}
