package com.lordator.kww.result;

import com.lordator.kww.entity.UserEntity;

import java.util.List;

public class LoginResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<UserEntity> Records;
}
