package edu.duke.cabig.rproteomics.codegeneration;

import java.io.File;

/**
 * Writes the model held by IOMController out in one language; start() runs the whole export.
 */
public interface Exporter {
	public void start() throws Exception;

	/**
	 * The directory the exporters write into: the system property generator.outputDir, by
	 * default test/CodeGeneration/generatedfiles/livedirectory under the working directory.
	 */
	static File outputDirectory() {
		return new File(System.getProperty("generator.outputDir", "test/CodeGeneration/generatedfiles/livedirectory"));
	}
}
