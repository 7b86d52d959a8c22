package com.lordator.kww.result;

import com.lordator.kww.entity.MyEntity;

import java.util.List;

public class MyResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<MyEntity> Records;
}
