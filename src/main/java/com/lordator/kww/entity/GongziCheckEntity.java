/*
 * Eight long fields with no logic; all is not computed from the others here, so it holds whatever
 * value was assigned to it.
 */
package com.lordator.kww.entity;

// 昨日工资
public class GongziCheckEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public long result1;
	public long result2;
	public long yestertoupay; //昨日投注充值
	public long yestertoupaychushu;
	public long yesterdaygain;
	public long yesterdayrate; //昨日彩金
	public long friendpay;//昨日好友消费
	public long all; // 昨日的总收益
}
