/*
 * Manages the shared jokers list with /joker add, remove and show. add and remove take the user as
 * the third word, and show lists entries one per line through /writemultiline. Unknown subcommands
 * get "Unsupported Operation" and exceptions are printed. Requests not starting with /joker go to
 * the successor.
 */
import java.util.Iterator;

public class JokerControl extends Control{
	public void handleRequest(String user, String request){
		String[] splitted = request.split(" ");
		if (splitted[0].equals("/joker")){
			try{
				if (splitted[1].equals("add")){
					// add user to jokers
					ChatServer.me.jokers.addEntry(splitted[2]);
					ChatServer.me.sendAllResult(user, "Added user '" + splitted[2] + "' to jokers");
				} else if (splitted[1].equals("remove")){
					// remove user from jokers
					ChatServer.me.jokers.remove(splitted[2]);
					ChatServer.me.sendAllResult(user, "Removed user '" + splitted[2]
							+ "' from jokers");
				} else if (splitted[1].equals("show")){
					// show jokers
					Iterator<String> it = ChatServer.me.jokers.iterator();
					String clitxt = "";
					clitxt += "Jokers:;";
					// With entries a and b the text becomes "Jokers:;a;b", since ';' marks line
					// breaks for /writemultiline and none follows the last entry.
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
