package com.lordator.kww.result;

import com.lordator.kww.entity.SortListEntity;

import java.util.List;

public class SortResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<SortListEntity> Records;
}
