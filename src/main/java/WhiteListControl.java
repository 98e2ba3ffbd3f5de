/*
 * Handles "/whitelist" requests: add, remove, enable, disable, show, load, save and clear, acting
 * on the server's shared UserList. Load and save go through the ListLoader using files resolved
 * inside a "lists" directory. After a load, the server's list is replaced and the local reference
 * is reread from the server. Results go to everyone via sendAllResult, while show and unknown
 * sub-commands reply only to the requester. Other requests pass to the successor.
 */
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Manages the Whitelist with a Whitelist and a ListLoader
 *
 */
public class WhiteListControl extends Control {

    /**
     * These fields are read from ChatServer.me once, at construction, so the server and its
     * getters must be ready first. Only whitelist is refreshed later, after a load.
     */
    private UserList whitelist = ChatServer.me.getWhitelist();
    private ListLoader loader = ChatServer.me.getListLoader();
    private ChatServer.WhiteListAction action = ChatServer.me.getWhiteListAction();
    private ControlManager manager = ChatServer.me.getControlManager();

    @Override
    public void handleRequest(String user, String request) {
        // Only the first element of cutInput is compared; the arguments come from a plain space
        // split below.
        String[] splitted = Utils.cutInput(request, 1);
        if (splitted[0].equals("/whitelist")) {
            try {
                String[] reqParts = request.split(" ");
                // Each sub-command has its own catch that only prints the trace. A missing name
                // such as "/whitelist add" therefore gets no reply, and a missing sub-command word
                // is caught by the outer catch.
                if (reqParts[1].equals("add")) {
                    try {
                        whitelist.addEntry(reqParts[2]);
                        ChatServer.me.sendAllResult(user, "Added '" + reqParts[2] + "' to Whitelist");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (reqParts[1].equals("remove")) {
                    try {
                        // The result of remove is ignored, so the success message is sent even
                        // when the name was not listed.
                        whitelist.remove(reqParts[2]);
                        ChatServer.me.sendAllResult(user, "Removed '" + reqParts[2] + "' from Whitelist");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (reqParts[1].equals("enable")) {
                    try {
                        whitelist.setEnabled(true);
                        ChatServer.me.sendAllResult(user, "Enabled Whitelist");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (reqParts[1].equals("disable")) {
                    try {
                        whitelist.setEnabled(false);
                        ChatServer.me.sendAllResult(user, "Disabled Whitelist");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (reqParts[1].equals("show")) {
                    try {
                        // Entries are joined with semicolons after a header and with no trailing
                        // separator. For example, entries a and b give "Entries in the
                        // Whitelist:;a;b".
                        Iterator<String> it = whitelist.iterator();
                        String clitxt = "";
                        clitxt += "Entries in the Whitelist:;";
                        while (it.hasNext()) {
                            String entry = it.next();
                            clitxt += entry;
                            if (it.hasNext()) {
                                clitxt += ";";
                            }
                        }
                        ChatServer.me.sendServerCommand(user, "/writemultiline " + clitxt);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (reqParts[1].equals("load")) {
                    try {
                        // loadList receives the current list and action, and the list it returns
                        // is installed on the server. The local field is then reread so that later
                        // commands act on the loaded list.
                        ChatServer.me.setWhiteList(loader.loadList(listFile(reqParts[2]), whitelist, action));
                        whitelist = ChatServer.me.getWhitelist();
                        ChatServer.me.sendAllResult(user, "Loaded Whitelist from '" + reqParts[2] + "'");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (reqParts[1].equals("save")) {
                    try {
                        File savePlace = listFile(reqParts[2]);
                        // The file is created if missing before saving. If the lists directory
                        // does not exist, createNewFile throws, and the catch below prints the
                        // error.
                        if (!savePlace.exists()) {
                            savePlace.createNewFile();
                        }
                        loader.saveList(savePlace, whitelist);
                        ChatServer.me.sendAllResult(user, "Saved Whitelist in '" + reqParts[2] + "'");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (reqParts[1].equals("clear")) {
                    // UserList.clear skips update, so an enabled whitelist's action is not run
                    // here.
                    whitelist.clear();
                    ChatServer.me.sendAllResult(user, "Cleared Whitelist");
                } else {
                    try {
                        ChatServer.me.sendServerCommand(user, "/writeline " + "Unsupported Operation");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            sendToNext(user, request);
        }
    }

    /**
     * Resolves a name under "lists", relative to the working directory, using canonical paths. It
     * throws if the result leaves that directory, equals it, or only shares its prefix. For
     * example, "../lists2/x" resolves to ".../lists2/x": it starts with the base path, but the
     * next character, '2', is not a separator. The separator check is skipped when the base
     * already ends with a backslash.
     */
    private static File listFile(String name) throws IOException {
        File file = new File("lists" + File.separator + name);
        String base = new File("lists").getCanonicalPath();
        String path = file.getCanonicalPath();
        if (!path.startsWith(base) || path.length() == base.length()
                || (!base.endsWith("\\") && path.charAt(base.length()) != File.separatorChar)) {
            throw new IOException("Invalid list file: " + name);
        }
        return file;
    }

    @Override
    public String getDescription() {
        // Usage entries are separated by semicolons.
        return "/whitelist <enable/disable> :  Sets if whitelist is enabled or not;/whitelist <add/remove> <user> :  Adds or removes user 'user';/whitelist <save/load> < "
                + "file> :  Saves or loads whitelist to/from file 'file';/whitelist clear :  Clears the whitelist";
    }
}
