package edu.duke.cabig.rproteomics.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;

/**
 * Local utilities class for TranslateXML.
 */

public class TranslationUtilities
{
    /*** Error bit. true if an error occurs during data translation. Shared by all instances, so
     * the flag a parser sets reaches the command line that started it.*/
	private static boolean errorFlag = false;

	public TranslationUtilities() {}
	
	/** Creates the option handler to process the command line arguments*/
	public static Options getOptions()
	{
		// OptionBuilder keeps static state that applies to the next create call. Each option's
		// withArgName, hasArg and so on must stay together just before its own create.
		Option infile, outfile, informat, outformat, quiet;
		Options options;

		OptionBuilder.withArgName( "infile" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired( true );
		OptionBuilder.withDescription( "the input file or csv/statml directory" );
		infile = OptionBuilder.create( "infile" );

		OptionBuilder.withArgName( "outfile" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired( true );
		OptionBuilder.withDescription( "the output file or csv/statml directory" );
		outfile = OptionBuilder.create( "outfile" );

		OptionBuilder.withArgName( "informat" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired( true );
		OptionBuilder.withDescription( "the input format (mzxml, statml, csv, scanfeatures)" );
		informat = OptionBuilder.create( "informat" );

		OptionBuilder.withArgName( "outformat" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired( true );
		OptionBuilder.withDescription(
		    "the output format (mzxml, statml, csv, scanfeatures)" );
		outformat = OptionBuilder.create( "outformat" );

		// Without hasArg, quiet is a flag that takes no value.
		OptionBuilder.withArgName( "quiet" );
		OptionBuilder.isRequired( false );
		OptionBuilder.withDescription( "whether to print informational statements" );
		quiet = OptionBuilder.create( "quiet" );

		options = new Options();

		options.addOption( infile );
		options.addOption( outfile );
		options.addOption( informat );
		options.addOption( outformat );
		options.addOption( quiet );

		return options;
	}
	
	/** Reads in a file to a character buffer*/
	public StringBuffer readFile( File inFile )
	{
	    // Never throws on a read error. It prints a message, sets the error flag and returns
	    // whatever was read, possibly empty.
	    StringBuffer charBuffer = new StringBuffer();
	    BufferedReader in = null;
		try 
		{
			FileReader fstream = new FileReader(inFile);
			in = new BufferedReader(fstream);
        	char[] buf = new char[10 * 1024];
        	int count = 0;
        	while ((count = in.read(buf)) != -1) 
        	{
        	    charBuffer.append( buf, 0, count );
        	}
			in.close();
			return charBuffer;
		} 
		catch (Exception e)
		{
		    System.err.println("File input error");
		    setErrorFlag( true );
		}
		finally
		{
		    if (in != null)
		    {
		        try { in.close(); } catch (IOException e) {}
		    }
		}
		return charBuffer;
	}
	
	/** Prints string to stdout (System.out) */
	public void printToConsole( String xml ) throws RemoteException
	{
    	System.out.println( xml );
	}
	
	/** Writes string to file literally specified by outputFile*/
	public void writeToFile( String inString, String outputFile ) throws RemoteException
	{
	    writeToFile( inString, "", outputFile );
	}
	
	/** Writes string to file specified by concatenation of outputFileDir and outputFile*/
	public void writeToFile( String inString, String outputFileDir, String outputFile ) 
					throws RemoteException
    {
        // The two parts are joined as plain strings, so the directory needs its own trailing
        // separator, e.g. "out/" + "a.xml". The two-argument overload passes "", so outputFile is
        // used as is.
        String outFile = outputFileDir + outputFile;

        FileWriter out;
        try 
        {
        	out = new FileWriter(outFile);
            out.flush();
            try 
            { 
                out.write( inString ); 
            } 
            catch(Exception e)
            {
                e.printStackTrace();
                // Errors are reported through the error flag rather than thrown. A failed write
                // still reaches close.
                setErrorFlag( true );
            }
            out.close();
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
            // Covers failures to open or close the file.
            setErrorFlag( true );
        }
    }
	
	/** Writes string to file specified by File object*/
	public void writeToFile( String inString, File outputFile ) throws RemoteException
    {
        FileWriter out;
        try 
        {
        	out = new FileWriter(outputFile);
            out.flush();
            try 
            { 
                out.write( inString );
            } 
            catch(Exception e)
            {
                e.printStackTrace();
                setErrorFlag( true );
            }
            out.close();
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
            setErrorFlag( true );
        }
    }
	
	/** sets errorFlag to input parameter and returns it */
	public boolean setErrorFlag( boolean setFlag )
	{
		errorFlag = setFlag;
		// Returns the value it was given, not the previous flag.
		return setFlag;
	}
	
	/** returns flag for errors in translation. true == an error occurred.*/
	public boolean getErrorFlag()
	{
		return errorFlag;
	}
	
	/**
     * Sorts the input File array by path name and returns the result.
     * 
     * @param files array of File objects to sort.
     * @return sorted array of Files.
     */
    public File[] sortFiles( File[] files )
    {
        // File.compareTo orders by abstract path name, with platform-dependent case sensitivity.
        // The result is a new array and the input is left unchanged. An empty input returns an
        // empty array.
        ArrayList list = new ArrayList(files.length);

        for(int i = 0; i < files.length; i++)
        {
            list.add(files[i]);
        }

        Collections.sort(list);

        return (File[])list.toArray(new File[0]);
    }
}
