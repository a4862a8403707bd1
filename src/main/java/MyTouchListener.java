//触屏监听
public interface MyTouchListener {
	/**
	 * Fired on a fresh press; the dragged pair fires while switching buttons.
	 */
	public void myTouchPressed(MyTouchButton button);

	public void myTouchDraggedPressed(MyTouchButton button);

	public void myTouchDraggedReleased(MyTouchButton button);

	public void myTouchReleased(MyTouchButton button);
}
