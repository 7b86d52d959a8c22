package com.lordator.kww.result;

import com.lordator.kww.entity.ShareEntity;

import java.util.List;

public class ShareResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ShareEntity> Records;
}
