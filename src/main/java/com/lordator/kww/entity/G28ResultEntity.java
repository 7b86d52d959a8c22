package com.lordator.kww.entity;

/**
 * One qi result: a time string, seconds left, the user's in and out as strings, and sumn.
 */
public class G28ResultEntity extends YdBaseEntity
{
    private static final long serialVersionUID = 1L;

    public int qi;
    public String ktime;
    public int leftSec;
    public String myIn;
    public String myOut;
    public String sumn;// 可变

}
