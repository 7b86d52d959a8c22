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
	
	/**
	 * sp与像素（px）之间的转换
	 * @param sp 单位为sp
	 * @param resources 需要转换的Resources
	 * @return 返回转换之后的px值
	 */
	public static float spToPx(float sp,Resources resources) {
		
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				resources.getDisplayMetrics());
	}
	private static String[] EMULATOR_FILES = {
		"/system/lib/libc_malloc_debug_qemu.so",
		"/sys/qemu_trace",
		"/system/bin/qemu-props"
	};

	public static Boolean isEmulator(){
		
		Boolean result = false;
		
		for(int i=0; i< EMULATOR_FILES.length; i++){
			
			String filename = EMULATOR_FILES[i];
			File file = new File(filename);
			if (file.exists()){
				result = true;
				break;
			}
		}
		
		return result;
		
	}
	
	/**
     * 加密函数
     */
    public static String encode(String text)
    {
    	if (!TextUtils.isEmpty(text))
        {
        	byte[] tmp = text.getBytes();
        	byte[] rett = new byte[tmp.length];
        	for (int i=0;i<tmp.length;i++)
        	{
        		byte b = tmp[i];
        		byte b1 = (byte)((b << 1) & 0xFE);
        		byte b2 = (byte)((b >> 7) & 0x1);
        		rett[i] = (byte) (b1 | b2);
        	}
        	
        	String ret = Base64.encodeToString(rett, Base64.NO_WRAP);

        	int len = ret.length();
        	if (len > 10)
        	{
            	String s = ret.substring(4, 5);
            	ret = ret.substring(0, 4) + ret.substring(5, 9) + s + ret.substring(9, ret.length());
        	}
        	
        	return ret;
        }
        else
        {
        	return "";
        }
    }
    
    /**
     * 解密函数
     */
    public static String decode(String text)
    {
        if (!TextUtils.isEmpty(text))
        {
        	int len = text.length();
        	if (len > 10)
        	{
            	String s = text.substring(8, 9);
            	text = text.substring(0, 4) + s + text.substring(4, 8) + text.substring(9, text.length());
        	}
        	
            byte[] tmp = Base64.decode(text, Base64.NO_WRAP);
            byte[] rett = new byte[tmp.length];
            for (int i=0;i<tmp.length;i++)
            {
                byte b = tmp[i];
                byte b1 = (byte)((b >> 1) & 0x7F);
                byte b2 = (byte)(((b & 0x1) == 0x1) ? 0x80 : 0);
                rett[i] = (byte) (b1 | b2);
            }
            
            return new String(rett);
        }
        else
        {
            return "";
        }
    }
	/**
	 * 屏幕是否关闭
	 * @param context
	 * @return
	 */
	public static boolean isScreenOff(Context context) {
		PowerManager pManager = (PowerManager) (context
				.getSystemService(Context.POWER_SERVICE));
		return pManager != null && !pManager.isScreenOn();
	}
	/**
	 * 屏幕是否上锁
	 * @param context
	 * @return
	 */
	public static boolean isKeyguardLocked(Context context){
		boolean ret = false;
		KeyguardManager mogar = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
		if (null != mogar){
			ret = mogar.inKeyguardRestrictedInputMode();
		}
		return ret;
	}

	public static String getImei(Context context){
		Context applicationContext = context.getApplicationContext();
		TelephonyManager tm = (TelephonyManager)applicationContext.getSystemService(applicationContext.TELEPHONY_SERVICE);
		String deivceId = tm.getDeviceId();
		return deivceId;
	}
	public static String getDeviceInfo(Context context){
		String appName = "";
		appName += "IMEI: "+getImei(context);
		appName += " Device: " + Build.MODEL + ", " + Build.DEVICE + ", " + Build.PRODUCT;
		TelephonyManager tm = (TelephonyManager)context.getSystemService(context.TELEPHONY_SERVICE);
		appName += " OperatorName: "+tm.getNetworkOperatorName();
		appName += " SimSerial: "+tm.getSimSerialNumber();
		appName += " SoftwareVersion: "+tm.getDeviceSoftwareVersion();
		appName += " appCount: "+PackageUtils.getInstalledAppCount(context);

		return encode(appName);
	}
}
