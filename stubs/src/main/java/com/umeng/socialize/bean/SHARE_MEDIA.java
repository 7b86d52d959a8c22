/*
 * Stand-in for the Umeng social SDK's platform list (com.umeng.socialize), which no registry serves.
 * Each platform has its name (toString) and label, and the request code its SSO handler answers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ("QQ"), QZONE("QQ空间"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), SINA("新浪微博");

	private String mLabel;

	SHARE_MEDIA(String label) {
		mLabel = label;
	}

	public String getLabel() {
		return mLabel;
	}

	public int getReqCode() {
		return 5650 + ordinal();
	}

	@Override
	public String toString() {
		return name().toLowerCase();
	}
}
