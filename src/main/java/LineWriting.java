/*
 * Prints the text after /writeline to the console; while protocolling is active, it also appends
 * that text with a trailing ';' to ChatServer.me.protocoll. Other requests go to the next writer.
 */
import javax.io.CMD;

public class LineWriting extends WritingType{
	public void writeFormated(String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/writeline")){
			// write string
			try{
				// write the line
				CMD.out.println(splitted[1]);
				if (ChatServer.me.getProtocollActivated())
					ChatServer.me.protocoll += splitted[1] + ";";
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(request);
		}
	}
}
