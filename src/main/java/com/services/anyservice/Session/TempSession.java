/*
 * Stores session values and sign-up form values as strings in one private SharedPreferences file,
 * with a setter and getter pair for each key. The constructor opens the file and keeps a single
 * Editor that every setter reuses, and each setter flushes its own change before returning.
 * Getters read straight from the preferences and return "" for a missing key, or false for the
 * login flag. logout() wipes the whole file and opens LoginActivity, while Deletedata() drops only
 * some of the temporary form entries.
 */
package com.services.anyservice.Session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.services.anyservice.LoginActivity;

public class TempSession {

    /**
     * Backs every getter. apply() updates this in-memory map at once, so reads see a new value
     * before it reaches disk.
     */
    private SharedPreferences Rapidine_pref;
    /**
     * One Editor is shared by all setters. A put left unflushed here would be written by whichever
     * setter next calls apply() or commit(), so every setter flushes before it returns.
     */
    private SharedPreferences.Editor editor;
    /**
     * Only logout() uses this, to start LoginActivity. It may not be an Activity, so logout() adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context _context;
    private static final String TAG = TempSession.class.getSimpleName();

    /**
     * Name of the file on disk. Changing it starts from an empty file, and values saved under the
     * old name are no longer read.
     */
    private static final String PREF_NAME = "Rapidine_pref2";

    /**
     * The string values below are the stored key names. Changing a value orphans data already
     * saved under the old key; renaming only the Java constant is harmless.
     */
    private static final String IS_LOGGEDIN = "isLoggedIn";

    private static final String UserId = "user_id";
    private static final String User_name = "user_name";
    private static final String lang = "lang";


    private static final String mobile = "mobile";
    private static final String user_role = "user_role";
    private static final String plan_id = "plid";
    private static final String slidersession = "ssfs";
    private static final String token = "tken";
    private static final String location = "lctn";
    private static final String latitude = "lat";
    private static final String longitude = "long";
    private static final String Pro_Image = "pro_img";
    private static final String Email = "email";
    private static final String catid = "cid";

    /**
     * Two independent sets of location text, lat and long under distinct keys, so writing one set
     * leaves the other untouched.
     */
    private static final String selerregisterradius_location = "selerregisterradius_location";
    private static final String selerregisterradius_lat = "selerregisterradius_lat";
    private static final String selerregisterradius_long = "selerregisterradius_long";

    private static final String selerregisterblock_location = "selerregisterblock_location";
    private static final String selerregisterblock_lat = "selerregisterblock_lat";
    private static final String selerregisterblock_long = "selerregisterblock_long";

    private static final String work_info = "work_info";
    private static final String categories = "categories";
    private static final String radius = "radius";
    private static final String work_loation = "work_loation";
    private static final String plan_select = "plan_select";

    private static final String selerId = "slrid";
    private static final String selectcat = "slcat";
    private static final String FAV = "fav";
    /**
     * logout() removes all of these temporary form keys, but Deletedata() removes only some of
     * them.
     */
    private static final String tempmail = "fs";
    private static final String tempphone = "ph";
    private static final String tempadres = "adr";
    private static final String temppincode = "pin";
    private static final String tempdob = "dob";
    private static final String tempname = "tnam";
    private static final String temprefer = "refer";




    /**
     * Android caches SharedPreferences by file name within a process, so every TempSession
     * instance shares the same map and sees the others' writes. This apply() has nothing pending.
     */
    public TempSession(Context context) {
        this._context = context;
        int PRIVATE_MODE = Context.MODE_PRIVATE;
        Rapidine_pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = Rapidine_pref.edit();
        editor.apply();
    }

    /**
     * apply() updates memory immediately and writes to disk in the background. Passing null to
     * putString removes the key, so the getter then returns "".
     */
    public void setSlidersession(String sliderSes){
        editor.putString(slidersession,sliderSes);
        editor.apply();
    }

    public String getSlidersession(){
        // Returns "" both when nothing was stored and when "" was stored, so callers cannot tell
        // these apart.
        return Rapidine_pref.getString(slidersession,"");
    }

