package com.lordator.kww.entity;

/**
 * Holds only an int id, with no behavior beyond the base class.
 */
public class ApkLastEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public int id;
}
