// Stands in for the Google Drive v3 REST service (an outside service, not rebuilt) that the Drive
// screen reaches through google-api-services-drive: a small HTTP server on loopback holding folders
// and files in memory. Routes, as the client library sends them under the root URL:
//   GET    drive/v3/files?q=…&fields=…              list (q: 'ID' in parents, trashed, mimeType, name)
//   POST   drive/v3/files                           create (a folder, or an empty file)
//   GET    drive/v3/files/ID[?alt=media]            metadata, or the bytes (Range: 206 + Content-Range)
//   PATCH  drive/v3/files/ID?addParents&removeParents  rename / move (also POST + X-HTTP-Method-Override)
//   POST   drive/v3/files/ID/copy                    copy (files only, as Drive)
//   DELETE drive/v3/files/ID                         delete with its descendants (204)
//   GET    drive/v3/files/ID/export?mimeType=…      a Google document's bytes as the asked Office type
//   POST   drive/v3/files/ID/permissions             add a permission ({role, type})
//   POST   upload/drive/v3/files?uploadType=resumable, then PUT to the Location it answers with
//          Content-Range: bytes a-b/total (308 + Range until the last part, then the new file)
// Answers carry only the fields asked for (fields=…; by default id, name, mimeType, kind), errors
// are Drive's JSON error body; a request without "Authorization: Bearer …" gets 401.
// Start it from a test (new DriveServer().start(0), then set the system property castbrowser.drive.url
// to rootUrl()), or by hand: java ... com.gardelia.standin.DriveServer [port]
package com.gardelia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class DriveServer extends StandInServer<DriveServer> {
    public static final String FOLDER = "application/vnd.google-apps.folder";
    public static final String ROOT = "root0";
    private static final Map<String, List<String>> EXPORTS = Map.of(
            "application/vnd.google-apps.document", Arrays.asList(
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf", "text/plain"),
            "application/vnd.google-apps.spreadsheet", Arrays.asList(
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pdf", "text/csv"),
            "application/vnd.google-apps.presentation", Arrays.asList(
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/pdf"));
    private static final Pattern CLAUSE = Pattern.compile(
            "'([^']*)' in parents|(trashed) = (true|false)|(mimeType|name) (=|!=) '([^']*)'");
    private static final Pattern FILE_ROUTE = Pattern.compile("/drive/v3/files/([^/]+)(/copy|/export|/permissions)?");

    /** A folder or file held by the server. */
    public static class Item {
        public String id;
        public String name;
        public String mimeType;
        public List<String> parents = new ArrayList<>();
        public byte[] content = new byte[0];
        public final List<Map<String, String>> permissions = new ArrayList<>();
        public String time;
    }

    private final Gson gson = new Gson();
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, Item> uploads = new LinkedHashMap<>();
    private final Map<String, ByteArrayOutputStream> received = new LinkedHashMap<>();
    private final Map<String, String> answerFields = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    public DriveServer() {
        Item root = new Item();
        root.id = ROOT;
        root.name = "My Drive";
        root.mimeType = FOLDER;
        root.time = now();
        items.put(ROOT, root);
    }

    @Override
    protected void routes(HttpServer server) {
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (RuntimeException e) {
                error(exchange, 400, "badRequest", String.valueOf(e.getMessage()));
            }
        });
    }

    /** The root URL to give the Drive client (its services path "drive/v3/" follows it). */
    public String rootUrl() {
        return baseUrl() + "/";
    }

    public synchronized String addFolder(String name, String parentId) {
        return add(name, FOLDER, parentId, new byte[0]).id;
    }

    public synchronized String addFile(String name, String mimeType, String parentId, byte[] content) {
        return add(name, mimeType, parentId, content).id;
    }

    public synchronized Item item(String id) {
        return items.get(id);
    }

    /** The items whose parents include parentId, in the order they were made. */
    public synchronized List<Item> children(String parentId) {
        List<Item> list = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.parents.contains(parentId)) {
                list.add(item);
            }
        }
        return list;
    }

    private Item add(String name, String mimeType, String parentId, byte[] content) {
        Item item = new Item();
        item.id = "f" + ids.incrementAndGet() + Integer.toHexString(name.hashCode());
        item.name = name;
        item.mimeType = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
        item.parents.add(parentId == null || parentId.equals("root") ? ROOT : parentId);
        item.content = content;
        item.time = now();
        items.put(item.id, item);
        return item;
    }

    private synchronized void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) {
            method = override;
        }
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            error(exchange, 401, "authError", "Request is missing required authentication credential.");
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        if (path.equals("/upload/drive/v3/files")) {
            upload(exchange, method, query, body);
            return;
        }
        if (path.equals("/drive/v3/files")) {
            if (method.equals("GET")) {
                list(exchange, query);
            } else if (method.equals("POST")) {
                JsonObject meta = json(body);
                String parent = meta.has("parents") ? meta.getAsJsonArray("parents").get(0).getAsString() : null;
                if (!folderExists(parent)) {
                    error(exchange, 404, "notFound", "File not found: " + parent + ".");
                    return;
                }
                Item item = add(string(meta, "name", "Untitled"), string(meta, "mimeType", null), parent, new byte[0]);
                send(exchange, 200, fields(item, query.get("fields")));
            } else {
                error(exchange, 405, "methodNotAllowed", method);
            }
            return;
        }
        Matcher m = FILE_ROUTE.matcher(path);
        Item item = m.matches() ? items.get(m.group(1).equals("root") ? ROOT : m.group(1)) : null;
        if (item == null) {
            error(exchange, 404, "notFound", "File not found: " + (m.matches() ? m.group(1) : path) + ".");
            return;
        }
        String action = m.group(2) == null ? "" : m.group(2);
        switch (method + " " + action) {
            case "GET ":
                if ("media".equals(query.get("alt"))) {
                    if (item.mimeType.startsWith("application/vnd.google-apps.")) {
                        error(exchange, 403, "fileNotDownloadable", "Only files with binary content can be downloaded. Use Export with Docs Editors files.");
                    } else {
                        bytes(exchange, item.content, item.mimeType);
                    }
                } else {
                    send(exchange, 200, fields(item, query.get("fields")));
                }
                return;
            case "GET /export":
                List<String> types = EXPORTS.get(item.mimeType);
                String type = query.get("mimeType");
                if (types == null) {
                    error(exchange, 403, "fileNotExportable", "Export only supports Docs Editors files.");
                } else if (type == null || !types.contains(type)) {
                    error(exchange, 400, "badRequest", "The requested conversion is not supported.");
                } else {
                    bytes(exchange, item.content, type);
                }
                return;
            case "PATCH ":
                JsonObject changes = json(body);
                if (changes.has("name")) {
                    item.name = changes.get("name").getAsString();
                }
                String add = query.get("addParents");
                if (add != null && !folderExists(add)) {
                    error(exchange, 404, "notFound", "File not found: " + add + ".");
                    return;
                }
                if (query.get("removeParents") != null) {
                    item.parents.removeAll(Arrays.asList(query.get("removeParents").split(",")));
                }
                if (add != null) {
                    item.parents.add(add.equals("root") ? ROOT : add);
                }
                item.time = now();
                send(exchange, 200, fields(item, query.get("fields")));
                return;
            case "POST /copy":
                if (item.mimeType.equals(FOLDER)) {
                    error(exchange, 403, "cannotCopyFile", "This file cannot be copied by the user.");
                    return;
                }
                JsonObject copy = json(body);
                String target = copy.has("parents") ? copy.getAsJsonArray("parents").get(0).getAsString() : item.parents.get(0);
                if (!folderExists(target)) {
                    error(exchange, 404, "notFound", "File not found: " + target + ".");
                    return;
                }
                Item made = add(string(copy, "name", "Copy of " + item.name), item.mimeType, target, item.content.clone());
                send(exchange, 200, fields(made, query.get("fields")));
                return;
            case "DELETE ":
                if (item.id.equals(ROOT)) {
                    error(exchange, 403, "insufficientFilePermissions", "The user does not have sufficient permissions for this file.");
                    return;
                }
                delete(item);
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
                return;
            case "POST /permissions":
                JsonObject p = json(body);
                String role = string(p, "role", "");
                String kind = string(p, "type", "");
                if (!Arrays.asList("owner", "organizer", "fileOrganizer", "writer", "commenter", "reader").contains(role)
                        || !Arrays.asList("user", "group", "domain", "anyone").contains(kind)) {
                    error(exchange, 400, "invalid", "Invalid permission: role " + role + ", type " + kind + ".");
                    return;
                }
                Map<String, String> permission = new LinkedHashMap<>();
                permission.put("kind", "drive#permission");
                permission.put("id", kind.equals("anyone") ? "anyoneWithLink" : "p" + ids.incrementAndGet());
                permission.put("type", kind);
                permission.put("role", role);
                item.permissions.add(permission);
                send(exchange, 200, gson.toJson(permission));
                return;
            default:
                error(exchange, 405, "methodNotAllowed", method + " " + path);
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<Item> found = new ArrayList<>();
        for (Item item : items.values()) {
            if (!item.id.equals(ROOT) && matches(item, query.get("q"))) {
                found.add(item);
            }
        }
        int size = query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : 100;
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        List<Item> page = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        String fields = query.getOrDefault("fields", "kind,incompleteSearch,files(id,name,mimeType,kind)");
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, String> field : split(fields).entrySet()) {
            if (field.getKey().equals("kind")) {
                answer.addProperty("kind", "drive#fileList");
            } else if (field.getKey().equals("incompleteSearch")) {
                answer.addProperty("incompleteSearch", false);
            } else if (field.getKey().equals("nextPageToken") && from + size < found.size()) {
                answer.addProperty("nextPageToken", String.valueOf(from + size));
            } else if (field.getKey().equals("files")) {
                com.google.gson.JsonArray files = new com.google.gson.JsonArray();
                for (Item item : page) {
                    files.add(gson.fromJson(fields(item, field.getValue() == null ? "*" : field.getValue()), JsonObject.class));
                }
                answer.add("files", files);
            }
        }
        send(exchange, 200, answer.toString());
    }

    /** Whether the item meets every clause of q (joined by "and"); a clause not understood is an error. */
    private boolean matches(Item item, String q) {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        for (String clause : q.trim().split("\\s+and\\s+")) {
            Matcher m = CLAUSE.matcher(clause.trim());
            if (!m.matches()) {
                throw new IllegalArgumentException("Invalid Value: " + clause);
            }
            if (m.group(1) != null) {
                if (!item.parents.contains(m.group(1).equals("root") ? ROOT : m.group(1))) {
                    return false;
                }
            } else if (m.group(2) != null) {
                if (m.group(3).equals("true")) {
                    return false;
                }
            } else {
                String value = m.group(4).equals("name") ? item.name : item.mimeType;
                if (value.equals(m.group(6)) != m.group(5).equals("=")) {
                    return false;
                }
            }
        }
        return true;
    }

    private void upload(HttpExchange exchange, String method, Map<String, String> query, byte[] body) throws IOException {
        if (!"resumable".equals(query.get("uploadType"))) {
            error(exchange, 400, "badRequest", "Unsupported uploadType: " + query.get("uploadType"));
            return;
        }
        if (method.equals("POST")) {
            JsonObject meta = json(body);
            String parent = meta.has("parents") ? meta.getAsJsonArray("parents").get(0).getAsString() : null;
            if (!folderExists(parent)) {
                error(exchange, 404, "notFound", "File not found: " + parent + ".");
                return;
            }
            Item item = new Item();
            item.name = string(meta, "name", "Untitled");
            String uploadType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
            // An empty or missing type is detected, as Drive does: here from the upload's own type.
            item.mimeType = string(meta, "mimeType", "");
            if (item.mimeType.isEmpty()) {
                item.mimeType = uploadType == null || uploadType.isEmpty() ? "application/octet-stream" : uploadType;
            }
            item.parents.add(parent == null || parent.equals("root") ? ROOT : parent);
            String session = "u" + ids.incrementAndGet();
            uploads.put(session, item);
            answerFields.put(session, query.get("fields"));
            received.put(session, new ByteArrayOutputStream());
            exchange.getResponseHeaders().set("Location", baseUrl() + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + session);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        String session = query.get("upload_id");
        Item item = uploads.get(session);
        if (!method.equals("PUT") || item == null) {
            error(exchange, 404, "notFound", "No upload session " + session + ".");
            return;
        }
        ByteArrayOutputStream bytes = received.get(session);
        Matcher range = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)")
                .matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range")));
        if (!range.matches()) {
            error(exchange, 400, "badRequest", "Missing or invalid Content-Range.");
            return;
        }
        if (range.group(1) != null) {
            long first = Long.parseLong(range.group(1));
            long last = Long.parseLong(range.group(2));
            if (first != bytes.size() || last - first + 1 != body.length) {
                error(exchange, 400, "badRequest", "Content-Range " + first + "-" + last + " does not follow byte " + bytes.size() + ".");
                return;
            }
            bytes.write(body);
        }
        if (range.group(3).equals("*") || bytes.size() < Long.parseLong(range.group(3))) {
            if (bytes.size() > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (bytes.size() - 1));
            }
            exchange.sendResponseHeaders(308, -1);
            exchange.close();
            return;
        }
        uploads.remove(session);
        received.remove(session);
        Item made = add(item.name, item.mimeType, item.parents.get(0), bytes.toByteArray());
        send(exchange, 200, fields(made, answerFields.remove(session)));
    }

    private void delete(Item item) {
        items.remove(item.id);
        for (Item child : children(item.id)) {
            delete(child);
        }
    }

    private boolean folderExists(String id) {
        Item folder = id == null || id.equals("root") ? items.get(ROOT) : items.get(id);
        return folder != null && folder.mimeType.equals(FOLDER);
    }

    /** The item's JSON with the fields asked for ("*" for all), id, name, mimeType and kind by default. */
    private String fields(Item item, String fields) {
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("kind", "drive#file");
        all.put("id", item.id);
        all.put("name", item.name);
        all.put("mimeType", item.mimeType);
        all.put("parents", item.parents);
        if (!item.mimeType.startsWith("application/vnd.google-apps.")) {
            all.put("size", String.valueOf(item.content.length));
        }
        all.put("createdTime", item.time);
        all.put("modifiedTime", item.time);
        all.put("webViewLink", rootUrl() + "file/d/" + item.id + "/view?usp=drivesdk");
        all.put("shared", !item.permissions.isEmpty());
        Map<String, Object> chosen = new LinkedHashMap<>();
        for (String key : split(fields == null ? "id,name,mimeType,kind" : fields).keySet()) {
            if (key.equals("*")) {
                chosen.putAll(all);
            } else if (all.containsKey(key)) {
                chosen.put(key, all.get(key));
            }
        }
        return gson.toJson(chosen);
    }

    /** Top-level names of a fields selector, each with what its parentheses hold (or null). */
    private static Map<String, String> split(String fields) {
        Map<String, String> out = new LinkedHashMap<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                String part = fields.substring(start, i).trim();
                int open = part.indexOf('(');
                if (open < 0) {
                    out.put(part, null);
                } else {
                    out.put(part.substring(0, open).trim(), part.substring(open + 1, part.length() - 1));
                }
                start = i + 1;
            }
        }
        return out;
    }

    /** The bytes, whole (200) or the part a Range header asks for (206 with Content-Range). */
    private void bytes(HttpExchange exchange, byte[] content, String type) throws IOException {
        String asked = exchange.getRequestHeaders().getFirst("Range");
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(asked == null ? "" : asked);
        if (range.matches() && content.length > 0) {
            int first = Integer.parseInt(range.group(1));
            int last = range.group(2).isEmpty() ? content.length - 1
                    : (int) Math.min(Long.parseLong(range.group(2)), content.length - 1);
            if (first >= content.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
            send(exchange, 206, type, Arrays.copyOfRange(content, first, last + 1));
        } else {
            send(exchange, 200, type, content);
        }
    }

    private void error(HttpExchange exchange, int code, String reason, String message) throws IOException {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("domain", "global");
        detail.put("reason", reason);
        detail.put("message", message);
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("errors", List.of(detail));
        send(exchange, code, gson.toJson(Map.of("error", error)));
    }

    private void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject json(byte[] body) {
        JsonObject object = body.length == 0 ? null : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        return object == null ? new JsonObject() : object;
    }

    private static String string(JsonObject object, String key, String fallback) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : fallback;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static void main(String[] args) throws IOException {
        DriveServer server = new DriveServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        String folder = server.addFolder("Photos", null);
        server.addFile("clip.mp4", "video/mp4", null, new byte[4096]);
        server.addFile("beach.jpg", "image/jpeg", folder, new byte[2048]);
        server.addFile("Notes", "application/vnd.google-apps.document", null, "Notes".getBytes(StandardCharsets.UTF_8));
        System.out.println("Drive stand-in at " + server.rootUrl() + " (set -Dcastbrowser.drive.url to it)");
    }
}
