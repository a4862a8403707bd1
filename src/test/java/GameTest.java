/*
 * Base class for the game tests. It starts the real MIDlet once in MicroEmulator without a window,
 * with record stores in memory. Each test then gets the same canvas with its box, ranking,
 * challenge and login cleared and a new NetPay. key goes through keyPressed as a real key press
 * would; waitAnswer and field let tests wait for NetPay's answers and read NetCenter's private
 * statics.
 */
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;

// Starts the real game once in MicroEmulator, with no window; each test begins on the challenge's
// start screen, logged out, with a new score server stand-in.
public abstract class GameTest {
	/**
	 * Raw key codes; keyPressed turns them into game actions through getGameAction.
	 */
	static final int FIRE = -5, UP = -1, DOWN = -2;
	static SceneCanvas game;

	@BeforeClass
	public static void startGame() {
		// Main.self outlives a test class within one JVM, so the emulator starts only once.
		if (Main.self == null) {
			System.setProperty("java.awt.headless", "true");
			// "--appclassloader system" loads the MIDlet through the tests' class loader, so
			// SceneCanvas.self and NetCenter here are the game's own.
			org.microemu.app.Headless.main(new String[] { "--rms", "memory",
					"--appclassloader", "system", "Main" });
		}
		game = SceneCanvas.self;
	}

	@Before
	public void reset() throws Exception {
		// Waits out answers left from the previous test first, so none land after the reset.
		waitAnswer();
		Message.msg = null;
		NetCenter.clearRankingData();
		NetCenter.clearExistData();
		NetCenter.updUserInfo("", "", "", "");
		// A new NetPay forgets earlier best scores.
		game.np = new NetPay(game);
	}

	static void key(int keyCode) {
		game.keyPressed(keyCode);
	}

	static void login(String user, String phone) {
		NetCenter.updUserInfo(user, "pw", "", phone);
	}

	// Waits until the stand-in's answers are handled.
	static void waitAnswer() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			// Checked under the canvas lock that netAnswer holds, so the moment between one answer
			// and the request it starts is never seen; after five seconds the method returns
			// anyway.
			synchronized (game) {
				if (!NetCenter.inService()) {
					return;
				}
			}
			Thread.sleep(100);
		}
	}

	static Object field(Object owner, String name) throws Exception {
		// For a static field owner is a Class, and f.get then ignores it.
		Class c = owner instanceof Class ? (Class) owner : owner.getClass();
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
