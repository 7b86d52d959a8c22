package com.lordator.kww.result;

import com.lordator.kww.entity.TopAlertEntity;

import java.util.List;

public class TopAlertResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<TopAlertEntity> Records;
}
