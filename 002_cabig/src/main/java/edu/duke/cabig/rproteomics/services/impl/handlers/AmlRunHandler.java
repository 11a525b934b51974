/*
 * An Axis handler that acts only after the message has passed the pivot point. At that point it
 * reads the request and response SOAP envelopes as strings, leaving either string null when its
 * message is absent.
 */
package edu.duke.cabig.rproteomics.services.impl.handlers;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.SOAPPart;
import org.apache.axis.handlers.BasicHandler;

public class AmlRunHandler extends BasicHandler {
	
	public AmlRunHandler() {
		super();
	}
	
	public void invoke(MessageContext mctx) throws AxisFault {
		// Before the pivot the service has not run yet and there is no response message, so the
		// handler returns at once on that leg.
		if (!mctx.getPastPivot()) {
			return;
		}
		
		Message reqMsg = mctx.getRequestMessage();
		Message resMsg = mctx.getResponseMessage();
		String requestString = null;
		if (null != reqMsg) {
			requestString = ((SOAPPart) reqMsg.getSOAPPart()).getAsString();
		}
		String responseString = null;
		if (null != resMsg) {
			responseString = ((SOAPPart) resMsg.getSOAPPart()).getAsString();
		}
	}

}
