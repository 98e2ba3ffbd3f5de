public class ForceSaveServerControl extends ServerControl{

	public void handleRequest(String user, String request){
		if (request.equals("/forcesave")){
			ChatServer.me.forceSave();
			ChatServer.me.sendAllResult(user, "Saved Server files");
		} else{
			sendToNext(user, request);
		}
	}
}
