/*
 * Links shutdown, admin, deadmin and forcesave controls in that order, ending with a
 * ControlManager, and sends each request to the first. getControlManager returns the last element.
 */
import java.io.Serializable;

public class ServerControlManager implements Serializable{
	private ServerControl[] controls = { new ShutdownServerControl(),
			new AdminServerControl(), new DeAdminServerControl(), new ForceSaveServerControl(),
			new ControlManager() };

	public ServerControlManager(){
		generateControlChain();
	}

	public void generateControlChain(){
		for (int i = 0; i < (controls.length - 1); i++){
			controls[i].setSuccessor(controls[i + 1]);
		}
	}

	public void sendRequest(String user, String request){
		controls[0].handleRequest(user, request);
	}

	public ControlManager getControlManager(){
		// The cast holds only while a ControlManager stays the last array entry.
		return (ControlManager) controls[controls.length - 1];
	}
}
