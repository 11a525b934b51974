/*
 * Command-line tool that turns each .xml file in a directory into a data object and inserts it
 * into an RProteomicsDatabase. main parses options, opens the database, passes -xmldir and
 * -datatype to loadXML, then closes the connection. For every file, loadXML picks a target class
 * from the datatype string, unmarshals the file with RProteomicsMarshaller and calls db.insert
 * with the result, stopping at the first file that throws. -test runs the unmarshalling but skips
 * the insert, so it still reads and parses every file; -quiet hides progress output through a
 * static flag shared by all instances.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;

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
 * Adds all XML files of a certain type in an XML file directory to the database
 */
public class XMLSubmitter {
  private RProteomicsDatabase db;
  /**
   * Static, so setQuiet on one instance affects every instance of the class.
   */
  private static boolean isQuiet = false;
  private boolean isTest = false;
  
  public XMLSubmitter(RProteomicsDatabase db) {
    this.db = db;
  }
  
  
  public void setQuiet(boolean isQuiet) {
    this.isQuiet = isQuiet;
  }
  
  public void setTest(boolean isTest) {
    this.isTest = isTest;
  }

  /**
   * Reads through all the xml files and loads them into the database.
   * @param xmldir
   * @param datatype
   */
  public void loadXML(File xmldir, final String datatype) {
    //walk the directory and get a list of all files (grab the string, not the file thing)
    String files[] = xmldir.list(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.toString().endsWith(".xml");
      }
    });
    
    // null means the path is not a readable directory; nothing is loaded, and main goes on to
    // close the database as usual.
    if (files == null) {
      System.out.println("Error loading xml: cannot list directory "+xmldir);
      return;
    }
    if(!isQuiet) System.out.println("Loading "+files.length+" file(s)");
    // loop through the file list
    int insertCount = 0;

    for (int i = 0; i < files.length; i++) {
      String fileName = files[i];
      try {

        Class cl = null;
        if(!isQuiet) System.out.println("Creating Class Object for: " + fileName);
        // The datatype is matched exactly and case-sensitively against three values: scanfeatures,
        // aml-run and aml-routine; any other value leaves cl null, and it is still passed to the
        // marshaller.
        if (datatype.equals("scanfeatures")){
          cl = edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures.class;
        }else if (datatype.equals( "aml-run")){
          cl = edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet.class;
        } else if (datatype.equals("aml-routine")) {
          cl = edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet.class;
        }
        
        if(!isQuiet) System.out.println("Creating File Object for: " + fileName);
        File xmlFile = new File(xmldir, files[i]);
        
        if(!isQuiet) System.out.println("Creating Data Object for: " + fileName);
        // A new marshaller is built for each file, and unmarshalling happens even in test mode.
        Object dataObj = new RProteomicsMarshaller().unmarshalFromXML(cl, xmlFile);

        // Add the xml file to the database.
        if(!isQuiet) System.out.println("\t\t"+"Adding XML: " + fileName);
        // Files inserted before a later failure remain in the database; nothing here removes them.
        if(!isTest) db.insert(dataObj);
        if(!isQuiet) System.out.println("\t\t"+"Added XML");
      } catch (Throwable t) {
        System.out.println("Error loading xml: "+fileName+": "+t.getMessage());
        System.out.println("Quitting");
        t.printStackTrace();
        return;
      }
    }

    if(!isQuiet) System.out.println("Successfully inserted xml...");
  }
  
  

  
	/**
	 * xmldir and datatype are required and take arguments, and main has no fallback arguments, so
	 * a run with no arguments fails parsing and prints the help text.
	 */
	public static Options getOptions() {
	  // create the option
	  Option xmldir = OptionBuilder
	  .withArgName("xmldir")
	  .hasArg()
	  .isRequired()
	  .withDescription("the input directory with xml files")
	  .create("xmldir");
	  Option datatype = OptionBuilder
    .withArgName("datatype")
    .hasArg()
    .isRequired()
    .withDescription("the type of data to submit")
    .create("datatype");
	  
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
	  options.addOption(xmldir);
	  options.addOption(datatype);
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
    Options options = getOptions();
    
	  CommandLineParser parser = new BasicParser();
	  CommandLine cmd = null;
	  
	  try {
	    // parse the command line arguments
	    cmd = parser.parse( options, args );
	  } catch( ParseException exp ) {
      System.out.println("Error parsing arguments: "+exp.getMessage());
      HelpFormatter formatter = new HelpFormatter();
      formatter.printHelp( "XMLSubmitter", options);
	    System.exit(-1);
	    return;
	  }
    
    // open database
    boolean isTest = cmd.hasOption("test");
    RProteomicsDatabase db = null;
    // An absent -collection or -hostName gives null, which goes straight to the constructor; in
    // test mode db stays null, and every later use of it is guarded by isTest.
    if(!isTest) db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
	  
    try {
      if(!cmd.hasOption("quiet")) System.out.println("Opening DB...");
      if(!isTest) db.open();
    } catch(Exception e) {
      System.out.println("Error connecting to database: "+e.getMessage());
      System.exit(-1);
    }
		
		XMLSubmitter xmlsubmitter = new XMLSubmitter(db);
    xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
    xmlsubmitter.setTest(isTest);
    // The datatype string is passed through unchanged, so its spelling must match one of the three
    // values loadXML recognizes.
    xmlsubmitter.loadXML(new File(cmd.getOptionValue("xmldir")),cmd.getOptionValue("datatype"));
    
    try {
      // close db
      if(!isTest) db.close();
    } catch(Exception e) {
      System.out.println("Error closing connection to database: "+e.getMessage());
      System.exit(-1);
    }
	}
}
