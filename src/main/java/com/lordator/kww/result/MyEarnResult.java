package com.lordator.kww.result;

import com.lordator.kww.entity.MyEarnEntity;

import java.util.List;

public class MyEarnResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<MyEarnEntity> Records;
}
