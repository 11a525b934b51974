/*
 * Converts files between the csv, mzxml, statml and scanfeatures formats from the command line.
 * main parses the options defined by TranslationUtilities, lowercases and validates the two format
 * names, and rejects identical ones. It then picks the one parser class for the input/output pair
 * and calls it on the given paths. Each branch decides whether a directory triggers a multi-file
 * parse. The input path decides this for csv sources and for statml to mzxml; the output path
 * decides it for every mzxml source and for statml to csv. The closing message depends on tUtil's
 * error flag.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.services.impl.RProteomicsTranslationServiceImpl;
import edu.duke.cabig.rproteomics.services.impl.parsers.CsvToMzXMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.CsvToScanFeaturesParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.CsvToStatMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.MzXMLToCsvParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.MzXMLToScanFeaturesParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.MzXMLToStatMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.ScanFeaturesToCsvParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.ScanFeaturesToMzXMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.ScanFeaturesToStatMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.StatMLToCsvParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.StatMLToMzXMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.StatMLToScanFeaturesParser;

import java.io.File;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class ProteomicsDataTranslator {
	/**
	 * Parser exceptions are not caught here; they propagate out of main and skip the completion
	 * message.
	 */
	public static void main(String[] args) throws Throwable {
		
		TranslationUtilities tUtil        = new TranslationUtilities();
		Options              options      = TranslationUtilities.getOptions();
		CommandLine          cmd          = null;
		
		File                inFile;                                      
		File                outFile;
		String              inFormat;
		String              outFormat;
		
		try {
			cmd = new BasicParser().parse(options, args);
		}
		catch(ParseException e) {
			System.out.println("Error parsing arguments: " + e.getMessage());
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("ProteomicsDataTranslator", options);
			tUtil.setErrorFlag(false);
			System.exit(-1);
			return;
		}
		
		inFile    = new File(cmd.getOptionValue("infile"));
		outFile   = new File(cmd.getOptionValue("outfile"));
		// Lowercasing makes format names case-insensitive, so "MzXML" and "mzxml" select the same
		// branch.
		inFormat  = cmd.getOptionValue("informat").toLowerCase();
		outFormat = cmd.getOptionValue("outformat").toLowerCase();

		// Both names are checked as known translation formats before the equality test, so an
		// unknown name is reported as invalid rather than as a same-format error.
		if(!RProteomicsTranslationServiceImpl.validTranslationFormat(inFormat) ||
		   !RProteomicsTranslationServiceImpl.validTranslationFormat(outFormat)) {
			System.out.println("Error: invalid input or output format");
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("ProteomicsDataTranslator", options);
			tUtil.setErrorFlag(false);
			System.exit(-1);
			return;
		}

		if(inFormat.equals(outFormat)) {
			System.out.println("Error: input format and output format are the same");
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("ProteomicsDataTranslator", options);
			tUtil.setErrorFlag(false);
			System.exit(-1);
			return;
		}
		
		if(!cmd.hasOption("quiet"))
		    System.out.println("\nProcessing job...");
		
		// Dispatch matches inFormat first, then outFormat; a pair with no matching branch runs no
		// parser and falls through to the completion message.
		if(inFormat.equals("csv")) {
		    // csv to mzxml translation
			if(outFormat.equals("mzxml")) {
				CsvToMzXMLParser parser = new CsvToMzXMLParser();
				// A directory input goes to parseMultiple with the output path; a single file goes
				// to parse.
				if(inFile.isDirectory())
				    parser.parseMultiple(inFile, outFile);
				else
				    parser.parse(inFile, outFile);
			}
		    // csv to statml translation
			else if(outFormat.equals("statml")) {
				CsvToStatMLParser parser = new CsvToStatMLParser();
				if(inFile.isDirectory())
				    parser.parseMultiple(inFile, outFile);
				else
				    parser.parse(inFile, outFile);
			}
		    // csv to scanfeatures translation
			else if(outFormat.equals("scanfeatures")) {
				CsvToScanFeaturesParser parser = new CsvToScanFeaturesParser();
				if(inFile.isDirectory())
				    parser.parseMultiple(inFile, outFile);
				else
				    parser.parse(inFile, outFile);
			}
		}
		else if(inFormat.equals("mzxml")) {
		    // mzxml to csv translation
			if(outFormat.equals("csv")) {
				MzXMLToCsvParser parser = new MzXMLToCsvParser();
				// The prefix is the input name cut at its last dot plus "_": "run7.mzXML" gives
				// "run7_", "a.b.xml" gives "a.b_", and a name with no dot is kept whole, so "run7"
				// gives "run7_".
				String prefix = inFile.getName();
		        int index = prefix.lastIndexOf(".");
				if(index != -1)
		            prefix = prefix.substring(0, index);
		        prefix += "_";
				// The directory test is on outFile here, so one input file with an existing output
				// directory goes to parseMultiple along with the prefix; any other output path
				// goes to parse.
				if(outFile.isDirectory())
				    parser.parseMultiple(inFile, outFile, prefix);
				else
				    parser.parse(inFile, outFile);
			}
		    // mzxml to statml translation
			else if(outFormat.equals("statml")) {
				MzXMLToStatMLParser parser = new MzXMLToStatMLParser();
				String prefix = inFile.getName();
		        int index = prefix.lastIndexOf(".");
				if(index != -1)
		            prefix = prefix.substring(0, index);
		        prefix += "_";
				if(outFile.isDirectory())
				    parser.parseMultiple(inFile, outFile, prefix);
				else
				    parser.parse(inFile, outFile);
			}
		    // mzxml to scanfeatures translation
			else if(outFormat.equals("scanfeatures")) {
				MzXMLToScanFeaturesParser parser = new MzXMLToScanFeaturesParser();
				String prefix = inFile.getName();
		        int index = prefix.lastIndexOf(".");
				if(index != -1)
		            prefix = prefix.substring(0, index);
		        prefix += "_";
				if(outFile.isDirectory())
				    parser.parseMultiple(inFile, outFile, prefix);
				else
				    parser.parse(inFile, outFile);
			}
		}
		else if(inFormat.equals("statml")) {
		    // statml to csv translation
			if(outFormat.equals("csv")) {
				StatMLToCsvParser parser = new StatMLToCsvParser();
				String prefix = inFile.getName();
		        int index = prefix.lastIndexOf(".");
				if(index != -1)
		            prefix = prefix.substring(0, index);
		        prefix += "_";
				if(outFile.isDirectory())
				    parser.parseMultiple(inFile, outFile, prefix);
				else
				    parser.parse(inFile, outFile);
			}
		    // statml to mzxml translation
			else if(outFormat.equals("mzxml")) {
				StatMLToMzXMLParser parser = new StatMLToMzXMLParser();
				if(inFile.isDirectory())
				    parser.parseMultiple(inFile, outFile);
				else
				    parser.parse(inFile, outFile);
			}
		    // statml to scanfeatures translation
			else if(outFormat.equals("scanfeatures")) {
			    // This pair and every scanfeatures source always call parse, so a directory path
			    // is passed to parse unchanged.
			    StatMLToScanFeaturesParser parser = new StatMLToScanFeaturesParser();
			    parser.parse(inFile, outFile);
			}
		}
		else if(inFormat.equals("scanfeatures")) {
		    // scanfeatures to csv translation
			if(outFormat.equals("csv")) {
			    ScanFeaturesToCsvParser parser = new ScanFeaturesToCsvParser();
			    parser.parse(inFile, outFile);
			}
            // scanfeatures to mzxml translation
			else if(outFormat.equals("mzxml")) {
			    ScanFeaturesToMzXMLParser parser = new ScanFeaturesToMzXMLParser();
			    parser.parse(inFile, outFile);
			}
            // scanfeatures to statml translation
			else if(outFormat.equals("statml")) {
			    ScanFeaturesToStatMLParser parser = new ScanFeaturesToStatMLParser();
			    parser.parse(inFile, outFile);
			}
		}
		
		// The flag is read from tUtil; main itself only calls setErrorFlag(false), and only on
		// paths that exit. Nothing prints in quiet mode.
		if(!tUtil.getErrorFlag()) {
    		if(!cmd.hasOption("quiet"))
    		    System.out.println("\nJob completed without errors.");
		}
		else if(!cmd.hasOption("quiet"))
		    System.out.println("\nJob completed with errors!");
	}
}
