/*
 * Loads a directory of CSV scan files into an RProteomicsDatabase as scan-feature documents,
 * driven from the command line. main parses the options from getOptions and builds one
 * AttributesType template, filling in defaults for anything not given. Unless in test mode, it
 * opens the database, then hands the directory and template to loadCSVDirectory. loadCSVDirectory
 * translates each .csv file to scanFeatures XML and unmarshals it. It then overwrites the
 * document's attributes from the template and inserts it, stopping at the first failure. setQuiet
 * and setTest must be called before loadCSVDirectory, which reads both flags for every file.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeaturesType;
import edu.duke.cabig.rproteomics.data.scanFeatures.impl.AttributesTypeImpl;
import edu.duke.cabig.rproteomics.services.impl.RProteomicsTranslationServiceImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class DatabaseLoader {
	/**
	 * Used only for inserts; it may be null when isTest is set, because loadCSVDirectory never
	 * touches it in test mode.
	 */
	private RProteomicsDatabase db;
	private boolean isQuiet = false;
	private boolean isTest = false;
	
	public DatabaseLoader(RProteomicsDatabase db) {
		this.db = db;
	}
	
	public void loadCSVDirectory(File dir, AttributesType atts) {
		// Keeps names ending in exactly ".csv", case-sensitively, so "A.CSV" is skipped; File.list
		// gives no ordering guarantee, so the order files are loaded in is not fixed.
		String[] fileNames = dir.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.toString().endsWith(".csv");
			}
		});
		
		RProteomicsTranslationServiceImpl translator = new RProteomicsTranslationServiceImpl();
		RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
		
		// A negative template value marks a field as not given, matching the -1 defaults main
		// sets; zero or positive values are copied onto every file.
		boolean copyScanStartPos  = atts.getScanStartPos()  >= 0;
		boolean copyScanStepSize  = atts.getScanStepSize()  >= 0;
		boolean copyScanName = atts.getScanNumber() >= 0;
		// When no scan number was given it is taken from the file name: the reluctant prefix makes
		// group 1 the first run of digits, so "scan12_a3.csv" yields "12".
		Pattern scanNamePattern = null;
		if(!copyScanName)
			scanNamePattern = Pattern.compile(".*?(\\d+).*");
		
		if(!isQuiet)
			System.out.println("Loading " + fileNames.length + " file(s)");
		// Counts only real inserts, so the final message reports 0 in test mode.
		int insertCount = 0;
		for(int i = 0; i < fileNames.length; i++) {
			String fileName = fileNames[i];
			try {
				// The whole file is read into memory, translated from csv to scanFeatures XML,
				// then unmarshalled into an object so its attributes can be edited before insert.
				String scanFeaturesXML = 
					translator.translate(readFile(new File(dir, fileNames[i])), "csv", "scanFeatures");
				ScanFeaturesType scanFeatures = 
					(ScanFeaturesType) marshaller.unmarshalFromXML(ScanFeaturesType.class, scanFeaturesXML);
				
				String scanNum = null;
				if(!copyScanName) {
					Matcher scanNameMatcher = scanNamePattern.matcher(fileName);
					// matches() must cover the full name, which the trailing .* allows; a name
					// with no digit fails and ends the whole run, with no undo of files already
					// inserted.
					if(scanNameMatcher.matches()) {
						scanNum = scanNameMatcher.group(1);
					}
					else {
						System.out.println("Error: could not get scan number out of " + fileName);
						System.out.println("Quitting");
						return;
					}
				}
				
				AttributesType myAtts = scanFeatures.getAttributes();
				
				// These five fields are always overwritten from the template, whatever the CSV
				// carried.
				myAtts.setProject(atts.getProject());
				myAtts.setFractionNumber(atts.getFractionNumber());
				myAtts.setBiologicalReplicate(atts.getBiologicalReplicate());
				myAtts.setDate(atts.getDate());
				myAtts.setOutcome(atts.getOutcome());
				
				// new Integer(scanNum) parses the extracted digit string; a run too long for an
				// int, such as 11 digits, throws and is handled by the catch below as a load
				// error.
				if(copyScanName)
					myAtts.setScanNumber(new Integer(atts.getScanNumber()));
				else
					myAtts.setScanNumber(new Integer(scanNum));
				
				// only overwrite these values when they were given (negative means unset)
				if(copyScanStartPos)  myAtts.setScanStartPos(atts.getScanStartPos());
				if(copyScanStepSize)  myAtts.setScanStepSize(atts.getScanStepSize());
				
				// Test mode runs every step except the insert, so translation and unmarshalling
				// errors still surface.
				if(isTest) {
					if(!isQuiet)
						System.out.println("Tested " + fileName);
				}
				else {
					LSID lsid = db.insert(scanFeatures);
					if(!isQuiet)
						System.out.println("Inserted " + fileName + " as " + lsid.toString());
					insertCount++;
				}
			} catch(Throwable t) {
				System.out.println("Error loading " + fileName + ": " + t.getMessage());
				System.out.println("Quitting");
				t.printStackTrace();
				return;
			}
		}
		
		if(!isQuiet)
			System.out.println("Successfully inserted " + insertCount + " file(s)");
	}
	
	/**
	 * Reads the file in 10240-char chunks into one string; FileReader decodes with the platform
	 * default charset.
	 */
	private String readFile(File file) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(file));
		StringBuffer contents = new StringBuffer();
		char[] buf = new char[10240];
		int count = 0;
		while((count = br.read(buf)) != -1)
			contents.append(buf, 0, count);
		br.close();
		return contents.toString();
	}
	
	public void setQuiet(boolean isQuiet) {
		this.isQuiet = isQuiet;
	}
	
	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}
	
	/**
	 * OptionBuilder keeps its settings in static state that create() consumes and resets, so each
	 * option's calls must stay grouped ahead of its own create(). quiet, test and noExit have no
	 * hasArg and are plain flags; indir and project are required, so BasicParser rejects a command
	 * line lacking either.
	 */
	public static Options getOptions() {
		OptionBuilder.withArgName( "indir" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription( "the input directory with .csv files" );
		Option infile = OptionBuilder.create( "indir" );

		OptionBuilder.withArgName( "quiet" );
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription("don't print out status messages");
		Option quiet = OptionBuilder.create("quiet");

		OptionBuilder.withArgName( "test" );
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "don't actually insert documents" );
		Option test = OptionBuilder.create( "test" );
		
		OptionBuilder.withArgName( "noExit" );
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "don't call System.exit at the end" );
		Option noExit = OptionBuilder.create( "noExit" );
		
		OptionBuilder.withArgName( "collection" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "database collection name" );
		Option collection = OptionBuilder.create( "collection" );
		
		OptionBuilder.withArgName( "hostName" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "database host name" );
		Option hostName = OptionBuilder.create( "hostName" );
		
		OptionBuilder.withArgName( "project" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription( "the project name" );
		Option project = OptionBuilder.create( "project" );
		
		OptionBuilder.withArgName( "fraction" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "the fraction number" );
		Option fraction = OptionBuilder.create( "fraction" );
		
		OptionBuilder.withArgName( "replicate" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "the replicate number" );
		Option replicate = OptionBuilder.create( "replicate" );
		
		OptionBuilder.withArgName( "date" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "the scan date" );
		Option date = OptionBuilder.create( "date" );
		
		OptionBuilder.withArgName( "outcome" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "the patient outcome" );
		Option outcome = OptionBuilder.create( "outcome" );
		
		OptionBuilder.withArgName( "scanNumber" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "the scan name - e.g. 1" );
		Option scanNumber = OptionBuilder.create( "scanNumber" );
		
		OptionBuilder.withArgName( "scanStartPos" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "start mz value for the scan" );
		Option scanStartPos = OptionBuilder.create( "scanStartPos" );
		
		OptionBuilder.withArgName( "scanStepSize" );
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription( "the mz step size for the scan" );
		Option scanStepSize = OptionBuilder.create( "scanStepSize" );
		
		Options options = new Options();
		options.addOption(infile);
		options.addOption(quiet);
		options.addOption(noExit);
		options.addOption(test);
		options.addOption(collection);
		options.addOption(hostName);
		options.addOption(project);
		options.addOption(fraction);
		options.addOption(replicate);
		options.addOption(date);
		options.addOption(outcome);
		options.addOption(scanNumber);
		options.addOption(scanStartPos);
		options.addOption(scanStepSize);
		
		return options;
	}
	
	public static void main(String[] args) {
		Options options = getOptions();
		CommandLine cmd = null;
		try {
			cmd = new BasicParser().parse(options, args);
		}
		catch(ParseException e) {
			System.out.println("Error parsing arguments: " + e.getMessage());
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("DatabaseLoader", options);
			System.exit(-1);
			return;
		}
		
		// Defaults fill what was not given: fraction "1", replicate 1, the current date, outcome
		// "none", and -1 for scan number, start position and step size, so loadCSVDirectory leaves
		// the last two as found and derives the scan number from each file name.
		AttributesType atts = new AttributesTypeImpl();
		atts.setProject(cmd.getOptionValue("project"));
		if(cmd.hasOption("fraction"))
			atts.setFractionNumber(cmd.getOptionValue("fraction"));
		else
			atts.setFractionNumber("1");
		if(cmd.hasOption("replicate"))
			atts.setBiologicalReplicate(Integer.parseInt(cmd.getOptionValue("replicate")));
		else
			atts.setBiologicalReplicate(1);
		if(cmd.hasOption("date")) {
			// Parsed with the default locale's date-time style, leniently, so out-of-range fields
			// roll over instead of failing.
			DateFormat format = DateFormat.getDateTimeInstance();
			format.setLenient(true);
			try {
				GregorianCalendar cal = new GregorianCalendar();
				cal.setTime(format.parse(cmd.getOptionValue("date")));
				atts.setDate(cal);
			} catch(java.text.ParseException e) {
				System.out.println("Error: invalid date (" + cmd.getOptionValue("date") + ")");
				// With noExit, main returns instead of ending the JVM here and at each later exit
				// point, so a caller running main in-process keeps control.
				if(cmd.hasOption("noExit"))
					return;
				else
					System.exit(-1);
			}
		}
		else
			atts.setDate(new GregorianCalendar());
		if(cmd.hasOption("outcome"))
			atts.setOutcome(cmd.getOptionValue("outcome"));
		else
			atts.setOutcome("none");
		if(cmd.hasOption("scanNumber"))
			atts.setScanNumber(Integer.parseInt(cmd.getOptionValue("scanNumber")));
		else
			atts.setScanNumber(-1);
		if(cmd.hasOption("scanStartPos"))
			atts.setScanStartPos(Double.parseDouble(cmd.getOptionValue("scanStartPos")));
		else
			atts.setScanStartPos(-1);
		if(cmd.hasOption("scanStepSize"))
			atts.setScanStepSize(Double.parseDouble(cmd.getOptionValue("scanStepSize")));
		else
			atts.setScanStepSize(-1);
		
		boolean isTest = cmd.hasOption("test");
		
		// In test mode no database object is created or opened, and the loader receives null.
		RProteomicsDatabase db = null;
		if(!isTest)
			db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
		try {
			if(!isTest)
				db.open();
		} catch (Exception e) {
			System.out.println("Error connecting to database: " + e.getMessage());
			if(cmd.hasOption("noExit"))
				return;
			else
				System.exit(-1);
		}
		
		DatabaseLoader loader = new DatabaseLoader(db);
		loader.setQuiet(cmd.hasOption("quiet"));
		loader.setTest(isTest);
		// loadCSVDirectory reports problems only on standard output and returns normally, so the
		// exit code below is 0 even when loading stopped early.
		loader.loadCSVDirectory(new File(cmd.getOptionValue("indir")), atts);
		
		try {
			if(!isTest)
				db.close();
		} catch (Exception e) {
			System.out.println("Error closing connection to database: " + e.getMessage());
			if(cmd.hasOption("noExit"))
				return;
			else
				System.exit(-1);
		}
		
		if(cmd.hasOption("noExit"))
			return;
		else
			System.exit(0);
	}
}
