package com.lordator.kww.entity;

/**
 * One cash-out choice: id, title, a float money amount, and the needwandan and needxiandan counts
 * it requires.
 */
public class CashChoiseEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public int id;
    public String title;
    public float money;
    public long needwandan;
    public long needxiandan;
}
