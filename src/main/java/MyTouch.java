/*
 * Routes pointer events to on-screen touch buttons and an optional direction pad, and holds at
 * most one button at a time in curButton. A press claims a button only when none is held. A drag
 * re-targets the held button and fires release and press callbacks on each change. A release ends
 * the hold. The pad is checked before the plain buttons, and setMyTouchListener must be called
 * before any touch arrives, because every claim calls the listener.
 */
import javax.microedition.lcdui.Graphics;

//手指触屏工具类
public class MyTouch {
	private MyTouchButton[] buttonArr;
	private MyTouchButton curButton;
	private MyTouchDir dir;
	private MyTouchListener theListener;

	public void setMyTouchListener(MyTouchListener theListener) {
		this.theListener = theListener;
	}

	public void setDir(MyTouchDir dir) {
		this.dir = dir;
	}

	/**
	 * Grows the array by exactly one slot per add, copying the old entries; a null button is
	 * logged and ignored.
	 */
	public void addButton(MyTouchButton button) {
		if (button != null) {
			if (buttonArr == null) {
				buttonArr = new MyTouchButton[1];
				buttonArr[0] = button;
			} else {
				MyTouchButton[] tmp = new MyTouchButton[buttonArr.length + 1];
				System.arraycopy(buttonArr, 0, tmp, 0, buttonArr.length);
				tmp[tmp.length - 1] = button;
				buttonArr = tmp;
			}
		} else {
			System.out.println("添加的按钮为空！");
		}
	}

	public void paint(Graphics g) {
		if (dir != null && dir.isVisible()) {
			dir.paint(g);
		}
		// The loops in this class use a byte index, so the button count should stay at 127 or
		// fewer.
		for (byte i = 0; buttonArr != null && i < buttonArr.length; i++) {
			if (buttonArr[i].isVisible()) {
				buttonArr[i].paint(g);
			}
		}
	}

	public boolean pointerPressed(int x, int y) {
		boolean result = false;
		if (curButton == null) {
			MyTouchButton vaildButton = null;
			// The pad takes priority: a hit inside its radius picks a direction, otherwise the
			// last visible button containing the point wins, so buttons added later win overlaps.
			if (dir != null && dir.isVisible()
					&& dir.pointerPressed(x, y, dir.getTouchR())) {
				vaildButton = dir.getDirButtonByAngle(x, y);
			} else {
				for (byte i = 0; buttonArr != null && i < buttonArr.length; i++) {
					if (buttonArr[i].isVisible()
							&& buttonArr[i].pointerPressed(x, y)) {
						vaildButton = buttonArr[i];
					}
				}
			}
			if (vaildButton != null) {
				curButton = vaildButton;
				// The listener sees the button before its state flips to pressed.
				theListener.myTouchPressed(curButton);

				curButton.setState(true);
				result = true;
			}
		}
		return result;
	}

	public boolean pointerDragged(int x, int y) {
		boolean result = false;
		MyTouchButton vaildButton = null;
		// Dragging uses twice the pad radius, so a finger can slide up to 2*touchR from the center
		// (80 for a radius of 40) and still steer.
		if (dir != null && dir.isVisible()
				&& dir.pointerPressed(x, y, dir.getTouchR() * 2)) {
			vaildButton = dir.getDirButtonByAngle(x, y);
		} else {
			for (byte i = 0; buttonArr != null && i < buttonArr.length; i++) {
				if (buttonArr[i].isVisible()
						&& buttonArr[i].pointerPressed(x, y)) {
					vaildButton = buttonArr[i];
				}
			}
		}
		// Returns true only when the target changes; sliding off everything fires a
		// dragged-release and leaves nothing held, so pointerReleased then does nothing.
		if (vaildButton != curButton) {
			if (curButton != null) {
				theListener.myTouchDraggedReleased(curButton);
				curButton.setState(false);
			}
			curButton = vaildButton;
			if (curButton != null) {
				theListener.myTouchDraggedPressed(curButton);
				curButton.setState(true);
			}
			result = true;
		}
		return result;
	}

	public boolean pointerReleased(int x, int y) {
		boolean result = false;
		if (curButton != null) {
			theListener.myTouchReleased(curButton);

			curButton.setState(false);
			curButton = null;
			result = true;
		}
		return result;
	}

	public MyTouchButton getTouch() {
		return curButton;
	}

	public void clearButton() {
		buttonArr = null;
	}
}
