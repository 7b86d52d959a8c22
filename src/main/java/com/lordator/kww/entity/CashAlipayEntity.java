package com.lordator.kww.entity;

/**
 * Holds a single int firstflag field and nothing else.
 */
public class CashAlipayEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public int firstflag;
}
