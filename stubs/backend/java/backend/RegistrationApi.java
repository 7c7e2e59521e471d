package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static backend.Backend.obj;
import static backend.Store.s;

/**
 * Backend stand-in, registration area: becoming a seller (form, qualification, services, plans,
 * radius, expertise, work locations) and the payment, whose billing part always answers unpaid.
 */
final class RegistrationApi {

    private RegistrationApi() {
    }

    static void register(Map<String, Function<Map<String, String>, Object>> r, Store s) {
        r.put("get_qualification", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> q : s.rows("qualifications")) value.add(obj("quali_id", s(q, "id"), "quali_name", s(q, "quali_name")));
            return obj("resp", "true", "value", value);
        });
        // Sub-categories of main_cat_id; is_selected: the user's seller row has that category and it.
        r.put("get_sub_cat_for_reg", f -> {
            Map<String, Object> seller = s.sellerOfUser(f.get("userid"));
            boolean same = s(seller, "rcat_id").equals(f.get("main_cat_id"));
            List<String> mine = Arrays.asList(s(seller, "scats").split(","));
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> c : s.where("sub_categories", "rcat_id", f.get("main_cat_id"))) {
                value.add(obj("scat_id", s(c, "id"), "scat_name", s(c, "name"), "icon", s(c, "icon"),
                        "is_selected", String.valueOf(same && mine.contains(s(c, "id")))));
            }
            return obj("resp", String.valueOf(!value.isEmpty()), "value", value);
        });
        // Special services of sub_cat_id; is_selected: among the user's seller's sscats.
        r.put("get_sub_sub_cat_for_reg", f -> {
            List<String> mine = Arrays.asList(s(s.sellerOfUser(f.get("userid")), "sscats").split(","));
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> c : s.where("special_services", "scat_id", f.get("sub_cat_id"))) {
                value.add(obj("sscat_id", s(c, "id"), "sscat_name", s(c, "name"), "icon", s(c, "icon"),
                        "is_selected", String.valueOf(mine.contains(s(c, "id")))));
            }
            return obj("resp", String.valueOf(!value.isEmpty()), "value", value);
        });
        // Membership plans of the category's plan_id ("0", the placeholder, has none).
        r.put("get_membership_plan", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> m : s.where("membership_plans", "plan_id", f.get("plan_id"))) {
                value.add(obj("plan_id", s(m, "plan_id"), "plan_name", s(m, "plan_name"), "duration_month", s(m, "duration_month"),
                        "charge", s(m, "charge"), "membership_plan_id", s(m, "id")));
            }
            return obj("resp", String.valueOf(!value.isEmpty()), "value", value);
        });
        r.put("register_Payment", f -> payment(s, f));

        // The form (RegisterasSeller): creates the user's seller row or updates it. state_id and
        // city_id carry the names again and block_id is empty (its spinner is never filled), so only
        // the names are kept. Its status lets a new seller go on (see status()): categories
        // "pending", radius and work_loation "false", so the form asks for a radius or a work
        // jurisdiction first.
        r.put("register_as_seller_part1", f -> {
            if (s.find("users", "id", f.get("userid")) == null || f.get("username").isEmpty()) return obj("resp", "false", "message", "Unknown user");
            String age = Store.age(f.get("dob"));
            if (age.isEmpty() || Integer.parseInt(age) < 18) return obj("resp", "false", "message", "Sellers must be 18 or older");
            Map<String, Object> seller = s.sellerOfUser(f.get("userid"));
            if (seller == null) seller = newSeller(s, f.get("userid"));
            seller.put("seller_name", f.get("username"));
            seller.put("address", f.get("address"));
            seller.put("email", f.get("email"));
            seller.put("phone", f.get("seller_phone"));
            seller.put("pincode", f.get("pincode"));
            seller.put("dob", f.get("dob"));
            seller.put("quali_id", f.get("quali_id"));
            seller.put("state_name", f.get("state_name"));
            seller.put("city_name", f.get("city_name"));
            seller.put("refrence_id", f.get("refrence_id"));
            if (!f.get("image").isEmpty()) seller.put("seller_profile_pic", f.get("image"));
            return obj("resp", "true", "status", status(s, seller, false));
        });
        r.put("register_seller_servicess", f -> services(s, f, false));
        r.put("register_seller_spec_servicess", f -> services(s, f, true));
        // The plan chosen for the category (plan_id); it waits as a "pending" subscription until
        // the payment. m_update (the plan renewal) answers the chosen plan in value.
        r.put("register_plan", f -> {
            Map<String, Object> seller = seller(s, f, true);
            Map<String, Object> m = s.find("membership_plans", "id", f.get("membership_id"));
            if (seller == null || m == null || !s(m, "plan_id").equals(f.get("plan_id"))) return obj("resp", "false", "message", "Select Plan");
            s.rows("subscriptions").removeIf(x -> s(x, "seller_id").equals(s(seller, "id")) && s(x, "pay_status").equals("pending"));
            s.insert("subscriptions", new LinkedHashMap<>(obj("seller_id", s(seller, "id"), "plan_id", s(m, "plan_id"),
                    "membership_id", s(m, "id"), "subscribe_date", "", "pay_status", "pending", "paid_amount", s(m, "charge"),
                    "tansanction", "", "payment_date", "", "payment_mode", "")));
            return obj("resp", "true", "status", status(s, seller, false),
                    "value", obj("planid", s(m, "plan_id"), "membershipid", s(m, "id"), "m_charge", s(m, "charge")));
        });
        // Expertise of the seller's category (every expertise while none is chosen), with the
        // seller's saved radius and expertise, which the update screen reads.
        r.put("get_seller_expertise", f -> {
            Map<String, Object> seller = seller(s, f, false);
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> e : s.rows("expertise")) {
                if (!s(seller, "rcat_id").isEmpty() && !s(e, "cat_id").equals(s(seller, "rcat_id"))) continue;
                value.add(obj("id", s(e, "id"), "name", s(e, "name"), "cat_id", s(e, "cat_id"), "status", s(e, "status"),
                        "icon", s(e, "icon"), "created_date", s(e, "created_date")));
            }
            return obj("resp", "true", "value", value, "km_range", s(seller, "km_range"), "expr_id", s(seller, "expr_id"),
                    "radius_address", s(seller, "radius_address"), "homelc_lat", s(seller, "homelc_lat"), "homelc_lang", s(seller, "homelc_lang"));
        });
        // Home (lat/long, address) and the km the seller works within from it, stored when a home
        // is given. A seller with a work jurisdiction sends no home (the radius screen's Apply
        // always calls this before update_expertise, with its default km): nothing is stored, and
        // the status's radius stays "false" while no radius is stored.
        r.put("register_radius", f -> {
            Map<String, Object> seller = seller(s, f, true);
            if (seller == null) return obj("resp", "false", "message", "Unknown user");
            if (number(f.get("homelc_lat")) && number(f.get("homelc_lang"))) {
                seller.put("homelc_lat", f.get("homelc_lat"));
                seller.put("homelc_lang", f.get("homelc_lang"));
                seller.put("radius_address", f.get("address"));
                if (number(f.get("km_range")) && Double.parseDouble(f.get("km_range")) > 0) seller.put("km_range", f.get("km_range"));
            }
            return obj("resp", "true", "status", status(s, seller, false));
        });
        // The last step before the payment: here a missing category reads "false" (see status),
        // and value carries the chosen plan's charge. No seller under sellerid (a new seller who
        // set the radius from the form before choosing services has none in Session yet): nothing
        // is stored and every flag is "false", so the app asks for the categories.
        r.put("update_expertise", f -> {
            Map<String, Object> seller = seller(s, f, false);
            if (seller == null) return obj("resp", "true", "status", obj("work_info", "false", "categories", "false",
                    "radius", "false", "work_loation", "false"), "value", obj("m_charge", "", "seeler_id", ""));
            if (s.find("expertise", "id", f.get("expr_id")) == null) return obj("resp", "false", "message", "please select Expertise");
            seller.put("expr_id", f.get("expr_id"));
            Map<String, Object> m = s.find("membership_plans", "id", s(latest(s, s(seller, "id")), "membership_id"));
            return obj("resp", "true", "status", status(s, seller, true), "value", obj("m_charge", s(m, "charge"), "seeler_id", s(seller, "id")));
        });
        // States with their cities (districts) and blocks, linked in the app by name.
        r.put("work_locations", f -> {
            List<Object> value = new ArrayList<>();
            for (Map<String, Object> st : s.rows("states")) {
                List<Object> cities = new ArrayList<>();
                for (Map<String, Object> c : s.where("districts", "state_id", s(st, "id"))) {
                    List<Object> blocks = new ArrayList<>();
                    for (Map<String, Object> b : s.where("blocks", "city_id", s(c, "id"))) {
                        blocks.add(obj("block", s(b, "block"), "block_id", s(b, "id"), "location", s(b, "location"), "lat", s(b, "lat"), "lang", s(b, "lang")));
                    }
                    cities.add(obj("city_name", s(c, "city"), "city_id", s(c, "id"), "block", blocks));
                }
                value.add(obj("state", s(st, "state"), "state_id", s(st, "id"), "cities", cities));
            }
            return obj("resp", "true", "value", value);
        });
        // The work jurisdiction: known block ids only (the "All" row's "-1" is dropped; its
        // blocks come one by one too). w_lats / w_langs are the kept blocks' own coordinates, in
        // step with w_block.
        r.put("register_work_locations", f -> {
            Map<String, Object> seller = seller(s, f, true);
            List<String> ids = new ArrayList<>(), lats = new ArrayList<>(), langs = new ArrayList<>(), cities = new ArrayList<>(), states = new ArrayList<>();
            for (String id : f.get("w_block").split(",")) {
                Map<String, Object> b = s.find("blocks", "id", id.trim());
                if (b == null || ids.contains(s(b, "id"))) continue;
                ids.add(s(b, "id"));
                lats.add(s(b, "lat"));
                langs.add(s(b, "lang"));
                if (!cities.contains(s(b, "city_id"))) cities.add(s(b, "city_id"));
                String state = s(s.find("districts", "id", s(b, "city_id")), "state_id");
                if (!states.contains(state)) states.add(state);
            }
            if (seller == null || ids.isEmpty() || !number(f.get("homelc_lat")) || !number(f.get("homelc_lang"))) {
                return obj("resp", "false", "message", "Select home location and blocks");
            }
            seller.put("w_states", String.join(",", states));
            seller.put("w_cities", String.join(",", cities));
            seller.put("w_block", String.join(",", ids));
            seller.put("w_lats", String.join(",", lats));
            seller.put("w_langs", String.join(",", langs));
            seller.put("homelc_lat", f.get("homelc_lat"));
            seller.put("homelc_lang", f.get("homelc_lang"));
            seller.put("jurisdiction_address", f.get("address"));
            return obj("resp", "true", "status", status(s, seller, false));
        });
    }

    /**
     * The registration steps as every step's reply reports them:
     * work_info "true" once the form is stored; radius the km once set, else "false"; work_loation
     * "true" once blocks are set, else "false"; plan_select "true" once a plan is chosen; seller_id.
     * categories is the chosen category's name. Until one is chosen it reads "pending", not
     * "false": the categories are chosen on SelectServicesseller, which the form opens only after
     * register_as_seller_part1, and the form stops on "false" (in this answer, or in Session,
     * where the radius and jurisdiction screens that lead back to it keep their answer). So a new seller's form answer is categories "pending", radius
     * "false", work_loation "false": the app asks for a radius or a jurisdiction, and goes on to
     * the services once either is set. Only update_expertise (last, before the payment) reports
     * a missing category as "false".
     */
    private static Map<String, Object> status(Store s, Map<String, Object> seller, boolean categoriesDue) {
        String cat = s.name("root_categories", s(seller, "rcat_id"), "r_cat_name");
        return obj("work_info", String.valueOf(!s(seller, "seller_name").isEmpty()),
                "categories", !cat.isEmpty() ? cat : categoriesDue ? "false" : "pending",
                "radius", s(seller, "km_range").isEmpty() ? "false" : s(seller, "km_range"),
                "work_loation", String.valueOf(!s(seller, "w_block").isEmpty()),
                "plan_select", String.valueOf(latest(s, s(seller, "id")) != null),
                "seller_id", s(seller, "id"));
    }

    /** The seller a request names: sellerid / seller_id, else the userid's seller (made when create and none). */
    private static Map<String, Object> seller(Store s, Map<String, String> f, boolean create) {
        String id = !f.get("sellerid").isEmpty() ? f.get("sellerid") : f.get("seller_id");
        if (!id.isEmpty()) return s.find("sellers", "id", id);
        Map<String, Object> seller = s.sellerOfUser(f.get("userid"));
        if (seller == null && create && s.find("users", "id", f.get("userid")) != null) seller = newSeller(s, f.get("userid"));
        return seller;
    }

    private static Map<String, Object> newSeller(Store s, String userId) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : s.rows("sellers").get(0).keySet()) row.put(k, "");
        row.remove("id");
        row.put("user_id", userId);
        row.put("is_avail", "Available");
        row.put("search_active", "1");
        row.put("created_date", Store.now());
        s.insert("sellers", row);
        row.put("service_id", String.format("AS%05d", Integer.parseInt(s(row, "id"))));
        return row;
    }

    /** The seller's latest subscription row (pending or paid), or null. */
    private static Map<String, Object> latest(Store s, String sellerId) {
        List<Map<String, Object>> rows = s.where("subscriptions", "seller_id", sellerId);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /**
     * Category and sub-categories (only those of r_cat; the app keeps earlier categories' picks),
     * and for a special category its sub-services (only those of the kept sub-categories).
     */
    private static Object services(Store s, Map<String, String> f, boolean special) {
        Map<String, Object> seller = seller(s, f, true);
        Map<String, Object> cat = s.find("root_categories", "id", f.get("r_cat"));
        List<String> scats = new ArrayList<>(), sscats = new ArrayList<>();
        for (String id : f.get("s_cats").split(",")) {
            Map<String, Object> c = s.find("sub_categories", "id", id.trim());
            if (c != null && s(c, "rcat_id").equals(f.get("r_cat")) && !scats.contains(s(c, "id"))) scats.add(s(c, "id"));
        }
        // The plain update (UpdateSelectServicesseller) sends no ss_cats: it keeps the stored ones.
        boolean keep = !special && !f.get("update").isEmpty();
        for (String id : (keep ? s(seller, "sscats") : f.get("ss_cats")).split(",")) {
            Map<String, Object> c = s.find("special_services", "id", id.trim());
            if ((special || keep) && c != null && scats.contains(s(c, "scat_id")) && !sscats.contains(s(c, "id"))) sscats.add(s(c, "id"));
        }
        if (seller == null || cat == null || scats.isEmpty()) return obj("resp", "false", "rcat_name", "", "message", "Select subcategory");
        seller.put("rcat_id", s(cat, "id"));
        seller.put("scats", String.join(",", scats));
        seller.put("sscats", String.join(",", sscats));
        return obj("resp", "true", "rcat_name", s(cat, "r_cat_name"), "status", status(s, seller, false));
    }

    private static boolean number(String v) {
        try {
            Double.parseDouble(v);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The billing part. It records the attempt (every field sent, in "payments") and ALWAYS answers
     * unpaid: no field, date or seed row turns that into paid, so no plan is activated and the
     * user's role stays as it was. Only test code may replace this route to act as paid.
     */
    private static Object payment(Store s, Map<String, String> f) {
        Map<String, Object> row = new LinkedHashMap<>(f);
        row.remove("id");
        row.put("created_date", Store.now());
        row.put("result", "unpaid");
        s.insert("payments", row);
        return obj("resp", "false", "message", "Payment not completed");
    }
}
