import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ListLoader{
	/**
	 * loads a UserList from the given file, the list parameter and the
	 * ListAction are needed for deserialization
	 * 
	 * @param listFile
	 *            The given file
	 * @param list
	 *            The current list
	 * @param lAction
	 *            The ListAction for the list
	 * @return The UserList
	 */
	public UserList loadList(File listFile, UserList list, ListAction lAction){
		try{
			ObjectInputStream objReader = new ObjectInputStream(new FileInputStream(listFile));
			list = (UserList) objReader.readObject();
			list.deserialize(lAction);
			objReader.close();
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return list;
	}

	/**
	 * Saves a given UserList
	 * 
	 * @param listFile
	 *            The file location for the list
	 * @param list
	 *            The list
	 * @return The UserList
	 */
	public UserList saveList(File listFile, UserList list){
		try{
			ObjectOutputStream objWriter = new ObjectOutputStream(new FileOutputStream(listFile));
			objWriter.writeObject(list);
			objWriter.close();
		} catch(Exception ex){
			ex.printStackTrace();
		}
		return list;
	}
}
