package edu.duke.cabig.rproteomics.services.doclet;

import edu.duke.cabig.rproteomics.jwebserviceutils.SOAPDoclet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the doclets here share: the class's source in a temporary source tree for javadoc (the same work as
 * SOAPDoclet's), and a run of a main in a new VM.
 */
public class DocletUtils {

    /**
     * Copies the class's .java source from the system classpath into a new temporary source tree.
     * @return the tree's root, for javadoc's -sourcepath
     * @throws java.io.FileNotFoundException if the source is not on the classpath
     */
    public static File createJavaFile(Class cl) throws IOException {
        return SOAPDoclet.createJavaFile(cl);
    }

    /** Deletes the file, or the directory with all it holds. */
    public static void recursiveDelete(File file) {
        SOAPDoclet.recursiveDelete(file);
    }

    /**
     * Runs the class's main with the arguments in a new VM on this VM's classpath and waits for it.
     * @throws IOException if the VM cannot start or the main fails
     */
    public static void executeClass(Class cl, String[] args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").toString(),
            "-cp", System.getProperty("java.class.path"), cl.getName()));
        command.addAll(Arrays.asList(args));
        int exitCode = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (exitCode != 0) {
            throw new IOException(cl.getName() + " exited with " + exitCode);
        }
    }
}
