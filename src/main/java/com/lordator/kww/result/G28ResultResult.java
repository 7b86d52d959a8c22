package com.lordator.kww.result;

import com.lordator.kww.entity.G28ResultEntity;

import java.util.List;

public class G28ResultResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28ResultEntity> Records;
}
