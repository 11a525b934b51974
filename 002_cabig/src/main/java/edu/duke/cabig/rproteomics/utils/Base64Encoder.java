package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.javar.util.ArrayUtils;
import edu.duke.cabig.javar.util.Base64;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Encode and decode numeric data to base64 encoding
 */
public class Base64Encoder
{
	/**
	 * Print the values of an array, separated by commas.
	 * @param array Array containing the values to print
	 * @param out Destination for printed content
	 */
	private void printArray(Object array, PrintStream out)
	{
		// print all values on one line, comma separated
		int length = Array.getLength(array);
		// The separator goes before every element except the first, so there is no trailing comma,
		// and an empty array prints nothing.
		for (int i = 0; i < length; i++) {
			if (i > 0)
				out.print(", ");
			out.print(Array.get(array, i));
		}
	}

	/**
	 * Read a string from the input
	 * @param br Source
	 * @return data
	 * @throws IOException
	 */
	private String readInput(BufferedReader br) throws IOException
	{
		// The whole stream is read into memory until end of input, and every character read is
		// kept.
		StringBuffer buf = new StringBuffer();

		char[] ch = new char[1024];
		int count = 0;
		while((count = br.read(ch)) != -1)
		{
			buf.append(ch, 0, count);
		}

		return buf.toString();
	}

	/**
	 * Determine number of bytes to encode a single element
	 * @param type Type of values
	 * @return Number of bytes per value
	 */
	private int getTypeSize(Class type)
	{
		// These sizes must agree with getWrapperClass: an unknown type falls back to 4 bytes here,
		// just as it falls back to Integer there.
		if (type == double.class)
			return 8;
		else if (type == float.class)
			return 4;
		else if (type == long.class)
			return 8;
		else if (type == int.class)
			return 4;
		else if (type == short.class)
			return 2;
		else
			return 4;
	}

	/**
	 * Decode the data
	 * @param in Input source
	 * @param out Output destination
	 * @param type Type of values in input data
	 * @throws ArrayIndexOutOfBoundsException
	 * @throws IllegalArgumentException
	 * @throws IOException
	 */
	public void decode(BufferedReader in, PrintStream out, Class type) throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException
	{
		String base64 = readInput(in);

		// The element count is the number of decoded bytes over the size of one value. For
		// example, 12 bytes are 3 int values or 1 double (12/8 truncates to 1).
		int length = Base64.decode(base64).length/getTypeSize(type);

		Object array = ArrayUtils.parseArray(type, new int[]{ length }, base64);

		printArray(array, out);
	}

	/**
	 * Parses every number on every line into a primitive array of the given type. Empty input
	 * yields a zero-length array. A token the wrapper cannot parse surfaces as
	 * InvocationTargetException.
	 */
	private Object readArray(BufferedReader in, Class type) throws IOException, SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException
	{
		Class wrapperCl = getWrapperClass(type);
		// Each token is parsed through the wrapper's public String constructor, for example new
		// Integer("12").
		Constructor c = wrapperCl.getConstructor(new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });
		c.setAccessible(true);
		ArrayList list = new ArrayList();
		String line = null;
		while((line = in.readLine()) != null)
		{
			// Tab, CR, LF, form feed, space and comma all separate values. Runs of separators
			// produce no empty tokens.
			StringTokenizer st = new StringTokenizer(line, "\t\r\n\f ,");
			while(st.hasMoreTokens())
			{
				String value = st.nextToken();
				Object obj = c.newInstance(new Object[] { value });
				list.add(obj);
			}
		}

		int length = list.size();

		// Array.set unwraps each wrapper into the primitive element. The wrapper must match type,
		// or it throws IllegalArgumentException.
		Object array = Array.newInstance(type, length);

		for(int i = 0; i < length; i++)
			Array.set(array, i, list.get(i));

