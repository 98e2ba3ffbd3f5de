/*
 * Answers "/userdata" lookups against the shared client map. "ip" maps a user name to its socket's
 * host address, and "name" maps an address back to every user connected from it. Replies go back
 * to the requester as server commands, and other requests go to the successor.
 */
import java.net.Socket;
import java.util.Iterator;
import java.util.Set;

/**
 * Class to return userdata such as IPs
 *
 *
 */
public class UserDataControl extends Control {

    public UserDataControl() {
    }

    @Override
    public void handleRequest(String user, String request) {
        String[] splitted = request.split(" ");
        if (splitted[0].equals("/userdata")) {
            try {
                if (splitted[1].equals("ip")) {
                    // The socket is looked up by the exact user name. An unknown name gets a
                    // not-found line, and a missing third word is caught and printed by the outer
                    // catch.
                    Socket cli = ChatServer.clients.get(splitted[2]);
                    if (cli != null) {
                        String ip = cli.getInetAddress().getHostAddress();
                        ChatServer.me.sendServerCommand(user, "/writeline IP of " + splitted[2] + " is " + ip);
                    } else {
                        ChatServer.me.sendServerCommand(user, "/writeline Could not find user " + splitted[2]);
                    }
                } else if (splitted[1].equals("name")) {
                    Set<String> keys = ChatServer.clients.keySet();
                    Iterator<String> it = keys.iterator();
                    String cli;
                    String matches = "";
                    matches += "Users under this IP:";
                    while (it.hasNext()) {
                        cli = it.next();
                        Socket cliSock = ChatServer.clients.get(cli);
                        String ip = cliSock.getInetAddress().getHostAddress();
                        if (ip.equals(splitted[2])) {
                            matches += ";" + cli;
                        }
                    }
                    ChatServer.me.sendServerCommand(user, "/writemultiline " + matches);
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
