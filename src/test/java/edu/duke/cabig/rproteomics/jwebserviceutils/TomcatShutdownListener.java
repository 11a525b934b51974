package edu.duke.cabig.rproteomics.jwebserviceutils;

import edu.duke.cabig.rproteomics.jwebserviceutils.tomcat.TomcatControl;

import java.io.File;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Listener of the surefire run of the web service tests: stops the Tomcat they start (tomcatRoot, host: system
 * properties) when the run ends, also when a test failed before its own shutdown step.
 */
public class TomcatShutdownListener extends RunListener {
    public void testRunFinished(Result result) throws Exception {
        TomcatControl tomcat = new TomcatControl(new File(System.getProperty("tomcatRoot")), System.getProperty("host"));
        if (tomcat.isTomcatRunning()) {
            tomcat.shutdownTomcat();
        }
    }
}
