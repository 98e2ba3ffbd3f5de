/*
 * Manages the shared muted list with /mute mute, unmute and show. mute and unmute take the user as
 * the third word, and show lists the muted users one per line through /writemultiline. Unknown
 * subcommands get "Unsupported Operation" and exceptions are printed. Requests not starting with
 * /mute go to the successor.
 */
import java.util.Iterator;

public class MuteControl extends Control{
	public void handleRequest(String user, String request){
		String[] splitted = request.split(" ");
		if (splitted[0].equals("/mute")){
			try{
				if (splitted[1].equals("mute")){
					// mute user
					ChatServer.me.muted.addEntry(splitted[2]);
					ChatServer.me.sendAllResult(user, "Muted '" + splitted[2] + "'");
				} else if (splitted[1].equals("unmute")){
					// unmute user
					ChatServer.me.muted.remove(splitted[2]);
					ChatServer.me.sendAllResult(user, "Unmuted '" + splitted[2] + "'");
				} else if (splitted[1].equals("show")){
					// show muted users
					Iterator<String> it = ChatServer.me.muted.iterator();
					String clitxt = "";
					clitxt += "Muted users:;";
					// With muted users a and b the text becomes "Muted users:;a;b"; ';' separates
					// output lines and no separator trails the last one.
					while(it.hasNext()){
						String entry = it.next();
						clitxt += entry;
						if(it.hasNext())
							clitxt += ";";
					}
					ChatServer.me.sendServerCommand(user, "/writemultiline " + clitxt);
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
}
