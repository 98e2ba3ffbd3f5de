/*
 * Keeps an ordered list of user names and an enabled flag. While the flag is on, it hands the
 * whole list to a ListAction after each add, remove or enable.
 */
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class to manage black/whitelists of users Also used for loging reasons with a
 * ListAction
 *
 */
public class UserList implements Serializable {

    /**
     * This field is transient, so after deserialization it stays null until deserialize supplies
     * an action. It must be restored before update runs on an enabled list.
     */
    private transient ListAction action;
    private ArrayList<String> list;
    private boolean isActive;

    public UserList(ListAction listAction) {
        action = listAction;
        list = new ArrayList<String>();
        isActive = false;
    }

    public void addEntry(String entry) {
        // Duplicates are allowed; remove drops only the first matching entry.
        list.add(entry);
        update();
    }

    public boolean remove(String entry) {
        boolean worked = list.remove(entry);
        update();
        return worked;
    }

    public boolean isUserListed(String entry) {
        return list.indexOf(entry) > -1;
    }

    public void setEnabled(boolean b) {
        isActive = b;
        update();
    }

    public Iterator<String> iterator() {
        return list.iterator();
    }

    public boolean isEnabled() {
        return isActive;
    }

    /**
     * Changes made while the list is disabled are not pushed. Enabling the list runs the action at
     * once with the current entries.
     */
    public void update() {
        if (isActive) {
            action.runAction(list);
        }
    }

    public void deserialize(ListAction lAction) {
        action = lAction;
    }

    /**
     * Unlike the other changes, clearing does not call update, so the action is not run.
     */
    public void clear() {
        list.clear();
    }
}
