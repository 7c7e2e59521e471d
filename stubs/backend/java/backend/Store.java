package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in's data: in-memory tables loaded from seed.json (a JSON object: table name
 * -> array of row objects). Every value is kept as a String, as the app reads it; every table
 * has an "id" (new rows get the next one). Writes change the memory only; reset() reloads the seed.
 * A seed value "today", "today-N" or "today+N" (days), optionally followed by " HH:mm:ss", becomes
 * that date (yyyy-MM-dd) at load time, so plan expiry and "last 24 hours" rules hold on any day.
 * Besides the table methods it holds the shared pieces of the seller data the app reads in many
 * places (the seller summary, the current plan and its expiry, distances) so that every area file
 * computes them the same way.
 */
final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("today(?:([+-])(\\d+))?( \\d\\d:\\d\\d:\\d\\d)?");

    private final Path seed;
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** The SMS part of login: mobile -> the one-time code last sent (tests read it). */
    final Map<String, String> otps = new ConcurrentHashMap<>();

    Store(Path seed) throws IOException {
        this.seed = seed;
        reset();
    }

    /** Reloads the seed; forgets every write and every one-time code. */
    synchronized void reset() {
        tables.clear();
        otps.clear();
        JsonObject root;
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seed, e);
        }
        for (Map.Entry<String, JsonElement> t : root.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    row.put(f.getKey(), f.getValue().isJsonNull() ? "" : resolve(f.getValue().getAsString()));
                }
                rows.add(row);
            }
            tables.put(t.getKey(), rows);
        }
    }

    private static String resolve(String v) {
        Matcher m = RELATIVE.matcher(v);
        if (!m.matches()) return v;
        long n = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
        LocalDate d = "-".equals(m.group(1)) ? LocalDate.now().minusDays(n) : LocalDate.now().plusDays(n);
        return d.format(DAY) + (m.group(3) == null ? "" : m.group(3));
    }

    /** The live rows of a table (created empty when absent). */
    synchronized List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The first row whose key equals the value, or null. */
    synchronized Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> r : rows(table)) if (s(r, key).equals(value)) return r;
        return null;
    }

    synchronized List<Map<String, Object>> where(String table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) if (s(r, key).equals(value)) out.add(r);
        return out;
    }

    /** Adds the row, giving it the next id (as a String) when it has none; returns it. */
    synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (s(row, "id").isEmpty()) {
            long max = 0;
            for (Map<String, Object> r : rows(table)) {
                try {
                    max = Math.max(max, Long.parseLong(s(r, "id")));
                } catch (NumberFormatException ignored) {
                }
            }
            row.put("id", String.valueOf(max + 1));
        }
        rows(table).add(row);
        return row;
    }

    /** Removes every row whose key equals the value; true when one was removed. */
    synchronized boolean delete(String table, String key, String value) {
        return rows(table).removeIf(r -> s(r, key).equals(value));
    }

    /** A row's value as text, "" when absent. */
    static String s(Map<String, ?> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : v.toString();
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Distance in km between two points (haversine), for lat/long given as text. */
    static double km(String lat1, String lon1, String lat2, String lon2) {
        double a1 = Double.parseDouble(lat1), o1 = Double.parseDouble(lon1);
        double a2 = Double.parseDouble(lat2), o2 = Double.parseDouble(lon2);
        double dLat = Math.toRadians(a2 - a1), dLon = Math.toRadians(o2 - o1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a1)) * Math.cos(Math.toRadians(a2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The name of the row with that id in a table (e.g. name("qualifications", id, "quali_name")), "" if none. */
    synchronized String name(String table, String id, String key) {
        return s(find(table, "id", id), key);
    }

    /** Names of a comma list of ids, joined with ", " (e.g. a seller's sub-categories). */
    synchronized String names(String table, String ids, String key) {
        List<String> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            String n = name(table, id.trim(), key);
            if (!n.isEmpty()) out.add(n);
        }
        return String.join(", ", out);
    }

    /**
     * The seller's current plan: the latest paid row of "subscriptions" (by subscribe_date), with
     * m_expiredate = subscribe_date + the membership plan's duration_month, and is_expired
     * ("active" or "expired") from that date and today. Null when the seller never paid.
     */
    synchronized Map<String, Object> plan(String sellerId) {
        Map<String, Object> best = null;
        for (Map<String, Object> r : where("subscriptions", "seller_id", sellerId)) {
            if (!s(r, "pay_status").equals("paid")) continue;
            if (best == null || s(r, "subscribe_date").compareTo(s(best, "subscribe_date")) >= 0) best = r;
        }
        if (best == null) return null;
        Map<String, Object> p = new LinkedHashMap<>(best);
        Map<String, Object> m = find("membership_plans", "id", s(best, "membership_id"));
        LocalDate start = LocalDate.parse(s(best, "subscribe_date").substring(0, 10), DAY);
        LocalDate end = start.plusMonths(Long.parseLong(s(m, "duration_month").isEmpty() ? "0" : s(m, "duration_month")));
        p.put("plannme", s(m, "plan_name"));
        p.put("m_duration", s(m, "duration_month"));
        p.put("m_charge", s(m, "charge"));
        p.put("m_expiredate", end.format(DAY));
        p.put("is_expired", end.isBefore(LocalDate.now()) ? "expired" : "active");
        return p;
    }

    /** "active" while the seller's paid plan runs, "expired" after it (or when none was paid). */
    synchronized String isExpired(String sellerId) {
        Map<String, Object> p = plan(sellerId);
        return p == null ? "expired" : s(p, "is_expired");
    }

    /** Whole years from a date of birth such as "1988-4-12" to today; "" when unparsable. */
    static String age(String dob) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(dob, DateTimeFormatter.ofPattern("yyyy-M-d")), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * A seller as the app's lists and profiles read it (the union of their keys, app spelling):
     * counts of favourites, reviews, recommendations and works done, the average rating ("0" when
     * unrated, else one decimal), names of category, sub-categories, expertise and qualification,
     * age, plan state. viewerUserId / viewerSellerId fill isfevorite / isreccomended ("" = guest).
     * Endpoints add their own keys (km_range as a distance, rate, ...) to the map it returns.
     */
    synchronized Map<String, Object> seller(Map<String, Object> s, String viewerUserId, String viewerSellerId) {
        String id = s(s, "id");
        List<Map<String, Object>> reviews = where("reviews", "seller_id", id);
        double sum = 0;
        for (Map<String, Object> r : reviews) sum += Double.parseDouble(s(r, "rating"));
        boolean fav = false;
        for (Map<String, Object> f : where("favourites", "seller_id", id)) fav |= !viewerUserId.isEmpty() && s(f, "user_id").equals(viewerUserId);
        boolean recc = false;
        for (Map<String, Object> r : where("recommendations", "recc_seller_id", id)) recc |= !viewerSellerId.isEmpty() && s(r, "seller_id").equals(viewerSellerId);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("seeler_id", id);
        out.put("user_id", s(s, "user_id"));
        out.put("seller_profile_pic", s(s, "seller_profile_pic"));
        out.put("service_id", s(s, "service_id"));
        out.put("seller_name", s(s, "seller_name"));
        out.put("phone", s(s, "phone"));
        out.put("email", s(s, "email"));
        out.put("expertise", name("expertise", s(s, "expr_id"), "name"));
        out.put("expr_id", s(s, "expr_id"));
        out.put("rcat", name("root_categories", s(s, "rcat_id"), "r_cat_name"));
        out.put("rcat_id", s(s, "rcat_id"));
        out.put("rcat_name", name("root_categories", s(s, "rcat_id"), "r_cat_name"));
        out.put("is_avail", s(s, "is_avail"));
        out.put("avail_msg", s(s, "avail_msg"));
        out.put("completed_works", String.valueOf(where("works", "second_seller_id", id).size()));
        out.put("totatal_favorite", String.valueOf(where("favourites", "seller_id", id).size()));
        out.put("rating", reviews.isEmpty() ? "0" : String.format(java.util.Locale.ROOT, "%.1f", sum / reviews.size()));
        out.put("all_revies", String.valueOf(reviews.size()));
        out.put("total_reccomened", String.valueOf(where("recommendations", "recc_seller_id", id).size()));
        out.put("services_cats", names("sub_categories", s(s, "scats"), "name"));
        out.put("s_cats", s(s, "scats"));
        out.put("isfevorite", String.valueOf(fav));
        out.put("isreccomended", String.valueOf(recc));
        out.put("age", age(s(s, "dob")));
        out.put("dob", s(s, "dob"));
        out.put("address", s(s, "address"));
        out.put("pincode", s(s, "pincode"));
        out.put("qualification", name("qualifications", s(s, "quali_id"), "quali_name"));
        out.put("quali_id", s(s, "quali_id"));
        out.put("state_name_2", s(s, "state_name"));
        out.put("city_name_2", s(s, "city_name"));
        out.put("block_name", s(s, "block_name"));
        out.put("block_location", s(s, "block_location"));
        out.put("homelc_lat", s(s, "homelc_lat"));
        out.put("homelc_lang", s(s, "homelc_lang"));
        out.put("radius_address", s(s, "radius_address"));
        out.put("jurisdiction_address", s(s, "jurisdiction_address"));
        out.put("km_range", s(s, "km_range"));
        out.put("search_active", s(s, "search_active"));
        out.put("about", s(s, "about"));
        out.put("is_expired", isExpired(id));
        return out;
    }

    /** The seller row of a user id, or null. */
    synchronized Map<String, Object> sellerOfUser(String userId) {
        return userId.isEmpty() ? null : find("sellers", "user_id", userId);
    }
}
