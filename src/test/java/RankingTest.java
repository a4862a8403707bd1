/*
 * Checks the ranking screen against NetPay's answers: the order and columns of uploaded scores, a
 * login made from the ranking being kept in the record store, when the player's own row is drawn,
 * and how far the list scrolls.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RankingTest extends GameTest {
	static void upload(String user, int defeats) throws Exception {
		login(user, "139");
		// FIRE starts, and each further FIRE defeats one enemy; LEFT_SOFT opens the confirm box,
		// FIRE confirms it, and the last FIRE closes the success box.
		key(FIRE);
		for (int i = 0; i < defeats; i++) {
			key(FIRE);
		}
		key(Key.LEFT_SOFT);
		key(FIRE);
		waitAnswer();
		key(FIRE);
	}

	@Test
	public void rankingShowsUsersInScoreOrder() throws Exception {
		upload("low", 1);
		// Three defeats give 10 + 20 + 30 = 60, which ranks above the 10 of one defeat.
		upload("high", 3);
		key(Key.RIGHT_SOFT);
		waitAnswer();
		assertTrue(NetCenter.inRanking());
		String[][] rows = (String[][]) field(NetCenter.class, "rankingData");
		assertEquals(2, rows.length);
		// Columns are rank, user, 0 and best score.
		assertArrayEquals(new String[] { "1", "high", "0", "60" }, rows[0]);
		assertArrayEquals(new String[] { "2", "low", "0", "10" }, rows[1]);
		key(DOWN);
		key(UP);
		key(Key.RIGHT_SOFT);
		assertFalse(NetCenter.inRanking());
	}

	@Test
	public void loginFromRankingIsKeptAndShown() throws Exception {
		key(Key.RIGHT_SOFT);
		waitAnswer();
		// When logged out, no own row is drawn.
		assertEquals(false, field(NetCenter.class, "myNeedDraw"));
		// LEFT_SOFT in the ranking opens the user zone; the cast below fails otherwise.
		key(Key.LEFT_SOFT);
		Thread.sleep(300);
		UserZone zone = (UserZone) Main.disp.getCurrent();
		zone.fields[0].setString("zoneUser");
		zone.fields[3].setString("139");
		// OK stores the login and shows the canvas again, whose showNotify asks for the ranking
		// once more.
		zone.commandAction(zone.ok, zone);
		Thread.sleep(300);
		assertTrue(NetCenter.inService());
		waitAnswer();
		assertEquals(true, field(NetCenter.class, "myNeedDraw"));
		// The login was written to the store named rmsName[0] plus "net"; restoring those bytes
		// over another login and calling load brings it back, with password and nickname empty as
		// the form held them.
		byte[] saved = Data.readByteFromRms(Config.rmsName[0] + "net");
		login("other", "");
		Data.writeByteToRms(Config.rmsName[0] + "net", saved);
		NetCenter.load();
		assertArrayEquals(new String[] { "zoneUser", "", "", "139" },
				NetCenter.getUserInfo());
	}

	/**
	 * Builds ranking answer text in NetPay's form: row i holds user "ui" with score 100 - i,
	 * followed by the player's rank and score.
	 */
	static String ranking(int rows, int yourRank) {
		StringBuffer sb = new StringBuffer("rank:\r\n");
		for (int i = 1; i <= rows; i++) {
			sb.append(i + "\tu" + i + "\t0\t" + (100 - i) + "\r\n");
		}
		return sb + "rankEnd\r\nyourRank=" + yourRank + "\r\nyourScore=5";
	}

	@Test
	public void rankingBranches() throws Exception {
		// No rows: an empty pan and no own row.
		NetCenter.initRankingData(ranking(0, 0));
		assertTrue(NetCenter.inRanking());
		assertEquals(0, ((ScrollPan) field(NetCenter.class, "rankingPan")).getSize());
		assertEquals(false, field(NetCenter.class, "myNeedDraw"));

		login("u12", "");
		// Rank 3 lies inside the 8 rows listed, so no own row is drawn.
		NetCenter.initRankingData(ranking(8, 3));
		ScrollPan pan = (ScrollPan) field(NetCenter.class, "rankingPan");
		int rows = pan.rows;
		assertEquals(false, field(NetCenter.class, "myNeedDraw"));
		// Rank 200 is outside the list, so the own row is drawn and takes space: fewer visible
		// rows than before, and fewer than the 10 entries, so the list can scroll.
		NetCenter.initRankingData(ranking(10, 200));
		pan = (ScrollPan) field(NetCenter.class, "rankingPan");
		assertEquals(true, field(NetCenter.class, "myNeedDraw"));
		assertEquals(200, field(NetCenter.class, "myRanking"));
		assertTrue(pan.rows < rows && pan.rows < 10);
		key(DOWN);
		key(DOWN);
		assertEquals(2, pan.getFirstRow());
		key(UP);
		assertEquals(1, pan.getFirstRow());
		// Extra presses stop at the top, 0, and at the bottom, 10 - rows.
		for (int i = 0; i < 12; i++) {
			key(UP);
		}
		assertEquals(0, pan.getFirstRow());
		for (int i = 0; i < 12; i++) {
			key(DOWN);
		}
		assertEquals(10 - pan.rows, pan.getFirstRow());
	}
}
