/*
 * RMI server object that forwards each CMDRemote call to the static CMD window and its in and out
 * objects in this JVM, so a remote client drives a console shown on the server's screen.
 * aktivateRMI creates the registry on the default port only the first time it runs and binds a
 * fresh controller under the given name.
 */
package javax.io;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

public class CMDController extends UnicastRemoteObject implements CMDRemote{

	public static final int SHOW_ON_BOTH=1;
	public static final int SHOW_ON_THIS=2;
	public static final int SHOW_ON_CLIENT=3;
	public static String path="C:\\Program Files\\Java\\jdk1.7.0\\bin";
	public static Registry reg=null;

	
	public CMDController() throws RemoteException
	{
		super();
	}
	
	public void createWindow() {
		CMD.createWindow();	
	}

	public void createWindow(String name) {
		CMD.createWindow(name);
	}

	public void println(String txt) throws NoWindowException
	{
		CMD.out.println(txt);
	}
	
	public void print(String txt) throws  NoWindowException{
		CMD.out.print(txt);
	}

	public String readLine() throws NoWindowException{
		return CMD.in.readLine();
	}
	
	/**
	 * Returns null if creating the registry, binding or resolving the local address throws. rebind
	 * replaces any object already bound under that name. The result carries the local address and
	 * the default port, from which CMDConnect builds its lookup URL.
	 */
	public RMIConnectionObject aktivateRMI(String name) {
		boolean success=false;
		
		String ip=null;
		
		try {
			if(reg==null)
			{
				reg=LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
			}
			reg.rebind(name,new CMDController());
			ip=InetAddress.getLocalHost().getHostAddress();
			success=true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if(success==true)
		{
			return new RMIConnectionObject(ip,name);
		}
		
		return null;
	}

}
