/*
 * Turns arrays of objects into StatML text and parses StatML back into objects, handing each value
 * to a StatMLSerializerHandler. Every serialize overload ends in the PrintWriter form, which can
 * wrap the values in a <statml> root and writes each value through the handler. Every deserialize
 * overload ends in the InputSource form, which runs a SAX parser. An inner SAXContextHandler
 * forwards element events to the handler, keeps a stack of contexts, and collects the top-level
 * objects. The mapping and the arbitrary-classes flag are per-instance settings that take effect
 * only when a call builds its handler.
 */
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
 * StatML can be used to serialize objects.
 */
public class StatMLSerializer
{

	/**
	 * When this is null, handlers are built with their no-argument constructor instead of being
	 * given a mapping.
	 */
	private XmlMapping			xmlMapping	= null;
	private boolean				printRootElement = true;
	/**
	 * Copied onto every handler made by createHandler, which only the deserialize overloads
	 * without a handler argument call.
	 */
	private boolean				arbitraryClassesAllowed = true;

	public StatMLSerializer()
	{
	}

	/**
	 * Builds a new handler for each deserialize call, so changes to the mapping or flag apply to
	 * the next parse and not to one already running.
	 */
	private DefaultStatMLSerializerHandler createHandler()
	{
		DefaultStatMLSerializerHandler handler = xmlMapping == null ? new DefaultStatMLSerializerHandler() : new DefaultStatMLSerializerHandler(xmlMapping);
		handler.setArbitraryClassesAllowed(arbitraryClassesAllowed);
		return handler;
	}

	public XmlMapping getXmlMapping()
	{
		return xmlMapping;
	}

	public void setXmlMapping(XmlMapping xmlMapping)
	{
		this.xmlMapping = xmlMapping;
	}

	public boolean isArbitraryClassesAllowed() {
		return arbitraryClassesAllowed;
	}

	public void setArbitraryClassesAllowed(boolean arbitraryClassesAllowed) {
		this.arbitraryClassesAllowed = arbitraryClassesAllowed;
	}
	
	/**
	 * Writes into an in-memory buffer and returns the text. When printRootElement is true, the
	 * text is wrapped in <statml>...</statml>.
	 */
	public String serialize(String[] names, Object[] objs) throws StatMLSerializationException, IOException
	{
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		serialize(out, names, objs);
		out.flush();
		out.close();
		return sw.toString();
	}
	
	public void serialize(File outFile, String name, Object obj) throws StatMLSerializationException, IOException
	{
		serialize(outFile, new String[] {name}, new Object[]{obj});
	}
	
	/**
	 * The writer is closed in the finally block even when the handler throws, so the file handle
	 * is released, though the file may be left partly written.
	 */
	public void serialize(File outFile, String[] names, Object[] objs) throws StatMLSerializationException, IOException
	{
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
		try
		{
			serialize(out, names, objs);
			out.flush();
		}
		finally
		{
			out.close();
		}
	}

	public void serialize(PrintWriter out, String[] names, Object[] objs) throws StatMLSerializationException
	{
		serialize(out, names, objs, new DefaultStatMLSerializerHandler(xmlMapping));
	}

	/**
	 * Flushes but does not close the writer, so the caller's stream stays open after the call.
	 */
	public void serialize(OutputStream os, String[] names, Object[] objs) throws StatMLSerializationException
	{
		PrintWriter out = new PrintWriter(new OutputStreamWriter(os));
		serialize(out, names, objs, new DefaultStatMLSerializerHandler(xmlMapping));
		out.flush();
	}
	
	/**
	 * When names is non-null, it must be at least as long as objs, because names[i] is read for
	 * each object. When names is null, every value is written with a null name. An empty objs
	 * gives just the root tags, or an empty string if printRootElement is false.
	 */
	public void serialize(PrintWriter out, String[] names, Object[] objs, StatMLSerializerHandler handler) throws StatMLSerializationException
	{
		if (printRootElement) out.print("<statml>");
		for (int i = 0; i < objs.length; i++)
		{
			String name = null;
			if (names != null) name = names[i];
			handler.writeObject(out, name, objs[i]);
		}
		if (printRootElement) out.print("</statml>");
	}

	public Object[] deserialize(String xml) throws StatMLSerializationException, IOException
	{
		// Each string-based call gets its own reader, closed in the finally block whatever the
		// outcome.
		Reader is = new StringReader(xml);
		try
		{
			return deserialize(is, createHandler());
		}
		finally
		{
			is.close();
		}
	}

	public Object[] deserialize(File inFile) throws StatMLSerializationException, IOException
	{
		InputStream is = new BufferedInputStream(new FileInputStream(inFile));
		try
		{
			return deserialize(is, createHandler());
		}
		finally
		{
			is.close();
		}
	}

	public Object[] deserialize(InputStream in) throws StatMLSerializationException
	{
		return deserialize(in, createHandler());
	}
	
	public Object[] deserialize(Reader in) throws StatMLSerializationException
	{
		return deserialize(in, createHandler());
	}
	
