package edu.duke.cabig.rproteomics.codegeneration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Writes one &lt;class&gt;.Rd file per class, holding every description in IOMController, one after
 * the other. AMLRdImporter's descriptions are whole Rd sections (\name{...}, \alias{...}, ...).
 */
public class RdExporter implements Exporter {
	private PrintStream out;

	public void start() throws Exception {
		for (int i = 0; i < IOMController.getClasses().size(); i++) {
			IOMClass cl = (IOMClass) IOMController.getClasses().get(i);
			startClass(cl);
			for (int q = 0; q < IOMController.getDescriptions().size(); q++) {
				startDescription((IOMDescription) IOMController.getDescriptions().get(q));
			}
			endClass(cl);
		}
	}

	public void startClass(IOMClass cl) throws Exception {
		String fileName = cl.getName() + ".Rd";
		System.out.println("Creating " + fileName + " ... ");
		// The directory must already exist, or opening the stream throws FileNotFoundException.
		out = new PrintStream(new FileOutputStream(new File(Exporter.outputDirectory(), fileName)), false, "UTF-8");
		out.println("% This file has been generated");
	}

	public void startDescription(IOMDescription comm) throws Exception {
		if (comm.getValue() != null) {
			out.println(comm.getValue());
		}
	}

	public void endClass(IOMClass cl) throws Exception {
		out.close();
	}
}
