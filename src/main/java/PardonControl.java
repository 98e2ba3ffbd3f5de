/**
 * Removes the user named after /pardon from the ban list and reports it, printing any exception;
 * other requests go to the successor, and getDescription supplies the help line.
 */
public class PardonControl extends Control{
	public void handleRequest(String user, String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/pardon")){
			try{
				ChatServer.me.getBanList().remove(splitted[1]);
				ChatServer.me.sendAllResult(user, "User '" + splitted[1] + "' was pardoned");
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(user, request);
		}
	}
	
	public String getDescription(){
		return "/pardon <user> :  Cancels lock for user 'user'";
	}
}
