package com.lordator.kww.result;

import com.lordator.kww.entity.StudentListEntity;

import java.util.List;

public class StudentListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<StudentListEntity> Records;
}
