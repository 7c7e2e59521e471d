/*
 * Holds the server address, relative endpoint paths and image folder addresses as constants.
 * Interface fields are implicitly public static final and set from literals, so they are
 * compile-time constants usable inside annotations such as ApiServices' @POST. Endpoint paths have
 * no leading slash, so each one resolves beneath BaseUrl's Api folder. The image addresses are
 * absolute prefixes for file names.
 */
package com.services.anyservice.Utils;

public interface Base_Url {
    /**
     * The trailing slash matters: under standard URL resolution "api_login" lands inside Api/,
     * whereas without the slash it would replace the last path segment.
     */
    String BaseUrl = "https://portal.example/backend/Api/";
    String login_Api = "api_login";
    String sliderList = "sliderList";
    String get_profile = "get_profile";
    String update_profile = "update_profile";
    String contact_us = "contact_us";
    String faq = "get_faqs";
    String get_seller_recc = "get_seller_recc";
    String add_to_favorite = "add_to_favorite";
    String get_notifications = "get_notifications";
    String register_plan = "register_plan";
    /**
     * Several names differ from the paths they hold; for example, home_banner sends "get_byanner"
     * and Category sends "get_root_cat". The server sees only the value, so to retarget an
     * endpoint, change the value, not the name.
     */
    String home_banner = "get_byanner";
    String get_top_at_home = "get_top_at_home";
    String state_city_district_block = "work_locations";
    String getBlock = "get_block_by_disctrict";
    String Category = "get_root_cat";
    String get_sub_sub_cat_for_reg = "get_sub_sub_cat_for_reg";
    String rate = "rate";
    String register_seller_spec_servicess = "register_seller_spec_servicess";
    String register_seller_servicess = "register_seller_servicess";
    String register_as_seller_part1 = "register_as_seller_part1";
    String membership_services_update = "register_new_seller_servicess";
    String register_work_locations = "register_work_locations";
    String get_districts = "get_districts";
    String update_seller_profile = "update_seller_profile";
    String register_radius = "register_radius";
    String register_Payment = "register_Payment";
    String Updateprofile = "user_update_profile";
    String get_states = "get_states";
    String get_qualification = "get_qualification";
    String verify_otp = "verify_otp";
    String get_seller_expertise = "get_seller_expertise";
    String delete_favorite = "delete_favorite";
    String get_timeline_cities = "get_timeline_cities";
    String update_expertise = "update_expertise";
    String get_membership_plan = "get_membership_plan";
    String save_rating_review = "save_rating_review";
    String get_seller_timeline = "get_seller_timeline";
    String upload_user_timeline = "upload_user_timeline";
    String delete_user_timeline = "delete_user_timeline";
    String profile_through_recc = "profile_through_recc";
    /**
     * logout and api_logout are separate paths, and which one a caller uses decides which server
     * endpoint is hit.
     */
    String logout = "logout";
    String delete_from_recc = "delete_from_recc";
    String add_to_recc = "add_to_recc";
    String set_views = "set_views";
    String get_seller_subcategory = "get_seller_subcategory";
    String update_seller_about = "update_seller_about";
    String search_sellerby_category = "search_sellerby_category";
    String search_sellerby_rcat = "search_sellerby_rcat";
    /**
     * Each image address ends with a slash so that a file name appended directly lands inside that
     * folder. Image_url and Homecatimage_url hold the same address.
     */
    String Image_url = "https://portal.example/backend/assets/uploaded/category/";
    String slider_url = "https://portal.example/backend/assets/uploaded/sliders/";
    String Profileimage_url = "https://portal.example/backend/assets/uploaded/images/";
    String api_logout = "api_logout";
    String Homecatimage_url = "https://portal.example/backend/assets/uploaded/category/";
    String Banner_url = "https://portal.example/backend/assets/uploaded/banner/";
    String get_home_splace_images = "get_home_splace_images";
    String Subcategryregistersec = "get_sub_cat_for_reg";
    String get_subcat_rate = "get_subcat_rate";
    String save_language = "save_language";
    String fixed_rate_services_view = "fixed_rate_services_view";
    String get_top_at_home_rate = "get_top_at_home_rate";
    String refer_and_earn = "refer_and_earn";
    String add_work = "add_work";
}
