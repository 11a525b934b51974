/*
 * Deploys the registration service into an Axis webapp under Tomcat, then drives enroll, transfer
 * and offStudy through dynamic Axis calls. Each call registers a bean serializer for every stub
 * class under the urn:RegistrationService namespace. The test writes the url field once deployment
 * is done, and every later call reads it, so deployment must come first.
 */
package edu.duke.cabig.c3pr.grid.registrationservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.duke.cabig.c3pr.grid.registrationservice.stubs.EnrollRequest;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.EnrollResponse;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.OffStudyRequest;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.OffStudyResponse;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.Registration;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.RegistrationMessage;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.TransferRequest;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.TransferResponse;
import edu.duke.cabig.rproteomics.junitutils.util.FileUtils;
import edu.duke.cabig.rproteomics.jwebserviceutils.tomcat.SimpleAxisControl;

import java.io.File;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.junit.Test;

public class RegistrationServiceTest {
    /**
     * Every class that travels in a request or response must be listed here. A class left out gets
     * no bean serializer on the client, and the call that sends or receives it fails.
     */
    private static final Class[] BEANS = {Registration.class, RegistrationMessage.class, EnrollRequest.class, EnrollResponse.class,
        TransferRequest.class, TransferResponse.class, OffStudyRequest.class, OffStudyResponse.class};

    /**
     * Stays null until the test writes it. Calling call before then leaves the Call without a
     * valid endpoint.
     */
    private String url;

    /**
     * The provider in an Axis webapp in Tomcat, with the shipped deploy.wsdd and context.xml: a registration is enrolled,
     * transferred to another site and taken off study, after which it is unknown; a request without a message fails.
     */
    @Test
    public void enrollsTransfersAndTakesOffStudy() throws Exception {
        // The tomcatRoot and host system properties must be set. Without tomcatRoot, new
        // File(null) throws NullPointerException before any webapp is made.
        File tomcatRoot = new File(System.getProperty("tomcatRoot"));
        SimpleAxisControl axis = new SimpleAxisControl(tomcatRoot, System.getProperty("host"), "c3pr");
        axis.createWebapp(new File("target/axis-webapp"));
        // The try starts after createWebapp, so removeWebapp runs even when an assertion or
        // deployment step fails. A failure inside createWebapp itself is not cleaned up.
        try {
            FileUtils.copyRecursive(new File("003_service/src/main/webapp"), axis.getWebappDir());
            axis.addProject(new File("target/classes"), new File("003_service/src/main/java"), new File("target/lib"));
            axis.deployService(new File("003_service/src/main/wsdd/deploy.wsdd"));
            url = "http://" + System.getProperty("host") + "/c3pr/services/RegistrationService";

            Registration registration = new Registration();
            registration.setParticipant("patient 7");
            registration.setStudy("study 12");
            registration.setStudySite("Durham");
            // No identifier is set on the registration sent, so a non-null identifier in the
            // answer proves the service assigned one.
            Registration enrolled = ((EnrollResponse) call("enroll", request(new EnrollRequest(), registration))).getMessage();
            assertNotNull(enrolled.getIdentifier());
            assertEquals("patient 7", enrolled.getParticipant());

            // This message carries only the identifier and the new site. The study check that
            // follows shows transfer returns the stored registration, not the message as sent.
            Registration move = new Registration();
            move.setIdentifier(enrolled.getIdentifier());
            move.setStudySite("Chapel Hill");
            Registration transferred = ((TransferResponse) call("transfer", request(new TransferRequest(), move))).getMessage();
            assertEquals("Chapel Hill", transferred.getStudySite());
            assertEquals("study 12", transferred.getStudy());

            // The move message still holds the same identifier. After offStudy, the same transfer
            // request must fail with the service's not-enrolled text.
            assertTrue(call("offStudy", request(new OffStudyRequest(), move)) instanceof OffStudyResponse);
            assertFault("No registration " + enrolled.getIdentifier() + " is enrolled", "transfer", request(new TransferRequest(), move));
            // An EnrollRequest with no message reaches the service without a registration. The
            // fault string is expected to contain NullPointerException.
            assertFault("NullPointerException", "enroll", new EnrollRequest());
        } finally {
            axis.removeWebapp();
        }
    }

    /**
     * The three request classes share no common type, but each has
     * setMessage(RegistrationMessage), so it is found by reflection. A request class without that
     * method makes this throw NoSuchMethodException.
     */
    private static Object request(Object request, Registration registration) throws Exception {
        RegistrationMessage message = new RegistrationMessage();
        message.setMessage(registration);
        request.getClass().getMethod("setMessage", RegistrationMessage.class).invoke(request, message);
        return request;
    }

    /**
     * A new Call is built and every type mapping is registered again on each invocation, so no
     * state carries over between calls.
     */
    private Object call(String operation, Object request) throws Exception {
        Call call = (Call) new Service().createCall();
        call.setTargetEndpointAddress(url);
        call.setOperationName(operation);
        for (Class bean : BEANS) {
            call.registerTypeMapping(bean, qname(bean), BeanSerializerFactory.class, BeanDeserializerFactory.class);
        }
        call.addParameter("params", qname(request.getClass()), ParameterMode.IN);
        // The return type name comes from the operation name with its first letter raised, so
        // "offStudy" gives OffStudyResponse and "enroll" gives EnrollResponse. The callers' casts
        // depend on this.
        call.setReturnType(new QName("urn:RegistrationService", operation.substring(0, 1).toUpperCase() + operation.substring(1) + "Response"));
        return call.invoke(new Object[] {request});
    }

    /**
     * fail throws an AssertionError, which the catch for AxisFault does not trap, so a call that
     * answers fails the test. On a fault, the fault string doubles as the assertion message.
     */
    private void assertFault(String expected, String operation, Object request) throws Exception {
        try {
            call(operation, request);
            fail(operation + " answered");
        } catch (AxisFault e) {
            assertTrue(e.getFaultString(), e.getFaultString().contains(expected));
        }
    }

    private static QName qname(Class bean) {
        return new QName("urn:RegistrationService", bean.getSimpleName());
    }
}
