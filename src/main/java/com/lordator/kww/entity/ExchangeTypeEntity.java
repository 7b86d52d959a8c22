package com.lordator.kww.entity;

/**
 * One exchange type with icon, name, tip and hot flag, all public; the only constructor sets all
 * four, so there is no no-argument form.
 */
public class ExchangeTypeEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public String icon;

    public String name;

    public String tip;
    
    public int hot;

    public ExchangeTypeEntity(String vIcon, String vName, String vTip, int vHot) {
        icon = vIcon;
        name = vName;
        tip = vTip;
        hot = vHot;
    }
}
