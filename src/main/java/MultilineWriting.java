import javax.io.CMD;

public class MultilineWriting extends WritingType{
	public void writeFormated(String request){
		String[] splitted = Utils.cutInput(request, 1);
		if (splitted[0].equals("/writemultiline")){
			// write multiline string
			try{
				// split the multiline string in lines
				String[] lines = splitted[1].split(";");
				for (String line : lines){
					// write the line
					CMD.out.println(line);
					if (ChatServer.me.getProtocollActivated())
						ChatServer.me.protocoll += line + ";";
				}
			} catch(Exception ex){
				ex.printStackTrace();
			}
		} else{
			sendToNext(request);
		}
	}
}
