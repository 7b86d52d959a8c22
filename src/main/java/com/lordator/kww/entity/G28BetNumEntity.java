package com.lordator.kww.entity;

/**
 * Bet state for one number: oldDou, addDou and a double rate. The single-argument constructor
 * leaves both dou values at zero, and neither constructor sets rate, so it stays 0.0 until
 * assigned.
 */
public class G28BetNumEntity extends YdBaseEntity
{
    private static final long serialVersionUID = 1L;

    public G28BetNumEntity(int vNum)
    {
        num = vNum;
    }

    public G28BetNumEntity(int vNum, long vOldDou, long vAddDou)
    {
        num = vNum;
        oldDou = vOldDou;
        addDou = vAddDou;
    }

    public int num;

    public long oldDou; // 老赌注

    public long addDou; // 新增赌注

    public double rate; // 概率
}
