package com.lordator.kww.entity;

/**
 * One entry with a creation time string, a long count, a present name, a user's photo and
 * nickname, and vip and svip levels.
 */
public class FreshEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public String createtime;

    public long num;

    public String presentname;

    public String photo;

    public String nickname;
    
    public int vip;
    
    public int svip;
}
