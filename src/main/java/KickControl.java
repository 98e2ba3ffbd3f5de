/*
 * Handles the /kick and /kickall commands as one link of a chain of Control handlers, and passes
 * any other request on through sendToNext. A single kick writes /kick to the target's socket,
 * drops the name from the shared ChatServer.clients map and reports the result. /kickall feeds one
 * "/kick <name>" request per connected name back through the control manager.
 */
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class KickControl extends Control{
	public void handleRequest(String user, String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/kick")){
			try{
				HashMap<String, Socket> usrs = ChatServer.clients;
				if (usrs.containsKey(splitted[1])){
					PrintWriter pw = new PrintWriter(new OutputStreamWriter(
							usrs.get(splitted[1]).getOutputStream()));
					pw.println("/kick");
					pw.flush();
					// Removal comes after the write, because the socket to write to is looked up
					// in this same map.
					ChatServer.clients.remove(splitted[1]);
					ChatServer.me.sendAllResult(user, "Kicked " + splitted[1]);
				} else
					ChatServer.me.sendServerCommand(user, "/writeline User '" + splitted[1]
							+ "' does not exist");
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else if (splitted[0].equals("/kickall")){
			// iterate over a copy, kicking removes users from the client map
			Iterator<String> it = new ArrayList<String>(ChatServer.clients.keySet()).iterator();
			while(it.hasNext()){
				String usr = it.next();
				// Each kick re-enters the whole chain as if the caller had typed it, so it gets
				// the same handling as a single /kick.
				ChatServer.me.getControlManager().sendRequest(user, "/kick " + usr);
			}
			ChatServer.me.sendAllResult(user, "Kicked all Users");
		} else{
			sendToNext(user, request);
		}
	}
	
	public String getDescription(){
		return "/kick <user> :  Kicks user 'user' from Server;" + "/kickall :  Kicks all users from Server";
	}
}
