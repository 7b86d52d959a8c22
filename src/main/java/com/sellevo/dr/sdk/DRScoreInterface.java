package com.sellevo.dr.sdk;

/**
 * 在使用DRScoreManager的积分服务时，如果设置了积分变化回调则需要实现它
 */
public interface DRScoreInterface {

	/**
	 * 获取积分回调
	 * @param points 返回的积分数值
	 */
	void scoreResultCallback(int points);

	/**
	 * 消费积分回调
	 * @param success 是否消费成功
	 */
	void spendScoreCallback(boolean success);
}
