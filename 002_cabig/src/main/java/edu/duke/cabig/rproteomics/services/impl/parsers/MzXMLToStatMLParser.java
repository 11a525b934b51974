/*
 * Writes each scan as a StatML array element that holds the peak text exactly as it appeared in
 * the mzXML. The text is not decoded, and its dimensions are given as "2,peaksCount". In
 * multi-file mode each scan's file gets its own header and footer; in single-stream mode
 * startDocument and endDocument bracket all scans once.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import org.xml.sax.SAXException;

public class MzXMLToStatMLParser extends MzXMLAbstractParser {

    protected String getFileSuffix() {
        return ".xml";
    }

    protected void handleScan() throws SAXException {

        // sort of ugly.
        if (isMultiple()) {
            StatMLAbstractParser.printHeader(out, 1, "multiple", "multiple");
        }

        String type = "double";
        // Matches the handler's choice, where only 32 means float.
        if (getPrecision() == 32)
            type = "float";

        out.println("  <list name=\"data\" length=\"1\">");
        out.print(new StringBuffer("    <array name=\"").append(
                        getScanNum()).append("\"").append(" type=\"").append(
                        type).append("\" dimensions=\"2,").append(
                        getPeaksCount()).append("\">").toString());

        // The raw text is trimmed of the whitespace around it; the handler resets the field again
        // after this returns.
        out.print(peakCharBuffer.trim());
        out.println("</array>");
        out.println("  </list> ");
        peakCharBuffer = null;


        if (isMultiple()) {
            StatMLAbstractParser.printFooter(out);
        }
    };

    protected void startDocument() throws SAXException {
        StatMLAbstractParser.printHeader(out, 1, "multiple", "multiple");
    }

    protected void endDocument() throws SAXException {
        StatMLAbstractParser.printFooter(out);
    }
}
