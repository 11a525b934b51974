/*
 * Writes a statml document. startDocument and endDocument write the root element once, and each
 * parsed input adds a list holding its whole matrix as one base64 array named by fileNum.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.javar.util.ArrayUtils;

import java.io.IOException;
import java.lang.reflect.Array;

public class CsvToStatMLParser extends CsvAbstractParser {

	protected void startDocument() {
		out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		out.println("<statml\n " +
				"     xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n " +
				"     xsi:noNamespaceSchemaLocation=\"statml.xsd\"\n>");
	}

	protected void handleData() throws IOException {
		Object array = getDataArray();
		String aType;
		int precision = getPrecision();
		
		// Any value other than 64 is labelled float; CsvAbstractParser has already rejected values
		// other than 32 and 64.
		if (precision == 64) {
         	aType = "double";
		} else {
            aType = "float";
		}
		
		out.println("  <list name=\"data\" length=\"1\">");
		out.print("    <array name=\"" + getFileNum() + "\"");
		out.print(" type=\"" + aType + "\"");
		// The second dimension is the row count, read from the length of the outer array.
		out.print(" dimensions=\"2," + Array.getLength(array) + "\">");

		out.print(ArrayUtils.toBase64(array));
		out.println("</array>");

		out.println("  </list>");
	}

	protected void endDocument() {
		out.print("</statml>");
	}
}
