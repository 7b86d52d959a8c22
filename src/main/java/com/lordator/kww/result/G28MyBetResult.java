package com.lordator.kww.result;

import com.lordator.kww.entity.G28MyBetEntity;

import java.util.List;

public class G28MyBetResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<G28MyBetEntity> Records;
}
