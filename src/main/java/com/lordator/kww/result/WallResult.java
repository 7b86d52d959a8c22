package com.lordator.kww.result;

import com.lordator.kww.entity.WallEntity;

import java.util.List;

public class WallResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<WallEntity> Records;
}
