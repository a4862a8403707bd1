/*
 * Runs the game as a MIDlet. The first startApp loads the saved login through NetCenter.load and
 * then builds the one SceneCanvas, which starts its own game thread. Every startApp then puts that
 * canvas on screen, and the canvas reads self and disp when it opens the user zone.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//游戏入口
public class Main extends MIDlet {
	public static Main self;
	public static Display disp;

	protected void startApp() {
		// startApp can run again after a pause; the null check keeps the load, the canvas and its
		// thread to one each.
		if (self == null) {
			self = this;
			disp = Display.getDisplay(this);
			NetCenter.load();
			new SceneCanvas();
		}
		disp.setCurrent(SceneCanvas.self);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
