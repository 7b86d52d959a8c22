package com.lordator.kww.result;

import com.lordator.kww.entity.ChangeFaceEntity;

import java.util.List;

public class ChangeFaceResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ChangeFaceEntity> Records;
}
