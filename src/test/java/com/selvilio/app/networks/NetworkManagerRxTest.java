package com.selvilio.app.networks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvilio.app.networks.gson.GDefaultEmail;
import com.selvilio.app.networks.response.LoginResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.sync.AppPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkManagerRxTest {

    @Test
    public void aCallReachesTheServerAtTheBaseUrlAndComesBackParsed() throws Exception {
        final String[] seen = new String[3];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2.7/user/direct-login", exchange -> {
            seen[0] = exchange.getRequestURI().getQuery();
            seen[1] = exchange.getRequestHeaders().getFirst("x-session");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            seen[2] = body.toString("UTF-8");
            byte[] reply = ("{\"status\":\"000000\",\"message\":\"ok\",\"data\":"
                    + "{\"session\":\"new-session\",\"email\":\"ana@mail.example\",\"is_verified\":true}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            new AppPrefs(RuntimeEnvironment.getApplication());
            AppPrefs.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AppPrefs.setAccessTkn("old-session");
            NetworkManagerRx.voidInstance();

            LoginResponse response = NetworkManagerRx.getInstance()
                    .postTokenDirectLogin("en", new GDefaultEmail("ana@mail.example"))
                    .blockingFirst();

            assertEquals("lang=en", seen[0]);
            assertEquals("old-session", seen[1]);
            assertTrue(seen[2].contains("\"email\":\"ana@mail.example\""));
            assertEquals("000000", response.status);
            assertEquals("new-session", response.data.session);
            assertEquals("ana@mail.example", response.data.email);
            assertTrue(response.data.is_verified);
        } finally {
            NetworkManagerRx.voidInstance();
            server.stop(0);
        }
    }
}