	public Object[] deserialize(InputStream in, StatMLSerializerHandler handler) throws StatMLSerializationException
	{
		return deserialize(new InputSource(in), handler);
	}

	public Object[] deserialize(Reader in, StatMLSerializerHandler handler) throws StatMLSerializationException
	{
		return deserialize(new InputSource(in), handler);
	}

	/**
	 * Builds a new parser per call and wraps every configuration or parse failure in
	 * StatMLSerializationException. Handler errors do not stop the SAX parse; they are stored and
	 * rethrown once parsing ends.
	 */
	public Object[] deserialize(InputSource is, StatMLSerializerHandler handler) throws StatMLSerializationException
	{
		SAXParser parser;
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// external entities and DTDs are not loaded from parsed documents
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser = factory.newSAXParser();
		}
		catch (ParserConfigurationException e)
		{
			throw new StatMLSerializationException(e);
		}
		catch (SAXException e)
		{
			throw new StatMLSerializationException(e);
		}
		catch (FactoryConfigurationError e)
		{
			throw new StatMLSerializationException(e);
		}
		SAXContextHandler saxHandler = new SAXContextHandler( this, handler );
		try
		{
			parser.parse(is, saxHandler);
		}
		catch (SAXParseException e)
		{
			// Prints the parse error, and any exception it wraps, before rethrowing it as the
			// serializer's own exception.
			e.printStackTrace();
			if (e.getException() != null) e.getException().printStackTrace();
			throw new StatMLSerializationException(e);
		}
		catch (SAXException e)
		{
			throw new StatMLSerializationException(e);
		}
		catch (IOException e)
		{
			throw new StatMLSerializationException(e);
		}
		
		// A handler error takes precedence over any root objects already collected, so a partly
		// read document never reaches the caller.
		StatMLSerializationException exception = saxHandler.getException();
		if (exception != null)
		{
			throw exception;
		}
		
		return saxHandler.getRootObjects();
	}

	/**
	 * Adapts SAX callbacks to the StatML handler. A chain of SAXContext objects acts as a stack:
	 * startElement pushes a context holding the object the handler returned, and endElement pops
	 * it. After the first handler error, every callback returns early.
	 */
	private static class SAXContextHandler extends DefaultHandler {

		private StatMLSerializerHandler handler;
		/**
		 * Holds the text seen since the most recent start tag, so for a leaf element it holds
		 * exactly that element's text when endElement runs.
		 */
		private StringBuffer buf;
		private ArrayList rootObjects;
		private SAXContext context;
		private StatMLSerializationException exception;
		private final StatMLSerializer serializer;
		
		public SAXContextHandler( StatMLSerializer serializer, StatMLSerializerHandler handler ) {
			this.serializer = serializer;
			buf = new StringBuffer();
			rootObjects = new ArrayList();
			context = null;
			this.handler = handler;
		}
		
		public StatMLSerializationException getException()
		{
			return exception;
		}

		public Object[] getRootObjects()
		{
			return rootObjects.toArray();
		}

		public void characters(char[] ch, int start, int length)
	    {
			if (exception != null) return;
			
			buf.append(ch, start, length);
	    }

		/**
		 * The <statml> root is skipped entirely, so its children count as top level because the
		 * context is still null for them. Attributes are copied into an AttributesImpl because the
		 * parser may reuse its Attributes object after the callback returns.
		 */
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
		{
			if (exception != null) return;
			buf.delete(0, buf.length());
			
			if (qName.equals("statml")) return;
			
			try {
				Attributes myAtts = new AttributesImpl( atts );
				Object myObj = handler.startElement(qName, myAtts, context);
				// A top-level element whose start yields an object becomes a root object now. If
				// its start yields null, the value is added later from endElement.
				if (context == null) {
					if ( myObj != null )
						rootObjects.add( myObj );
				}
				
				context = new SAXContext( context, myObj, myAtts );
			}
			catch (StatMLSerializationException exception )
			{
				this.exception = exception;
			}
		}

		public void endElement(String namespaceURI, String localName, String qName)
		{
			if (exception != null) return;
			if (qName.equals("statml")) return;
			
			try
			{
				Object myObject = handler.endElement(qName, buf.toString(), context);
				// This covers the second kind of top-level element: one whose start gave no
				// object, such as a scalar built from text, so the handler's end result is taken
				// as the root object instead.
				if (context.getParent() == null && context.getObject() == null)
				{
					rootObjects.add(myObject);
				}
				// Popping on every end tag keeps the context stack matched to element nesting.
				context = context.getParent();
			}
			catch (StatMLSerializationException exception )
			{
				this.exception = exception;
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
	 * Serializes an array holding 1 to 10 under a single null name and prints the resulting
	 * StatML.
	 */
	public static void main(String[] args) throws Throwable {
	
		StatMLSerializer serializer = new StatMLSerializer();
		
		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		serializer.serialize(out, new String[1], new Object[] { new int[] {1,2,3,4,5,6,7,8,9,10} });
		out.flush();

		String xml = sw.toString();
		
		System.out.println( xml );
	}
}
