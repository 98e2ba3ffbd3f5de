package javax.io;

import java.io.Serializable;
import java.rmi.registry.Registry;

public class RMIConnectionObject implements Serializable {
	private String ip;
	private int port;
	private String hostName;
	
	public RMIConnectionObject(String ip,int port)
	{
		this(ip,null,port);
	}
	
	/**
	 * Defaults to the standard RMI registry port, which matches the registry that aktivateRMI
	 * creates.
	 */
	public RMIConnectionObject(String ip,String hostName)
	{
		this(ip,hostName,Registry.REGISTRY_PORT);
	}
	
	public RMIConnectionObject(String ip,String hostName, int port)
	{
		this.ip=ip;
		this.hostName=hostName;
		this.port=port;
	}
	public void setIP(String ip) {this.ip=ip;}
	public void setHostName(String name){hostName=name;}
	public void setPort(int port){this.port=port;}
	public String getHostName(){return hostName;}
	public String getIP(){return ip;}
	public int getPort() {return port;}
}
