/*
 * Formats epoch milliseconds into date strings and parses server timestamp strings back into
 * milliseconds. It also builds relative labels such as seconds, minutes, hours or days ago,
 * yesterday or the day before. getStatusTimeByTimeMillis is the formatting path most millisecond
 * helpers delegate to, and getDate is the parsing path; getDate falls back to the current time, so
 * unparsable input reads as very recent. compareDate reduces two dates to a calendar-day number to
 * tell today from earlier days. The birth-date helpers take 1-based months, and every method is
 * static with no shared state.
 */
package com.lordator.kww.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：时间解析工具类
 */
public class YdTimeUtil
{
  
  /**
   * Creates a new SimpleDateFormat on each call and formats in the device's default time zone;
   * Locale.CHINA only affects locale-dependent pattern letters such as month or weekday names.
   */
  public static final String getStatusTimeByTimeMillis(long millis,String format){
    Date date = new Date();
    date.setTime(millis);
    SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
    String statusTime = formatter.format(date);
    return statusTime;
  }
  /**
   * 从服务端取出时时间去除秒 
   * @param time       YYYY-MM-DD HH:MM:SS
   * @return           YYYY-MM-DD HH:MM
   */
  public static final String getTimeFromTimeString(String time) {
    // Cuts at the last colon; a string without any colon makes substring(0, -1) throw
    // StringIndexOutOfBoundsException.
    return time.substring(0, time.lastIndexOf(":"));
  }
  /**
   * 从服务端取出时抽取日期 
   * @param time       YYYY-MM-DD HH:MM:SS
   * @return           YYYY-MM-DD
   */
  public static final String getTimeFromDateString(String time) {
    // Cuts at the last space; input with no space throws the same way as the colon variant.
    return time.substring(0, time.lastIndexOf(" "));
  }

  /**
   * 把长日期变成 MM-DD HH:MM:SS 
   * @param time
   * @return
   */
  public static final String getMonthToSecond(String time) {
    // Drops everything through the first hyphen, i.e. the year; with no hyphen indexOf gives -1,
    // so the whole string comes back unchanged.
    return time.substring(time.indexOf("-") + 1);
  }
  /**
   * 把长日期变成 YYYY-MM-DD HH:MM:SS
   * @param time
   * @return
   */
  public static final String getTime(long time){
    return getStatusTimeByTimeMillis(time,"yyyy-MM-dd HH:mm:ss");
  }
  public static final int getHour(long time){
    // Pattern "H" yields the unpadded 0–23 hour, which parseInt can read directly.
    return Integer.parseInt(YdTimeUtil.getStatusTimeByTimeMillis(time, "H"));
  }
  /**
   * 获取日期     YYYY-MM-DD
   * @param time
   * @return
   */
  public static final  String getDailyDate(long time){
	  return getStatusTimeByTimeMillis(time, "yyyy-MM-dd");
  }
  public static final String getImageTime(long time){
	  return getStatusTimeByTimeMillis(time,"MM月dd日");
  }
  public static final String getImageTime2(long time){
	  return getStatusTimeByTimeMillis(time,"yyyy年MM月dd日");
  }
  
  public static final String getImageTakenTime(long time){
	  return getStatusTimeByTimeMillis(time,"yyyy-MM-dd HH:mm:ss");
  }
  /**
   * 获取月份
   * @param time
   * @return
   */
  public static final String getMonth(long time){
	  // "M" gives the 1-based month without zero padding, e.g. "5" rather than "05".
	  return getStatusTimeByTimeMillis(time, "M");
  }
  /**
   * 传人的时间格式化为简式的时间 
   * @return
   */
  public static final String formatTimeType(long chatTime) {
    Date nowDate = new Date();
    String statusTime;
    nowDate.setTime(chatTime);
    // compare is the calendar-day difference from compareDate: 0 for today, -1 and -2 for the two
    // days before; any other value, including future days, falls through to month-day only.
    int compare = YdTimeUtil.compareToToday(nowDate);
    String timeFlag = getTimeFlag(chatTime);
    if (compare == 0) {
      statusTime = getStatusTimeByTimeMillis(chatTime, timeFlag.concat("HH:mm"));
    } else if (compare == -1) {
      // Non-ASCII characters are not pattern letters in SimpleDateFormat, so the Chinese word and
      // its space are printed literally ahead of the time.
      statusTime = getStatusTimeByTimeMillis(chatTime, "昨天 ".concat(timeFlag).concat("HH:mm"));
    } else if (compare == -2) {
      statusTime = getStatusTimeByTimeMillis(chatTime, "前天 ".concat(timeFlag).concat("HH:mm"));
    } else {
      statusTime = getStatusTimeByTimeMillis(chatTime, "MM-dd");
    }
    return statusTime;
  }
  /**
   * 时间前缀，目前始终返回空串
   * @param chatTime
   * @return 前缀
   */
  public final static String getTimeFlag(long chatTime) {
    String ret = "";
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(chatTime);
    calendar.get(Calendar.HOUR_OF_DAY);

    return ret;
  }
  
