/*
 * Runs a line-based TCP chat server: it loads the saved user lists, reads a port from the console,
 * then accepts sockets in a loop, takes each client's first line as its name and admits it only if
 * mayLogIn agrees. Each admitted client gets a ClientListener thread, which strips each incoming
 * line up to its first '#' and passes the rest to handleRequest. handleRequest routes the line by
 * rank to the server-control chain, the ControlManager or the user-control chain. Console lines go
 * to the server chain as user "Server". The accept loop and the listener threads share the static
 * clients map and usersConnected, and the list actions send "/kick" requests to the
 * ControlManager.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.io.CMD;

public class ChatServer {

    /**
     * Keyed by login name, so a second login under a taken name replaces the earlier socket,
     * because put overwrites. The map is created in run only after the port has been read.
     */
    static HashMap<String, Socket> clients;
    public static ChatServer me;

    //the folder that forceSave writes the server's lists into, and that the start loads them from
    private static final File SAVES = new File("saves");

    private WhiteListAction whiteListAction = new WhiteListAction();
    private BlackListAction blackListAction = new BlackListAction();
    private ListLoader loader = new ListLoader();
    private UserList admins = new UserList(null);
    private UserList ops = new UserList(null);
    /**
     * The ban list and the blacklist share one BlackListAction, so both kick the connected users
     * who are on the list.
     */
    private UserList banList = new UserList(blackListAction);
    private UserList whitelist = new UserList(whiteListAction);
    private UserList blacklist = new UserList(blackListAction);
    public UserList jokers = new UserList(null);
    public UserList muted = new UserList(null);
    public UserList afks = new UserList(null);

    public int usersAllowed = 10;
    /**
     * Incremented by the accept loop and decremented when a listener's connection ends; mayLogIn
     * compares it with usersAllowed.
     */
    public int usersConnected = 0;
    /**
     * saveProtocoll reads this as entries separated by ';'.
     */
    public String protocoll = "";
    private boolean protocollActivated = false;

    private ServerControlManager serverControls;
    private UserControlManager userControls;
    private WritingTypeManager writings = new WritingTypeManager();

    public static void main(String[] args) {
        me = new ChatServer();
        me.run();
    }

    //Server system
    public void run() {
        try {
            
            // Saved lists replace the field defaults before the control managers exist, so
            // getControlManager yields null while loading.
            loadLists();
            serverControls = new ServerControlManager();
            userControls = new UserControlManager();
            new File("lists").mkdirs();
            new File("protocolls").mkdirs();
            CMD.createWindow();

            CMD.out.println("Geben Sie den Serverport ein (4-stellige Zahl):");
            String port = CMD.in.readLine();
            // A non-numeric port throws NumberFormatException, which ends run through the catch
            // below.
            int iport = Integer.parseInt(port);

            clients = new HashMap<String, Socket>();
            // Only the ban list is switched on here; the whitelist and blacklist keep the state
            // they were created or loaded with.
            banList.setEnabled(true);

            String bind = System.getProperty("chatserver.bind");
            // The system property chatserver.bind chooses the local address; when it is absent,
            // null binds to all local addresses. The backlog is 50.
            ServerSocket server = new ServerSocket(iport, 50, bind == null ? null : InetAddress.getByName(bind));

            String ip = InetAddress.getLocalHost().getHostAddress();

            CMD.out.println("Server aufgebaut!\nDaten: " + ip + ":" + port);

            // The console is read on its own thread, so the accept loop can stay blocked in
            // accept.
            Thread control = new Thread(new ConsoleListener());

            control.start();

            while (true) {
                final Socket sock = server.accept();
                final BufferedReader tr = new BufferedReader(new InputStreamReader(sock.getInputStream()));
                // The name is read on the accepting thread, so no further connection is accepted
                // until this client sends its first line.
                final String name = tr.readLine();

                if (!mayLogIn(name)) {
                    send(sock, "/kick");
                    sock.close();
                    continue;
                }
                // The join notice goes out before the name is put in clients, so the newcomer does
                // not receive it.
                sendToAll("Server#" + name + " hat sich angemeldet");

                clients.put(name, sock);
                usersConnected++;

                // The same reader is handed on, because a BufferedReader may already hold bytes
                // read past the name that a fresh reader would lose.
                Thread cT = new Thread(new ClientListener(sock, tr, name));
                cT.start();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Chat-System, sends a message ("sender#text") to all clients except the sender
    public void sendToAll(String txt) {
        try {
            
            // With limit 2, "bob#hi#x" prints as "bob: hi#x".
            String[] parts = txt.split("#", 2);
            CMD.out.println(parts[0] + ": " + parts[1]);
            
            Set<String> keys = clients.keySet();
            Iterator<String> it = keys.iterator();

            while (it.hasNext()) {
                String client = it.next();

                // The sender is the text before the first '#', and the client of that name is
                // skipped; "Server#..." reaches every client except one named Server.
                if (!txt.split("#")[0].equals(client)) {
                    Socket cliSock = clients.get(client);
                    // The writer is left open, since closing a PrintWriter closes the socket's
                    // stream.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(cliSock.getOutputStream()));

                    if (!cliSock.isOutputShutdown()) {
                        writer.println(txt);
                        writer.flush();
                    }
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class ConsoleListener implements Runnable {

        @Override
        public void run() {
            try {

                while (true) {
                    String command = CMD.in.readLine();
                    // Each console line enters the server chain as user "Server".
                    serverControls.sendRequest("Server", command);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
    
    //Client-System, listens for messages from a client and forwards them
    private class ClientListener implements Runnable {

        BufferedReader reader;
        Socket client;
        String user;

        private ClientListener(Socket sock, BufferedReader read, String name) {

            this.reader = read;
            this.client = sock;
            this.user = name;

        }

        @Override
        public void run() {
            try {

                String in;
                while (!client.isInputShutdown()) {

                    if ((in = reader.readLine()) != null) {
                        int sep = in.indexOf('#');
                        // Example: "bob#/help" becomes "/help", while a line without '#' passes
                        // whole. The acting user is always the name given at login, not the
                        // client's prefix.
                        handleRequest(user, sep >= 0 ? in.substring(sep + 1) : in);
                    } else {
                        //end of stream: the client closed the connection
                        throw new IOException("connection closed");
                    }

                }

            } catch (IOException io) {
                // Cleanup announces the leave, frees the name and slot, then closes the socket.
                sendToAll("Server#" + user + " hat sich abgemeldet");
                clients.remove(user);
                usersConnected--;
                try {
                    client.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    //a login is refused for banned names, names missing from an enabled whitelist or on an
    //enabled blacklist, and when all slots are taken
    private boolean mayLogIn(String name) {
        // Example: with the whitelist enabled and holding only ann, bob is refused; with 10 of 10
        // slots taken, anyone is refused.
        return !banList.isUserListed(name)
                && !(whitelist.isEnabled() && !whitelist.isUserListed(name))
                && !(blacklist.isEnabled() && blacklist.isUserListed(name))
                && usersConnected < usersAllowed;
    }

    //a client's line goes to the chain of its rank
    void handleRequest(String user, String request) {
        // Admin is tested first, so a user who is both admin and op goes to the server chain.
        if (isAdmin(user)) {
            serverControls.sendRequest(user, request);
        } else if (isOP(user)) {
            // Ops go straight to the ControlManager at the end of the server chain, skipping its
            // earlier links.
            getControlManager().sendRequest(user, request);
        } else {
            userControls.sendRequest(user, request);
        }
    }

    private static void send(Socket sock, String line) throws IOException {
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(sock.getOutputStream()));
        writer.println(line);
        writer.flush();
    }

    //a command line for a user: the console's writing types for "Server", else the user's socket
    public void sendServerCommand(String user, String command) {
        try {
            // "Server" means the console's writing types; a name with no socket is silently
            // skipped.
            if (user.equals("Server")) {
                writings.sendRequest(command);
            } else if (clients.containsKey(user)) {
                send(clients.get(user), command);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //the result of a command, for the console and every client
    public void sendAllResult(String user, String result) {
        // Example: sendAllResult("ann", "done") sends "/cmdsuccess ann done".
        String command = "/cmdsuccess " + user + " " + result;
        writings.sendRequest(command);
        // The values are copied so that the loop does not run over the live map, and each send has
        // its own catch, so one failed socket does not stop the rest.
        for (Socket sock : new ArrayList<Socket>(clients.values())) {
            try {
                send(sock, command);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //a chat line ("sender#text"), relayed unless the sender is muted
    public void sendServerAnswer(String txt) {
        if (!muted.isUserListed(txt.split("#")[0])) {
            sendToAll(txt);
        }
    }

    public void sendUserMessage(String from, String to, String txt) {
        try {
            // The console gets "from: txt", while a client gets the chat form "from#txt".
            if (to.equals("Server")) {
                CMD.out.println(from + ": " + txt);
            } else if (clients.containsKey(to)) {
                send(clients.get(to), from + "#" + txt);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void sendFakeMessage(String user, String name, String txt) {
        // A joker can send under any name. If joker ann posts as bob, every client except bob
        // receives "bob#txt", including ann.
        if (jokers.isUserListed(user)) {
            sendToAll(name + "#" + txt);
        } else {
            sendServerCommand(user, "/writeline You are not a joker");
        }
    }

    public void addAdmin(String user) {
        admins.addEntry(user);
    }

    public void removeAdmin(String user) {
        admins.remove(user);
    }

    public boolean isAdmin(String user) {
        return admins.isUserListed(user);
    }

    public UserList getAdminList() {
        return admins;
    }

    public void addOP(String user) {
        ops.addEntry(user);
    }

    public void removeOP(String user) {
        ops.remove(user);
    }

    public boolean isOP(String user) {
        return ops.isUserListed(user);
    }

    public UserList getOPList() {
        return ops;
    }

    public UserList getBanList() {
        return banList;
    }

    public UserList getWhitelist() {
        return whitelist;
    }

    public void setWhiteList(UserList list) {
        whitelist = list;
    }

    public UserList getBlacklist() {
        return blacklist;
    }

    public void setBlackList(UserList list) {
        blacklist = list;
    }

    public ListLoader getListLoader() {
        return loader;
    }

    public WhiteListAction getWhiteListAction() {
        return whiteListAction;
    }

    public BlackListAction getBlackListAction() {
        return blackListAction;
    }

    //the one ControlManager: the end of the ServerControlManager chain (null while it is built)
    public ControlManager getControlManager() {
        return serverControls == null ? null : serverControls.getControlManager();
    }

    public boolean getProtocollActivated() {
        return protocollActivated;
    }

    public void setProtocollActivated(boolean activated) {
        protocollActivated = activated;
    }

    //writes the protocoll's entries, one a line
    public void saveProtocoll(File file) throws IOException {
        // Example: the protocoll "a;b" writes the lines "a" and "b"; an empty protocoll writes one
        // empty line.
        PrintWriter writer = new PrintWriter(new FileWriter(file));
        for (String entry : protocoll.split(";")) {
            writer.println(entry);
        }
        writer.close();
    }

    //a saved list that can't be read is reported, and the start goes on with the empty list
    private UserList loadList(String name, UserList list, ListAction action) {
        // Example: "admins" maps to saves/admins.list, the same name forceSave writes.
        File file = new File(SAVES, name + ".list");
        try {
            // A missing file keeps the given list; otherwise the loader's result replaces the
            // field.
            return file.exists() ? loader.loadList(file, list, action) : list;
        } catch (Exception ex) {
            ex.printStackTrace();
            return list;
        }
    }

    private void loadLists() {
        admins = loadList("admins", admins, null);
        ops = loadList("ops", ops, null);
        banList = loadList("bans", banList, blackListAction);
        whitelist = loadList("whitelist", whitelist, whiteListAction);
        blacklist = loadList("blacklist", blacklist, blackListAction);
        jokers = loadList("jokers", jokers, null);
        muted = loadList("muted", muted, null);
    }

    public void forceSave() throws IOException {
        SAVES.mkdirs();
        // names and lists are parallel by index, and each name must match the one used in
        // loadLists.
        String[] names = {"admins", "ops", "bans", "whitelist", "blacklist", "jokers", "muted"};
        // The array takes the current field values, including lists set through setWhiteList or
        // setBlackList.
        UserList[] lists = {admins, ops, banList, whitelist, blacklist, jokers, muted};
        for (int i = 0; i < names.length; i++) {
            loader.saveList(new File(SAVES, names[i] + ".list"), lists[i]);
        }
    }

    //a list that can't be saved stops the exit, so that no list is lost
    public void saveAndExit() throws IOException {
        // If forceSave throws, System.exit is never reached, so the server keeps running.
        forceSave();
        System.exit(0);
    }

    //kicks, as user "Server", every connected user whose being on the list equals listed
    private void kickUsers(ArrayList<String> list, boolean listed) {
        // The names are copied so that the loop is not run over the live map while kick requests
        // are handled.
        for (String user : new ArrayList<String>(clients.keySet())) {
            // Example: with list [ann] and ann and bob connected, listed=false (whitelist) kicks
            // bob, while listed=true kicks ann.
            if (list.contains(user) == listed) {
                getControlManager().sendRequest("Server", "/kick " + user);
            }
        }
    }

    //kicks the connected users who are not on the whitelist
    public class WhiteListAction implements ListAction {
        public void runAction(ArrayList<String> list) {
            kickUsers(list, false);
        }
    }

    //kicks the connected users who are on the list (blacklist, bans)
    public class BlackListAction implements ListAction {
        public void runAction(ArrayList<String> list) {
            kickUsers(list, true);
        }
    }

}
