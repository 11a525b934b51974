package edu.duke.cabig.rproteomics.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Base64Encoder between standard input and output.
 */
public class Base64EncoderStreamTest {

	private static String run(String input, String action, String type) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(input.getBytes()));
			System.setOut(new PrintStream(bytes));
			Base64Encoder.main(new String[] {"-action", action, "-type", type});
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return bytes.toString();
	}

	/** Five shorts are ten bytes, so the base64 text ends in padding that holds no value. */
	@Test
	public void shortsSurviveEncodeAndDecode() {
		String base64 = run("1 -2 300,4000\n5\n", "encode", "short");
		assertEquals("AAH//gEsD6AABQ==", base64);
		assertEquals("1, -2, 300, 4000, 5", run(base64 + "\n", "decode", "short"));
	}
}
