package com.lordator.kww.result;

import com.lordator.kww.entity.G28MyAutoStatusEntity;

import java.util.List;

public class G28MyAutoStatusResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28MyAutoStatusEntity> Records;
}
