package edu.duke.cabig.rproteomics.jwebserviceutils.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.rproteomics.jwebserviceutils.AxisHelper;

/**
 * Stops the Axis server that the helper started.
 */
public class StopAxisStep extends Step {

	private AxisHelper axis;

	public StopAxisStep(AxisHelper axis) {
		this.axis = axis;
	}

	public void runStep() throws Throwable {
		axis.stop();
	}
}
