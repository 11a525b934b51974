package edu.duke.cabig.rproteomics.jwebserviceutils.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.rproteomics.jwebserviceutils.AxisHelper;

import java.io.File;

/**
 * Deploys the services of a WSDD file into the Axis server on the given port.
 */
public class DeployAxisServiceStep extends Step {

	private AxisHelper axis;
	private File       wsdd;
	private int        port;

	public DeployAxisServiceStep(AxisHelper axis, File wsdd, int port) {
		this.axis = axis;
		this.wsdd = wsdd;
		this.port = port;
	}

	public void runStep() throws Throwable {
		axis.deploy(wsdd, port);
	}
}
