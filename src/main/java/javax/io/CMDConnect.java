package javax.io;

import java.rmi.Naming;

public class CMDConnect {
	public static CMDRemote connectToCMD(RMIConnectionObject obj)
	{
		CMDRemote con=null;
		try {
			String ip=obj.getIP();
			String name=obj.getHostName();
			con=(CMDRemote)Naming.lookup("rmi://"+ip+":"+obj.getPort()+"/"+name);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return con;
	}
}
