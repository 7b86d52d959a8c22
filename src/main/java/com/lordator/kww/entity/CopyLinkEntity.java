package com.lordator.kww.entity;

/**
 * Holds only a comment string, with no further fields or logic.
 */
public class CopyLinkEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public String comment;
}
