package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static backend.Backend.obj;
import static backend.Store.s;

/**
 * Backend stand-in, update area: updating the seller's registration and renewing the plan. The
 * other update saves (services, radius, expertise, work locations, plan, payment) are the
 * registration endpoints with their "update" / "m_update" flag (RegistrationApi).
 */
final class UpdateApi {

    private UpdateApi() {
    }

    static void register(Map<String, Function<Map<String, String>, Object>> r, Store s) {
        // UpdateSellerProfile (multipart, with or without "image"): state_id / city_id carry the
        // names again and block_id is empty (the screen fills no block list), so only the names
        // are kept. An empty quali_id keeps the stored one; sellers must be 18 or older, as on
        // registration.
        r.put("update_seller_profile", f -> {
            Map<String, Object> seller = seller(s, f);
            if (seller == null || f.get("name").trim().isEmpty()) return obj("resp", "false", "message", "Enter Name");
            String age = Store.age(f.get("dob"));
            if (age.isEmpty() || Integer.parseInt(age) < 18) return obj("resp", "false", "message", "Sellers must be 18 or older");
            seller.put("seller_name", f.get("name").trim());
            seller.put("address", f.get("address"));
            seller.put("dob", f.get("dob"));
            seller.put("phone", f.get("seller_phone"));
            seller.put("pincode", f.get("pincode"));
            seller.put("state_name", f.get("state_name"));
            seller.put("city_name", f.get("city_name"));
            if (s.find("qualifications", "id", f.get("quali_id")) != null) seller.put("quali_id", f.get("quali_id"));
            if (!f.get("image").isEmpty()) seller.put("seller_profile_pic", f.get("image"));
            return obj("resp", "true", "message", "Profile updated");
        });

        // The renewal's category and sub-categories (UpdateCategoryandMembershipplan), stored at
        // once like the registration's; sub-services stay only under kept sub-categories. value
        // names the category and the seller's latest plan choice (the app reads value even when
        // resp is "false", so it is always an object).
        r.put("register_new_seller_servicess", f -> {
            Map<String, Object> seller = seller(s, f);
            Map<String, Object> cat = s.find("root_categories", "id", f.get("r_cat"));
            List<String> scats = new ArrayList<>(), sscats = new ArrayList<>();
            for (String id : f.get("s_cats").split(",")) {
                Map<String, Object> c = s.find("sub_categories", "id", id.trim());
                if (c != null && s(c, "rcat_id").equals(f.get("r_cat")) && !scats.contains(s(c, "id"))) scats.add(s(c, "id"));
            }
            if (seller == null || cat == null || scats.isEmpty()) return obj("resp", "false", "message", "Select subcategory", "value", obj());
            for (String id : s(seller, "sscats").split(",")) {
                if (scats.contains(s(s.find("special_services", "id", id.trim()), "scat_id"))) sscats.add(id.trim());
            }
            seller.put("rcat_id", s(cat, "id"));
            seller.put("scats", String.join(",", scats));
            seller.put("sscats", String.join(",", sscats));
            List<Map<String, Object>> subs = s.where("subscriptions", "seller_id", s(seller, "id"));
            Map<String, Object> m = subs.isEmpty() ? null : s.find("membership_plans", "id", s(subs.get(subs.size() - 1), "membership_id"));
            return obj("resp", "true", "value", obj("rcat_name", s(cat, "r_cat_name"), "planid", s(cat, "plan_id"),
                    "plannme", s(m, "plan_name"), "membershipid", s(m, "id"), "m_duration", s(m, "duration_month"),
                    "m_charge", s(m, "charge"), "rcat_id", s(cat, "id")));
        });
    }

    /** The seller a request names: sellerid / seller_id, else the userid's seller. */
    private static Map<String, Object> seller(Store s, Map<String, String> f) {
        String id = !f.get("sellerid").isEmpty() ? f.get("sellerid") : f.get("seller_id");
        return !id.isEmpty() ? s.find("sellers", "id", id) : s.sellerOfUser(f.get("userid"));
    }
}
