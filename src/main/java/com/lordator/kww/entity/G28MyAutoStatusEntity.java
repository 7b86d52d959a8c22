package com.lordator.kww.entity;

/**
 * Holds a single int status and no other state or logic.
 */
public class G28MyAutoStatusEntity extends YdBaseEntity
{
    private static final long serialVersionUID = 1L;
    public int status;
}
