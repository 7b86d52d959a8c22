package com.lordator.kww.result;

import com.lordator.kww.entity.G28AutoEntity;

import java.util.List;

public class G28MyAutoResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28AutoEntity> Records;
}
