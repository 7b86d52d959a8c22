/*
 * One stored trace row, mirroring the columns TraceDao reads and writes.
 */
package com.lordator.kww.entity;

/**
 * 轨迹实体
 */
public class TraceEntity extends YdBaseEntity {

    private static final long serialVersionUID = 1L;

    public int id;

    public String activity;

    public long time;

    public int userid;

}
