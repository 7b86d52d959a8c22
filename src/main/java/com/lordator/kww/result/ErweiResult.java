package com.lordator.kww.result;

import com.lordator.kww.entity.ErweiEntity;

import java.util.List;

public class ErweiResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ErweiEntity> Records;
}
