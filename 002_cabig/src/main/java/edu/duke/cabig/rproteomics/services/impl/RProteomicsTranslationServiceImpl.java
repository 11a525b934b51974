/*
 * Translates a proteomics document held in a string between the csv, mzxml, statml and
 * scanfeatures formats. It lowercases both format names, then picks a parser by source format and
 * then by target format, builds a fresh parser for each call and returns whatever that parser's
 * parse method produces. No state is kept between calls. Parser failures come back as the string
 * "Error" instead of being thrown. validTranslationFormat is a separate static check against
 * VALID_FORMATS, and translate does not call it.
 */
package edu.duke.cabig.rproteomics.services.impl;

import edu.duke.cabig.rproteomics.services.RProteomicsTranslationService;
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

import java.io.IOException;
import java.rmi.RemoteException;

public class RProteomicsTranslationServiceImpl extends RProteomicsServiceImpl implements RProteomicsTranslationService {
	/**
	 * The accepted format names, all lowercase. validTranslationFormat compares against them
	 * exactly, so "CSV" fails that check even though translate would accept it after lowercasing.
	 */
	public static final String[] VALID_FORMATS = {"csv", "mzxml", "statml", "scanfeatures"};
	
	public RProteomicsTranslationServiceImpl() {
		super();
	}
	
	/**
	 * Returns null when the pair has no parser (including same-format pairs such as csv to csv).
	 * Returns the literal "Error" when a parser throws IOException or for any other Throwable.
	 */
	public String translate(String input, String inFormat, String outFormat) throws RemoteException {
		// Stays null unless both the source and the target format match a branch, which is how
		// unsupported pairs end up returning null.
		String xmlStr = null;
		// Lowercasing lets "MzXML" and "mzxml" reach the same branch. A null format throws
		// NullPointerException here, before the try, so it propagates instead of becoming "Error".
		inFormat = inFormat.toLowerCase();
		outFormat = outFormat.toLowerCase();
		
		// Logs the input length rather than the content; a null input also fails here, outside the
		// try.
		System.out.println("Service is translating " + input.length() + " " + inFormat + " to " + outFormat);
		
		try {
			
			// Each of the twelve pairs of different formats maps to exactly one parser class. Any
			// other pair, including an unknown name, falls through every branch and leaves xmlStr
			// null.
			if (inFormat.equals("mzxml")) {
				if (outFormat.equals("statml")) {
					MzXMLToStatMLParser parser = new MzXMLToStatMLParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				} else if (outFormat.equals("scanfeatures")) {
					MzXMLToScanFeaturesParser parser = new MzXMLToScanFeaturesParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				} else if (outFormat.equals("csv")) {
					MzXMLToCsvParser parser = new MzXMLToCsvParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				}
				
			} else if (inFormat.equals("statml")) {
				if (outFormat.equals("mzxml")) {
					StatMLToMzXMLParser parser = new StatMLToMzXMLParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				} else if (outFormat.equals("scanfeatures")) {
					StatMLToScanFeaturesParser parser = new StatMLToScanFeaturesParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				} else if (outFormat.equals("csv")) {
					StatMLToCsvParser parser = new StatMLToCsvParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				}
			} else if (inFormat.equals("scanfeatures")) {
				if (outFormat.equals("mzxml")) {
					ScanFeaturesToMzXMLParser parser = new ScanFeaturesToMzXMLParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				} else if (outFormat.equals("statml")) {
					ScanFeaturesToStatMLParser parser = new ScanFeaturesToStatMLParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				} else if (outFormat.equals("csv")) {
					ScanFeaturesToCsvParser parser = new ScanFeaturesToCsvParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				}
			} else if (inFormat.equals("csv")) {
				if (outFormat.equals("mzxml")) {
					CsvToMzXMLParser parser = new CsvToMzXMLParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				} else if (outFormat.equals("statml")) {
					CsvToStatMLParser parser = new CsvToStatMLParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				} else if (outFormat.equals("scanfeatures")) {
					CsvToScanFeaturesParser parser = new CsvToScanFeaturesParser();
					try {
						xmlStr = parser.parse(input);
					} catch (IOException e) {
						e.printStackTrace();
						return "Error";
					}
				}
			}

		}catch(Throwable t){
			// Reached by runtime failures such as NumberFormatException from the parsers.
			// IOExceptions are already caught per branch and return "Error" there.
			t.printStackTrace();
			return "Error";
		}
		return xmlStr;
	}
	
	/**
	 * Linear scan with exact, case-sensitive matching, so callers should lowercase first. For
	 * example, "statml" returns true at i=2, while "StatML" returns false. A null format throws
	 * NullPointerException at the first equals call.
	 */
	public static boolean validTranslationFormat(String format) {
		for (int i=0; i< VALID_FORMATS.length; i++) {
			if (format.equals(VALID_FORMATS[i])) {
				return true;
			}
		}
		return false;
	}
}
