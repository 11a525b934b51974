package edu.duke.cabig.rproteomics.codegeneration;

/**
 * Command line entry point: imports a description from <b>XML</b>, <b>AML</b>
 * (Analysis Markup Language) or <b>Rd</b>, the documentation for R functions,
 * and exports it as Java, R, AML or Rd.
 */
public class Generator {
	
	
	public static void main(String[] args) throws Throwable {
		
		// Exactly four arguments are required: input file, import type, export type and file or
		// class name.
		if (args.length != 4) {
			System.out.println("Sintax: Generator <input-file> <import type> <export type> < file/classname>");
			System.exit(1);
			}

		// Type names are case-insensitive. The "aml" with "rd" case must be tested before plain
		// "aml", or AMLRdImporter would never be chosen.
		Importer importer = null; 

		// import...
		if (args[1].toLowerCase().equals("xml"))
			importer = new XMLImporter(args[0]);
		else if (args[1].toLowerCase().equals("aml") && args[2].toLowerCase().equals("rd"))
			importer = new AMLRdImporter(args[0], args[3]);
		else if (args[1].toLowerCase().equals("aml") )
			importer = new AMLImporter(args[0], args[3]);
		else if (args[1].toLowerCase().equals("rd"))
			importer = new RdImporter(args[0]);

		else {
			System.out.println("Importer " + args[1] + " not found!");
			System.exit(1);
		}

		Exporter exporter = null;

		// export...
		if (args[2].toLowerCase().equals("java")) {
			exporter = new JavaExporter();
		} 
		else if (args[2].toLowerCase().equals("r")) {
			exporter = new RExporter();
		}
		else if (args[2].toLowerCase().equals("aml")) {
			exporter = new AMLExporter();
		}
		else if (args[2].toLowerCase().equals("rd")) {
			exporter = new RdExporter();
		}
		else {
			System.out.println("Exporter " + args[2] + " not found!");
			System.exit(1);
		}

		// The importer finishes before the exporter runs, and they share data through
		// IOMController's static lists. Any exception prints a stack trace and exits with status
		// 1.
		try {
			importer.start();
			exporter.start();
		}
		catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}

		// Reached only when both steps return normally.
		System.out.println("\nTask completed successfully!");
		
	}
}
