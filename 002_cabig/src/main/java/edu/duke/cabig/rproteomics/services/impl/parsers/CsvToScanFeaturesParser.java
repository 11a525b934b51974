/*
 * Writes scan-features output by splitting each row into separate m/z and intensity arrays and
 * printing them through ScanFeaturesAbstractParser's static helpers. In single mode, handleData
 * prints the header, the feature sets and the footer itself, taking the header's start and step
 * from the m/z column. In multiple mode, startDocument and endDocument print one header with fixed
 * values and one footer around every file's feature sets.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import java.io.IOException;
import java.lang.reflect.Array;

public class CsvToScanFeaturesParser extends CsvAbstractParser {
 	
	protected void startDocument() throws IOException {
		if (isMultiple()) {
			ScanFeaturesAbstractParser.printHeader(out, 1, "2000", "2.7778999999999883");
		} 
	}
	
	/**
	 * Takes the step as the difference between the first two values; for example, 100.0 and 100.5
	 * give 0.5. An array with fewer than two values throws ArrayIndexOutOfBoundsException.
	 */
	protected double guessScanStepSize(Object mzArray) {
		Class componentType = mzArray.getClass().getComponentType();
		if(componentType.equals(float.class)){
			return ((float[])mzArray)[1] - ((float[])mzArray)[0];
		}
		else if(componentType.equals(double.class)){
			return ((double[])mzArray)[1] - ((double[])mzArray)[0];
		}
		else{
			return -1;
		}
	}
	
	protected void handleData() throws IOException {
		Object peaks = getDataArray();
		int peaksCount = Array.getLength(peaks);
		// Column count is taken from the first row, so empty input throws
		// ArrayIndexOutOfBoundsException here.
		boolean hasMz = Array.getLength(Array.get(peaks, 0)) == 2;
		// The element type is float or double according to precision, so both split arrays keep
		// the parsed primitive type.
		Class type = peaks.getClass().getComponentType().getComponentType();
		
		Object mzArray = null;
		if (hasMz) {
			mzArray = Array.newInstance(type, peaksCount);
		}
		Object intensityArray = Array.newInstance(type, peaksCount);
		
		for (int i=0; i<peaksCount; i++) {
			Object pairArray = Array.get(peaks, i);
			if (hasMz) {
				Array.set(mzArray, i, Array.get(pairArray, 0));
				Array.set(intensityArray, i, Array.get(pairArray, 1));
			} else {
				Array.set(intensityArray, i, Array.get(pairArray, 0));
			}
		}
		
		if (!isMultiple()) {
			if (hasMz) {
				// The start scan is the first m/z value's text cut at its last dot; for example,
				// 2000.5 gives "2000".
				String startScan = Array.get(mzArray, 0).toString();
				int index = startScan.lastIndexOf(".");
				if (index != -1) {
					startScan = startScan.substring(0, index);
				}
				ScanFeaturesAbstractParser.printHeader(out, 1, startScan, String.valueOf(guessScanStepSize(mzArray)));
			} else {
				// Without an m/z column there is nothing to derive from, so fixed defaults are
				// used.
				ScanFeaturesAbstractParser.printHeader(out, 1, "0", "0.1");
			}
		}
		
		if(hasMz){
			ScanFeaturesAbstractParser.printFeatureSet(out, "mz", mzArray);
		}
		
		ScanFeaturesAbstractParser.printFeatureSet(out, "intensity", intensityArray);

		if (!isMultiple()) {
			ScanFeaturesAbstractParser.printFooter(out);
		}
	}
	
	protected void endDocument() throws IOException {
		if (isMultiple()) {
			ScanFeaturesAbstractParser.printFooter(out);
		}
	}
}
