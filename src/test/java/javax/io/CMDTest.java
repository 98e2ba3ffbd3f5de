/*
 * Exercises CMD.out and CMD.in directly: both throw NoWindowException until createWindow, then
 * text lands in the area and a typed line comes back from readLine with the field cleared.
 */
package javax.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class CMDTest {
	@Test
	public void consoleWindowWritesAndReadsTypedLines() throws Exception {
		try {
			CMD.out.println("no window");
			fail("println without a window");
		} catch (NoWindowException expected) {
		}
		try {
			CMD.in.readLine();
			fail("readLine without a window");
		} catch (NoWindowException expected) {
		}
		CMD.createWindow("Test Console");
		assertEquals("Test Console", CMD.frame.getTitle());
		CMD.out.print("a");
		CMD.out.println("b");
		assertEquals("ab\n", CMD.console.getText());

		FutureTask<String> read = new FutureTask<String>(CMD.in::readLine);
		new Thread(read).start();
		// readLine enables Write only once it is called, so typing any earlier would go unread.
		ConsoleDriver.waitFor(() -> CMD.button.isEnabled(), "readLine to enable Write");
		SwingUtilities.invokeAndWait(() -> {
			CMD.inputField.setText("typed");
			// A typed newline character on the field stands for pressing Enter.
			CMD.inputField.dispatchEvent(new KeyEvent(CMD.inputField, KeyEvent.KEY_TYPED, 0, 0,
					KeyEvent.VK_UNDEFINED, '\n'));
		});
		assertEquals("typed", read.get(5, TimeUnit.SECONDS));
		assertEquals("", CMD.inputField.getText());
	}
}