    /**
     * The commit() after apply() writes to disk synchronously and blocks the calling thread until
     * it finishes; its boolean result is ignored. The same pair appears in set_role, set_lang and
     * the work, category, radius and plan setters.
     */
    public void setMobile(String mobil) {
        editor.putString(mobile, mobil);
        editor.apply();
        editor.commit();
    }

    public String getMobile() {
        return Rapidine_pref.getString(mobile, "");
    }


    public String getUser_name() {
        return Rapidine_pref.getString(User_name, "");
    }

    public void set_role(String value) {
        editor.putString(user_role, value);
        editor.apply();
        editor.commit();
    }

    public String get_role() {
        return Rapidine_pref.getString(user_role, "");
    }
    public void set_lang(String value) {
        editor.putString(lang, value);
        editor.apply();
        editor.commit();
    }

    public String get_lang() {
        return Rapidine_pref.getString(lang, "");
    }


    public void setUserId(String userId1) {
        editor.putString(UserId, userId1);
        editor.apply();
    }

    public String getUserId() {
        return Rapidine_pref.getString(UserId, "");
    }
    public void setSelerId(String sellerId) {
        editor.putString(selerId, sellerId);
        editor.apply();
    }

    public String getSelerId() {
        return Rapidine_pref.getString(selerId, "");
    }


    public void setToken(String tkn) {
        editor.putString(token, tkn);
        editor.apply();
    }

    public String getToken() {
        return Rapidine_pref.getString(token, "");
    }

    public void setLocation(String location1) {
        editor.putString(location, location1);
        editor.apply();
    }

    public String getLocation() {
        return Rapidine_pref.getString(location, "");
    }



    public void setLatitude(String latitude1) {
        editor.putString(latitude, latitude1);
        editor.apply();
    }

    public String getLatitude() {
        return Rapidine_pref.getString(latitude, "");
    }

    public void setLongitude(String longitude1) {
        editor.putString(longitude, longitude1);
        editor.apply();
    }

    public String getLongitude() {
        return Rapidine_pref.getString(longitude, "");
    }


    public void setPlan_id(String SETplan_id) {
        editor.putString(plan_id, SETplan_id);
        editor.apply();
    }

    public String getPlan_id() {
        return Rapidine_pref.getString(plan_id, "");
    }

    public void setUser_name(String name) {
        editor.putString(User_name, name);
        editor.apply();
    }


    public String getPro_Image() {
        return Rapidine_pref.getString(Pro_Image, "");
    }

    public String getEmail() {
        return Rapidine_pref.getString(Email, "");
    }

    public void setPro_Image(String proimg) {
        editor.putString(Pro_Image, proimg);
        editor.apply();
    }



    public void setCatid(String value) {
        editor.putString(catid, value);
        editor.apply();
    }

    public String getCatid() {
        return Rapidine_pref.getString(catid, "");
    }


    /**
     * clear() marks every key in this file for removal, the login flag included, so isLoggedIn()
     * returns false afterwards. SharedPreferences applies a clear before any puts in the same
     * batch.
     */
    public void logout() {
        editor.clear();
        editor.apply();
        // CLEAR_TASK together with NEW_TASK finishes the existing task's activities, leaving
        // LoginActivity as the only screen, so Back cannot return to a signed-in screen.
        Intent i = new Intent(_context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }

    /**
     * Uses commit() alone, so the flag is on disk when this returns; the result of the write is
     * not checked.
     */
    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(IS_LOGGEDIN, isLoggedIn);
        editor.commit();
    }

    /**
     * Defaults to false, which is what a fresh install or a cleared file reports.
     */
    public boolean isLoggedIn() {
        return Rapidine_pref.getBoolean(IS_LOGGEDIN, false);
    }


    /**
     * Coordinates are kept as the strings given, with no parsing or range check, so readers must
     * convert and validate them.
     */
    public void setSelerregisterradius_location(String value) {
        editor.putString(selerregisterradius_location, value);
        editor.apply();
    }

    public String getSelerregisterradius_location() {
        return Rapidine_pref.getString(selerregisterradius_location, "");
    }

    public void setSelerregisterradius_lat(String value) {
        editor.putString(selerregisterradius_lat, value);
        editor.apply();
    }

