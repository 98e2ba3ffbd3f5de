/**
 * The still-alive part of the User Control Chain. Answers the user that the server is still alive
 *
 *
 */
public class StillAliveUserControl extends UserControl {

    public StillAliveUserControl() {
    }

    @Override
    public void handleRequest(String user, String request) {
        // Only the exact text "/stillalive" matches; anything longer goes to the next control.
        if (request.equals("/stillalive")) {
            ChatServer.me.sendServerCommand(user, "/writeline Server is still alive");
        } else {
            sendToNext(user, request);
        }
    }
}
