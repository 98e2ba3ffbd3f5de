/*
 * Remote contract served by CMDController: open a console window, write text to it and read a line
 * back from it.
 */
package javax.io;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CMDRemote extends Remote{
	public void createWindow() throws RemoteException;
	public void createWindow(String name) throws RemoteException;
	public void println(String txt) throws RemoteException,NoWindowException;
	public void print(String txt) throws RemoteException,NoWindowException;
	public String readLine() throws RemoteException,NoWindowException;
}
