/*
 * Shows a list of PanItems as one column of rows visible rows, and tracks the selected index and
 * the first visible row. addItem appends, paint draws only the window that starts at firstRow, and
 * itemAction moves the selection and scrolls the window after it.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//滚动面板：一列条目，显示 rows 行
public class ScrollPan {
	public int rows;// 可见行数
	public int xSize, ySize;// 条目宽高
	private int x, y, space;
	private int firstRow, selectIndex;
	private Vector items = new Vector();

	/**
	 * type and anchor are kept for the caller's sake: every pan is one column from the top.
	 */
	public ScrollPan(byte type, int x, int y, int w, int h, int space,
			int itemH, int anchor) {
		this.x = x;
		this.y = y;
		this.space = space;
		xSize = w;
		ySize = itemH;
		// Counts the rows that fit when space lies only between rows: h 100, itemH 20 and space 4
		// give 104 / 24 = 4, since 4 rows take 92 px and 5 would take 116.
		rows = (h + space) / (itemH + space);
	}

	public void addItem(PanItem item) {
		items.addElement(item);
	}

	public int getSize() {
		return items.size();
	}

	public void paint(Graphics g) {
		// Row i is drawn (i - firstRow) rows below y, so the first visible row is always at y.
		for (int i = firstRow; i < getSize() && i < firstRow + rows; i++) {
			((PanItem) items.elementAt(i)).paint(g, x, y + (i - firstRow)
					* (ySize + space), i == selectIndex);
		}
	}

	public void setSelectIndex(int index) {
		// Does not scroll; the window follows the selection only in itemAction.
		selectIndex = index;
	}

	public int getFirstRow() {
		return firstRow;
	}

	/**
	 * UP moves the selection one row up, DOWN one row down, within the list; the view scrolls to
	 * keep it shown. Every caller passes loop false: the selection stops at either end.
	 */
	public void itemAction(int gameAction, boolean loop) {
		if (gameAction == Canvas.UP) {
			selectIndex--;
		} else if (gameAction == Canvas.DOWN) {
			selectIndex++;
		}
		// Clamping runs after the move, so on an empty list selectIndex becomes -1 and then 0.
		if (selectIndex >= getSize()) {
			selectIndex = getSize() - 1;
		}
		if (selectIndex < 0) {
			selectIndex = 0;
		}
		// Scrolls by the least amount: with 3 rows and firstRow 0, moving the selection to 3 sets
		// firstRow to 1.
		if (selectIndex < firstRow) {
			firstRow = selectIndex;
		} else if (selectIndex >= firstRow + rows) {
			firstRow = selectIndex - rows + 1;
		}
	}
}
