/*
 * Checks XML documents from files, strings or streams with SAX, either for well-formedness alone
 * or against a W3C XML Schema or a given DTD, and returns a boolean. The File and String overloads
 * open a stream, pass it to the matching InputStream overload and close it afterwards. Each stream
 * overload builds a fresh parser and a fresh ValidationHandler, parses, then reads one of the
 * handler's flags. A SAXException is swallowed only when that flag has already been cleared;
 * otherwise it is rethrown.
 */
package edu.duke.cabig.rproteomics.junitutils.compare;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;

public class XmlValidator {
	public static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";

	public static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

	public static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";

	public boolean isWellFormed(File xmlFile) throws Exception {
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(
				xmlFile));
		try {
			return isWellFormed(is);
		} finally {
			is.close();
		}
	}

	public boolean isWellFormed(String xmlText) throws Exception {
		// getBytes uses the platform default charset, and the parser then decodes those bytes by
		// the XML declaration or its own detection.
		ByteArrayInputStream is = new ByteArrayInputStream(xmlText.getBytes());
		try {
			return isWellFormed(is);
		} finally {
			is.close();
		}
	}

	public boolean isWellFormed(InputStream xmlInputStream) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Without validation, only fatal syntax errors reach the handler, so only the
		// well-formedness flag matters here.
		factory.setValidating(false);
		// external entities are not needed to check well-formedness
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		ValidationHandler handler = new ValidationHandler();
		try {
			parser.parse(xmlInputStream, handler);
		} catch (SAXException excp) {
			// A cleared flag means the exception ends a malformed parse, and false is returned.
			// With the flag still set, the exception came from something else and is passed on.
			if (handler.isWellFormed())
				throw excp;
		}
		return handler.isWellFormed();
	}

	/**
	 * @param dtdFile
	 *            the dtd file
	 * @param xmlFile
	 *            the xml file
	 */
	public boolean isValidByDTD(File dtdFile, File xmlFile) throws Exception {
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(
				xmlFile));
		try {
			return isValidByDTD(dtdFile, is);
		} finally {
			is.close();
		}
	}

	/**
	 * @param xsdFile
	 *            schema (xsd) file
	 * @param xmlFile
	 *            the xml file to validate
	 */
	public boolean isValid(File xsdFile, File xmlFile) throws Exception {
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(
				xmlFile));
		try {
			return isValid(xsdFile, is);
		} finally {
			is.close();
		}
	}

	/**
	 * @param xsdFile
	 *            schema (xsd) file
	 * @param xml
	 *            contents of an xml document to validate
	 */
	public boolean isValid(File xsdFile, String xml) throws Exception {
		ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
		try {
			return isValid(xsdFile, is);
		} finally {
			is.close();
		}
	}

	/**
	 * @param xsdFile
	 *            schema (xsd) file
	 * @param xml
	 *            the xml stream to validate
	 */
	public boolean isValid(File xsdFile, InputStream xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(true);
		factory.setNamespaceAware(true);

		SAXParser parser = factory.newSAXParser();
		try {
			parser.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
			// The schema location is given as the file's path string.
			parser.setProperty(JAXP_SCHEMA_SOURCE, xsdFile.toString());
		} catch (IllegalArgumentException x) {
			// Parsers that lack the JAXP 1.2 schema properties reject them with
			// IllegalArgumentException.
			throw new Exception(
					"no support for JAXP 1.2 - don't forget -D\"java.endorsed.dirs=lib/endorsed\"",
					x);
		}

		ValidationHandler handler = new ValidationHandler();
		try {
			parser.parse(xml, handler);
		} catch (SAXException excp) {
			// Only error() clears isValid; a fatal error leaves it set, so a malformed document
			// ends in a rethrown exception rather than false.
			if (handler.isValid())
				throw excp;
		}
		return handler.isValid();
	}

	public boolean isValidByDTD(final File dtd, InputStream xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The parser checks against the given DTD, in place of the one the document declares
		// or where it declares none.
		factory.setValidating(true);
		factory.setNamespaceAware(true);

		SAXParser parser = factory.newSAXParser();
		ValidationHandler handler = new ValidationHandler() {
			// Supplies the given DTD as the external subset for a document that names none.
			public InputSource getExternalSubset(String name, String baseURI) {
				return new InputSource(dtd.toURI().toString());
			}

			public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId) {
				// SAX uses "[dtd]" as the name of the external DTD subset, so a declared DTD is
				// swapped for the given file. Every other entity gets null, which leaves the
				// parser's own resolution in place.
				return "[dtd]".equals(name) ? getExternalSubset(name, baseURI) : null;
			}
		};
		try {
			parser.parse(xml, handler);
		} catch (SAXException excp) {
			if (handler.isValid())
				throw excp;
		}
		return handler.isValid();
	}

	/**
	 * Holds two flags that start true and are only ever set to false, so each parse needs a new
	 * handler.
	 */
	private static class ValidationHandler extends DefaultHandler2 {

		private boolean isValid;

		private boolean isWellFormed;

		ValidationHandler() {
			super();
			this.isValid = true;
			this.isWellFormed = true;
		}

		public boolean isValid() {
			return isValid;
		}

		public boolean isWellFormed() {
			return isWellFormed;
		}

		// handle an error
		public void error(SAXParseException exception) throws SAXException {
			// Does not throw, so parsing continues and every validity error is printed.
			System.out.println(exception.getMessage());
			isValid = false;
		}

		public void fatalError(SAXParseException excp) throws SAXException {
			// Nothing is thrown here; the parser's own SAXException that follows is caught by the
			// calling method.
			isWellFormed = false;
		}

		/**
		 * Warnings change neither flag.
		 */
		public void warning(SAXParseException exception) throws SAXException {
		}

	} // ValidationHandler
}
