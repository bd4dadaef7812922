// Stand-in for the app's API server, for tests and the start command: serves every route of HttpApiService on 127.0.0.1 from an in-memory store.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * HTTP server on a free port of 127.0.0.1. JSON bodies use the app's serialized field names
 * (GetToken: username, password, access_token; Contact, AlertSOS, LocationHistory and Feedback as
 * the app sends them). Every route but otp, auth and POST login needs "Authorization: JWT token".
 */
public class ApiServer {

    private static final String DEPENDENT = "api/v1/dependent/";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();

    /** Contacts by id, users included. */
    private final Map<String, JsonObject> contacts = new HashMap<>();
    /** User contact id by sign-in phone number. */
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, Set<String>> carers = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> alerts = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> locations = new HashMap<>();
    private final List<String> feedbacks = new ArrayList<>();
    /** Current one-time code by phone number. */
    private final Map<String, String> otps = new HashMap<>();
    /** Phone numbers that opened a session through POST login. */
    private final Set<String> sessions = new HashSet<>();
    /** Sign-in phone number by live access token. */
    private final Map<String, String> tokens = new HashMap<>();
    private int failNext;

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
    }

    /** Starts a server on a free port and returns it running. */
    public static ApiServer start() {
        try {
            ApiServer apiServer = new ApiServer();
            apiServer.server.start();
            return apiServer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT/", the app's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The current one-time code of that number, or null. */
    public synchronized String otpFor(String phone) {
        return otps.get(phone);
    }

    /** Every live token stops working; the next authorized request gets 401. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** The next request, whatever it is, is answered with this status and its reason phrase. */
    public synchronized void failNext(int status) {
        failNext = status;
    }

    public synchronized List<JsonObject> carers(String userPhone) {
        List<JsonObject> result = new ArrayList<>();
        for (String id : carers.getOrDefault(userPhone, new LinkedHashSet<>())) {
            result.add(contacts.get(id).deepCopy());
        }
        return result;
    }

    public synchronized List<JsonObject> alerts(String userPhone) {
        return copies(alerts.get(userPhone));
    }

    public synchronized List<JsonObject> locations(String userPhone) {
        return copies(locations.get(userPhone));
    }

    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The user's contact, or null when that number never signed in. */
    public synchronized JsonObject user(String phone) {
        String id = users.get(phone);
        return id == null ? null : contacts.get(id).deepCopy();
    }

    private static List<JsonObject> copies(Map<String, JsonObject> items) {
        List<JsonObject> result = new ArrayList<>();
        if (items != null) {
            for (JsonObject item : items.values()) {
                result.add(item.deepCopy());
            }
        }
        return result;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (failNext != 0) {
            int status = failNext;
            failNext = 0;
            send(exchange, status, null);
            return;
        }
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = read(exchange.getRequestBody());

        if (method.equals("GET") && path.startsWith(DEPENDENT + "otp/")) {
            String phone = path.substring((DEPENDENT + "otp/").length());
            String code = String.format("%06d", random.nextInt(1000000));
            otps.put(phone, code);
            System.out.println("Your code: " + code);
            JsonObject answer = new JsonObject();
            answer.addProperty("username", phone);
            send(exchange, 200, answer);
            return;
        }
        if (method.equals("POST") && path.equals("auth")) {
            JsonObject credentials = parse(body);
            String username = string(credentials, "username");
            String password = string(credentials, "password");
            boolean byCode = password != null && password.equals(otps.get(username));
            boolean bySession = password != null && password.equals(username) && sessions.contains(username);
            if (!byCode && !bySession) {
                send(exchange, 401, null);
                return;
            }
            userId(username);
            String token = UUID.randomUUID().toString();
            tokens.put(token, username);
            JsonObject answer = new JsonObject();
            answer.addProperty("username", username);
            answer.addProperty("access_token", token);
            send(exchange, 200, answer);
            return;
        }
        if (method.equals("POST") && path.equals(DEPENDENT + "login")) {
            String phone = string(parse(body), "username");
            userId(phone);
            sessions.add(phone);
            send(exchange, 200, null);
            return;
        }

        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String phone = authorization != null && authorization.startsWith("JWT ")
                ? tokens.get(authorization.substring(4)) : null;
        if (phone == null) {
            send(exchange, 401, null);
            return;
        }
        String userId = userId(phone);

        if (path.equals(DEPENDENT + "login")) {
            if (method.equals("PUT")) {
                JsonObject user = contacts.get(userId);
                for (Map.Entry<String, JsonElement> field : parse(body).entrySet()) {
                    user.add(field.getKey(), field.getValue());
                }
                user.addProperty("id", userId);
            }
            send(exchange, 200, contacts.get(userId));
        } else if (path.startsWith(DEPENDENT + "contact_phone/")) {
            String number = path.substring((DEPENDENT + "contact_phone/").length());
            found(exchange, byPhone(number));
        } else if (path.startsWith(DEPENDENT + "carers")) {
            Set<String> carerIds = carers.computeIfAbsent(phone, k -> new LinkedHashSet<>());
            String id = path.startsWith(DEPENDENT + "carers/") ? path.substring((DEPENDENT + "carers/").length()) : null;
            if (method.equals("GET") && id == null) {
                JsonArray list = new JsonArray();
                for (String carerId : carerIds) {
                    list.add(contacts.get(carerId));
                }
                send(exchange, 200, list);
            } else if (method.equals("GET")) {
                found(exchange, carerIds.contains(id) ? contacts.get(id) : null);
            } else if (method.equals("POST")) {
                JsonObject contact = parse(body);
                JsonObject known = contacts.get(string(contact, "id"));
                if (known != null) {
                    // an edit of a stored contact
                    for (Map.Entry<String, JsonElement> field : contact.entrySet()) {
                        known.add(field.getKey(), field.getValue());
                    }
                } else {
                    known = byPhone(string(contact, "phone_number"));
                }
                if (known == null) {
                    contact.addProperty("id", UUID.randomUUID().toString());
                    contacts.put(string(contact, "id"), contact);
                    known = contact;
                }
                carerIds.add(string(known, "id"));
                send(exchange, 200, known);
            } else if (method.equals("PUT")) {
                if (contacts.containsKey(id)) {
                    carerIds.add(id);
                }
                found(exchange, contacts.get(id));
            } else {
                carerIds.remove(id);
                send(exchange, 200, null);
            }
        } else if (path.startsWith(DEPENDENT + "locations")) {
            Map<String, JsonObject> saved = locations.computeIfAbsent(phone, k -> new LinkedHashMap<>());
            if (method.equals("POST")) {
                JsonObject location = parse(body);
                location.addProperty("id", UUID.randomUUID().toString());
                saved.put(string(location, "id"), location);
                send(exchange, 200, location);
            } else {
                list(exchange, saved, path, DEPENDENT + "locations");
            }
        } else if (path.startsWith(DEPENDENT + "alerts")) {
            Map<String, JsonObject> saved = alerts.computeIfAbsent(phone, k -> new LinkedHashMap<>());
            if (method.equals("POST")) {
                JsonObject alert = parse(body);
                if (string(alert, "id") == null) {
                    alert.addProperty("id", UUID.randomUUID().toString());
                }
                saved.put(string(alert, "id"), alert);
                send(exchange, 200, null);
            } else {
                list(exchange, saved, path, DEPENDENT + "alerts");
            }
        } else if (method.equals("POST") && path.equals("api/v1/carer/feedback")) {
            JsonObject feedback = parse(body);
            feedbacks.add(string(feedback, "feedback"));
            send(exchange, 200, feedback);
        } else {
            send(exchange, 404, null);
        }
    }

    /** GET on a collection path answers the list, GET on path/{id} the item (404 when unknown). */
    private void list(HttpExchange exchange, Map<String, JsonObject> saved, String path, String collection)
            throws IOException {
        if (path.equals(collection)) {
            JsonArray list = new JsonArray();
            for (JsonObject item : saved.values()) {
                list.add(item);
            }
            send(exchange, 200, list);
        } else {
            found(exchange, saved.get(path.substring(collection.length() + 1)));
        }
    }

    /** The user's contact id, creating the user (a contact with that number and no name) first. */
    private String userId(String phone) {
        return users.computeIfAbsent(phone, k -> {
            JsonObject user = new JsonObject();
            String id = UUID.randomUUID().toString();
            user.addProperty("id", id);
            user.addProperty("phone_number", phone);
            user.addProperty("created_at", OffsetDateTime.now().toString());
            user.addProperty("is_paid", true);
            user.addProperty("is_activate", true);
            user.addProperty("has_owner", false);
            contacts.put(id, user);
            return id;
        });
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject contact : contacts.values()) {
            if (phone != null && phone.equals(string(contact, "phone_number"))) {
                return contact;
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject parse(String body) {
        return body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Answers 200 with the item, or 404 when it is null. */
    private static void found(HttpExchange exchange, JsonElement item) throws IOException {
        send(exchange, item == null ? 404 : 200, item);
    }

    /** A null body answers an empty one. */
    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
