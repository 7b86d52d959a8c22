package com.lordator.kww.result;

import com.lordator.kww.entity.RedAllEntity;

import java.util.List;

public class RedAllResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<RedAllEntity> Records;
}
