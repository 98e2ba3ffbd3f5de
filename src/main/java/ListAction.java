import java.util.ArrayList;

public interface ListAction{
	/**
	 * Runs an action for a UserList
	 * 
	 * @param list
	 *            The UserList
	 */
	public void runAction(ArrayList<String> list);
}
