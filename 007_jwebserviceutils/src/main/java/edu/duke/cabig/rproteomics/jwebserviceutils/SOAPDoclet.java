/*
 * Recovers a class's method parameter names by running javadoc on its source.
 * getOperationParameters copies the class's .java file from the system classpath into a temporary
 * directory tree that mirrors its package, then runs javadoc in-process with this class as the
 * doclet. Javadoc calls start, which fills the shared static opTable. The caller then gets a copy
 * of that table, and opTable is cleared, all under one lock.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.tools.javadoc.Main;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class SOAPDoclet {
    /**
     * Maps each method name to its array of parameter names; overloaded methods share a key, so
     * the last one javadoc reports wins.
     */
    private static final Hashtable opTable = new Hashtable();

    public static Hashtable getOperationParameters(Class cl) throws IOException {
        // opTable is shared with the static doclet entry point start(),
        // so its use must be synchronized
        Hashtable myTable;

        synchronized (opTable) {
            // copy the class's source into a temporary directory
            // for javadoc to read
            File srcDir = createJavaFile(cl);

            // The source path holds only the copied file, so javadoc documents just that one class
            // of the package.
            int status = Main.execute(new String[] {
                    "-doclet", "edu.duke.cabig.rproteomics.jwebserviceutils.SOAPDoclet",
                    "-sourcepath",srcDir.toString(),
                    cl.getPackage().getName()});

            recursiveDelete(srcDir);
            if (status != 0) {
                // Clearing here keeps entries from a failed run out of the next caller's result.
                opTable.clear();
                throw new IOException("javadoc returned status " + status);
            }

            // The copy is taken before the clear, so the returned table is unaffected by later
            // runs.
            myTable = new Hashtable(opTable);
            opTable.clear();
        }

        return myTable;
    }

    public static void recursiveDelete(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Children are removed first because File.delete does not remove a non-empty
            // directory.
            for (int i=0; i<files.length;i++) {
                recursiveDelete(files[i]);
            }
        }
        file.delete();
    }

    public static File createJavaFile(Class cl) throws IOException {
        // createTempFile reserves a unique name; the file is then swapped for a directory of the
        // same name.
        File dir = File.createTempFile("soapdoclet","dir");
        dir.delete();
        dir.mkdir();

        // create sub directories as we determine them
        File file = new File(dir.toString());
        String clName = cl.getName();
        String[] dirNames = clName.split("\\.");
        // For a.b.C this builds dir/a/b; the last segment becomes C.java below.
        for (int i=0; i<dirNames.length-1; i++) {
            file = new File(file,dirNames[i]);
            file.mkdir();
        }

        file = new File(file,dirNames[dirNames.length-1] + ".java");

        // load the java source from the system classpath
        String resourceName = cl.getName().replace('.','/') + ".java";
        // The source must be on the classpath as a resource, for example a/b/C.java.
        InputStream is = ClassLoader.getSystemResourceAsStream(resourceName);
        if (is == null) {
            recursiveDelete(dir);
            throw new FileNotFoundException("the source " + resourceName + " is not on the classpath");
        }

        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
        byte[] buf=new byte[10240];
        int count=0;
        while ((count=is.read(buf))!=-1) {
            os.write(buf,0,count);
        }
        os.flush();
        os.close();
        is.close();
        return dir;
    }

    /**
     * Doclet entry point, called by javadoc through Main.execute().
     * Records the parameter names of each method by method name.
     */
    public static boolean start(RootDoc root) {
        ClassDoc[] classes = root.classes();
        for (int i=0; i<classes.length; i++) {
            MethodDoc[] methods=classes[i].methods();
            for (int j=0; j<methods.length; j++) {
                String methodName=methods[j].name();
                Parameter[] params=methods[j].parameters();
                String[] paramNames=new String[params.length];
                for (int k=0; k<params.length;k++) {
                    paramNames[k]=params[k].name();
                }
                opTable.put(methodName,paramNames);
            }
        }

        // Returning true reports success, which Main.execute returns as status 0.
        return true;
    }
}
