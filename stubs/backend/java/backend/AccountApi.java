package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static backend.Backend.obj;
import static backend.Store.s;

/**
 * Backend stand-in, account area: start (intro slides), login (the SMS part included), profile,
 * settings, language, information pages, notifications, refer and earn; and the reference reads
 * first used here (root categories in the user's language, states, districts, blocks).
 */
final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(Map<String, Function<Map<String, String>, Object>> r, Store s) {
        // WelcomeSliderActivity: {result, data:[{image}]}, one slide per picture, in order.
        r.put("get_home_splace_images", f -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> row : s.rows("splash_images")) data.add(obj("image", s(row, "image")));
            return obj("result", data.isEmpty() ? "false" : "true", "data", data);
        });
        r.put("api_login", f -> apiLogin(s, f));
        r.put("verify_otp", f -> verifyOtp(s, f));
        r.put("get_root_cat", f -> rootCategories(s, f));
        r.put("get_states", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> row : s.rows("states")) value.add(obj("id", s(row, "id"), "state", s(row, "state")));
            return obj("resp", "true", "value", value);
        });
        r.put("get_districts", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> row : s.where("districts", "state_id", f.get("state_id"))) {
                value.add(obj("id", s(row, "id"), "city", s(row, "city")));
            }
            return obj("resp", String.valueOf(!value.isEmpty()), "value", value);
        });
        r.put("get_block_by_disctrict", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> row : s.where("blocks", "city_id", f.get("disctrict_id"))) {
                value.add(obj("id", s(row, "id"), "city_id", s(row, "city_id"), "block", s(row, "block")));
            }
            return obj("resp", String.valueOf(!value.isEmpty()), "value", value);
        });

        // Both language screens: {result, msg}. A guest (user_id "") keeps the choice on the
        // device, so the answer is "true" with nothing stored (the settings screen then closes).
        r.put("save_language", f -> {
            String lang = f.get("language");
            if (!lang.matches("Hindi|English|Bengali")) return obj("result", "false", "msg", "Unknown language");
            if (f.get("user_id").isEmpty()) return obj("result", "true", "msg", "Language kept on this device");
            Map<String, Object> user = s.find("users", "id", f.get("user_id"));
            if (user == null) return obj("result", "false", "msg", "Unknown user");
            user.put("language", lang);
            return obj("result", "true", "msg", "Language updated");
        });
        // The app keeps no token: logging out records the time on the user ("false" for no user).
        r.put("api_logout", f -> {
            Map<String, Object> user = s.find("users", "id", f.get("userid"));
            if (user == null) return obj("resp", "false");
            user.put("last_logout", Store.now());
            return obj("resp", "true");
        });
        // {resp, value:{customer:[{username, phone, image, email}]}}; image is a bare file name.
        r.put("get_profile", f -> {
            Map<String, Object> u = s.find("users", "id", f.get("userid"));
            if (u == null) return obj("resp", "false", "value", obj("customer", List.of()));
            return obj("resp", "true", "value", obj("customer", List.of(obj("username", s(u, "name"),
                    "phone", s(u, "mobile"), "image", s(u, "image"), "email", s(u, "email")))));
        });
        // Multipart userid, email, username, phone, state_id, city_id, block_id, picture (saved
        // upload's name): the phone is the login mobile, so a number another user holds is refused.
        r.put("update_profile", f -> {
            Map<String, Object> u = s.find("users", "id", f.get("userid"));
            if (u == null) return obj("resp", "false", "value", "Unknown user");
            Map<String, Object> other = s.find("users", "mobile", f.get("phone").trim());
            if (other != null && other != u) return obj("resp", "false", "value", "This mobile number is already registered");
            u.put("name", f.get("username").trim());
            u.put("email", f.get("email").trim());
            if (!f.get("phone").trim().isEmpty()) u.put("mobile", f.get("phone").trim());
            if (!f.get("picture").isEmpty()) u.put("image", f.get("picture"));
            for (String k : List.of("state_id", "city_id", "block_id")) if (!f.get(k).isEmpty()) u.put(k, f.get(k));
            return obj("resp", "true", "value", "Profile updated");
        });
        r.put("contact_us", f -> {
            Map<String, Object> c = s.rows("contact").isEmpty() ? null : s.rows("contact").get(0);
            if (c == null) return obj("result", "false", "data", obj());
            return obj("result", "true", "data", obj("phone", s(c, "phone"), "email", s(c, "email")));
        });
        // Active FAQ entries (status "1") in id order.
        r.put("get_faqs", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> q : s.where("faqs", "status", "1")) {
                value.add(obj("id", s(q, "id"), "question", s(q, "question"), "answer", s(q, "answer"), "status", s(q, "status")));
            }
            return obj("resp", String.valueOf(!value.isEmpty()), "value", value);
        });
        // The three HTML pages, each under the keys its screen reads.
        r.put("get_privacy_policy", f -> page(s, "privacy", "customer", "content"));
        r.put("get_about_us", f -> page(s, "about", "about_us", "about_company"));
        r.put("get_term_condition", f -> page(s, "terms", "customer", "term_condition_text"));
        // Active notifications (status "1"), newest first, with the date they were sent.
        r.put("get_admin_notification", f -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.where("admin_notifications", "status", "1"));
            rows.sort((a, b) -> s(b, "created_date").compareTo(s(a, "created_date")));
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> n : rows) {
                value.add(obj("id", s(n, "id"), "title", s(n, "title"), "description", s(n, "description"), "image", s(n, "image"),
                        "type", s(n, "type"), "status", s(n, "status"), "created_date", s(n, "created_date")));
            }
            return obj("resp", String.valueOf(!value.isEmpty()), "value", value);
        });
        // The programme (the request names no user): text with its terms, the code a new provider
        // enters and the reward per referral.
        r.put("refer_and_earn", f -> {
            Map<String, Object> p = s.rows("refer_and_earn").isEmpty() ? null : s.rows("refer_and_earn").get(0);
            if (p == null) return obj("result", "false", "msg", "No refer and earn programme now", "data", null);
            return obj("result", "true", "msg", s(p, "title"), "data", obj("refer_text", s(p, "description") + " " + s(p, "terms"),
                    "refer_code", s(p, "code"), "earning", "Rs " + s(p, "amount")));
        });
    }

    /** {resp, <outer>:{<inner>: the page's HTML}} for a row of "pages" by name; "false" if none. */
    private static Object page(Store s, String name, String outer, String inner) {
        Map<String, Object> p = s.find("pages", "name", name);
        return p == null ? obj("resp", "false") : obj("resp", "true", outer, obj(inner, s(p, "content")));
    }

    /**
     * Plays the SMS service: makes a 4-digit one-time code for a 10-digit mobile, prints it to the
     * stand-in's log and keeps it in Store.otps (the "backend.otps" hook). The code is never
     * returned to the app.
     */
    private static Object apiLogin(Store s, Map<String, String> f) {
        String mobile = f.get("mobile").trim();
        if (!mobile.matches("\\d{10}")) return obj("status", "false", "message", "Please enter a valid 10 digit mobile number");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        s.otps.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": your one-time code is " + code);
        return obj("status", "true", "message", "OTP sent to " + mobile);
    }

    /**
     * Checks mobile + otp against the code last sent (used once). A mobile never seen becomes a
     * new customer. data.role is "2" for a seller (then seller_id is its seller id), else "1";
     * data.image is a bare file name under .../assets/uploaded/images/.
     */
    private static Object verifyOtp(Store s, Map<String, String> f) {
        String mobile = f.get("mobile").trim();
        String sent = s.otps.get(mobile);
        if (sent == null || !sent.equals(f.get("otp").trim())) return obj("status", "false", "message", "Invalid OTP");
        s.otps.remove(mobile);
        Map<String, Object> user = s.find("users", "mobile", mobile);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("name", "");
            user.put("email", "");
            user.put("mobile", mobile);
            user.put("role", "1");
            user.put("image", "");
            user.put("language", "");
            user.put("created_date", Store.now());
            s.insert("users", user);
        }
        boolean seller = s(user, "role").equals("2");
        Map<String, Object> sellerRow = seller ? s.sellerOfUser(s(user, "id")) : null;
        return obj("status", "true", "message", "Login successful", "data", obj(
                "id", s(user, "id"), "name", s(user, "name"), "email", s(user, "email"), "mobile", mobile,
                "role", seller ? "2" : "1", "seller_id", s(sellerRow, "id"),
                "image", sellerRow != null ? s(sellerRow, "seller_profile_pic") : s(user, "image")));
    }

    /**
     * Root categories with the name in the language the request carries: guest_lang ("Hindi",
     * "English", "Bengali") for a guest, else the language saved for userid (users.language,
     * written by save_language), else English.
     */
    private static Object rootCategories(Store s, Map<String, String> f) {
        String lang = f.get("guest_lang");
        if (lang.isEmpty()) lang = s(s.find("users", "id", f.get("userid")), "language");
        String key = lang.equalsIgnoreCase("Hindi") ? "r_cat_name_hindi" : lang.equalsIgnoreCase("Bengali") ? "r_cat_name_bengali" : "r_cat_name";
        List<Object> value = new ArrayList<>();
        for (Map<String, Object> c : s.rows("root_categories")) {
            value.add(obj("r_cat_id", s(c, "id"), "r_cat_name", s(c, key), "special", s(c, "special"),
                    "icon", s(c, "icon"), "plan_id", s(c, "plan_id")));
        }
        return obj("resp", "true", "value", value);
    }
}
