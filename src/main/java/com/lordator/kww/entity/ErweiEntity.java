package com.lordator.kww.entity;

/**
 * Holds a single erweima string and no other state.
 */
public class ErweiEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public String erweima;
}
