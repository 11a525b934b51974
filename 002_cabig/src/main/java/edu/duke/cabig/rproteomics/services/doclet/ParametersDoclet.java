package edu.duke.cabig.rproteomics.services.doclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.tools.javadoc.Main;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * <dt><b>Description:</b></dt> <dd> This is a doclet, the kind of class javadoc normally uses to
 * create JavaDocs for packages. This particular doclet is used to quickly go
 * through a java class and find all of the methods and their input parameters<br><br>
 * <b>Example Use:</b><br>
 * <code>
 * Hashtable parameters = ParametersDoclet.getParameters(SomeService.class);<br><br></code>
 * </dd>
 */
public class ParametersDoclet
{
    // ========================================================================
    // PRIVATE FIELDS
    // ========================================================================
    private static final Hashtable paramTable = new Hashtable();


    // ========================================================================
    // BUSINESS METHODS
    // ========================================================================
    /**
     * The get parameters method calls the javadoc Main to sift through the source for a given class.
     * This class is passed to the Main as the doclet. The Main then calls
     * the start method on this class and through that method the Parameters are found. The results are
     * collected in the paramTable - which stores stuff globally. A copy of the paramTable is
     * then returned.
     *
     * @param cl the Class whose parameters you want returned
     * @return Hashtable mapping each method name to the array of its parameter names
     * @throws IOException Thrown if could not find the implementation of the given class. The
     *                     javadoc main class retrieves the source from the file system.
     */
    public static Hashtable getParameters(Class cl)
        throws IOException
    {
        // We want there to be only one instance of this going at any given time.
        // But we don't want to make the method synchronized. There could be strange
        // side effects to that.
        synchronized (paramTable)
        {
            File srcDir = DocletUtils.createJavaFile(cl);

            String[] s = {
                "-doclet",
                ParametersDoclet.class.getName(),
                "-sourcepath",
                srcDir.toString(),
                cl.getPackage().getName()
            };

            int status = Main.execute(s);

            DocletUtils.recursiveDelete(srcDir);
            if (status != 0)
            {
                paramTable.clear();
                throw new IOException("javadoc returned status " + status);
            }

            // copy the results before the shared table is cleared for the next run
            Hashtable myTable = new Hashtable(paramTable);
            paramTable.clear();
            return myTable;
        }
    }

    // ========================================================================
    // DOCLET METHODS
    // ========================================================================
    public static boolean start(RootDoc root)
    {
        ClassDoc[] classes = root.classes();

        for (int i = 0; i < classes.length; i++)
        {
            MethodDoc[] methods = classes[i].methods();

            for (int j = 0; j < methods.length; j++)
            {
                // Get the method name.
                String s = methods[j].name();

                // Get the parameters.
                Parameter[] parameters = methods[j].parameters();

                // Build up a String[] of the parameter names.
                String[] paramNames = new String[parameters.length];
                for (int k = 0; k < parameters.length; k++)
                    paramNames[k] = parameters[k].name();

                // Stick the info in the paramTable for all of the methods.

                paramTable.put(s, paramNames);
            }
        }

        return true;
    }
}
