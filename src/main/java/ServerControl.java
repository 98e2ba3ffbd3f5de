/*
 * Works like the Control chain base but links only ServerControl objects, so the server chain is
 * typed separately. A request reaching a link without a successor is dropped silently.
 */
import java.io.Serializable;

public abstract class ServerControl implements Serializable{
	public ServerControl successor;

	public void setSuccessor(ServerControl successor){
		this.successor = successor;
	}

	public abstract void handleRequest(String user, String request);

	public void sendToNext(String user, String request){
		if (successor != null){
			successor.handleRequest(user, request);
		}
	}

	public String getDescription(){
		return null;
	}
}
