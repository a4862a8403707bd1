/*
 * Formats a time as a fixed-width date string and fills a rectangle with a see-through color. The
 * date string is the challenge start time in the upload data, and the dim rectangle lies under
 * Message's box.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;

//工具类：日期、半透明
public class MyTools {
	public static String getDate() {
		return getDate(System.currentTimeMillis());
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" in the phone's time zone.
	 */
	public static String getDate(long time) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));
		// Calendar.MONTH counts from 0, hence the +1; with two, month index 2 becomes "03".
		return c.get(Calendar.YEAR) + "-" + two(c.get(Calendar.MONTH) + 1)
				+ "-" + two(c.get(Calendar.DAY_OF_MONTH)) + " "
				+ two(c.get(Calendar.HOUR_OF_DAY)) + ":"
				+ two(c.get(Calendar.MINUTE)) + ":"
				+ two(c.get(Calendar.SECOND));
	}

	private static String two(int n) {
		return n < 10 ? "0" + n : "" + n;
	}

	/**
	 * alpha 0 (clear) to 255 (opaque).
	 */
	public static void fillAlphaRect(Graphics g, int x, int y, int w, int h,
			int rgb, int alpha) {
		// Each pixel is ARGB with alpha in the top byte, so alpha 200 and rgb 0 give 0xC8000000.
		// drawRGB with processAlpha true blends it over what is already drawn. Every call
		// allocates w * h ints.
		int[] data = new int[w * h];
		for (int i = 0; i < data.length; i++) {
			data[i] = (alpha << 24) | rgb;
		}
		g.drawRGB(data, 0, w, x, y, w, h, true);
	}
}
