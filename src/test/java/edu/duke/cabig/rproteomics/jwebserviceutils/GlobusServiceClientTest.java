/*
 * Starts an Axis SimpleAxisServer on a free port, with its server-config.wsdd kept in a new
 * temporary directory, and deploys the test service through the AdminService. It then creates,
 * calls and destroys a service instance through GlobusServiceClient. The server is stopped in
 * finally, so a failed assertion does not leave it listening.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.duke.cabig.rproteomics.jwebserviceutils.services.TestService;

import java.lang.reflect.UndeclaredThrowableException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.axis.AxisFault;
import org.apache.axis.client.AdminClient;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Test;

public class GlobusServiceClientTest {
    /**
     * TestService deployed as a factory in an Axis server on a free port: bindService creates an instance of it (a copy
     * with the factory's settings), the stub calls it, and destroyService destroys it while the factory stays.
     */
    @Test
    public void createsCallsAndDestroysAnInstance() throws Exception {
        SimpleAxisServer server = new SimpleAxisServer();
        // A new config directory per run keeps earlier deployments out; createTempDirectory needs
        // the target directory to exist already.
        server.setMyConfig(new FileProvider(Files.createTempDirectory(Paths.get("target"), "globus").toString(), "server-config.wsdd"));
        // Port 0 lets the OS choose a free port, which is read back below to build the service
        // URLs.
        server.setServerSocket(new ServerSocket(0));
        server.start(true);
        try {
            String services = "http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/";
            // -l gives the AdminService URL; deploy.wsdd is resolved against the working
            // directory.
            new AdminClient().process(new String[] {"-l", services + "AdminService", "test/AxisService/deploy.wsdd"});

            TestService instance = (TestService) GlobusServiceClient.bindService(TestService.class, services + "TestService?wsdl");
            assertEquals("hello", instance.echo("hello"));
            assertEquals(121212, instance.getIntProperty());

            GlobusServiceClient.destroyService(instance);
            try {
                instance.echo("gone");
                fail("the destroyed instance still answers");
            } catch (UndeclaredThrowableException e) {
                assertEquals(AxisFault.class, e.getCause().getClass());
            }
            // AxisServiceClient binds the factory itself, not a new instance, so this call shows
            // the destroy removed only the instance.
            TestService factory = (TestService) AxisServiceClient.bindService(TestService.class, services + "TestService?wsdl");
            assertEquals("still here", factory.echo("still here"));
        } finally {
            server.stop();
        }
    }
}
