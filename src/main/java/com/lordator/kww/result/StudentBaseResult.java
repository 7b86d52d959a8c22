package com.lordator.kww.result;

import com.lordator.kww.entity.StudentBaseEntity;

import java.util.List;

public class StudentBaseResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<StudentBaseEntity> Records;
}
