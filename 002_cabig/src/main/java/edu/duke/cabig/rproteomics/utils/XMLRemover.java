/*
 * Command-line tool that deletes the record whose lsid element text equals a given value.
 * removeXML builds an XPath from the datatype's root path and queries the database with it. It
 * then rebuilds an LSID from the first matching document and deletes that record. main parses the
 * options, opens an RProteomicsDatabase unless -test is given, sets the flags, calls removeXML and
 * closes the database. In test mode removeXML stops after printing the XPath and before any
 * database call, which is why main can pass a null database.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.MalformedLSIDException;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabaseException;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.projectmobius.common.MobiusException;

public class XMLRemover {

	private RProteomicsDatabase db;
	/**
	 * Because isQuiet is static, setQuiet on any instance changes it for every instance, while
	 * isTest is per instance.
	 */
	private static boolean isQuiet = false;
	private boolean isTest = false;


	/**
	 * Create a remover.
	 * @param db the database
	 */
	public XMLRemover(RProteomicsDatabase db) {
		this.db = db;
	}

	/**
	 * Remove the xml specified by the lsid
	 * @param datatype the data type to query
	 * @param inlsid the lsid to remove the xml for
	 * @throws MalformedLSIDException
	 */
	public void removeXML(String datatype, String inlsid) throws MalformedLSIDException {

		if (!isQuiet) System.out.println("Building xpath for datatype: "+datatype);
		
		String xpath=null;
		
		// For example, if getXpathRoot returns R for the datatype, an inlsid of abc yields
		// R/lsid[text()='abc']. The value is inserted as given, so matching is exact text
		// equality.
		xpath = RProteomicsDatabase.getXpathRoot(datatype)+"/lsid[text()=\'"+inlsid+"\']";
		if (!isQuiet) System.out.println("Built xpath query: "+xpath);
		if (isTest) return;
		
		String fndlsid=null;
		String[] xmls=null;

		try {
			if(!isQuiet) System.out.println("Querying db for lsids...");
			// A MobiusException from the query prints its stack trace and an error line, then
			// returns without attempting a delete.
			xmls = db.query(datatype,xpath);
		}
		catch(MobiusException e) {
			e.printStackTrace();
			System.out.println("Error querying db for lsid: "+inlsid);
			return;
		}
		
		// a failed query leaves xmls null
		if(xmls == null || xmls.length==0) {
			if (!isQuiet) System.out.println("No rec found for lsid: "+inlsid);
		} else {
			// notfnd becomes false only after delete returns normally. A failed delete therefore
			// also prints the not-found message below when not quiet.
			boolean notfnd=true;
			LSID lsid=null;

			
			// Only xmls[0] is used, so if the query returns two documents, only the first one's
			// record is deleted. The LSID is read back from the document text rather than taken
			// from inlsid.
			lsid = new LSID(RProteomicsDatabase.getLSIDString(xmls[0]));
			
			try {
				if (!isQuiet) System.out.println("Deleting lsid: "+lsid);
		   		  // Both exception types are caught and reported. removeXML then returns normally,
		   		  // so main still reaches the close step.
		   		  db.delete(lsid);
		   		  notfnd=false;
		   		  if (!isQuiet) System.out.println("Successfully deleted xml...");
		  	} catch(RProteomicsDatabaseException e) {
		  		e.printStackTrace();
		  		if (!isQuiet) System.out.println("Error deleting xml for lsid: "+inlsid);
		  	} catch(MobiusException e) {
				e.printStackTrace();
				if (!isQuiet) System.out.println("Error deleting xml for lsid: "+inlsid);
			}
	
	
			if(notfnd) {
				if (!isQuiet) System.out.println("No rec found for lsid: "+inlsid);
			}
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
	    // option and resets the builder.
	    OptionBuilder.withArgName("datatype");
	    OptionBuilder.hasArg();
	    // datatype and lsid are both required, so omitting either causes a ParseException, a usage
	    // message and exit.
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
	
	public static void main(String[] args) throws MalformedLSIDException {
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

		XMLRemover xmlsubmitter = new XMLRemover(db);
		xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
		xmlsubmitter.setTest(isTest);
		
		// No test guard is needed here, because removeXML returns before any db call when test is
		// set.
		xmlsubmitter.removeXML(cmd.getOptionValue("datatype"),cmd.getOptionValue("lsid"));
		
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
