package com.lordator.kww.result;

import com.lordator.kww.entity.ConfigEntity;

import java.util.List;

public class ConfigResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public List<ConfigEntity> Records;
}
