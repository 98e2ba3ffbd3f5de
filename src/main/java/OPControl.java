/**
 * Makes the user named after /op an OP through ChatServer.me.addOP and reports it; other requests
 * go to the successor.
 */
public class OPControl extends Control{
	public void handleRequest(String user, String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/op")){
			ChatServer.me.addOP(splitted[1]);
			ChatServer.me.sendAllResult(user, "User '" + splitted[1] + "' is now OP");

		} else{
			sendToNext(user, request);
		}
	}
}
