//按键：左右软键的键值，其余按键用 getGameAction
public class Key {
	/**
	 * Raw codes, which SceneCanvas.keyPressed passes on without getGameAction.
	 */
	public static final int LEFT_SOFT = -6;
	public static final int RIGHT_SOFT = -7;
}
