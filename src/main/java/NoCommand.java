/**
 * Accepts every request without checking its content and forwards it as "user#request" to
 * ChatServer.me.sendServerAnswer, never calling a successor.
 */
public class NoCommand extends UserControl{
	
	public void handleRequest(String user, String request){
		ChatServer.me.sendServerAnswer(user + "#" + request);
	}
}
