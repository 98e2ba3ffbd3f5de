/**
 * Abstract class to implement a control Chain (nodes)
 *
 */
public abstract class UserControl {

    /**
     * Next node in the chain; null marks the end of the chain.
     */
    public UserControl successor;

    public void setSuccessor(UserControl successor) {
        this.successor = successor;
    }

    public abstract void handleRequest(String user, String request);

    /**
     * A request that no node claims stops silently at the node that has no successor.
     */
    public void sendToNext(String user, String request) {
        if (successor != null) {
            successor.handleRequest(user, request);
        }
    }
}
