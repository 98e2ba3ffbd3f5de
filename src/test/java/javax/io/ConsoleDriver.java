package javax.io;

import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * Test helper: types into the CMD window's field and presses its button, and waits for text in
 * its area.
 */
public class ConsoleDriver {
	public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++)
			Thread.sleep(20);
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out waiting for " + what);
	}

	/** Waits until CMD.in.readLine is waiting, then types the line and presses Write. */
	public static void type(String line) throws Exception {
		waitFor(() -> CMD.button != null && CMD.button.isEnabled(), "the Write button");
		SwingUtilities.invokeAndWait(() -> {
			CMD.inputField.setText(line);
			CMD.button.doClick();
		});
	}

	/** Types the line and waits until the program reads the next one. */
	public static void handle(String line) throws Exception {
		type(line);
		waitFor(() -> CMD.button.isEnabled(), "'" + line + "' to be handled");
	}

	public static String text() {
		return CMD.console == null ? "" : CMD.console.getText();
	}

	public static void waitForText(String text) throws InterruptedException {
		waitFor(() -> text().contains(text), "'" + text + "' on the console, which shows:\n" + text());
	}
}
