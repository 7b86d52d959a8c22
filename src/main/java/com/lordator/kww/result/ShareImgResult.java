package com.lordator.kww.result;

import com.lordator.kww.entity.ShareImgEntity;

import java.util.List;

public class ShareImgResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ShareImgEntity> Records;
}
