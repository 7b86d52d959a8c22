package com.lordator.kww.result;

import com.lordator.kww.entity.ShareImg2Entity;

import java.util.List;

public class ShareImg2Result extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ShareImg2Entity> Records;
}
