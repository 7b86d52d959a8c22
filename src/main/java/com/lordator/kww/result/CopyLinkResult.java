package com.lordator.kww.result;

import com.lordator.kww.entity.CopyLinkEntity;

import java.util.List;

public class CopyLinkResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<CopyLinkEntity> Records;
}
