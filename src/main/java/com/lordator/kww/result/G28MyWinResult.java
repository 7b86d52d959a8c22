package com.lordator.kww.result;

import com.lordator.kww.entity.G28MyWinEntity;

import java.util.List;

public class G28MyWinResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28MyWinEntity> Records;
}
