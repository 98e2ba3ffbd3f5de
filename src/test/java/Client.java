import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** Test helper: a line-based chat client on 127.0.0.1. */
class Client {
	final String name;
	final Socket socket;
	final BufferedReader in;
	final PrintWriter out;

	Client(int port, String name) throws IOException {
		this.name = name;
		socket = new Socket("127.0.0.1", port);
		socket.setSoTimeout(5000);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		out = new PrintWriter(socket.getOutputStream(), true);
		out.println(name);
	}

	void send(String line) {
		out.println(line);
	}

	/** Reads until the given line comes and returns the lines before it. */
	List<String> expect(String line) throws IOException {
		List<String> seen = new ArrayList<String>();
		try {
			for (String got = in.readLine(); !line.equals(got); got = in.readLine()) {
				if (got == null)
					throw new AssertionError(name + " was disconnected before '" + line + "', got " + seen);
				seen.add(got);
			}
		} catch (java.net.SocketTimeoutException ex) {
			throw new AssertionError(name + " did not get '" + line + "', got " + seen);
		}
		return seen;
	}

	/** The server sends /kick and then ends the connection. */
	void expectRefused() throws IOException {
		expect("/kick");
		if (in.readLine() != null)
			throw new AssertionError(name + " still connected");
	}

	void close() throws IOException {
		socket.close();
	}
}
