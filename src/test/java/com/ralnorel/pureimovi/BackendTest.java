/*
 * Checks NetworkUtils.getJSONString against a loopback HttpServer. With the pureimovi.server
 * property pointing at it, a request naming another host keeps its path and query but reaches this
 * server. A 404 path gives null, and so does an unreachable server.
 */
package com.ralnorel.pureimovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quavavex.baresiko.NetworkUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

public class BackendTest {
    private HttpServer server;

    @After
    public void stop() {
        // Cleared after each test so later tests don't send their requests to a stopped server.
        System.clearProperty("pureimovi.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void requestsGoToTheServerSettingWithTheirPathAndQuery() throws Exception {
        // answers with the request it got; another path is not found
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mencari/", exchange -> {
            byte[] body = exchange.getRequestURI().toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Port 0 let the system pick a free port, so the real one is read back from the bound
        // address.
        System.setProperty("pureimovi.server", "http://127.0.0.1:" + server.getAddress().getPort());

        assertEquals("/mencari/nafkah.php?home=00&tadondo=com.ralnorel.pureimovi",
                NetworkUtils.getJSONString("https://backend.example/mencari/nafkah.php?home=00&tadondo=com.ralnorel.pureimovi"));
        // The only context is /mencari/, so the server answers 404 and the result is null, not the
        // error body.
        assertNull(NetworkUtils.getJSONString("https://backend.example/elsewhere.php?home=00"));
        server.stop(0);
        // Once stopped, the connection fails, and the call returns null instead of throwing into
        // the test.
        assertNull(NetworkUtils.getJSONString("https://backend.example/mencari/nafkah.php?home=00"));
    }
}
