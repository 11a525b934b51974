/*
 * Command-line tool that adds every .xsd file in one directory to an RProteomicsDatabase as a
 * schema. main parses options, opens the database, hands the -schemadir directory to loadSchema,
 * then closes the connection and exits with -1 if loading failed. loadSchema walks the file names
 * and calls addSchema for each, stopping at the first error and recording it in the failed field
 * that main reads afterward. -test skips all database calls and -quiet hides progress messages;
 * the quiet flag is static and shared by every instance.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Adds all XML schemas in an XSD directory to the database
 */
public class SchemaSubmitter {
  private RProteomicsDatabase db;
  private static boolean isQuiet = false;
  private boolean isTest = false;
  /**
   * Set only by loadSchema when a schema throws; main checks it after closing the database to
   * choose the exit status.
   */
  private boolean failed = false;
  
  public SchemaSubmitter(RProteomicsDatabase db) {
    this.db = db;
  }
  
  
  public void setQuiet(boolean isQuiet) {
    this.isQuiet = isQuiet;
  }
  
  public void setTest(boolean isTest) {
    this.isTest = isTest;
  }
  
  /**
   * Reads thru all the xsd files and loads them into the database.
   * @param schemadir
   */
  public void loadSchema(File schemadir) {
    //walk the directory and get a list of all files (grab the string, not the file thing)
    String files[] = schemadir.list(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.toString().endsWith(".xsd");
      }
    });
    
    // File.list returns null when the path is not a directory or cannot be read; this path returns
    // with failed still false.
    if(files == null) {
      System.out.println("Error reading schema directory: "+schemadir);
      return;
    }
    if(!isQuiet) System.out.println("Loading "+files.length+" file(s)");
    // loop through the file list
    int insertCount = 0;

    for (int i = 0; i < files.length; i++) {
      String fileName = files[i]; 
      try {
        // Get the xml schema file.
        File schemaFile = new File(schemadir, files[i]);
        if(!isQuiet) System.out.println("Inserting Schema: " + schemaFile);
        if(!isTest) db.addSchema(schemaFile);
      } catch (Throwable t) {
        System.out.println("Error loading schema: "+fileName+": "+t.getMessage());
        System.out.println("Quitting");
        failed = true;
        t.printStackTrace();
        return;
      }
    }

    if(!isQuiet) System.out.println("Successfully inserted schema...");
  }
  
  

  
	/**
	 * schemadir is required and takes an argument, so parsing fails without it; the other options
	 * use the same static OptionBuilder sequence, where each create() resets the builder for the
	 * next option.
	 */
	public static Options getOptions() {
	  // create the option
	  Option schemadir = OptionBuilder
      .withArgName("schemadir")
      .hasArg()
      .isRequired()
      .withDescription("the input directory with schema files")
      .create("schemadir");
	  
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
	  options.addOption(schemadir);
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
	  // -schemadir test\xsd -collection RProteomicsDatabaseTest -hostName localhost
	  if(args.length == 0) args = new String[] { "-schemadir","test\\DatabaseLoader\\xsd",
	                        "-collection","RProteomicsDatabaseTest","-hostName","localhost", 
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
      formatter.printHelp( "SchemaSubmitter", options);
	    System.exit(-1);
	    return;
	  }
    
    // open database
    boolean isTest = cmd.hasOption("test");
    RProteomicsDatabase db = null;
    // In test mode db stays null; loadSchema and the close step both check isTest before touching
    // it.
    if(!isTest) db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
	  
    try {
      if(!cmd.hasOption("quiet")) System.out.println("Opening DB...");
      if(!isTest) db.open();
    } catch(Exception e) {
      System.out.println("Error connecting to database: "+e.getMessage());
      System.exit(-1);
    }
		
		SchemaSubmitter xsdsubmitter = new SchemaSubmitter(db);
    xsdsubmitter.setQuiet(cmd.hasOption("quiet"));
    xsdsubmitter.setTest(isTest);
    // Runs even if the directory cannot be listed, since loadSchema reports that case itself.
    xsdsubmitter.loadSchema(new File(cmd.getOptionValue("schemadir")));
    
    try {
      // close db
      if(!isTest) db.close();
    } catch(Exception e) {
      System.out.println("Error closing connection to database: "+e.getMessage());
      System.exit(-1);
    }
    // The exit comes after close, so a failed load still closes the connection before the -1
    // status.
    if(xsdsubmitter.failed) System.exit(-1);
	}
}
