package edu.duke.cabig.javar.services;

import edu.duke.cabig.javar.io.StatMLSerializer;

import java.io.File;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * A simple Java "service" that runs a function by way of a command line tool.
 */

public class StatJavaCmdClient implements StatClient
{

    /*
     * (non-Javadoc)
     * 
     * @see edu.duke.cabig.javar.services.StatClient#runRoutine(java.lang.String, java.lang.Object[])
     */
    public Object[] runRoutine(String functionName, Object[] params) throws Exception
    {
        // create a temp directory
        File dir = File.createTempFile("StatJavaCmdClient", "dir");
        dir.delete();
        dir.mkdir();

        // files for the inputs and outputs
        File paramsFile = new File(dir, "params.xml");
        File returnFile = new File(dir, "return.xml");
        try
        {

        // serialize input parameters to statML xml file
        StatMLSerializer serializer = new StatMLSerializer();
        serializer.serialize(paramsFile, (String[]) null, params);

        // parse statML xml serialization and run routine
        main(new String[] { "-functionName", functionName, "-paramsFile", paramsFile.toString(), "-returnFile",
                returnFile.toString() });

        // read in the return parameters
        Object[] ret = serializer.deserialize(returnFile);
        return ret;
        }
        finally
        {
            // cleanup
            paramsFile.delete();
            returnFile.delete();
            dir.delete();
        }
    }

    /**
     * Runs the given routine with the given parames. No namespace is defined.
     * 
     * @param functionName
     *            the name of the function to run
     * @param paramsFile
     *            a StatML xml file that defines function parameters
     * @param returnFile
     *            a StatML xml file the function results are written to
     * @throws Exception
     */
    public void runRoutine(String functionName, File paramsFile, File returnFile) throws Exception
    {
        // read in params file and deserialize to Object[]
        StatMLSerializer serializer = new StatMLSerializer();
        Object[] params = serializer.deserialize(paramsFile);

        StatServiceImpl service = new StatServiceImpl();
        Object[] ret = service.runRoutine(functionName, params);
        serializer.serialize(returnFile, new String[] { null }, ret);
    }

    public static Options getOptions()
    {
        // create the options
        OptionBuilder.withArgName("functionName");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired(true);
        OptionBuilder.withDescription("the fully qualified function name with class name");
        Option functionName = OptionBuilder.create("functionName");

        OptionBuilder.withArgName("paramsFile");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired(true);
        OptionBuilder.withDescription("the input StatML file for the parameters");
        Option paramsFile = OptionBuilder.create("paramsFile");

        OptionBuilder.withArgName("returnFile");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired(true);
        OptionBuilder.withDescription("the output StatML file for the output of the function");
        Option returnFile = OptionBuilder.create("returnFile");

        // collect the options
        Options options = new Options();
        options.addOption(functionName);
        options.addOption(paramsFile);
        options.addOption(returnFile);

        return options;
    }

    public static void main(String[] args) throws Exception
    {
        // get the options
        Options options = getOptions();

        CommandLine cmd = null;
        try
        {
            // parse the command line arguments
            cmd = (new BasicParser()).parse(options, args);
        }
        catch (ParseException e)
        {
            // oops, something went wrong
            System.out.println("Error parsing arguments: " + e.getMessage());

            // automatically generate the help statement
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("StatJavaCmdClient", options);
            System.exit(-1);
            return;
        }

        StatJavaCmdClient client = new StatJavaCmdClient();
        client.runRoutine(cmd.getOptionValue("functionName"), new File(cmd.getOptionValue("paramsFile")), new File(cmd
                .getOptionValue("returnFile")));
    }
}
