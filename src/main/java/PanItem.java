/*
 * An entry that ScrollPan draws at a row's position, with choose true only on the selected row.
 */
import javax.microedition.lcdui.Graphics;

//滚动面板的条目
public interface PanItem {
	public int getId();

	public short getNum();

	public short getAmount();

	public String getName();

	public void paint(Graphics g, int itemX, int itemY, boolean choose);
}
