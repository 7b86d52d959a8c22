package com.lordator.kww.result;

import com.lordator.kww.entity.ApkLastEntity;

import java.util.List;

public class ApkLastResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ApkLastEntity> Records;
}
