package com.lordator.kww.result;

import com.lordator.kww.entity.GongziCheckEntity;

import java.util.List;

public class GongziCheckResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<GongziCheckEntity> Records;
}
