package javax.io;

/**
 * Thrown by CMD.in and CMD.out while no CMD window is open.
 */
public class NoWindowException extends Exception {
	public NoWindowException() {
		super("No CMD window is open");
	}
}
