/**
 * Handles Private-Messages between users
 *
 */
public class TellPrivateControl extends UserControl {

    public TellPrivateControl() {
    }

    @Override
    public void handleRequest(String user, String request) {
        String[] splitted = request.split(" ");
        if (splitted[0].equals("/tell")) {
            try {
                String msg = "";
                // Words from index 2 onward are rejoined with single spaces, so "/tell bob hi
                // there" sends "hi there" to bob. A request with only a recipient, or none, gets
                // an error line instead.
                if (splitted.length > 2) {
                    msg += splitted[2];
                    for(int i=3;i<splitted.length;i++) { 
                        msg += " " + splitted[i];
                    }
                    // The sender's name goes in as the message's source and the second word as the
                    // recipient.
                    ChatServer.me.sendUserMessage(user, splitted[1], msg);
                } else {
                    ChatServer.me.sendServerCommand(user, "/writeline Not enough arguments");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            sendToNext(user, request);
        }
    }
}
