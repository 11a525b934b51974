/*
 * Reads an XML file into an AnalysisRoutineSet through JAXB and writes the same object to a second
 * file, a round trip through both directions of the binding. The constructor stores both paths and
 * builds one JAXBContext for the package. unmarshal and marshal each create a fresh Unmarshaller
 * or Marshaller from that context. main runs the two steps in order, passing the object read from
 * the first path straight to marshal.
 */
package edu.duke.cabig.rproteomics.data.aml.routine;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class RoundTripper4amlroutine
{

    private String inputFilename;
    private String outputFilename;
    private JAXBContext jc;
    private final String PACKAGE_NAME = "edu.duke.cabig.rproteomics.data.aml.routine";

    public RoundTripper4amlroutine(String inputFilename,
            String outputFilename) throws Exception
    {
        this.inputFilename = inputFilename;
        this.outputFilename = outputFilename;
        jc = JAXBContext.newInstance( PACKAGE_NAME );
    }

    public AnalysisRoutineSet unmarshal() throws Exception
    {
		Unmarshaller u = jc.createUnmarshaller();
		FileInputStream in = new FileInputStream( inputFilename );
		try {
			// The cast throws ClassCastException if the file's root element binds to some other
			// type of the package; the finally block still closes the stream.
			return (AnalysisRoutineSet) u.unmarshal( in );
		} finally {
			in.close();
		}
    }

    public void marshal(AnalysisRoutineSet analysisroutine) throws Exception
    {
        Marshaller m = jc.createMarshaller();
        FileOutputStream out = new FileOutputStream( outputFilename );
        try {
            m.marshal( analysisroutine, out );
        } finally {
            out.close();
        }
    }

    public static void main(String[] args)
    {
	// Both arguments are required: with fewer than two, the array access throws before the try
	// block and is not caught there.
	String infile = args[0];	
    String outfile = args[1];
	String topRoutine = "AnalysisRoutine";
	try
         {
             System.out.println("Testing RoundTripper for: " + topRoutine );
             RoundTripper4amlroutine rt  = new RoundTripper4amlroutine(infile, outfile);
	         System.out.println("");
	         System.out.println("\tUnmarshalling from: " + infile); 
			 AnalysisRoutineSet analysisroutine = rt.unmarshal();
			 System.out.println("\tMarshalling to: " + outfile);
	         System.out.println("");
			 rt.marshal( analysisroutine );
			 System.out.println("Finished Testing RoundTripper for: " + topRoutine );
			 System.out.println("");
		} 
         catch ( Exception e ) 
            { 
             e.printStackTrace();
            }  
        } 
}
