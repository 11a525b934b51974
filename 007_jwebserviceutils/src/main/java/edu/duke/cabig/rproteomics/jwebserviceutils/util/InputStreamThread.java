/*
 * Reads a stream on its own thread in chunks of up to 1024 characters, echoing each chunk to
 * standard output and keeping a copy. getData returns the full text only after the thread has
 * ended, and getException stays null unless a read fails.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InputStreamThread extends Thread {

	private BufferedReader br = null;
	private Exception     exception = null;
	private StringBuffer  data = new StringBuffer();

	public InputStreamThread (InputStream is) {
		br = new BufferedReader (new InputStreamReader (is));
	}

	public void run () {
		try {
			int count = 0;
			char[] ch = new char[1024];
			while ((count = br.read(ch)) != -1) {
				System.out.print(new String(ch, 0, count));
				data.append(ch, 0, count);
			}
		} catch (IOException e) {
			exception = e;
		}
	}

	public Exception getException () {
		return exception;
	}

	public String getData () {
		return data.toString();
	}
}
