package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static backend.Backend.obj;
import static backend.Store.s;

/**
 * The seller's own dashboard: profile (with its categories), the sellers one recommended, the
 * timeline (list, post, delete, cities), the "about" text, availability, the current plan and its
 * expiry, and the fixed service charge ("rates" rows: seller_id, scat_id, rate; Home's fixed-rate
 * cards read the same rows).
 */
final class DashboardApi {

    private DashboardApi() {
    }

    static void register(Map<String, Function<Map<String, String>, Object>> r, Store st) {

        // The union of the keys every caller reads (dashboard, Profile tab, update screens), plus
        // the names of the seller's sub-categories (scats) and sub-services (sscats).
        r.put("seller_profile_by_userid", f -> {
            Map<String, Object> seller = st.sellerOfUser(f.get("userid"));
            if (seller == null) return obj("resp", "false", "value", List.of(), "scats", List.of(), "sscats", List.of());
            List<Object> scats = new ArrayList<>(), sscats = new ArrayList<>();
            for (String id : s(seller, "scats").split(",")) {
                Map<String, Object> c = st.find("sub_categories", "id", id.trim());
                if (c != null) scats.add(obj("id", s(c, "id"), "name", s(c, "name")));
            }
            for (String id : s(seller, "sscats").split(",")) {
                Map<String, Object> c = st.find("special_services", "id", id.trim());
                if (c != null) sscats.add(obj("id", s(c, "id"), "name", s(c, "name")));
            }
            return obj("resp", "true", "value", List.of(st.seller(seller, f.get("userid"), s(seller, "id"))),
                    "scats", scats, "sscats", sscats);
        });

        // The sellers this seller has recommended (delete_from_recc removes one of them).
        r.put("get_seller_recc_by_userid", f -> {
            Map<String, Object> seller = own(st, f);
            if (seller == null) return obj("resp", "false", "value", List.of());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> rec : st.where("recommendations", "seller_id", s(seller, "id"))) {
                Map<String, Object> other = st.find("sellers", "id", s(rec, "recc_seller_id"));
                if (other != null) out.add(st.seller(other, f.get("userid"), s(seller, "id")));
            }
            return obj("resp", "true", "value", out);
        });

        // "short": the app's "new to old" choice sends "asc", "old to new" sends "desc" (on every
        // profile screen), so "asc" lists the newest post first. A seller without posts gets
        // "true" and an empty list: "false" would hide the section that holds "Add to timeline".
        r.put("get_seller_timeline_by_userid", f -> {
            Map<String, Object> seller = st.sellerOfUser(f.get("userid"));
            if (seller == null) return obj("resp", "false", "value", List.of());
            return obj("resp", "true", "value", timeline(st, s(seller, "id"), f.get("short")));
        });

        r.put("update_seller_about", f -> {
            Map<String, Object> seller = st.sellerOfUser(f.get("user_id"));
            if (seller == null || f.get("about").trim().isEmpty()) return obj("resp", "false", "value", "Not updated");
            seller.put("about", f.get("about").trim());
            return obj("resp", "true", "value", "About updated");
        });

        // Only the owner's post goes.
        r.put("delete_user_timeline", f -> {
            Map<String, Object> post = st.find("timeline", "id", f.get("timeline_id"));
            if (post == null || !s(post, "seller_id").equals(f.get("seller_id"))) return obj("resp", "false", "value", "Not found");
            st.delete("timeline", "id", f.get("timeline_id"));
            return obj("resp", "true", "value", "Deleted");
        });

