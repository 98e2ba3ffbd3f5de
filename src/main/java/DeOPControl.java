/**
 * Removes OP status from the user named after /deop through ChatServer.me.removeOP and reports it;
 * other requests go to the successor.
 */
public class DeOPControl extends Control{
	public void handleRequest(String user, String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/deop")){
			ChatServer.me.removeOP(splitted[1]);
			ChatServer.me.sendAllResult(user, "User '" + splitted[1] + "' is no longer OP");
		} else{
			sendToNext(user, request);
		}
	}
}
