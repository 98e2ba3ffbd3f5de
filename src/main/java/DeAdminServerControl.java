/**
 * Removes admin rights from the user named after /deadmin through ChatServer.me.removeAdmin and
 * reports it; other requests go to the successor.
 */
public class DeAdminServerControl extends ServerControl{

	public void handleRequest(String user, String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/deadmin")){
			ChatServer.me.removeAdmin(splitted[1]);
			ChatServer.me.sendAllResult(user, "User '" + splitted[1] + "' is no longer Admin");
		} else{
			sendToNext(user, request);
		}
	}
}
