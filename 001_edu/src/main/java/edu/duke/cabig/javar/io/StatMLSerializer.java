package edu.duke.cabig.javar.io;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Serializes Java objects into StatML XML format, and vice versa.
 */
public class StatMLSerializer {
	/**
	 * The mapping the handlers use when reading; null for the default mapping.
	 */
	private XmlMapping xmlMapping;
	private boolean printRootElement = true;
	private boolean arbitraryClassesAllowed = true;
	
	public StatMLSerializer() {
		this.xmlMapping = null;
	}
	
	/**
	 * Creates the handler for reading and writing, with this serializer's settings.
	 */
	private DefaultStatMLSerializerHandler createHandler() {
		DefaultStatMLSerializerHandler handler = xmlMapping == null ?
			new DefaultStatMLSerializerHandler() : new DefaultStatMLSerializerHandler(xmlMapping);
		handler.setArbitraryClassesAllowed(arbitraryClassesAllowed);
		return handler;
	}
	
	public XmlMapping getXmlMapping() {
		return xmlMapping;
	}
	
	public void setXmlMapping(XmlMapping xmlMapping) {
		this.xmlMapping = xmlMapping;
	}
	
	public boolean isArbitraryClassesAllowed() {
		return arbitraryClassesAllowed;
	}
	
	/**
	 * Sets whether arbitrary classes are allowed.
	 * 
	 * @param arbitraryClassesAllowed
	 */
	public void setArbitraryClassesAllowed(boolean arbitraryClassesAllowed) {
		this.arbitraryClassesAllowed = arbitraryClassesAllowed;
	}
	
	/**
	 * Serializes Java objects to StatML XML format.
	 * @param names The names to use for each of the Java objects. Each entry in this names
	 * array corresponds to the entry with the same index in the objects array. This may be
	 * null, in which case all objects will be unnamed.
	 * @param objects The Java objects to run through the serializer
	 * @return The StatML XML representation of the Java objects
	 * @throws StatMLSerializationException
	 * @throws IOException
	 */
	public String serialize(String[] names, Object[] objects) throws StatMLSerializationException, IOException {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		
		serialize(pw, names, objects);
		
		pw.flush();
		pw.close();
		
		return sw.toString();
	}
	
	/**
	 * Serializes a single Java object to a StatML XML file by name.
	 * @param outputFile The file to write
	 * @param name An name for the Java object
	 * @param object A Java object to be converted to StatML
	 * @throws StatMLSerializationException
	 * @throws IOException
	 */
	public void serialize(File outputFile, String name, Object object) throws StatMLSerializationException, IOException {
		serialize(outputFile, new String[]{name}, new Object[]{object});
	}
	
	/**
	 * Serializes a Java objects to a StatML XML file.
	 * @param outputFile The file to write
	 * @param names The names to use for each of the Java objects. Each entry in this names
	 * array corresponds to the entry with the same index in the objects array. This may be
	 * null, in which case all objects will be unnamed.
	 * @param objects An array of Java objects to be converted to StatML
	 * @throws StatMLSerializationException
	 * @throws IOException
	 */
	public void serialize(File outputFile, String[] names, Object[] objects) throws StatMLSerializationException, IOException {
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
		try {
			serialize(pw, names, objects);

			pw.flush();
		} finally {
			pw.close();
		}
	}
	
	/**
	 * Serializes Java objects to a PrintWriter in StatML XML format.
	 * @param xmlOutput The PrintWriter
	 * @param names The names to use for each of the Java objects. Each entry in this names
	 * array corresponds to the entry with the same index in the objects array. This may be
	 * null, in which case all objects will be unnamed.
	 * @param objects The objects to be serialized to StatML
	 * @throws StatMLSerializationException
	 */
	public void serialize(PrintWriter xmlOutput, String[] names, Object[] objects) throws StatMLSerializationException {
		serialize(xmlOutput, names, objects, createHandler());
	}
	