        r.put("get_timeline_cities", f -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Map<String, Object> c : st.rows("timeline_cities")) cities.add(obj("id", s(c, "id"), "city", s(c, "city")));
            cities.sort(Comparator.comparing(c -> s(c, "city")));
            return obj("resp", "true", "value", cities);
        });

        // Multipart: seller_id, title, city_id and the picture "image" (saved by Backend under a
        // new name, which the row keeps; /assets/ serves it from there).
        r.put("upload_user_timeline", f -> {
            if (st.find("sellers", "id", f.get("seller_id")) == null || f.get("image").isEmpty() || f.get("title").trim().isEmpty()) {
                return obj("resp", "false", "value", "Not posted");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("seller_id", f.get("seller_id"));
            row.put("title", f.get("title").trim());
            row.put("city_id", f.get("city_id"));
            row.put("image", f.get("image"));
            row.put("posted_date", Store.now());
            st.insert("timeline", row);
            return obj("resp", "true", "value", "Posted");
        });

        // status "1" = available (toggle right), "2" = not available; is_avail keeps the words the
        // app tests ("Available" / "Not Available").
        r.put("set_availibility", f -> {
            Map<String, Object> seller = st.sellerOfUser(f.get("userid"));
            String status = f.get("status");
            if (seller == null || !(status.equals("1") || status.equals("2"))) return obj("resp", "false", "value", "Not updated");
            seller.put("is_avail", status.equals("1") ? "Available" : "Not Available");
            seller.put("avail_msg", f.get("avail_msg"));
            return obj("resp", "true", "value", "Availability updated");
        });

        // The running paid plan ("false" when none or expired). The screen shows m_charge as
        // "Rs X/ Month", so it is the plan's charge over its months.
        r.put("active_membership_detail", f -> {
            Map<String, Object> seller = own(st, f);
            Map<String, Object> p = seller == null ? null : st.plan(s(seller, "id"));
            if (p == null || !s(p, "is_expired").equals("active")) return obj("resp", "false", "value", List.of());
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("seeler_id", s(seller, "id"));
            v.put("plan_id", s(p, "plan_id"));
            v.put("membership_id", s(p, "membership_id"));
            v.put("payment_detail_id", s(p, "id"));
            v.put("planid", s(p, "plan_id"));
            v.put("plannme", s(p, "plannme"));
            v.put("membershipid", s(p, "membership_id"));
            v.put("m_duration", s(p, "m_duration"));
            v.put("m_charge", monthly(s(p, "m_charge"), s(p, "m_duration")));
            v.put("subscribe_id", s(p, "id"));
            v.put("subscribe_date", s(p, "subscribe_date"));
            v.put("paid_amount", s(p, "paid_amount"));
            v.put("tansanction", s(p, "tansanction"));
            v.put("payment_date", s(p, "payment_date"));
            v.put("payment_mode", s(p, "payment_mode"));
            v.put("m_expiredate", s(p, "m_expiredate"));
            return obj("resp", "true", "value", List.of(v));
        });

        // "false" carries the text the Profile tab shows in place of the date.
        r.put("get_seller_plan_detail", f -> {
            Map<String, Object> seller = own(st, f);
            Map<String, Object> p = seller == null ? null : st.plan(s(seller, "id"));
            if (p == null) return obj("resp", "false", "expiredate", "No active plan");
            if (!s(p, "is_expired").equals("active")) return obj("resp", "false", "expiredate", "Plan expired on " + s(p, "m_expiredate"));
            return obj("resp", "true", "value", List.of(obj("expiredate", s(p, "m_expiredate"))));
        });

        // check_rate_status: "1" lets the seller set a fixed rate (the plan is running), "0" shows
        // the screen's "cannot set" notice. data: the seller's sub-categories.
        r.put("get_seller_subcategory", f -> {
            Map<String, Object> seller = st.find("sellers", "id", f.get("seller_id"));
            if (seller == null) return obj("result", "false", "check_rate_status", "0", "data", List.of());
            List<Object> data = new ArrayList<>();
            for (String id : s(seller, "scats").split(",")) {
                Map<String, Object> c = st.find("sub_categories", "id", id.trim());
                if (c != null) data.add(obj("id", s(c, "id"), "name", s(c, "name")));
            }
            return obj("result", "true", "check_rate_status", st.isExpired(s(seller, "id")).equals("active") ? "1" : "0", "data", data);
        });

        // One fixed rate per seller (the app reads a single object). subcate_rate_id is the rate's
        // sub-category id, which is what add_subcat_rate takes on both of the app's paths.
        r.put("get_subcat_rate", f -> {
            Map<String, Object> rate = st.find("rates", "seller_id", f.get("seller_id"));
            if (st.find("sellers", "id", f.get("seller_id")) == null) return obj("result", "false", "data", null);
            if (rate == null) return obj("result", "true", "data", obj("rate_status", "0", "rate", "", "sub_category_name", "", "subcate_rate_id", ""));
            return obj("result", "true", "data", obj("rate_status", "1", "rate", s(rate, "rate"),
                    "sub_category_name", st.name("sub_categories", s(rate, "scat_id"), "name"), "subcate_rate_id", s(rate, "scat_id")));
        });

        // Sets the seller's rate for one of their sub-categories (replacing the one they had).
        r.put("add_subcat_rate", f -> {
            Map<String, Object> seller = st.find("sellers", "id", f.get("seller_id"));
            String scat = f.get("subcate_rate_id"), amount = f.get("rate").trim();
            if (seller == null || !st.isExpired(s(seller, "id")).equals("active")
                    || !List.of(s(seller, "scats").split(",")).contains(scat) || !amount.matches("\\d+(\\.\\d{1,2})?")) {
                return obj("result", "false", "msg", "Rate not saved");
            }
            Map<String, Object> rate = st.find("rates", "seller_id", s(seller, "id"));
            if (rate == null) {
                rate = new LinkedHashMap<>();
                rate.put("seller_id", s(seller, "id"));
                st.insert("rates", rate);
            }
            rate.put("scat_id", scat);
            rate.put("rate", amount);
            return obj("result", "true", "msg", "Rate saved");
        });
    }

    /** The seller of the request: by userid, else by seller_id. */
    private static Map<String, Object> own(Store st, Map<String, String> f) {
        Map<String, Object> seller = st.sellerOfUser(f.get("userid"));
        return seller != null ? seller : st.find("sellers", "id", f.get("seller_id"));
    }

    /** A seller's posts as the timeline screens read them; "asc" = newest first (see above). */
    static List<Map<String, Object>> timeline(Store st, String sellerId, String order) {
        Map<String, Object> seller = st.find("sellers", "id", sellerId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : st.where("timeline", "seller_id", sellerId)) {
            out.add(obj("timeline_id", s(t, "id"), "seller_id", sellerId, "seller_name", s(seller, "seller_name"),
                    "category", st.name("root_categories", s(seller, "rcat_id"), "r_cat_name"), "title", s(t, "title"),
                    "city_name_2", st.name("timeline_cities", s(t, "city_id"), "city"), "image", s(t, "image"),
                    "posted_date", s(t, "posted_date")));
        }
        Comparator<Map<String, Object>> byDate = Comparator.comparing(t -> s(t, "posted_date"));
        out.sort("asc".equals(order) ? byDate.reversed() : byDate);
        return out;
    }

    /** A plan's charge per month, e.g. 899 over 12 months -> "74.92"; 99 over 1 -> "99". */
    private static String monthly(String charge, String months) {
        BigDecimal m = new BigDecimal(months.isEmpty() || months.equals("0") ? "1" : months);
        return new BigDecimal(charge).divide(m, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
