/*
 * Generates an Introduce service skeleton XML document from a Java interface by running javadoc
 * with this class as the doclet. writeIntroduceXml stores the output stream and a table mapping
 * parameter names to XML types in static fields, runs javadoc, and then clears them. javadoc calls
 * start, which reads those fields and prints one Method element per method. Each element holds the
 * method's inputs, its output, an empty exceptions list and a security setting of None, and fixed
 * service-level sections follow. printParamAtts writes the attributes of a single input or output
 * element. Calls must go through writeIntroduceXml, because start depends on the fields it sets.
 */
package edu.duke.cabig.rproteomics.services.doclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.tools.javadoc.Main;

import edu.duke.cabig.rproteomics.services.RProteomicsAnalysisService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

/**
 * JavaDoc doclet for generating service skeleton in the Introduce format.
 */
public class GridServiceDoclet {

    /**
     * Lock that serializes runs, because out and xmlTypes are shared by every call.
     */
    private final static Object sync = new Object();
	
	/**
	 * Set only for the duration of a writeIntroduceXml run; start and printParamAtts print through
	 * it.
	 */
	private static PrintStream out = null;
    /**
     * Maps a parameter name to its XML type name; a parameter with no non-empty entry is left out
     * of the Inputs.
     */
    private static Properties xmlTypes = null;
    
    static Class docletClass;
    static Class serviceClass;
	
    public static void writeIntroduceXml(Class sourceClass, PrintStream out, Properties xmlTypes) 
		throws IOException {

        // Holding the lock while the fields are set, javadoc runs and the fields are cleared keeps
        // a second caller from redirecting output in the middle of a run.
        synchronized (sync) {
	        
			GridServiceDoclet.out = out;
			GridServiceDoclet.xmlTypes = xmlTypes;
			
            File srcDir = DocletUtils.createJavaFile(sourceClass);
            String[] docletArgs = new String[5]; 
            docletArgs[0] = "-doclet";
            docletArgs[1] = (docletClass == null ?
                    (docletClass = GridServiceDoclet.class) :
                    	docletClass).getName();
            docletArgs[2] = "-sourcepath";
            docletArgs[3] = srcDir.toString();
            docletArgs[4] = sourceClass.getPackage().getName();
            
            int status = Main.execute(docletArgs);            
            DocletUtils.recursiveDelete(srcDir);

            // The fields are cleared before the status check, so a run that returns a failure
            // status leaves no stream behind.
            GridServiceDoclet.out = null;
        	GridServiceDoclet.xmlTypes = null;
        	
            if (status != 0)
                throw new IOException("javadoc returned status " + status);
            
    	}
	    
	}

	/**
	 * isArray is true when the dimension text contains [], so "[]" gives true and "" gives false.
	 * A type whose name contains scan switches both the schema location and the namespace to the
	 * scan-features pair; any other type uses the service-interface pair.
	 */
	private static void printParamAtts(String inOut, String paramName, String dimension, String type) {
		
		boolean isArray = dimension.indexOf("[]") != -1;
		String location = "./5_edu.duke.cabig.rproteomics.domain.serviceInterface.xsd";
		if (type.indexOf("scan") != -1)
			location = "./1_scanFeatures.xsd";
		
		String namespace = "gme://RProteomics.caBIG/5/edu.duke.cabig.rproteomics.domain.serviceInterface";
		if (type.indexOf("scan") != -1)
			namespace = "rproteomics.cabig.duke.edu/1/scanFeatures";
		
		out.print("    <ns2:"+ inOut +" isArray=\"" + isArray + "\" location=\"" + location + "\"");
		// Inputs pass their parameter name; outputs pass null and get no name attribute.
		if (paramName != null)
			out.print(" name=\"" + paramName + "\"");
		out.print(" namespace=\"" + namespace + "\" packageName=\"edu.duke.cabig.rproteomics.domain.serviceinterface\" type=\""+ type + "\"/>\r\n");
		
	}
	
