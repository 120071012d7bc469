// Route table and handlers of the backend stand-in (see BackendStandIn): the routes that the app's
// managers call, answering the JSON shapes its models read, 422 {mssg} for a refusal and 102 while
// an auction is undecided. After each request publish() writes into the Firebase stand-in what the
// real backend keeps there: each driver's Status at drivers/<id> and, for an available driver, the
// open bookings offered at booking_invitations/<id>.
package backend;

import backend.BackendStandIn.Part;
import backend.BackendStandIn.Reply;
import backend.BackendStandIn.Req;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quadaren.driver.android.utils.Constants;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;

final class Api {
    private static final int OPEN = Constants.BOOKING_STATUS_OPEN, BOOKED = Constants.BOOKING_STATUS_BOOKED,
            ON_THE_WAY = Constants.BOOKING_STATUS_ON_THE_WAY, WAITING = Constants.BOOKING_STATUS_WAITING_FOR_PASSENGER,
            CONFIRMED = Constants.BOOKING_STATUS_CONFIRMED, PAID = Constants.BOOKING_STATUS_PAYMENT_CONFIRMED_BY_PASSENGER,
            SCHEDULED = Constants.BOOKING_TYPE_SCHEDULED, CASH = 1;
    private static final String BASIC = "Basic " + Base64.getEncoder().encodeToString(
            (Constants.BASIC_KEY_NAME + ":" + Constants.BASIC_KEY_PASS).getBytes(StandardCharsets.ISO_8859_1));
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNwa9oCAAKOAX3Ic40cAAAAAElFTkSuQmCC");
    private static final Map<String, Function<Req, Object>> ROUTES = new LinkedHashMap<>();
    /** The offers last written for each driver, so that an offer keeps the ETA it was made with. */
    private static final Map<String, JsonObject> offers = new HashMap<>();

    static {
        ROUTES.put("POST sessions", Api::signIn);
        ROUTES.put("PATCH checkin", Api::checkIn);
        ROUTES.put("POST drivers", Api::signUp);
        ROUTES.put("GET cities", q -> list("cities"));
        ROUTES.put("PATCH drivers/recover_password", Api::recoverPassword);
        ROUTES.put("GET drivers/profile", q -> profile(me(q)));
        ROUTES.put("PUT drivers/update_profile", Api::updateProfile);
        ROUTES.put("PATCH drivers/*/change_password", Api::changePassword);
        ROUTES.put("PATCH drivers/set_availability", q -> setFlag(q, "available"));
        ROUTES.put("PATCH drivers/set_auto_assign", q -> setFlag(q, "auto_assign"));
        ROUTES.put("GET drivers/get_app_whitelist", q -> list("app_whitelist"));
        ROUTES.put("GET drivers/get_app_blacklist", q -> list("app_blacklist"));
        ROUTES.put("PATCH drivers/add_to_heat_map", Api::addToHeatMap);
        ROUTES.put("PATCH drivers/find_choosen_driver", Api::findChosenDriver);
        ROUTES.put("PATCH drivers/checkout", Api::checkout);
        ROUTES.put("GET drivers/*/plus_info", q -> plusInfo(me(q), ""));
        ROUTES.put("GET drivers/documentation_files_list", Api::documents);
        ROUTES.put("POST documentation_files", Api::uploadDocument);
        ROUTES.put("PATCH set_loc", Api::setLoc);
        ROUTES.put("GET bookings/schedule", q -> bookings(me(q), (b, d) -> id(d).equals(str(b, "driver_id"))
                && !bool(b, "closed") && num(b, "booking_type") == SCHEDULED && num(b, "booking_status") == BOOKED));
        ROUTES.put("GET bookings/reserved_available", q -> bookings(me(q), (b, d) -> bool(d, "can_book_reserved")
                && open(b, d) && num(b, "booking_type") == SCHEDULED));
        ROUTES.put("PATCH bookings/*/bid", Api::bid);
        ROUTES.put("PATCH bookings/*/accept", Api::accept);
        ROUTES.put("PATCH bookings/*/on_the_way", q -> rest(advance(mine(q, BOOKED), ON_THE_WAY)));
        ROUTES.put("PATCH bookings/*/arrive", q -> {
            JsonObject b = advance(mine(q, ON_THE_WAY), WAITING);
            b.addProperty("arrived_at", now());
            return rest(b);
        });
        ROUTES.put("PATCH bookings/*/confirm", Api::confirm);
        ROUTES.put("PATCH bookings/*/complete", Api::complete);
        ROUTES.put("PATCH bookings/*/rate", Api::rate);
        ROUTES.put("PATCH bookings/*/problem", q -> {
            JsonObject b = mine(q, -1);
            b.addProperty("problem", q.p("problem"));
            b.addProperty("closed", true);
            return rest(b);
        });
        ROUTES.put("PATCH bookings/*/cancel", Api::cancel);
        ROUTES.put("PATCH bookings/accept_floating", Api::acceptFloating);
        ROUTES.put("POST bookings/*/driver_surveys", Api::survey);
        ROUTES.put("GET directions/eta_here", q -> eta(dbl(q, "lat_origin"), dbl(q, "lon_origin"),
                dbl(q, "lat_destination"), dbl(q, "lon_destination")));
        ROUTES.put("POST chat_messages", Api::chatMessage);
        ROUTES.put("GET driver_accounts/get_account", Api::account);
        ROUTES.put("GET driver_accounts/booking_by_transaction", Api::bookingByTransaction);
        ROUTES.put("PATCH driver_accounts/*/to_daviplata", Api::toDaviplata);
        ROUTES.put("PATCH driver_accounts/*/loan_cash_out", Api::loan);
        ROUTES.put("POST driver_occasional_booking_forms", Api::createForm);
        ROUTES.put("PATCH driver_occasional_booking_forms/*/cancel", Api::cancelForm);
        ROUTES.put("GET driver_messages", q -> list("driver_messages"));
        ROUTES.put("GET driver_messages/*", q -> {
            JsonObject m = found(byId("driver_messages", q.id));
            m.addProperty("readed", true);
            return m;
        });
        ROUTES.put("GET faqs", q -> list("faqs"));
        ROUTES.put("GET service_center", q -> list("service_centers"));
        ROUTES.put("GET tickets", q -> filter("tickets", t -> id(me(q)).equals(str(t, "driver_id"))));
        ROUTES.put("POST tickets", Api::createTicket);
        ROUTES.put("GET tickets/ticket_options", q -> list("ticket_options"));
        ROUTES.put("GET tickets/ticket_comments", q -> ticket(q, q.p("ticket_id")).get("comments"));
        ROUTES.put("PATCH tickets/*/add_comment", q -> comment(ticket(q, q.id), me(q), q.nested("ticket_comment").get("body")));
        ROUTES.put("GET files/*", q -> {
            Part file = BackendStandIn.files.get(q.id);
            if (file == null) throw new Reply(404, "Archivo no encontrado");
            return file;
        });
    }

