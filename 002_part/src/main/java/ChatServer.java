import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.io.CMD;

public class ChatServer {

    static HashMap<String, Socket> clients;
    private ControlManager man;

    public static void main(String[] args) {
        new ChatServer().run();
    }

    //Server system
    public void run() {
        try {
            
            man=new ControlManager();
            CMD.createWindow();

            CMD.out.println("Geben Sie den Serverport ein (4-stellige Zahl):");
            String port = CMD.in.readLine();
            int iport = Integer.parseInt(port);

            clients = new HashMap<String, Socket>();

            ServerSocket server = new ServerSocket(iport);

            String ip = InetAddress.getLocalHost().getHostAddress();

            CMD.out.println("Server aufgebaut!\nDaten: " + ip + ":" + port);

            Thread control = new Thread(new ServerControl());

            control.start();

            while (true) {
                final Socket sock = server.accept();
                final BufferedReader tr = new BufferedReader(new InputStreamReader(sock.getInputStream()));
                final String name = tr.readLine();

                sendToAll("Server#" + name + " hat sich angemeldet");

                Thread cT = new Thread(new ClientListener(sock, tr, name));
                cT.start();

                clients.put(name, sock);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Chat-System, sends a message ("sender#text") to all clients except the sender
    public void sendToAll(String txt) {
        try {
            
            String[] me = txt.split("#");
            CMD.out.println(me[0] + ": " + me[1]);
            
            Set<String> keys = clients.keySet();
            Iterator it = keys.iterator();

            while (it.hasNext()) {
                String client = (String) it.next();

                if (!txt.split("#")[0].equals(client)) {
                    Socket cliSock = clients.get(client);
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

    public class ServerControl implements Runnable {

        @Override
        public void run() {
            try {

                while (true) {
                    String command = CMD.in.readLine();
                    man.sendRequest(command);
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
                        if (sep >= 0) {
                            sendToAll(user + "#" + in.substring(sep + 1));
                        } else {
                            sendToAll(in);
                        }
                    } else {
                        //end of stream: the client closed the connection
                        throw new IOException("connection closed");
                    }

                }

            } catch (IOException io) {
                sendToAll("Server#" + user + " hat sich abgemeldet");
                clients.remove(user);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

}
