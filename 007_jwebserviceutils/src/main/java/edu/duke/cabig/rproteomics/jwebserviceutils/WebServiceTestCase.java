/*
 * Sets up tests against an Axis webapp hosted in Tomcat. setUpOnce initialises named settings with
 * string defaults, then builds a SimpleAxisControl from the Tomcat root, host and webapp name, and
 * switches it to a Windows service when asked. Subclasses hand dependent projects to that control
 * and build service addresses from host and axisWebappName.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.tomcat.SimpleAxisControl;

import java.io.File;
import java.io.IOException;

public class WebServiceTestCase extends BaseTestCase {
    protected File tomcatRoot;
    protected String host;
    protected String axisWebappName;
    protected File webappDir;
    protected File classesDir;
    protected File sourceDir;
    protected File libDir;
    protected File deployWsddFile;
    protected File undeployWsddFile;
    protected boolean useNetSvc;
    protected File netSvc;
    protected String netSvcServiceName;
    protected boolean addDependentProjects = false;
    protected boolean performDeploy = false;
    protected SimpleAxisControl axis;

    public WebServiceTestCase(String name) {
        super(name);
    }

    /**
     * The control is built only after every setting is initialised, since it reads tomcatRoot,
     * host and axisWebappName; an overriding subclass must call this before touching axis.
     */
    protected void setUpOnce() throws Exception {
        super.setUpOnce();
        
        super.initTestValue("tomcatRoot",          "C:\\Tomcat4.1.27");
        super.initTestValue("host",                "localhost:27080");
        super.initTestValue("axisWebappName",      "axis-test");
        super.initTestValue("webappDir",           new File(testRoot, "axis-webapp").toString());
        super.initTestValue("classesDir",          new File("bin").toString());
        super.initTestValue("sourceDir",           new File("src").toString());
        super.initTestValue("libDir",              new File("lib").toString());
        // Unlike webappDir, which sits under testRoot, both WSDD defaults live in testDir.
        super.initTestValue("deployWsddFile",      new File(testDir,  "deploy.wsdd").toString());
        super.initTestValue("undeployWsddFile",    new File(testDir, "undeploy.wsdd").toString());
        super.initTestValue("useNetSvc",           "false");
        super.initTestValue("netSvc",              new File("native", "netsvc.exe").toString());
        super.initTestValue("netSvcServiceName",   "Apache Tomcat 4.1.27");
        super.initTestValue("addDependentProjects","true");
        super.initTestValue("performDeploy",       "false");

        axis = new SimpleAxisControl(tomcatRoot, host, axisWebappName);
        // Takes the Windows service route only when the OS check passes and useNetSvc is true.
        if (axis.isWindowsOS() && useNetSvc) {
            axis.setWindowsService(netSvc, netSvcServiceName);
        }
    }

    /**
     * Expects bin, src and lib under projectBase; axis stays null until setUpOnce runs.
     */
    protected void addDependentProject(File projectBase) throws IOException, InterruptedException {
        axis.addProject(new File(projectBase, "bin"), new File(projectBase, "src"), new File(projectBase, "lib"));
    }

    protected String getWsdlUrl(String serviceName) {
        return new StringBuffer("http://").append(host).append("/").append(axisWebappName).append("/services/").append(serviceName).append("?WSDL").toString();
    }

    /**
     * Same address as getWsdlUrl, without the WSDL query.
     */
    protected String getEndpointUrl(String serviceName) {
        return new StringBuffer("http://").append(host).append("/").append(axisWebappName).append("/services/").append(serviceName).toString();
    }
}