  /**
   * 根据日历的规则 比较两个日期的大小
   * @param date1
   * @param date2
   * @return int 正数:大于 0:等于 负数:小于，任一参数为空时返回Integer.MAX_VALUE
   */
  public static int compareDate(Date date1, Date date2)
  {
    // Integer.MAX_VALUE is the result when either date is null, so callers testing for 0, -1 or -2
    // match none of those cases.
    int ret = 0x7FFFFFFF; // Int32.MaxValue;
    if (date1 != null && date2 != null) {
      // One Calendar in the default zone serves both dates; each date's fields are read before the
      // next setTime replaces them.
      Calendar cal = Calendar.getInstance();
      cal.setTime(date1);
      int date1Year = cal.get(Calendar.YEAR);
      int date1Month = cal.get(Calendar.MONTH);
      int date1Day = cal.get(Calendar.DAY_OF_MONTH);
      
      cal.setTime(date2);
      int date2Year = cal.get(Calendar.YEAR);
      int date2Month = cal.get(Calendar.MONTH);
      int date2Day = cal.get(Calendar.DAY_OF_MONTH);
      
      // Packs a day into Y*10000 + M*100 + D with a 0-based month, e.g. MONTH 4 and day 7 add 407;
      // since month ≤ 11 and day ≤ 31 the parts never overlap, so the sign of d1 - d2 orders the
      // days and the time of day is ignored.
      int d1 = date1Year * 10000 + date1Month * 100 + date1Day;
      int d2 = date2Year * 10000 + date2Month * 100 + date2Day;
      ret = d1 - d2;
    }
    return ret;
  }
  
  public static int compareToToday(Date date)
  {
    // A fresh Date per call compares against the current moment.
    return compareDate(date, new Date());
  }
  //注意服务端返回的日期时间格式问题
  public static long getDate(String strDate) {
  	// The "T" separator becomes a space and a trailing "Z" is removed rather than applied, so the
  	// time is read in the default zone; DateFormat.parse stops once the pattern is satisfied, so
  	// trailing text such as fractional seconds is ignored.
  	String str=strDate.replace("T", " ").replace("Z", "");
  	  // Starts as now, so a string that fails to parse (the exception is only printed) yields the
  	  // current time instead of an error.
  	  long date=new Date().getTime();
        try {
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	        date=(format.parse(str)).getTime();
    	} catch (Exception e) {
    	    e.printStackTrace();
    	 }
      return date;
    }
  		
  public static String parseImageTakenTime(String strDate){
	  String takentime=null;
	  try{
		  // Input uses colons between year, month and day; the parsed instant is re-rendered with
		  // hyphens, and a parse failure leaves the result null.
		  SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
	      long date=(format.parse(strDate)).getTime();
		  takentime=getImageTakenTime(date);
	  }catch(Exception e){
		  e.printStackTrace();
	  }
	  return takentime;
  }
  public static String parseSnapshotTime(String strDate){
	  // Null or empty input returns the fixed one-minute label without parsing.
	  if(TextUtils.isEmpty(strDate)){
		  return "1分钟前";
	  }
	  // An unparsable string comes back as now from getDate, so it lands in the today branch.
	  long cTime=YdTimeUtil.getDate(strDate);
      Date curDate = new Date();
      curDate.setTime(cTime);
	  int compare = YdTimeUtil.compareToToday(curDate);
	  if(compare==0){
		  // Today reuses the relative minutes or hours label, without the separator prefix.
		  return parseLastUpdatePlace(strDate,false);
	  }else if(compare==-1){
		//判断更新时间是否在昨天
		  return "昨天";
	  }else if(compare==-2){
		//判断更新时间是否在前天
		  return "前天";
	  }
	  // Three or more days back, or any future day, shows the plain date.
	  return getStatusTimeByTimeMillis(cTime,"yyyy-MM-dd");
  }
  
