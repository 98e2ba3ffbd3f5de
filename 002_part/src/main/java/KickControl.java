import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.HashMap;

import javax.io.CMD;

public class KickControl extends Control {

    @Override
    public void handleRequest(String request) {

        String[] splitted = Utils.cutInput(request, 1);

        if (splitted[0].equals("/kick")) {
            
            try{
                
                HashMap<String,Socket> usrs=ChatServer.clients;
                
                if(usrs.containsKey(splitted[1]))
                {
                    Socket sock=usrs.get(splitted[1]);
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(sock.getOutputStream()));

                    writer.println("/kick");
                    writer.flush();
                    ChatServer.clients.remove(splitted[1]);
                    CMD.out.println("Kicked "+splitted[1]);
                }
                else
                {
                    CMD.out.println("User "+splitted[1]+" does not exist");
                }
                
            }catch(Exception ex){ex.printStackTrace();}
            
        } else {
            sendToNext(request);
        }

    }

}
