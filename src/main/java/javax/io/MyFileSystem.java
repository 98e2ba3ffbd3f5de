package javax.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.regex.Pattern;

public class MyFileSystem
{
    public static String getFileType(File file)
    {   
        if(!file.isDirectory())
        {
            String path = file.getName();
            String[] pathArray = path.split("[.]");
            String ending = pathArray[(pathArray.length-1)];
            String end = ending.toString();
            return end;
        }
        else return null;
    }
    public static void copy(File from, File to)
    {   
        if(from.exists() && to.exists())
        {
        try {  
            if(from.isDirectory())
            {
                String temp1 = to.getAbsolutePath();
                File tempf = new File(temp1 + File.separator + from.getName());
                String temp2 = temp1 + File.separator + from.getName();
                tempf.mkdir();
                for(File file : from.listFiles())
                {
                    if(file != null)
                    {
                        if(file.isDirectory())
                        {
                            copy(file, tempf);
                        }
                        else
                        {
                            File tempf1 = new File(temp2 + File.separator + file.getName());
                            copyFile(file, tempf1);             
                        }
                    }
                }      
            }
            else
            {
                File tempf2 = new File(to.getAbsolutePath()+File.separator+from.getName());
                copyFile(from, tempf2);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        }
    }
    public static void copyFile(File in, File out) 
            throws IOException 
        {
            FileChannel inChannel = new
                FileInputStream(in).getChannel();
            FileChannel outChannel = null;
            try
            {
                outChannel = new FileOutputStream(out).getChannel();
                inChannel.transferTo(0, inChannel.size(),outChannel);
            } 
            catch (IOException exmy) 
            {
                throw exmy;
            }
            finally 
            {
                if (inChannel != null) inChannel.close();
                if (outChannel != null) outChannel.close();
            }
        }

    public static void delete(File file)
    {
        try
        {
            if(file.exists())
            {
                if(file.isDirectory())
                {
                    for(File temp : file.listFiles())
                    {
                        if(temp != null)
                        {
                            if(temp.isDirectory())
                            {
                                delete(temp);
                            }
                            else
                            {
                                temp.delete();     
                            }

                        }

                    }
                    file.delete();                                              
                }
                else
                {
                    file.delete();
                }
            }

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public static void create(File file, boolean isDir)
    {
        if(isDir == true)
        {
            file.mkdirs();
        }
        else
        {
            if(file.exists())
            {
                delete(file);
            }
            // rebuild the parent directory path from the path segments
            String[] fstr = file.getAbsolutePath().split(Pattern.quote(File.separator));
            String args = null;
            for(int i=0;i<fstr.length-1;i++)
            {
                int j = fstr.length-2;
                if(i == 0 && j == i)
                {
                    args= fstr[i];
                }
                else if(i == 0)
                {
                    args = fstr[i]+File.separator;
                }
                else if(i == j)
                {
                    args +=fstr[i];
                }
                else
                {
                    args += fstr[i]+File.separator;
                }
            }
            File argFile = new File(args);
            argFile.mkdirs();
            try
            {
                file.createNewFile();

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