	/**
	 * Expects out and xmlTypes to have been set by writeIntroduceXml; if they are null, the first
	 * print throws a NullPointerException.
	 */
	public static boolean start(RootDoc root) {
	    
		out.print("<ns1:ServiceSkeleton xmlns:ns1=\"gme://gov.nih.nci.cagrid/1/Introduce\">\r\n");
		out.print(" <ns2:Methods xsi:type=\"ns2:MethodsType\" xmlns:ns2=\"gme://gov.nih.nci.cagrid.introduce/1/Methods\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\r\n");
		
        ClassDoc[] classes = root.classes();
        for (int i = 0; i < classes.length; ++i) {
            MethodDoc[] methods = classes[i].methods();
            
            for (int j = 0; j < methods.length; j++) {
                
                MethodDoc method = methods[j];
                
        		if (method.name().equals("echoByValue"))
        			method.name();

        		out.print("  <ns2:Method name=\"" + method.name() + "\" xsi:type=\"ns2:MethodType\">\r\n");
        		
        		//this is the list of the input parameters
        		out.print("   <ns2:Inputs>\r\n");
        				
	            Parameter[] params = method.parameters();
	            for (int k = 0; k < params.length; k++) {
                    Parameter param = params[k];
                    
                    // Lookup is by parameter name, not Java type, so parameters with the same name
                    // in different methods get the same XML type.
                    String type = xmlTypes.getProperty(param.name());
                    if (type != null && !type.equals(""))
                    	printParamAtts("Input", param.name(), param.type().dimension(), type);
                }
        		
        		out.print("   </ns2:Inputs>\r\n");
        		
        		//this is the output of the method
        	    String outType = "void";
        		if (method.name().indexOf("plot") != -1)
        			outType = "JpegImageType";
        		else if (method.name().indexOf("Value") != -1)
        			outType = "scanFeaturesType";
        		else if (method.returnType().typeName().equals("String"))
        			outType = "LsidType";
    		    	
        		if (outType.equals("void")) {
        			out.print("   <ns2:Output className=\"void\" isArray=\"false\"/>\r\n");
        		} else {
	        		String dimension = method.returnType().dimension();
	        		// The dimension is dropped for any return type whose name contains byte. So
	        		// plot_2D, which returns byte[], is written with isArray false, while a
	        		// String[] return keeps [] and is written as an array.
	        		if (method.returnType().typeName().indexOf("byte") != -1)
	        			dimension = "";
	        		
	        		printParamAtts("Output", null, dimension, outType);
	            }

        		//this is the list of the exceptions thrown
	            out.print("   <ns2:Exceptions/>\r\n");

              //this is the security stuff
	            out.print("   <ns2:MethodSecurity xsi:type=\"ns3:MethodSecurity\" xmlns:ns3=\"gme://gov.nih.nci.cagrid.introduce/1/Security\">\r\n" +
            		      "    <ns3:MethodSecuritySetting xsi:type=\"ns3:MethodSecurityType\">None</ns3:MethodSecuritySetting>\r\n" +
            		      "    <ns3:RunAsMode xsi:type=\"ns3:RunAsMode\" xsi:nil=\"true\"/>\r\n" +
            		      "    <ns3:DelegationMode xsi:type=\"ns3:DelegationMode\" xsi:nil=\"true\"/>\r\n" +
            		      "    <ns3:AnonymousClients xsi:type=\"ns3:AnonymousCommunication\" xsi:nil=\"true\"/>\r\n" +
            		      "   </ns2:MethodSecurity>\r\n" +
            		      "  </ns2:Method>\r\n");
            }
        }

       // Closes the method list and appends an empty metadata list and a service security block
       // set to None, then ends the root element.
       out.print(" </ns2:Methods>\r\n" +
        		  " <ns4:MetadataList xsi:type=\"ns4:MetadataListType\" xmlns:ns4=\"gme://gov.nih.nci.cagrid.introduce/1/Metadata\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"/>\r\n" +
        		  " <ns1:ServiceSecurity xsi:type=\"ns5:ServiceSecurity\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:ns5=\"gme://gov.nih.nci.cagrid.introduce/1/Security\">\r\n" + 
        		  "  <ns5:MethodSecuritySetting xsi:type=\"ns5:MethodSecurityType\">None</ns5:MethodSecuritySetting>\r\n" +
        		  "  <ns5:DelegationMode xsi:type=\"ns5:DelegationMode\" xsi:nil=\"true\"/>\r\n" +
        		  "  <ns5:AnonymousClients xsi:type=\"ns5:AnonymousCommunication\" xsi:nil=\"true\"/>\r\n" +
        		  " </ns1:ServiceSecurity>\r\n" +
        		  "</ns1:ServiceSkeleton>");
        return true;
    }
	
	/**
	 * Writes the Introduce service skeleton for RProteomicsAnalysisService.
	 * Arguments are:
	 * - the properties file of the XML types (parameter name = type)
	 * - output filename
	 */
	public static void main(String[] args) throws Exception {
	      
	    // Each property pairs a parameter name with its XML type, as start reads it.
	    Properties xmlTypes = new Properties();
	    BufferedInputStream is = new BufferedInputStream(new FileInputStream(new File(args[0])));
	    xmlTypes.load(is);
	    is.close();
	    
	    // The stream is buffered, so output reaches the file only when it is flushed or closed
	    // below.
	    PrintStream out = new PrintStream(new BufferedOutputStream(new FileOutputStream(new File(args[1]))));

		// The skeleton is always generated from RProteomicsAnalysisService.
		writeIntroduceXml(serviceClass == null ?
        		(serviceClass = RProteomicsAnalysisService.class) :
        			serviceClass, 
    	out, xmlTypes);

	    out.flush();
	    out.close();
	    
	}
	
}
