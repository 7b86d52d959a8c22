package com.lordator.kww.result;

public class WeiboPostResult extends BaseResult {

    private static final long serialVersionUID = 1L;
}
