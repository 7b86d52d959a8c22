package com.lordator.kww.entity;

/**
 * One present record: name, creation time, long count, string status and comment, card id and
 * password strings, and int sectype and dantype codes.
 */
public class CashListPresentEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public int id;

    public String presentname;

    public String createtime;

    public long num;

    public String status;

    public String comment;
        
    public String cardid;

    public String cardpassword;

    public String name;

    public int sectype;

    public int dantype;

}
