package com.sydedor.AdPublisher.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import java.io.File;

public class DeviceUtils {

	private static final String TAG = DeviceUtils.class.getSimpleName();

	private static String[] EMULATOR_FILES = {
			"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace",
			"/system/bin/qemu-props" };

	public static float spToPx(float sp, Resources resources) {
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, sp,
				resources.getDisplayMetrics());
	}

	public static boolean isKeyguardLocked(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		if (keyguardManager == null)
			return false;

		if (keyguardManager.inKeyguardRestrictedInputMode()) {
			return true;
		}

		return false;
	}

	public static boolean isScreenOff(Context context) {
		PowerManager powerManager = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		if (powerManager != null) {
			return !powerManager.isScreenOn();
		}
		return false;
	}

	public static String getImei(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);

		return telephonyManager.getDeviceId();
	}

	public static String getDeviceInfo(Context context) {
		StringBuilder info = new StringBuilder();

		info.append(new StringBuilder("IMEI: ").append(getImei(context))
				.toString());

		info.append(new StringBuilder(" Device: ").append(Build.MODEL)
				.append(", ").append(Build.DEVICE).append(", ")
				.append(Build.PRODUCT).toString());

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		info.append(new StringBuilder(" OperatorName: ")
				.append(tm.getNetworkOperatorName()).toString());
		info.append(new StringBuilder(" SimSerial: ").append(
				tm.getSimSerialNumber()).toString());
		info.append(new StringBuilder(" SoftwareVersion: ").append(
				tm.getDeviceSoftwareVersion()).toString());

		info.append(new StringBuilder(" appCount: ").append(
				PackageUtils.getInstalledCount(context)).toString());

		return encode(info.toString());
	}

	public static String encode(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}

		byte[] bytes = text.getBytes();
		int len = bytes.length;

		byte[] data = new byte[len];

		// rotate each byte left by one bit
		for (int i = 0; i < len; i++) {
			byte b = bytes[i];

			byte tmp2 = (byte) (b << 1);

			byte tag = (byte) (b >> 7 & 0x1);

			byte tmp = (byte) (tmp2 | tag);

			data[i] = tmp;
		}

		String encoded = Base64.encodeToString(data, 2);

		// move the character at index 4 behind index 8
		if (encoded.length() > 10) {
			String pos3 = encoded.substring(4, 5);
			encoded = new StringBuilder(String.valueOf(encoded.substring(0, 4)))
					.append(encoded.substring(5, 9)).append(pos3)
					.append(encoded.substring(9, encoded.length())).toString();
		}

		return encoded;
	}

	public static String decode(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}

		// move the character at index 8 back to index 4
		if (text.length() > 10) {
			String pos3 = text.substring(8, 9);
			text = new StringBuilder(String.valueOf(text.substring(0, 4)))
					.append(pos3).append(text.substring(4, 8))
					.append(text.substring(9, text.length())).toString();
		}

		byte[] rawText = Base64.decode(text, Base64.NO_WRAP);
		int len = rawText.length;

		byte[] data = new byte[len];

		// rotate each byte right by one bit
		for (int i = 0; i < len; i++) {
			byte b = rawText[i];

			int tag = b & 0x1;

			byte tmp = (byte) (b >> 1);

			byte tmp2;

			if (tag == 1)
				tmp2 = (byte) (tmp | 0x80);
			else {
				tmp2 = (byte) (tmp & 0x7F);
			}

			data[i] = tmp2;
		}

		return new String(data);
	}

	public static Boolean isEmulator() {
		for (int i = 0; i < EMULATOR_FILES.length; i++) {
			String emulator_file = EMULATOR_FILES[i];
			File f = new File(emulator_file);
			if (f.exists()) {
				return true;
			}
		}
		return false;
	}
}
