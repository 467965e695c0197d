// Stands in for the Dropbox API v2 (an outside service, not rebuilt) that the Dropbox browser reaches
// through the Dropbox SDK: a small HTTP server on loopback that keeps a tree of folders and files in
// memory. Every /2/ route wants "Authorization: Bearer <token>" with the token it was started with.
// RPC routes (JSON body in, JSON out): files/list_folder, files/create_folder_v2, files/delete_v2,
// files/copy_v2, files/move_v2, files/get_temporary_link, sharing/create_shared_link_with_settings.
// Content routes (argument in the Dropbox-API-Arg header): files/upload stores the body,
// files/download and files/get_thumbnail answer bytes with the file's metadata in Dropbox-API-Result.
// Route errors are 409 with the API's error JSON. The links it hands out (GET /s/... and /t/...)
// serve the file's bytes. The app reaches it through the Java system property castbrowser.dropbox.url
// (client.DropboxClientFactory). Start it from a test (new DropboxServer(token).start(0)), or by hand:
// java ... com.gardelia.standin.DropboxServer [port] [token]
package com.gardelia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Holds the whole tree in one sorted map keyed by lower-case path, where a node with null data is
 * a folder, and the routes and the public helpers reach it under the server's lock. A route takes
 * its JSON argument from Dropbox-API-Arg when present, else from the body. A RouteError becomes
 * the 409 answer, with a summary built by walking the nested ".tag" values. One counter supplies
 * ids, revs, cursors and upload session ids.
 */
public class DropboxServer extends StandInServer<DropboxServer> {

    /** A folder (data == null) or a file of the tree, keyed by its lower-case path. */
    private static final class Node {
        String path;
        String id;
        long rev;
        Date modified;
        byte[] data;
    }

    /** A route error: answered as 409 with the API's error value. */
    private static final class RouteError extends Exception {
        final Map<String, Object> error;

        RouteError(Map<String, Object> error) {
            this.error = error;
        }
    }

    private final String token;
    private final Map<String, Node> tree = new TreeMap<>();
    private long counter;

    public DropboxServer(String token) {
        this.token = token;
    }

    @Override
    protected void routes(HttpServer server) {
        server.createContext("/2/", this::route);
        server.createContext("/s/", this::link);
        server.createContext("/t/", this::link);
    }

    /** Adds a folder (and the folders above it), as a user would in the Dropbox app. */
    public synchronized void putFolder(String path) {
        mkdirs(path);
    }

    /** Stores a file (creating the folders above it). */
    public synchronized void putFile(String path, byte[] data) {
        store(path, data);
    }

    /** The bytes stored at path, or null when no file is there. */
    public synchronized byte[] file(String path) {
        Node node = tree.get(path.toLowerCase(Locale.ROOT));
        return node == null || node.data == null ? null : node.data.clone();
    }

    /** Whether a folder is at path. */
    public synchronized boolean isFolder(String path) {
        Node node = tree.get(path.toLowerCase(Locale.ROOT));
        return node != null && node.data == null;
    }

