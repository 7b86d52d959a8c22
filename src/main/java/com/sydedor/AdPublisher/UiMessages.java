/*
 * Supplies the user-facing Chinese text for coin, update, download, install and ad-card prompts,
 * looked up by key. Each call builds and returns a new raw HashMap, so a caller that changes its
 * copy does not affect what later callers get.
 */
package com.sydedor.AdPublisher;

import java.util.HashMap;
import java.util.Map;

public class UiMessages {
	
	protected static Map getMessages()
	{
		HashMap hm = new HashMap();
		hm.put("UPDATE_P_FAILED","无法更新金币");
		hm.put("SPEND_P_FAILED","消费金币失败");
		hm.put("AWARD_P_FAILED","奖励金币失败");
		hm.put("NEW_VARSION_UPDATE","新版本提示");
		hm.put("NEWEST_VARSION","您使用的已经是最新版本");
		// This is the opening half of the update prompt and ends with a full-width opening
		// parenthesis. The version string goes between it and version_is_found, which closes the
		// parenthesis and asks whether to download.
		hm.put("new_version","有新版本（");
		hm.put("version_is_found","），是否下载？");
		hm.put("download","下载");
		hm.put("next_time","下次再说");
		hm.put("getting_filename","正在获取下载资源");
		hm.put("DOWNLOAD_FAILED","下载失败，请重新下载");
		hm.put("END_DOWNLOAD_AND_CLICK_INSTALL","下载完成，点击安装");
		hm.put("DOWNLOAD_COMPLETE", "下载完成！");
		hm.put("new_app_is_found","发现新应用");
		hm.put("new_app_install","您有新应用安装，点击查看！");
		hm.put("new_app","新安装应用");
		hm.put("downloading","正在下载");
		// Ends with a colon so that a progress value can follow it.
		hm.put("finish_download","正在下载，已完成:");
		hm.put("exception","程序异常：");
		hm.put("reminder","温馨提示");
		hm.put("app_already_exists","您的手机已下载过该应用了，您可以直接安装或重新下载！");
		hm.put("install","安装");
		hm.put("install_ok","安装完成");
		hm.put("download_again","重新下载");
		hm.put("prepare_to_download","正在准备下载,请稍候...");
		hm.put("cancel","取消");
		hm.put("waitting_for_download","正在下载,请稍候...");
		hm.put("network_links_failure","网络连接失败，请检查网络。");
		hm.put("ok","确定");
		hm.put("close","关闭");
		hm.put("new_app_list","新安装应用列表");
		hm.put("message_title","提示");
		hm.put("wrong_url","下载地址未正确获取到！");
		// Display name of the virtual currency, the same word that appears in the three *_P_FAILED
		// messages above.
		hm.put("VirtualMoney", "金币");
		hm.put("download_failed", "下载中断！已完成%");
		hm.put("ad_version", "版本:");
		hm.put("ad_size", "大小:");
		hm.put("Try", "试试看");
		hm.put("Other", "换一个");
		
		return hm;
	}
}
