/*
 * Static file helpers built on java.io.File. They read an extension, recursively copy or delete
 * files and directory trees, and create a file or directory along with its missing parents. copy
 * and create call copyFile and delete internally. Most failures are printed rather than thrown;
 * only copyFile passes its IOException to the caller.
 */
package javax.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.regex.Pattern;

public class MyFileSystem
{
    /**
     * Splits the name on literal dots and returns the last piece. "a.tar.gz" gives "gz", and a
     * name with no dot, such as "README", comes back whole.
     */
    public static String getFileType(File file)
    {   
        if(!file.isDirectory())
        {
            String[] pathArray = file.getName().split("[.]");
            return pathArray[pathArray.length-1];
        }
        else return null;
    }
    /**
     * Copies from into the directory to under from's own name, and does nothing unless both exist.
     * Copying directory /x/src into /y creates /y/src and fills it recursively. Exceptions are
     * printed and not rethrown.
     */
    public static void copy(File from, File to)
    {   
        if(from.exists() && to.exists())
        {
        try {  
            if(from.isDirectory())
            {
                String toPath = to.getAbsolutePath();
                File targetDir = new File(toPath + File.separator + from.getName());
                String targetPath = toPath + File.separator + from.getName();
                // The mkdir result is not checked. If the directory already exists, files are
                // copied into it, and same-named files are overwritten because FileOutputStream
                // truncates them.
                targetDir.mkdir();
                for(File file : from.listFiles())
                {
                    if(file != null)
                    {
                        if(file.isDirectory())
                        {
                            // targetDir becomes the new parent, and it must exist for the
                            // recursive call's exists check to pass.
                            copy(file, targetDir);
                        }
                        else
                        {
                            File targetFile = new File(targetPath + File.separator + file.getName());
                            copyFile(file, targetFile);             
                        }
                    }
                }      
            }
            else
            {
                File targetFile = new File(to.getAbsolutePath()+File.separator+from.getName());
                copyFile(from, targetFile);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        }
    }
    /**
     * Streams the whole of in into out with a single transferTo starting at offset 0, and out is
     * created or truncated. The finally block closes both channels whether or not the transfer
     * throws.
     */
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
            catch (IOException ex) 
            {
                throw ex;
            }
            finally 
            {
                if (inChannel != null) inChannel.close();
                if (outChannel != null) outChannel.close();
            }
        }

    /**
     * Works depth-first: the files and subdirectories are removed before the directory itself,
     * because File.delete removes only empty directories. The boolean results of delete are
     * ignored.
     */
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
    /**
     * With isDir set, makes the directory and any missing parents. Otherwise it replaces whatever
     * already exists at the path with an empty file, after building the parent chain.
     */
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
            String[] segments = file.getAbsolutePath().split(Pattern.quote(File.separator));
            String parentPath = null;
            // Joins every segment except the last, with no trailing separator. For example,
            // "/a/b/f.txt" splits to ["", "a", "b", "f.txt"] with j=2, giving "/", then "/a/",
            // then "/a/b". When j is 0, the single segment is used as it is.
            for(int i=0;i<segments.length-1;i++)
            {
                int j = segments.length-2;
                if(i == 0 && j == i)
                {
                    parentPath= segments[i];
                }
                else if(i == 0)
                {
                    parentPath = segments[i]+File.separator;
                }
                else if(i == j)
                {
                    parentPath +=segments[i];
                }
                else
                {
                    parentPath += segments[i]+File.separator;
                }
            }
            File parentDir = new File(parentPath);
            parentDir.mkdirs();
            try
            {
                // An IOException here is printed and the method returns normally.
                file.createNewFile();

            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
