package com.valneno.pointwall;

public final class AdItem {
	public String adId;
	private String packageName;
	private String adName;
	private String trackId;
	private String title;
	private Integer timeNeed;
	private int total;
	private int status;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTimeNeed(Integer timeNeed) {
		this.timeNeed = timeNeed;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
