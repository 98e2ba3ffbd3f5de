/**
 * Manages the User Control Chain
 *
 */
public class UserControlManager extends Control {

    /**
     * Array order is chain order, so earlier controls see each request first, and only the last
     * entry is left without a successor.
     */
    private UserControl[] controls = {new TellPrivateControl(), new AFKUserControl(), new FakeMessageUserControl(), new StillAliveUserControl(), new RankUserControl(), new NoCommand()};

    public UserControlManager() {
        generateControlChain();
    }

    /**
     * Links each entry to the one after it. The chain must be linked before sendRequest is called,
     * and the constructor does this.
     */
    public void generateControlChain() {
        for (int i = 0; i < controls.length - 1; i++) {
            controls[i].setSuccessor(controls[i + 1]);
        }
    }

    public void sendRequest(String user, String request) {
        controls[0].handleRequest(user, request);
    }
    
    @Override
    public void handleRequest(String user, String request) {
        sendRequest(user, request);
    }
}
