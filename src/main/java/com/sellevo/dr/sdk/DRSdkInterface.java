package com.sellevo.dr.sdk;

import android.view.View;

/**
 * 在使用Offer墙功能时，如果设置了Offer墙交互回调则需要实现它
 */
 public interface DRSdkInterface {

	/**
	 * 在当前页第一次数据返回后的回调
	 * @param view 使用Offer墙的当前视图
	 * @param availableOffersCount 可用Offer包括着陆页可用
	 */
	void didDataReceived(View view, int availableOffersCount);

	/**
	 * 点击Offer图片后的事件回调
	 * @param view 使用Offer墙的当前视图
	 * @param offerModel 解析的Offer类型的json数据
	 */
	void didClicked(View view, Object offerModel);

	/**
	 * 点击Offer后跳转到详情或下载页的回调
	 * @param view 使用Offer墙的当前视图
	 * @param offerModel 解析的Offer类型的json数据
	 */
	void didJumped(View view, Object offerModel);

	/**
	 * 上报Offer状态后的回调，可以获取当前Offer上报的事件，以及当前Offer的状态
	 * @param view 使用Offer墙的当前视图
	 * @param offerModel 解析的Offer类型的json数据
	 */
	void didReported(View view, Object offerModel);

	/**
	 * Offer墙出现的回调
	 * @param view 使用Offer墙的当前视图
	 */
	void didViewOpen(View view);

	/**
	 * Offer墙消失的回调
	 * @param view 使用Offer墙的当前视图
	 */
	void didViewClose(View view);
}
