/*
 * Builds a fixed writing chain in array order and feeds each request to its head.
 */
import java.io.Serializable;

/**
 * Manages the WritingTypeChain
 *
 */
public class WritingTypeManager implements Serializable {

    /**
     * Array order sets which writer gets each request first.
     */
    private WritingType[] writings = {new ServerSuccessWriting(), new LineWriting(), new MultilineWriting()};

    public WritingTypeManager() {
        generateWritingChain();
    }

    public void generateWritingChain() {
        for (int i = 0; i < writings.length - 1; i++) {
            writings[i].setSuccessor(writings[i + 1]);
        }
    }

    public void sendRequest(String request) {
        writings[0].writeFormated(request);
    }
}