    private void route(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring(3);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (!("Bearer " + token).equals(auth)) {
            send(exchange, 401, "application/json", json(Map.of("error_summary", "invalid_access_token/",
                    "error", tag("invalid_access_token"))));
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            String header = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
            JsonObject arg = JsonParser.parseString(header != null ? header
                    : body.length == 0 ? "null" : new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (this) {
                switch (route) {
                    case "files/list_folder" -> send(exchange, 200, "application/json", json(listFolder(arg)));
                    case "files/create_folder_v2" -> send(exchange, 200, "application/json",
                            json(Map.of("metadata", metadata(createFolder(arg)))));
                    case "files/delete_v2" -> send(exchange, 200, "application/json", json(Map.of("metadata", delete(arg))));
                    case "files/copy_v2", "files/move_v2" -> send(exchange, 200, "application/json",
                            json(Map.of("metadata", metadata(relocate(arg, route.equals("files/move_v2"))))));
                    case "files/get_temporary_link" -> {
                        Node node = lookupFile(arg.get("path").getAsString());
                        // This link keeps working until the file is deleted, unlike the API's
                        // temporary links, which last four hours.
                        send(exchange, 200, "application/json", json(Map.of("metadata", metadata(node), "link", url("/t/", node))));
                    }
                    case "sharing/create_shared_link_with_settings" -> send(exchange, 200, "application/json",
                            json(sharedLink(lookup(arg.get("path").getAsString()))));
                    case "files/download" -> {
                        Node node = lookupFile(arg.get("path").getAsString());
                        send(exchange, 200, "application/octet-stream", node.data, json(metadata(node)));
                    }
                    case "files/get_thumbnail" -> {
                        Node node = lookupFile(arg.get("path").getAsString());
                        send(exchange, 200, "application/octet-stream", thumbnail(node, arg), json(metadata(node)));
                    }
                    case "files/upload" -> send(exchange, 200, "application/json", json(metadata(upload(arg, body))));
                    default -> send(exchange, 404, "text/plain", ("Unknown API function: " + route).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RouteError e) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("error_summary", summary(e.error));
            answer.put("error", e.error);
            send(exchange, 409, "application/json", json(answer));
        } catch (RuntimeException e) {
            // A body or argument that isn't the JSON the route takes.
            send(exchange, 400, "text/plain", ("Error in call to API function \"" + route + "\": " + e)
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    /** GET /s/<id>/<name> and /t/<id>/<name>: the bytes of the file a link was made for. */
    private void link(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Node found = null;
        synchronized (this) {
            for (Node node : tree.values()) {
                // Only files match, so a shared link made for a folder answers 404 here, whereas
                // the API serves a page for a shared folder.
                if (parts.length > 2 && node.data != null && node.id.equals("id:" + parts[2])) {
                    found = node;
                }
            }
        }
        if (found == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", found.data);
        }
    }

    private Map<String, Object> listFolder(JsonObject arg) throws RouteError {
        String path = arg.get("path").getAsString();
        boolean recursive = arg.has("recursive") && arg.get("recursive").getAsBoolean();
        String prefix = path.toLowerCase(Locale.ROOT) + "/";
        if (!path.isEmpty()) {
            Node folder = lookup(path);
            if (folder.data != null) {
                throw new RouteError(lookupError("path", "not_folder"));
            }
        }
        List<Object> entries = new ArrayList<>();
        for (Map.Entry<String, Node> entry : tree.entrySet()) {
            String rest = entry.getKey().startsWith(prefix) ? entry.getKey().substring(prefix.length()) : null;
            if (rest != null && (recursive || !rest.contains("/"))) {
                entries.add(metadata(entry.getValue()));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("entries", entries);
        // The cursor is only the counter and has_more is always false, so the whole listing comes
        // in one answer and there is no list_folder/continue route; the API may page a large
        // listing and takes the cursor in continue.
        result.put("cursor", Long.toHexString(counter));
        result.put("has_more", false);
        return result;
    }

    private Node createFolder(JsonObject arg) throws RouteError {
        String path = arg.get("path").getAsString();
        if (tree.containsKey(path.toLowerCase(Locale.ROOT))) {
            if (!autorename(arg)) {
                throw new RouteError(conflict("path", tree.get(path.toLowerCase(Locale.ROOT))));
            }
            path = freeName(path);
        }
        return mkdirs(path);
    }

    private Map<String, Object> delete(JsonObject arg) throws RouteError {
        Node node = lookup(arg.get("path").getAsString(), "path_lookup");
        Map<String, Object> gone = metadata(node);
        String key = node.path.toLowerCase(Locale.ROOT);
        tree.keySet().removeIf(k -> k.equals(key) || k.startsWith(key + "/"));
        return gone;
    }

    private Node relocate(JsonObject arg, boolean move) throws RouteError {
        Node from = lookup(arg.get("from_path").getAsString(), "from_lookup");
        String to = arg.get("to_path").getAsString();
        String fromKey = from.path.toLowerCase(Locale.ROOT);
        String toKey = to.toLowerCase(Locale.ROOT);
        if (toKey.equals(fromKey) || toKey.startsWith(fromKey + "/")) {
            throw new RouteError(tag("cant_move_folder_into_itself"));
        }
        if (tree.containsKey(toKey)) {
            if (!autorename(arg)) {
                throw new RouteError(conflict("to", tree.get(toKey)));
            }
            to = freeName(to);
        }
        mkdirs(parent(to));
        Node top = null;
        for (Node node : new ArrayList<>(tree.values())) {
            String key = node.path.toLowerCase(Locale.ROOT);
            if (key.equals(fromKey) || key.startsWith(fromKey + "/")) {
                Node copy = move ? node : newNode();
                copy.data = node.data;
                copy.path = to + node.path.substring(fromKey.length());
                copy.rev = ++counter;
                if (move) {
                    tree.remove(key);
                }
                tree.put(copy.path.toLowerCase(Locale.ROOT), copy);
                top = top == null ? copy : top;
            }
        }
        return top;
    }

    private Node upload(JsonObject arg, byte[] data) throws RouteError {
        String path = arg.get("path").getAsString();
        JsonElement mode = arg.get("mode");
        // Only "overwrite" replaces an existing file; "update" acts like "add" and conflicts
        // whatever rev it names, unlike the API, where update with the current rev overwrites.
        String tag = mode == null ? "add" : mode.isJsonObject() ? mode.getAsJsonObject().get(".tag").getAsString() : mode.getAsString();
        Node old = tree.get(path.toLowerCase(Locale.ROOT));
        if (old != null && (old.data == null || !tag.equals("overwrite"))) {
            if (!autorename(arg)) {
                Map<String, Object> error = new LinkedHashMap<>(tag("path"));
                error.put("reason", conflict("conflict", old).get("conflict"));
                error.put("upload_session_id", Long.toHexString(++counter));
                throw new RouteError(error);
            }
            path = freeName(path);
        }
        return store(path, data);
    }

    /**
     * Each call succeeds with the same URL and ignores any settings, while the API answers
     * shared_link_already_exists once the path has a link.
     */
    private Map<String, Object> sharedLink(Node node) {
        Map<String, Object> link = new LinkedHashMap<>(metadata(node));
        link.remove("path_display");
        link.put("url", url("/s/", node));
        Map<String, Object> permissions = new LinkedHashMap<>();
        permissions.put("can_revoke", false);
        permissions.put("visibility_policies", List.of());
        for (String flag : new String[] {"can_set_expiry", "can_remove_expiry", "allow_download", "can_allow_download",
                "can_disallow_download", "allow_comments", "team_restricts_comments"}) {
            permissions.put(flag, flag.equals("allow_download"));
        }
        link.put("link_permissions", permissions);
        return link;
    }

    /** A JPEG or PNG no larger than the size asked for: the image itself, scaled, or for files that
     * aren't pictures (videos) a square coloured from their bytes. */
    private byte[] thumbnail(Node node, JsonObject arg) throws IOException {
        // Any wNhM size is accepted and anything else falls back to 64x64, whereas the API takes
        // only its fixed list of sizes.
        Matcher size = Pattern.compile("w(\\d+)h(\\d+)").matcher(arg.has("size") ? arg.get("size").getAsString() : "w64h64");
        int width = size.matches() ? Integer.parseInt(size.group(1)) : 64;
        int height = size.matches() ? Integer.parseInt(size.group(2)) : 64;
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(node.data));
        double scale = source == null ? 1 : Math.min(1.0, Math.min((double) width / source.getWidth(), (double) height / source.getHeight()));
        int w = source == null ? Math.min(width, height) : Math.max(1, (int) (source.getWidth() * scale));
        int h = source == null ? w : Math.max(1, (int) (source.getHeight() * scale));
        BufferedImage picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        // Any file ImageIO can't read, text included, gets a coloured square, where the API
        // answers unsupported_extension for types it can't thumbnail.
        if (source == null) {
            graphics.setColor(new Color(Arrays.hashCode(node.data) & 0xffffff));
            graphics.fillRect(0, 0, w, h);
        } else {
            graphics.drawImage(source, 0, 0, w, h, null);
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean png = arg.has("format") && arg.get("format").getAsString().equals("png");
        ImageIO.write(picture, png ? "png" : "jpg", out);
        return out.toByteArray();
    }

    private Node lookup(String path) throws RouteError {
        return lookup(path, "path");
    }

    private Node lookup(String path, String errorTag) throws RouteError {
        Node node = tree.get(path.toLowerCase(Locale.ROOT));
        if (node == null) {
            throw new RouteError(lookupError(errorTag, path.isEmpty() || !path.startsWith("/") ? "malformed_path" : "not_found"));
        }
        return node;
    }

    private Node lookupFile(String path) throws RouteError {
        Node node = lookup(path);
        if (node.data == null) {
            throw new RouteError(lookupError("path", "not_file"));
        }
        return node;
    }

    private Node mkdirs(String path) {
        if (path.isEmpty()) {
            return null;
        }
        Node node = tree.get(path.toLowerCase(Locale.ROOT));
        if (node == null) {
            mkdirs(parent(path));
            node = newNode();
            node.path = path;
            tree.put(path.toLowerCase(Locale.ROOT), node);
        }
        return node;
    }

    private Node store(String path, byte[] data) {
        mkdirs(parent(path));
        Node node = tree.get(path.toLowerCase(Locale.ROOT));
        if (node == null) {
            node = newNode();
            node.path = path;
            tree.put(path.toLowerCase(Locale.ROOT), node);
        }
        node.data = data.clone();
        node.rev = ++counter;
        node.modified = new Date();
        return node;
    }

    private Node newNode() {
        Node node = new Node();
        node.id = "id:" + Long.toHexString(++counter) + "AAAAAAAAAAA";
        node.rev = counter;
        node.modified = new Date();
        return node;
    }

    /** "/a/b (1).txt" for "/a/b.txt": the first name not in the tree. */
    private String freeName(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String stem = dot > slash ? path.substring(0, dot) : path;
        String ext = dot > slash ? path.substring(dot) : "";
        for (int i = 1; ; i++) {
            String name = stem + " (" + i + ")" + ext;
            if (!tree.containsKey(name.toLowerCase(Locale.ROOT))) {
                return name;
            }
        }
    }

    private Map<String, Object> metadata(Node node) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put(".tag", node.data == null ? "folder" : "file");
        meta.put("name", node.path.substring(node.path.lastIndexOf('/') + 1));
        meta.put("id", node.id);
        if (node.data != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            meta.put("client_modified", format.format(node.modified));
            // client_modified always equals server_modified: one given in the upload argument is
            // ignored, unlike the API, which stores it.
            meta.put("server_modified", format.format(node.modified));
            meta.put("rev", String.format(Locale.ROOT, "%09x", node.rev));
            meta.put("size", node.data.length);
        }
        meta.put("path_lower", node.path.toLowerCase(Locale.ROOT));
        meta.put("path_display", node.path);
        return meta;
    }

    private String url(String kind, Node node) {
        return baseUrl() + kind + node.id.substring(3) + "/" + node.path.substring(node.path.lastIndexOf('/') + 1).replace(" ", "%20");
    }

    private static boolean autorename(JsonObject arg) {
        return arg.has("autorename") && arg.get("autorename").getAsBoolean();
    }

    private static String parent(String path) {
        return path.substring(0, Math.max(0, path.lastIndexOf('/')));
    }

    private static Map<String, Object> tag(String tag) {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put(".tag", tag);
        return value;
    }

    /** {".tag": outer, outer: {".tag": inner}}, as LookupError and WriteError values are nested. */
    private static Map<String, Object> lookupError(String outer, String inner) {
        Map<String, Object> error = tag(outer);
        error.put(outer, tag(inner));
        return error;
    }

    private static Map<String, Object> conflict(String outer, Node existing) {
        Map<String, Object> write = tag("conflict");
        write.put("conflict", tag(existing.data == null ? "folder" : "file"));
        Map<String, Object> error = tag(outer);
        error.put(outer, write);
        return error;
    }

    @SuppressWarnings("unchecked")
    private static String summary(Map<String, Object> error) {
        StringBuilder text = new StringBuilder();
        for (Object value = error; value instanceof Map; ) {
            Object tag = ((Map<String, Object>) value).get(".tag");
            text.append(tag).append('/');
            value = ((Map<String, Object>) value).get(tag);
        }
        return text.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, byte[] result) throws IOException {
        // The header carries ASCII only: other characters go as JSON \\u escapes.
        StringBuilder ascii = new StringBuilder();
        for (char c : new String(result, StandardCharsets.UTF_8).toCharArray()) {
            ascii.append(c < 128 ? String.valueOf(c) : String.format(Locale.ROOT, "\\u%04x", (int) c));
        }
        exchange.getResponseHeaders().set("Dropbox-API-Result", ascii.toString());
        send(exchange, status, type, body);
    }

    public static void main(String[] args) throws IOException {
        DropboxServer server = new DropboxServer(args.length > 1 ? args[1] : "standin-token")
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Dropbox stand-in at " + server.baseUrl());
    }
}
