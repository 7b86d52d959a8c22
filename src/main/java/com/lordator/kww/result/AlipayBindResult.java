package com.lordator.kww.result;

import com.lordator.kww.entity.AlipayBindEntity;

import java.util.List;

public class AlipayBindResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<AlipayBindEntity> Records;
}
