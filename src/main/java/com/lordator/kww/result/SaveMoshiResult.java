package com.lordator.kww.result;

import com.lordator.kww.entity.SaveMoshiEntity;

import java.util.List;

public class SaveMoshiResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<SaveMoshiEntity> Records;
}
