package edu.duke.cabig.rproteomics.data;

import edu.duke.cabig.rproteomics.data.util.MakoControl;
import edu.duke.cabig.rproteomics.junitutils.util.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The Mako stand-in for a test class: a copy of stubs/mako in a new folder under target/, its store in that folder,
 * started and stopped through MakoControl.
 */
public class MakoForTests {
	/** The folder that holds the scripts, the config and the store. */
	public final File root;
	/** The MakoControl that started it. */
	public final MakoControl control;

	public MakoForTests(String prefix) throws Exception {
		root = Files.createTempDirectory(Paths.get("target"), prefix).toFile().getAbsoluteFile();
		FileUtils.copyRecursive(new File("stubs/mako/scripts"), new File(root, "scripts"));
		FileUtils.copyRecursive(new File("stubs/mako/conf"), new File(root, "conf"));
		System.setProperty("mako.store", new File(root, "store").getPath());
		control = new MakoControl(root);
		control.startMako();
	}

	public void stop() throws Exception {
		try {
			control.stopMako();
		} finally {
			FileUtils.deleteRecursive(root);
			System.clearProperty("mako.store");
		}
	}
}
