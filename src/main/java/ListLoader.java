import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
	 * @throws IOException
	 *             if the file can't be read
	 * @throws ClassNotFoundException
	 *             if the file holds an unknown class
	 */
	public UserList loadList(File listFile, UserList list, ListAction lAction)
			throws IOException, ClassNotFoundException{
		try(ObjectInputStream objReader = new ObjectInputStream(new FileInputStream(listFile))){
			list = (UserList) objReader.readObject();
			list.deserialize(lAction);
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
	 * @throws IOException
	 *             if the list can't be written
	 */
	public UserList saveList(File listFile, UserList list) throws IOException{
		try(ObjectOutputStream objWriter = new ObjectOutputStream(new FileOutputStream(listFile))){
			objWriter.writeObject(list);
		}
		return list;
	}
}
