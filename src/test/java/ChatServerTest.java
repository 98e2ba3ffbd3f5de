import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.io.ConsoleDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server as ChatServer.main starts it: typed into its console, clients on 127.0.0.1. */
public class ChatServerTest {
	/**
	 * Found by binding a ServerSocket to port 0 and closing it, then typed as the console's first
	 * line to give the server its port.
	 */
	static int port;
	private List<Client> connected = new ArrayList<Client>();

	@BeforeClass
	public static void startServer() throws Exception {
		System.setProperty("chatserver.bind", "127.0.0.1");
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// main gets its own thread because this thread must type into its console; handle returns
		// once the port line has been read and Write is enabled again.
		new Thread(() -> ChatServer.main(new String[0])).start();
		console(String.valueOf(port));
	}

	@After
	public void logOut() throws Exception {
		for (Client client : connected)
			client.close();
		// Without this wait, a client closed by one test could still count in the next, for
		// instance toward /slots.
		ConsoleDriver.waitFor(() -> ChatServer.me.usersConnected == 0, "all clients to log out");
	}

	/** Types a line into the console and waits until the server has handled it. */
	static void console(String line) throws Exception {
		ConsoleDriver.handle(line);
	}

	Client login(String name) throws Exception {
		Client client = new Client(port, name);
		connected.add(client);
		// The constructor only sends the name; waiting for the map entry keeps later commands from
		// reaching the server before the user exists.
		ConsoleDriver.waitFor(() -> ChatServer.clients.containsKey(name), name + " to log in");
		return client;
	}

	void refused(String name) throws Exception {
		Client client = new Client(port, name);
		connected.add(client);
		client.expectRefused();
	}

	@Test
	public void startShowsTheAddressAndAcceptsClients() throws Exception {
		ConsoleDriver.waitForText("Server aufgebaut!\nDaten: ");
		ConsoleDriver.waitForText(":" + port + "\n");
		login("stan");
	}

	@Test
	public void chatLoginAndLogout() throws Exception {
		Client ann = login("ann");
		Client ben = login("ben");
		ann.expect("Server#ben hat sich angemeldet");
		ann.send("hello");
		ben.expect("ann#hello");
		// The part before # is replaced by the sender's login name, so this arrives as ben#hi
		// there.
		ben.send("anything#hi there");
		ann.expect("ben#hi there");
		// Chat lines also appear on the server's console as name: text.
		ConsoleDriver.waitForText("ann: hello\n");
		ben.close();
		ann.expect("Server#ben hat sich abgemeldet");
	}

	@Test
	public void consoleRunsEveryCommandAsServerAndWritesTheResults() throws Exception {
		Client cora = login("cora");
		console("/users");
		// The semicolons of /writemultiline become line breaks on the console.
		ConsoleDriver.waitForText("Connected Clients:\ncora\n");
		console("/kick nobody");
		ConsoleDriver.waitForText("User 'nobody' does not exist\n");
		console("/tell cora hi");
		cora.expect("Server#hi");
		// A /tell to the name Server ends up on the console instead of a socket.
		cora.send("/tell Server psst");
		ConsoleDriver.waitForText("cora: psst\n");
		console("/kick cora");
		ConsoleDriver.waitForText("(Server: Kicked cora)\n");
		cora.expect("/kick");
	}

	@Test
	public void commandsGoToTheChainOfTheRank() throws Exception {
		Client adam = login("adam");
		Client otto = login("otto");
		Client ulla = login("ulla");
		// A command outside the sender's rank is relayed as an ordinary chat line, which is how
		// the test sees that ulla may not kick.
		ulla.send("/kick nobody");
		adam.expect("ulla#/kick nobody");
		console("/op otto");
		otto.send("/kick nobody");
		otto.expect("/writeline User 'nobody' does not exist");
		// An OP cannot make admins, so this is relayed as chat too.
		otto.send("/admin otto");
		adam.expect("otto#/admin otto");
		console("/admin adam");
		adam.expect("/cmdsuccess Server User 'adam' is now Admin");
		adam.send("/deop otto");
		adam.expect("/cmdsuccess adam User 'otto' is no longer OP");
		otto.send("/kick nobody");
		adam.expect("otto#/kick nobody");
		adam.send("/rank user adam");
		adam.expect("/writeline User 'adam' is Admin");
		adam.send("/deadmin adam");
		adam.expect("/cmdsuccess adam User 'adam' is no longer Admin");
		adam.send("/rank user adam");
		adam.expect("/writeline User 'adam' is normal user");
	}

