/*
 * Command-line entry for converting a data file from one format accepted by the translation
 * service to another. It parses the required infile, outfile, informat and outformat options,
 * rejects unknown or identical formats, reads the input, calls translate, and then prints the
 * result and writes it to outfile. Errors are tracked through TranslationUtilities' shared error
 * flag, and the process exits with -1 on error and 0 otherwise.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.services.impl.RProteomicsTranslationServiceImpl;

import java.io.File;
import java.io.IOException;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Local controller class for format translation of XML data.
 * <p>
 * Wrapper class for execution of all xml data tranformation methods.
 */

public class TranslateXML
{ 
    public static void main( String[] args ) throws IOException
    {
        String xmlStr = null; 
        RProteomicsTranslationServiceImpl test = new RProteomicsTranslationServiceImpl();
        TranslationUtilities tUtil = new TranslationUtilities();
        Options options = TranslationUtilities.getOptions();      
        CommandLine cmd = null;
        // A missing required option is reported as a ParseException, so the four getOptionValue
        // calls below get values.
        try { cmd = (new BasicParser()).parse( options, args); }
        catch (ParseException e) 
        { 
            System.out.println( "Error parsing arguments: " + e.getMessage() );  
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp( "TranslateXML", options );
            tUtil.setErrorFlag( true );
            System.exit( -1 );
            // The return is never reached after System.exit, but it tells the compiler that cmd is
            // assigned below.
            return;
        }
        File inFile = new File( cmd.getOptionValue( "infile" ) );
        new File( cmd.getOptionValue( "outfile" ) );
        String outputFile = cmd.getOptionValue("outfile");
        // Both formats are lowercased, so "MzXML" and "mzxml" pass the same validity check and
        // count as equal below.
        String inFormat = cmd.getOptionValue( "informat" ).toLowerCase();
        String outFormat = cmd.getOptionValue( "outformat" ).toLowerCase();

        if( !RProteomicsTranslationServiceImpl.validTranslationFormat( inFormat )
            || !RProteomicsTranslationServiceImpl.validTranslationFormat( outFormat ) )
        {
            System.out.println( "Error: invalid input or output format" );
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp( "TranslateXML", options );
            tUtil.setErrorFlag( true );
            System.exit( -1 );
            return;
        }
        
        if ( inFormat.equals(outFormat) )
        {
            System.out.println( "Error: input format and output format are the same" );
		    HelpFormatter formatter = new HelpFormatter();
		    formatter.printHelp( "TranslateXML", options );
		    tUtil.setErrorFlag( true );
		    System.exit( -1 );
		    return;
        }          
        
        try {
            xmlStr = tUtil.readFile(inFile).toString();
            // an unread input leaves the output file as it is
            if ( tUtil.getErrorFlag() )
                return;
            xmlStr = test.translate( xmlStr, inFormat, outFormat );
            // the service answers null or "Error" when the translation fails
            if ( xmlStr == null || xmlStr.equals( "Error" ) )
                tUtil.setErrorFlag( true );
            tUtil.printToConsole( xmlStr );
            tUtil.writeToFile( xmlStr, outputFile );
        } catch (Exception e) {
            e.printStackTrace();
            // System.exit here ends the process before the finally block, so no summary line is
            // printed.
            System.exit(-1);
            return;
        } finally {
            if (!tUtil.getErrorFlag()) 
            {
                System.out.println("\nJob completed without errors.");
            }	
            else 
            {
                System.out.println("\nJob completed with errors!");
            }
            // Exit code -1 when any step set the error flag, 0 otherwise.
            System.exit( tUtil.getErrorFlag() ? -1 : 0 );
        }
    }
}
