/*
 * Stand-in for the platform's login and profile screen, a sign-in service that can't be had
 * here: a form with the four fields of NetCenter.getUserInfo. OK hands them to
 * NetCenter.updUserInfo; both OK and back show the game again.
 */

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class UserZone extends Form implements CommandListener {
	TextField[] fields = new TextField[4];
	Command ok = new Command("确定", Command.OK, 1);

	public UserZone(MIDlet midlet, int width, int height) {
		super("个人资料");
		String[] labels = { "用户名", "密码", "昵称", "手机号" };
		int[] types = { TextField.ANY, TextField.PASSWORD, TextField.ANY,
				TextField.PHONENUMBER };
		for (int i = 0; i < 4; i++) {
			append(fields[i] = new TextField(labels[i], "", 32, types[i]));
		}
		addCommand(ok);
		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	}

	public void start() {
		String[] info = NetCenter.getUserInfo();
		for (int i = 0; i < 4; i++) {
			fields[i].setString(info[i]);
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c == ok) {
			NetCenter.updUserInfo(fields[0].getString(), fields[1].getString(),
					fields[2].getString(), fields[3].getString());
		}
		Main.disp.setCurrent(SceneCanvas.self);
	}
}