	@Test
	public void ranksAndStillAlive() throws Exception {
		Client rita = login("rita");
		console("/op rita");
		// Ranks can be given to names that are not connected; root never logs in.
		console("/admin root");
		rita.send("/rank user rita");
		rita.expect("/writeline User 'rita' is OP");
		rita.send("/rank ops");
		rita.expect("/writemultiline OPs:;rita");
		rita.send("/rank admins");
		rita.expect("/writemultiline Admins:;root");
		rita.send("/stillalive");
		rita.expect("/writeline Server is still alive");
		console("/deop rita");
		console("/deadmin root");
	}

	@Test
	public void kickAndKickAll() throws Exception {
		Client kim = login("kim");
		Client lou = login("lou");
		console("/op lou");
		lou.send("/kick kim");
		kim.expect("/kick");
		lou.expect("/cmdsuccess lou Kicked kim");
		// This holds right after the result because KickControl removes the name before it sends
		// Kicked.
		assertFalse(ChatServer.clients.containsKey("kim"));
		console("/kickall");
		lou.expect("/kick");
		// /kickall from the console kicks every user, the OP lou included.
		assertTrue(ChatServer.clients.isEmpty());
		console("/deop lou");
	}

	@Test
	public void whitelist() throws Exception {
		Client wanda = login("wanda");
		Client xaver = login("xaver");
		console("/whitelist add wanda");
		console("/whitelist enable");
		xaver.expect("/kick");
		refused("yuri");
		new File("lists", "adir").mkdirs();
		// Saving under a folder's name gives no success line; the check below relies on that,
		// since expect returns every line before the wl message.
		console("/whitelist save adir");
		File saved = new File("lists", "wl");
		saved.delete();
		console("/whitelist save wl");
		assertTrue(saved.isFile());
		List<String> before = wanda.expect("/cmdsuccess Server Saved Whitelist in 'wl'");
		assertFalse(before.contains("/cmdsuccess Server Saved Whitelist in 'adir'"));
		console("/whitelist clear");
		console("/whitelist load wl");
		console("/whitelist show");
		ConsoleDriver.waitForText("Entries in the Whitelist:\nwanda\n");
		console("/whitelist remove wanda");
		// Removing a connected user from an enabled whitelist kicks them.
		wanda.expect("/kick");
		console("/whitelist disable");
		login("yuri");
	}

	@Test
	public void blacklist() throws Exception {
		Client bert = login("bert");
		Client carla = login("carla");
		console("/blacklist add bert");
		console("/blacklist enable");
		// Enabling the blacklist kicks listed users who are already connected, while carla stays.
		bert.expect("/kick");
		refused("bert");
		console("/blacklist save bl");
		console("/blacklist clear");
		console("/blacklist load bl");
		console("/blacklist show");
		ConsoleDriver.waitForText("Entries in the Blacklist:\nbert\n");
		console("/blacklist disable");
		login("bert");
		console("/blacklist clear");
		assertTrue(ChatServer.clients.containsKey("carla"));
	}

	@Test
	public void banAndPardon() throws Exception {
		Client vic = login("vic");
		console("/ban vic");
		vic.expect("/kick");
		refused("vic");
		console("/pardon vic");
		login("vic");
	}