    private Api() {
    }

    static Object handle(Req q) {
        for (Map.Entry<String, Function<Req, Object>> route : ROUTES.entrySet()) {
            String[] key = route.getKey().split(" "), want = key[1].split("/"), got = q.route.split("/");
            if (!key[0].equals(q.method) || want.length != got.length) continue;
            String id = null;
            boolean match = true;
            for (int i = 0; i < want.length && match; i++)
                if (want[i].equals("*")) id = got[i];
                else match = want[i].equals(got[i]);
            if (!match) continue;
            // Files are fetched by image loaders, which send no app credentials.
            if (!key[1].startsWith("files/") && !BASIC.equals(q.auth)) throw new Reply(401, "Aplicación no autorizada");
            q.id = id;
            q.driver = byId("drivers", q.token == null ? null : str(S().getAsJsonObject("sessions"), q.token));
            return route.getValue().apply(q);
        }
        throw new Reply(404, "Ruta desconocida: " + q.method + " " + q.route);
    }

    // ---- sessions and drivers

    private static Object signIn(Req q) {
        String email = q.p("session[email]"), password = q.p("session[password]");
        JsonObject d = first("drivers", o -> str(o, "email").equalsIgnoreCase(email) && str(o, "password").equals(password));
        if (d == null) throw refuse("Correo o contraseña incorrectos");
        return session(device(q, d));
    }

    private static JsonObject session(JsonObject d) {
        String token = UUID.randomUUID().toString().replace("-", "");
        S().getAsJsonObject("sessions").addProperty(token, id(d));
        return obj("_id", newId("s"), "session_token", token);
    }

    private static Object checkIn(Req q) {
        if (q.driver == null) throw refuse("Tu sesión terminó, ingresa de nuevo");
        JsonObject d = device(q, q.driver), b = current(d), o = profile(d);
        o.add("driver_id", d.get("_id"));
        for (String k : new String[]{"rappi_qr_url", "auction_waiting_time", "loan_active", "can_book_reserved",
                "floating_service", "heat_map"})
            o.add(k, d.get(k));
        o.add("auto_assign", d.get("auto_assign_enabled"));
        o.add("booking", b == null ? JsonNull.INSTANCE : rest(b));
        o.add("home_banner", obj("v", str(d, "home_banner")));
        return o;
    }

    private static JsonObject profile(JsonObject d) {
        JsonObject o = pick(d, "_id", "consecutive", "name", "email", "mobile_phone", "daviplata_account_number",
                "driver_rating", "secret_word");
        o.add("id", d.get("_id"));
        o.addProperty("photo_url", BackendStandIn.baseUrl + "files/photo-" + id(d));
        return o;
    }

