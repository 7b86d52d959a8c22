package com.lordator.kww.entity;

/**
 * Holds a single photo string and no other state or behavior.
 */
public class ChangeFaceEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public String photo;
}
