/*
 * Runs a single XPath query against an RProteomicsDatabase and prints each matching XML record to
 * the console. main parses the options from getOptions, opens the database unless -test is set,
 * passes it to a new instance, calls retrieveXML and then closes the database. The quiet flag is a
 * static field shared by all instances. Because main discards the returned records, a run with
 * -quiet produces no record output.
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

public class XPathQuerier
{
  private RProteomicsDatabase db;
  /**
   * Static, so setQuiet on any instance changes it for all; main reads the quiet option directly
   * for its own Opening DB message.
   */
  private static boolean      isQuiet = false;
  private boolean             isTest  = false;

  public XPathQuerier(RProteomicsDatabase db)
  {
    this.db = db;
  }

  /**
   * Returns the query's XML strings, or null in test mode or when the query throws
   * MobiusException, whose trace is printed. count treats null as zero, so the print loop is then
   * skipped. The Added XML and success messages print whenever quiet is off, even after a failed
   * query.
   */
  public String[] retrieveXML(String datatype, String xpath)
  {
    if (!isQuiet) {
      System.out.println("\t\tQuering With XPath: " + xpath);
    }

    String[] xmlArr     = (String[]) null;
    
    try {
    	if (!isTest) {
    		// In test mode db is null, and this guard keeps it from being dereferenced.
    		xmlArr  = db.query(datatype, xpath);
    	}
    }
    catch (MobiusException e){
    	e.printStackTrace();
    }

    int      count      = (xmlArr == null) ? 0 : xmlArr.length;
    if (!isQuiet) {
      for (int i = 0; i < count; i++)
      {
        System.out.println("\t\tFound XML Rec: " + xmlArr[i]);
      }
    }

    if (!isQuiet) {
      System.out.println("\t\tAdded XML");
    }
    if (!isQuiet) {
      System.out.println("Successfully retrieved xml...");
    }
    return xmlArr;
  }

  public void setQuiet(boolean isQuiet)
  {
    this.isQuiet = isQuiet;
  }

  public void setTest(boolean isTest)
  {
    this.isTest = isTest;
  }

  /**
   * OptionBuilder holds static state that create consumes and resets, so each block's calls must
   * come directly before its own create. datatype and xpath are required and take a value, while
   * quiet and test are bare flags.
   */
  public static Options getOptions()
  {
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

    OptionBuilder.withArgName("datatype");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(true);
    OptionBuilder.withDescription("the type of data to query");
    Option datatype = OptionBuilder.create("datatype");

    OptionBuilder.withArgName("xpath");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(true);
    OptionBuilder.withDescription("the query to retrieve the data");
    Option xpath = OptionBuilder.create("xpath");

    Options options = new Options();
    options.addOption(quiet);
    options.addOption(test);
    options.addOption(collection);
    options.addOption(hostName);
    options.addOption(datatype);
    options.addOption(xpath);

    return options;
  }

  /**
   * A missing required option or an unknown option makes parse throw, which prints usage and exits
   * with -1. A failure to open or close the database also exits with -1.
   */
  public static void main(String[] args)
  {
    Options options = getOptions();
    CommandLine cmd = null;
    try
    {
      cmd = new BasicParser().parse(options, args);
    }
    catch (ParseException e)
    {
      System.out.println("Error parsing arguments: " + e.getMessage());
      HelpFormatter formatter = new HelpFormatter();
      formatter.printHelp("XPathQuerier", options);
      System.exit(-1);
      return;
    }

    boolean isTest = cmd.hasOption("test");

    RProteomicsDatabase db = null;
    if (!isTest)
    {
      db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
    }
    try
    {
        if (!cmd.hasOption("quiet")) {
          System.out.println("Opening DB...");
        }
        if (!isTest) {
          db.open();
        }
    }
    catch (Exception e)
    {
    	System.out.println("Error connecting to database: " + e.getMessage());
    	System.exit(-1);
    }

    XPathQuerier xpathquerier = new XPathQuerier(db);
    xpathquerier.setQuiet(cmd.hasOption("quiet"));
    xpathquerier.setTest(isTest);
    
    // The returned array is discarded; the only output is retrieveXML's console messages.
    xpathquerier.retrieveXML(cmd.getOptionValue("datatype"),  cmd.getOptionValue("xpath"));
    
    try
    {
        if (!isTest) {
          // Skipped in test mode, where db was never created.
          db.close();
        }
    }
    catch (Exception e)
    {
      System.out.println("Error closing connection to database: " + e.getMessage());
      System.exit(-1);
    }
  }
}
