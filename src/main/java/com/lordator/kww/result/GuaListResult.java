package com.lordator.kww.result;

import com.lordator.kww.entity.GuaListEntity;

import java.util.List;

public class GuaListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<GuaListEntity> Records;
}
