// Stands in for the online image-search web service that utils.PhotoOnlineApi calls (an outside
// service, not rebuilt): a small HTTP server on loopback. GET /images/search?q=WORDS[&count=N]
// answers {"value":[{name, contentUrl, thumbnailUrl}, ...]}: N items (10 by default) computed from
// the query's words; an empty query gives an empty list. The image URLs it hands out point back at
// it: GET /images/<slug>-<i>.jpg and /thumbs/<slug>-<i>.jpg answer a real JPEG drawn from the name.
// Start it from a test (new ImageSearchServer().start(0), then set the system property
// castbrowser.imagesearch.url to baseUrl()), or by hand:
// java ... com.gardelia.standin.ImageSearchServer [port]
package com.gardelia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class ImageSearchServer extends StandInServer<ImageSearchServer> {
    private static final int DEFAULT_COUNT = 10;

    @Override
    protected void routes(HttpServer server) {
        server.createContext("/images/search", this::search);
        server.createContext("/images/", exchange -> image(exchange, 640));
        server.createContext("/thumbs/", exchange -> image(exchange, 160));
    }

    /** The items answered for a query: derived from its words, none for an empty query. */
    public List<Map<String, String>> results(String query, int count) {
        List<Map<String, String>> list = new ArrayList<>();
        String[] words = query == null ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return list;
        }
        String slug = String.join("-", words).replaceAll("[^a-z0-9-]", "");
        for (int i = 1; i <= count; i++) {
            Map<String, String> item = new LinkedHashMap<>();
            StringBuilder name = new StringBuilder();
            for (String word : words) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1)).append(' ');
            }
            item.put("name", name.append(i).toString());
            item.put("contentUrl", baseUrl() + "/images/" + slug + "-" + i + ".jpg");
            item.put("thumbnailUrl", baseUrl() + "/thumbs/" + slug + "-" + i + ".jpg");
            list.add(item);
        }
        return list;
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        int count = DEFAULT_COUNT;
        try {
            if (params.containsKey("count")) {
                count = Integer.parseInt(params.get("count"));
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", "bad count".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("value", results(params.getOrDefault("q", ""), count));
        send(exchange, 200, "application/json", json(body));
    }

    private void image(HttpExchange exchange, int size) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.endsWith(".jpg") || name.length() == 4) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage picture = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new Color(name.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, size, size);
        graphics.setColor(Color.WHITE);
        graphics.drawString(name, 4, size / 2);
        graphics.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpeg);
        send(exchange, 200, "image/jpeg", jpeg.toByteArray());
    }

    public static void main(String[] args) throws IOException {
        ImageSearchServer server = new ImageSearchServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Image search stand-in at " + server.baseUrl());
    }
}
