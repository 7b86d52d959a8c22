/*
 * Plain holder of per-user account figures: public fields with no logic, where the wandan and
 * xiandan balances are longs and the flags and counts are ints.
 */
package com.lordator.kww.entity;

public class AccountEntity extends YdBaseEntity
{
    private static final long serialVersionUID = 1L;

    public long wandan;

    public long xiandan;

    public int svip;

    public int vip;

    public int userid;

    public long todayXiandan;

    public int todayStudent;

    public int recomnum;
    
    public int newtask_finish_alerted;
    
    public int newtaskflag;
    
    public int newtask_floated;
}
