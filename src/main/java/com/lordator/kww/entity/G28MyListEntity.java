package com.lordator.kww.entity;

/**
 * One listing row with a ktime string, long in and out sums, an int sumn and a qi.
 */
public class G28MyListEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public String ktime;// 可变
    public long sumIn;// 可变
    public long sumOut;// 可变
    public int sumn;// 可变
    public int qi;
}
