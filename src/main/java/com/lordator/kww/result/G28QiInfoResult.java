package com.lordator.kww.result;

import com.lordator.kww.entity.G28QiInfoEntity;

import java.util.List;

public class G28QiInfoResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28QiInfoEntity> Records;
}
