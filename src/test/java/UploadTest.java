/*
 * Checks the upload rules, both through the keys and through NetCenter.uploadScore called
 * directly. An upload needs a confirm box first, is refused unless the user is logged in with a
 * phone number, and is refused when the score is 0 or not above the best already uploaded.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class UploadTest extends GameTest {
	@Test
	public void uploadThenLowerScoreIsRefused() throws Exception {
		login("uploader", "13800000000");
		// A start plus two defeats: 30 points.
		key(FIRE);
		key(FIRE);
		key(FIRE);
		key(Key.LEFT_SOFT);
		assertEquals(9, Message.code);
		// Cancel removes the box and sends no request.
		key(Key.RIGHT_SOFT);
		assertNull(Message.msg);
		assertFalse(NetCenter.inService());
		key(Key.LEFT_SOFT);
		key(FIRE);
		assertTrue(NetCenter.inService());
		waitAnswer();
		assertEquals(0, Message.code);
		assertTrue(Message.msg.startsWith("上传积分成功"));
		assertEquals(0, NetCenter.getExistStartTime());
		// This FIRE only closes the info box; the challenge starts on the next one.
		key(FIRE);
		assertNull(Message.msg);
		key(FIRE);
		key(FIRE);
		key(Key.LEFT_SOFT);
		key(FIRE);
		waitAnswer();
		// 10 is not above the stored 30, so nothing is sent and the challenge is kept.
		assertEquals("本次挑战积分10，未高于您之前的最高积分30，无法上传。", Message.msg);
		assertEquals(10, NetCenter.getExistScore());
	}

	@Test
	public void uploadIsSentOnlyWhenLoggedInWithPhoneAndAboveBest() {
		NetCenter.initExistData();
		// One defeat of enemy index 3: 50 points.
		NetCenter.updataExistData(GameData.Enemy_Num[3]);
		NetCenter.uploadScore(game.np, 0);
		// Logged out: a code 7 box offering the user zone.
		assertEquals(7, Message.code);
		assertTrue(Message.msg.startsWith("登录"));
		login("user", "");
		// Logged in without a phone number: also a code 7 box.
		NetCenter.uploadScore(game.np, 0);
		assertEquals(7, Message.code);
		assertTrue(Message.msg.startsWith("您个人资料中的电话号码"));
		login("user", "139");
		// The second argument stands for the best uploaded score: 50 equals the challenge score
		// and is refused with an info box, while 49 is below it and is sent.
		NetCenter.uploadScore(game.np, 50);
		assertEquals(0, Message.code);
		assertFalse(NetCenter.inService());
		NetCenter.uploadScore(game.np, 49);
		assertTrue(NetCenter.inService());
		NetCenter.initExistData();
		Message.msg = null;
		// A fresh challenge with 0 points is refused whatever the best.
		NetCenter.uploadScore(game.np, 0);
		assertEquals("本次挑战积分为0，无法上传。", Message.msg);
	}
}
