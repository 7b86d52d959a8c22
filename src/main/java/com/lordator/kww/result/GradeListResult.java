package com.lordator.kww.result;

import com.lordator.kww.entity.GradeListEntity;

import java.util.List;

public class GradeListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<GradeListEntity> Records;
}
