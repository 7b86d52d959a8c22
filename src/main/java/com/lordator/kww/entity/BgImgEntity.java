package com.lordator.kww.entity;

/**
 * Carries a background image string plus its int width and height.
 */
public class BgImgEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public String bgimg;
    public int width;
    public int height;
}
