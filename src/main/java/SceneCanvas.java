/*
 * Runs the survival challenge screen. A thread calls step and repaint about ten times a second,
 * keys and touches both end in action, and NetPay's answers arrive in netAnswer on yet another
 * thread. These three share the enemy fields and NetCenter's challenge and ranking state, so step,
 * action and netAnswer lock the canvas. FIRE starts a challenge and then defeats the enemy in
 * front; an enemy left alone for ENEMY_STEPS steps costs a relive instead. The soft keys upload
 * the score or open the ranking, which paint and action hand to NetCenter until it is closed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//游戏画布：生存挑战
public class SceneCanvas extends Canvas implements Runnable, MyTouchListener {
	public static SceneCanvas self;
	public short width, height;
	public int threadStep;// 线程步数
	public boolean isDisplayableChange;// 去了用户空间，回来时刷新
	NetPay np = new NetPay(this);
	MyTouch touch = new MyTouch();
	TouchDir dir;
	MyTouchButton fireButton;
	static final int ENEMY_STEPS = 30;// 敌人走到玩家面前的步数
	byte enemy;// 当前敌人在 GameData 中的下标
	int enemyStep;// 当前敌人已走的步数
	int reliveStep;// 复活提示剩余步数

	public SceneCanvas() {
		// self is set first so that UI, Message and the tests can reach this canvas; the thread
		// starts last, once the touch controls exist.
		self = this;
		setFullScreenMode(true);
		width = (short) getWidth();
		height = (short) getHeight();
		// The pad is centered 40 px from the left and 60 px up from the bottom, with radius 30;
		// the fire button mirrors it on the right, with radius 20.
		dir = new TouchDir(40, height - 60, 30);
		fireButton = new MyTouchButton(width - 40, height - 60, 20, img(0xC34141),
				img(0x5E5E5E));
		touch.setDir(dir);
		touch.addButton(fireButton);
		touch.setMyTouchListener(this);
		new Thread(this).start();
	}

	// 占位图：纯色方块
	private static Image img(int rgb) {
		Image img = Image.createImage(40, 40);
		Graphics g = img.getGraphics();
		g.setColor(rgb);
		g.fillRect(0, 0, 40, 40);
		return img;
	}

	public void run() {
		while (true) {
			threadStep++;
			step();
			repaint();
			try {
				// The sleep keeps passes about 100 ms apart, so ENEMY_STEPS of 30 is about three
				// seconds.
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * The enemy walks only while the challenge runs in front, with no box or ranking over it.
	 * Left alone ENEMY_STEPS steps, it reaches the player, who falls and relives.
	 */
	synchronized void step() {
		if (reliveStep > 0) {
			reliveStep--;
		}
		// ++enemyStep comes last, so short-circuiting counts a step only when every other check
		// passes.
		if (NetCenter.getExistStartTime() != 0 && isShown()
				&& Message.msg == null && !NetCenter.inRanking()
				&& ++enemyStep >= ENEMY_STEPS) {
			NetCenter.addExistReliveCount();
			// Shows the fallen text for 20 steps, about two seconds, while the next enemy starts
			// walking at once.
			reliveStep = 20;
			nextEnemy();
		}
	}

	// 下一个敌人，按敌人表的顺序
	private void nextEnemy() {
		// Wraps after the last enemy: with four enemies, index 3 goes back to 0, and the -1 that
		// action sets on a new start becomes 0.
		enemy = (byte) ((enemy + 1) % GameData.Enemy_Num.length);
		enemyStep = 0;
	}

	protected void paint(Graphics g) {
		if (NetCenter.inRanking()) {
			NetCenter.paintRanking(g);
		} else {
			g.setColor(0x0D1927);
			g.fillRect(0, 0, width, height);
			UI.drawTitle(g, "生存挑战");
			g.setColor(0xFFFFFF);
			int y = UI.getTitleH();
			if (NetCenter.getExistStartTime() == 0) {
				g.drawString("按确定键开始生存挑战", width / 2, height / 2,
						Graphics.HCENTER | Graphics.TOP);
			} else {
				g.drawString("积分 " + NetCenter.getExistScore(), 4, y,
						Graphics.LEFT | Graphics.TOP);
				g.drawString(reliveStep > 0 ? "我倒下了，复活！" : "我", width / 2,
						height / 2, Graphics.HCENTER | Graphics.TOP);
				g.setColor(0xC34141);
				// 3 * enemyStep / ENEMY_STEPS is integer division: steps 0-9 draw the enemy one
				// row under the title, 10-19 two rows and 20-29 three, so it nears the player in
				// three jumps.
				g.drawString(GameData.Enemy_Name[enemy], width / 2, y
						+ Tools.FONT_ROW_SPACE * (1 + 3 * enemyStep / ENEMY_STEPS),
						Graphics.HCENTER | Graphics.TOP);
			}
			UI.drawStrOR(g, (byte) 4, "上传", "排行");
		}
		// Drawn after the scene or ranking, so the touch controls, then the box, then NetCenter's
		// in-service mark lie on top, in that order.
		touch.paint(g);
		Message.paint(g);
		NetCenter.paintInService(g);
	}

	protected void keyPressed(int keyCode) {
		// Soft keys keep their raw negative codes, so they cannot clash with the non-negative game
		// actions that every other key becomes.
		action(keyCode == Key.LEFT_SOFT || keyCode == Key.RIGHT_SOFT ? keyCode
				: getGameAction(keyCode));
	}

	/**
	 * A key, or the touch standing for it: a shown box takes it first, then the ranking, then
	 * the challenge.
	 */
	synchronized void action(int key) {
		// An empty branch: a key consumed by a shown box goes no further.
		if (Message.keyMsg(key)) {
		} else if (NetCenter.inRanking()) {
			if (key == Key.RIGHT_SOFT) {
				NetCenter.clearRankingData();
			} else {
				NetCenter.keyRanking(key);
			}
		} else if (key == Key.LEFT_SOFT) {
			NetCenter.requestUploadScore();
		} else if (key == Key.RIGHT_SOFT) {
			NetCenter.queryRanking(np);
		} else if (key == FIRE) {
			// A start time of 0 means no challenge is running.
			if (NetCenter.getExistStartTime() == 0) {
				NetCenter.initExistData();
				// Set to -1 so that nextEnemy below makes the first enemy index 0.
				enemy = -1;
			} else {
				// Scores the enemy now in front by its number; the totals in ChallengeTest show
				// that this adds the enemy's Enemy_Score.
				NetCenter.updataExistData(GameData.Enemy_Num[enemy]);
			}
			// Both branches bring the next enemy in from the top, with enemyStep 0.
			nextEnemy();
		}
	}

	/**
	 * NetPay's answer for act (8 ranking, 9 score query, 14 upload).
	 */
	synchronized void netAnswer(int act, String str) {
		// endService runs first, so a request that uploadScore below starts is already in service
		// when the lock is released; waitAnswer therefore never sees a gap between the score
		// answer and the upload.
		NetCenter.endService(act);
		if (act == 8) {
			NetCenter.initRankingData(str);
		} else if (act == 9) {
			// The score answer carries the user's best uploaded score, or 0 when the line is
			// missing, and uploadScore compares the challenge score with it.
			NetCenter.uploadScore(np, Tools.getIntProperty(str, "score"));
		} else if (act == 14) {
			Message.showInfoMsg("上传积分成功，本次生存挑战结束。");
			NetCenter.clearExistData();
		}
	}

	void showUserZone() {
		// Set before the switch so that showNotify knows the user zone was visited when the canvas
		// is shown again.
		isDisplayableChange = true;
		UserZone userzone = new UserZone(Main.self, width, height);
		userzone.start();
		Main.disp.setCurrent(userzone);
	}

	// 从用户空间回来：打开着的排行重新查询，显示新的登录
	protected void showNotify() {
		if (isDisplayableChange) {
			isDisplayableChange = false;
			if (NetCenter.inRanking()) {
				// Asked again so that the ranking reflects the login made in the user zone.
				NetCenter.queryRanking(np);
			}
		}
	}

	protected void pointerPressed(int x, int y) {
		touch.pointerPressed(x, y);
	}

	protected void pointerDragged(int x, int y) {
		touch.pointerDragged(x, y);
	}

	protected void pointerReleased(int x, int y) {
		touch.pointerReleased(x, y);
	}

	public void myTouchPressed(MyTouchButton button) {
		// A press and a drag onto a button act alike: each fires one action.
		myTouchDraggedPressed(button);
	}

	// 按住的触屏按钮当作同样的按键
	public void myTouchDraggedPressed(MyTouchButton button) {
		// Any button other than fire, up, down or left counts as RIGHT.
		action(button == fireButton ? FIRE : button == dir.getUpButton() ? UP
				: button == dir.getDownButton() ? DOWN
						: button == dir.getLeftButton() ? LEFT : RIGHT);
	}

	public void myTouchDraggedReleased(MyTouchButton button) {
	}

	public void myTouchReleased(MyTouchButton button) {
	}

	// 方向盘：一个圆，按住时朝所按角度亮起一块
	static class TouchDir extends MyTouchDir {
		TouchDir(int centerX, int centerY, int touchR) {
			super(centerX, centerY, touchR);
		}

		public void paint(Graphics g) {
			int r = getTouchR();
			g.setColor(0x5E5E5E);
			g.drawArc(getCenterX() - r, getCenterY() - r, r * 2, r * 2, 0, 360);
			if (getState()) {
				g.setColor(0xC34141);
				// drawArc angles run counterclockwise from 3 o'clock, while getAngle runs
				// clockwise on screen, hence the minus. E.g. angle 90 (down) fills -135 to -45,
				// centered on straight down.
				g.fillArc(getCenterX() - r, getCenterY() - r, r * 2, r * 2,
						-getAngle() - 45, 90);
			}
		}
	}
}
