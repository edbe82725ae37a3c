package tr.com.zalbevo.edys.scanner;

/**
 *
 * Callback invoked when the user presses the Cancel button.
 *
 */
public interface CancelPressedListener {

	/**
	 * Called once per Cancel press, with no arguments.
	 */
	public void cancelPressed();

}
