/*
 * Handles "/slots" requests in the control chain. "set" changes the allowed slot count and trims
 * the shared client map to fit it, and "free" and "occupied" report counts read from
 * ChatServer.me. Requests whose first word differs go to the successor.
 */
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Handles user slots and slot changes
 *
 */
public class SlotControl extends Control {

    public SlotControl() {
    }

    @Override
    public void handleRequest(String user, String request) {
        // The request is split on single spaces. A missing second word throws
        // ArrayIndexOutOfBoundsException, which the outer catch only prints, so the sender gets no
        // reply.
        String[] splitted = request.split(" ");
        if (splitted[0].equals("/slots")) {
            try {
                if (splitted[1].equals("set")) {
                    try {
                        // A non-numeric third word lands in the inner catch and sends an error
                        // message. A missing third word falls through to the outer catch instead.
                        int arg = Integer.parseInt(splitted[2]);
                        ChatServer.me.usersAllowed = arg;
                        // Trimming happens only when the new limit is below the connected count.
                        // Example: with a limit of 3 and 5 connected, the first 3 keys in the key
                        // set's iteration order are kept. The other 2 each get a "/kick <name>"
                        // request, sent through the control manager under the requesting user's
                        // name.
                        if (ChatServer.me.usersAllowed < ChatServer.me.usersConnected) {
                            HashMap<String, Socket> tmp = new HashMap<String, Socket>();

                            Set<String> keys = ChatServer.clients.keySet();
                            Iterator<String> it = keys.iterator();

                            int transferredUsers = 0;
                            while (it.hasNext()) {
                                String key = it.next();
                                if (transferredUsers < arg) {
                                    tmp.put(key, ChatServer.clients.get(key));
                                    transferredUsers++;
                                } else {
                                    ChatServer.me.getControlManager().sendRequest(user, "/kick " + key);
                                }
                            }
                            // The kept entries are collected in a separate map and swapped in
                            // after the loop, so the key set is never changed while it is being
                            // iterated.
                            ChatServer.clients = tmp;
                        }
                        ChatServer.me.sendAllResult(user, "Set slot number to " + ChatServer.me.usersAllowed);
                    } catch (NumberFormatException nex) {
                        ChatServer.me.sendUserMessage("Server", user, "Number must be third argument");
                    }
                } else if (splitted[1].equals("free")) {
                    // Free slots are usersAllowed minus usersConnected; for example, 10 minus 7
                    // gives "3 Slots are available".
                    ChatServer.me.sendServerCommand(user, "/writeline " + (ChatServer.me.usersAllowed - ChatServer.me.usersConnected) + " Slots are available");
                } else if (splitted[1].equals("occupied")) {
                    ChatServer.me.sendServerCommand(user, "/writeline " + (ChatServer.me.usersConnected) + " Slots are occupied");
                } else {
                    ChatServer.me.sendServerCommand(user, "/writeline " + "Unsupported Operation");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            sendToNext(user, request);
        }
    }
}
