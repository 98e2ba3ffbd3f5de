public class ControlManager {
    
    private Control controls[]=
    {
      new KickControl(), 
      new ShowUsers()
    };
    
    public ControlManager()
    {
        generateControlChain();
    }
    
    //generates a control chain
    public void generateControlChain()
    {
        for(int i=0;i<controls.length-1;i++)
        {
            controls[i].setSuccessor(controls[i+1]);
        }
    }
    
    //sends a request to the first element of the chain
    public void sendRequest(String request)
    {
        controls[0].handleRequest(request);
    }

}