    private static Object signUp(Req q) {
        Map<String, String> p = q.nested("driver");
        for (String k : new String[]{"name", "email", "mobile_phone", "identification", "password", "city_id"})
            if (p.get(k) == null || p.get(k).trim().isEmpty()) throw refuse("Completa todos los datos del registro");
        if (first("drivers", o -> str(o, "email").equalsIgnoreCase(p.get("email"))) != null)
            throw refuse("Ya existe una cuenta con ese correo");
        if (byId("cities", p.get("city_id")) == null) throw refuse("Elige una ciudad de la lista");
        JsonObject d = S().getAsJsonObject("new_driver").deepCopy(), taxi = new JsonObject();
        p.forEach(d::addProperty);
        q.nested("taxi").forEach(taxi::addProperty);
        d.addProperty("_id", newId("d"));
        d.addProperty("consecutive", id(d).substring(1));
        d.add("taxi", taxi);
        list("drivers").add(d);
        BackendStandIn.files.put("photo-" + id(d), new Part("image/png", PHOTO));
        list("accounts").add(obj("_id", newId("a"), "driver_id", id(d), "name", "Cuenta principal",
                "current_balance", money(0), "pending_bookings", 0, "stx_plus_available", false,
                "send_to_taxicard_btn", false, "send_to_daviplata_btn", true, "transactions", new JsonArray()));
        return session(device(q, d));
    }

    private static Object recoverPassword(Req q) {
        Map<String, String> p = q.nested("driver"), taxi = q.nested("taxi");
        JsonObject d = first("drivers", o -> str(o, "email").equalsIgnoreCase(p.get("email"))
                && str(o, "identification").equals(p.get("identification"))
                && taxi.getOrDefault("brand", "").equalsIgnoreCase(str(o.getAsJsonObject("taxi"), "brand")));
        if (d == null) throw refuse("No encontramos un conductor con ese correo, esa cédula y esa marca");
        return obj("mssg", "Te enviamos un correo a " + str(d, "email") + " para crear una nueva contraseña");
    }

    private static Object updateProfile(Req q) {
        JsonObject d = me(q);
        Map<String, String> p = q.nested("driver");
        if (p.get("email") != null && first("drivers", o -> o != d && str(o, "email").equalsIgnoreCase(p.get("email"))) != null)
            throw refuse("Ese correo ya está registrado");
        for (String k : new String[]{"name", "email", "mobile_phone", "daviplata_account_number", "secret_word"})
            if (p.get(k) != null) d.addProperty(k, p.get(k));
        return profile(d);
    }

    private static Object changePassword(Req q) {
        JsonObject d = me(q);
        Map<String, String> p = q.nested("driver");
        if (!id(d).equals(q.id)) throw refuse("Solo puedes cambiar tu propia contraseña");
        if (!str(d, "password").equals(p.get("old_password"))) throw refuse("La contraseña actual no es correcta");
        if (p.get("new_password") == null || p.get("new_password").length() < 4)
            throw refuse("La nueva contraseña debe tener al menos 4 caracteres");
        d.addProperty("password", p.get("new_password"));
        return profile(d);
    }

    private static Object setFlag(Req q, String key) {
        JsonObject d = me(q);
        boolean on = "true".equals(q.p("driver[" + key + "]"));
        if (!active(d)) throw refuse("Tu cuenta no está activa");
        if (key.equals("auto_assign") && on && !bool(d, "auto_assign_enabled")) throw refuse("No tienes habilitada la autoasignación");
        d.addProperty(key, on);
        return obj(key, on);
    }

    private static Object addToHeatMap(Req q) {
        me(q);
        FirebaseDatabase.getInstance().getReference("heat_map").push().setValue(
                obj("lat", dbl(q, "lat"), "lon", dbl(q, "lon"), "created_at", System.currentTimeMillis()));
        return obj("mssg", "Gracias, la zona quedó reportada");
    }

    private static Object setLoc(Req q) {
        device(q, me(q)).add("location", array(dbl(q, "device[lat]"), dbl(q, "device[lon]")));
        return new JsonArray();
    }

    /** Keeps what the app tells of the driver's phone (device[...]: push token, last fix, sensor batches). */
    private static JsonObject device(Req q, JsonObject d) {
        if (!d.has("device")) d.add("device", new JsonObject());
        q.nested("device").forEach(d.getAsJsonObject("device")::addProperty);
        return d;
    }

    // ---- Smart+ plans

    private static Object checkout(Req q) {
        JsonObject d = me(q), plan = byId("payment_plans", q.p("driver_payment_plan_id")), account = accounts(d).get(0);
        if (plan == null) throw refuse("Ese plan no existe");
        long price = cents(plan.getAsJsonObject("price"));
        if (price > cents(account.getAsJsonObject("current_balance")))
            throw refuse("No tienes saldo suficiente para comprar " + str(plan, "plan_tittle"));
        transaction(account, "DriverBalanceTransactionPlanCheckout", "Compra " + str(plan, "plan_tittle"), -price, null, null);
        LocalDate today = LocalDate.now(), end = planEnd(d);
        if (end == null || !end.isAfter(today)) {
            d.addProperty("driver_plan_ini_date", today.toString());
            end = today;
        }
        d.addProperty("driver_plan_end_date", end.plusMonths(num(plan, "months")).toString());
        d.addProperty("driver_payment_plan_id", id(plan));
        return plusInfo(d, "¡Listo! Compraste " + str(plan, "plan_tittle"));
    }

