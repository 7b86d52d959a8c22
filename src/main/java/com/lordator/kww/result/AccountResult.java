package com.lordator.kww.result;

import com.lordator.kww.entity.AccountEntity;

import java.util.List;

public class AccountResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<AccountEntity> Records;
}
