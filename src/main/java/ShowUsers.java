/*
 * Answers /users with the names in ChatServer.clients, joined by semicolons after a header, as one
 * /writemultiline command to the asker; other requests pass down the chain.
 */
import java.util.Iterator;
import java.util.Set;

public class ShowUsers extends Control{
	public void handleRequest(String user, String request){
		if (request.equals("/users")){
			try{
				Set<String> keys = ChatServer.clients.keySet();
				Iterator<String> it = keys.iterator();
				String clitxt = "";
				clitxt += "Connected Clients:;";
				while(it.hasNext()){
					String name = it.next();
					clitxt += name;
					// There is no separator after the last name, giving Connected
					// Clients:;ann;ben.
					if(it.hasNext())
						clitxt += ";";
				}
				ChatServer.me.sendServerCommand(user, "/writemultiline " + clitxt);
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(user, request);
		}
	}
}
