/*
 * Command-line tool that looks up the scan-features attribute XML for one LSID and prints it. main
 * parses the options from getOptions and opens an RProteomicsDatabase unless -test is given. It
 * then sets the quiet and test flags, calls unloadXMLAttributes and closes the database. Only the
 * datatype value scanfeatures leads to a lookup, and any other value prints at most the status
 * lines. In test mode the database stays null, and unloadXMLAttributes skips both the lookup and
 * the printing of its result.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.MalformedLSIDException;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabaseException;

import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.projectmobius.common.MobiusException;

public class XMLAttributeUnLoader {

	private RProteomicsDatabase db;
	/**
	 * Because isQuiet is static, setQuiet on any instance affects all instances, while isTest is
	 * kept per instance.
	 */
	private static boolean isQuiet = false;
	private boolean isTest = false;


	/**
	 * Create an unloader.
	 * @param db the database
	 */
	public XMLAttributeUnLoader(RProteomicsDatabase db) {
		this.db = db;
	}

	/**
	 * Retrieve the xml attributes specified by the lsid
	 * @param datatype the data type to query
	 * @param inlsid the lsid to retrieve the attributes for
	 * @param xmlfile the xml file name shown in the status output
	 * @throws MobiusException
	 * @throws RProteomicsDatabaseException
	 * @throws IOException
	 * @throws JAXBException
	 * @throws MalformedLSIDException
	 */
	public void unloadXMLAttributes(String datatype, String inlsid, String xmlfile) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException,MalformedLSIDException {
	
		if(!isQuiet) {
			System.out.println("Inside: unloadXMLAttributes");
		}
		
		boolean marshalflg=false;
	
		if(!isQuiet) System.out.println("Creating Class Object for: "+xmlfile);
	
		Class cl = null;
		// The comparison is exact and case-sensitive, so -datatype scanFeatures does not match and
		// produces no lookup and no XML output.
		if(datatype.equals("scanfeatures")) {
			if(!isQuiet) System.out.println("Inside: datatype.equals('scanFeatures')'");
			// In test mode the LSID is never built and no query runs, which leaves attributeXML
			// null.
			String attributeXML = isTest ? null : db.getScanFeaturesAttributes(new LSID(inlsid));
			
		// This status line is gated by quiet, while the XML printed below is gated only by test
		// mode.
		if(!isQuiet) System.out.println("Back Inside: unloadXMLAttributes and returning String:");
		// The XML is the result and is printed even in quiet mode.
		if(!isTest) System.out.println(attributeXML);
		
		
			
		}
	}

	/**
	 * Set whether to print usual output.
	 * @param isQuiet
	 */
	public void setQuiet(boolean isQuiet) {
		this.isQuiet = isQuiet;
	}

	/**
	 * Set whether to run in test mode.
	 * @param isTest
	 */
	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}

	/**
	 * Get command line options.
	 * @return the options
	 */
	public static Options getOptions() {
	      
	    // Each block configures the static OptionBuilder and ends with create, which builds the
	    // option and resets the builder for the next block.
	    OptionBuilder.withArgName("datatype");
	    OptionBuilder.hasArg();
	    // Both datatype and lsid are required, so leaving either out causes a ParseException, a
	    // usage message and exit.
	    OptionBuilder.isRequired(true);
	    OptionBuilder.withDescription("the data type to query");
	    Option datatype = OptionBuilder.create("datatype");
	    
	    OptionBuilder.withArgName("lsid");
	    OptionBuilder.hasArg();
	    OptionBuilder.isRequired(true);
	    OptionBuilder.withDescription("the lsid to query");
	    Option lsid = OptionBuilder.create("lsid");
	    
	    
	    OptionBuilder.withArgName("quiet");
	    OptionBuilder.isRequired(false);
	    OptionBuilder.withDescription("don't print out status messages");
	    Option quiet = OptionBuilder.create("quiet");
	    
	    OptionBuilder.withArgName("test");
	    OptionBuilder.isRequired(false);
	    OptionBuilder.withDescription("don't actually insert documents");
	    Option test = OptionBuilder.create("test");
	    
		OptionBuilder.withArgName("collection");
	    OptionBuilder.hasArg();
	    OptionBuilder.isRequired(false);
	    OptionBuilder.withDescription("database collection name");
	    Option collection = OptionBuilder.create("collection");
	    
	    OptionBuilder.withArgName("hostName");
	    OptionBuilder.hasArg();
	    OptionBuilder.isRequired(false);
	    OptionBuilder.withDescription("database host name");
	    Option hostName = OptionBuilder.create("hostName");

	    Options options = new Options();
	    options.addOption(datatype);
	    options.addOption(lsid);
	    options.addOption(quiet);
	    options.addOption(test);
	    options.addOption(collection);
	    options.addOption(hostName);
	    
	    return options;
	}
	
	/**
	 * Exceptions thrown by unloadXMLAttributes are not caught in main. They propagate out and skip
	 * the close step below.
	 */
	public static void main(String[] args) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException, MalformedLSIDException {
	    Options options = getOptions();
	    CommandLine cmd = null;

	    try {
	      cmd = new BasicParser().parse(options,args);
	    } catch (ParseException e) {
	      System.out.println("Error parsing arguments: "+e.getMessage());
	      HelpFormatter formatter = new HelpFormatter();
	      formatter.printHelp("XMLSubmitter",options);
	      System.exit(-1);
	      return;
	    }

	    // check for test mode
		boolean isTest = cmd.hasOption("test");
		// db stays null in test mode, and each db call in main is guarded by !isTest.
		RProteomicsDatabase db = null;
		if (!isTest) {
			db = new RProteomicsDatabase(cmd.getOptionValue("collection"),cmd.getOptionValue("hostName"));
		}

		//open database
		try {
			if(!cmd.hasOption("quiet")) System.out.println("Opening DB...");
			if (!isTest) db.open();
		} catch(Exception e) {
			System.out.println("Error connecting to database: "+e.getMessage());
			System.exit(-1);
		}

		XMLAttributeUnLoader xmlsubmitter = new XMLAttributeUnLoader(db);
		xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
		// The flags must be set before unloadXMLAttributes runs, because it reads both.
		xmlsubmitter.setTest(isTest);
		
		xmlsubmitter.unloadXMLAttributes(cmd.getOptionValue("datatype"),cmd.getOptionValue("lsid"),cmd.getOptionValue("xmlfile"));
		
		// close db connection
		try {
			// This runs only outside test mode, where db was created and opened above.
			if (!isTest) db.close();
		} catch(Exception e) {
			System.out.println("Error closing connection to database: "+e.getMessage());
			System.exit(-1);
		}
	}
}