    private static LocalDate planEnd(JsonObject d) {
        return str(d, "driver_plan_end_date") == null ? null : LocalDate.parse(str(d, "driver_plan_end_date"));
    }

    private static JsonObject plusInfo(JsonObject d, String message) {
        JsonArray plans = list("payment_plans");
        LocalDate end = planEnd(d);
        boolean active = end != null && !end.isBefore(LocalDate.now());
        long balance = cents(accounts(d).get(0).getAsJsonObject("current_balance")) / 100;
        JsonObject second = plans.get(1).getAsJsonObject();
        return obj("view", active ? 1 : 0, "current_balance", balance,
                "info_html_view", active ? "<p>Tu plan Smart+ está activo hasta el " + end + ".</p>"
                        : "<p>No tienes un plan Smart+ activo.</p>",
                "show_upgrade_button", !active, "plans_text", "Elige tu plan Smart+", "driver_payment_plans", plans,
                "message", message, "error", false, "center_html", "<p>Saldo disponible: $" + balance + "</p>",
                "header_html", "<h3>Smart+</h3>", "second_plan_html", "<p>" + str(second, "plan_tittle") + "</p>",
                "checkout_text", "El valor del plan se descuenta de tu saldo", "checkout_button_text", "Comprar",
                "current_driver_payment_plan_id", active ? str(d, "driver_payment_plan_id") : id(plans.get(0).getAsJsonObject()),
                "second_driver_payment_plan_id", id(second));
    }

    // ---- documents

    private static Object documents(Req q) {
        String owner = q.driver == null ? "" : id(q.driver);
        JsonArray out = new JsonArray();
        for (JsonElement e : list("document_types")) {
            String param = str(e.getAsJsonObject(), "param");
            JsonObject f = first("documentation_files", o -> owner.equals(str(o, "documentable_id")) && param.equals(str(o, "param")));
            out.add(f != null ? f : obj("_id", "new-" + param, "new_record", true, "param", param, "documentable_id", owner,
                    "documentable_type", "Driver", "name", str(e.getAsJsonObject(), "name"), "attachment_url", ""));
        }
        return out;
    }

    private static Object uploadDocument(Req q) {
        Map<String, String> p = q.nested("documentation_file");
        Part file = q.files.get("documentation_file[attachment]");
        if (file == null || p.get("param") == null) throw refuse("Adjunta la foto del documento");
        if (p.get("documentable_id") == null && q.driver != null) p.put("documentable_id", id(q.driver));
        JsonObject f = first("documentation_files", o -> Objects.equals(str(o, "documentable_id"), p.get("documentable_id"))
                && p.get("param").equals(str(o, "param")));
        if (f == null) list("documentation_files").add(f = obj("_id", newId("f"), "documentable_type", "Driver"));
        p.forEach(f::addProperty);
        f.addProperty("new_record", false);
        f.addProperty("attachment_url", store(file));
        return f;
    }

    private static String store(Part file) {
        String id = newId("file");
        BackendStandIn.files.put(id, file);
        return BackendStandIn.baseUrl + "files/" + id;
    }

    // ---- bookings

    private static JsonObject booking(Req q) {
        JsonObject b = byId("bookings", q.id);
        if (b == null) throw refuse("Este servicio ya no existe");
        return b;
    }

    /** The driver's own booking, not closed, in the given status (any if negative). */
    private static JsonObject mine(Req q, int status) {
        JsonObject b = booking(q);
        if (!id(me(q)).equals(str(b, "driver_id")) || bool(b, "closed")) throw refuse("Este servicio no está asignado a ti");
        if (status >= 0 && num(b, "booking_status") != status) throw refuse("El servicio cambió de estado");
        return b;
    }

    private static JsonObject advance(JsonObject b, int status) {
        b.addProperty("booking_status", status);
        return b;
    }

    /** Open for this driver: not taken, not a floating (code-only) booking, in the driver's city. */
    private static boolean open(JsonObject b, JsonObject d) {
        return num(b, "booking_status") == OPEN && str(b, "driver_id") == null && !b.has("floating_code")
                && str(b, "city_id").equals(str(d, "city_id"));
    }

    /** The booking the driver is serving: it decides the in-service screen. */
    private static JsonObject current(JsonObject d) {
        return first("bookings", b -> id(d).equals(str(b, "driver_id")) && !bool(b, "closed")
                && num(b, "booking_status") >= ON_THE_WAY && num(b, "booking_status") <= PAID);
    }

    private static void assign(JsonObject b, JsonObject d, int status) {
        b.addProperty("driver_id", id(d));
        b.add("taxi", d.get("taxi").deepCopy());
        advance(b, num(b, "booking_type") == SCHEDULED && status == ON_THE_WAY ? BOOKED : status);
    }

