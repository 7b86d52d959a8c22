/*
 * Holds one downloadable APK's details. ShowActivityHandler reads dlUrl and dlName when a download
 * starts.
 */
package com.valneno.pointwall.bean;

public final class ApkMsgBean {

	public String dlId;
	public String dlSubject;
	public String dlUrl;
	public String dlName;
	public String dlSize;

	@Override
	public String toString() {
		return "ApkMsgBean [dl_id=" + dlId + ", dl_subject=" + dlSubject
				+ ", dl_url=" + dlUrl + ", dl_name=" + dlName + ", dl_size="
				+ dlSize + "]";
	}


}
