package com.lordator.kww.result;

import com.lordator.kww.entity.SignTodayEntity;

import java.util.List;

public class SignTodayResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<SignTodayEntity> Records;
}
