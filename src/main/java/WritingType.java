/*
 * Base node of a writing chain: each node either formats a request itself or passes it to its
 * successor.
 */
import java.io.Serializable;

/**
 * Abstract class to implement a writing Chain (nodes)
 *
 */
public abstract class WritingType implements Serializable {

    public WritingType successor;

    public void setSuccessor(WritingType successor) {
        this.successor = successor;
    }

    public abstract void writeFormated(String request);

    /**
     * Requests reaching the last node unhandled are dropped.
     */
    public void sendToNext(String request) {
        if (successor != null) {
            successor.writeFormated(request);
        }
    }
}
