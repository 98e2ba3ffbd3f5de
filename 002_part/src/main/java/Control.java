public abstract class Control {
    
    public Control successor;
   
    public void setSuccessor(Control successor)
    {
        this.successor=successor;
    }
    
    public abstract void handleRequest(String request);
    
    public void sendToNext(String request)
    {
        if(successor!=null)
        {
            successor.handleRequest(request);
        }
    }
    
    
}
