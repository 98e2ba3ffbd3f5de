/*
 * Controls the protocoll text kept in ChatServer.me. enable clears it and switches recording on,
 * disable switches recording off but keeps the text, and save writes it to a file inside a
 * "protocolls" directory. Writers such as LineWriting append to this text only while recording is
 * active. Other requests go to the successor.
 */
import java.io.File;
import java.io.IOException;

public class ProtocollControl extends Control{
	public void handleRequest(String user, String request){
		String[] splitted = request.split(" ");
		if (splitted[0].equals("/protocoll")){
			try{
				if (splitted[1].equals("enable")){
					// enable protocolling
					ChatServer.me.protocoll = "";
					ChatServer.me.setProtocollActivated(true);
					ChatServer.me.sendAllResult(user, "Activated protocoll");
				} else if (splitted[1].equals("disable")){
					// disable protocolling
					ChatServer.me.setProtocollActivated(false);
					ChatServer.me.sendAllResult(user, "Deactivated protocoll");
				} else if (splitted[1].equals("save")){
					// save protocolling
					ChatServer.me.saveProtocoll(protocollFile(splitted[2]));
					ChatServer.me.sendAllResult(user, "Saved protocoll");
				} else{
					// unsupported operation
					ChatServer.me.sendServerCommand(user, "/writeline Unsupported Operation");
				}
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(user, request);
		}
	}

	/**
	 * Resolves name inside the canonical "protocolls" directory and throws IOException for the
	 * directory itself or any path leaving it; "log" gives protocolls/log, while "../log" is
	 * rejected.
	 */
	private static File protocollFile(String name) throws IOException{
		File base = new File("protocolls").getCanonicalFile();
		File file = new File(base, name).getCanonicalFile();
		if (file.equals(base) || !file.toPath().startsWith(base.toPath()))
			throw new IOException("Invalid protocoll file: " + name);
		return file;
	}
}
