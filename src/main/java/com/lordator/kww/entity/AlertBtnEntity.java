package com.lordator.kww.entity;

/**
 * Immutable pairing of a button label with an integer code; both are set once in the only
 * constructor and are read only through the getters.
 */
public class AlertBtnEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    private String text;
    private int btnCode;

    public AlertBtnEntity(String text, int btnCode) {
        this.text = text;
        this.btnCode = btnCode;
    }

    public String getText() {
        return text;
    }

    public int getBtnCode() {
        return btnCode;
    }
    
    
}
