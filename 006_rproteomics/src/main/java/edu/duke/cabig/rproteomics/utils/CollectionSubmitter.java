/*
 * Command-line tool that creates one named collection in an RProteomicsDatabase. main parses the
 * options from getOptions, opens the database, calls addCollection with the -collection value,
 * then closes the connection; an error in any of these steps prints a message and exits with
 * status -1. With -test no database object is built and every database call is skipped, so only
 * status messages print. The static isQuiet flag is shared by main and every instance.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.projectmobius.common.MobiusException;

/**
 * Adds a database collection
 */
public class CollectionSubmitter {
  private RProteomicsDatabase db;
  /**
   * Static, so setQuiet on any instance changes it for the whole class, including the checks made
   * in main.
   */
  private static boolean isQuiet = false;
  private boolean isTest = false;
  
  public CollectionSubmitter(RProteomicsDatabase db) {
    this.db = db;
  }
  
  
  public void setQuiet(boolean isQuiet) {
    this.isQuiet = isQuiet;
  }
  
  public void setTest(boolean isTest) {
    this.isTest = isTest;
  }

	/**
	 * Each OptionBuilder call sets state on the shared static builder, and create() builds the
	 * option and resets that state, so each option's calls must finish with create before the next
	 * option starts; quiet and test never call hasArg, so they are plain flags.
	 */
	public static Options getOptions() {
	  // create the option
		OptionBuilder.withArgName("quiet");
		OptionBuilder.isRequired(false);
    OptionBuilder.withDescription("don't print out status messages");
    Option quiet = OptionBuilder.create("quiet");
    
    OptionBuilder.withArgName("test");
    OptionBuilder.isRequired(false);
    OptionBuilder.withDescription("don't actually insert documents");
    Option test = OptionBuilder.create("test");
    
    // db collection
    OptionBuilder.withArgName( "collection" );
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(false);
    OptionBuilder.withDescription("database collection name");
    Option collection = OptionBuilder.create("collection");
    
    // db host
    OptionBuilder.withArgName( "hostName" );
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(false);
    OptionBuilder.withDescription("database host name");
    Option hostName = OptionBuilder.create("hostName");

	  // create Options object
	  Options options = new Options();
	  options.addOption(quiet);
    options.addOption(test);
    options.addOption(collection);
	  options.addOption(hostName);
	  
	  return options;
	}
  

  
  /**
   * @param args the command line arguments
   */
	public static void main(String[] args) {
	  // With no arguments at all, the tool falls back to the collection RProteomicsDatabaseTest on
	  // localhost.
	  if (args.length == 0) args = new String[] { "-collection","RProteomicsDatabaseTest","-hostName","localhost", 
	                        };
    
    Options options = getOptions();
    
	  CommandLineParser parser = new BasicParser();
	  CommandLine cmd = null;
	  
	  try {
	    // parse the command line arguments
	    cmd = parser.parse( options, args );
	  } catch( ParseException exp ) {
      System.out.println("Error parsing arguments: "+exp.getMessage());
      HelpFormatter formatter = new HelpFormatter();
      formatter.printHelp( "DatabaseLoader", options);
	    System.exit(-1);
	    return;
	  }
    
    // open database
    boolean isTest = cmd.hasOption("test");
    isQuiet = cmd.hasOption("quiet");
    RProteomicsDatabase db = null;
    // An absent -collection or -hostName gives null from getOptionValue, which is passed on as is;
    // in test mode db stays null, and every later use of it is guarded by !isTest.
    if(!isTest) db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
	  
    try {
      if(!isQuiet) System.out.println("Opening DB...");
      if(!isTest) db.open();
    } catch(Exception e) {
      System.out.println("Error connecting to database: "+e.getMessage());
      System.exit(-1);
    }
    
    // create collection
    if(!isTest) {
      try {
        if(!isQuiet) System.out.println("Creating Collection: " + cmd.getOptionValue("collection"));
        // The same -collection value names both the collection the connection was built with and
        // the collection to add.
        db.addCollection(cmd.getOptionValue("collection"));
        if(!isQuiet) System.out.println("Collection Created...");
      } catch(MobiusException e) {
        System.out.println("Error creating a collection: "+e.getMessage());
        System.exit(-1);
      }
    }
		
		CollectionSubmitter creater = new CollectionSubmitter(db);
    creater.setQuiet(cmd.hasOption("quiet"));
    creater.setTest(isTest);

    try {
      // close db
      if(!isTest) db.close();
    } catch(Exception e) {
      System.out.println("Error closing connection to database: "+e.getMessage());
      System.exit(-1);
    }
	}
}
