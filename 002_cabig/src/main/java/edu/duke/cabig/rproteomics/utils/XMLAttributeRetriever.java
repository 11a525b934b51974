/*
 * Command-line tool that prints every stored value of one named attribute. main parses the options
 * built by getOptions and opens an RProteomicsDatabase unless -test is given. It then sets the
 * quiet and test flags on a new retriever, calls retrieveXMLAttributes and closes the database. In
 * test mode no database object is created, so setTest must be called before retrieveXMLAttributes,
 * whose early return keeps the null db from being used.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.projectmobius.common.MobiusException;

public class XMLAttributeRetriever {

	private RProteomicsDatabase db;
	/**
	 * Because isQuiet is static, setQuiet on any instance changes the setting for every instance
	 * of this class, while isTest belongs to each instance.
	 */
	private static boolean isQuiet = false;
	private boolean isTest = false;


	/**
	 * Create a retriever.
	 * @param db the database
	 */
	public XMLAttributeRetriever(RProteomicsDatabase db) {
		this.db = db;
	}

	/**
	 * Retrieve and print the values of the given attribute
	 * @param attribute the attribute to query
	 * @throws MobiusException
	 */
	public void retrieveXMLAttributes(String attribute) throws MobiusException {
		
		if(!isQuiet) {
			System.out.println("Inside: retrieveXMLAttributes");
		}
	
		// retrieve attribute list
		if (isTest) return;
		// This line is reached only outside test mode. Each returned value is printed on its own
		// line, and an empty array prints nothing after the status line.
		String[] attributeList = db.getAttributeValues(attribute);
	
		if(!isQuiet) System.out.println("Back Inside: retrieveXMLAttributes and returning String:");
		
		// The found values are printed here whether or not quiet is set.
		for (int i=0;i<attributeList.length;i++) {
			System.out.println("Found: "+attributeList[i]+" in list");
		}
	}

	/**
	 * Set whether to print usual output.
	 * @param isQuiet
	 */
	public void setQuiet(boolean isQuiet) {
		// This writes the static field through this, so the last call wins for all instances.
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
	      
	    // OptionBuilder keeps its settings in static state until create() builds the option and
	    // resets the builder, so each block's calls must end with create before the next block
	    // begins. Options given hasArg take a value, while quiet and test take none and act as
	    // flags.
	    OptionBuilder.withArgName("attribute");
	    OptionBuilder.hasArg();
	    // The option is required, so parsing args without -attribute throws a ParseException and
	    // main prints usage and exits.
	    OptionBuilder.isRequired(true);
	    OptionBuilder.withDescription("the attribute to query");
	    Option attribute = OptionBuilder.create("attribute");
	    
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
	    options.addOption(attribute);
	    options.addOption(quiet);
	    options.addOption(test);
	    options.addOption(collection);
	    options.addOption(hostName);
	    
	    return options;
	}
	
	public static void main(String[] args) throws MobiusException {
	    Options options = getOptions();
	    CommandLine cmd = null;

	    try {
	      // A missing required option or an unrecognized one raises a ParseException that the
	      // catch below handles.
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
		// db stays null in test mode. Every later db call in main is guarded by !isTest, and
		// retrieveXMLAttributes returns before its only db call.
		RProteomicsDatabase db = null;
		if (!isTest) {
			// collection and hostName are optional, so either is passed as null when absent.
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
		
		XMLAttributeRetriever xmlsubmitter = new XMLAttributeRetriever(db);
		// Both flags must be set before the retrieve call, since it reads them.
		xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
		xmlsubmitter.setTest(isTest);
		
		xmlsubmitter.retrieveXMLAttributes(cmd.getOptionValue("attribute"));
		
		// close db connection
		try {
			if (!isTest) db.close();
		} catch(Exception e) {
			System.out.println("Error closing connection to database: "+e.getMessage());
			System.exit(-1);
		}
	}
	
}
