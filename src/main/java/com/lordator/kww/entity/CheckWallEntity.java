package com.lordator.kww.entity;

/**
 * Holds a user id, a width and height, a max limit and a tip URL string.
 */
public class CheckWallEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public int userid;
    public int height;
    public int width;
    public int max;
    public String wall_more_tip_url;
}
