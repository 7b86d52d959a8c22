package com.lordator.kww.entity;

/**
 * Holds one advertisement slot: an id, image, target link, title and pixel size, with no behavior.
 */
public class AdvEntity extends YdBaseEntity
{
    private static final long serialVersionUID = 1L;

    public int adid;

    public String imgsrc; // 图片地址

    public String url; // 转向地址

    public String title; // 标题

    public int width; // 宽度

    public int height; // 高度
}
