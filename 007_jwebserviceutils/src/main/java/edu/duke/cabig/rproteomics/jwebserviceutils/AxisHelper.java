package edu.duke.cabig.rproteomics.jwebserviceutils;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.axis.client.AdminClient;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Runs Axis's own standalone server on a port of this machine and deploys services into it, so
 * that they answer at http://localhost:port/axis/services/Name. The deployments go to a temporary
 * server-config.wsdd that is deleted again on stop.
 */
public class AxisHelper {

    private SimpleAxisServer server;
    private File            config;

    public void start(int port) throws Exception {
        config = File.createTempFile("AxisHelper", "-server-config.wsdd");
        // starts from Axis's default server configuration (AdminService, Version)
        try (InputStream in = AxisServer.class.getResourceAsStream("server-config.wsdd")) {
            Files.copy(in, config.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(config.getParent(), config.getName()));
        server.setServerSocket(new ServerSocket(port));
        server.start(true);
    }

    public void deploy(File wsddFile, int port) throws Exception {
        // the WSDD content decides whether this deploys or undeploys
        new AdminClient().process(new String[] {"-lhttp://localhost:" + port + "/axis/services/AdminService", wsddFile.toString()});
    }

    public void stop() {
        server.stop();
        config.delete();
    }
}
