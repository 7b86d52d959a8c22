package com.lordator.kww.entity;

/**
 * Wraps a single url string, with no validation or behavior.
 */
public class DuibaUrlEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    
    public String url;
}
