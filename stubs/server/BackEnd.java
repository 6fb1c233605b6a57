// Stand-in for the app's back-end server, which cannot be had: a small working HTTP server on
// 127.0.0.1 that answers every call the app makes (../shared/SERVER.md is its contract). Its
// data is seeded from stubs/server/data.json and kept, and changed, while it runs.
// Start it on its own: mvn -q compile exec:java -Dexec.mainClass=server.BackEnd -Dexec.args=PORT
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Serves the app's calls from a JSON tree parsed from the seed file. handle turns a URL-encoded or
 * multipart body into a flat string map and names the call by the last path segment, or by the act
 * field for paths ending in / or .php. Then, under the object's lock, it logs the name in calls
 * and runs route. route fails an unknown name, then a key pair not listed under keys; otherwise
 * the matching lambda from addRoutes reads or edits the tree in place. Every reply is a JSON
 * object with a Status flag, sent with HTTP 200 even for failures.
 */
public class BackEnd {
    public final JsonObject data;
    public final HttpServer http;
    public final List<String> calls = new ArrayList<>();
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    private int nextId = 1000;
    /** The keys of a customer-search record. */
    private static final String[] SEARCH_KEYS = ("AccountId AccountType FirstName LastName Gender GenderTitle AgeGroup "
            + "AgeGroupTitle Latitude Longitude Email Phone Photo PhotoThumbFileName CountryId Country StateId State CityId City "
            + "AcgId AcgTitle VoteProfileId VoteProfileTitle VoteCategoryId VoteCategoryTitle VoteLocationId VoteLocationTitle "
            + "VoteLocationLatitude VoteLocationLongitude DoHaveVoterCard AccountStatus AccountStatusTitle AccountStatusMessage "
            + "IsPaidMember PaidMembershipExpiryDate IsPinSetup").split(" ");

    public BackEnd(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        addRoutes();
    }

