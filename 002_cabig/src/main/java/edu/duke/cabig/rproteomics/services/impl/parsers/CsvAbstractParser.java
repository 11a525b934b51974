/*
 * Reads whitespace- or comma-separated numeric columns into a float or double matrix and hands it
 * to subclass hooks that write the output document. parse handles one reader into a stream the
 * caller supplies. parseMultiple reads every regular file in a directory, in sorted order, into
 * one output file. Both call startDocument once, then performParse for each input, which fills
 * dataArray and calls handleData, then endDocument. Subclasses read dataArray, fileNum, precision
 * and out during those hooks, and use isMultiple to tell the two modes apart.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.rproteomics.utils.TranslationUtilities;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Base class for CSV parsing
 */
public abstract class CsvAbstractParser extends RProteomicsAbstractParser {
	/**
	 * 32 selects float and 64 selects double. Any other value makes performParse throw
	 * IOException, but only after the whole input has been read.
	 */
	private int precision = 32;
	/**
	 * Holds float[count][width] or double[count][width]. It is replaced on each performParse, so
	 * handleData sees only the current file's rows.
	 */
	private Object dataArray;
	private File inDirectory;
	/**
	 * 1-based number of the file being parsed. parseMultiple advances it after each regular file;
	 * parse leaves it at 1.
	 */
	private int fileNum = 1;
	protected PrintStream out;

	protected abstract void startDocument() throws IOException;	
	protected abstract void handleData() throws IOException;
	protected abstract void endDocument() throws IOException;	

	public void parseMultiple(File inDirectory, File outFile) throws IOException {
		dataArray = null;
		this.inDirectory = inDirectory;
		fileNum = 1;
		// The stream is closed and set to null in the finally block, so hooks must not keep a
		// reference to out beyond endDocument.
		out = new PrintStream(new BufferedOutputStream(new FileOutputStream(outFile)));
		try {
		
		startDocument();
		
		File[] inFiles = inDirectory.listFiles();
		
		TranslationUtilities tUtil = new TranslationUtilities();
		// The order returned by sortFiles decides which file gets which fileNum.
		inFiles = tUtil.sortFiles(inFiles);

		for(int i=0; i<inFiles.length; i++) {
			// Subdirectories are skipped without advancing fileNum.
			if (!inFiles[i].isFile()) {
				continue;
			}			
			BufferedReader in = new BufferedReader(new FileReader(inFiles[i]));
			try {
				performParse(in, out);
			} finally {
				in.close();
			}
			fileNum++;
		}
		
		endDocument();
		out.flush();
		} finally {
			out.close();
			out = null;
		}
	}
	
	protected boolean isMultiple() {
		if (this.inDirectory != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Unlike parseMultiple, this neither flushes nor closes out; the caller owns the stream.
	 * Setting inDirectory to null makes isMultiple return false.
	 */
	public void parse(BufferedReader in, PrintStream out) throws IOException {
		dataArray = null;
		this.inDirectory = null;
		fileNum = 1;
		this.out = out;
		
		startDocument();
		performParse(in, out);
		endDocument();
	}
	
	private void performParse(BufferedReader in, PrintStream out) throws IOException {
		ArrayList firstValues = new ArrayList();
		ArrayList secondValues = new ArrayList();
		String line;

		line = in.readLine();
		
		// handle the special case where the input file has a header, which will start with "M/Z"
		if (line != null && line.startsWith("M/Z"))
			line = in.readLine();			
			
		while(line != null) {
			line = line.trim();
			// a file written scan by scan repeats the "M/Z" header before each scan
			if (line.equals("") || line.startsWith("M/Z")) {
				line = in.readLine();
				continue;
			}
			try {
				// Spaces, tabs, line breaks and commas all separate values, and consecutive
				// separators collapse, so "1.5, 20" yields two tokens. A line of only commas
				// yields none, and nextToken then throws.
				StringTokenizer st = new StringTokenizer(line, " \t\n\r\f,");
				firstValues.add(st.nextToken());
				// Once any line has a single token, secondValues becomes null for good and the
				// whole input is treated as one column. For example, "1.0,5" followed by "2.0"
				// gives width 1 with values 1.0 and 2.0, and the 5 is dropped.
				if (secondValues != null && st.hasMoreTokens()) {
					secondValues.add(st.nextToken());
				} else {
					secondValues = null;
				}
			} catch (NoSuchElementException e) {
				throw new IOException(e.getMessage());
			}
			line = in.readLine();
		}

		// Empty input gives count 0. Because secondValues is still non-null in that case, the
		// result is a [0][2] array.
		int count = firstValues.size();
		int width = 2;
		if (secondValues == null) {
			width = 1;
		} 
		if (precision == 32) {
			dataArray = new float[count][width];
		} else if (precision == 64) {
			dataArray = new double[count][width];
		} else {
			throw new IOException("invalid precision " + precision + " - must be 32 or 64");
		}

		// Non-numeric tokens throw NumberFormatException rather than IOException. In translate,
		// that exception reaches the catch for Throwable.
		for(int i=0; i<count; i++) {
			if (precision == 32) {
				((float[][]) dataArray)[i][0] = Float.parseFloat((String) firstValues.get(i));
				if (width == 2) {
					((float[][]) dataArray)[i][1] = Float.parseFloat((String) secondValues.get(i));
				}
			} else if (precision == 64) {
				((double[][]) dataArray)[i][0] = Double.parseDouble((String) firstValues.get(i));
				if (width == 2) {
					((double[][]) dataArray)[i][1] = Double.parseDouble((String) secondValues.get(i));
				}
			}
		}
		
		// Called once per input, so in multiple mode handleData runs once for each file, with
		// fileNum identifying it.
		handleData();
	}

	public Object getDataArray() {
		return dataArray;
	}

	public int getFileNum() {
		return fileNum;
	}

	public File getInDirectory() {
		return inDirectory;
	}

	public PrintStream getOut() {
		return out;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int i) {
		precision = i;
	}
}
