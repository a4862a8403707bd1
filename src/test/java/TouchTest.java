/*
 * Checks the touch controls. On the game canvas, the fire button starts a challenge and the pad
 * lights the button for the touched angle. On a standalone MyTouch with a logging listener, it
 * checks how presses, drags and releases pick among the pad and overlapping buttons.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TouchTest extends GameTest {
	@Test
	public void fireButtonAndPadActAsKeys() {
		MyTouchButton fire = game.fireButton;
		// The point is 5 px right and 5 px up, about 7 px from the center and inside radius 20;
		// the press goes through myTouchPressed to action(FIRE).
		game.pointerPressed(fire.getCenterX() + 5, fire.getCenterY() - 5);
		assertTrue(fire.getState());
		assertTrue(NetCenter.getExistStartTime() != 0);
		game.pointerReleased(0, 0);
		assertFalse(fire.getState());

		MyTouchDir dir = game.dir;
		int x = dir.getCenterX(), y = dir.getCenterY();
		// 20 px to the right, inside the pad's radius 30: angle 0 picks the right button.
		game.pointerDragged(x + 20, y);
		assertTrue(dir.getRightButton().getState());
		assertEquals(0, dir.getAngle());
		// Dragging to straight down, angle 90, hands the touch from the right button to the down
		// button.
		game.pointerDragged(x, y + 20);
		assertFalse(dir.getRightButton().getState());
		assertTrue(dir.getDownButton().getState());
		assertEquals(90, dir.getAngle());
		game.pointerReleased(x, y + 20);
		assertFalse(dir.getState());
	}

	/**
	 * Logs each event as its letter followed by the button's center x.
	 */
	static class Listener implements MyTouchListener {
		StringBuffer log = new StringBuffer();

		public void myTouchPressed(MyTouchButton b) {
			log.append("p" + b.getCenterX() + " ");
		}

		public void myTouchDraggedPressed(MyTouchButton b) {
			log.append("d" + b.getCenterX() + " ");
		}

		public void myTouchDraggedReleased(MyTouchButton b) {
			log.append("u" + b.getCenterX() + " ");
		}

		public void myTouchReleased(MyTouchButton b) {
			log.append("r" + b.getCenterX() + " ");
		}
	}

	@Test
	public void touchRules() {
		MyTouch touch = new MyTouch();
		Listener l = new Listener();
		touch.setMyTouchListener(l);
		SceneCanvas.TouchDir dir = new SceneCanvas.TouchDir(50, 50, 20);
		touch.setDir(dir);
		// This button at (70, 50) sits on the pad's edge, 20 px from its center.
		touch.addButton(new MyTouchButton(70, 50, 10, null, null));
		touch.addButton(new MyTouchButton(100, 50, 10, null, null));
		// The buttons at 100 and 105 overlap on x from 95 to 110.
		touch.addButton(new MyTouchButton(105, 50, 10, null, null));
		// the pad wins over a button inside it; its up, left and right by angle
		assertTrue(touch.pointerPressed(70, 50));
		assertSame(dir.getRightButton(), touch.getTouch());
		// A second press returns false while a touch is held.
		assertFalse(touch.pointerPressed(100, 50));
		// A release ends the held touch wherever it lands; with no touch held it returns false.
		assertTrue(touch.pointerReleased(500, 500));
		assertNull(touch.getTouch());
		assertFalse(touch.pointerReleased(50, 30));
		// (50, 30) is 20 px straight up, angle 270; (35, 50) is 15 px to the left.
		touch.pointerPressed(50, 30);
		assertSame(dir.getUpButton(), touch.getTouch());
		touch.pointerReleased(0, 0);
		touch.pointerPressed(35, 50);
		assertSame(dir.getLeftButton(), touch.getTouch());
		touch.pointerReleased(0, 0);
		// the last added of two overlapping buttons
		touch.pointerPressed(102, 50);
		assertEquals(105, touch.getTouch().getCenterX());
		touch.pointerReleased(0, 0);
		// a drag reaches twice the press radius, a press only the radius
		l.log.setLength(0);
		// (50, 85) is 35 px from the pad's center: beyond the press radius 20, but within the drag
		// reach of 40.
		assertFalse(touch.pointerPressed(50, 85));
		assertTrue(touch.pointerDragged(50, 85));
		assertSame(dir.getDownButton(), touch.getTouch());
		// 40 px is still inside, so nothing changes; 41 px leaves the pad and releases the down
		// button.
		assertFalse(touch.pointerDragged(50, 90));
		assertTrue(touch.pointerDragged(50, 91));
		assertNull(touch.getTouch());
		assertFalse(dir.getState());
		// No press was logged, only the drag onto the down button and its release out of reach.
		assertEquals("d50 u50 ", l.log.toString());
	}
}