	/**
	 * Serializes Java objects to an OutputStream in StatML XML format.
	 * @param xmlOutputStream The OutputStream
	 * @param names The names to use for each of the Java objects. Each entry in this names
	 * array corresponds to the entry with the same index in the objects array. This may be
	 * null, in which case all objects will be unnamed.
	 * @param objects The objects to be serialized to StatML
	 * @throws StatMLSerializationException
	 */
	public void serialize(OutputStream xmlOutputStream, String[] names, Object[] objects) throws StatMLSerializationException {
		// Not closed afterwards: the caller keeps ownership of the stream. The writer is only
		// flushed so that buffered text reaches it.
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(xmlOutputStream));
		serialize(pw, names, objects, createHandler());
		pw.flush();
	}
	
	/**
	 * Writes each object through the handler, wrapped in one <statml> element when
	 * printRootElement is set. names may be null; otherwise it needs at least objects.length
	 * entries, and names[i] labels objects[i].
	 */
	public void serialize(PrintWriter xmlOutput, String[] names, Object[] objects, StatMLSerializerHandler handler)
			throws StatMLSerializationException {
		if (printRootElement) xmlOutput.print("<statml>");
		for (int i=0; i < objects.length; i++) {
			String name = null;
			if (names != null) name = names[i];
			handler.writeObject(xmlOutput, name, objects[i]);
		}
		if (printRootElement) xmlOutput.print("</statml>");
	}
	
	/**
	 * Returns an array of objects represented by the given StatML XML string
	 * @param statmlXml The StatML XML representation of Java objects
	 * @return The Java objects represented by the XML
	 * @throws StatMLSerializationException
	 * @throws IOException
	 */
	public Object[] deserialize(String statmlXml) throws StatMLSerializationException, IOException {
		Reader is = new StringReader(statmlXml);
		
		Object[] results = null;
		try {
			results = deserialize(is, createHandler());
		} catch (StatMLSerializationException e) {
			throw e;
		} finally {
			is.close();
		}
		
		return results;
	}

	/**
	 * Returns an array of objects represented by the StatML XML file <code>statmlFile</code>
	 * @param statmlFile A StatML XML file
	 * @return The Java objects represented by the file
	 * @throws StatMLSerializationException
	 * @throws IOException
	 */
	public Object[] deserialize(File statmlFile) throws StatMLSerializationException, IOException {
		InputStream is = new BufferedInputStream(new FileInputStream(statmlFile));
		
		Object[] results = null;
		try {
			results = deserialize(is, createHandler());
		} catch (StatMLSerializationException e) {
			throw e;
		} finally {
			is.close();
		}

		return results;
	}
	
	/**
	 * Returns an array of objects represented by the StatML XML provided as an InputStream
	 * @param statmlInputStream An InputStream for the StatML XML
	 * @return The Java objects represented by the XML 
	 * @throws StatMLSerializationException
	 */
	public Object[] deserialize(InputStream statmlInputStream) throws StatMLSerializationException {
		return deserialize(statmlInputStream, createHandler());
	}
	
	/**
	 * Returns an array of objects represented by the StatML XML provided as a Reader
	 * @param statmlReader A Reader for the StatML XML
	 * @return The Java objects represented by the XML
	 * @throws StatMLSerializationException
	 */
	public Object[] deserialize(Reader statmlReader) throws StatMLSerializationException {
		return deserialize(statmlReader, createHandler());
	}

	public Object[] deserialize(InputStream statmlXml, StatMLSerializerHandler handler) throws StatMLSerializationException {
		return deserialize(new InputSource(statmlXml), handler);
	}
	
	public Object[] deserialize(Reader statmlXml, StatMLSerializerHandler handler) throws StatMLSerializationException {
		return deserialize(new InputSource(statmlXml), handler);
	}
	
	/**
	 * Builds a parser with external entity and external DTD loading turned off, parses, then
	 * rethrows the first error the handler recorded. Returns the top-level objects in document
	 * order.
	 */
	public Object[] deserialize(InputSource statmlXml, StatMLSerializerHandler handler) throws StatMLSerializationException {
		SAXParser parser = null;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// external entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser = factory.newSAXParser();
		} catch (ParserConfigurationException e) {
			throw new StatMLSerializationException(e);
		} catch (SAXException e) {
			throw new StatMLSerializationException(e);
		} catch (FactoryConfigurationError e) {
			throw new StatMLSerializationException(e);
		}
		
		SAXContextHandler saxHandler = new SAXContextHandler(handler);
		try {
			parser.parse(statmlXml, saxHandler);
		} catch (SAXParseException e) {
			e.printStackTrace();
			if (e.getException() != null) e.getException().printStackTrace();
			throw new StatMLSerializationException(e);
		} catch (SAXException e) {
			throw new StatMLSerializationException(e);
		} catch (IOException e) {
			throw new StatMLSerializationException(e);
		}
		
		// Handler callbacks store their error instead of throwing. It is surfaced only here, after
		// parse returns normally.
		StatMLSerializationException e = saxHandler.getException();
		if (e != null) throw e;
		return saxHandler.getRootObjects();
	}
	
	/**
	 * Adapts SAX events to a StatMLSerializerHandler. SAXContext links form a stack of open
	 * elements. After the first handler error, every later event is ignored.
	 */
	private class SAXContextHandler extends DefaultHandler {
		private StatMLSerializerHandler handler;
		/**
		 * Holds the text seen since the most recent start tag. It is cleared only in startElement,
		 * so nested text accumulates. For <a>x<b>y</b>z</a>, b ends with "y" and a ends with "yz".
		 */
		private StringBuffer cbuf = new StringBuffer();
		private ArrayList rootObjects = new ArrayList();
		private SAXContext context = null;
		private StatMLSerializationException exception;
		
		public SAXContextHandler(StatMLSerializerHandler handler) {
			this.handler = handler;
		}
		
		public StatMLSerializationException getException() {
			return exception;
		}
		
		public Object[] getRootObjects() {
			return rootObjects.toArray();
		}
		
		public void characters(char[] ch, int start, int length) {
			if (exception != null) return;
			cbuf.append(ch, start, length);
		}
		
		public void startElement(String namespaceUri, String localName, String name, Attributes attributes) {
			if (exception != null) return;
			
			cbuf.delete(0, cbuf.length());
			
			// The root element is matched by its qualified name and never reaches the handler or
			// the context stack. A prefixed name such as "s:statml" would be passed through.
			if (name.equals("statml")) return;
			
			try {
				AttributesImpl a = new AttributesImpl(attributes);
				Object o = handler.startElement(name, a, context);
				// A top-level element is collected here when the handler returns an object at its
				// start. Otherwise it is collected at its end.
				if (context == null && o != null) {
					rootObjects.add(o);
				}	
				// Pushed even when o is null, so every endElement has a matching frame to pop. A
				// failed startElement pushes nothing, but the recorded exception stops all later
				// events.
				context = new SAXContext(context, o, a);
			} catch (StatMLSerializationException e) {
				exception = e;
			}
		}
		
		public void endElement(String namespaceUri, String localName, String name) {
			if (exception != null) return;
			if (name.equals("statml")) return;
			try {
				Object o = handler.endElement(name, cbuf.toString(), context);
				// The top-level case not already collected in startElement. Whatever endElement
				// returns is added, including null.
				if (context.getParent() == null && context.getObject() == null) {
					rootObjects.add(o);
				}
				context = context.getParent();
			} catch (StatMLSerializationException e) {
				exception = e;
			}
		}
	}

	public boolean getPrintRootElement() {
		return printRootElement;
	}

	public void setPrintRootElement(boolean printRootElement) {
		this.printRootElement = printRootElement;
	}

	/**
	 * Demo: prints the StatML for an unnamed int[] of 1 to 10 to standard output.
	 */
	public static void main(String[] args) throws Throwable {
		StatMLSerializer ss = new StatMLSerializer();

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ss.serialize(pw, new String[]{null}, new Object[]{new int []{1,2,3,4,5,6,7,8,9,10}});

		pw.flush();
		String data = sw.toString();
		System.out.println(data);
	}
}
