package com.lordator.kww.result;

import com.lordator.kww.entity.AlipayDirectionEntity;

import java.util.List;

public class AlipayDirectionResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<AlipayDirectionEntity> Records;
}