    private static JsonArray bookings(JsonObject d, BiPredicate<JsonObject, JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list("bookings")) if (test.test(e.getAsJsonObject(), d)) found.add(rest(e.getAsJsonObject()));
        found.sort(Comparator.comparing(b -> String.valueOf(str(b, "desired_pickup_time"))));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private static Object bid(Req q) {
        JsonObject d = me(q), b = booking(q);
        if (num(b, "booking_status") != OPEN || str(b, "driver_id") != null) throw refuse("Otro conductor ya tomó este servicio");
        if (!b.has("bids")) b.add("bids", new JsonArray());
        if (!bidders(b).contains(id(d))) b.getAsJsonArray("bids").add(obj("driver_id", id(d)));
        if (!b.has("auction_ends_at")) b.addProperty("auction_ends_at", System.currentTimeMillis() + 1000L * num(b, "auction_time"));
        return rest(b);
    }

    private static List<String> bidders(JsonObject b) {
        List<String> ids = new ArrayList<>();
        if (b.has("bids")) for (JsonElement e : b.getAsJsonArray("bids")) ids.add(str(e.getAsJsonObject(), "driver_id"));
        return ids;
    }

    /** 102 until the auction is over (see close), then whether the asking driver won. */
    private static Object findChosenDriver(Req q) {
        JsonObject d = me(q), b = byId("bookings", q.p("booking_id"));
        if (b == null || !bidders(b).contains(id(d))) throw refuse("No participas en la subasta de este servicio");
        close(b);
        if (str(b, "driver_id") == null) throw new Reply(102, "Subasta en curso");
        if (!id(d).equals(str(b, "driver_id"))) throw refuse("Otro conductor fue asignado a este servicio");
        return obj("booking_id", id(b), "driver_id", id(d));
    }

    /** Ends the auction once its time is over, asked or not: the best-rated bidder (the first on a tie) wins. */
    private static void close(JsonObject b) {
        if (str(b, "driver_id") != null || !b.has("auction_ends_at") || System.currentTimeMillis() < b.get("auction_ends_at").getAsLong()) return;
        JsonObject best = null;
        for (String bidder : bidders(b)) {
            JsonObject o = byId("drivers", bidder);
            if (best == null || Double.parseDouble(str(o, "driver_rating")) > Double.parseDouble(str(best, "driver_rating"))) best = o;
        }
        assign(b, best, ON_THE_WAY);
    }

    private static Object accept(Req q) {
        JsonObject d = me(q), b = booking(q);
        if (!open(b, d)) throw refuse("Este servicio ya fue reservado");
        assign(b, d, num(b, "booking_type") == SCHEDULED ? BOOKED : ON_THE_WAY);
        return rest(b);
    }

    private static Object acceptFloating(Req q) {
        JsonObject d = me(q);
        String code = String.valueOf(q.p("floating_code")).trim();
        if (!bool(d, "floating_active")) throw refuse("No tienes habilitado el servicio flotante");
        JsonObject b = first("bookings", o -> code.equalsIgnoreCase(str(o, "floating_code"))
                && num(o, "booking_status") == OPEN && str(o, "driver_id") == null);
        if (b == null) throw refuse("El código no corresponde a un servicio disponible");
        assign(b, d, ON_THE_WAY);
        return rest(b);
    }

    private static Object confirm(Req q) {
        JsonObject b = mine(q, WAITING);
        if (!str(b, "code").equals(q.p("booking[security_code]"))) throw refuse("El código de seguridad no es correcto");
        return rest(advance(b, CONFIRMED));
    }

    /** Finishes the trip (the fare is charged), or takes a messenger's evidence (multipart). */
    private static Object complete(Req q) {
        if (!q.files.isEmpty() || q.p("evidence_comment") != null) {
            JsonObject b = mine(q, -1), evidence = b.has("evidence") ? b.getAsJsonObject("evidence") : new JsonObject();
            for (String k : new String[]{"evidence_comment", "receiver_name", "receiver_identification"})
                if (q.p(k) != null) evidence.addProperty(k, q.p(k));
            q.files.forEach((name, file) -> evidence.addProperty(name, store(file)));
            b.add("evidence", evidence);
            b.addProperty("evidence_uploaded", true);
            for (JsonElement a : addresses(b)) a.getAsJsonObject().addProperty("evidence_uploaded", true);
            return rest(b);
        }
        JsonObject b = mine(q, CONFIRMED);
        long fare = cents(b.getAsJsonObject("approx_fare")) + cents(b.getAsJsonObject("tip"));
        boolean cash = num(b, "payment_method") == CASH;
        b.add("final_cost", money(fare));
        b.add("discriminated_cost", obj("app", money(cash ? 0 : fare), "cash", money(cash ? fare : 0)));
        for (JsonElement a : addresses(b)) a.getAsJsonObject().addProperty("arrived", true);
        return rest(advance(b, PAID));
    }

    private static JsonArray addresses(JsonObject b) {
        return b.has("_destination_addresses") ? b.getAsJsonArray("_destination_addresses") : new JsonArray();
    }

