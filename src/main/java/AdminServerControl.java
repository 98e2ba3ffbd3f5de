/**
 * Grants admin rights to the user named after /admin through ChatServer.me.addAdmin and reports
 * the result; other requests go to the successor.
 */
public class AdminServerControl extends ServerControl{
	public void handleRequest(String user, String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/admin")){
			ChatServer.me.addAdmin(splitted[1]);
			ChatServer.me.sendAllResult(user, "User '" + splitted[1] + "' is now Admin");
		} else{
			sendToNext(user, request);
		}
	}
}
