package com.lordator.kww.entity;

/**
 * Pairs one number with a long dou amount; G28ModelEntity.getList creates one for each number from
 * 0 to 27.
 */
public class G28ModelNumEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;

    public G28ModelNumEntity(int vNum, long vDou) {
        num = vNum;
        dou = vDou;
    }

    public int num;
    public long dou;
}
