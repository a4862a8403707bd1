/*
 * Stand-in for the client of the game's score server, which can't be had here. It keeps each
 * user's best uploaded score while the game runs, and answers from that on its own thread, a
 * second after the call, through SceneCanvas.netAnswer.
 */

import java.util.Enumeration;
import java.util.Hashtable;

public class NetPay {
	private SceneCanvas game;
	private Hashtable scores = new Hashtable();// username -> best score

	public NetPay(SceneCanvas game) {
		this.game = game;
	}

	private int best(String username) {
		Integer score = (Integer) scores.get(username);
		return score == null ? 0 : score.intValue();
	}

	private void answer(final int act, final String str) {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				game.netAnswer(act, str);
			}
		}.start();
	}

	public void uploadScoreEx(String username, String password, String gameID,
			int type, int score, String cid, String data, int count) {
		if (score > best(username)) {
			scores.put(username, new Integer(score));
		}
		answer(14, "result=0");
	}

	public void queryScore(String gameID, String username, String password,
			int type) {
		answer(9, "score=" + best(username));
	}

	/**
	 * At most count users from rank start on, best score first.
	 */
	public void queryRanking(String gameID, int type, String username,
			int start, int count) {
		String[] users = new String[scores.size()];
		int n = 0;
		for (Enumeration e = scores.keys(); e.hasMoreElements(); n++) {
			String user = (String) e.nextElement();
			int i = n;
			for (; i > 0 && best(users[i - 1]) < best(user); i--) {
				users[i] = users[i - 1];
			}
			users[i] = user;
		}
		StringBuffer sb = new StringBuffer("rank:\r\n");
		int yourRank = 0;
		for (int i = 0; i < n; i++) {
			if (users[i].equals(username)) {
				yourRank = i + 1;
			}
			if (i >= start - 1 && i < start - 1 + count) {
				sb.append(i + 1 + "\t" + users[i] + "\t0\t" + best(users[i]) + "\r\n");
			}
		}
		sb.append("rankEnd\r\nyourRank=" + yourRank + "\r\nyourScore="
				+ best(username));
		answer(8, sb.toString());
	}
}
