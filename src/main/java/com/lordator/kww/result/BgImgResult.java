package com.lordator.kww.result;

import com.lordator.kww.entity.BgImgEntity;

import java.util.List;

public class BgImgResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<BgImgEntity> Records;
}
