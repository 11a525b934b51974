/*
 * Writes an mzXML document. startDocument emits the header and opens msRun, handleData writes one
 * scan per parsed input with the whole matrix base64-encoded as its peaks, and endDocument closes
 * the document. In multiple mode each file becomes one scan numbered by fileNum.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.javar.util.ArrayUtils;

import java.io.IOException;
import java.lang.reflect.Array;

public class CsvToMzXMLParser extends CsvAbstractParser {

    protected void startDocument() {
		out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		out.println("<mzXML xmlns=\"http://sashimi.sourceforge.net/schema_revision/mzXML_2.0\"");
		out.println(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
		out.println("xsi:schemaLocation=\"http://sashimi.sourceforge.net/schema_revision/mzXML_2.0 " +
				"http://sashimi.sourceforge.net/schema_revision/mzXML_2.0/mzXML_idx_2.0.xsd\">");
		out.println("  <msRun>");
		out.println("  <parentFile fileName=\"file://unknown\"");
		out.println("         fileType=\"RAWData\"");
		out.println("         fileSha1=\"957f3baf650d4de3d87c04a9fc64baa13f6b363e\"/>");
		out.println("  <dataProcessing>");
		out.println("   <software type=\"conversion\"");
		out.println("         name=\"edu.duke.cabig.rproteomics.utils.ProteomicsDataTranslator\"");
		out.println("         version=\"1\"/>");
		out.println("  </dataProcessing>");
	}
	
    protected void handleData() throws IOException {
		Object array = getDataArray();
		
		out.print("  <scan");
		out.print(" num=\"" + getFileNum() + "\"");
		out.print(" msLevel=\"1\"");
		// peaksCount is the number of rows, read from the length of the outer array.
		out.println(" peaksCount=\"" + Array.getLength(array) + "\">");

        // The precision attribute follows setPrecision, so a reader knows whether the encoded
        // values are 32-bit or 64-bit. pairOrder assumes each row holds m/z followed by intensity.
        out.print("    <peaks precision=\"" + getPrecision() + "\"");
        out.print(" byteOrder=\"network\"");
        out.print(" pairOrder=\"m/z-int\">");
		out.print(ArrayUtils.toBase64(array));
		out.println("</peaks>");
        
		out.println("  </scan>");
	}

	protected void endDocument() {
		out.println("  </msRun>");
		
		// must populate this
		out.println("<indexOffset>0</indexOffset>");
		
		out.println("</mzXML>");
	}
}
