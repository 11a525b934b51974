/*
 * Adapts the grid service's wrapped requests and responses to RegistrationServiceImpl: each
 * operation unwraps the inner message, passes it to one implementation created in the constructor,
 * and puts any result into a new response wrapper.
 */
package edu.duke.cabig.c3pr.grid.registrationservice.service.globus;

import edu.duke.cabig.c3pr.grid.registrationservice.service.RegistrationServiceImpl;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.EnrollRequest;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.EnrollResponse;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.OffStudyRequest;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.OffStudyResponse;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.TransferRequest;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.TransferResponse;

import java.rmi.RemoteException;

/**
 * The service implementation provider class. Unwraps the boxed requests, delegates to the service
 * implementation and wraps its results in the boxed responses.
 */
public class RegistrationServiceProviderImpl {

	RegistrationServiceImpl impl;

	public RegistrationServiceProviderImpl() throws RemoteException {
		// Created once per provider, so every operation on this provider shares this instance; a
		// RemoteException from its constructor propagates to the caller.
		impl = new RegistrationServiceImpl();
	}

	public EnrollResponse enroll(EnrollRequest params) throws RemoteException {
		EnrollResponse boxedResult = new EnrollResponse();
		// The payload sits two wrappers deep, so a null request or outer message throws
		// NullPointerException before the implementation runs.
		boxedResult.setMessage(impl.enroll(params.getMessage().getMessage()));
		return boxedResult;
	}

	public TransferResponse transfer(TransferRequest params) throws RemoteException {
		TransferResponse boxedResult = new TransferResponse();
		boxedResult.setMessage(impl.transfer(params.getMessage().getMessage()));
		return boxedResult;
	}

	public OffStudyResponse offStudy(OffStudyRequest params) throws RemoteException {
		OffStudyResponse boxedResult = new OffStudyResponse();
		// No result is set on the response, so the caller receives an empty wrapper.
		impl.offStudy(params.getMessage().getMessage());
		return boxedResult;
	}

}
