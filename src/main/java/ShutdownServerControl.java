/**
 * On a request that is exactly /shutdown, it sends a notice and starts a thread that sleeps 30
 * seconds. The thread then sends /kickall through the control chain as user "Server" and calls
 * saveAndExit. Other requests go to the successor.
 */
public class ShutdownServerControl extends ServerControl{

	public void handleRequest(String user, String request){
		if (request.equals("/shutdown")){
			ChatServer.me.sendServerAnswer(user
					+ "#Server is shutting down in 30 seconds, please log off");
			Thread t = new Thread(new WaitAndShutdown());
			t.start();
		} else{
			sendToNext(user, request);
		}
	}
	
	public class WaitAndShutdown implements Runnable{
		public void run(){
			try{
				Thread.sleep(30000);
				ChatServer.me.getControlManager().sendRequest("Server", "/kickall");
				ChatServer.me.saveAndExit();
			} catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
}
