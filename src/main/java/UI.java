/*
 * Draws the title bar and the soft-key labels at fixed places, sized by SceneCanvas.self, so that
 * canvas must exist before either is called. Message and the canvas start their content below
 * getTitleH.
 */
import javax.microedition.lcdui.Graphics;

//界面：标题栏、软键文字
public class UI {
	public static int getTitleH() {
		// One text row plus 4 px; drawTitle puts its text 4 px from the top.
		return Tools.FONT_ROW_SPACE + 4;
	}

	public static void drawTitle(Graphics g, String title) {
		g.setColor(0x1E1E1E);
		g.fillRect(0, 0, SceneCanvas.self.width, getTitleH());
		g.setColor(0xFFFFFF);
		g.drawString(title, SceneCanvas.self.width / 2, 4, Graphics.HCENTER
				| Graphics.TOP);
	}

	/**
	 * The soft-key labels in the bottom row, space px in from the screen's edges.
	 */
	public static void drawStrOR(Graphics g, byte space, String left,
			String right) {
		// BOTTOM anchors put the labels' lower edge space px above the screen's bottom.
		int y = SceneCanvas.self.height - space;
		g.setColor(0xFFFFFF);
		g.drawString(left, space, y, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString(right, SceneCanvas.self.width - space, y, Graphics.RIGHT
				| Graphics.BOTTOM);
	}
}
