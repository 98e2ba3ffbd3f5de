/**
 * Adds the user named after /ban to the server's ban list and reports it; exceptions are printed
 * and swallowed, and other requests go to the successor.
 */
public class BanControl extends Control{
	public void handleRequest(String user, String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/ban")){
			try{
				ChatServer.me.getBanList().addEntry(splitted[1]);
				ChatServer.me.sendAllResult(user, "User '" + splitted[1] + "' was banned");
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(user, request);
		}
	}
}