    public String getSelerregisterradius_lat() {
        return Rapidine_pref.getString(selerregisterradius_lat, "");
    }

    public void setSelerregisterradius_long(String value) {
        editor.putString(selerregisterradius_long, value);
        editor.apply();
    }

    public String getSelerregisterradius_long() {
        return Rapidine_pref.getString(selerregisterradius_long, "");
    }



    public void setSelerregisterblock_location(String value) {
        editor.putString(selerregisterblock_location, value);
        editor.apply();
    }

    public String getSelerregisterblock_location() {
        return Rapidine_pref.getString(selerregisterblock_location, "");
    }

    public void setSelerregisterblock_lat(String value) {
        editor.putString(selerregisterblock_lat, value);
        editor.apply();
    }

    public String getSelerregisterblock_lat() {
        return Rapidine_pref.getString(selerregisterblock_lat, "");
    }

    public void setSelerregisterblock_long(String value) {
        editor.putString(selerregisterblock_long, value);
        editor.apply();
    }

    public String getSelerregisterblock_long() {
        return Rapidine_pref.getString(selerregisterblock_long, "");
    }



    public void setWork_info(String value) {
        editor.putString(work_info, value);
        editor.apply();
        editor.commit();
    }

    public String getWork_info() {
        return Rapidine_pref.getString(work_info, "");
    }


    public void setCategories(String value) {
        editor.putString(categories, value);
        editor.apply();
        editor.commit();
    }

    public String getCategories() {
        return Rapidine_pref.getString(categories, "");
    }


    public void setRadius(String value) {
        editor.putString(radius, value);
        editor.apply();
        editor.commit();
    }

    public String getRadius() {
        return Rapidine_pref.getString(radius, "");
    }




    public void setWork_loation(String value) {
        editor.putString(work_loation, value);
        editor.apply();
        editor.commit();
    }

    public String getWork_loation() {
        return Rapidine_pref.getString(work_loation, "");
    }




    public void setPlan_select(String value) {
        editor.putString(plan_select, value);
        editor.apply();
        editor.commit();
    }

    public String getPlan_select() {
        return Rapidine_pref.getString(plan_select, "");
    }








    public void setSelerselectcat(String value) {
        editor.putString(selectcat, value);
        editor.apply();
    }

    public String getSelerselectcat() {
        return Rapidine_pref.getString(selectcat, "");
    }



    /**
     * The temporary setters only apply(), so their values reach disk in the background.
     */
    public void setTempname(String value) {
        editor.putString(tempname, value);
        editor.apply();
    }

    public String getTempname() {
        return Rapidine_pref.getString(tempname, "");
    }

    public void setTempmail(String value) {
        editor.putString(tempmail, value);
        editor.apply();
    }

    public String getTempmail() {
        return Rapidine_pref.getString(tempmail, "");
    }

    public void setTempphone(String value) {
        editor.putString(tempphone, value);
        editor.apply();
    }

    public String getTempphone() {
        return Rapidine_pref.getString(tempphone, "");
    }

    public void setTempadres(String value) {
        editor.putString(tempadres, value);
        editor.apply();
    }

    public String getTempadres() {
        return Rapidine_pref.getString(tempadres, "");
    }
    public void setTemppincode(String value) {
        editor.putString(temppincode, value);
        editor.apply();
    }

    public String getTemppincode() {
        return Rapidine_pref.getString(temppincode, "");
    }
    public void setTempdob(String value) {
        editor.putString(tempdob, value);
        editor.apply();
    }

    public String getTempdob() {
        return Rapidine_pref.getString(tempdob, "");
    }
    public void setTemprefer(String value) {
        editor.putString(temprefer, value);
        editor.apply();
    }

    public String getTemprefer() {
        return Rapidine_pref.getString(temprefer, "");
    }


    /**
     * Removes the tempname, tempdob, temppincode and temprefer entries and commits on the calling
     * thread. The tempmail, tempphone and tempadres entries stay stored until logout() clears the
     * file.
     */
    public void Deletedata(){
        editor.remove(tempname);
        editor.remove(tempdob);
        editor.remove(temppincode);
        editor.remove(temprefer);
        editor.remove(tempdob);
        editor.commit();
    }
}
