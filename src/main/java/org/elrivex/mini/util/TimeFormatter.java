/*
 * Turns Unix timestamps into display strings, using fixed patterns held in shared SimpleDateFormat
 * fields and relative Chinese labels such as "3小时前" measured against the current clock. Most
 * inputs are seconds and are multiplied by 1000; toCompactString and toChineseDateString take
 * milliseconds. The String overloads return "" for null or empty text and let Long.parseLong throw
 * on non-numeric text.
 */
package org.elrivex.mini.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

	public static final SimpleDateFormat compactFormat = new SimpleDateFormat(
			"_MMddHms");
	public static final SimpleDateFormat minuteFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
			"yyyy年MM月dd日");

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static final String toRelativeTime(long unixTimeSeconds) {
		long unixTime = unixTimeSeconds * 1000L;
		Date date = new Date(unixTime);
		Date today = new Date();

		long diff = today.getTime() - date.getTime();

		// Hours and minutes keep only the remainder below the next larger unit: for diff =
		// 90,000,000 ms, days = 1, hours = 25 - 24 = 1, and minutes = 1500 - 1440 - 60 = 0.
		long days = diff / (1000L * 60L * 60L * 24L);
		long hours = diff / (1000L * 60L * 60L) - days * 24L;
		long minutes = diff / (1000L * 60L) - days * 24L * 60L - hours * 60L;
		long seconds = diff / 1000L;

		// One whole day or more shows the date and time. Under a minute gives "刚刚", and so does a
		// future timestamp, whose negative diff makes every unit zero or less.
		if (days > 365L) {
			return minuteFormat.format(unixTime);
		} else if (days > 0L) {
			return minuteFormat.format(date);
		} else if (hours > 0L) {
			return hours + "小时前";
		} else if (minutes > 0L) {
			return minutes + "分前";
		} else {
			return "刚刚";
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static final String toRelativeTime(String unixTimeSeconds) {

		if (TextUtils.isEmpty(unixTimeSeconds)) {
			return "";
		}

		long unixTime = Long.parseLong(unixTimeSeconds);

		return toRelativeTime(unixTime);
	}

	public static String toFriendlyTime(long unixTimeSeconds) {
		long unixTime = unixTimeSeconds * 1000L;

		// Each step reduces the elapsed seconds to the next unit and returns at the first unit
		// that fits: 7,200 seconds becomes 120 minutes and then 2, giving "2小时前". Months count as
		// 30 days, and beyond 12 of them the date and time is shown.
		long between = (System.currentTimeMillis() - unixTime) / 1000;

		if (between < 60L)
			return between + "S前";

		between /= 60L;
		if (between < 60L)
			return between + "分钟前";

		between /= 60L;
		if (between < 24L)
			return between + "小时前";

		between /= 24L;
		if (between < 30L)
			return between + "天前";

		between /= 30L;
		if (between <= 12L)
			return between + "个月前";

		return minuteFormat.format(unixTime);
	}

	public static final String toDateTimeString(String unixTimeSeconds) {
		if (TextUtils.isEmpty(unixTimeSeconds)) {
			return "";
		}

		long unixTime = Long.parseLong(unixTimeSeconds) * 1000L;
		Date date = new Date(unixTime);
		String format = dateTimeFormat.format(date);
		return format;
	}

	public static final String toCompactString(long unixTimeMillis) {
		Date date = new Date(unixTimeMillis);

		return compactFormat.format(date);

	}

	public static final String toMinuteString(String unixTimeSeconds) {
		if (TextUtils.isEmpty(unixTimeSeconds)) {
			return "";
		}

		long unixTime = Long.parseLong(unixTimeSeconds) * 1000L;
		Date date = new Date(unixTime);
		String format = minuteFormat.format(date);
		return format;
	}

	public static final String toMinuteString(long unixTimeSeconds) {
		Date date = new Date(unixTimeSeconds * 1000L);

		String format = minuteFormat.format(date);
		return format;
	}

	public static final String toDateString(String unixTimeSeconds) {
		if (TextUtils.isEmpty(unixTimeSeconds)) {
			return "";
		}

		long unixTime = Long.parseLong(unixTimeSeconds) * 1000L;
		Date date = new Date(unixTime);
		String format = dateFormat.format(date);
		return format;
	}

	public static final String toChineseDateString(long unixTimeMills) {
		Date date = new Date(unixTimeMills);
		String format = chineseDateFormat.format(date);
		return format;
	}

}
