package com.lordator.kww.result;

import com.lordator.kww.entity.WallMoreEntity;

import java.util.List;

public class WallMoreResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<WallMoreEntity> Records;
}