    /** Closes the ride; the driver's account gets the fare less a 10% fee (only the fee when paid cash). */
    private static Object rate(Req q) {
        JsonObject d = me(q), b = mine(q, PAID);
        if (q.p("booking[driver_rating]") != null) b.addProperty("driver_rating", Integer.parseInt(q.p("booking[driver_rating]")));
        if (q.p("booking[pax]") != null) b.addProperty("pax", Integer.parseInt(q.p("booking[pax]")));
        b.addProperty("closed", true);
        long fare = cents(b.getAsJsonObject("final_cost")), fee = fare / 10;
        transaction(accounts(d).get(0), "DriverBalanceTransactionBooking", "Servicio " + str(b, "address"),
                num(b, "payment_method") == CASH ? -fee : fare - fee, null, id(b));
        return rest(b);
    }

    private static Object cancel(Req q) {
        JsonObject b = mine(q, BOOKED);
        b.remove("driver_id");
        b.remove("taxi");
        if (q.p("booking[cancelation_reason]") != null) b.addProperty("cancelation_reason", q.p("booking[cancelation_reason]"));
        return rest(advance(b, OPEN));
    }

    private static Object survey(Req q) {
        JsonObject b = booking(q), survey = obj("_id", newId("sv"));
        if (!id(me(q)).equals(str(b, "driver_id"))) throw refuse("Este servicio no está asignado a ti");
        q.nested("booking[survey]").forEach((k, v) -> survey.add(k,
                k.equals("misbehaving_description") ? new JsonPrimitive(v) : new JsonPrimitive(Boolean.parseBoolean(v))));
        b.add("survey", survey);
        return survey;
    }

    /** Straight-line distance, driven at an average city speed of 25 km/h; the duration in whole minutes. */
    private static JsonObject eta(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        double km = 2 * 6371 * Math.asin(Math.sqrt(a));
        return obj("distance", String.format(Locale.ROOT, "%.1f km", km), "duration", String.valueOf(Math.max(1, Math.round(km / 25 * 60))));
    }

    /**
     * Keeps the message in the booking's chat log. The app pushes it to the database itself
     * (ChatMessageManager.create), so writing it there again would show it twice.
     */
    private static Object chatMessage(Req q) {
        Map<String, String> m = q.nested("chat_message");
        JsonObject b = byId("bookings", m.get("booking_id"));
        if (b == null || !id(me(q)).equals(str(b, "driver_id"))) throw refuse("No puedes escribir en este chat");
        JsonObject message = obj("_id", newId("cm"), "sender", Integer.parseInt(m.getOrDefault("sender", "0")),
                "message", m.get("message"), "booking_id", id(b), "created_at", now());
        if (!b.has("chat_log")) b.add("chat_log", new JsonArray());
        b.getAsJsonArray("chat_log").add(message);
        return message;
    }

    // ---- accounts, withdrawals and loans

