//游戏数据：敌人表
public class GameData {
	/**
	 * The three arrays are parallel: index i gives one enemy's number, name and defeat score, and
	 * SceneCanvas brings enemies on in this order.
	 */
	public static short[] Enemy_Num = { 101, 102, 103, 104 };// 敌人编号
	public static String[] Enemy_Name = { "小兵", "弓手", "骑兵", "将军" };
	public static short[] Enemy_Score = { 10, 20, 30, 50 };// 击败得分

	/**
	 * -1 when the value is not in the array.
	 */
	public static short getIndexByShort(short[] arr, short value) {
		// Linear scan where the first match wins: e.g. 103 in Enemy_Num gives 2.
		for (short i = 0; i < arr.length; i++) {
			if (arr[i] == value) {
				return i;
			}
		}
		return -1;
	}
}
