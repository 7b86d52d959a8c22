package com.lordator.kww.result;

import java.io.Serializable;

public class BaseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public String Message;
}
