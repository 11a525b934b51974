package edu.duke.cabig.rproteomics.jwebserviceutils.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.rproteomics.jwebserviceutils.AxisHelper;

/**
 * Starts the standalone Axis server of the helper on the given port.
 */
public class StartAxisStep extends Step {

	private AxisHelper axis;
	private int        port;

	public StartAxisStep(AxisHelper axis, int port) {
		this.axis = axis;
		this.port = port;
	}

	public void runStep() throws Throwable {
		axis.start(port);
	}
}
