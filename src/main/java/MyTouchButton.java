/*
 * Models a circular touch area with two images: it draws the pressed image while state is true and
 * hit-tests points against its radius, while MyTouch flips the state.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//触屏按钮类
public class MyTouchButton {
	private boolean state;
	private short centerX;// 触屏半径由里向外计算
	private short centerY;
	private short touchR;
	private boolean visible;
	private Image showImg;// 触屏按下时图片
	private Image hiddenImg;// 触屏没按下时图片

	/**
	 * Coordinates and radius are narrowed to short, so they must fit in -32768..32767.
	 */
	public MyTouchButton(int centerX, int centerY, int buttonR, Image showImg,
			Image hiddenImg) {
		this.centerX = (short) centerX;
		this.centerY = (short) centerY;
		this.touchR = (short) buttonR;
		this.visible = true;
		this.showImg = showImg;
		this.hiddenImg = hiddenImg;
	}

	public void paint(Graphics g) {
		g.drawImage(chooseImg(showImg, hiddenImg, state), centerX, centerY,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	public boolean pointerPressed(int x, int y) {
		// The test is inclusive: a point exactly touchR away counts as a hit.
		return (Tools.getDistance(centerX, centerY, x, y) <= touchR) ? true
				: false;
	}

	public void setImage(Image showImg, Image hiddenImg) {
		this.showImg = showImg;
		this.hiddenImg = hiddenImg;
	}

	private Image chooseImg(Image showImg, Image hiddenImg, boolean choose) {
		// With no hidden image the shown image is drawn in both states; otherwise state picks
		// between them.
		return hiddenImg != null ? (choose ? showImg : hiddenImg) : showImg;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean getState() {
		return state;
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
}
