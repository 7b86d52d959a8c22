package com.lordator.kww.result;

import com.lordator.kww.entity.PayOrderEntity;

import java.util.List;

public class PayOrderResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<PayOrderEntity> Records;
}
