package com.lordator.kww.result;

import com.lordator.kww.entity.UpdateEntity;

import java.util.List;

public class UpdateResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<UpdateEntity> Records;
}
