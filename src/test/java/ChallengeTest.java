/*
 * Plays the challenge through keys on the running game. It checks scoring, the relive after an
 * enemy reaches the player, the text sent on upload, and that clearing a challenge is harmless
 * when repeated.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ChallengeTest extends GameTest {
	/**
	 * Written by the subclassed NetPay on the upload call, and read by the test thread after
	 * waitAnswer.
	 */
	static String payload;

	@Test
	public void defeatTwoEnemiesAndReliveOnce() throws Exception {
		game.np = new NetPay(game) {
			public void uploadScoreEx(String user, String pass, String gameID,
					int type, int score, String cid, String data, int count) {
				payload = data;
				super.uploadScoreEx(user, pass, gameID, type, score, cid, data, count);
			}
		};
		login("player", "13800000000");
		key(FIRE);
		long start = NetCenter.getExistStartTime();
		assertTrue(start != 0);
		// The first FIRE started the challenge with enemy 0; each further FIRE defeats the enemy
		// in front, giving 10 + 20 = 30.
		key(FIRE);
		key(FIRE);
		assertEquals(GameData.Enemy_Score[0] + GameData.Enemy_Score[1],
				NetCenter.getExistScore());
		// Enemy 2 needs 30 steps, about three seconds, so polling for up to five seconds waits out
		// its arrival.
		for (int i = 0; i < 50 && game.reliveStep == 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(game.reliveStep > 0);
		// A relive leaves the score unchanged.
		assertEquals(30, NetCenter.getExistScore());
		// The first LEFT_SOFT opens the confirm box and the second confirms it, starting the score
		// query and then the upload.
		key(Key.LEFT_SOFT);
		key(Key.LEFT_SOFT);
		waitAnswer();
		// Sends one line per defeated enemy (number, name, score and count), then the relive count
		// and the formatted start time.
		assertTrue(payload.startsWith("data:\r\n" + GameData.Enemy_Num[0] + "\t"
				+ GameData.Enemy_Name[0] + "\t10\t1\r\n" + GameData.Enemy_Num[1]
				+ "\t" + GameData.Enemy_Name[1] + "\t20\t1\r\ndataEnd\r\nrelive=1\r\nstartTime="
				+ MyTools.getDate(start) + "\r\nendTime="));
		assertEquals(0, NetCenter.getExistStartTime());
	}

	@Test
	public void clearingTwiceOrBeforeStartChangesNothing() {
		NetCenter.clearExistData();
		assertEquals(0, NetCenter.getExistStartTime());
		// A start and one defeat, worth 10 points, come before both clears.
		key(FIRE);
		key(FIRE);
		NetCenter.clearExistData();
		NetCenter.clearExistData();
		assertEquals(0, NetCenter.getExistScore());
		assertEquals(0, NetCenter.getExistStartTime());
		// FIRE then starts afresh from 0.
		key(FIRE);
		assertEquals(0, NetCenter.getExistScore());
		assertTrue(NetCenter.getExistStartTime() != 0);
	}
}
