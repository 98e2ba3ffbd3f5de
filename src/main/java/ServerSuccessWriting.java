/*
 * Formats "/cmdsuccess <name> <text>" as "(name: text)", using the second word as name, and prints
 * it to the console. While protocolling is on, it also appends that text with a trailing ';' to
 * the protocoll. Other requests go to the next writer.
 */
import javax.io.CMD;

public class ServerSuccessWriting extends WritingType{
	public void writeFormated(String request){
		String[] splitted = request.split(" ");
		if (splitted[0].equals("/cmdsuccess")){
			// write cmdsuccess string
			try{
				// write the line
				CMD.out.println("(" + splitted[1] + ": " + Utils.cutInput(request, 2)[1] + ")");
				if (ChatServer.me.getProtocollActivated())
					ChatServer.me.protocoll += "(" + splitted[1] + ": "
							+ Utils.cutInput(request, 2)[1] + ");";
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(request);
		}
	}
}
