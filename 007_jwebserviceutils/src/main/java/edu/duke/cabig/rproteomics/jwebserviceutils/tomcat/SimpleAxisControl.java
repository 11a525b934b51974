/*
 * Installs an Axis web application into a Tomcat tree, packs a project's classes and sources into
 * a jar inside it, and deploys or undeploys services by sending a WSDD file to that webapp's
 * AdminService. createWebapp records whether Tomcat was running and stops it before replacing the
 * webapp directory. removeWebapp reads that record to decide whether to start Tomcat again after
 * deleting the directory. deployService starts Tomcat first when needed, because the deploy goes
 * over HTTP to the live webapp.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.tomcat;

import edu.duke.cabig.rproteomics.junitutils.util.FileUtils;
import edu.duke.cabig.rproteomics.jwebserviceutils.util.JarUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashSet;

import org.apache.axis.client.AdminClient;

public class SimpleAxisControl extends TomcatControl {

	/**
	 * Set only by createWebapp; if removeWebapp runs without an earlier createWebapp, it stays
	 * false and Tomcat is left stopped.
	 */
	private boolean   restartTomcat    = false;
	private String    axisWebappName;
	/**
	 * Used by addProject so that project libraries named in the set are not copied over the
	 * webapp's own jars.
	 */
	private FileFilter     axisFilter;

	public SimpleAxisControl (File tomcatRoot, String host, String axisWebappName) {
		super(tomcatRoot, host);
		this.axisWebappName = axisWebappName;
		
		// jars and directories already provided by the axis webapp, skipped when copying project libs
		final HashSet axisJars = new HashSet();
		
		axisJars.add("axis.jar");
		axisJars.add("axis-jaxrpc.jar");
		axisJars.add("axis-saaj.jar");
		axisJars.add("axis-ant.jar");
		axisJars.add("commons-discovery-0.2.jar");
		axisJars.add("commons-discovery.jar");
		axisJars.add("commons-logging-1.0.4.jar");
		axisJars.add("commons-logging.jar");
		axisJars.add("jaxrpc.jar");
		axisJars.add("cvs");
		axisJars.add("CVS");
		axisJars.add("log4j-1.2.8.jar");
		axisJars.add("log4j-1.2.4.jar");
		axisJars.add("log4j.jar");
		axisJars.add("saaj.jar");
		axisJars.add("servlet.jar");
		axisJars.add("tools.jar");
		axisJars.add("wsdl4j-1.5.1.jar");
		axisJars.add("wsdl4j.jar");
		
		// Matches on the bare file name only, case-sensitively, whatever directory the file is in; a
		// Maven-named jar such as axis-1.4.jar is also matched without its version, as axis.jar.
		this.axisFilter = new FileFilter () {

			public boolean accept(File pathname) {
				String name = pathname.getName();
				// Examples: "commons-logging-1.0.4.jar" is rejected directly; "wsdl4j-1.6.2.jar"
				// becomes "wsdl4j.jar" and is rejected; "axis-ant-1.4.jar" becomes "axis-ant.jar"
				// and is rejected; "my-lib.jar" has no digit after a dash, so it is kept.
				return !axisJars.contains(name) && !axisJars.contains(name.replaceFirst("-[0-9][^-]*\\.jar$", ".jar"));
			}
		};
	}

	// --- get webapp and webinf directories ---
	public File   getWebappDir()								{  return new File(new File(getTomcatRoot(), "webapps"), axisWebappName);     }
	public File   getWebInfDir()								{  return new File(getWebappDir(), "WEB-INF");  }


	// --- axis ---
	
	public void   createWebapp   (File srcWebappDir)			throws IOException, InterruptedException   { // remove if exists
		restartTomcat = isTomcatRunning();
		if (restartTomcat) {
			shutdownTomcat();
		}
		File targetDir = getWebappDir();
		if (targetDir.exists()) {
			FileUtils.deleteRecursive(targetDir);
		}
		FileUtils.copyRecursive(srcWebappDir, targetDir);
	}

	public void   addProject     (File classesDir, File sourceDir, File libDir)
																throws IOException, InterruptedException   { // add/replace project
		// For classesDir /work/myproj/classes the jar is SimpleAxisControl_myproj.jar; a
		// classesDir with no parent gets "default".
		String projectName = "default";
		File projectRoot = classesDir.getParentFile();
		if (projectRoot != null) {
			projectName = projectRoot.getName();
		}
		File   webInfLibDir    = new File(getWebInfDir(), "lib");
		File   classesJar      = new File(webInfLibDir, "SimpleAxisControl_" + projectName + ".jar");

		// The classes call must come first: its first entry uses "cf" and replaces any old jar,
		// and the sources call only updates it with "uf".
		JarUtils.jar (classesDir, classesJar, true);
		JarUtils.jar (sourceDir, classesJar, false);
		if (libDir != null) {
			FileUtils.copyContents(libDir, webInfLibDir, axisFilter);
		}
	}

	public String constructAdminServiceURL ()		{
	return "http://" + getHost() + "/" + axisWebappName + "/services/AdminService";
	}

	public void   performDeploy  (String adminServiceURL, File wsddFile)		throws Exception   {
		AdminClient client = new AdminClient();
		// The same call serves deploy and undeploy, and the WSDD file's content decides which
		// happens.
		client.process (new String[] {"-l"+adminServiceURL, wsddFile.toString()});
	}
														
	public void   deployService  (File wsddFile)			throws Exception   { // start tomcat if it is not running
		if (!isTomcatRunning()) {
			startupTomcat();
		}
		performDeploy (constructAdminServiceURL(), wsddFile);
	}
								
	public void   undeployService(File wsddFile)			throws Exception   {
		// Unlike deployService, this does not start Tomcat, so it only succeeds while Tomcat is
		// already up.
		performDeploy (constructAdminServiceURL(), wsddFile);
	}
	
	public void   removeWebapp   ()							throws IOException, InterruptedException   { // remove if exists
		if (isTomcatRunning()) {
			shutdownTomcat();
		}
		FileUtils.deleteRecursive(getWebappDir());
		// Starts Tomcat only when createWebapp found it running, so the server ends in the state
		// it had before the webapp was installed.
		if (restartTomcat) {
			startupTomcat();
		}
	}
}
