package com.lordator.kww.entity;

/**
 * One number's long in and out amounts with a float rate.
 */
public class G28MyInEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public int num;
    public long in;
    public long out;
    public float rate;
}
