/*
 * Reads an AnalysisRunSet XML document from one file and writes it to another through JAXB, as a
 * command-line round-trip check. The constructor builds one JAXBContext from the package name.
 * unmarshal and marshal each make a fresh Unmarshaller or Marshaller from that context. main calls
 * the constructor, unmarshal and marshal in that order.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class RoundTripper4amlrun {

    private String inputFilename;
    private String outputFilename;
    private JAXBContext jc;

    private final String PACKAGE_NAME = "edu.duke.cabig.rproteomics.data.aml.run";

    public RoundTripper4amlrun( String inFile, String outFile ) throws Exception {
        inputFilename = inFile;
        outputFilename = outFile;
        jc = JAXBContext.newInstance( PACKAGE_NAME );
    }
    
    public AnalysisRunSet unmarshal() throws Exception {
        Unmarshaller u = jc.createUnmarshaller();
        try ( FileInputStream in = new FileInputStream( inputFilename ) ) {
            // The stream closes even if parsing fails. The cast throws ClassCastException if the
            // root element is not an AnalysisRunSet.
            return (AnalysisRunSet) u.unmarshal( in );
        }
    }
    
    public void marshal( AnalysisRunSet analysisrunset ) throws Exception {
        Marshaller m = jc.createMarshaller();
        // Creates the output file or truncates an existing one; try-with-resources closes the
        // stream.
        try ( FileOutputStream out = new FileOutputStream( outputFilename ) ) {
            m.marshal( analysisrunset, out );
        }
    }

    public static void main( String[] args ){
    	// Expects the input path and then the output path. With fewer arguments this throws
    	// ArrayIndexOutOfBoundsException outside the try, so the catch below does not handle it.
    	String infile = args[0];
    	String outfile = args[1];
		String topRoutine = "AnalysisRunSet";
		try {
	        System.out.println("Testing RoundTripper for: " + topRoutine);
	        RoundTripper4amlrun rt = new RoundTripper4amlrun(infile, outfile);
	        System.out.println("");
	        System.out.println("\tUn" + "marshalling from: " + infile);
	        AnalysisRunSet t = rt.unmarshal();
	        System.out.println("\tMarshalling to: " + outfile);
	        System.out.println("");
	        rt.marshal(t);
	        System.out.println("Finished Testing RoundTripper for: " + topRoutine);
	        System.out.println("");

		}
		catch(Exception e) {
			// Any failure is only printed, and main still returns normally.
			e.printStackTrace();
		}
    }


}
