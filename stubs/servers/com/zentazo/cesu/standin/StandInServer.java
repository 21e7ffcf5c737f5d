// Stand-in for the app's servers, which can't be had here: the launch config, the API host (ads,
// nodes, pictures, speed-test upload) and the speed-test download, all served on 127.0.0.1.
package com.zentazo.cesu.standin;

import android.util.Base64;

import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Serves /config/launch.gif, /api/ad, /api/countries, /img/*, /download/* and /speed/upload, and
 * points OkGo's client at itself: every request of the app, whatever its host, comes here.
 */
public class StandInServer {

    /** Size of the speed-test download body in bytes. */
    public int downloadSize = 2 * 1024 * 1024;
    /** The ad JSON served, with "{host}" standing for this server's address. */
    public String adJson = text("ad.json");
    /** Bytes received by the last upload. */
    public volatile long uploadedBytes;

    private final HttpServer server;

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        }).build());
    }

    /** This server's address, the API host it announces: "http://127.0.0.1:<port>". */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The launch config: a picture-like prefix, then the hex of the Base64 of the hosts between the markers. */
    public String configText() {
        String base64 = Base64.encodeToString(address().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        StringBuilder hex = new StringBuilder();
        for (byte b : base64.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b));
        }
        return "GIF89a" + "5B2D3E" + hex + "3C2D5D";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.equals("/config/launch.gif")) {
            body = configText().getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (path.equals("/api/ad")) {
            body = adJson.replace("{host}", address()).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/api/countries")) {
            body = text("countries.json").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/") && getClass().getResource("/" + path.substring(5)) != null) {
            body = bytes(path.substring(5));
            type = "image/png";
        } else if (path.startsWith("/download/")) {
            body = new byte[downloadSize];
            type = "application/octet-stream";
        } else if (path.equals("/speed/upload")) {
            uploadedBytes = bytes(exchange.getRequestBody()).length;
            body = String.valueOf(uploadedBytes).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String text(String name) {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String name) {
        try {
            return bytes(StandInServer.class.getResourceAsStream("/" + name));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
