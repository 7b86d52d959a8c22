package com.lordator.kww.entity;

/**
 * One cash-list record whose amounts (money, realpay, chargehandle, reward) are floats, whose
 * times and status are raw strings, and which carries payid and payname.
 */
public class CashListAlipayEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public int id;

    public String createtime;
    public float money;

    public float realpay;

    public float chargehandle;

    public long num;

    public String status;

    public String comment;

    public String payname;

    public String handletime;

    public String payid;

    public int userid;

    public int ids;

    public float reward;
}
