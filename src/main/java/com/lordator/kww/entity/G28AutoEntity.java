package com.lordator.kww.entity;

/**
 * Settings for one automatic run: id, begin and end qi, a start model, min and max dou, the
 * current model, status, and win and loss model ids and names.
 */
public class G28AutoEntity extends YdBaseEntity
{
    private static final long serialVersionUID = 1L;
    public int id;
    public int qiBegin;
    public int qiEnd;
    public int beginMoshiId;
    public int douMin;
    public int douMax;
    public int nowModelId;
    public int status;
    public int modelIndex, winModelId, lossModelId;
    public String winModelName, lossModelName;

}
