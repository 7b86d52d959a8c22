package com.lordator.kww.result;

import com.lordator.kww.entity.EarnShareEntity;

import java.util.List;

public class EarnShareResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<EarnShareEntity> Records;
}
