package com.lordator.kww.entity;

/**
 * Names a way by text along with an int array of numbers; the constructor keeps the caller's array
 * reference, so later changes to that array show through here.
 */
public class G28WayEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public G28WayEntity(String vText, int[] vCheckNums) {
        text = vText;
        checkNums = vCheckNums;
    }

    public String text;

    public int[] checkNums;
}
