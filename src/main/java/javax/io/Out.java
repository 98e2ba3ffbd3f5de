package javax.io;

/**
 * Writes into the text area of the CMD window.
 */
public class Out {
	public void println(String txt) throws NoWindowException {
		print(txt + "\n");
	}

	public void print(String txt) throws NoWindowException {
		if (CMD.windowActive <= 0)
			throw new NoWindowException();
		CMD.console.append(txt);
	}
}
