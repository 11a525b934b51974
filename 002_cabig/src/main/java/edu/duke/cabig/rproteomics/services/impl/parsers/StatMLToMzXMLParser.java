package edu.duke.cabig.rproteomics.services.impl.parsers;

import org.xml.sax.SAXException;

/**
 * A parser to translate statML files to mzXML format. The output format for
 * each scan file is <pre>
 *  &lt;scan num=&quot;&dataName;&quot; msLevel=&quot;1&quot; peaksCount=&quot;&dataLength;&quot;&gt;
 *      &lt;peaks precision =&quot;&dataPrecision;&quot; byteOrder=&quot;network&quot; pairOrder=&quot;m/z-int&quot;&gt;
 *          &dataInBase64;
 *      &lt;/peaks&gt;
 *  &lt;/scan&gt;
 * </pre>
 */
public class StatMLToMzXMLParser extends StatMLAbstractParser {   

    protected String getFileSuffix() {
        return ".xml";
    }

    protected void handleScan() throws SAXException {
        out.print("  <scan");
        out.print(new StringBuffer(" num=\"").append(getArrayScanNumber()).append("\"").toString());
        out.print(" msLevel=\"1\"");
        out.print(new StringBuffer(" peaksCount=\"").append(getPeaksCount()).append("\"").toString());
        out.println(">");        
        out.print(new StringBuffer("    <peaks precision =\"").append(getPrecision()).append("\"").toString());
        out.print(" byteOrder=\"network\" pairOrder=\"m/z-int\">");
        // The array text is copied as stored, so its encoding is not checked against the precision
        // attribute.
        out.print(peakCharBuffer.trim());       
        out.println("</peaks>");        
        out.println("  </scan>");
        // Cleared so a scan's text is not written twice.
        peakCharBuffer = null;
    }

    protected void startDocument() throws SAXException {
        // The document header labels start position and step size as "multiple".
        MzXMLAbstractParser.printHeader(out, 1, "multiple", "multiple");
        MzXMLAbstractParser.printUnknown(out);
    }

    protected void endDocument() throws SAXException {
        MzXMLAbstractParser.printFooter(out);
    }
}