    private static List<JsonObject> accounts(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("accounts")) if (id(d).equals(str(e.getAsJsonObject(), "driver_id"))) out.add(e.getAsJsonObject());
        if (out.isEmpty()) throw refuse("No tienes una cuenta");
        return out;
    }

    private static JsonObject ownAccount(Req q, JsonObject d) {
        for (JsonObject a : accounts(d)) if (id(a).equals(q.id)) return a;
        throw refuse("Cuenta no encontrada");
    }

    private static final int PAGE = 10;

    private static Object account(Req q) {
        List<JsonObject> all = accounts(me(q));
        JsonObject chosen = all.get(0);
        JsonArray available = new JsonArray();
        for (JsonObject a : all) {
            available.add(a);
            if (id(a).equals(q.p("account_id"))) chosen = a;
        }
        if (q.p("page") == null) return obj("account", chosen, "available_accounts", available);
        // Movements come PAGE at a time, newest first; a page past the last one is empty.
        JsonObject page = chosen.deepCopy();
        JsonArray movements = chosen.getAsJsonArray("transactions"), shown = new JsonArray();
        int from = (Integer.parseInt(q.p("page")) - 1) * PAGE;
        for (int i = from; i < Math.min(from + PAGE, movements.size()); i++) shown.add(movements.get(i));
        page.add("transactions", shown);
        return obj("account", page, "available_accounts", available);
    }

    private static Object bookingByTransaction(Req q) {
        for (JsonObject a : accounts(me(q)))
            for (JsonElement t : a.getAsJsonArray("transactions")) {
                JsonObject b = byId("bookings", str(t.getAsJsonObject(), "booking_id"));
                if (id(t.getAsJsonObject()).equals(q.p("id_transaction")) && b != null) return rest(b);
            }
        throw refuse("Este movimiento no tiene un servicio asociado");
    }

    /** Adds a movement (newest first) and moves the balance by amount + extra cost (cents). */
    private static JsonObject transaction(JsonObject account, String type, String description, long amount, Long extra, String bookingId) {
        long balance = cents(account.getAsJsonObject("current_balance")) + amount + (extra == null ? 0 : extra);
        account.add("current_balance", money(balance));
        JsonObject t = obj("_id", newId("t"), "type", type, "description", description, "booking_id", bookingId,
                "amount", money(amount), "extra_cost", extra == null ? null : money(extra),
                "driver_balance_after_transaction", money(balance), "created_at", now());
        JsonArray list = new JsonArray();
        list.add(t);
        list.addAll(account.getAsJsonArray("transactions"));
        account.add("transactions", list);
        return t;
    }

    private static Object toDaviplata(Req q) {
        JsonObject d = me(q), account = ownAccount(q, d);
        long amount = Long.parseLong(q.p("amount")) * 100;
        if (amount <= 0 || amount > cents(account.getAsJsonObject("current_balance"))) throw refuse("El valor supera tu saldo disponible");
        if (str(d, "daviplata_account_number") == null || str(d, "daviplata_account_number").isEmpty())
            throw refuse("Registra tu número Daviplata en tu perfil");
        JsonObject t = transaction(account, "DriverBalanceTransactionDaviplataCashOut",
                "Retiro a Daviplata " + str(d, "daviplata_account_number"), -amount, null, null);
        return obj("mssg", "Enviamos el dinero a tu Daviplata", "tr", t);
    }

    /** The loan is paid out at once and owed with its fee; one loan at a time. tr.amount is in pesos. */
    private static Object loan(Req q) {
        JsonObject d = me(q), account = ownAccount(q, d);
        long amount = Long.parseLong(q.p("amount"));
        JsonObject option = first("loan_options", o -> o.get("amount").getAsLong() == amount);
        if (!bool(d, "loan_active")) throw refuse("No tienes un préstamo disponible");
        if (option == null) throw refuse("Ese valor de préstamo no está disponible");
        long fee = Math.round(amount * option.get("rate").getAsDouble());
        JsonObject t = transaction(account, "DriverBalanceTransactionLoan", "Préstamo vale ya", -amount * 100, -fee * 100, null);
        d.addProperty("loan_active", false);
        return obj("tr", obj("_id", id(t), "type", str(t, "type"), "amount", -amount, "extra_cost", -fee));
    }

    // ---- occasional forms

    private static Object createForm(Req q) {
        Map<String, String> f = q.nested("driver_occasional_booking_form");
        JsonObject b = byId("bookings", f.get("booking_id"));
        if (b == null || !id(me(q)).equals(str(b, "driver_id"))) throw refuse("Este servicio no es tuyo");
        if (b.has("occasional_form")) throw refuse("Este servicio ya tiene planilla");
        JsonObject form = obj("_id", newId("of"), "ini_date", now(), "end_date", now());
        f.forEach(form::addProperty);
        b.add("occasional_form", form);
        return form;
    }

    private static Object cancelForm(Req q) {
        JsonObject d = me(q), b = first("bookings", o -> o.has("occasional_form") && id(d).equals(str(o, "driver_id"))
                && q.id.equals(id(o.getAsJsonObject("occasional_form"))));
        if (b == null) throw refuse("La planilla no existe");
        JsonObject form = b.remove("occasional_form").getAsJsonObject();
        form.addProperty("canceled", true);
        return form;
    }

    // ---- support tickets

    private static JsonObject ticket(Req q, String id) {
        JsonObject t = byId("tickets", id);
        if (t == null || !id(me(q)).equals(str(t, "driver_id"))) throw refuse("El caso no existe");
        return t;
    }

    private static Object createTicket(Req q) {
        JsonObject d = me(q);
        Map<String, String> p = q.nested("ticket");
        if (p.get("subject") == null || p.get("subject").trim().isEmpty()) throw refuse("Escribe el asunto del caso");
        JsonObject t = obj("_id", newId("tk"), "driver_id", id(d), "subject", p.get("subject"),
                "ticket_option_id", p.get("ticket_option_id"),
                "text_date_created_at", new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "comments", new JsonArray());
        if (p.get("body") != null) comment(t, d, p.get("body"));
        list("tickets").add(t);
        return t;
    }

    private static JsonObject comment(JsonObject ticket, JsonObject d, String body) {
        if (body == null || body.trim().isEmpty()) throw refuse("Escribe tu mensaje");
        ticket.getAsJsonArray("comments").add(obj("_id", newId("tc"), "plain_body", body, "author_id", id(d), "author", 0, "body", body));
        return ticket;
    }

    // ---- what the backend keeps in the database

    /**
     * After a reset: pickup times relative to now (an on-demand booking is wanted now), photos, the
     * seeded chat and heat map, then publish.
     */
    static void seeded() {
        offers.clear();
        for (JsonElement e : list("bookings")) {
            JsonObject b = e.getAsJsonObject();
            long minutes = b.has("pickup_in_minutes") ? b.remove("pickup_in_minutes").getAsLong() : 0;
            if (!b.has("desired_pickup_time"))
                b.addProperty("desired_pickup_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .format(new Date(System.currentTimeMillis() + 60000L * minutes)));
        }
        for (JsonElement e : list("drivers")) BackendStandIn.files.put("photo-" + id(e.getAsJsonObject()), new Part("image/png", PHOTO));
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        db.child("heat_map").setValue(S().get("heat_map"));
        for (Map.Entry<String, JsonElement> chat : S().getAsJsonObject("chat_messages").entrySet())
            db.child("bookings/" + chat.getKey() + "/chat_messages").setValue(chat.getValue());
        publish();
    }

    /** Writes every driver's Status and offers; the database tells listeners only what changed. */
    static void publish() {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        for (JsonElement e : list("bookings")) close(e.getAsJsonObject());
        for (JsonElement e : list("drivers")) {
            JsonObject d = e.getAsJsonObject();
            if (bool(d, "auto_assign") && bool(d, "available") && active(d) && current(d) == null) {
                JsonObject b = first("bookings", o -> open(o, d) && num(o, "booking_type") != SCHEDULED && !o.has("bids"));
                if (b != null) assign(b, d, ON_THE_WAY);
            }
            JsonObject status = pick(d, "auto_assign", "driver_status", "available", "schedule_option", "plus_option",
                    "pending_message", "time_penalization", "external_provider", "driver_plan_ini_date",
                    "driver_plan_end_date", "penalty_date", "mobile_phone", "name", "floating_active"), b = current(d);
            status.addProperty("in_auction_process",
                    first("bookings", o -> str(o, "driver_id") == null && bidders(o).contains(id(d))) != null);
            if (b != null) status.add("booking", bean(b, null));
            db.child("drivers/" + id(d)).setValue(status);
            JsonObject before = offers.getOrDefault(id(d), new JsonObject()), now = new JsonObject();
            if (active(d) && bool(d, "available") && b == null)
                for (JsonElement e2 : list("bookings")) {
                    JsonObject o = e2.getAsJsonObject();
                    if (open(o, d)) now.add(id(o), before.has(id(o)) ? before.get(id(o)) : bean(o, d));
                }
            offers.put(id(d), now);
            db.child("booking_invitations/" + id(d)).setValue(now);
        }
    }

    /** The REST shape without the backend's own keys. */
    private static JsonObject rest(JsonObject b) {
        JsonObject o = b.deepCopy();
        for (String k : new String[]{"bids", "code", "floating_code", "auction_ends_at", "chat_log"}) o.remove(k);
        return o;
    }

    /** The Firebase shape (the Booking class's field names); with an ETA from the offered driver's place. */
    private static JsonObject bean(JsonObject b, JsonObject offeredTo) {
        JsonObject o = rest(b);
        o.add("id", o.remove("_id"));
        o.remove("occasional_form");
        o.remove("evidence");
        JsonArray at = o.remove("loc_geojson").getAsJsonObject().getAsJsonArray("coordinates");
        o.add("lon", at.get(0));
        o.add("lat", at.get(1));
        for (JsonElement a : addresses(o)) a.getAsJsonObject().add("id", a.getAsJsonObject().remove("_id"));
        // The taxi serving the booking is where its driver last reported (set_loc).
        JsonObject driver = byId("drivers", str(b, "driver_id"));
        if (o.has("taxi") && driver != null && driver.has("location")) {
            o.getAsJsonObject("taxi").add("lat", driver.getAsJsonArray("location").get(0));
            o.getAsJsonObject("taxi").add("lon", driver.getAsJsonArray("location").get(1));
        }
        if (offeredTo != null && offeredTo.has("location")) {
            JsonArray from = offeredTo.getAsJsonArray("location");
            o.add("eta_info", eta(from.get(0).getAsDouble(), from.get(1).getAsDouble(), at.get(1).getAsDouble(), at.get(0).getAsDouble()));
        }
        return o;
    }

    // ---- helpers

    private static JsonObject S() {
        return BackendStandIn.state;
    }

    private static JsonArray list(String name) {
        return S().getAsJsonArray(name);
    }

    private static JsonArray filter(String name, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static JsonObject first(String name, Predicate<JsonObject> test) {
        JsonArray found = filter(name, test);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject byId(String name, String id) {
        return id == null ? null : first(name, o -> id.equals(id(o)));
    }

    private static JsonObject found(JsonObject o) {
        if (o == null) throw new Reply(404, "No encontrado");
        return o;
    }

    private static String id(JsonObject o) {
        return str(o, "_id");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return str(o, key) == null ? 0 : (int) Double.parseDouble(str(o, key));
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    private static long cents(JsonObject money) {
        return money == null ? 0 : money.get("cents").getAsLong();
    }

    private static double dbl(Req q, String key) {
        if (q.p(key) == null) throw refuse("Falta el dato " + key);
        return Double.parseDouble(q.p(key));
    }

    private static boolean active(JsonObject d) {
        return num(d, "driver_status") != Constants.DRIVER_REGISTERING && num(d, "driver_status") != Constants.DRIVER_SUSPENDEND;
    }

    private static JsonObject me(Req q) {
        if (q.driver == null) throw new Reply(401, "Sesión no válida");
        return q.driver;
    }

    private static Reply refuse(String mssg) {
        return new Reply(422, mssg);
    }

    private static String newId(String prefix) {
        int n = S().get("next_id").getAsInt() + 1;
        S().addProperty("next_id", n);
        return prefix + n;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static JsonObject money(long cents) {
        return obj("cents", cents, "symbol", "$");
    }

    private static JsonArray array(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(json(v));
        return a;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], json(pairs[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(v.toString());
    }
}
