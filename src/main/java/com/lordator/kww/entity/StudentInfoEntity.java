/*
 * One student-list record as parsed from the server, holding three public fields.
 */
package com.lordator.kww.entity;

/**
 * 学生列表实体
 */
public class StudentInfoEntity extends YdBaseEntity {

    private static final long serialVersionUID = 1L;

    public String recomtype;// 与你关系
    public int recomusernum;// 数量
    public long recomnum;
}
