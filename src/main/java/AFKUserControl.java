/*
 * Handles /afk with the subcommands afk, back and show. afk and back add or remove the sending
 * user (not an argument) in the shared afks list on ChatServer.me and broadcast the change.
 * Requests whose first word is not /afk go unchanged to the successor.
 */
import java.util.Iterator;

public class AFKUserControl extends UserControl{
	public void handleRequest(String user, String request){
		String[] splitted = request.split(" ");
		if (splitted[0].equals("/afk")){
			if (splitted[1].equals("afk")){
				String msg = Utils.cutInput(request, 2)[1];
				ChatServer.me.afks.addEntry(user);
				ChatServer.me.sendToAll(user + "#Now AFK: " + msg);
			} else if (splitted[1].equals("back")){
				ChatServer.me.afks.remove(user);
				ChatServer.me.sendToAll(user + "#Back from AFK");
			} else if (splitted[1].equals("show")){
				Iterator<String> it = ChatServer.me.afks.iterator();
				String clitxt = "";
				clitxt += "Users afk:;";
				// Entries are joined by ';' after a header ending in ';', so /writemultiline
				// prints one line each; with entries a and b the text is "Users afk:;a;b".
				while(it.hasNext()){
					String entry = it.next();
					clitxt += entry;
					if(it.hasNext())
						clitxt += ";";
				}
				ChatServer.me.sendServerCommand(user, "/writemultiline " + clitxt);
			} else{
				ChatServer.me.sendServerCommand(user, "/writeline Unsupported Operation");
			}
		} else{
			sendToNext(user, request);
		}
	}
}
