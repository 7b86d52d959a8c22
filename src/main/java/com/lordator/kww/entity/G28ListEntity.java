package com.lordator.kww.entity;

/**
 * One ranking row: id, long sumIn and sumOut totals, nickname, vip and svip levels, and r.
 */
public class G28ListEntity extends YdBaseEntity
{

	private static final long serialVersionUID = 1L;

	public int id;

	public long sumIn;

	public long sumOut;

	public String nickname;

	public int vip;

	public int svip;
	
	public int r;
}
