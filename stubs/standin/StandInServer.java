// Stand-in for the app's config server and lesson host, which can't be had: one small HTTPS
// server on this machine. POST /Alex/Robin_PC/CostAcc_Robin_PC.php with form field PName answers
// the lines of stubs/settings/<PName>.txt joined by '%' (an unknown package gets 404); GET
// /education/cost/<file> answers stubs/content/<file>. Start: java stubs/standin/StandInServer.java
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    /** Serves on port with the key in the JKS keystore (password "changeit"), from the stubs folder. */
    public static HttpsServer start(int port, String keystore, Path stubs) throws Exception {
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/Alex/Robin_PC/CostAcc_Robin_PC.php", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String packageName = "";
            for (String field : body.split("&")) {
                if (field.startsWith("PName=")) {
                    packageName = URLDecoder.decode(field.substring(6), StandardCharsets.UTF_8);
                }
            }
            Path settings = stubs.resolve("settings").resolve(packageName + ".txt");
            boolean known = "POST".equals(exchange.getRequestMethod()) && !packageName.contains("/")
                    && Files.isRegularFile(settings);
            // One entry a line; the last line's end is no further entry.
            reply(exchange, known ? Files.readString(settings).replaceFirst("\n$", "").replace('\n', '%')
                    .getBytes(StandardCharsets.UTF_8) : null);
        });
        server.createContext("/education/cost/", exchange -> {
            Path file = stubs.resolve("content").resolve(
                    exchange.getRequestURI().getPath().substring("/education/cost/".length())).normalize();
            boolean found = file.startsWith(stubs.resolve("content")) && Files.isRegularFile(file);
            reply(exchange, found ? Files.readAllBytes(file) : null);
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        int status = body == null ? 404 : 200;
        if (body == null) body = "Not found".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start(443, "target/stub.jks", Path.of("stubs"));
        System.out.println("Stand-in server on https://localhost:443");
    }
}
