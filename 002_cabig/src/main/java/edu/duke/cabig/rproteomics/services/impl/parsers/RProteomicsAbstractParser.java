/*
 * Gives each parser one abstract entry point, parse(BufferedReader, PrintStream), and builds
 * file-to-file, string-to-string and file-to-string variants around it by wrapping the inputs in
 * readers and capturing the output in streams. The protected parse runs a SAX parse with a given
 * handler and turns every configuration or SAX failure into an IOException; subclasses call it
 * from their own entry points.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class RProteomicsAbstractParser {

    protected PrintStream out;

    public abstract void parse(BufferedReader in, PrintStream out)
                    throws IOException;

    /**
     * FileReader and PrintStream both use the platform default charset.
     */
    public void parse(File inFile, File outFile) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(inFile));
        PrintStream out = new PrintStream(new BufferedOutputStream(
                        new FileOutputStream(outFile)));
        
        try {
            parse(in, out);
            out.flush();
        } finally {
            // Runs even when parsing fails, and closing the PrintStream also flushes its buffer,
            // so a partly written output file can remain.
            out.close();
            in.close();
        }
    }

    public String parse(String inString) throws IOException {
        // getBytes and new String both use the platform default charset, so the text must be
        // representable in it.
        ByteArrayInputStream bin = new ByteArrayInputStream(inString.getBytes());
        BufferedReader in = new BufferedReader(new InputStreamReader(bin));
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout);

        parse(in, out);
        out.flush();
        out.close();
        in.close();

        return new String(bout.toByteArray());
    }

    /**
     * The whole output is kept in memory and returned as one string.
     */
    public String parse(File inFile) throws IOException {

        BufferedReader in = new BufferedReader(new FileReader(inFile));
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout);

        try {
            parse(in, out);
            out.flush();
        } finally {
            out.close();
            in.close();
        }

        return new String(bout.toByteArray());
    }

    protected void parse(BufferedReader in, DefaultHandler handler)
                    throws IOException {

        try {
            SAXParserFactory spfactory = SAXParserFactory.newInstance();
            // The handlers match elements by qName, which SAX makes available when
            // namespace-prefixes is on.
            spfactory.setValidating(false);
            spfactory.setFeature(
                            "http://xml.org/sax/features/namespace-prefixes",
                            true);
            spfactory.setFeature("http://xml.org/sax/features/namespaces", true);
            // do not resolve external entities
            spfactory.setFeature(
                            "http://xml.org/sax/features/external-general-entities",
                            false);
            spfactory.setFeature(
                            "http://xml.org/sax/features/external-parameter-entities",
                            false);

            SAXParser saxParser = spfactory.newSAXParser();
            InputSource is = new InputSource(in);
            saxParser.parse(is, handler);

        } catch (ParserConfigurationException e) {
            // Only the message is kept; the configuration exception itself is not passed on.
            throw new IOException(e.getMessage());
        } catch (SAXException e) {
            // digg source exception
            Exception sourceE = e.getException();
            if (sourceE != null) {
                sourceE.printStackTrace();
                throw new IOException(sourceE.getMessage());
            }

            throw new IOException(e.getMessage());
        }
    }
}
