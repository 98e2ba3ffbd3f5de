package javax.io;

/**
 * Reads the lines written into the input field of the CMD window.
 */
public class In {
	/**
	 * Enables the Write button and waits until it is pressed (or Enter is typed into the field),
	 * then returns the text and clears the field.
	 */
	public String readLine() throws NoWindowException {
		if (CMD.windowActive <= 0)
			throw new NoWindowException();
		CMD.setButtonEnabled(CMD.button, true);
		while (CMD.input == null) {
			if (CMD.windowActive <= 0)
				throw new NoWindowException();
			try {
				Thread.sleep(20);
			} catch (InterruptedException ex) {
				return null;
			}
		}
		String text = CMD.input;
		CMD.input = null;
		CMD.inputField.setText("");
		return text;
	}
}
