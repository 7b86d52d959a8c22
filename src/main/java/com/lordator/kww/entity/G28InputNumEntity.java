package com.lordator.kww.entity;

/**
 * Wraps one int number that is set only through its constructor.
 */
public class G28InputNumEntity extends YdBaseEntity
{
	private static final long serialVersionUID = 1L;
	public int num;
	
	public G28InputNumEntity(int vNum){
		num = vNum;
	}
	
}
