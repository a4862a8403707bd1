/*
 * Acts as an abstract direction pad: the angle of a touch around the center selects one of four
 * internal buttons. Subclasses supply paint. MyTouch first calls pointerPressed with a radius of
 * its choosing, then getDirButtonByAngle. The states set on the returned buttons are what getState
 * combines.
 */
import javax.microedition.lcdui.Graphics;

//手指触屏方向工具类
public abstract class MyTouchDir {
	private MyTouchButton downButton;
	private MyTouchButton upButton;
	private MyTouchButton leftButton;
	private MyTouchButton rightButton;

	private short centerX;// 触屏半径由里向外计算
	private short centerY;
	private short touchR;
	private boolean visible;
	private int angle;

	public MyTouchDir(int centerX, int centerY, int touchR) {
		this.centerX = (short) centerX;
		this.centerY = (short) centerY;
		this.touchR = (short) touchR;
		this.visible = true;

		// All four buttons share the pad's center and radius and have no images; they serve as
		// direction tokens and state holders, not as separate hit areas.
		downButton = new MyTouchButton(centerX, centerY, touchR, null, null);
		upButton = new MyTouchButton(centerX, centerY, touchR, null, null);
		leftButton = new MyTouchButton(centerX, centerY, touchR, null, null);
		rightButton = new MyTouchButton(centerX, centerY, touchR, null, null);
	}

	public boolean pointerPressed(int x, int y, int r) {
		boolean result = false;
		// The caller chooses the radius, so the same pad can accept a wider area during a drag
		// than on a press.
		if (Tools.getDistance(centerX, centerY, x, y) <= r) {
			result = true;
		}
		return result;
	}

	public MyTouchButton getDirButtonByAngle(int x, int y) {
		angle = Tools.getAngleByLine(centerX, centerY, x, y);
		MyTouchButton result = null;
		// Four 90-degree sectors centred on 0, 90, 180 and 270: for example an angle of 300 falls
		// in 225..315 and returns the up button; the angle is also kept for getAngle.
		if (angle >= 315 || angle < 45) {
			result = rightButton;
		} else if (angle >= 45 && angle < 135) {
			result = downButton;
		} else if (angle >= 135 && angle < 225) {
			result = leftButton;
		} else if (angle >= 225 && angle < 315) {
			result = upButton;
		}
		return result;
	}

	public MyTouchButton getDownButton() {
		return this.downButton;
	}

	public MyTouchButton getLeftButton() {
		return this.leftButton;
	}

	public MyTouchButton getRightButton() {
		return this.rightButton;
	}

	public MyTouchButton getUpButton() {
		return this.upButton;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * True while any direction is held.
	 */
	public boolean getState() {
		return leftButton.getState() || rightButton.getState()
				|| upButton.getState() || downButton.getState();
	}

	public int getAngle() {
		return angle;
	}

	public short getCenterX() {
		return centerX;
	}

	public short getCenterY() {
		return centerY;
	}

	public short getTouchR() {
		return touchR;
	}

	public abstract void paint(Graphics g);
}
