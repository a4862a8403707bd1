/*
 * Keeps the player's account profile, the statistics of the current survival run, one pending
 * server request and the ranking screen, all in static fields. save and load persist the profile
 * to a record store, and a non-empty username means logged in. A run is tracked by initExistData,
 * updataExistData per kill and addExistReliveCount, then turned into an upload payload handed to
 * NetPay. Each request marks a service act, so paintInService draws a busy strip until endService
 * clears it. initRankingData parses a server reply into a ScrollPan used by paintRanking and
 * keyRanking until clearRankingData.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class NetCenter {
	private static String gameID = "057";// 游戏号

	// 注册资料
	private static String username = "";// 用户名
	private static String password = "";// 密码
	private static String nickName = "";// 昵称
	private static String phonenumber = "";// 手机号

	/**
	 * Returns a fresh array in the order username, password, nickname, phone number.
	 */
	public static String[] getUserInfo() {
		return new String[] { username, password, nickName, phonenumber };
	}

	private static int existScore;
	private static short[] existCount;
	private static short existReliveCount;
	private static long existStartTime;

	public static int getExistScore() {
		return existScore;
	}

	public static void initExistData() {
		existScore = 0;
		existReliveCount = 0;
		// One counter per enemy type, index-parallel to GameData.Enemy_Num, Enemy_Name and
		// Enemy_Score.
		existCount = new short[GameData.Enemy_Num.length];
		existStartTime = System.currentTimeMillis();
	}

	public static void updataExistData(short enNum) {
		// Requires initExistData first, since existCount is null until then; each kill adds that
		// enemy type's score and bumps its counter.
		short index = GameData.getIndexByShort(GameData.Enemy_Num, enNum);
		existScore += GameData.Enemy_Score[index];
		existCount[index] += 1;
	}

	public static void addExistReliveCount() {
		existReliveCount++;
	}

	public static void clearExistData() {
		// Acts only after a run was initialised, so repeated calls do nothing.
		if (existCount != null) {
			existScore = 0;
			existReliveCount = 0;
			existCount = null;
			existStartTime = 0;
		}
	}

	public static long getExistStartTime() {
		return existStartTime;
	}

	public static void uploadScore(NetPay np, int topScore) {
		if (checkLogin()) {
			// An upload needs login, a phone number, and a score above zero and strictly above
			// topScore; for example 120 against a best of 120 is refused with a message.
			if (phonenumber.equals("")) {
				Message.showOperateMsg("您个人资料中的电话号码尚未填写，无法上传积分，是否现在去完善个人资料？", (byte) 7);
			} else {
				boolean needUpLoad = true;
				StringBuffer promptStr = new StringBuffer();
				// A negative run score is reported as invalid rather than as zero.
				if (existScore < 0) {
					needUpLoad = false;
					promptStr.append("本次挑战积分无效，无法上传。");
				} else if (existScore == 0) {
					needUpLoad = false;
					promptStr.append("本次挑战积分为0，无法上传。");
				} else if (existScore <= topScore) {
					needUpLoad = false;
					promptStr.append("本次挑战积分" + existScore + "，未高于您之前的最高积分"
							+ topScore + "，无法上传。");
				}
				if (needUpLoad) {
					// Falls back to "00" when the application property is absent.
					String cid = Main.self.getAppProperty("cid");
					if (cid == null) {
						cid = "00";
					}
					// The payload is "data:", then one tab-separated line (number, name, score,
					// count) per enemy killed at least once, then "dataEnd", the relive count,
					// start time and end time, joined by CRLF with no break after endTime.
					StringBuffer sb = new StringBuffer();
					sb.append("data:\r\n");
					for (int i = 0; existCount != null && i < existCount.length; i++) {
						if (existCount[i] > 0) {
							sb.append(GameData.Enemy_Num[i] + "\t");
							sb.append(GameData.Enemy_Name[i] + "\t");
							sb.append(GameData.Enemy_Score[i] + "\t");
							sb.append(existCount[i]);
							sb.append("\r\n");
						}
					}
					sb.append("dataEnd\r\n");
					sb.append("relive=" + existReliveCount + "\r\n");
					sb.append("startTime="
							+ MyTools.getDate(existStartTime) + "\r\n");
					sb.append("endTime=" + MyTools.getDate());
					System.out.println(sb.toString());
					np.uploadScoreEx(username, password, gameID, 1,
							existScore, cid, sb.toString(), 1);
					// Marks the upload as pending until endService(14) is called.
					startService(14);
				} else {
					Message.showInfoMsg(promptStr.toString());
				}
			}
		} else {
			Message.showOperateMsg("登录逍遥游后才可上传积分，您还未登录，是否马上登录？",
					(byte) 7);
		}
	}

	public static void queryRanking(NetPay np) {
		// Needs no login; the possibly empty username is passed as is, and the query stays pending
		// until endService(8).
		np.queryRanking(gameID, 1, username, 1, 10);
		startService(8);
	}

	public static void queryScore(NetPay np) {
		if (checkLogin()) {
			// Marks the query pending until endService(9).
			np.queryScore(gameID, username, password, 1);
			startService(9);
		} else {
			Message.showOperateMsg("登录逍遥游后才可上传积分，您还未登录，是否马上登录？",
					(byte) 7);
		}
	}

	public static void requestUploadScore() {
		if (checkLogin()) {
			Message.showOperateMsg("上传积分成功将结束生存挑战，确定上传吗？",
					(byte) 9);
		} else {
			Message.showOperateMsg("登录逍遥游后才可上传积分，您还未登录，是否马上登录？",
					(byte) 7);
		}
	}

	private static short serviceAct;

	/**
	 * Only one request is tracked: a new act replaces any pending one.
	 */
	private static void startService(int act) {
		serviceAct = (short) act;
	}

	public static void endService(int act) {
		// A reply for an older act does not clear a newer one; after starting 8 then 9,
		// endService(8) leaves 9 pending.
		if (serviceAct == act) {
			serviceAct = 0;
		}
	}

	public static boolean inService() {
		return serviceAct != 0;
	}

	private static StringBuffer serviceSb = new StringBuffer("");

	public static void paintInService(Graphics g) {
		if (inService()) {
			// Draws a one-row translucent strip two rows above the bottom edge, with the dots
			// placed just right of the centred label.
			short x = 0;
			short w = SceneCanvas.self.width;
			short h = Tools.FONT_ROW_SPACE;
			short y = (short) (SceneCanvas.self.height - Tools.FONT_ROW_SPACE * 2);
			MyTools.fillAlphaRect(g, x, y, w, h, 0xFFFFFF, 70);
			g.setColor(0xAB0000);
			g.drawString("服务器交互中", SceneCanvas.self.width / 2, y,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString(serviceSb.toString(), SceneCanvas.self.width / 2
					+ Tools.myFont.stringWidth("服务器交互中") / 2, y,
					Graphics.TOP | Graphics.LEFT);
			// Every third threadStep adds a dot up to four, then restarts from none, so the dots
			// cycle through 0 to 4.
			if (SceneCanvas.self.threadStep % 3 == 0) {
				if (serviceSb.length() < 4) {
					serviceSb.append(".");
				} else {
					serviceSb = new StringBuffer("");
				}
			}
		}
	}

	/**
	 * Built during class initialisation, so Config.rmsName must be ready before NetCenter is first
	 * used.
	 */
	private static String NetRecordName = Config.rmsName[0] + "net";

	/**
	 * 存档
	 */
	public static void save() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);

			/* 用户信息 */
			Data.writeUTF(dos, username, "username");
			// The field order here must match the read order in load.
			Data.writeUTF(dos, password, "password");
			Data.writeUTF(dos, nickName, "nickName");
			Data.writeUTF(dos, phonenumber, "phonenumber");
			System.out.println("------Net 存档-------");
			byte[] data = bos.toByteArray();

			if (data != null) {
				Data.writeByteToRms(NetRecordName, data);
				System.out.println("------存档完成,数据长度 : " + data.length + "------");
			} else {
				System.out.println("获取存储数据失败,数据为空！");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取存档
	 */
	public static void load() {
		try {
			System.out.println("------Net 取挡-------");
			byte[] data = Data.readByteFromRms(NetRecordName);
			// With no stored record the fields keep their current values, which are empty by
			// default.
			if (data != null) {
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bis);

				/* 用户信息 */
				username = Data.readUTF(dis, "username");
				password = Data.readUTF(dis, "password");
				nickName = Data.readUTF(dis, "nickName");
				phonenumber = Data.readUTF(dis, "phonenumber");

				System.out.println("------取挡完成,数据长度 : " + data.length + "------");
			} else {
				System.out.println("读取存档数据失败,数据为空！");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void updUserInfo(String user, String pass, String nick,
			String phone) {
		username = user;
		password = pass;
		nickName = nick;
		phonenumber = phone;
		// Changes are persisted immediately.
		save();
	}

	public static boolean checkLogin() {
		// Logged in exactly when username is non-empty; username must never be null here.
		return !username.equals("");
	}

	private static String[][] rankingData;// 排名数据

	public static void initRankingData(String str) {
		// Each row between "rank:" and "rankEnd" splits on tabs into rank, username, nickname ("0"
		// when absent) and score, as RankingItem reads them.
		rankingData = Tools.getStrLineArrEx2(str, "rank:", "rankEnd", null,
				"\t");
		if (checkLogin()) {
			// When logged out these keep their previous values, which clearRankingData resets to
			// 0.
			myRanking = Tools.getIntProperty(str, "yourRank");
			myScore = Tools.getIntProperty(str, "yourScore");
		}
		// The own-rank bar is shown only to a logged-in player who is outside the top ten or
		// reported at rank 0.
		myNeedDraw = checkLogin()
				&& (myRanking > 10 || myRanking == 0) ? true : false;
		//我的排行相关数据
		myRankingX = 5;
		myRankingW = SceneCanvas.self.width - myRankingX * 2;
		myRankingH = Tools.FONT_ROW_SPACE;
		// The bar sits one row plus 10 pixels above the bottom row; height 320 and a row space of
		// 20 give y = 320-20-10-20 = 270.
		myRankingY = SceneCanvas.self.height - Tools.FONT_ROW_SPACE - 10
				- myRankingH;

		int rankingPanX = myRankingX;
		int rankingPanW = myRankingW;
		int rankingPanY = UI.getTitleH();
		int rankingPanH = SceneCanvas.self.height - rankingPanY
				- Tools.FONT_ROW_SPACE - 10;
		// The list gives up one row plus 10 for the bar: with a title height of 30 in the example
		// above, its height drops from 260 to 230, ending at 260 just above the bar.
		if (myNeedDraw) {
			rankingPanH -= Tools.FONT_ROW_SPACE + 10;
		}
		rankingPan = new ScrollPan((byte) 3, rankingPanX, rankingPanY,
				rankingPanW, rankingPanH, 3, Tools.FONT_ROW_SPACE,
				Graphics.HCENTER | Graphics.TOP);
		for (byte i = 0; rankingData != null && i < rankingData.length; i++) {
			rankingPan.addItem(new RankingItem(i));
		}
	}

	private static int myRanking;
	private static int myScore;
	private static boolean myNeedDraw;
	private static ScrollPan rankingPan;
	private static int myRankingX, myRankingY, myRankingW, myRankingH;

	public static void paintRanking(Graphics g) {
		if (rankingData != null) {
			g.setColor(0x0D1927);
			g.fillRect(0, 0, SceneCanvas.self.width, SceneCanvas.self.height);
			UI.drawTitle(g, "挑战排行");
			// An empty list shows an invitation, split over two lines when it is wider than the
			// screen minus 20.
			if (rankingPan.getSize() > 0) {
				rankingPan.paint(g);
			} else {
				g.setColor(0xFFFFFF);
				if (Tools.myFont.stringWidth("还没人上榜呢，快来抢第一吧！") <= SceneCanvas.self.width - 20) {
					g.drawString("还没人上榜呢，快来抢第一吧！", SceneCanvas.self.width / 2,
							SceneCanvas.self.height / 2 + Tools.FONT_ROW_SPACE,
							Graphics.HCENTER | Graphics.BOTTOM);
				} else {
					g.drawString("还没人上榜呢", SceneCanvas.self.width / 2,
							SceneCanvas.self.height / 2 + Tools.FONT_ROW_SPACE,
							Graphics.HCENTER | Graphics.BOTTOM);
					g.drawString("快来抢第一吧！", SceneCanvas.self.width / 2,
							SceneCanvas.self.height / 2 + Tools.FONT_ROW_SPACE
									* 2, Graphics.HCENTER | Graphics.BOTTOM);
				}
			}
			if (myNeedDraw) {
				g.setColor(0x1E1E1E);
				g.fillRect(myRankingX, myRankingY, myRankingW, myRankingH);
				g.setColor(0xC34141);
				// A myScore of 0 means no uploaded score; otherwise rank, display name and score
				// line up with the list's columns.
				if (myScore == 0) {
					g.drawString("你还未上传过积分", SceneCanvas.self.width / 2,
							myRankingY, Graphics.HCENTER | Graphics.TOP);
				} else {
					g.drawString(myRanking + "", myRankingX + 15, myRankingY,
							Graphics.RIGHT | Graphics.TOP);
					g.drawString(nickName.equals("") ? username : nickName,
							myRankingX + Tools.myFont.stringWidth("999 "),
							myRankingY, Graphics.LEFT | Graphics.TOP);
					g.drawString(myScore + "",
							SceneCanvas.self.width - myRankingX - 10,
							myRankingY, Graphics.RIGHT | Graphics.TOP);
				}
			}
			if (checkLogin()) {
				// The left soft-key label depends on login, but in either case keyRanking opens
				// the user zone.
				UI.drawStrOR(g, (byte) 4, "个人资料", "返回");
			} else {
				UI.drawStrOR(g, (byte) 4, "登录", "返回");
			}
		}
	}

	public static void keyRanking(int gameAction) {
		if (rankingData != null) {
			switch (gameAction) {
			case Key.LEFT_SOFT:
			// Fire opens the user zone the same way the left soft key does.
			case Canvas.FIRE:
				// The canvas is flagged before the user zone replaces it as the current display.
				SceneCanvas.self.isDisplayableChange = true;
				UserZone userzone = new UserZone(Main.self,
						SceneCanvas.self.width, SceneCanvas.self.height);
				userzone.start();
				Main.disp.setCurrent(userzone);
				break;
			case Canvas.UP:
			case Canvas.DOWN:
				// The selection is snapped to the first (UP) or last (DOWN) visible row before
				// itemAction, so movement starts from the edge of the view.
				if (gameAction == Canvas.UP) {
					rankingPan.setSelectIndex(rankingPan.getFirstRow());
				} else {
					rankingPan.setSelectIndex(rankingPan.getFirstRow()
							+ rankingPan.rows - 1);
				}
				rankingPan.itemAction(gameAction, false);
				break;
			}
		}
	}

	public static boolean inRanking() {
		return rankingData != null;
	}

	public static void clearRankingData() {
		// Afterwards inRanking reports false and the own-rank values are back to 0.
		rankingData = null;
		rankingPan = null;
		myNeedDraw = false;
		myRankingY = 0;
		myRankingX = 0;
		myRankingW = 0;
		myRankingH = 0;
		myRanking = 0;
		myScore = 0;
	}

	static class RankingItem implements PanItem {
		/**
		 * Index of this row in rankingData; paint reads the outer static rankingData and
		 * rankingPan, so items are valid only until clearRankingData.
		 */
		private byte index;

		public RankingItem(byte index) {
			this.index = index;
		}

		public int getId() {
			return 0;
		}

		public short getNum() {
			return 0;
		}

		public short getAmount() {
			return 0;
		}

		public String getName() {
			return null;
		}

		public void paint(Graphics g, int itemX, int itemY, boolean choose) {
			byte ranking = Tools.str2byte(rankingData[index][0]);
			// Ranks 1 to 3 get progressively darker backgrounds, and every other rank gets the
			// base shade.
			if (ranking == 1) {
				g.setColor(0x5E5E5E);
			} else if (ranking == 2) {
				g.setColor(0x3C3C3C);
			} else if (ranking == 3) {
				g.setColor(0x2D2D2D);
			} else {
				g.setColor(0x1E1E1E);
			}
			g.fillRect(itemX, itemY, rankingPan.xSize, rankingPan.ySize);
			// The logged-in player's own row is drawn in red.
			if (checkLogin() && ranking == myRanking) {
				g.setColor(0xC34141);
			} else {
				g.setColor(0xFFFFFF);
			}
			g.drawString(rankingData[index][0], itemX + 15, itemY, Graphics.RIGHT
					| Graphics.TOP);
			g.drawString(
					rankingData[index][2].equals("0") ? rankingData[index][1]
							: rankingData[index][2],
					itemX + Tools.myFont.stringWidth("999 "), itemY,
					Graphics.LEFT | Graphics.TOP);
			g.drawString(rankingData[index][3], SceneCanvas.self.width - itemX
					- 10, itemY, Graphics.RIGHT | Graphics.TOP);
		}

	}
}
