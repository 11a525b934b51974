/*
 * Writes one Java source file per model class, taking the classes and the shared description list
 * from IOMController. start() drives the whole run: for each class, startClass opens the file and
 * writes the header and constructor, then it writes the fields with their accessors, one comment
 * block built from the descriptions, fields for single-multiplicity associations, and a method
 * stub per operation, and endClass writes the closing brace and closes the file. Every print
 * method writes through the out stream that startClass opens, so they only work between a
 * startClass and its endClass. The typeConvertor table and getJavaType turn model type names into
 * Java type names throughout.
 */
package edu.duke.cabig.rproteomics.codegeneration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;

public class JavaExporter implements Exporter {
	private static final String TAB = "\t";

	private File liveDir;

	/**
	 * Set by startClass and closed and cleared by endClass, so a print method called outside that
	 * pair throws NullPointerException.
	 */
	private PrintStream out;

	public void initialize() throws Exception {
	}

	public void startClass(IOMClass cl) throws Exception {
		// A class named Sample is written to Sample.java in the output directory, and any file
		// already there with that name is overwritten.
		String fileName = cl.getName() + ".java";
		System.out.println("Creating " + fileName + " ... ");
		// The directory must already exist, or opening the stream throws FileNotFoundException.
		liveDir = Exporter.outputDirectory();
		FileOutputStream outStream;
		File jFile;
		jFile = new File(liveDir, fileName);
		outStream = new FileOutputStream(jFile);
		out = new PrintStream(outStream);
		out.println("/* This file has been generated */");
		out.println("");
		// The package statement is fixed and does not depend on the class or the output directory.
		out.println("package CodeGeneration.generatedfiles.livedirectory;\n");
		out.println("import java.util.*;");
		out.println("");
		String declaration = "public class ";
		out.println(declaration + cl.getName() + " {");
		out.println();
		String constructor = "/**\n\t * Default class constructor.\n\t */\n";
		// The constructor is written without an access modifier, so it has package access in the
		// generated class.
		out.println(TAB + constructor
				+ TAB + cl.getName() + "() {\n");
		out.println("\t\t// TODO Auto-generated constructor stub");
		out.println(TAB + "}");
		out.println();
	}

	public void endClass(IOMClass cl) throws Exception {
		// When no file is open, as after an earlier endClass, nothing is written.
		if (null != out) {
			out.println("}");
			out.close();
			out = null;
		}
	}
	public void startDescription() {
		out.println(TAB + "/**");
	}

	public void startDescription(IOMDescription comm) throws Exception {
		String val = comm.getValue();
		if (val != null) {
			int size = val.length();
			// The length decides the layout: a 100-character value prints characters 0 to 78 on
			// one line and 79 to 99 on the next, followed by an empty " *" line. A value of 79
			// characters or fewer, or of 159 or more, prints on a single line with no empty line
			// after it. A null value prints nothing.
			if (size > 79 && size < 159) {
				out.println(TAB + " * " + val.substring(0, 79));
				out.println(TAB + " * " + val.substring(79, size));				
				out.println(TAB + " *");
			}else{
				if(val.equals("@param"))
				out.println(TAB + " * " + val);	
				else
				out.println(TAB + " * " + val);			
			}
		}
	}

	public void endDescription() {
		out.println(TAB + " */");
	}

	public void startOperation(IOMOperation operation) throws Exception {
		// The return type also goes through getJavaType, so a missing return type becomes
		// double[][]. Only a model type that is literally "void" gives a method with no result
		// variable.
		String returnType = getJavaType(operation.getReturnType());
		String method = TAB + "public " + returnType + " "
				+ operation.getName() + "(";
		// The separator after each parameter comes from isLast rather than from its position, so
		// the list only closes cleanly when the final parameter is flagged. For example, a:integer
		// and b:double, with b flagged last, give "int a, double b".
		for (int i = 0; i < operation.getParameters().size(); i++) {
			IOMParameter param = (IOMParameter) operation.getParameters().get(
					i);
			method = method + getJavaType(param.getType()) + " "
					+ param.getName();
			method = method + (param.isLast() ? "" : ", ");
		}
		// Method head is over here:
		out.println(method + ") { ");
		// void operations get no result variable and no return statement.
		if (!returnType.equals("void")) {
			// For example, an "integer" return type with return parameter r gives "int r = 0;" and
			// later "return r;", because getDefaultValue receives the already mapped name "int".
			out.println(TAB + TAB + returnType + " " + operation.getReturnParam()
					+ " = " + getDefaultValue(returnType) + ";");
		}
		out.println(TAB + TAB + "/* ...method implementation... */");
		if (!returnType.equals("void")) {
			out.println(TAB + TAB + "return "
					+ operation.getReturnParam() + ";");
		}
		out.println(TAB + "}");
		out.println();
	}

	public void endOperation(IOMOperation operation) throws Exception {
	}

