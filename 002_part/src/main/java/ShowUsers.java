import java.util.Iterator;
import java.util.Set;

import javax.io.CMD;

public class ShowUsers extends Control {

    @Override
    public void handleRequest(String request) {
        
        if(request.equals("/users"))
        {
            
            try{
                Set<String> keys = ChatServer.clients.keySet();
                Iterator it = keys.iterator();

                CMD.out.println("Connected Clients:");

                while (it.hasNext()) {
                    String name = (String) it.next();
                    CMD.out.println(name);
                }
            }catch(Exception ex){ex.printStackTrace();}

        }
        else
        {
            sendToNext(request);
        }

    }

}
