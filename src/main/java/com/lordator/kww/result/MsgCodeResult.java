package com.lordator.kww.result;

import com.lordator.kww.entity.MsgCodeEntity;

import java.util.List;

public class MsgCodeResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<MsgCodeEntity> Records;
}