	/**
	 * Each attribute becomes a private field plus a one-line getter and setter. An attribute named
	 * count of type integer gives "private int count;", getCount and setCount. An empty name
	 * throws StringIndexOutOfBoundsException in firstToUpperCase.
	 */
	public void startAttribute(IOMAttribute attr) throws Exception {
		// Attributes (fields)
		out.println(TAB + "private " + getJavaType(attr.getType()) + " "
				+ attr.getName() + ";");
		// Getters
		out.println(TAB + "public " + getJavaType(attr.getType()) + " get"
				+ firstToUpperCase(attr.getName()) + "() {" + "return this."
				+ attr.getName() + ";}");
		// Setters
		out.println(TAB + "public void set"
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
		// Picks the role at the far end from currentClass. If the start role belongs to
		// currentClass, the end role is used instead, and so is the case when both roles name the
		// same class.
		IOMRole role = (association.getStartRole().getClassInvolved() != currentClass) ? association.getStartRole() : association.getEndRole();
		// Only a multiplicity of exactly "1" produces a field; any other role writes just the
		// empty line below. For role Source on class Sample, the field is sampleSource with
		// getSampleSource and setSampleSource.
		if (role.getMultiplicity().equals("1")) {
			String attName = firstToLowerCase(role.getClassInvolved().getName()
					+ role.getName());
			// Objects
			out.println(TAB + "private " + role.getClassInvolved().getName()
					+ " " + attName + ";");
			// Getter
			out.println(TAB + "public " + role.getClassInvolved().getName()
					+ " get" + role.getClassInvolved().getName()
					+ role.getName() + "() {" + "return this." + attName
					+ ";}");
			// Setter
			out.println(TAB + "public void " + " set"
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
			// count grows by one per pass of the loop, not per entry consumed, so the test below
			// only skips the first pass (q = 0), even after q jumps ahead.
			int count=-1;
			for (int q = 0; q < IOMController.getDescriptions().size(); q++) {
				count++;
				IOMDescription comm = (IOMDescription)IOMController.getDescriptions().get(q);				
				// Entries whose value is "InputParameters" are dropped, so only the marker words
				// "Parameter" and "OutputParameters" are rewritten into tags.
				if((count!=0)&&(!comm.getValue().equals("InputParameters"))){
					// The entry is printed as "@param" plus entries q+1 and q+3, and the loop resumes
					// at q+4. A new entry is printed, because the descriptions list is shared by all
					// classes and exporters. At least three entries must follow the marker.
					if(comm.getValue().equals("Parameter")){
						IOMDescription commI =(IOMDescription)IOMController.getDescriptions().get(q+1);
						IOMDescription commII =(IOMDescription)IOMController.getDescriptions().get(q+3);				
						comm = new IOMDescription();
						comm.setValue("@param "+commI.getValue()+" "+commII.getValue());	
						q++;
						q++;
						q++;
					}
					// "OutputParameters" takes entries q+2 and q+4 because q is advanced first,
					// and the loop resumes at q+5. A new entry is printed, as with "@param".
					if(comm.getValue().equals("OutputParameters")){
						q++;
						
						IOMDescription commIV =(IOMDescription)IOMController.getDescriptions().get(q+1);
						IOMDescription commV =(IOMDescription)IOMController.getDescriptions().get(q+3);				
						comm = new IOMDescription();
						comm.setValue("@return "+commIV.getValue()+" "+commV.getValue());	
						q++;
						q++;
						q++;
	
					}
					// The rewritten or original entry goes through startDescription, so the
					// 79-character line split applies to it.
					startDescription(comm);
				}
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
	 * Looks up the Java type mapped to the description's value.
	 */
	private String typeCheck(IOMDescription commII) {
		// Returns null when the value has no entry in typeConvertor.
		String rVal=(String)typeConvertor.get(commII.getValue());
		return rVal;
	}

	protected static String firstToUpperCase(String string) {
		// For example, "value" gives "Value". An empty string throws
		// StringIndexOutOfBoundsException here.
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
	 * Keys are case-sensitive, so "Integer" has no entry and getJavaType passes it through
	 * unchanged. Only "matrix" has both a lowercase and a capitalised key.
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
		// Abstract types:
		typeConvertor.put("matrix","double[][]");
		typeConvertor.put("Matrix","double[][]");
		typeConvertor.put("","");
	}

	private static String getJavaType(String type) {
		// No type or an empty one falls back to "matrix", giving double[][].
		if((type==null)||(type.equals("")))type="matrix";		
		// Names with no entry, such as a model class name like Sample, are returned as they are;
		// "integer", for example, becomes "int".
		String javaType = (String) typeConvertor.get(type);
		if (javaType == null) {
			return type;
		} else {
			return javaType;
		}
	}

	/**
	 * The initial value of a variable of the given Java type: false, 0 or null.
	 */
	private static String getDefaultValue(String type) {
		// Expects a Java type name that has already been mapped: "int" gives 0, while Date,
		// String, double[][] and class names all give null.
		if (type.equals("boolean")) {
			return "false";
		}
		if (type.equals("int") || type.equals("long") || type.equals("short") || type.equals("double")) {
			return "0";
		}
		return "null";
	}
}
