package com.lordator.kww.entity;

/**
 * One item with an id, content, a creation time stored as an int, and a float size.
 */
public class DanEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public int id;

    public String content; // 蛋蛋内容

    public int createtime; // 创建时间

    public float size; // 大小（M）

}
