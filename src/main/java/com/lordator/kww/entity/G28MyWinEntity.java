package com.lordator.kww.entity;

/**
 * A user's in and out totals as longs, one pair each for day, week and month.
 */
public class G28MyWinEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public int userid;
    public long dayin;
    public long dayout;
    public long weekin;
    public long weekout;
    public long monthin;
    public long monthout;

}
