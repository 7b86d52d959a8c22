package com.lordator.kww.result;

import com.lordator.kww.entity.G28MyListEntity;

import java.util.List;

public class G28MyListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28MyListEntity> Records;
}
