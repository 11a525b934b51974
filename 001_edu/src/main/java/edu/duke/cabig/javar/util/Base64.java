package edu.duke.cabig.javar.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Base64 encoding and decoding of bytes and files.
 */
public class Base64 {

	public final static int NO_OPTIONS = 0;
	public final static int ENCODE = 1;
	public final static int DECODE = 0;
	public final static int GZIP = 2;
	/** Writes the encoded text on one line. */
	public final static int DONT_BREAK_LINES = 8;

	private Base64() {}

	/**
	 * Encodes bytes.
	 * @param source  the bytes
	 * @param options  DONT_BREAK_LINES for one line, otherwise lines of 76 characters
	 * @return  the base64 text
	 */
	public static String encodeBytes(byte[] source, int options) {
		if ((options & DONT_BREAK_LINES) != 0) {
			return java.util.Base64.getEncoder().encodeToString(source);
		}
		return java.util.Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(source);
	}

	/**
	 * Decodes base64 text; line breaks and other characters outside the alphabet are skipped.
	 * @param s  the base64 text
	 * @return  the bytes
	 */
	public static byte[] decode(String s) throws IOException {
		try {
			return java.util.Base64.getMimeDecoder().decode(s.trim());
		}
		catch (IllegalArgumentException e) {
			throw new IOException("invalid base64 data: " + e.getMessage());
		}
	}

	/**
	 * Decodes base64 text into a file.
	 * @param dataToDecode  the base64 text
	 * @param filename  the file to write
	 * @return  true on success
	 */
	public static boolean decodeToFile(String dataToDecode, String filename) throws IOException {
		OutputStream out = new FileOutputStream(filename);
		try {
			out.write(decode(dataToDecode));
		}
		finally {
			out.close();
		}
		return true;
	}

	/**
	 * Encodes the contents of a file, on one line.
	 * @param filename  the file to read
	 * @return  the base64 text
	 */
	public static String encodeFromFile(String filename) throws IOException {
		return encodeBytes(Files.readAllBytes(new File(filename).toPath()), DONT_BREAK_LINES);
	}
}
