//配置
public class Config {
	/**
	 * Element 0 names the record store; the tests find the saved login under that name plus "net".
	 */
	public static String[] rmsName = { "game" };// 存档名
}
