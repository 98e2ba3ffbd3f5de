/*
 * Implements the /blacklist command family: add, remove, enable, disable, show and clear, plus
 * load and save of the list through ListLoader inside a "lists" directory. The constructor caches
 * the blacklist, loader, list action and control manager from ChatServer.me, so the server must be
 * set up before this control is built. Requests not starting with /blacklist go to the successor.
 * Exceptions in each branch are printed and never reported back to the user.
 */
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public class BlackListControl extends Control{
	/**
	 * Cached server blacklist; it is replaced after a load, so later commands act on the loaded
	 * instance.
	 */
	private UserList blacklist;
	private ListLoader loader;
	private ChatServer.BlackListAction action;
	private ControlManager manager;
	
	public BlackListControl(){
		blacklist = ChatServer.me.getBlacklist();
		loader = ChatServer.me.getListLoader();
		action = ChatServer.me.getBlackListAction();
		manager = ChatServer.me.getControlManager();
	}
	
	public void handleRequest(String user, String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/blacklist")){
			try{
				// The request is split again on spaces: reqParts[1] is the subcommand and
				// reqParts[2] its user or file argument.
				String[] reqParts = request.split(" ");
				if (reqParts[1].equals("add")){
					try{
						blacklist.addEntry(reqParts[2]);
						ChatServer.me.sendAllResult(user, "Added '" + reqParts[2]
								+ "' to Blacklist");
					} catch(Exception ex){
						ex.printStackTrace();
					}
				} else if (reqParts[1].equals("remove")){
					try{
						blacklist.remove(reqParts[2]);
						ChatServer.me.sendAllResult(user, "Removed '" + reqParts[2]
								+ "' from Blacklist");
					} catch(Exception ex){
						ex.printStackTrace();
					}
				} else if (reqParts[1].equals("enable")){
					try{
						blacklist.setEnabled(true);
						ChatServer.me.sendAllResult(user, "Enabled Blacklist");
					} catch(Exception ex){
						ex.printStackTrace();
					}
				} else if (reqParts[1].equals("disable")){
					try{
						blacklist.setEnabled(false);
						ChatServer.me.sendAllResult(user, "Disabled Blacklist");
					} catch(Exception ex){
						ex.printStackTrace();
					}
				} else if (reqParts[1].equals("show")){
					try{
						Iterator<String> it = blacklist.iterator();
						String clitxt = "";
						clitxt += "Entries in the Blacklist:;";
						// With entries a and b this builds "Entries in the Blacklist:;a;b"; ';'
						// marks line breaks for /writemultiline, and none follows the last entry.
						while(it.hasNext()){
							String entry = it.next();
							clitxt += entry;
							if(it.hasNext())
								clitxt += ";";
						}
						ChatServer.me.sendServerCommand(user, "/writemultiline " + clitxt);
					} catch(Exception ex){
						ex.printStackTrace();
					}
				} else if (reqParts[1].equals("load")){
					try{
						// The action is passed so the deserialized list can be set up before it
						// replaces the server's list.
						ChatServer.me.setBlackList(loader.loadList(listFile(reqParts[2]), blacklist,
								action));
						// Re-reads the list from the server so this cached field points at the
						// loaded list rather than the old one.
						blacklist = ChatServer.me.getBlacklist();
						ChatServer.me.sendAllResult(user, "Loaded Blacklist from '" + reqParts[2]
								+ "'");
					} catch(Exception ex){
						ex.printStackTrace();
					}
				} else if (reqParts[1].equals("save")){
					try{
						File savePlace = listFile(reqParts[2]);
						// The file is created first when missing; saveList then writes the
						// serialized list into it.
						if(!savePlace.exists())
							savePlace.createNewFile();
						loader.saveList(savePlace, blacklist);
						ChatServer.me.sendAllResult(user, "Saved Blacklist in '" + reqParts[2]
								+ "'");
					} catch(Exception ex){
						ex.printStackTrace();
					}
				} else if (reqParts[1].equals("clear")){
					blacklist.clear();
					ChatServer.me.sendAllResult(user, "Cleared Blacklist");
				} else{
					try{
						ChatServer.me.sendServerCommand(user, "/writeline Unsupported Operation");
					} catch(Exception ex){
						ex.printStackTrace();
					}
				}
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(user, request);
		}
	}
	
	/**
	 * Resolves name inside the canonical "lists" directory and throws IOException when the result
	 * is the directory itself or lies outside it; "a.dat" gives lists/a.dat, while "../x" is
	 * rejected.
	 */
	private static File listFile(String name) throws IOException{
		File base = new File("lists").getCanonicalFile();
		File file = new File(base, name).getCanonicalFile();
		if (file.equals(base) || !file.toPath().startsWith(base.toPath()))
			throw new IOException("Invalid list file: " + name);
		return file;
	}
	
	/**
	 * Help entries are separated by ';', the same line separator /writemultiline uses.
	 */
	public String getDescription(){
		return "/blacklist <enable/disable> :  Sets if blacklist is enabled or not;"
				+ "/blacklist <add/remove> <user> :  Adds or removes user 'user';"
				+ "/blacklist <save/load> < file> :  Saves or loads blacklist to/from file 'file';"
				+ "/blacklist clear :  Clears the blacklist";
	}
}
