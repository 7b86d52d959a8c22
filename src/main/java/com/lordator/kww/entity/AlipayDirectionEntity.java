package com.lordator.kww.entity;

/**
 * Wraps a single int type field, with no logic or validation.
 */
public class AlipayDirectionEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public int type;
}
