package com.lordator.kww.entity;

/**
 * Carries the same offer fields as EarnV2Entity except hot, jumptype and newad: id, image, link,
 * title, a long total reward, tips, size, int flags, a detail URL and a bundle id.
 */
public class ExpEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public int adid;

    public String imgsrc; // 图片地址
    
    public String url;
    
    public String title; // 标题
    
    public long rewardall;
    
    public String tips;

    public int width; // 宽度
    
    public int height; // 高度
    
    public int needsim;
    
    public int need_check_package;
    
    public int ReChargeback;

    public String detailurl;
    
    public String bundleid;
}
