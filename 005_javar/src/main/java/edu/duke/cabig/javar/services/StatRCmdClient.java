package edu.duke.cabig.javar.services;

import edu.duke.cabig.javar.io.StatMLSerializer;
import edu.duke.cabig.javar.util.IOThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * R enabling client.
 */

public class StatRCmdClient implements StatClient
{
    private File ossSource;

    private File rCmd;

    private File ossDll;

    private ArrayList sourceFiles;

    private File sourceDir;

    /**
     * Creates a new R enabling client
     * 
     * @param ossSource
     *            the OSS_source.R used to drive data IO in R
     * @param rCmd
     *            the R command line executable
     */
    public StatRCmdClient(File ossSource, File rCmd)
    {
        this(ossSource, rCmd, null);
    }

    /**
     * Creates a new R enabling client.
     * 
     * @param ossSource
     *            the OSS_source.R used to drive data IO in R
     * @param rCmd
     *            the R command line executable
     * @param ossDll
     *            the OSS dll copied next to the R script
     */
    public StatRCmdClient(File ossSource, File rCmd, File ossDll)
    {
        this.ossSource = ossSource;
        this.rCmd = rCmd;
        this.ossDll = ossDll;
        sourceFiles = new ArrayList();
    }

    /**
     * Adds a new source file
     * 
     * @param sourceFile
     *            the new source file.
     */
    public void addSourceFile(File sourceFile)
    {
        sourceFiles.add(sourceFile);
    }

    /**
     * Gets the source files.
     * 
     * @return an array of source files
     */
    public File[] getSourceFiles()
    {
        return (File[]) ((File[]) sourceFiles.toArray(new File[0]));
    }

    /**
     * Clears all of the source files.
     */
    public void clearSourceFiles()
    {
        sourceFiles.clear();
    }

    /**
     * Removes the given source file.
     * 
     * @param sourceFile
     *            the file to remove
     * @return true if removal successful, false if not
     */
    public boolean removeSourceFile(File sourceFile)
    {
        return sourceFiles.remove(sourceFile);
    }

    /**
     * Sets the source directory
     * 
     * @param sourceDir
     *            the new source directory.
     */
    public void setSourceDir(File sourceDir)
    {
        this.sourceDir = sourceDir;
    }

    /**
     * Gets the source directory
     * 
     * @return the source directory for source files
     */
    public File getSourceDir()
    {
        return sourceDir;
    }

    public Object[] runRoutine(String functionName, Object[] params) throws Exception
    {
        // create a temp directory
        File dir = File.createTempFile("StatRCmdClient", "dir");
        System.out.println(dir);
        dir.delete();
        dir.mkdir();

        // files for the script, inputs and outputs
        File scriptFile = new File(dir, "runRoutine.R");
        File paramsFile = new File(dir, "params.xml");
        File returnFile = new File(dir, "return.xml");
        File rOutFile = new File(dir, "runRoutine.Rout");
        File stdoutFile = new File(dir, "stdout.txt");
        File stderrFile = new File(dir, "stderr.txt");

        // serialize input parameters to statML xml file
        StatMLSerializer serializer = new StatMLSerializer();
        if (params.length > 0)
        {
            String[] names = new String[params.length];
            for (int i = 0; i < names.length; i++)
            {
                names[i] = null;
            }

            serializer.serialize(paramsFile, names, params);
        }

        // create the R script that will run the OSS routine
        PrintStream out = new PrintStream(new BufferedOutputStream(new FileOutputStream(scriptFile)));

        if (!sourceFiles.isEmpty())
        {
            // change the working dir
            if (sourceDir != null)
            {
                out.println("setwd(\"" + escapeSlashes(sourceDir) + "\")");
            }

            // add all user defined source files
            for (int i = 0, ii = sourceFiles.size(); i < ii; i++)
            {
                out.println("source(\"" + escapeSlashes((File) sourceFiles.get(i)) + "\");");
            }
        }

        // load in OSS routines
        out.println("setwd(\"" + escapeSlashes(dir) + "\")");
        out.println("source(\"" + ossSource.getName() + "\");");
        out.println("loadRBridgeDLL();");

        // call the OSS routine
        if (params.length > 0)
        {
            out.println("params <- loadStatML(file='" + escapeSlashes(paramsFile) + "');");
        }

        out.print("ret <- " + functionName + "(");
        for (int i = 0; i < params.length; i++)
        {
            if (i > 0)
            {
                out.print(", ");
            }
            out.print("params[[" + (i + 1) + "]]");
        }
        out.println(");");

        out.println("saveStatML(data=list(ret), file='" + escapeSlashes(returnFile) + "');");
        out.println("quit(save=\"no\", status=0, runLast=FALSE);");
        out.flush();
        out.close();

        if (ossDll != null)
        {
            copy(ossDll, dir);
        }
        copy(ossSource, dir);

        // run the script
        String[] args = new String[] { rCmd.toString(), "CMD", "BATCH", scriptFile.toString() };
        if (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1)
        {
            args = new String[] { rCmd.toString(), "BATCH", scriptFile.toString() };
        }
        Process p = Runtime.getRuntime().exec(args, null, dir);

        // retrieve the output
        new IOThread(p.getInputStream(), stdoutFile).start();
        new IOThread(p.getErrorStream(), stderrFile).start();
        p.waitFor();

        // read in the return parameters
        try
        {
            if (!returnFile.exists())
            {
                throw new FileNotFoundException(returnFile + " not found" + System.getProperty("line.separator")
                        + readFile(rOutFile));
            }

            Object[] returnStatML = serializer.deserialize(returnFile);

            return returnStatML;
        }
        finally
        {
            recursiveDelete(dir);
        }
    }

    private String readFile(File file) throws IOException
    {
        BufferedReader br = new BufferedReader(new FileReader(file));
        StringBuffer buf = new StringBuffer((int) file.length());
        try
        {
            char[] ch = new char[10240];
            int count = 0;
            while ((count = br.read(ch)) != -1)
            {
                buf.append(ch, 0, count);
            }
        }
        finally
        {
            br.close();
        }

        return buf.toString();
    }

    private void copy(File inFile, File outFile) throws IOException
    {
        if (outFile.isDirectory())
        {
            outFile = new File(outFile, inFile.getName());
        }

        BufferedInputStream in = new BufferedInputStream(new FileInputStream(inFile));
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
        byte[] buf = new byte[10240];
        int count = 0;
        while ((count = in.read(buf)) != -1)
        {
            out.write(buf, 0, count);
        }

        out.flush();
        out.close();
        in.close();
    }

    private String escapeSlashes(File file)
    {
        return file.toString().replaceAll("\\\\", "\\\\\\\\");
    }

    private void recursiveDelete(File file)
    {
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                recursiveDelete(files[i]);
            }
        }

        file.delete();
    }
}
