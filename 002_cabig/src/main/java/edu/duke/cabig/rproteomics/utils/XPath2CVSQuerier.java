/*
 * Exports database records as a CSV file. One XPath query supplies an LSID, and a second returns
 * XML records whose tag values become CSV rows. main parses the command-line options, opens an
 * RProteomicsDatabase unless -test is given, hands it to an instance, calls retrieveXMLlist and
 * then closes the database. retrieveXMLlist names the output file with GetTime and pulls each
 * field out of a record with fndStr plus fixed-offset substrings. The quiet flag is static, so
 * setting it in main or through any instance changes it for every instance.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.MalformedLSIDException;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.projectmobius.common.MobiusException;

public class XPath2CVSQuerier {
	  /**
	   * main leaves this null in test mode, which works only because retrieveXMLlist returns
	   * before any query when isTest is set.
	   */
	  private RProteomicsDatabase db;
	  private static boolean      isQuiet = false;
	  private boolean             isTest  = false;
	  
	  public XPath2CVSQuerier(RProteomicsDatabase db)
	  {
	    this.db = db;
	  }
		  
	  /**
	   * Runs xpath_lsid and keeps only its first match as an LSID, then runs xpath_xml and appends
	   * one CSV row per returned XML string to a file in the working directory. A MobiusException
	   * from either query prints its trace and returns before the file is opened, so no file is
	   * written then. In test mode it returns after the first status message, before touching the
	   * database or the file.
	   */
	  public void retrieveXMLlist(String datatype, String xpath_lsid, String xpath_xml) 
	      throws IOException, ParseException, MalformedLSIDException
	  {
		  //setup variables	
		  String LF = "\n";
		  String CR = "\r";
		  // GetTime yields HHmmss, so two runs within the same second share one name, and the
		  // second run appends its header and rows after the first run's content.
		  String XMLFile           = "xpath_rslt_"+GetTime()+".csv";
		  File   CVSFile           = new File(XMLFile); 
		  if (!isQuiet) {
		      System.out.println("\t\tQuering With XPath: " + xpath_lsid);
		  }
	
		  //get LSID record
	
		  String[] lsidArr    = (String[]) null;	
		  LSID     lsid       = null;
		  if (isTest) {
		      return;
		  }
		  try {
		      lsidArr = db.query(datatype, xpath_lsid);
		      // An empty first result leaves lsid null, and string concatenation then ends every
		      // row with the text null.
		      lsid  = lsidArr.length == 0 ? null : RProteomicsDatabase.getLSID(lsidArr[0]);
		  }
		  catch (MobiusException e) {
			  e.printStackTrace();
			  return;
		  }
	
		  //get XML record

		  if (!isQuiet) {
		      System.out.println("\t\tQuering With XPath: " + xpath_xml);
		  }
		
		  String[] xmlArr     = (String[]) null;
		  try {
		  	  xmlArr  = db.query(datatype, xpath_xml);
		  }
		  catch (MobiusException e){
			  e.printStackTrace();
			  return;
		  }
		
		  //write out data to file
	
		  System.out.println("");
		  System.out.println("Performed the XPath query: '" + xpath_xml +"'");
		  System.out.println("");
			
		  System.out.println("The Results were: ");
		  
		  // header
		  String          header = "Project,Patient,Fraction,Replicate,Date,Outcome,ScanNumber,ScanStartPos,ScanStepSize,LSID";
		  // Ten header columns match the nine tag values plus the LSID written for each row; lines
		  // end in CR LF.
		  String          writestr = header+CR+LF;
		  FileChannel     FC;
		
		  // Mode rw creates the file if it is absent, and positioning at its size turns every
		  // write into an append.
		  FC = new RandomAccessFile(XMLFile,"rw").getChannel();
		  FC.position(FC.size());      // Move to end of file
		  FC.write(ByteBuffer.wrap(writestr.getBytes()));
		  FC.close();

				  
		  // If a closing tag is missing, fndStr returns 0, the end index goes negative and
		  // substring throws StringIndexOutOfBoundsException. main does not catch that exception,
		  // so rows written before it stay in the file and the database is not closed.
		  for (int xxx = 0; xxx < xmlArr.length; ++xxx) {
			 int spt;
			 int ept;
			 
			 // fndStr returns the index of the last character of the tag
			 spt = fndStr("<project>",xmlArr[xxx]);
			 ept = fndStr("</project>",xmlArr[xxx]);
			 // Worked case: for a record starting <project>P1</project>, spt is 8 (the opening
			 // tag's >) and ept is 20 (the closing tag's >). substring(9, 11) then yields P1,
			 // because ept minus 9 lands on the closing tag's <.
			 writestr = xmlArr[xxx].substring(spt+1,ept-9)+",";
			 
			 // Only the first occurrence of each tag is read, since fndStr stops at its first full
			 // match.
			 spt = fndStr("<patientID>",xmlArr[xxx]);
			 ept = fndStr("</patientID>",xmlArr[xxx]);
			 // </patientID> is twelve characters long, hence ept-11.
			 writestr = writestr+xmlArr[xxx].substring(spt+1,ept-11)+",";
			 
			 spt = fndStr("<fractionNumber>",xmlArr[xxx]);
			 ept = fndStr("</fractionNumber>",xmlArr[xxx]);
			 // Each subtracted number is the closing tag's length less one: 9 for </project>, 16
			 // for </fractionNumber>, 21 for </biologicalReplicate>, 6 for </date>, 12 for
			 // </scanNumber>, 14 for </scanStartPos>.
			 writestr = writestr+xmlArr[xxx].substring(spt+1,ept-16)+",";
			 
			 spt = fndStr("<biologicalReplicate>",xmlArr[xxx]);
			 ept = fndStr("</biologicalReplicate>",xmlArr[xxx]);
			 writestr = writestr+xmlArr[xxx].substring(spt+1,ept-21)+",";
			 
			 spt = fndStr("<date>",xmlArr[xxx]);
			 ept = fndStr("</date>",xmlArr[xxx]);
			 writestr = writestr+xmlArr[xxx].substring(spt+1,ept-6)+",";

			 spt = fndStr("<outcome>",xmlArr[xxx]);
			 ept = fndStr("</outcome>",xmlArr[xxx]);
			 // </outcome> has the same length as </project>, so the offset is again 9.
			 writestr = writestr+xmlArr[xxx].substring(spt+1,ept-9)+",";
			 
			 spt = fndStr("<scanNumber>",xmlArr[xxx]);
			 ept = fndStr("</scanNumber>",xmlArr[xxx]);
			 writestr = writestr+xmlArr[xxx].substring(spt+1,ept-12)+",";
			 
			 spt = fndStr("<scanStartPos>",xmlArr[xxx]);
			 ept = fndStr("</scanStartPos>",xmlArr[xxx]);
			 writestr = writestr+xmlArr[xxx].substring(spt+1,ept-14)+",";
			 
			 spt = fndStr("<scanStepSize>",xmlArr[xxx]);
			 ept = fndStr("</scanStepSize>",xmlArr[xxx]);
			 // </scanStepSize> is as long as </scanStartPos>, so the offset is 14.
			 writestr = writestr+xmlArr[xxx].substring(spt+1,ept-14)+",";
			 
			 // Every row gets the same LSID, taken from the first query.
			 writestr =  writestr+lsid;
			 writestr = writestr+CR+LF;

			 // The channel is reopened and closed for each row, so each row is written out before
			 // the next record is parsed.
			 FC               = new RandomAccessFile(XMLFile,"rw").getChannel();
			 FC.position(FC.size()); 
			 FC.write(ByteBuffer.wrap(writestr.getBytes()));
			 FC.close();
		  }
		  if (!isQuiet) {
		      System.out.println("Successfully created: " +XMLFile );
		  }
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
	   * OptionBuilder keeps its settings in static state that create consumes and resets, so each
	   * group of calls must directly precede its own create. datatype, xpath1 (the LSID query) and
	   * xpath2 (the record query) are required and take a value, while quiet and test are bare
	   * flags.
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

	    OptionBuilder.withArgName("xpath1");
	    OptionBuilder.hasArg();
	    OptionBuilder.isRequired(true);
	    OptionBuilder.withDescription("the query to retrieve the data");
	    Option xpath1 = OptionBuilder.create("xpath1");

	    OptionBuilder.withArgName("xpath2");
	    OptionBuilder.hasArg();
	    OptionBuilder.isRequired(true);
	    OptionBuilder.withDescription("the query to retrieve the data");
	    Option xpath2 = OptionBuilder.create("xpath2");

	    Options options = new Options();
	    options.addOption(quiet);
	    options.addOption(test);
	    options.addOption(collection);
	    options.addOption(hostName);
	    options.addOption(datatype);
	    options.addOption(xpath1);
	    options.addOption(xpath2);

	    return options;
	  }

	  /**
	   * Exits with -1 on bad or missing arguments, after printing usage under the name
	   * XPathQuerier, and on a database open or close failure. With -test no database is built,
	   * opened or closed.
	   */
	  public static void main(String[] args) throws ParseException, ParseException, MalformedLSIDException
	  {
		  
	    Options options = getOptions();
	    CommandLine cmd = null;
	    try
	    {
	      cmd = new BasicParser().parse(options, args);
	    }
	    catch (org.apache.commons.cli.ParseException e)
	    {
	      System.out.println("Error parsing arguments: " + e.getMessage());
	      HelpFormatter formatter = new HelpFormatter();
	      formatter.printHelp("XPathQuerier", options);
	      System.exit(-1);
	      return;
	    }

	    boolean isTest = cmd.hasOption("test");
	    // This is set before the Opening DB message so that the message honors -quiet; setQuiet
	    // below writes the same static field again.
	    isQuiet = cmd.hasOption("quiet");

	    RProteomicsDatabase db = null;
	    if (!isTest)
	    {
	      db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
	    }
	    try
	    {
	        if (!isQuiet) {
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

	    XPath2CVSQuerier xpath2cvsquerier = new XPath2CVSQuerier(db);
	    xpath2cvsquerier.setQuiet(cmd.hasOption("quiet"));
	    xpath2cvsquerier.setTest(isTest);
	    
	    try{
	    	// Only the three checked exceptions are caught here, and each is printed before the
	    	// database is closed normally.
	    	xpath2cvsquerier.retrieveXMLlist(cmd.getOptionValue("datatype"),  cmd.getOptionValue("xpath1"), cmd.getOptionValue("xpath2"));
	    
	    }
	    catch(IOException e1){
	    	e1.printStackTrace();
	    }
	    catch(ParseException e1){
	    		e1.printStackTrace();
	    	}
	    catch (MalformedLSIDException e1) {
	    		e1.printStackTrace();
	    	}
	    
	    try
	    {
	        if (!isTest) {
	          db.close();
	        }
	    }
	    catch (Exception e)
	    {
	      System.out.println("Error closing connection to database: " + e.getMessage());
	      System.exit(-1);
	    }
	  }
	  
	  /**
	   * Date.toString has the fixed layout EEE MMM dd HH:mm:ss zzz yyyy, so characters 11-12,
	   * 14-15 and 17-18 hold hours, minutes and seconds. For example, a time of 14:30:05 becomes
	   * 143005.
	   */
	  public static String GetTime(){
		  String pattern = "dd/MM/yyyy HH:mm";
		  SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		  Date today = new Date();
		  String dateStr = today.toString();
		  
		  String hr = dateStr.substring(11,13);
		  String min = dateStr.substring(14,16);
		  String sec = dateStr.substring(17,19);  
		  
		  String timeStr  = hr+min+sec;
		  return timeStr;
	  }
	  
	  /**
	   * Returns the index in xmldoc of the last character of the first full match of fndstr, or 0
	   * when there is none. The inner loop advances i along with j, so after a mismatch the outer
	   * loop resumes past the characters already compared. Example: fndStr("<a>", "x<a>") fails at
	   * 0, then matches indices 1 to 3 and returns 3.
	   */
	  public int fndStr(String fndstr, String xmldoc){
		  for (int i = 0; i < xmldoc.length(); ++i){
			  int matchcnt=0; 
			  for (int j=0; j<fndstr.length(); j++,i++){
			  
				  if (xmldoc.charAt(i)==fndstr.charAt(j)){
					  matchcnt++;
					  if (matchcnt == fndstr.length()){
						  return i;
					  }
				  }
			  else
				  break;
			  }
		  }
		  return 0;
	  }
}
