package com.lordator.kww.entity;

/**
 * Both r and id are int codes with their values listed beside them; num is a long.
 */
public class RedListEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int userid;
	public int r;// 红包来源 0  全部 1来自朋友红包。
	public long num;
	public int id; // 0 总收益 1我推荐的用户红包 2 我是小主 3朋友红包
	public int status;
	public String comment;
	public String createtime;
	
}
