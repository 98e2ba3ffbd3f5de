/**
 * Handles /fakemsg <name> <message>. With at least three words, it passes the sender, the second
 * word and the remaining text to ChatServer.me.sendFakeMessage; otherwise it replies "Not enough
 * arguments". Other requests go to the successor.
 */
public class FakeMessageUserControl extends UserControl{
	public void handleRequest(String user, String request){
		String[] splitted = request.split(" ");
		if (splitted[0].equals("/fakemsg")){
			try{
				// cut the message
				if (splitted.length > 2){
					String msg = Utils.cutInput(request, 2)[1];
					ChatServer.me.sendFakeMessage(user, splitted[1], msg);
				} else
					// not enough arguments
					ChatServer.me.sendServerCommand(user, "/writeline Not enough arguments");
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(user, request);
		}
	}
}
