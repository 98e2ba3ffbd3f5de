/*
 * Runs the server in a child JVM, because /shutdown ends the whole process. main here is the
 * child's entry point: it starts ChatServer and types each line of its standard input into the
 * console, and the test writes those lines through console. The child works in the process folder
 * with its error stream in err.log, so saved files land under that folder. startServing types a
 * fresh port and retries connecting until the server answers /stillalive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.io.ConsoleDriver;
import javax.io.MyFileSystem;

import org.junit.After;
import org.junit.Test;

/** Starts and ends of the server, in child JVMs (a shutdown ends its process). */
public class ServerProcessTest {
	private final File dir = new File("process");
	private Process server;
	private PrintWriter console;

	/** The child JVM: starts the server and types each line of its input into the console. */
	public static void main(String[] args) throws Exception {
		System.setProperty("chatserver.bind", "127.0.0.1");
		new Thread(() -> ChatServer.main(args)).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// type waits for the Write button each time, so lines sent early queue in the pipe until
		// the server reads its console; the loop ends when the pipe closes.
		for (String line = in.readLine(); line != null; line = in.readLine())
			ConsoleDriver.type(line);
	}

	private void start() throws Exception {
		dir.mkdirs();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "ServerProcessTest").directory(dir)
				.redirectError(new File(dir, "err.log")).start();
		console = new PrintWriter(server.getOutputStream(), true);
	}

	private Client startServing(String name) throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		start();
		console.println(port);
		// Connecting is refused until the child listens; 100 retries, 100 ms apart, allow about
		// ten seconds.
		for (int i = 0;; i++) {
			try {
				Client client = new Client(port, name);
				client.send("/stillalive");
				client.expect("/writeline Server is still alive");
				return client;
			} catch (java.net.ConnectException ex) {
				if (i == 100)
					throw ex;
				Thread.sleep(100);
			}
		}
	}

	@After
	public void stop() {
		server.destroy();
	}

	@Test
	public void aPortThatIsNoNumberStartsNothing() throws Exception {
		start();
		console.println("abc");
		File err = new File(dir, "err.log");
		// read gives an empty string while err.log cannot be read, so the wait simply polls again.
		ConsoleDriver.waitFor(() -> err.exists() && read(err).contains("NumberFormatException"),
				"the port's error");
	}

	@Test
	public void forceSavedListsAreLoadedAtRestartAndShutdownSavesAndEnds() throws Exception {
		MyFileSystem.delete(new File(dir, "saves"));
		Client watcher = startServing("watcher");
		console.println("/admin zed");
		console.println("/joker add zed");
		console.println("/forcesave");
		watcher.expect("/cmdsuccess Server Saved Server files");
		// The forced save must survive this kill; the restart below reads it back.
		server.destroy();
		server.waitFor();

		Client zed = startServing("zed");
		zed.send("/rank user zed");
		zed.expect("/writeline User 'zed' is Admin");
		zed.send("/fakemsg Boss hi");
		zed.expect("Boss#hi");
		zed.send("/mute mute bob");
		zed.expect("/cmdsuccess zed Muted 'bob'");
		console.println("/shutdown");
		zed.expect("Server#Server is shutting down in 30 seconds, please log off");
		console.println("/tell zed still here");
		zed.expect("Server#still here");
		// The shutdown waits 30 seconds, longer than the 5 second timeout that Client sets.
		zed.socket.setSoTimeout(40000);
		zed.expect("/kick");
		assertTrue(server.waitFor(10, TimeUnit.SECONDS));
		assertEquals(0, server.exitValue());
		// bob was muted after the forced save, so finding him here shows that shutdown saved the
		// lists as well.
		UserList muted = new ListLoader().loadList(new File(dir, "saves/muted.list"), null, null);
		assertTrue(muted.isUserListed("bob"));
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()));
		} catch (Exception ex) {
			return "";
		}
	}
}