  public static String makeBefore(String mTimes) {
      long curTime = System.currentTimeMillis();
	  long mTime = YdTimeUtil.getDate(mTimes);
 	  // Whole elapsed seconds; each later condition divides mCommon in place, e.g. 7500 s → 125
 	  // minutes (not < 60) → 2 hours (< 24) → "2小时前". A future time gives a negative count that
 	  // lands in the seconds branch.
 	  long  mCommon=(curTime-mTime)/1000;
 	 String res = "";
 	  if(mCommon < 60){
 	  	res = mCommon + "秒前";
 	  } else if((mCommon = mCommon / 60) < 60){
 	  	res = mCommon + "分钟前";
 	  } else if((mCommon = mCommon / 60) < 24){
 	  	res = mCommon + "小时前";
 	  } else {
 	  	// Days are floored, so 47 hours reads as one day.
 	  	mCommon = mCommon / 24;
 	  	res = mCommon + "天前";
 	  }
 	  return res;
  }
  
  public static String parseLastUpdatePlace(String strDate){
	  // The one-argument form adds the "  |  " separator before the label.
	  return parseLastUpdatePlace(strDate,true);
  }
  public static String parseLastUpdatePlace(String strDate,boolean needSpace){
	  String format="";
	  if(needSpace){
		  format="  |  ";
	  }
	  if(TextUtils.isEmpty(strDate)){
		  // The separator still applies when the input is empty.
		  return format+"1分钟前";
	  }
	  long date=YdTimeUtil.getDate(strDate);
      long time=System.currentTimeMillis();
      long minutes=0;long hours=0;long days=0;
      // time becomes elapsed milliseconds; zero or negative (now or future) leaves all three
      // counters at 0.
      time-=date;
      if(time>0){
    	  time=time/1000;
    	  minutes=time/60;
    	  // hours is filled only from 60 minutes up and days only from 24 hours up, so
    	  // formatTimeString can pick the largest nonzero unit; e.g. 90 minutes gives hours 1 and
    	  // days 0.
    	  if(minutes!=0 && minutes>=60){
    		  hours=minutes/60;
    		  if(hours!=0 && hours>=24){
    			  days=hours/24;
    		  }
    	  }
      }
      // Anything under a minute, and any future time, shows as 1 minute rather than 0.
      if(minutes==0){
    	  minutes=1;
      }
	  String curTime="";
      curTime=formatTimeString(minutes, hours, days, date,needSpace);
      return curTime;
  }
  /**
   * 
   * @param minutes 几分钟前
   * @param hours 几小时前
   * @param days 几天前
   * @return  ""分钟前","小时前","天前"
   */
  private static String formatTimeString(long minutes,long hours,long days,long date,boolean needSpace){
	  String format=needSpace?"  |  ":"";
	  final String minuteSt = new StringBuilder(format).append("%d分钟前").toString();
      final String hourSt = new StringBuilder(format).append("%d小时前").toString();
      final String daySt = new StringBuilder(format).append("%d天前").toString();
      // Checks days, then hours, then minutes; beyond 30 days the absolute date of the original
      // timestamp replaces the count.
      if(days!=0){
    	  if(days > 30){
    		  return  new StringBuilder(format).append(getStatusTimeByTimeMillis(date,"yyyy-MM-dd")).toString();
    	  }
    	  //天前
    	  return String.format(daySt,days);
      }
      if(hours!=0){
    	  //小时前
    	  return String.format(hourSt,hours);
      }
     //分钟
      return String.format(minuteSt,minutes);
  }
    
	public static String getConstellationFromDate(int month, int date) {
		String ret = "";

		// 星座
		final String constellation[] = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
				"天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座", "未知星座" };

