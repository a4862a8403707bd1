/*
 * Keeps one on-screen box in static fields. showOperateMsg replaces any shown box with a new text
 * and action code. SceneCanvas.action hands every key to keyMsg before anything else, and
 * SceneCanvas.paint draws the box over the scene. While msg is set, SceneCanvas.step stops the
 * enemy. Confirming code 9 starts the score query whose answer leads to the upload.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//提示框：操作确认框与信息框
public class Message {
	static String msg;// null: no box shown
	static byte code;// 0: info box; 7: open the user zone; 9: upload

	public static void showOperateMsg(String str, byte operateCode) {
		msg = str;
		code = operateCode;
	}

	public static void showInfoMsg(String str) {
		showOperateMsg(str, (byte) 0);
	}

	/**
	 * A shown box takes every key: any key closes an info box; the right soft key closes a
	 * confirm box, the left soft key or fire confirms it and runs its code's action.
	 */
	public static boolean keyMsg(int key) {
		if (msg == null) {
			return false;
		}
		if (code == 0 || key == Key.RIGHT_SOFT) {
			msg = null;
		} else if (key == Key.LEFT_SOFT || key == Canvas.FIRE) {
			msg = null;
			// msg is cleared before the action, so a box that the action itself shows stays up.
			if (code == 7) {
				SceneCanvas.self.showUserZone();
			} else if (code == 9) {
				NetCenter.queryScore(SceneCanvas.self.np);
			}
		}
		// On a confirm box, keys other than the soft keys and FIRE leave the box open but are
		// still consumed.
		return true;
	}

	public static void paint(Graphics g) {
		if (msg != null) {
			int w = SceneCanvas.self.width;
			// Dims the whole screen with black at alpha 200 of 255.
			MyTools.fillAlphaRect(g, 0, 0, w, SceneCanvas.self.height, 0, 200);
			g.setColor(0xFFFFFF);
			int y = UI.getTitleH() * 2;
			// Greedy wrap: a line ends when one more character would pass w - 10, or at the text's
			// end. E.g. if 12 characters fit, the first line is msg.substring(0, 12) and the next
			// starts at 12. An empty msg draws no line.
			for (int start = 0, end = 1; end <= msg.length(); end++) {
				if (end == msg.length()
						|| Tools.myFont.substringWidth(msg, start, end + 1
								- start) > w - 10) {
					g.drawString(msg.substring(start, end), w / 2, y,
							Graphics.HCENTER | Graphics.TOP);
					y += Tools.FONT_ROW_SPACE;
					start = end;
				}
			}
			// Info boxes show one confirm label, on the right, which any key answers; confirm
			// boxes show confirm on the left and cancel on the right.
			UI.drawStrOR(g, (byte) 4, code == 0 ? "" : "确定", code == 0 ? "确定"
					: "取消");
		}
	}
}
