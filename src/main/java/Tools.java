/*
 * Holds the shared font and row height, plus small helpers for geometry and for reading the
 * server's text answers: split, table blocks between marker lines, and key=value lines. The text
 * helpers trim what they compare, so lines ended by \r\n still work when split on \n.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;

//工具类
public class Tools {
	public static Font myFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	/**
	 * Font height plus 4 px; Message, UI and the canvas space their text lines by it.
	 */
	public static final short FONT_ROW_SPACE = (short) (myFont.getHeight() + 4);// 行高

	public static double getDistance(int x1, int y1, int x2, int y2) {
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/**
	 * Whole degrees 0-359 on screen coordinates: 0 right, 90 down, 180 left, 270 up.
	 */
	public static int getAngleByLine(int x1, int y1, int x2, int y2) {
		// atan2 takes y first, and screen y grows downward: (0,0) to (10,10) gives 45, and (0,0)
		// to (-10,-10) gives -135, which the modulo below turns into 225. Flooring first maps -0.5
		// to 359, never to 0.
		int angle = (int) Math.floor(Math.toDegrees(Math.atan2(y2 - y1, x2
				- x1)));
		return (angle + 360) % 360;
	}

	public static String[] split(String str, String separator) {
		Vector v = new Vector();
		int start = 0;
		// Consecutive separators give empty strings, and a trailing one gives an empty last
		// element: "a\tb\t" on "\t" gives {"a", "b", ""}. With no separator in str the result is
		// {str}.
		for (int i; (i = str.indexOf(separator, start)) >= 0; start = i
				+ separator.length()) {
			v.addElement(str.substring(start, i));
		}
		v.addElement(str.substring(start));
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * The lines between the line startLine and the line endLine, each split at separator. Lines
	 * end at lineEnd, "\n" when null, and are trimmed. Null when either line is missing.
	 */
	public static String[][] getStrLineArrEx2(String str, String startLine,
			String endLine, String lineEnd, String separator) {
		String[] lines = split(str, lineEnd == null ? "\n" : lineEnd);
		int start = -1;
		for (int i = 0; i < lines.length; i++) {
			// Only the first startLine counts; the block ends at the first endLine after it.
			if (start < 0 && lines[i].trim().equals(startLine)) {
				start = i;
			} else if (start >= 0 && lines[i].trim().equals(endLine)) {
				// Back-to-back marker lines give an empty array, not null, so a ranking with no
				// rows parses to zero entries.
				String[][] result = new String[i - start - 1][];
				for (int j = 0; j < result.length; j++) {
					// E.g. the line "1\tu1\t0\t99" split at "\t" gives {"1", "u1", "0", "99"}.
					result[j] = split(lines[start + 1 + j].trim(), separator);
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * The value of the line "key=value", 0 when there is none.
	 */
	public static int getIntProperty(String str, String key) {
		String[] lines = split(str, "\n");
		for (int i = 0; i < lines.length; i++) {
			// The attached "=" keeps key "score" from matching a longer key such as "scores=1".
			// The first match wins, and a value that is not a number throws NumberFormatException.
			if (lines[i].startsWith(key + "=")) {
				return Integer.parseInt(lines[i].substring(key.length() + 1)
						.trim());
			}
		}
		return 0;
	}

	public static byte str2byte(String str) {
		// Range -128 to 127; anything else throws NumberFormatException.
		return Byte.parseByte(str.trim());
	}
}
