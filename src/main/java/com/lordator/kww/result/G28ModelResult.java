package com.lordator.kww.result;

import com.lordator.kww.entity.G28ModelEntity;

import java.util.List;

public class G28ModelResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28ModelEntity> Records;
}
