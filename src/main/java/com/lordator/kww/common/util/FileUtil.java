package com.lordator.kww.common.util;

import java.io.File;
import java.io.IOException;

import android.content.Intent;
import android.net.Uri;

import com.lordator.kww.YdApplication;

/**
 * 文件工具
 */
public class FileUtil {

	/** 创建文件（及其目录），已存在则直接返回 */
	public static File createFile(String path) {
		File file = new File(path);
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
		} catch (IOException e) {
			LogUtils.e("FileUtil", "createFile " + path + " : " + e.getMessage());
		}
		return file;
	}

	public static boolean isFileExist(String path) {
		return path != null && new File(path).exists();
	}

	/** 通知媒体库扫描文件 */
	public static void scanOneFile(String path) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
		YdApplication.getInstance().sendBroadcast(intent);
	}
}
