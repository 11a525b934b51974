package edu.duke.cabig.rproteomics.codegeneration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Writes one file per IOMClass, named after the class, under a fixed directory relative to the
 * working directory.
 */
public class AMLExporter implements Exporter {
	
	private PrintStream out;
	private File liveDir;
	// The elements that the next description values fill, whether they are a parameter's and the
	// output parameter's, and the parameter's position in its list.
	private LinkedList fields = new LinkedList();
	private boolean parameter = false;
	private boolean output = false;
	private int order = 0;
	
	public void start() throws Exception
	{
		this.initialize();
		
		// For each class: open its file, then write attributes, descriptions, associations and
		// operations, then close the class.
		for (int i=0; i<IOMController.getClasses().size(); i++) {
			IOMClass cl = (IOMClass) IOMController.getClasses().get(i);
			startClass(cl);
			
			for (int j=0; j<cl.getAttributes().size(); j++) {
				IOMAttribute attribute = (IOMAttribute) cl.getAttributes().get(j);
				startAttribute(attribute);
				endAttribute(attribute);
			}
			
			// The header and footer wrap every description held by IOMController, so each class
			// file receives the full global list, not only its own.
			this.startDescription();
			for(int q=0; q<IOMController.getDescriptions().size(); q++) {
				IOMDescription comm = (IOMDescription) IOMController.getDescriptions().get(q);
				this.startDescription(comm);
			}
			this.endDescription();
			
			ArrayList associations = cl.getMyAssociations();
			for(int j=0; j<associations.size(); j++){
				IOMAssociation ass = (IOMAssociation)associations.get(j);
				this.startAssociation(ass, cl);
				this.endAssociation(ass, cl);
			}
			
			for (int k=0; k<cl.getOperations().size(); k++) {
				IOMOperation operation = (IOMOperation) cl.getOperations().get(k);
				this.startOperation(operation);
				
				for (int t=0; t<operation.getParameters().size(); t++) {
					IOMParameter param = (IOMParameter) operation.getParameters().get(t);
					startParameter(param);
					endParameter(param);
				}
				this.endOperation(operation);
			}
			this.endClass(cl);
		}
		this.finalize();
	}
	
	
	public void initialize() throws Exception {
		return;
	}
	
	/**
	 * Must follow startClass, which assigns out. The lsid values are fixed literals.
	 */
	private void startDescription() {
		out.println("<analysisRoutineSet xmlns=\"rproteomics.cabig.duke.edu/1/aml-routine\">");
		out.println("\t<lsid>urn:lsid:amlroutine:1235</lsid>");
	}
	
	/**
	 * The descriptions come in the importers' order: per routine its name and description,
	 * "InputParameters", per parameter "Parameter" with its name, type and description, then
	 * "OutputParameters" with one such parameter. Each value is written into its AML element and
	 * echoed to standard output.
	 */
	public void startDescription(IOMDescription comm)
	throws Exception
	{
		String val = comm.getValue();
		if (val != null) {
			System.out.println(val);
			if (fields.isEmpty()) {
				if (val.equals("InputParameters")) {
					out.println("\t\t<signature>");
					out.println("\t\t\t<inputParameters>");
					order = 0;
					return;
				}
				if (val.equals("OutputParameters")) {
					out.println("\t\t\t</inputParameters>");
					out.println("\t\t\t<outputParameters>");
					output = true;
					order = 0;
					return;
				}
				if (val.equals("Parameter")) {
					out.println("\t\t\t\t<parameter>");
					parameter = true;
					order++;
					fields.add("name");
					fields.add("type");
					fields.add("description");
					return;
				}
				out.println("\t<analysisRoutine>");
				out.println("\t\t<lsid>urn:lsid:amlroutine:1236</lsid>");
				fields.add("name");
				fields.add("description");
			}
			String field = (String) fields.removeFirst();
			out.println((parameter ? "\t\t\t\t\t<" : "\t\t<") + field + ">" + escape(val) + "</" + field + ">");
			if (parameter && field.equals("name")) {
				// AML wants these after the name; the model takes every parameter as an argument.
				out.println("\t\t\t\t\t<order>" + order + "</order>");
				out.println("\t\t\t\t\t<required>true</required>");
			}
			if (parameter && fields.isEmpty()) {
				out.println("\t\t\t\t</parameter>");
				parameter = false;
				if (output) {
					// Only one output parameter is kept, so it ends the routine.
					out.println("\t\t\t</outputParameters>");
					out.println("\t\t</signature>");
					out.println("\t</analysisRoutine>");
					output = false;
				}
			}
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	private void endDescription(){
		out.println("</analysisRoutineSet>");
	}
	
	public void startClass(IOMClass cl)
	throws Exception
	{
		String fileName = cl.getName();
		
		System.out.println("Creating " + fileName + " ... ");
		
		// The directory must already exist, or FileOutputStream throws FileNotFoundException.
		liveDir = Exporter.outputDirectory();
		File amlFile = new File(liveDir, fileName);
		
		out = new PrintStream(new FileOutputStream(amlFile), false, "UTF-8");
		// The XML declaration must come first.
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		out.println("<!--  This file has been generated  -->");
		out.println("");
		out.println();
	}

	
	public void endClass(IOMClass cl)
	throws Exception
	{
		out.close();
	}
	
	public void startAssociation(IOMAssociation association, IOMClass currentClass)
	throws Exception
	{
		return;
	}
	
	public void endAssociation(IOMAssociation association, IOMClass currentClass)
	throws Exception
	{
		return;
	}
	
	public void startOperation(IOMOperation operation)
	throws Exception
	{
		return;
	}
	
	public void endOperation(IOMOperation operation)
	throws Exception
	{
		return;
	}
	
	public void startAttribute(IOMAttribute attribute)
	throws Exception
	{
		return;
	}
	
	public void endAttribute(IOMAttribute attribute)
	throws Exception
	{
		return;
	}
	
	public void startParameter(IOMParameter parameter)
	throws Exception
	{
		return;
	}
	
	public void endParameter(IOMParameter parameter)
	throws Exception
	{
		return;
	}

	/**
	 * Overrides Object.finalize. start calls it explicitly as the last step, and it does nothing.
	 */
	public void finalize() throws Exception
	{
		return;
	}
}
