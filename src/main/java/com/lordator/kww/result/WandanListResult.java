package com.lordator.kww.result;

import com.lordator.kww.entity.WandanListEntity;

import java.util.List;

public class WandanListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<WandanListEntity> Records;
}
