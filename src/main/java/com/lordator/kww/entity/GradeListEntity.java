package com.lordator.kww.entity;

/**
 * One ranked row: an int rn, a float num and an int recomuser.
 */
public class GradeListEntity extends YdBaseEntity {
	private static final long serialVersionUID = 1L;

	public int rn;

	public float num;

	public int recomuser;

}
