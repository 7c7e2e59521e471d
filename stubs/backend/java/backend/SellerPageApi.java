package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static backend.Backend.obj;
import static backend.Store.s;

/**
 * Backend stand-in, seller page area: a seller's public profile, favourite, views, work done,
 * ratings, recommendations, timeline. Tables: favourites (user_id, seller_id), views (user_id,
 * seller_id, type, created_date), works (user_id, seller_id = the viewer's own seller id,
 * second_seller_id = the seller the work was done with, created_date), reviews (user_id,
 * seller_id, rating, msg, review_date), recommendations (seller_id recommends recc_seller_id).
 */
final class SellerPageApi {

    private SellerPageApi() {
    }

    static void register(Map<String, Function<Map<String, String>, Object>> r, Store s) {

        // A seller as a visitor sees it; isfevorite / isreccomended for the visitor (userid, "" for
        // a guest). scats: the seller's sub-categories, sscats: the special services.
        r.put("seller_profile_by_id", f -> {
            Map<String, Object> seller = s.find("sellers", "id", f.get("seller_id"));
            if (seller == null) return obj("resp", "false", "value", List.of(), "scats", List.of(), "sscats", List.of());
            return obj("resp", "true", "value", List.of(s.seller(seller, f.get("userid"), viewerSeller(s, f.get("userid")))),
                    "scats", names(s, "sub_categories", s(seller, "scats")),
                    "sscats", names(s, "special_services", s(seller, "sscats")));
        });

        // The sellers this seller has recommended; "false" (none) hides the profile's section.
        r.put("get_seller_recc", f -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> rec : s.where("recommendations", "seller_id", f.get("seller_id"))) {
                Map<String, Object> other = s.find("sellers", "id", s(rec, "recc_seller_id"));
                if (other != null) out.add(s.seller(other, "", ""));
            }
            return obj("resp", out.isEmpty() ? "false" : "true", "value", out);
        });

        // Same order rule as the owner's list ("asc" = newest first, DashboardApi.timeline);
        // "false" (no posts) hides the visitor's timeline section and its sort button.
        r.put("get_seller_timeline", f -> {
            List<Map<String, Object>> posts = DashboardApi.timeline(s, f.get("seller_id"), f.get("short"));
            return obj("resp", posts.isEmpty() ? "false" : "true", "value", posts);
        });

        // The app passes the seller id as subcate_rate_id: records the view of that seller's fixed
        // rate and tells the rate.
        r.put("fixed_rate_services_view", f -> {
            Map<String, Object> rate = s.find("rates", "seller_id", f.get("subcate_rate_id"));
            if (rate == null) return obj("result", "false", "msg", "No fixed rate");
            view(s, f.get("user_id"), f.get("subcate_rate_id"), "fixed_rate");
            return obj("result", "true", "msg", "Fixed rate for " + s.name("sub_categories", s(rate, "scat_id"), "name")
                    + ": Rs " + s(rate, "rate"));
        });

        r.put("add_to_favorite", f -> {
            if (!known(s, f.get("userid"), f.get("fav_seller_id"))) return obj("resp", "false", "value", "Not added");
            if (pair(s, "favourites", "user_id", f.get("userid"), "seller_id", f.get("fav_seller_id")) != null) {
                return obj("resp", "false", "value", "Already in favourites");
            }
            s.insert("favourites", row("user_id", f.get("userid"), "seller_id", f.get("fav_seller_id")));
            return obj("resp", "true", "value", "Added to favourites");
        });

        r.put("delete_favorite", f -> {
            boolean gone = remove(s, "favourites", "user_id", f.get("userid"), "seller_id", f.get("fav_seller_id"));
            return obj("resp", String.valueOf(gone), "value", gone ? "Removed from favourites" : "Not in favourites");
        });

        // One of profile=profile|profile_through_recc, about=about, phone=phone per request.
        r.put("set_views", f -> {
            String type = !f.get("profile").isEmpty() ? f.get("profile") : !f.get("about").isEmpty() ? "about" : !f.get("phone").isEmpty() ? "phone" : "";
            if (type.isEmpty() || s.find("sellers", "id", f.get("sellerid")) == null) return obj("resp", "false", "value", "Not counted");
            view(s, f.get("userid"), f.get("sellerid"), type);
            return obj("resp", "true", "value", "Counted");
        });

        // One work per user and seller in 24 hours; the count shows as completed_works.
        r.put("add_work", f -> {
            if (!known(s, f.get("userid"), f.get("second_seller_id"))) return obj("resp", "false", "value", "Not added");
            String dayAgo = LocalDateTime.now().minusHours(24).format(Store.TIME);
            for (Map<String, Object> w : s.where("works", "user_id", f.get("userid"))) {
                if (s(w, "second_seller_id").equals(f.get("second_seller_id")) && s(w, "created_date").compareTo(dayAgo) > 0) {
                    return obj("resp", "false", "value", "Cannot add more than one work in 24 hours");
                }
            }
            s.insert("works", row("user_id", f.get("userid"), "seller_id", f.get("seller_id"),
                    "second_seller_id", f.get("second_seller_id"), "created_date", Store.now()));
            return obj("resp", "true", "value", "Work added");
        });

        // Average (one decimal), count, count per star (a half star rounds up) and the reviews,
        // newest first, with the reviewer's name and picture.
        r.put("get_rating_review", f -> {
            List<Map<String, Object>> reviews = new ArrayList<>(s.where("reviews", "seller_id", f.get("sellerid")));
            reviews.sort(Comparator.comparing((Map<String, Object> v) -> s(v, "review_date")).thenComparing(v -> Long.parseLong(s(v, "id"))).reversed());
            int[] stars = new int[6];
            double sum = 0;
            List<Object> customers = new ArrayList<>();
            for (Map<String, Object> v : reviews) {
                double rating = Double.parseDouble(s(v, "rating"));
                sum += rating;
                stars[(int) Math.max(1, Math.min(5, Math.round(rating)))]++;
                Map<String, Object> user = s.find("users", "id", s(v, "user_id"));
                customers.add(obj("name", s(user, "name"), "rated", s(v, "rating"), "msg", s(v, "msg"),
                        "image", s(user, "image"), "review_date", s(v, "review_date")));
            }
            return obj("resp", "true",
                    "value", obj("avg_rating", String.format(Locale.ROOT, "%.1f", reviews.isEmpty() ? 0 : sum / reviews.size()),
                            "total_review", String.valueOf(reviews.size()), "five_total", String.valueOf(stars[5]),
                            "four_total", String.valueOf(stars[4]), "three_total", String.valueOf(stars[3]),
                            "two_total", String.valueOf(stars[2]), "one_total", String.valueOf(stars[1])),
                    "customers", customers);
        });

        // Needs a user, a seller and 0.5 to 5 stars; a user's new review replaces their earlier one.
        r.put("save_rating_review", f -> {
            double rating;
            try {
                rating = Double.parseDouble(f.get("rating"));
            } catch (NumberFormatException e) {
                rating = 0;
            }
            if (!known(s, f.get("userid"), f.get("sellerid")) || rating < 0.5 || rating > 5) {
                return obj("resp", "false", "value", "Rating not saved");
            }
            remove(s, "reviews", "user_id", f.get("userid"), "seller_id", f.get("sellerid"));
            s.insert("reviews", row("user_id", f.get("userid"), "seller_id", f.get("sellerid"),
                    "rating", String.format(Locale.ROOT, "%.1f", rating), "msg", f.get("msg").trim(), "review_date", Store.today()));
            return obj("resp", "true", "value", "Rating saved");
        });

        // seller_id (the logged-in seller, who must be userid's) recommends recc_seller_id.
        r.put("add_to_recc", f -> {
            Map<String, Object> own = s.sellerOfUser(f.get("userid"));
            if (own == null || !s(own, "id").equals(f.get("seller_id")) || s.find("sellers", "id", f.get("recc_seller_id")) == null) {
                return obj("resp", "false", "value", "Only a service provider can recommend");
            }
            if (f.get("seller_id").equals(f.get("recc_seller_id"))) return obj("resp", "false", "value", "You cannot recommend yourself");
            if (pair(s, "recommendations", "seller_id", f.get("seller_id"), "recc_seller_id", f.get("recc_seller_id")) != null) {
                return obj("resp", "false", "value", "Already recommended");
            }
            s.insert("recommendations", row("seller_id", f.get("seller_id"), "recc_seller_id", f.get("recc_seller_id")));
            return obj("resp", "true", "value", "Added to recommended list");
        });

        r.put("delete_from_recc", f -> {
            Map<String, Object> own = s.sellerOfUser(f.get("userid"));
            boolean gone = own != null && s(own, "id").equals(f.get("seller_id"))
                    && remove(s, "recommendations", "seller_id", f.get("seller_id"), "recc_seller_id", f.get("recc_seller_id"));
            return obj("resp", String.valueOf(gone), "value", gone ? "Removed" : "Not recommended");
        });
    }

    /** The visitor's own seller id ("" for a guest or a customer). */
    private static String viewerSeller(Store s, String userId) {
        return s(s.sellerOfUser(userId), "id");
    }

    /** A known user and a known seller. */
    private static boolean known(Store s, String userId, String sellerId) {
        return s.find("users", "id", userId) != null && s.find("sellers", "id", sellerId) != null;
    }

    /** {id, name} of each id of a comma list found in the table. */
    private static List<Object> names(Store s, String table, String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> c = s.find(table, "id", id.trim());
            if (c != null) out.add(obj("id", s(c, "id"), "name", s(c, "name")));
        }
        return out;
    }

    private static void view(Store s, String userId, String sellerId, String type) {
        s.insert("views", row("user_id", userId, "seller_id", sellerId, "type", type, "created_date", Store.now()));
    }

    private static Map<String, Object> row(String... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> pair(Store s, String table, String k1, String v1, String k2, String v2) {
        for (Map<String, Object> r : s.where(table, k1, v1)) if (s(r, k2).equals(v2)) return r;
        return null;
    }

    private static boolean remove(Store s, String table, String k1, String v1, String k2, String v2) {
        synchronized (s) {
            return s.rows(table).removeIf(r -> s(r, k1).equals(v1) && s(r, k2).equals(v2));
        }
    }
}
