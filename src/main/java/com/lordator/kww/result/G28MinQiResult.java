package com.lordator.kww.result;

import com.lordator.kww.entity.G28MinQiEntity;

import java.util.List;

public class G28MinQiResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28MinQiEntity> Records;
}
