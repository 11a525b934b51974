package edu.duke.cabig.rproteomics.codegeneration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * Writes one file per IOMClass, named after the class, under a fixed directory relative to the
 * working directory.
 */
public class AMLExporter implements Exporter {
	
	private PrintStream out;
	private File liveDir;
	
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
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		out.println("<analysisRoutineSet xmlns=\"dukeschema/1/aml-routine\">");
		out.println("\t<lsid>urn:lsid:amlroutine:1235</lsid>");
		out.println("\t<analysisRoutine>");
		out.println("\t\t<lsid>urn:lsid:amlroutine:1236</lsid>");
	}
	
	public void startDescription(IOMDescription comm)
	throws Exception
	{
		// Texts of 80 to 158 characters are split after the 79th character
		String val = comm.getValue();
		if (val != null) {
			int size = val.length();
			// A 100-character text becomes a 79-character line and a 21-character line followed by
			// an extra blank line. Texts of 159 or more characters are written unsplit. Everything
			// is echoed to standard output as well.
			if (size > 79 && size < 159) {
				out.println(val.substring(0, 79));
				out.println(val.substring(79, size) + "\n");
				System.out.println(val.substring(0, 79));
				System.out.println(val.substring(79, size) + "\n");
			}
			else {
				out.println(val);
				System.out.println(val);
			}
		}
	}
	
	private void endDescription(){
		out.println("\t</analysisRoutine>");
		out.println("</analysisRoutineSet>");
	}
	
	public void startClass(IOMClass cl)
	throws Exception
	{
		String fileName = cl.getName();
		
		System.out.println("Creating " + fileName + " ... ");
		
		// Backslash separators and a relative path; the directory must already exist, or
		// FileOutputStream throws FileNotFoundException.
		liveDir = new File("test\\CodeGeneration\\generatedfiles\\livedirectory");
		File amlFile = new File(liveDir, fileName);
		
		out = new PrintStream(new FileOutputStream(amlFile));
		out.println("<!--  This file has been generated  -->");
		out.println("");
		out.println();
	}

	
	public void endClass(IOMClass cl)
	throws Exception
	{
		return;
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
