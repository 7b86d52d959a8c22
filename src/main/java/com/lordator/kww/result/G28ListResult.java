package com.lordator.kww.result;

import com.lordator.kww.entity.G28ListEntity;

import java.util.List;

public class G28ListResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28ListEntity> Records;
}
