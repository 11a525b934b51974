/*
 * Loads every .xml file in one directory into an RProteomicsDatabase. Each file is turned into a
 * data object of the class chosen by the datatype argument, then inserted. main parses the command
 * line and builds and opens the database unless -test is given. It then sets up the submitter
 * through setQuiet and setTest, runs loadXML once and closes the database. The quiet flag is
 * static, so every instance shares it, and the three Class fields cache looked-up classes across
 * calls. The first file that fails ends the whole load: files before it have already been passed
 * to insert, and later ones are never tried.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class XMLSubmitter {

	/**
	 * main passes null here in test mode. That works only because loadXML reaches its continue
	 * before db.insert whenever isTest is set.
	 */
	private RProteomicsDatabase db;

	/**
	 * Static, so calling setQuiet on any instance changes the status output of every instance.
	 */
	private static boolean isQuiet = false;

	private boolean isTest = false;

	// remember the classes so we only need to retrieve them once
	static Class scanFeaturesClass;

	static Class analysisRunSetClass;

	static Class analysisRoutineSetClass;

	public XMLSubmitter(RProteomicsDatabase db) {
		this.db = db;
	}

	/**
	 * datatype selects the target class: scanfeatures, aml-run or aml-routine. Any other value
	 * leaves cl null for unmarshalFromXML, and a null datatype throws inside the try, which the
	 * Throwable handler reports. project and processingStep only touch ScanFeatures results, and
	 * only when they are non-null.
	 */
	public void loadXML(File xmldir, String datatype, String project,
			String processingStep) {

		// File.list returns null when xmldir is not a readable directory, and the next check
		// reports that case. The suffix match is case-sensitive, so a name such as DATA.XML is
		// skipped, and the order of the names is whatever File.list yields.
		String[] fileNames = xmldir.list(new FilenameFilter() {
			 public boolean accept(File xmldir, String name) {
				 return name.toString().endsWith(".xml");
			 }
		});
		if (fileNames == null) {
			System.out.println(new StringBuffer("Error reading directory: ")
					.append(xmldir).toString());
			return;
		}
		if (!isQuiet) {
			System.out.println(new StringBuffer("Loading ").append(
					fileNames.length).append(" file(s)").toString());
		}
		
		int insertCount = 0;
		
		for (int i = 0; i < fileNames.length; i++) {
			String fileName = fileNames[i];

			try {

				if (!isQuiet) {
					System.out.println(new StringBuffer(
							"Creating Class Object for: ").append(fileName)
							.toString());
				}
				Class cl = null;
				// Determine what type of doc we have and store in the Class
				// object
				if (datatype.equals("scanfeatures")) {
					// The class is looked up by name on first use and stored in the static field,
					// so later files and later calls reuse it. A missing class becomes a
					// NoClassDefFoundError, which the Throwable handler below catches like any
					// other failure.
					Class c = scanFeaturesClass;
					if (c == null) {
						try {
							c = Class
									.forName("edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						scanFeaturesClass = c;
					}
					cl = c;

				} else if (datatype.equals("aml-run")) {
					Class c = analysisRunSetClass;
					if (c == null) {
						try {
							c = Class
									.forName("edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						analysisRunSetClass = c;
					}
					cl = c;

				} else if (datatype.equals("aml-routine")) {
					Class c = analysisRoutineSetClass;
					if (c == null) {
						try {
							c = Class
									.forName("edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						analysisRoutineSetClass = c;
					}
					cl = c;
				}

				if (!isQuiet) {
					System.out
							.println(new StringBuffer("Creating File Object for: ")
									.append(fileName).toString());
				}
				// File.list returns bare names, so each one is resolved against xmldir rather than
				// the working directory.
				File xmlFile = new File(xmldir, fileName);

				if (!isQuiet) {
					System.out.println(new StringBuffer(
							"Creating Data Object for: ").append(fileName)
							.toString());
				}

				Object dataObj = new RProteomicsMarshaller()
						.unmarshalFromXML(cl, xmlFile);

				// add any attributes that we need to
				if (dataObj instanceof ScanFeatures) {
					if (project != null) {
						((ScanFeatures) dataObj).getAttributes().setProject(
								project);
					}
					if (processingStep != null) {
						((ScanFeatures) dataObj).getAttributes()
								.setProcessingStep(processingStep);
					}
				}

				// insert this xml into the db
				if (!isQuiet) {
					System.out.println(new StringBuffer("\t\tAdding XML: ")
							.append(fileName).toString());
				}
				// In test mode each file is still unmarshalled and given its attributes, which
				// checks that the documents parse, but nothing reaches the database and no "Added"
				// line is printed.
				if (isTest) {
					continue;
				}
				LSID lsid = db.insert(dataObj);
				if (!isQuiet) {
					System.out.println(new StringBuffer("\t\tAdded XML: ")
							.append(lsid.toString()).toString());
				}

			} catch (Throwable t) {
				// Any failure, including errors as well as exceptions, prints the file name,
				// message and stack trace and returns at once. The remaining files are skipped,
				// the success message is not printed, and the caller gets no signal that the load
				// failed.
				System.out.println(new StringBuffer("Error loading xml: ")
						.append(fileName).append(": ").append(t.getMessage())
						.toString());
				System.out.println("Quitting");
				t.printStackTrace();
				return;
			}

		}

		if (!isQuiet) {
			System.out.println("Successfully inserted xml...");
		}

	}

	public void setQuiet(boolean isQuiet) {
		XMLSubmitter.isQuiet = isQuiet;
	}

	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}

	/**
	 * Commons CLI's OptionBuilder keeps its settings in static state until create consumes them,
	 * so each group of builder calls must end with its own create before the next group starts.
	 * quiet and test are never given hasArg, so they are plain flags.
	 */
	public static Options getOptions() {
		OptionBuilder.withArgName("xmldir");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription("the input directory with xml files");
		Option xmldir = OptionBuilder.create("xmldir");

		OptionBuilder.withArgName("datatype");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription("the type of data to submit");
		Option datatype = OptionBuilder.create("datatype");
		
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
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription("database collection name");
		Option collection = OptionBuilder.create("collection");

		OptionBuilder.withArgName("hostName");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription("database host name");
		Option hostName = OptionBuilder.create("hostName");
		
		OptionBuilder.withArgName("binaryDataDir");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription("location to store binary data");
		Option binaryDataDir = OptionBuilder.create("binaryDataDir");
		
		// When project or processingStep is absent, getOptionValue returns null, and loadXML
		// treats that as "leave unchanged".
		OptionBuilder.withArgName("project");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription("the project for ScanFeatures documents");
		Option project = OptionBuilder.create("project");
		
		OptionBuilder.withArgName("processingStep");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription("the processingStep for ScanFeatures documents");
		Option processingStep = OptionBuilder.create("processingStep");

		Options options = new Options();
		options.addOption(xmldir);
		options.addOption(datatype);
		options.addOption(quiet);
		options.addOption(test);
		options.addOption(collection);
		options.addOption(hostName);
		options.addOption(binaryDataDir);
		options.addOption(project);
		options.addOption(processingStep);
		return options;
		
	}

	/**
	 * Accepts the location of the xml root directory and other arguments.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		
		Options options = getOptions();
		CommandLine cmd = null;
		try {
			cmd = new BasicParser().parse(options, args);
		} catch (ParseException e) {
			// A missing required option also lands here. collection, hostName and binaryDataDir
			// are required even with -test, although the database is then never built.
			System.out.println(new StringBuffer("Error parsing arguments: ")
					.append(e.getMessage()).toString());
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("XMLSubmitter", options);
			System.exit(-1);
			return;
		}
		
		
		boolean isTest = cmd.hasOption("test");
		// database access object
		RProteomicsDatabase db = null;
		// Only outside test mode is a database object built, so every later db call sits behind
		// the same isTest check.
		if (!isTest) {
			db = new RProteomicsDatabase(cmd.getOptionValue("collection"), 
					cmd.getOptionValue("hostName"), 
					new File(cmd.getOptionValue("binaryDataDir")));
		}
		


		try {
			// setQuiet runs only later, so this check reads the option directly.
			if (!cmd.hasOption("quiet")) {
				System.out.println("Opening DB...");
			}
			if (!isTest) {
				db.open();
			}
			
		} catch (Exception e) {
			System.out.println(new StringBuffer("Error connecting to database: ")
					.append(e.getMessage()).toString());
			// A failed open exits with -1 before any file is read.
			System.exit(-1);
		}

		XMLSubmitter xmlsubmitter = new XMLSubmitter(db);
		xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
		xmlsubmitter.setTest(isTest);
		
		
		// loadXML returns normally even after a failed file, so main still goes on to close the
		// database and finishes without a non-zero exit.
		xmlsubmitter.loadXML(new File(cmd.getOptionValue("xmldir")), cmd.getOptionValue("datatype"), cmd.getOptionValue("project"), cmd.getOptionValue("processingStep"));
		

		try {
			if (!isTest) {
				db.close();
			}
		} catch (Exception e) {
			System.out
					.println(new StringBuffer("Error closing connection to database: ")
					.append(e.getMessage()).toString());
			System.exit(-1);
		}
		
		

	}

}
