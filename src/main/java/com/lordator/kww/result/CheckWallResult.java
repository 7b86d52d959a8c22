package com.lordator.kww.result;

import com.lordator.kww.entity.CheckWallEntity;

import java.util.List;

public class CheckWallResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<CheckWallEntity> Records;
}
