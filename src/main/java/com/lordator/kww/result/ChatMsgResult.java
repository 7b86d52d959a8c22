package com.lordator.kww.result;

import com.lordator.kww.entity.ChatMsgEntity;

import java.util.List;

public class ChatMsgResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ChatMsgEntity> Records;
}
