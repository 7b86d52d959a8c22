package com.lordator.kww.result;

import com.lordator.kww.entity.NewEntity;

import java.util.List;

public class NewResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<NewEntity> Records;
}