		// month is 1-based and date is the day of month; each branch joins the tail of one month
		// to the head of the next, e.g. month 3, date 25 picks index 0 while month 3, date 20
		// reaches index 11. Values matching no range, such as month 0 or 13, get the last entry.
		if ((month == 3 && date > 20) || (month == 4 && date < 21)) {
			ret = constellation[0];
		} else if ((month == 4 && date > 20) || (month == 5 && date < 22)) {
			ret = constellation[1];
		} else if ((month == 5 && date > 21) || (month == 6 && date < 22)) {
			ret = constellation[2];
		} else if ((month == 6 && date > 21) || (month == 7 && date < 23)) {
			ret = constellation[3];
		} else if ((month == 7 && date > 22) || (month == 8 && date < 24)) {
			ret = constellation[4];
		} else if ((month == 8 && date > 23) || (month == 9 && date < 24)) {
			ret = constellation[5];
		} else if ((month == 9 && date > 23) || (month == 10 && date < 24)) {
			ret = constellation[6];
		} else if ((month == 10 && date > 23) || (month == 11 && date < 23)) {
			ret = constellation[7];
		} else if ((month == 11 && date > 22) || (month == 12 && date < 22)) {
			ret = constellation[8];
		} else if ((month == 12 && date > 21) || (month == 1 && date < 21)) {
			ret = constellation[9];
		} else if ((month == 1 && date > 20) || (month == 2 && date < 20)) {
			ret = constellation[10];
		} else if ((month == 2 && date > 19) || (month == 3 && date < 21)) {
			ret = constellation[11];
		} else {
			ret = constellation[12];
		}

		return ret;

	}
	
	/**
	 * Takes 1-based calendar values, matching the MONTH + 1 used for today.
	 */
	public static int getAgeFromDate(int Year,int month,int day){
		int age=0;
		Calendar cal=Calendar.getInstance();
		int yearToday=cal.get(Calendar.YEAR);
		int monthToday=cal.get(Calendar.MONTH)+1;
		int dayToday=cal.get(Calendar.DATE);
		
		// A year is subtracted until today reaches the birth month and day; e.g. born month 6 day
		// 15 with today month 6 day 14 gives yearToday - Year - 1.
		if(monthToday>month) age=yearToday-Year;
		else if(monthToday==month){
			if(dayToday>=day) age=yearToday-Year;
			else age=yearToday-Year-1;
		}
		else age=yearToday-Year-1;
		
		// Results below 1, including future birth dates, are raised to 1.
		if(age<1) age=1;
		return age;
	}
	
	public static String getBirthdayFromAge(int age){
		Calendar cal=Calendar.getInstance();
		int yearToday=cal.get(Calendar.YEAR);
		// Only the year is derived; month and day are fixed to "1-1" with no zero padding.
		return (yearToday-age)+"-1-1";
	}
	/**
	 * 获取音乐时长
	 * @param mSeconds  时长单位为毫秒
	 * @return  xx:xx
	 */
    public static String formatPlayerTime(long mSeconds){
    	  // Milliseconds become whole seconds, then minutes and remainder; e.g. 125000 ms → 125 s
    	  // → "02:05". Minutes are not capped at 59, so 3600000 ms reads "60:00".
    	  int min=(int) ((mSeconds / 1000)/60);
    	  int sec=(int) ((mSeconds / 1000)%60);
    	  String strTemp="";
    	  if (min<10){
    		  strTemp="0"+min;
    	  }else{
    		  strTemp=new StringBuilder(String.valueOf(min)).toString();
    	  }
    	  strTemp+=":";
    	  if (sec<10){
    		  strTemp+="0"+sec;
    	  }else{
    		  strTemp+=new StringBuilder(String.valueOf(sec)).toString();
    	  }
    	  return strTemp;	
    }
    /**
     * 获取年份和月份
     * @param date  YYYY-MM-DD
     * @return  按"-"分割后的数组 {YYYY, MM, DD}，date为空时返回null
     */
    public static String[] getYearMonth(String date){
    	String[] yearmonth=null;
    	if(!TextUtils.isEmpty(date)){
    		// A date string like "YYYY-MM-DD" splits into three parts; other shapes give however
    		// many hyphen-separated pieces they contain.
    		yearmonth=date.split("-");
    	}
    	return yearmonth;
    }
}
