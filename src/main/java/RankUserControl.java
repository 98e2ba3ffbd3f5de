/*
 * Answers /rank queries. user <name> reports a single rank for that name, while ops and admins
 * list the server's OP or admin list one per line through /writemultiline. Unknown subcommands get
 * "Unsupported Operation" and exceptions are printed. Requests not starting with /rank go to the
 * successor.
 */
import java.util.Iterator;

public class RankUserControl extends UserControl{
	public void handleRequest(String user, String request){
		String[] splitted = request.split(" ");
		if (splitted[0].equals("/rank")){
			try{
				if (splitted[1].equals("user")){
					// show rank from user
					String rank = "";
					// Admin is checked before OP, so a name in both lists is reported as "Admin";
					// a name in neither, including an unknown one, yields "normal user".
					if (ChatServer.me.isAdmin(splitted[2]))
						rank = "Admin";
					else if (ChatServer.me.isOP(splitted[2]))
						rank = "OP";
					else
						rank = "normal user";
					ChatServer.me.sendServerCommand(user, "/writeline User '" + splitted[2]
							+ "' is " + rank);
				} else if (splitted[1].equals("ops")){
					// show all ops
					Iterator<String> it = ChatServer.me.getOPList().iterator();
					String clitxt = "";
					clitxt += "OPs:;";
					// With OPs a and b the text is "OPs:;a;b"; ';' separates output lines and none
					// follows the last entry.
					while(it.hasNext()){
						String entry = it.next();
						clitxt += entry;
						if(it.hasNext())
							clitxt += ";";
					}
					ChatServer.me.sendServerCommand(user, "/writemultiline " + clitxt);
				} else if (splitted[1].equals("admins")){
					// show all admins
					Iterator<String> it = ChatServer.me.getAdminList().iterator();
					String clitxt = "";
					clitxt += "Admins:;";
					// Same joining as for OPs, so admins a and b give "Admins:;a;b".
					while(it.hasNext()){
						String entry = it.next();
						clitxt += entry;
						if(it.hasNext())
							clitxt += ";";
					}
					ChatServer.me.sendServerCommand(user, "/writemultiline " + clitxt);
				} else{
					// unsupported operation
					ChatServer.me.sendServerCommand(user, "/writeline Unsupported Operation");
				}
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(user, request);
		}
	}
}
