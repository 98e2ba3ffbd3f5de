/*
 * Base of a chain of responsibility: each Control handles a request it recognizes or passes it to
 * its successor via sendToNext, and the request is dropped silently when no successor is set.
 * getDescription returns null unless a subclass overrides it.
 */
import java.io.Serializable;

public abstract class Control implements Serializable{
	public Control successor;

	public void setSuccessor(Control successor){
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
