package com.lordator.kww.result;

import com.lordator.kww.entity.DuibaUrlEntity;

import java.util.List;

public class DuibaUrlResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<DuibaUrlEntity> Records;
}
