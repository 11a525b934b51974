package edu.duke.cabig.rproteomics.jwebserviceutils.util;

import java.io.File;
import java.io.IOException;

public class JarUtils {

    public static String getJarExecutable() {
        String jar = System.getProperty("java.home");
        // A JDK's java.home often ends in its jre subdirectory; stripping it reaches the JDK, e.g.
        // /opt/jdk/jre becomes /opt/jdk/bin/jar.
        if (jar.endsWith("jre")) {
            jar = jar.substring(0, jar.length()-3);
        }
        if (!jar.endsWith(File.separator)) {
            jar += File.separatorChar;
        }
        jar += "bin" + File.separatorChar + "jar";
        return jar;
    }

    /**
     * execute external jar, once per entry of the directory
     *
     * @param inDirectory the directory to add
     * @param outFile     the file to create
     * @param overwriteJar if true, create a new jar; otherwise update the existing one
     * @throws IOException for any io error
     * @throws InterruptedException if interrupted while waiting for the jar process
     */
    public static void jar(File inDirectory, File outFile, boolean overwriteJar)
            throws IOException, InterruptedException {

        // inDirectory must be an existing directory, or listFiles yields null and the loop throws;
        // an empty directory creates or changes no jar.
        File[] files = inDirectory.listFiles();

        for (int i = 0; i < files.length; i++) {
            // Only the first entry with overwriteJar uses "cf" to create the jar; every other
            // entry, and all entries when overwriteJar is false, use "uf" to update it.
            String[] cmd = {getJarExecutable(),
                    (i == 0 && overwriteJar) ? "cf" : "uf",
                     outFile.getAbsolutePath(),
                     files[i].getName()
            };

            // Runs in inDirectory so entries are stored relative to it, and waits for each run so
            // updates never overlap.
            Process p = Runtime.getRuntime().exec(cmd, null, inDirectory);

            try {
                int status = p.waitFor();
                if (status != 0) {
                    throw new IOException("jar exited with status " + status + " for " + files[i].getName());
                }
            } finally {
                p.getOutputStream().close();
                p.getInputStream().close();
                p.getErrorStream().close();
            }
        }
    }
}
