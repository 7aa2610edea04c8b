// Stand-in for the company's REST API (which cannot be reached here), working on the data in api-data.json.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Serves everything under /api/ on 127.0.0.1. The state lives in memory and is read afresh from
 * /api-data.json on every start. A shipment with an "arrived" date counts as received, otherwise
 * as booked.
 */
public class ApiServer {

    private static final Gson GSON = new Gson();
    private static final String[] LIST_KEYS = {"shipment", "arrived", "shipper_name", "pickup_date", "program_code", "wh_cutoff"};
    private static final String[] DETAIL_KEYS = {"shipment", "shipper_name", "consignee_name", "pickup_from_shortcode",
            "deliver_to_shortcode", "est_pickup", "act_pickup", "kg", "m3", "inner_packs", "outer_packs", "inner_pack_type",
            "TotalNoOfPacks", "TotalNoOfPacksType", "documents"};

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the API stand-in on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        start(port);
        System.out.println("API stand-in listening on http://127.0.0.1:" + port + "/api/");
    }

    // One request at a time: PostShipment changes the shared state.
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            String body = read(ex.getRequestBody());
            if (path.equals("token")) {
                token(ex, body);
                return;
            }
            if (!path.startsWith("ScanGun/")) {
                send(ex, 404, message("No resource at /api/" + path));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            JsonObject user = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? tokens.get(auth.substring(7).trim()) : null;
            if (user == null) {
                send(ex, 401, message("Authorization has been denied for this request."));
                return;
            }
            switch (path.substring("ScanGun/".length())) {
                case "GetProgramByUserId":
                    send(ex, 200, programsOf(user));
                    break;
                case "ScangunShipments": {
                    JsonObject q = new JsonParser().parse(body).getAsJsonObject();
                    send(ex, 200, shipments(q.get("Program").getAsString(), q.get("IsBooked").getAsInt() == 1, null, null));
                    break;
                }
                case "FilterDashboardShipments": {
                    JsonObject q = new JsonParser().parse(body).getAsJsonObject();
                    DateTimeFormatter f = DateTimeFormatter.ofPattern("y-M-d");
                    send(ex, 200, shipments(q.get("Type").getAsString(), q.get("IsBooked").getAsInt() == 1,
                            LocalDate.parse(q.get("FromDate").getAsString(), f), LocalDate.parse(q.get("ToDate").getAsString(), f)));
                    break;
                }
                case "GetShipmentDetails": {
                    JsonObject s = findShipment(body.trim().replaceAll("^\"|\"$", ""));
                    if (s == null) {
                        send(ex, 404, message("No shipment " + body.trim()));
                    } else {
                        send(ex, 200, details(s));
                    }
                    break;
                }
                case "PostShipment":
                    send(ex, 200, post(body));
                    break;
                default:
                    send(ex, 404, message("No resource at /api/" + path));
            }
        } catch (Exception e) {
            send(ex, 500, message(e.toString()));
        } finally {
            ex.close();
        }
    }

    private void token(HttpExchange ex, String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (!"password".equals(form.get("grant_type"))) {
            send(ex, 400, error("unsupported_grant_type", "The grant type must be password."));
            return;
        }
        for (JsonElement el : data.getAsJsonArray("users")) {
            JsonObject user = el.getAsJsonObject();
            if (str(user, "UserName").equals(form.get("username")) && str(user, "Password").equals(form.get("password"))) {
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) {
                    token.append(String.format("%02x", b));
                }
                tokens.put(token.toString(), user);
                JsonObject answer = new JsonObject();
                answer.addProperty("access_token", token.toString());
                answer.addProperty("token_type", "bearer");
                for (String key : new String[]{"Id", "FullName", "UserName", "Email"}) {
                    answer.add(key, user.get(key));
                }
                send(ex, 200, answer);
                return;
            }
        }
        send(ex, 400, error("invalid_grant", "The user name or password is incorrect."));
    }

    private JsonArray programsOf(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement value : user.getAsJsonArray("programs")) {
            for (JsonElement p : data.getAsJsonArray("programs")) {
                if (str(p.getAsJsonObject(), "value").equals(value.getAsString())) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    private String programName(String value) {
        for (JsonElement p : data.getAsJsonArray("programs")) {
            if (str(p.getAsJsonObject(), "value").equals(value)) {
                return str(p.getAsJsonObject(), "name");
            }
        }
        return value;
    }

    /**
     * programs is one value or a comma-joined list such as ",FRA01,HAM02". Booked shipments are
     * dated by wh_cutoff, received ones by arrived (the dates the dashboard shows); from and to,
     * when given, bound that date inclusively.
     */
    private JsonArray shipments(String programs, boolean booked, LocalDate from, LocalDate to) {
        Set<String> wanted = new HashSet<>(Arrays.asList(programs.split(",")));
        JsonArray out = new JsonArray();
        for (JsonElement el : data.getAsJsonArray("shipments")) {
            JsonObject s = el.getAsJsonObject();
            boolean received = s.has("arrived");
            if (!wanted.contains(str(s, "program_code")) || received == booked) {
                continue;
            }
            if (from != null) {
                LocalDate date = LocalDate.parse(str(s, booked ? "wh_cutoff" : "arrived").split("T")[0]);
                if (date.isBefore(from) || date.isAfter(to)) {
                    continue;
                }
            }
            JsonObject row = new JsonObject();
            copy(s, row, LIST_KEYS);
            row.addProperty("program_desc", programName(str(s, "program_code")));
            out.add(row);
        }
        return out;
    }

    private JsonObject details(JsonObject s) {
        JsonObject d = new JsonObject();
        copy(s, d, DETAIL_KEYS);
        if (s.has("arrived")) {
            d.add("rcvd_at_warehouse", s.get("arrived"));
        }
        if (s.has("TotalNoOfPacks")) {
            JsonObject inner = new JsonObject();
            inner.add("TotalNoOfPacks", s.get("TotalNoOfPacks"));
            inner.add("inner_pack_type", s.get("TotalNoOfPacksType"));
            d.addProperty("booked_inner_packs", inner.toString());
        }
        d.addProperty("program", programName(str(s, "program_code")));
        for (String key : new String[]{"bookedpacklineslist", "ReceivedOuterPackage", "barcodeslist"}) {
            d.add(key, s.has(key) ? s.get(key) : new JsonArray());
        }
        d.addProperty("booked_pack_lines", String.valueOf(d.getAsJsonArray("bookedpacklineslist").size()));
        d.addProperty("barcodes", String.valueOf(d.getAsJsonArray("barcodeslist").size()));
        return d;
    }

    /**
     * A UniversalShipment records its outer packs, totals, packing lines and barcodes on the
     * shipment, which then counts as received. A UniversalEvent adds its attached file names.
     */
    private JsonObject post(String xml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        Element root = doc.getDocumentElement();
        Element body = child(root, root.getTagName().equals("UniversalShipment") ? "Shipment" : "Event");
        String key = text(body, "DataContext", "DataTargetCollection", "DataTarget", "Key");
        JsonObject s = key == null ? null : findShipment(key);
        JsonObject answer = new JsonObject();
        if (body == null || s == null) {
            answer.addProperty("status", body == null ? "Unsupported document " + root.getTagName() : "Shipment " + key + " not found");
            return answer;
        }
        if (root.getTagName().equals("UniversalShipment")) {
            recordShipment(s, body);
        } else {
            JsonArray documents = s.has("documents") ? s.getAsJsonArray("documents") : new JsonArray();
            for (Element d : children(child(body, "AttachedDocumentCollection"), "AttachedDocument")) {
                documents.add(text(d, "FileName"));
            }
            s.add("documents", documents);
        }
        answer.addProperty("status", "true");
        answer.addProperty("key", key);
        return answer;
    }

    private void recordShipment(JsonObject s, Element body) {
        setIfPresent(s, "outer_packs", text(body, "OuterPacks"));
        setIfPresent(s, "m3", text(body, "TotalVolume"));
        setIfPresent(s, "kg", text(body, "TotalWeight"));
        Element lines = child(body, "PackingLineCollection");
        if (lines != null) {
            JsonArray packs = new JsonArray();
            for (Element line : children(lines, "PackingLine")) {
                JsonObject p = new JsonObject();
                p.addProperty("outer_packs", text(line, "PackQty"));
                p.addProperty("outer_pack_type", text(line, "PackType", "Code"));
                p.addProperty("length", text(line, "Length"));
                p.addProperty("width", text(line, "Width"));
                p.addProperty("height", text(line, "Height"));
                p.addProperty("length_unit", text(line, "LengthUnit", "Code"));
                for (Element field : children(child(line, "CustomizedFieldCollection"), "CustomizedField")) {
                    if ("Stack Factor".equals(text(field, "Key"))) {
                        p.addProperty("stack_factor", text(field, "Value"));
                    }
                }
                p.addProperty("weight", text(line, "Weight"));
                p.addProperty("volume", text(line, "Volume"));
                p.addProperty("volume_unit", text(line, "VolumeUnit", "Code"));
                packs.add(p);
            }
            s.add("ReceivedOuterPackage", packs);
        }
        for (Element note : children(child(body, "NoteCollection"), "Note")) {
            if ("Barcodes".equals(text(note, "Description"))) {
                JsonArray barcodes = new JsonArray();
                JsonObject collection = new JsonParser().parse(text(note, "NoteText")).getAsJsonObject();
                for (JsonElement el : collection.getAsJsonObject("BarcodeCollection").getAsJsonArray("Barcode")) {
                    JsonObject b = el.getAsJsonObject();
                    JsonObject barcode = new JsonObject();
                    barcode.add("code", b.get("Code"));
                    barcode.add("status", b.get("Status"));
                    barcode.add("damageLevel", b.get("Damage Level"));
                    barcodes.add(barcode);
                }
                s.add("barcodeslist", barcodes);
            }
        }
        if (!s.has("outer_packs")) {
            s.addProperty("outer_packs", "0");
        }
        if (!s.has("arrived")) {
            s.addProperty("arrived", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        }
    }

    private JsonObject findShipment(String number) {
        for (JsonElement el : data.getAsJsonArray("shipments")) {
            if (str(el.getAsJsonObject(), "shipment").equals(number)) {
                return el.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void copy(JsonObject from, JsonObject to, String[] keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private static void setIfPresent(JsonObject o, String key, String value) {
        if (value != null && !value.isEmpty()) {
            o.addProperty(key, value);
        }
    }

    private static Element child(Element parent, String name) {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(name)) {
                out.add((Element) n);
            }
        }
        return out;
    }

    /** Text of the element reached through the given child names, or null when one is missing. */
    private static String text(Element e, String... path) {
        for (String name : path) {
            e = child(e, name);
        }
        return e == null ? null : e.getTextContent().trim();
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    private static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
