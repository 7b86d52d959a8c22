package com.lordator.kww.result;

import com.lordator.kww.entity.G28MyInEntity;

import java.util.List;

public class G28MyInResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28MyInEntity> Records;
}
