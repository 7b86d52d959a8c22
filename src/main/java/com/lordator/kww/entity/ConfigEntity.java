package com.lordator.kww.entity;

/**
 * One configuration pair: a tag string and its content string cont.
 */
public class ConfigEntity extends YdBaseEntity {

    private static final long serialVersionUID = 1L;
    public String tag;
    public String cont;

}
