package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static backend.Backend.obj;
import static backend.Store.s;

/**
 * Backend stand-in, browse area: home lists, search, categories, sub-categories, seller lists,
 * favourites list. Tables read: sellers, root_categories, sub_categories, special_services,
 * rates, banners, sliders, and (through Store.seller) favourites, reviews, recommendations and
 * works for the counts and the average rating.
 *
 * A seller is listed (search, home lists, seller lists) while its paid plan runs and its
 * search_active is "1"; the favourites list shows every favourite. Distances are haversine km
 * from the user's lat / lang (the app sends the longitude as "lang") to the seller's home
 * (homelc_lat / homelc_lang); km_range answers that distance as "2.3 km" and home_distance as
 * "2.3" ("" when the user sent no position). get_root_cat is AccountApi's.
 */
final class BrowseApi {

    /** The home lists show sellers whose home lies within this many km of the user. */
    static final double NEAR_KM = 25;

    private BrowseApi() {
    }

    static void register(Map<String, Function<Map<String, String>, Object>> r, Store s) {

        // The newest banner picture, as a bare file name.
        r.put("get_byanner", f -> {
            List<Map<String, Object>> rows = s.rows("banners");
            return rows.isEmpty() ? obj("resp", "false", "value", "")
                    : obj("resp", "true", "value", s(rows.get(rows.size() - 1), "image"));
        });

        // The home pager's slides in order (the app checks no status key).
        r.put("sliderList", f -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> row : s.rows("sliders")) data.add(obj("id", s(row, "id"), "image", s(row, "image")));
            return obj("data", data);
        });

        // The home search box's words: root categories, listed sellers (named by their service id,
        // "uniquid"; rcat = root category id, scats = sub-category ids, both non-empty, which is
        // how the app tells a seller) and sub-categories (rcat = their root category id).
        r.put("all_data", f -> {
            List<Object> rcats = new ArrayList<>(), sellers = new ArrayList<>(), scats = new ArrayList<>();
            for (Map<String, Object> c : s.rows("root_categories")) rcats.add(obj("id", s(c, "id"), "name", s(c, "r_cat_name")));
            for (Map<String, Object> v : listed(s)) {
                sellers.add(obj("id", s(v, "id"), "uniquid", s(v, "service_id"), "rcat", s(v, "rcat_id"), "scats", s(v, "scats")));
            }
            for (Map<String, Object> c : s.rows("sub_categories")) scats.add(obj("id", s(c, "id"), "name", s(c, "name"), "rcat", s(c, "rcat_id")));
            return obj("resp", "true", "value", obj("rcats", rcats, "sellers", sellers, "scats", scats));
        });

        // Top sellers near the user: listed sellers within NEAR_KM (all of them when the user sent
        // no position), best rated first, then nearest. "false" when none is near.
        r.put("get_top_at_home", f -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : listed(s)) {
                Double km = km(v, f.get("lat"), f.get("lang"));
                if (km == null || km <= NEAR_KM) out.add(item(s, v, f.get("user_id"), km));
            }
            out.sort(BY_RATING.thenComparing(BY_DISTANCE));
            return obj("resp", out.isEmpty() ? "false" : "true", "value", out);
        });

        // Fixed rates ("rates" rows: seller_id, scat_id, rate) of listed sellers near the user,
        // nearest first; one card per rate with the sub-category's name and icon.
        r.put("get_top_at_home_rate", f -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rate : s.rows("rates")) {
                Map<String, Object> v = s.find("sellers", "id", s(rate, "seller_id"));
                if (v == null || !isListed(s, v)) continue;
                Double km = km(v, f.get("lat"), f.get("lang"));
                if (km != null && km > NEAR_KM) continue;
                Map<String, Object> m = item(s, v, f.get("user_id"), km);
                Map<String, Object> sub = s.find("sub_categories", "id", s(rate, "scat_id"));
                m.put("rate", s(rate, "rate"));
                m.put("subcate_name", s(sub, "name"));
                m.put("subcate_icon", s(sub, "icon"));
                out.add(m);
            }
            out.sort(BY_DISTANCE);
            return obj("resp", out.isEmpty() ? "false" : "true", "value", out);
        });

        // The sub-categories of a root category.
        r.put("sub_category", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> c : s.where("sub_categories", "rcat_id", f.get("main_cat_id"))) {
                value.add(obj("subcat_id", s(c, "id"), "subcat_id_name", s(c, "name"), "subcat_id_icon", s(c, "icon")));
            }
            return obj("resp", value.isEmpty() ? "false" : "true", "value", value);
        });

        // A special category's sub-categories, each with its special services (ss_cat).
        r.put("get_spec_sub_cat", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> c : s.where("sub_categories", "rcat_id", f.get("main_cat_id"))) {
                List<Object> ss = new ArrayList<>();
                for (Map<String, Object> x : s.where("special_services", "scat_id", s(c, "id"))) {
                    ss.add(obj("subcat_id", s(x, "id"), "subcat_id_name", s(x, "name")));
                }
                value.add(obj("subcat_id", s(c, "id"), "subcat_id_name", s(c, "name"), "ss_cat", ss));
            }
            return obj("resp", value.isEmpty() ? "false" : "true", "value", value);
        });

        // The seller lists: scats (category screen) or scat (home search) and sscats narrow the
        // root category rcat. q_string (the address text) is not needed: lat / lang say where.
        r.put("search_sellerby_category", f -> search(s, f, f.get("scats"), f.get("sscats")));
        r.put("search_sellerby_rcat", f -> search(s, f, f.get("scat"), ""));

        // The user's favourite sellers, latest first; "false" for none (and for a guest), which
        // is what shows the tab's no-data view.
        r.put("get_fovorites", f -> {
            List<Map<String, Object>> favs = new ArrayList<>(s.where("favourites", "user_id", f.get("userid")));
            Collections.reverse(favs);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> fav : f.get("userid").isEmpty() ? List.<Map<String, Object>>of() : favs) {
                Map<String, Object> v = s.find("sellers", "id", s(fav, "seller_id"));
                if (v != null) out.add(s.seller(v, f.get("userid"), s(s.sellerOfUser(f.get("userid")), "id")));
            }
            return obj("resp", out.isEmpty() ? "false" : "true", "value", out);
        });
    }

    /**
     * Listed sellers of the root category rcat (any when empty) having one of the sub-categories
     * and one of the special services asked for (either list may be empty = any). nearby="nearby"
     * orders by distance, byrating="byrating" by average rating, else by registration. "false"
     * when nothing matches.
     */
    private static Object search(Store s, Map<String, String> f, String scats, String sscats) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : listed(s)) {
            if (!f.get("rcat").isEmpty() && !s(v, "rcat_id").equals(f.get("rcat"))) continue;
            if (!any(scats, s(v, "scats")) || !any(sscats, s(v, "sscats"))) continue;
            out.add(item(s, v, f.get("userid"), km(v, f.get("lat"), f.get("lang"))));
        }
        if (f.get("nearby").equals("nearby")) out.sort(BY_DISTANCE);
        else if (f.get("byrating").equals("byrating")) out.sort(BY_RATING);
        return obj("resp", out.isEmpty() ? "false" : "true", "value", out);
    }

    /** True when the wanted comma list is empty or shares an id with the seller's. */
    private static boolean any(String wanted, String have) {
        Set<String> w = ids(wanted);
        if (w.isEmpty()) return true;
        w.retainAll(ids(have));
        return !w.isEmpty();
    }

    private static Set<String> ids(String list) {
        Set<String> out = new HashSet<>();
        for (String id : Arrays.asList(list.split(","))) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    private static List<Map<String, Object>> listed(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : s.rows("sellers")) if (isListed(s, v)) out.add(v);
        return out;
    }

    private static boolean isListed(Store s, Map<String, Object> v) {
        return s(v, "search_active").equals("1") && s.isExpired(s(v, "id")).equals("active");
    }

    /** Km from the user's position to the seller's home; null when either is unknown. */
    private static Double km(Map<String, Object> v, String lat, String lang) {
        try {
            return Store.km(lat, lang, s(v, "homelc_lat"), s(v, "homelc_lang"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The seller summary as a list row, for the viewer userId, with the distance keys. */
    private static Map<String, Object> item(Store s, Map<String, Object> v, String userId, Double km) {
        Map<String, Object> m = s.seller(v, userId, s(s.sellerOfUser(userId), "id"));
        String d = km == null ? "" : String.format(Locale.ROOT, "%.1f", km);
        m.put("home_distance", d);
        m.put("km_range", d.isEmpty() ? "" : d + " km");
        return m;
    }

    private static final Comparator<Map<String, Object>> BY_RATING = Comparator
            .comparingDouble((Map<String, Object> m) -> -Double.parseDouble(s(m, "rating")))
            .thenComparingInt(m -> -Integer.parseInt(s(m, "all_revies")));

    private static final Comparator<Map<String, Object>> BY_DISTANCE = Comparator
            .comparingDouble(m -> s(m, "home_distance").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(s(m, "home_distance")));
}
