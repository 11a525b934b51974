/*
 * Runs a Java statistics routine through StatML files inside the same JVM. The object-array
 * runRoutine writes the parameters to a temporary params.xml, then calls main with command-line
 * style arguments. main parses those arguments and calls the file-based runRoutine, which
 * deserializes the parameters, invokes StatServiceImpl, and writes return.xml. Control then
 * returns to the first method, which reads return.xml and removes the temporary files.
 */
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

public class StatJavaCmdClient implements StatClient {

	public Object[] runRoutine(String functionName, Object[] params) throws Exception {
		
		// The temporary file is created only to reserve a unique name. It is deleted and recreated
		// as a directory to hold the two StatML files.
		File dir = File.createTempFile( "StatJavaCmdClient", "dir" );
		dir.delete();
		dir.mkdir();
		
		File paramsFile = new File( dir, "params.xml" );
		File returnFile = new File( dir, "return.xml" );

		try {
		StatMLSerializer serializer = new StatMLSerializer();
		serializer.serialize( paramsFile, (String[]) null, params );
		
		// The arguments are built so that all three required options are present, so the
		// parse-error branch in main, which exits the JVM, is not reached from here.
		main( new String[] { 
				"-functionName", functionName, 
				"-paramsFile", paramsFile.toString(), 
				"-returnFile", returnFile.toString()
				} );
		
		Object[] ret = serializer.deserialize( returnFile );
		
		return ret;
		} finally {
			paramsFile.delete();
			returnFile.delete();
			dir.delete();
		}
	}

	//this takes a statml file as input and outputs the results to another statml file
	public void runRoutine( String functionName, File paramsFile, File returnFile ) throws Exception {
		StatMLSerializer serializer = new StatMLSerializer();
		// A deserialization failure here means no return file is written, and the exception
		// propagates.
		Object[] params = serializer.deserialize( paramsFile );
		StatServiceImpl service = new StatServiceImpl();
		Object[] ret = service.runRoutine( functionName, params );
		// The one-element name array combined with StatServiceImpl's one-element result means the
		// single return value is written with a null name.
		serializer.serialize( returnFile, new String[1], ret );
	}

	
	/**
	 * OptionBuilder keeps static state between calls, so each group of with/has/is calls must
	 * finish with create before the next option is configured.
	 */
	public static Options getOptions() {
		OptionBuilder.withArgName( "functionName" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired( true );
		OptionBuilder.withDescription("the fully qualified function name with class name");
		Option functionName = OptionBuilder.create( "functionName" );

		OptionBuilder.withArgName( "paramsFile" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired( true );
		OptionBuilder.withDescription("the input StatML file for the parameters");
		Option paramsFile = OptionBuilder.create( "paramsFile" );
		
		OptionBuilder.withArgName( "returnFile" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired( true );
		OptionBuilder.withDescription("the output StatML file for the output of the function");
		Option returnFile = OptionBuilder.create( "returnFile" );

		Options options = new Options();
		options.addOption( functionName );
		options.addOption( paramsFile );
		options.addOption( returnFile );
		
		return options;
	}
	
    public static void main(String[] args) throws Exception {
    	Options options = getOptions();
    	
    	CommandLine cmd = null;
        try
        {
            cmd = (new BasicParser()).parse( options, args );
        }
        catch (ParseException e)
        {
            System.out.println( "Error parsing arguments: " + e.getMessage() );
    		HelpFormatter formatter = new HelpFormatter();
        	formatter.printHelp( "StatJavaCmdClient", options );
        	// Exits with status -1 after printing usage, so a call from runRoutine with bad
        	// arguments would end the whole process.
        	System.exit(-1);
            return;
        }

        StatJavaCmdClient client = new StatJavaCmdClient();
        client.runRoutine( cmd.getOptionValue( "functionName" ), new File( cmd.getOptionValue( "paramsFile" ) ), new File( cmd.getOptionValue( "returnFile" ) ) );
        
    }
	
}
