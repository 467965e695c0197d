// Stands in for Microsoft Graph's OneDrive routes that the OneDrive browser (api.ApiClient) calls, an
// outside service not rebuilt: a small HTTP server on loopback keeping one drive's items in memory.
// Under /v1.0/me/drive/: GET root; GET root/children and items/{id}/children ({"value":[items]});
// POST .../children {"name","folder":{}} creates a folder (201; 409 when the name is taken);
// GET/PATCH/DELETE items/{id} (PATCH renames with "name" and moves with "parentReference":{"id"};
// DELETE answers 204); POST items/{id}/copy {"parentReference":{"id"},"name"?} copies at once and
// answers 202 with a Location to a monitor (a parentReference without an id is the root);
// POST items/{id}/createLink answers {"link":{"webUrl"}}, a link back here (GET /s/{id} serves the
// content); GET items/{id}/content answers the bytes; POST items/{parent}:/{name}:/createUploadSession
// answers an uploadUrl on https://api.onedrive.com (the app strips that host, so its PUTs come here):
// each PUT /up/{session} with Content-Range "bytes a-b/total" answers 202 {"nextExpectedRanges"} and
// the last one 201 with the stored item. Every /v1.0 route wants an "Authorization: Bearer <token>"
// header (401 without). "root" names the root folder. Start it from a test (new GraphServer().start(0),
// then set the system property castbrowser.graph.url to baseUrl()), or by hand:
// java ... com.gardelia.standin.GraphServer [port]
package com.gardelia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GraphServer extends StandInServer<GraphServer> {
    public static final String DRIVE_ID = "5d4e3c2b1a000001";
    public static final String UPLOAD_HOST = "https://api.onedrive.com";
    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");

    /** One drive item: a folder when content is null. */
    public static final class Item {
        public final String id;
        public String name;
        public String parentId;
        public byte[] content;
        public final String created = Instant.now().toString();
        public String modified = created;
        int version = 1;

        Item(String id, String name, String parentId, byte[] content) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.content = content;
        }
    }

    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, Item> sessions = new LinkedHashMap<>();
    private final Map<String, ByteArrayOutputStream> received = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private final String rootId;
    private int nextId = 1;

    public GraphServer() {
        rootId = newId();
        items.put(rootId, new Item(rootId, "root", null, null));
    }

    @Override
    protected void routes(HttpServer server) {
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (RuntimeException e) {
                error(exchange, 400, "invalidRequest", String.valueOf(e.getMessage()));
            }
        });
    }

    /** The base URL the app's code names, on this server. */
    @Override
    public String baseUrl() {
        return super.baseUrl() + "/v1.0/";
    }

    public synchronized String addFolder(String parentId, String name) {
        return add(parentId, name, null).id;
    }

    public synchronized String addFile(String parentId, String name, byte[] content) {
        return add(parentId, name, content).id;
    }

    /** The item with this id ("root" for the root), or null. */
    public synchronized Item item(String id) {
        return items.get("root".equals(id) ? rootId : id);
    }

    public synchronized List<Item> children(String parentId) {
        String parent = item(parentId).id;
        List<Item> list = new ArrayList<>();
        for (Item item : items.values()) {
            if (parent.equals(item.parentId)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The item of this name directly in the parent, or null. */
    public synchronized Item child(String parentId, String name) {
        for (Item item : children(parentId)) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    private String newId() {
        return String.format("%S!%d", DRIVE_ID, nextId++);
    }

    private Item add(String parentId, String name, byte[] content) {
        Item item = new Item(newId(), name, item(parentId).id, content);
        items.put(item.id, item);
        return item;
    }

    private synchronized void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/up/")) {
            upload(exchange, path.substring(4));
            return;
        }
        Item shared = path.startsWith("/s/") ? item(path.substring(3)) : null;
        if (shared != null && shared.content != null) {
            send(exchange, 200, mimeType(shared.name), shared.content);
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any non-empty bearer token is accepted here, whereas Microsoft Graph validates the token
        // and answers 401 for an invalid or expired one.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            error(exchange, 401, "InvalidAuthenticationToken", "Access token is empty.");
            return;
        }
        if (path.startsWith("/v1.0/monitor/")) {
            // The monitor answers "completed" for any id without checking that the item exists,
            // unlike Graph, whose monitor reports progress such as inProgress while the copy runs.
            JsonObject status = new JsonObject();
            status.addProperty("status", "completed");
            status.addProperty("resourceId", path.substring(14));
            json(exchange, 200, status);
            return;
        }
        String prefix = "/v1.0/me/drive/";
        if (!path.startsWith(prefix)) {
            error(exchange, 400, "invalidRequest", "Invalid request");
            return;
        }
        String rest = path.substring(prefix.length());
        Matcher session = Pattern.compile("(?:items/([^/:]+)|root):/(.+):/createUploadSession").matcher(rest);
        if (session.matches() && method.equals("POST")) {
            Item parent = item(session.group(1) == null ? "root" : session.group(1));
            if (parent == null || parent.content != null) {
                error(exchange, 404, "itemNotFound", "Item not found");
                return;
            }
            String id = Long.toHexString(Double.doubleToLongBits(Math.random()));
            sessions.put(id, new Item(null, session.group(2), parent.id, null));
            received.put(id, new ByteArrayOutputStream());
            JsonObject answer = new JsonObject();
            answer.addProperty("uploadUrl", UPLOAD_HOST + "/up/" + id);
            answer.addProperty("expirationDateTime", Instant.now().plusSeconds(3600).toString());
            json(exchange, 200, answer);
            return;
        }
        String[] parts = rest.split("/");
        Item item;
        int next;
        if (parts[0].equals("root")) {
            item = item("root");
            next = 1;
        } else if (parts[0].equals("items") && parts.length > 1) {
            item = item(parts[1]);
            next = 2;
        } else {
            error(exchange, 400, "invalidRequest", "Invalid request");
            return;
        }
        if (item == null) {
            error(exchange, 404, "itemNotFound", "Item not found");
            return;
        }
        String action = parts.length > next ? parts[next] : "";
        JsonObject body = method.equals("POST") || method.equals("PATCH") ? readJson(exchange) : new JsonObject();
        switch (method + " " + action) {
            case "GET ":
                json(exchange, 200, toJson(item));
                return;
            case "GET children": {
                List<Object> value = new ArrayList<>();
                for (Item child : children(item.id)) {
                    value.add(toJson(child));
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("value", value);
                json(exchange, 200, answer);
                return;
            }
            // Folder creation ignores any "@microsoft.graph.conflictBehavior" in the body and
            // always answers 409 on a taken name, unlike Graph, which honours that property's
            // rename, replace and fail choices.
            case "POST children": {
                String name = body.get("name").getAsString();
                if (child(item.id, name) != null) {
                    error(exchange, 409, "nameAlreadyExists", "An item with the same name already exists");
                    return;
                }
                json(exchange, 201, toJson(add(item.id, name, null)));
                return;
            }
            case "PATCH ": {
                String parentId = item.parentId;
                if (body.has("parentReference")) {
                    Item parent = parent(body);
                    if (parent == null) {
                        error(exchange, 404, "itemNotFound", "Parent not found");
                        return;
                    }
                    parentId = parent.id;
                }
                String name = body.has("name") ? body.get("name").getAsString() : item.name;
                Item same = child(parentId, name);
                if (same != null && same != item) {
                    error(exchange, 409, "nameAlreadyExists", "An item with the same name already exists");
                    return;
                }
                item.name = name;
                item.parentId = parentId;
                touch(item);
                json(exchange, 200, toJson(item));
                return;
            }
            case "DELETE ":
                // The item and its whole subtree are removed from memory outright, whereas
                // OneDrive moves a deleted item to the recycle bin, where it can be restored.
                delete(item);
                send(exchange, 204, "application/json", new byte[0]);
                return;
            case "POST copy": {
                Item parent = parent(body);
                String name = body.has("name") ? body.get("name").getAsString() : item.name;
                if (parent == null || child(parent.id, name) != null) {
                    error(exchange, parent == null ? 404 : 409, "invalidRequest", "Can't copy here");
                    return;
                }
                // The copy is made before the 202 answer is sent, so the monitor never sees a
                // pending copy; Graph copies asynchronously, and the new item may not exist yet
                // when the 202 arrives.
                Item copy = copy(item, parent.id, name);
                exchange.getResponseHeaders().set("Location", baseUrl() + "monitor/" + copy.id);
                send(exchange, 202, "application/json", new byte[0]);
                return;
            }
            case "POST createLink": {
                JsonObject link = new JsonObject();
                link.addProperty("type", body.has("type") ? body.get("type").getAsString() : "view");
                link.addProperty("scope", body.has("scope") ? body.get("scope").getAsString() : "anonymous");
                // This link serves the raw bytes from this server at /s/{id} without any token,
                // whereas a OneDrive sharing link opens a OneDrive web page rather than the file's
                // content.
                link.addProperty("webUrl", super.baseUrl() + "/s/" + item.id);
                JsonObject answer = new JsonObject();
                answer.addProperty("id", "link-" + item.id);
                answer.add("link", link);
                json(exchange, 200, answer);
                return;
            }
            case "GET content":
                if (item.content == null) {
                    error(exchange, 400, "invalidRequest", "A folder has no content");
                    return;
                }
                send(exchange, 200, mimeType(item.name), item.content);
                return;
            default:
                error(exchange, 405, "invalidRequest", "Unsupported " + method + " on " + rest);
        }
    }

    /** The folder a body's parentReference names: its id, or with none, the root. */
    private Item parent(JsonObject body) {
        JsonObject reference = body.getAsJsonObject("parentReference");
        return item(reference.has("id") ? reference.get("id").getAsString() : "root");
    }

    private void upload(HttpExchange exchange, String id) throws IOException {
        Item pending = sessions.get(id);
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        if (pending == null || !exchange.getRequestMethod().equals("PUT")) {
            error(exchange, 404, "itemNotFound", "Upload session not found");
            return;
        }
        if (matcher == null || !matcher.matches()) {
            error(exchange, 400, "invalidRange", "Content-Range is wanted");
            return;
        }
        ByteArrayOutputStream bytes = received.get(id);
        long from = Long.parseLong(matcher.group(1));
        long total = Long.parseLong(matcher.group(3));
        byte[] chunk = exchange.getRequestBody().readAllBytes();
        if (from != bytes.size() || chunk.length != Long.parseLong(matcher.group(2)) - from + 1) {
            error(exchange, 416, "invalidRange", "Expected bytes from " + bytes.size());
            return;
        }
        bytes.write(chunk);
        if (bytes.size() < total) {
            JsonObject answer = new JsonObject();
            answer.add("nextExpectedRanges", gson.toJsonTree(new String[] {bytes.size() + "-"}));
            json(exchange, 202, answer);
            return;
        }
        sessions.remove(id);
        received.remove(id);
        Item existing = child(pending.parentId, pending.name);
        if (existing != null && existing.content != null) {
            existing.content = bytes.toByteArray();
            touch(existing);
            json(exchange, 200, toJson(existing));
            return;
        }
        json(exchange, 201, toJson(add(pending.parentId, pending.name, bytes.toByteArray())));
    }

    private void delete(Item item) {
        for (Item child : children(item.id)) {
            delete(child);
        }
        items.remove(item.id);
    }

    private Item copy(Item item, String parentId, String name) {
        Item copy = add(parentId, name, item.content == null ? null : item.content.clone());
        for (Item child : children(item.id)) {
            copy(child, copy.id, child.name);
        }
        return copy;
    }

    private static void touch(Item item) {
        item.version++;
        item.modified = Instant.now().toString();
    }

    private String path(Item item) {
        StringBuilder path = new StringBuilder();
        for (Item at = item; at != null && at.parentId != null; at = items.get(at.parentId)) {
            path.insert(0, "/" + at.name);
        }
        return "/drive/root:" + path;
    }

    private Map<String, Object> toJson(Item item) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", item.id);
        json.put("name", item.name);
        json.put("size", item.content != null ? item.content.length : folderSize(item));
        json.put("cTag", "c:{" + item.id + "}," + item.version);
        json.put("eTag", "{" + item.id + "}," + item.version);
        json.put("createdDateTime", item.created);
        json.put("lastModifiedDateTime", item.modified);
        json.put("webUrl", super.baseUrl() + "/s/" + item.id);
        Map<String, Object> parent = new LinkedHashMap<>();
        parent.put("driveId", DRIVE_ID);
        parent.put("driveType", "personal");
        if (item.parentId != null) {
            Item up = items.get(item.parentId);
            parent.put("id", up.id);
            parent.put("name", up.parentId == null ? "root:" : up.name);
            parent.put("path", path(up));
        }
        json.put("parentReference", parent);
        Map<String, Object> facet = new LinkedHashMap<>();
        if (item.content != null) {
            facet.put("mimeType", mimeType(item.name));
            json.put("file", facet);
        } else {
            facet.put("childCount", children(item.id).size());
            json.put("folder", facet);
        }
        return json;
    }

    private long folderSize(Item folder) {
        long size = 0;
        for (Item child : children(folder.id)) {
            size += child.content != null ? child.content.length : folderSize(child);
        }
        return size;
    }

    private static String mimeType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    private JsonObject readJson(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.trim().isEmpty() ? new JsonObject() : gson.fromJson(text, JsonObject.class);
    }

    private void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        json(exchange, status, answer);
    }

    private void json(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json", json(body));
    }

    public static void main(String[] args) throws IOException {
        GraphServer server = new GraphServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Graph stand-in at " + server.baseUrl());
    }
}