    public static void main(String[] args) throws IOException {
        BackEnd backEnd = new BackEnd(Paths.get("stubs/server/data.json"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backEnd.http.start();
        System.out.println("Stand-in server on " + backEnd.baseUrl());
    }

    /** The address to give the app's "url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/iResponse.php";
    }

    // ---------------------------------------------------------------- HTTP and request bodies

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = type != null && type.startsWith("multipart/form-data")
                    ? multipart(body, type.substring(type.indexOf("boundary=") + 9)) : urlEncoded(new String(body, StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            String name = path.endsWith("/") || path.endsWith(".php") ? form.getOrDefault("act", "") : path.substring(path.lastIndexOf('/') + 1);
            synchronized (this) {
                calls.add(name);
                reply = route(name, form);
            }
        } catch (RuntimeException e) {
            reply = fail("Message", "Bad request: " + e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, String> urlEncoded(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Text parts as they are; a file part as Base64 of its bytes. */
    static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> form = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            int nameAt = head.indexOf("name=\"");
            if (nameAt < 0) continue;
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            String value = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            form.put(name, head.contains("filename=") ? Base64.getEncoder().encodeToString(bytes) : new String(bytes, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", true);
        return o;
    }

    private static JsonObject ok(String key, String message) {
        JsonObject o = ok();
        o.addProperty(key, message);
        return o;
    }

    private static JsonObject fail(String key, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", false);
        o.addProperty(key, message);
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (s(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> children(String list, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (s(e.getAsJsonObject(), "parent").equals(parent)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private String name(String list, String id) {
        JsonObject o = find(list, "id", id);
        return o == null ? "" : s(o, "name");
    }

    /** The six PIN digits sent as prefix1..prefix6. */
    private static String pin(Map<String, String> f, String prefix) {
        StringBuilder pin = new StringBuilder();
        for (int i = 1; i <= 6; i++) pin.append(f.getOrDefault(prefix + i, ""));
        return pin.toString();
    }

    private JsonObject agent(Map<String, String> f) {
        JsonObject a = find("agents", "phone", f.getOrDefault("agent_phone", ""));
        return a != null && s(a, "pin").equals(pin(f, "agent_pin")) ? a : null;
    }

    /** Rows of a list as objects with the reply's own key names for id and name. */
    private static JsonArray rows(List<JsonObject> items, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject row = new JsonObject();
            row.addProperty(idKey, s(item, "id"));
            row.addProperty(nameKey, s(item, "name"));
            out.add(row);
        }
        return out;
    }

    private List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        list(list).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject records(JsonArray records) {
        JsonObject o = ok();
        o.add("Records", records);
        return o;
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private boolean keyed(Map<String, String> f) {
        String key = f.containsKey("APIKey") ? f.get("APIKey") : f.getOrDefault("api_key", "");
        String pass = f.containsKey("APIKey") ? f.get("APIPassword") : f.getOrDefault("api_pass", "");
        for (JsonElement pair : list("keys")) {
            JsonArray p = pair.getAsJsonArray();
            if (p.get(0).getAsString().equals(key) && p.get(1).getAsString().equals(pass)) return true;
        }
        return false;
    }

    private JsonObject route(String name, Map<String, String> f) {
        Function<Map<String, String>, JsonObject> call = routes.get(name);
        if (call == null) return fail("Message", "Unknown call " + name);
        if (!keyed(f)) return fail("Message", "Invalid API key");
        return call.apply(f);
    }

    // ---------------------------------------------------------------- the calls

    private void addRoutes() {
        // Agents
        routes.put("agent_login", f -> {
            JsonObject a = agent(f);
            if (a == null) return fail("Message", "Invalid phone number or PIN");
            JsonObject r = new JsonObject();
            for (String k : new String[]{"agent_id", "phone", "fname", "surname", "image", "accountid", "invitationcode", "type", "login_expdate"}) {
                r.addProperty(k.startsWith("agent_") ? k : "agent_" + k, s(a, k));
            }
            JsonObject o = ok("Message", "Welcome " + s(a, "fname"));
            o.add("Records", r);
            return o;
        });
        routes.put("self_device_check", f -> {
            JsonObject a = agent(f);
            if (a == null) return fail("Message", "Invalid phone number or PIN");
            a.addProperty("device_code", f.getOrDefault("agdevice_code", ""));
            return ok("Message", "This device is activated for " + s(a, "fname"));
        });
        // Sends no SMS: it only checks that the phone belongs to an agent, then replies as if the
        // PIN had been sent.
        routes.put("sms_to_repin", f -> find("agents", "phone", f.getOrDefault("agent_phone", "")) == null
                ? fail("Message", "This phone number is not registered")
                : ok("Message", "Your PIN has been sent to " + f.get("agent_phone") + " by SMS"));
        routes.put("change_pin", f -> {
            JsonObject a = find("agents", "accountid", f.getOrDefault("account_id", ""));
            if (a == null || !s(a, "pin").equals(pin(f, "agent_old_pin"))) return fail("Message", "The current PIN is wrong");
            a.addProperty("pin", pin(f, "agent_pin"));
            return ok("Message", "Your PIN has been changed");
        });
        routes.put("check_req_update", f -> {
            for (JsonElement e : list("requests")) {
                JsonObject q = e.getAsJsonObject();
                if (s(q, "agent_id").equals(f.get("agent_id")) && !q.has("done")) {
                    JsonObject o = ok();
                    o.addProperty("check_again_timein", "minutes");
                    o.addProperty("check_again_timeval", "5");
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"req_force", "req_title", "req_msg", "req_id", "req_type"}) r.addProperty(k, s(q, k));
                    o.add("Records", r);
                    return o;
                }
            }
            return fail("msg", "Nothing pending");
        });
        Function<String, Function<Map<String, String>, JsonObject>> answer = what -> f -> {
            JsonObject q = find("requests", "req_id", f.getOrDefault("req_id", ""));
            if (q == null || !s(q, "agent_id").equals(f.get("agent_id"))) return fail("msg", "No such request");
            JsonObject done = new JsonObject();
            f.forEach(done::addProperty);
            q.add("done", done);
            return ok("msg", what);
        };
        routes.put("update_logoutreq", answer.apply("You have been logged out"));
        routes.put("add_gps", answer.apply("Your location has been updated"));
        routes.put("add_geo", answer.apply("Your area has been updated"));
        routes.put("state_listing", f -> {
            JsonObject o = ok();
            o.add("stateList", rows(all("states"), "id", "name"));
            return o;
        });
        routes.put("city_listing", f -> {
            JsonObject o = ok();
            o.add("cityList", rows(children("cities", f.getOrDefault("state_id", "")), "id", "name"));
            return o;
        });
        routes.put("verify_api", f -> {
            String key = "1".equals(f.get("vtype")) ? "Phone" : "AccountId";
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : list("members")) {
                if (s(e.getAsJsonObject(), key).equalsIgnoreCase(f.getOrDefault("vvalue", ""))) found.add(e.getAsJsonObject());
            }
            if (found.isEmpty()) return fail("msg", "No member found");
            JsonObject o = ok();
            if (found.size() == 1) {
                JsonObject m = found.get(0), r = new JsonObject();
                for (String k : new String[]{"FirstName", "LastName", "Phone"}) r.addProperty(k, s(m, k));
                r.addProperty("photo", s(m, "PhotoThumbFileName"));
                r.addProperty("lga_title", s(m, "VoteProfileTitle"));
                r.addProperty("state_title", s(m, "State"));
                r.addProperty("ward_title", s(m, "VoteCategoryTitle"));
                r.addProperty("acg_title", s(m, "AcgTitle"));
                o.addProperty("type", "single");
                o.add("Records", r);
            } else {
                JsonArray list = new JsonArray();
                for (JsonObject m : found) {
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"FirstName", "LastName", "Phone", "AccountId"}) r.addProperty(k, s(m, k));
                    r.addProperty("photo", s(m, "PhotoThumbFileName"));
                    list.add(r);
                }
                o.addProperty("type", "multiple");
                o.add("Records", list);
            }
            return o;
        });
        routes.put("reg_mode", f -> {
            JsonObject a = find("agents", "agent_id", f.getOrDefault("member_id", ""));
            if (a == null) return fail("msg", "Unknown agent");
            a.addProperty("regmode_type", f.getOrDefault("regmode_type", ""));
            a.addProperty("regmode_state", f.getOrDefault("state", ""));
            return ok("msg", "Registration mode saved");
        });
        routes.put("upload_incoming_paper_reg", f -> {
            if (f.getOrDefault("upload_photo", "").isEmpty()) return fail("msg", "Attach a photo of the forms");
            JsonObject upload = new JsonObject();
            f.forEach(upload::addProperty);
            addTo("paperUploads", upload);
            return ok("msg", f.getOrDefault("manage_paper_reg_total_reg", "0") + " paper registrations received");
        });
        routes.put("generate_inv_code", f -> {
            JsonObject a = find("agents", "agent_id", f.getOrDefault("agent_id", ""));
            if (a == null) return fail("Message", "Unknown agent");
            String code = "INV" + newId();
            JsonObject invitation = new JsonObject();
            invitation.addProperty("code", code);
            invitation.addProperty("pin", String.valueOf(100000 + Math.abs(code.hashCode()) % 900000));
            invitation.addProperty("agent_id", s(a, "agent_id"));
            addTo("invitations", invitation);
            JsonObject o = ok();
            o.addProperty("inv_accountId", s(a, "accountid"));
            o.addProperty("agent_invitation_invitationcode", code);
            o.addProperty("agent_invitation_pin", s(invitation, "pin"));
            return o;
        });
        routes.put("yso_regbug", f -> {
            JsonObject bug = new JsonObject();
            f.forEach(bug::addProperty);
            addTo("bugReports", bug);
            return ok();
        });
        routes.put("filtercustomer", f -> {
            String code = f.getOrDefault("client_qr_code", "");
            JsonObject m = find("members", "QrCode", code);
            if (m == null) return fail("Message", "No member has this code");
            JsonObject o = ok();
            o.addProperty("client_photo", s(m, "PhotoThumbFileName"));
            o.addProperty("client_firstname", s(m, "FirstName"));
            o.addProperty("client_surname", s(m, "LastName"));
            o.addProperty("client_membership_id", s(m, "AccountId"));
            o.addProperty("client_lga_title", s(m, "VoteProfileTitle"));
            o.addProperty("client_state_title", s(m, "State"));
            o.addProperty("client_ward_title", s(m, "VoteCategoryTitle"));
            o.addProperty("client_poling_title", s(m, "VoteLocationTitle"));
            return o;
        });

        // Customers
        routes.put("addemail", f -> update(f.get("customer_id"), "email", f.get("customer_email"), "Your e-mail has been saved"));
        routes.put("changephoto", f -> {
            JsonObject o = update(f.get("customer_id"), "image", store(f.get("customer_image")), "Your photo has been changed");
            if (o.get("Status").getAsBoolean()) o.addProperty("customer_image", s(customer(f.get("customer_id")), "image"));
            return o;
        });
        routes.put("upload_image", f -> {
            JsonObject o = update(f.get("cust_id"), "image", store(f.get("cust_image")), "Your photo has been uploaded");
            if (o.get("Status").getAsBoolean()) o.addProperty("customer_image", s(customer(f.get("cust_id")), "image"));
            return o;
        });
        routes.put("upload_govid", f -> document(f, "govid", "cust_docnumber", "cust_docimage", "Your ID document has been uploaded"));
        routes.put("upload_dobdoc", f -> document(f, "dobdoc", "cust_dobdocnumber", "cust_dobdocimage", "Your age document has been uploaded"));
        routes.put("custreg", f -> {
            if (!pin(f, "pin").equals(pin(f, "cpin"))) return fail("msg", "The PINs do not match");
            if (find("customers", "phone", f.getOrDefault("customer_phone", "")) != null) return fail("msg", "This phone number is already registered");
            if (find("agents", "invitationcode", f.getOrDefault("inv_code", "")) == null
                    && find("invitations", "code", f.getOrDefault("inv_code", "")) == null) return fail("msg", "Invalid invitation code");
            JsonObject c = new JsonObject();
            c.addProperty("id", newId());
            c.addProperty("fname", f.getOrDefault("customer_fname", ""));
            c.addProperty("lname", f.getOrDefault("customer_lname", ""));
            c.addProperty("phone", f.getOrDefault("customer_phone", ""));
            c.addProperty("org", f.getOrDefault("inv_org", ""));
            c.addProperty("pin", pin(f, "pin"));
            list("customers").add(c);
            JsonObject o = ok("msg", "Your account has been created");
            o.addProperty("customer_id", s(c, "id"));
            return o;
        });
        routes.put("get_country", f -> {
            JsonArray out = new JsonArray();
            all("countries").forEach(c -> out.add(pair("country_id", s(c, "id"), "country_title", s(c, "name"))));
            return records(out);
        });
        routes.put("get_sportcategory", f -> {
            JsonArray out = new JsonArray();
            all("sports").forEach(c -> out.add(pair("sportcat_id", s(c, "id"), "sportcat_title", s(c, "name"))));
            return records(out);
        });
        routes.put("get_state", f -> {
            List<JsonObject> states = children("states", f.getOrDefault("country_id", ""));
            if (states.isEmpty()) return fail("Message", "No states for this country");
            return records(rows(states, "state_id", "state_title"));
        });
        routes.put("get_city", f -> records(rows(children("cities", f.getOrDefault("state_id", "")), "city_id", "city_title")));

        // act calls
        routes.put("loc-state-list", f -> records(rows(children("states", f.getOrDefault("CountryId", "")), "StateId", "State")));
        routes.put("loc-city-list", f -> {
            JsonArray out = rows(children("cities", f.getOrDefault("StateId", "")), "CityId", "City");
            out.forEach(r -> r.getAsJsonObject().addProperty("StateId", f.get("StateId")));
            return records(out);
        });
        routes.put("profile-list", f -> {
            JsonArray out = rows(children("lgas", f.getOrDefault("StateId", "")), "ProfileId", "Title");
            out.forEach(r -> r.getAsJsonObject().addProperty("StateId", f.get("StateId")));
            return records(out);
        });
        routes.put("m-categories-list", f -> {
            JsonArray out = rows(children("wards", f.getOrDefault("ProfileId", "")), "CategoryId", "Title");
            out.forEach(r -> r.getAsJsonObject().addProperty("MenuId", f.get("ProfileId")));
            return records(out);
        });
        routes.put("m-location-list", f -> {
            JsonObject ward = find("wards", "id", f.getOrDefault("CategoryId", ""));
            if (ward == null || !s(ward, "parent").equals(f.getOrDefault("MenuId", ""))) return records(new JsonArray());
            return records(rows(children("pollingUnits", f.get("CategoryId")), "LocationId", "Title"));
        });
        routes.put("profile-list-adv", f -> {
            if (!data.get("specialAuthCode").getAsString().equals(f.get("SpecialAuthCode"))) return fail("Message", "Not allowed");
            List<JsonObject> lgas = children("lgas", f.getOrDefault("StateId", ""));
            int limit = Integer.parseInt(f.getOrDefault("limit", "10")), page = Integer.parseInt(f.getOrDefault("page", "1"));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(lgas.size(), page * limit); i++) {
                JsonObject lga = pair("ProfileId", s(lgas.get(i), "id"), "Title", s(lgas.get(i), "name"));
                JsonArray wards = new JsonArray();
                for (JsonObject w : children("wards", s(lgas.get(i), "id"))) {
                    JsonObject ward = pair("CategoryId", s(w, "id"), "Title", s(w, "name"));
                    ward.add("PURecords", rows(children("pollingUnits", s(w, "id")), "LocationId", "Title"));
                    wards.add(ward);
                }
                lga.add("WardRecords", wards);
                out.add(lga);
            }
            return records(out);
        });
        routes.put("customer-acg-list", f -> records(list("groups").deepCopy()));
        routes.put("customer-update-vote-details", f -> {
            if (f.containsKey("AcgId")) {
                JsonObject g = find("groups", "AcgId", f.get("AcgId"));
                if (g == null) return fail("Message", "No such group");
                g.addProperty("StateId", f.getOrDefault("StateId", ""));
                g.addProperty("VoteProfileId", f.getOrDefault("VoteProfileId", ""));
                return ok("Message", "Group updated");
            }
            String title = f.getOrDefault("AcgTitle", "").trim();
            if (title.isEmpty()) return fail("Message", "Enter the group's name");
            if (find("groups", "Title", title) != null) return fail("Message", "This group exists already");
            String id = newId();
            JsonObject g = pair("AcgId", id, "Title", title);
            g.addProperty("AcgCode", "ACG" + id);
            list("groups").add(g);
            return ok("Message", "Group added");
        });
        routes.put("customer-verify-duplicate-phone", f -> {
            JsonObject o = ok();
            String phone = f.getOrDefault("Phone", "");
            o.addProperty("IsPhoneRegisteredAlready", !phone.isEmpty() && find("members", "Phone", phone) != null);
            return o;
        });
        routes.put("customer-register", this::register);
        routes.put("customer-search", f -> {
            String word = f.getOrDefault("Keyword", "").toLowerCase();
            boolean strict = "1".equals(f.get("IsStrictSearchOnly"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : all("members")) {
                for (String k : new String[]{"FirstName", "LastName", "Phone", "AccountId"}) {
                    String v = s(m, k).toLowerCase();
                    if (strict ? v.equals(word) : v.contains(word)) {
                        found.add(m);
                        break;
                    }
                }
            }
            int limit = Integer.parseInt(f.getOrDefault("limit", "10")), page = Integer.parseInt(f.getOrDefault("page", "1"));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                JsonObject m = new JsonObject();
                for (String k : SEARCH_KEYS) m.addProperty(k, s(found.get(i), k));
                out.add(m);
            }
            return records(out);
        });
        routes.put("customer-update-vote-details-adv", f -> {
            if (!data.get("specialAuthCode").getAsString().equals(f.get("SpecialAuthCode"))) return fail("Message", "Not allowed");
            JsonReader reader = new JsonReader(new StringReader(f.getOrDefault("CustomerJson", "")));
            reader.setLenient(true);
            JsonArray records = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("Records");
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                JsonObject m = find("members", "AccountId", s(r, "AccountId"));
                if (m == null) return fail("Message", "No member " + s(r, "AccountId"));
                for (Map.Entry<String, JsonElement> field : r.entrySet()) m.add(field.getKey(), field.getValue());
                placeTitles(m);
            }
            return ok("Message", "Member details updated");
        });
        routes.put("common-messages-list", f -> {
            JsonObject o = data.getAsJsonObject("settings").deepCopy();
            o.addProperty("Status", true);
            return o;
        });
    }

    private static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private void addTo(String list, JsonObject item) {
        if (!data.has(list)) data.add(list, new JsonArray());
        list(list).add(item);
    }

    /** A customer by id; agents have accounts too, under their agent id. */
    private JsonObject customer(String id) {
        JsonObject c = find("customers", "id", id == null ? "" : id);
        return c != null ? c : find("agents", "agent_id", id == null ? "" : id);
    }

    private JsonObject update(String id, String key, String value, String message) {
        JsonObject c = customer(id);
        if (c == null) return fail("msg", "Unknown customer");
        if (value == null || value.isEmpty()) return fail("msg", "Nothing was sent");
        c.addProperty(key, value);
        return ok("msg", message);
    }

    /** Keeps a customer's document: its type, number and image, under kind_type, kind_number, kind_image. */
    private JsonObject document(Map<String, String> f, String kind, String numberField, String imageField, String message) {
        JsonObject c = customer(f.get("cust_id"));
        if (c == null) return fail("msg", "Unknown customer");
        c.addProperty(kind + "_type", f.getOrDefault("cust_doctype", ""));
        c.addProperty(kind + "_number", f.getOrDefault(numberField, ""));
        return update(f.get("cust_id"), kind + "_image", store(f.get(imageField)), message);
    }

    /** Keeps an uploaded image (Base64, line breaks allowed) and gives the address it is kept under. */
    private String store(String base64) {
        if (base64 == null || base64.isEmpty()) return "";
        // The decoded bytes are not kept; the uploads list records only the new id and the byte
        // count.
        byte[] image = Base64.getMimeDecoder().decode(base64);
        String id = newId();
        addTo("uploads", pair("id", id, "bytes", String.valueOf(image.length)));
        // Nothing answers this address with the image: a request for it reaches handle, which
        // takes 1001.jpg (for id 1001) as a call name and replies with an Unknown call failure.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/uploads/" + id + ".jpg";
    }

    /** Fills a member's place names from the ids, with the typed titles for "Other". */
    private void placeTitles(JsonObject m) {
        JsonObject lga = find("lgas", "id", s(m, "VoteProfileId"));
        if (lga != null) m.addProperty("StateId", s(lga, "parent"));
        m.addProperty("State", name("states", s(m, "StateId")));
        m.addProperty("VoteProfileTitle", name("lgas", s(m, "VoteProfileId")));
        String ward = name("wards", s(m, "VoteCategoryId")), pu = name("pollingUnits", s(m, "VoteLocationId"));
        if (!ward.isEmpty()) m.addProperty("VoteCategoryTitle", ward);
        if (!pu.isEmpty()) m.addProperty("VoteLocationTitle", pu);
        JsonObject g = find("groups", "AcgId", s(m, "AcgId"));
        if (g != null) m.addProperty("AcgTitle", s(g, "Title"));
    }

    private JsonObject register(Map<String, String> f) {
        JsonObject known = find("members", "AppUKey", f.getOrDefault("AppUKey", ""));
        if (known == null) {
            if (f.getOrDefault("FirstName", "").isEmpty() || f.getOrDefault("LastName", "").isEmpty())
                return fail("Message", "First and last name are required");
            if (find("lgas", "id", f.getOrDefault("VoteProfileId", "")) == null) return fail("Message", "Select the member's LGA");
            String phone = f.getOrDefault("Phone", "");
            if (!phone.isEmpty() && find("members", "Phone", phone) != null) return fail("Message", "This phone number is already registered");
            known = new JsonObject();
            String id = newId();
            known.addProperty("AccountId", "YSG" + id);
            known.addProperty("QrCode", String.format("%018d", Long.parseLong(id) * 7919L));
            for (String k : new String[]{"FirstName", "LastName", "Gender", "AgeGroup", "Phone", "Email", "Latitude", "Longitude",
                    "CountryId", "StateId", "CityId", "AcgId", "AcgTitle", "VoteProfileId", "VoteCategoryId", "VoteCategoryTitle",
                    "VoteLocationId", "VoteLocationTitle", "DoHaveVoterCard", "NoPhoneReferenceId", "AgentReferenceId", "AppUKey"}) {
                known.addProperty(k, f.getOrDefault(k, ""));
            }
            known.addProperty("GenderTitle", "1".equals(f.get("Gender")) ? "Male" : "Female");
            known.addProperty("Country", name("countries", f.getOrDefault("CountryId", "")));
            known.addProperty("PhotoThumbFileName", f.containsKey("Photo") ? store(f.get("Photo")) : "");
            known.addProperty("AccountStatusTitle", "Active");
            placeTitles(known);
            list("members").add(known);
        }
        JsonObject o = ok("Message", "Member registered");
        o.add("CustomerInfo", pair("AccountId", s(known, "AccountId"), "FirstName", s(known, "FirstName")));
        return o;
    }
}
