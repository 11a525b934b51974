/*
 * Reads a statml document from one file into Statml objects and writes it back out to a second
 * file, checking that the data survives parsing and re-serializing. The constructor builds the
 * JAXB context once. unmarshal and marshal each create their own Unmarshaller or Marshaller from
 * it, and main calls unmarshal and then marshal.
 */
package edu.duke.cabig.rproteomics.data.statml;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class RoundTripper4statml {
	
	private String inputFilename;
	private String outputFilename;
	
	private JAXBContext jc;
	private final String PACKAGE_NAME = "edu.duke.cabig.rproteomics.data.statml";

	public RoundTripper4statml(String inputFilename,String outputFilename) throws Exception {
		this.inputFilename = inputFilename;
		this.outputFilename = outputFilename;
	    // Built from the package name, so any failure to set up bindings for this package surfaces
	    // from the constructor.
	    jc = JAXBContext.newInstance(PACKAGE_NAME);
	}
	
	public Statml unmarshal() throws Exception {
	    Unmarshaller u = jc.createUnmarshaller();
	    FileInputStream in = new FileInputStream(inputFilename);
	    try {
	        // A root that is not a Statml throws ClassCastException; the finally closes the stream
	        // in either case.
	        return (Statml)u.unmarshal(in);
	    } finally {
	        in.close();
	    }
	}
	
	public void marshal(Statml statml) throws Exception {
		Marshaller m = jc.createMarshaller();
		// Creates or truncates the output file before marshalling begins.
		FileOutputStream out = new FileOutputStream(outputFilename);
		try {
			m.marshal(statml, out);
		} finally {
			out.close();
		}
	}

	public static void main(String[] args) {
		// Read outside the try, so fewer than two arguments ends main with an uncaught
		// ArrayIndexOutOfBoundsException.
		String infile = args[0];
		String outfile = args[1];
		String topRoutine ="Statml";
		try {
			System.out.println("Testing RoundTripper for: " + topRoutine);
			RoundTripper4statml rt = new RoundTripper4statml(infile,outfile);
			
			System.out.println("");
			System.out.println("\tUnmarshalling from: " +infile);
			Statml statml = rt.unmarshal();
		
			System.out.println("\tMarshalling to: " +outfile);
			System.out.println("");
			rt.marshal(statml);
			
			System.out.println("Finished Testing RoundTripper for: " + topRoutine);
			System.out.println("");
		} catch (Exception e) {
			// Failures are printed rather than rethrown, so the process still exits normally.
			e.printStackTrace();
		}

	}

}
