/*
 * Writes one R script per model class, using the same traversal as JavaExporter: start() takes
 * each class from IOMController, opens its .r file, writes attributes, a comment block of
 * descriptions, associations and operation functions, then closes the file. Attributes and
 * single-multiplicity associations appear only as commented Java-style declarations, and each
 * operation becomes an R function whose parameters carry no types. Every print method writes
 * through out, which only startClass opens and endClass closes.
 */
package edu.duke.cabig.rproteomics.codegeneration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;

public class RExporter implements Exporter {
	private static final String TAB = "\t";

	private File liveDir;

	/**
	 * Valid only between startClass and endClass; a print method called at any other time throws
	 * NullPointerException.
	 */
	private PrintStream out;

	public void initialize() throws Exception {
	}

	public void startDescription() {
		out.println("################################################################################");
	}

	public void startDescription(IOMDescription comm) throws Exception {
		String val = comm.getValue();
		if (val != null) {
			// Each line of a value is a comment line.
			val = val.replace("\n", "\n# ");
			int size = val.length();
			// A 100-character value prints characters 0 to 78 and then 79 to 99, each prefixed
			// with "# ", followed by an empty "#" line. Any other length, including a short one,
			// prints on one line and then "#".
			if (size > 79 && size < 159) {
				out.println("# " + val.substring(0, 79));
				out.println("# " + val.substring(79, size)+"\n#");
			}else
			out.println("# " + val+"\n#");			
		}
	}

	public void endDescription() {
		out.println("################################################################################\n");
	}

	public void startClass(IOMClass cl) throws Exception {
		// A class named Sample is written to Sample.r, and an existing file with that name is
		// overwritten.
		String fileName = cl.getName() + ".r";
		System.out.println("Creating " + fileName + " ... ");
		// The directory must already exist, or opening the stream throws FileNotFoundException.
		liveDir = Exporter.outputDirectory();
		FileOutputStream outStream;
		File rFile;
		rFile = new File(liveDir, fileName);
		outStream = new FileOutputStream(rFile);
		out = new PrintStream(outStream);
		out.println("# This file has been generated");
		out.println("");
		out.println();
	}

	/**
	 * Unlike the Java output, no closing text is written, because the script has no enclosing
	 * block.
	 */
	public void endClass(IOMClass cl) throws Exception {
		if (null != out) {
			out.close();
			out = null;
		}
	}

	public void startOperation(IOMOperation operation) throws Exception {
		String returnType = "";
		// An operation sum with parameters x and y, y flagged last, gives "sum <- function(x, y)
		// {"; types are ignored. The return(...) line is written for every operation, whatever its
		// return type.
		String method = operation.getName()+" <- "+"function"+"(";
		for (int i = 0; i < operation.getParameters().size(); i++) {
			IOMParameter param = (IOMParameter) operation.getParameters().get(
					i);
			method = method  + param.getName();
			method = method + (param.isLast() ? "" : ", ");
		}
		// Method head is over here:
		out.println(method + ") { ");
		out.println(TAB + "# method implementation..." );
		out.println(TAB + "return("
				+ operation.getReturnParam() + ")");
		out.println("}");
		out.println();
	}

	public void endOperation(IOMOperation operation) throws Exception {
	}

	/**
	 * Declarations use the same Java-style text as JavaExporter, as R comments.
	 */
	public void startAttribute(IOMAttribute attr) throws Exception {
		// Attributes (fields)
		out.println("#" + TAB + "private " + getJavaType(attr.getType()) + " "
				+ attr.getName() + ";");
		// Getters
		out.println("#" + TAB + "public " + getJavaType(attr.getType()) + " get"
				+ firstToUpperCase(attr.getName()) + "() {" + "return this."
				+ attr.getName() + ";}");
		// Setters
		out.println("#" + TAB + "public void set"
				+ firstToUpperCase(attr.getName()) + "("
				+ getJavaType(attr.getType()) + " " + attr.getName() + ") {"
				+ "this." + attr.getName() + "=" + attr.getName() + ";}");
		out.println();
	}

	public void endAttribute(IOMAttribute attr) throws Exception {
	}

	public void startParameter(IOMParameter parameter) throws Exception {
		// Parameters are handled in start/endOperation
	}

	public void endParameter(IOMParameter parameter) throws Exception {
		// Nothing to do for parameters
	}

