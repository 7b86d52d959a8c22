package com.lordator.kww.entity;

/**
 * One shareable item: text and image fields, share and show URLs, reward values, a status code and
 * a reading time.
 */
public class EarnShareEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public int id;
    public String title; // 标题
    public String subject;
    public String intro; // 朋友圈简介
    public String imgsrc; // 图片链接
    /**
     * getmoney is a String while ohergetmoney is a float, so comparing them needs parsing first.
     */
    public String getmoney;
    public String shareurl;
    public float ohergetmoney;
    public int r;
    public int status; // 自己是否已经获得以及是否可领取:1可以领取0不可以领取 3分享
    public String showurl;
    public int readtime; // 图文页阅读时间 单位：毫秒
}