		return array;
	}

	/**
	 * Encode the data
	 * @param in Input source
	 * @param out Output destination
	 * @param type Type of values in input data
	 */
	public void encode(BufferedReader in, PrintStream out, Class type) throws SecurityException, IllegalArgumentException, IOException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
	{
		Object array = readArray(in, type);
		out.print(ArrayUtils.toBase64(array));
	}

	/**
	 * The accepted names are exactly "double", "float", "long", "integer" and "short"; note it is
	 * "integer", not "int". Anything else throws, and main then prints the usage text.
	 */
	private static Class getClassForType(String type) throws Exception
	{
		if(type.equals("double"))
			return Double.TYPE;
		else if(type.equals("float"))
			return Float.TYPE;
		else if(type.equals("long"))
			return Long.TYPE;
		else if(type.equals("integer"))
			return Integer.TYPE;
		else if(type.equals("short"))
			return Short.TYPE;
		else
			throw new Exception("invalid type (" + type + ")");
	}

	/**
	 * These are filled lazily, one wrapper class per primitive type. classCache3 also serves
	 * unknown types.
	 */
	static Class classCache0;
	static Class classCache1;
	static Class classCache2;
	static Class classCache3;
	static Class classCache4;

	private Class getWrapperClass(Class type)
	{
		if(type == double.class)
			return classCache0 != null ? classCache0 : (classCache0 = loadClass("java.lang.Double"));
		else if(type == float.class)
			return classCache1 != null ? classCache1 : (classCache1 = loadClass("java.lang.Float"));
		else if(type == long.class)
			return classCache2 != null ? classCache2 : (classCache2 = loadClass("java.lang.Long"));
		else if(type == int.class)
			return classCache3 != null ? classCache3 : (classCache3 = loadClass("java.lang.Integer"));
		else if(type == short.class)
			return classCache4 != null ? classCache4 : (classCache4 = loadClass("java.lang.Short"));
		else
			return classCache3 != null ? classCache3 : (classCache3 = loadClass("java.lang.Integer"));
	}

	static Class stringClass;

	/**
	 * Load a class by name, turning a missing class into an error
	 * @param name Fully qualified class name
	 * @return The loaded class
	 */
	private static Class loadClass(String name)
	{
		try
		{
			// A missing class becomes an Error rather than an Exception, so it is not caught by
			// main's catch block.
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static Options getOptions()
	{
		OptionBuilder.withArgName("infile");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription("the input file containing numbers or base64");
		Option infile = OptionBuilder.create("infile");

		OptionBuilder.withArgName("outfile");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(false);
		OptionBuilder.withDescription("the output file to receive base64 or numbers");
		Option outfile = OptionBuilder.create("outfile");

		OptionBuilder.withArgName("action");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription("encode or decode");
		Option action = OptionBuilder.create("action");

		OptionBuilder.withArgName("type");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired(true);
		OptionBuilder.withDescription("the type of the numbers (long, integer, short, double, float");
		Option type = OptionBuilder.create("type");

		Options options = new Options();
		options.addOption(infile);
		options.addOption(outfile);
		options.addOption(action);
		options.addOption(type);

		return options;
	}

	/**
	 * Main method
	 * @param args Command line arguments
	 */
	public static void main(String[] args)
	{
		PrintStream out = null;
		BufferedReader in = null;

		Options options = getOptions();
		try
		{
			// parse the command line arguments
			CommandLine cmd = null;
			try
			{
				// A missing action or type fails here, and the error is rewrapped so the usage
				// text gets printed.
				cmd = new BasicParser().parse(options, args);
			}
			catch(ParseException e)
			{
				throw new Exception("invalid arguments (" + e.getMessage() + ")");
			}

			String action = cmd.getOptionValue("action");
			Class type = getClassForType(cmd.getOptionValue("type"));

			// setup the 'files'
			if(cmd.hasOption("infile"))
				in = new BufferedReader(new FileReader(cmd.getOptionValue("infile")));
			else
				in = new BufferedReader(new InputStreamReader(System.in));

			if(cmd.hasOption("outfile"))
				out = new PrintStream(new BufferedOutputStream(new FileOutputStream(cmd.getOptionValue("outfile"))));
			else
				out = System.out;

			// encode or decode
			Base64Encoder base64 = new Base64Encoder();
			if (action.equals("encode"))
				base64.encode(in, out, type);
			else if (action.equals("decode"))
				base64.decode(in, out, type);
			else
				throw new Exception("invalid action (" + action + ")");
		}
		catch (Exception e)
		{
			System.out.println("Error: " + e.getMessage());
			e.printStackTrace();
			// print usage
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("Base64Encoder", options);
		}
		finally
		{
			// Flushing pushes buffered output into the file before closing. When no outfile is
			// given, out is System.out, and it is closed too.
			if (out != null)
			{
				out.flush();
				out.close();
			}
			// A failure while closing the input is ignored.
			try
			{
				if (in != null)
					in.close();
			}
			catch(IOException e)
			{
			}
		}
	}


}
