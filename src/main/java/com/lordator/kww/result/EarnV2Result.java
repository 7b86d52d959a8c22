package com.lordator.kww.result;

import com.lordator.kww.entity.EarnV2Entity;

import java.util.List;

public class EarnV2Result extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<EarnV2Entity> Records;
}
