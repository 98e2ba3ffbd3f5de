/*
 * Connects a CMDRemote over RMI on the loopback address within one JVM and checks that it acts on
 * this process's CMD window. Writes fail with NoWindowException before createWindow; after it,
 * print, println and readLine use the same text area and field.
 */
package javax.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CMDRemoteTest {
	@Test
	public void remoteConsoleActsOnTheWindowOfTheFirstSide() throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		RMIConnectionObject connection = new CMDController().aktivateRMI("TestConsole");
		connection.setIP("127.0.0.1");
		CMDRemote remote = CMDConnect.connectToCMD(connection);
		try {
			remote.println("no window");
			fail("println without a window");
		} catch (NoWindowException expected) {
		}
		CMD.createWindow("Remote");
		remote.print("a");
		remote.println("b");
		assertEquals("ab\n", CMD.console.getText());
		FutureTask<String> read = new FutureTask<String>(remote::readLine);
		new Thread(read).start();
		ConsoleDriver.type("typed");
		assertEquals("typed", read.get(5, TimeUnit.SECONDS));
	}
}
