/**
 * Splits a space-separated request into its first pref words and the remaining words, each
 * rejoined with single spaces, and returns {prefix, rest}. Example: cutInput("/kick bob now", 1)
 * gives {"/kick", "bob now"}. The rest is null when no word follows the prefix.
 */
public class Utils {

    
    /*Method to cut a string into parts, first is the String, defined by pref.*/
    public static String[] cutInput(String request, int pref) {
        
        String[] splitted = request.split(" ");
        String args = null;
        //get Arguments 
        
        for(int i = pref; i<splitted.length; i++)
        {
            int j=splitted.length - 1;
            
            if(j==pref)
            {
                args=splitted[i];
            }
            else if(i==pref)
            {
                args=splitted[i]+" ";
            }
            else if(i==j)
            {
                args+=splitted[i];
            }
            else
            {
                args+=splitted[i]+" ";
            }
        }

        String prefStr = "";
        // When there are fewer words than pref, the prefix becomes an empty string.
        if (splitted.length > pref - 1) {
            for (int i = 0; i < pref; i++) {
                prefStr += splitted[i] + " ";
            }
        } else {
            prefStr = " ";
        }

        String prefEnd = prefStr.substring(0, prefStr.length() - 1);
        
        return new String[]{prefEnd, args};
    }

}
