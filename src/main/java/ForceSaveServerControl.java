/**
 * Runs ChatServer.me.forceSave only when the whole request is exactly /forcesave and then reports
 * it; anything else, even with trailing text, goes to the successor.
 */
public class ForceSaveServerControl extends ServerControl{

	public void handleRequest(String user, String request){
		if (request.equals("/forcesave")){
			try{
				ChatServer.me.forceSave();
				ChatServer.me.sendAllResult(user, "Saved Server files");
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(user, request);
		}
	}
}
