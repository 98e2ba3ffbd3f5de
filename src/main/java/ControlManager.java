/*
 * Builds a fixed chain from the controls array, linking each entry to the next in array order, and
 * feeds every request to the first. As a ServerControl, it can sit at the end of the server chain
 * and receive requests the server controls pass on.
 */
import java.io.Serializable;

public class ControlManager extends ServerControl implements Serializable{
	/**
	 * Array order is handling order; UserControlManager, the last entry, sees a request only after
	 * every other control has passed it on.
	 */
	private Control[] controls = { new KickControl(), new ShowUsers(),
			new WhiteListControl(),	new BlackListControl(), new BanControl(),
			new PardonControl(),new OPControl(), new DeOPControl(),
			new ProtocollControl(),	
			new SlotControl(),
			new UserDataControl(), new JokerControl(), new MuteControl(),
			new UserControlManager() };

	public ControlManager(){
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

	public void handleRequest(String user, String request){
		sendRequest(user, request);
	}
}
