/*
 * Command-line tool that duplicates a stored record by resolving an LSID to its object and
 * inserting that object again, then printing the LSID returned by the insert. main parses the
 * options, opens an RProteomicsDatabase unless -test is given, sets the flags, calls copyXML and
 * closes the database. In test mode no database is created and main skips copyXML entirely, so
 * only option parsing and status output happen.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class XMLCopier {

	private RProteomicsDatabase db;
	/**
	 * Because isQuiet is static, setting it on any instance sets it for all instances.
	 */
	private static boolean isQuiet = false;
	private boolean isTest = false;


	/**
	 * Create a copier.
	 * @param db the database
	 */
	public XMLCopier(RProteomicsDatabase db) {
		this.db = db;
	}

	/**
	 * Copy the xml specified by the lsid into a new record
	 * @param inlsid the lsid to copy the xml for
	 * @throws Exception 
	 */
	public void copyXML(String inlsid) throws Exception {
			
		if (!isQuiet) System.out.println("Inside: datatype.equals('scanFeatures')'");

		// A null result from resolveLSID counts as no record. That message is printed even in
		// quiet mode, and nothing is inserted.
		Object xmlobj = db.resolveLSID(new LSID(inlsid));
		if(xmlobj == null) {
			System.out.println("No rec found for lsid: "+inlsid);			
		} else {
			if(!isQuiet) System.out.println("Inserting xmlobj: "+xmlobj.toString());
	
			// Inserting the resolved object is what makes the copy. The LSID returned here is the
			// identifier printed for the new record.
			LSID lsid = db.insert(xmlobj);
	
			if(!isQuiet) System.out.println("Inserted LSID: "+lsid);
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
	      
	    OptionBuilder.withArgName("lsid");
	    OptionBuilder.hasArg();
	    // Because lsid is required, running without -lsid fails parsing, prints usage and exits.
	    OptionBuilder.isRequired(true);
	    OptionBuilder.withDescription("the lsid to copy");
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
	    options.addOption(lsid);
	    options.addOption(quiet);
	    options.addOption(test);
	    options.addOption(collection);
	    options.addOption(hostName);
	    
	    return options;
	}
	
	/**
	 * Exceptions from copyXML are not caught and leave main, which skips the close step below.
	 */
	public static void main(String[] args) throws Exception {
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
		// db stays null in test mode, and every use of it in main is guarded by !isTest.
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

		XMLCopier xmlsubmitter = new XMLCopier(db);
		xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
		xmlsubmitter.setTest(isTest);
		
		// copyXML has no test check of its own, so this guard is what keeps it away from the null
		// db.
		if (!isTest) xmlsubmitter.copyXML(cmd.getOptionValue("lsid"));
		
		// close db connection
		try {
			// This runs only outside test mode, after a successful open.
			if (!isTest) db.close();
		} catch(Exception e) {
			System.out.println("Error closing connection to database: "+e.getMessage());
			System.exit(-1);
		}
	}
}
