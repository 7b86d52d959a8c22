/*
 * Serializable day record with day, weekday and long reward counters; the only constructor sets
 * just isEmpty, so every other field starts at zero until assigned directly.
 */
package com.lordator.kww.entity;

public class SignEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int day;
	public long reward0;
	public long addReward;
	public long reward;
	public long maxReward;
	public int weekday;
	public int addday;
	public int exceedday;
	
	public long showReward;
	public long beginReward;
	public int isEmpty = 0;	//0 不占位  1 占位
	
	public SignEntity(int empty){
		isEmpty = empty;
	}
	
}
