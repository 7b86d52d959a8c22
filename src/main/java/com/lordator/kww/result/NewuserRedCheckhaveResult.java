package com.lordator.kww.result;

import com.lordator.kww.entity.NewcomeRedCheckhaveEntity;

import java.util.List;

public class NewuserRedCheckhaveResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<NewcomeRedCheckhaveEntity> Records;
}
