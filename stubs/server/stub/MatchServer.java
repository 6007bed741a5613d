package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's server, which can't be had here. A small HTTP server on 127.0.0.1, at the
 * port and path of the base URL it is given (the app's BASEURL): GET api/getmatchInfo answers
 * {"status":"200","result":[...]} with the match records of a JSON data file, and every other path
 * below the base serves that file from an image folder, or 404. A team logo that a record names by
 * file name alone is answered as the full URL of that file here, as the app loads logos as given.
 */
public class MatchServer {

    private static final String[] LOGOS = {"team1Image", "team2Image"};
    private final HttpServer server;

    public MatchServer(String baseUrl, File dataFile, File imageFolder) throws IOException {
        JsonArray records;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            records = new JsonParser().parse(reader).getAsJsonArray();
        }
        for (JsonElement record : records) {
            JsonObject match = record.getAsJsonObject();
            for (String logo : LOGOS) {
                if (match.has(logo) && !match.get(logo).getAsString().contains("://")) {
                    match.addProperty(logo, baseUrl + match.get(logo).getAsString());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "200");
        answer.add("result", records);
        byte[] matchInfo = answer.toString().getBytes(StandardCharsets.UTF_8);

        URI base = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        server.createContext(base.getPath(), exchange -> {
            String name = exchange.getRequestURI().getPath().substring(base.getPath().length());
            File image = new File(imageFolder, name);
            byte[] body = name.equals("api/getmatchInfo") ? matchInfo
                    : image.isFile() ? Files.readAllBytes(image.toPath()) : null;
            exchange.getResponseHeaders().set("Content-Type", body == matchInfo ? "application/json" : "image/png");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
