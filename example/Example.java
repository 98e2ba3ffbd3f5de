import java.io.File;
import java.nio.file.Files;

import javax.io.CMD;
import javax.io.CMDConnect;
import javax.io.CMDController;
import javax.io.CMDRemote;
import javax.io.MyFileSystem;
import javax.io.RMIConnectionObject;
import javax.io.WebBrowser;

/**
 * A caller of javax.io: the console window, the remote console over RMI on 127.0.0.1,
 * MyFileSystem and WebBrowser, each once. Run it in this folder (the go button's los.jpg and
 * start.html lie here); it ends after 20 seconds.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		CMD.createWindow("Example");
		CMD.out.println("The console window of this process.");

		RMIConnectionObject connection = new CMDController().aktivateRMI("ExampleConsole");
		connection.setIP("127.0.0.1");
		CMDRemote remote = CMDConnect.connectToCMD(connection);
		remote.println("Written through the remote console over RMI.");

		File work = Files.createTempDirectory("example").toFile();
		File from = new File(work, "from");
		MyFileSystem.create(new File(from, "sub" + File.separator + "note.txt"), false);
		File to = new File(work, "to");
		MyFileSystem.create(to, true);
		MyFileSystem.copy(from, to);
		File copied = new File(to, "from" + File.separator + "sub" + File.separator + "note.txt");
		CMD.out.println("Copied a folder: " + copied + " exists: " + copied.isFile());
		MyFileSystem.delete(work);

		new WebBrowser(new File("start.html").toURI().toURL()).createWindow();
		CMD.out.println("The browser shows start.html; its link loads next.html.");

		Thread.sleep(20000);
		System.exit(0);
	}
}