	public void startAssociation(IOMAssociation association,
			IOMClass currentClass) throws Exception {
		// Uses the role at the far end from currentClass; when both roles name the current class,
		// the end role is taken.
		IOMRole role = (association.getStartRole().getClassInvolved() != currentClass) ? association.getStartRole() : association.getEndRole();
		if (role.getMultiplicity().equals("1")) {
			String attName = firstToLowerCase(role.getClassInvolved().getName()
					+ role.getName());
			// Objects
			out.println("#" + TAB + "private " + role.getClassInvolved().getName()
					+ " " + attName + ";");
			// Getter
			out.println("#" + TAB + "public " + role.getClassInvolved().getName()
					+ " get" + role.getClassInvolved().getName()
					+ role.getName() + "() {" + "return this." + attName
					+ ";}");
			// Setter
			out.println("#" + TAB + "public void " + " set"
					+ role.getClassInvolved().getName() + role.getName()
					+ "(" + role.getClassInvolved().getName() + " " + attName
					+ ") {" + "this." + attName + "=" + attName + ";}");
		}
		out.println();
	}

	public void endAssociation(IOMAssociation association, IOMClass currentClass)
			throws Exception {
		// Nothing to do in this case
	}

	public void finalize() throws Exception {
	}

	public void start() throws Exception {

		initialize();

		for (int i = 0; i < IOMController.getClasses().size(); i++) {
			IOMClass cl = (IOMClass) IOMController.getClasses().get(i);
			startClass(cl);

			// Print atributes:
			for (int j = 0; j < cl.getAttributes().size(); j++) {
				IOMAttribute attribute = (IOMAttribute) cl.getAttributes().get(
						j);				
				startAttribute(attribute);
				endAttribute(attribute);
			}
						
			// Print class comments:
			startDescription();
			// Unlike JavaExporter, every entry is printed as it is, including marker entries such
			// as "Parameter" and "InputParameters", and the same list is repeated in every class
			// file.
			for (int q = 0; q < IOMController.getDescriptions().size(); q++) {
				IOMDescription comm = (IOMDescription)IOMController.getDescriptions().get(q);
				startDescription(comm);
			}
			endDescription();

			// Print associations:
			ArrayList associations = cl.getMyAssociations();
			for (int j = 0; j < associations.size(); j++) {
				IOMAssociation ass = (IOMAssociation) associations.get(j);
				startAssociation(ass, cl);
				endAssociation(ass, cl);
			}
			
			// Print operations:
			for (int k = 0; k < cl.getOperations().size(); k++) {
				IOMOperation operation = (IOMOperation) cl.getOperations().get(
						k);
				startOperation(operation);

				// Print parameters:
				for (int t = 0; t < operation.getParameters().size(); t++) {
					IOMParameter param = (IOMParameter) operation
							.getParameters().get(t);
					startParameter(param);
					endParameter(param);
				}
				endOperation(operation);
			}
			endClass(cl);
		}

		finalize();
	}

	/**
	 * PRIVATE METHODS
	 */

	
	private static String firstToUpperCase(String string) {
		// For example, "value" gives "Value"; an empty string throws
		// StringIndexOutOfBoundsException.
		String post = string.substring(1, string.length());
		String first = new StringBuffer().append(string.charAt(0)).toString()
				.toUpperCase();
		return first + post;
	}

	private static String firstToLowerCase(String string) {
		String post = string.substring(1, string.length());
		String first = new StringBuffer().append(string.charAt(0)).toString()
				.toLowerCase();
		return first + post;
	}

	/**
	 * There are no "matrix" or empty-string entries here, so those names pass through getJavaType
	 * unchanged.
	 */
	private static Hashtable typeConvertor = new java.util.Hashtable();
	static {
		typeConvertor.put("integer", "int");
		typeConvertor.put("boolean", "boolean");
		typeConvertor.put("date", "Date");
		typeConvertor.put("long", "long");
		typeConvertor.put("short", "short");
		typeConvertor.put("double", "double");
		typeConvertor.put("string", "String");
	}

	private static String getJavaType(String type) {
		// There is no fallback for a missing type: Hashtable.get throws NullPointerException on a
		// null key, and an empty type comes back empty.
		String javaType = (String) typeConvertor.get(type);
		if (javaType == null) {
			return type;
		} else {
			return javaType;
		}
	}

	private static String getDefaultValue(String type) {
		// Returns the type name itself as the default text.
		String value = type;
		return value;
	}

}