	@Test
	public void protocollRecordsWhatIsWrittenOnTheConsole() throws Exception {
		console("/protocoll enable");
		console("/users");
		console("/protocoll save p1");
		console("/protocoll disable");
		// Saved protocolls lie under protocolls in the working folder, one line per console line,
		// so the /users header stands on its own line.
		List<String> lines = Files.readAllLines(Paths.get("protocolls", "p1"));
		assertTrue(lines.contains("Connected Clients:"));
	}

	@Test
	public void slots() throws Exception {
		login("sam");
		login("sue");
		// A non-number third argument yields the message below.
		console("/slots set x");
		ConsoleDriver.waitForText("Server: Number must be third argument\n");
		console("/slots set 2");
		refused("sid");
		console("/slots free");
		ConsoleDriver.waitForText("0 Slots are available\n");
		console("/slots occupied");
		ConsoleDriver.waitForText("2 Slots are occupied\n");
		// Lowering the limit below the number of users drops users until one is left; 10 restores
		// room for later tests.
		console("/slots set 1");
		assertEquals(1, ChatServer.clients.size());
		console("/slots set 10");
	}

	@Test
	public void userdata() throws Exception {
		login("uwe");
		console("/userdata ip uwe");
		ConsoleDriver.waitForText("IP of uwe is 127.0.0.1\n");
		console("/userdata name 127.0.0.1");
		ConsoleDriver.waitForText("Users under this IP:\nuwe\n");
	}

	@Test
	public void jokersFakeMessages() throws Exception {
		Client fay = login("fay");
		Client gus = login("gus");
		fay.send("/fakemsg Boss hi");
		fay.expect("/writeline You are not a joker");
		console("/joker add fay");
		console("/joker show");
		ConsoleDriver.waitForText("Jokers:\nfay\n");
		fay.send("/fakemsg Boss hi");
		gus.expect("Boss#hi");
		fay.send("/fakemsg Boss");
		fay.expect("/writeline Not enough arguments");
		console("/joker remove fay");
		fay.send("/fakemsg Boss hi");
		fay.expect("/writeline You are not a joker");
	}

	@Test
	public void mutedLinesAreNotRelayed() throws Exception {
		Client max = login("max");
		Client nina = login("nina");
		console("/mute mute max");
		max.send("secret");
		max.send("/tell nina mark");
		// expect returns the lines before max#mark, so secret must not be among them; the /tell of
		// a muted user still arrives.
		assertFalse(nina.expect("max#mark").contains("max#secret"));
		console("/mute show");
		ConsoleDriver.waitForText("Muted users:\nmax\n");
		console("/mute unmute max");
		max.send("free");
		nina.expect("max#free");
	}

	@Test
	public void tellGoesToOneUser() throws Exception {
		Client tom = login("tom");
		Client pia = login("pia");
		Client quinn = login("quinn");
		tom.send("/tell pia hello there");
		pia.expect("tom#hello there");
		tom.send("/tell pia");
		tom.expect("/writeline Not enough arguments");
		tom.send("ping");
		// quinn's lines before ping show whether the tell leaked to a third user.
		assertFalse(quinn.expect("tom#ping").contains("tom#hello there"));
	}

	@Test
	public void afk() throws Exception {
		Client abe = login("abe");
		Client bea = login("bea");
		abe.send("/afk afk lunch");
		bea.expect("abe#Now AFK: lunch");
		bea.send("/afk show");
		bea.expect("/writemultiline Users afk:;abe");
		abe.send("/afk back");
		bea.expect("abe#Back from AFK");
	}

	@Test
	public void unknownSubcommands() throws Exception {
		Client olga = login("olga");
		// olga is made OP so that these commands reach their handlers instead of being relayed as
		// chat.
		console("/op olga");
		for (String command : new String[] { "/whitelist", "/blacklist", "/protocoll", "/slots",
				"/userdata", "/joker", "/mute", "/afk", "/rank" }) {
			olga.send(command + " foo");
			olga.expect("/writeline Unsupported Operation");
		}
		console("/deop olga");
	}
}
