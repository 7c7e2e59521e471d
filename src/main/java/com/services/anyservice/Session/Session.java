/*
 * Persists login state, profile, location, plan, language and temporary form values as strings in
 * one private SharedPreferences file, "Rapidine_pref2", so they survive app restarts. The
 * constructor opens the file and a single Editor that every setter reuses. Each getter reads its
 * own key and falls back to "" when the key was never written. Android returns the same
 * preferences object for the same file name, so a value written through one Session is seen by any
 * other instance. logout() wipes every key at once, which also makes isLoggedIn() false, and then
 * restarts the app at LoginActivity.
 */
package com.services.anyservice.Session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.services.anyservice.LoginActivity;

public class Session {

    private static final String TAG = "Session";
    // Shared Preferences
    private SharedPreferences Rapidine_pref;

    /**
     * One Editor shared by all setters; edits queue on it until the next apply() or commit(), so
     * each setter must flush through it for its own value to be written.
     */
    private SharedPreferences.Editor editor;

    /**
     * Held so that logout() can start LoginActivity.
     */
    private Context _context;

    // Shared preferences file name
    private static final String PREF_NAME = "Rapidine_pref2";

    /**
     * Key for the only boolean entry; every other key stores a string.
     */
    private static final String IS_LOGGEDIN = "isLoggedIn";
    private static final String FAV = "fav";
    private static final  String  Mobile      ="mobile";
    private static  final  String UserId        ="user_id";
    private static  final  String role_         ="user_role";
    /**
     * Stored key strings differ from the constant names, e.g. the token lives under "tken";
     * changing any of these strings leaves values already saved under the old key unreadable.
     */
    private static  final  String token         ="tken";
    private static  final  String User_name     ="user_name";
    private static  final  String selerId       ="slrid";
    private static  final  String firebase_token_id       ="fcm";
    private static  final  String longitude       ="long";
    private static  final  String latitude       ="lat";
    private static  final  String location       ="lctn";
    private static  final  String plan_id       ="plid";
    private static  final  String Pro_Image       ="pro_img";
    private static  final  String Email       ="email";
    private static  final  String STUTAS       ="STUTAS";
    private static  final  String catid       ="cid";
    private static  final  String work_loation       ="work_loation";
    private static  final  String plan_select       ="plan_select";
    private static  final  String radius       ="radius";
    private static  final  String categories       ="categories";
    private static  final  String work_info       ="work_info";


    /**
     * The radius and block location groups each store a place name plus latitude and longitude,
     * all as text.
     */
    private static  final  String selerregisterradius_location      ="selerregisterradius_location";
    private static  final  String selerregisterradius_lat       ="selerregisterradius_lat";
    private static  final  String selerregisterradius_long     ="selerregisterradius_long";

    private static  final  String selerregisterblock_location      ="selerregisterblock_location";
    private static  final  String selerregisterblock_lat       ="selerregisterblock_lat";
    private static  final  String selerregisterblock_long     ="selerregisterblock_long";

    private static final  String tempname        ="tnam";
    private static final  String checkedterms        ="trms";
    private static final  String tempmail        ="fs";
    private static final  String tempphone       ="ph";
    private static final  String tempadres       ="adr";
    private static final  String temppincode     ="pin";
    private static final  String tempdob         ="dob";
    private static final  String tempimg         ="img";
    private static final  String temstate        ="stt";
    private static final  String temdistrict     ="distr";
    private static final  String temblock        ="temblock";
    private static final  String temqualification="temqaulifi";
    private static final  String temexpertis     ="tenpexpr";
    private static final  String selectcat       ="slcat";
    private static final  String temprefer       ="refer";
    /**
     * Same key string as setlanguage, so get_lang/set_lang and getSetlanguage/setSetlanguage read
     * and write one shared value.
     */
    private static final  String lang       ="lang";
    private static final  String setlanguage       ="lang";
    /**
     * Separate "language" key, so the API language can differ from the value under "lang".
     */
    private static final  String apilanguage       ="language";


    /**
     * getSharedPreferences returns the process-wide instance for PREF_NAME; the apply() that
     * follows has no pending edits to write.
     */
    public Session(Context context) {
        this._context = context;
        Rapidine_pref =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = Rapidine_pref.edit();
        editor.apply();
    }
    /**
     * Returns "" rather than null when nothing was stored, so callers detect absence with
     * isEmpty().
     */
    public String getMobile(){
        return Rapidine_pref.getString(Mobile, "");
    }
    /**
     * apply() updates the in-memory map at once and writes to disk in the background; setters that
     * follow it with commit() also make a synchronous write call on the calling thread.
     */
    public  void setMobile(String  value){
        editor.putString(Mobile, value);
        editor.apply();
        editor.commit();
    }

    public String getFirebase_token_id(){
        return  Rapidine_pref.getString(firebase_token_id, "");
    }
    public  void  setFirebase_token_id(String id){
        editor.putString(firebase_token_id, id);
        editor.apply();
        editor.commit();
    }


    public String getUser_name(){
        return  Rapidine_pref.getString(User_name, "");
    }
    /**
     * apply() only: the new name is visible to getters immediately even though the disk write
     * finishes later.
     */
    public  void setUser_name(String  value){
        editor.putString(User_name, value);
        editor.apply();
    }



    public String get_role(){
        return  Rapidine_pref.getString(role_, "");
    }
    public  void set_role(String  value){
        editor.putString(role_, value);
        editor.apply();
       editor.commit();
    }


    public String get_lang(){
        return  Rapidine_pref.getString(lang, "");
    }
    public  void set_lang(String  value){
        editor.putString(lang, value);
        editor.apply();
        editor.commit();
    }

    public String getUserId(){
        return  Rapidine_pref.getString(UserId, "");
    }
    public  void setUserId(String  id){
        editor.putString(UserId, id);
        editor.apply();
    }

    public String getSelerId(){
        return  Rapidine_pref.getString(selerId, "");
    }
    public  void setSelerId(String  id){
        editor.putString(selerId, id);
        editor.apply();
    }

    /**
     * Returns "" before any login and again after logout() clears the file.
     */
    public String getToken(){
        return  Rapidine_pref.getString(token, "");
    }
    public  void setToken(String  value){
        editor.putString(token, value);
        editor.apply();
    }
    public  String getLocation(){
        return  Rapidine_pref.getString(location, "");
    }
    public  void setLocation(String  value){
        editor.putString(location, value);
        editor.apply();
    }
    public  String getLatitude(){
        return  Rapidine_pref.getString(latitude, "");
    }
    public  void setLatitude(String  value){
        editor.putString(latitude, value);
        editor.apply();
    }
    /**
     * Coordinates are kept as text; a caller converting with Double.parseDouble must handle the ""
     * default first, which would throw NumberFormatException.
     */
    public  String getLongitude(){
        return  Rapidine_pref.getString(longitude, "");
    }
    public  void setLongitude(String  value){
        editor.putString(longitude, value);
        editor.apply();
    }
    public  String getPlan_id(){
        return  Rapidine_pref.getString(plan_id, "");
    }
    public  void setPlan_id(String  id){
        editor.putString(plan_id, id);
        editor.apply();
    }
    public  String getPro_Image(){
        return  Rapidine_pref.getString(Pro_Image, "");
    }
    public  void setPro_Image(String  value){
        editor.putString(Pro_Image, value);
        editor.apply();
    }
    public  String getEmail(){
        return  Rapidine_pref.getString(Email, "");
    }
    public  void setEmail(String  value){
        editor.putString(Email, value);
        editor.apply();
    }
    /**
     * Reads the key "STUTAS" exactly as spelled; the constant and the stored key must stay
     * identical.
     */
    public  String getStutas(){
        return  Rapidine_pref.getString(STUTAS, "");
    }
    public  void setStutas(String  value){
        editor.putString(STUTAS, value);
        editor.apply();
    }
    public  String getCatid(){
        return  Rapidine_pref.getString(catid, "");
    }
    public  void setCatid(String  id){
        editor.putString(catid, id);
        editor.apply();
    }
    public  String getSelerregisterradius_location(){
        return  Rapidine_pref.getString(selerregisterradius_location, "");
    }
    public  void setSelerregisterradius_location(String  value){
        editor.putString(selerregisterradius_location, value);
        editor.apply();
    }
    public  String getSelerregisterradius_lat(){
        return  Rapidine_pref.getString(selerregisterradius_lat, "");
    }
    public  void setSelerregisterradius_lat(String  value){
        editor.putString(selerregisterradius_lat, value);
        editor.apply();
    }
    public  String getSelerregisterradius_long(){
        return  Rapidine_pref.getString(selerregisterradius_long, "");
    }
    public  void setSelerregisterradius_long(String  value){
        editor.putString(selerregisterradius_long, value);
        editor.apply();
    }

    public  String getSelerregisterblock_location(){
        return  Rapidine_pref.getString(selerregisterblock_location, "");
    }
    public  void setSelerregisterblock_location(String  value){
        editor.putString(selerregisterblock_location, value);
        editor.apply();
    }
    public  String getSelerregisterblock_lat(){
        return  Rapidine_pref.getString(selerregisterblock_lat, "");
    }
    public  void setSelerregisterblock_lat(String  value){
        editor.putString(selerregisterblock_lat, value);
        editor.apply();
    }
    public  String getSelerregisterblock_long(){
        return  Rapidine_pref.getString(selerregisterblock_long, "");
    }
    public  void setSelerregisterblock_long(String  value){
        editor.putString(selerregisterblock_long, value);
        editor.apply();
    }
    public  String getWork_info(){
        return  Rapidine_pref.getString(work_info, "");
    }
    /**
     * This group of setters (work info, categories, radius, work location, plan selection) all
     * pair apply() with commit().
     */
    public  void setWork_info(String  value){
        editor.putString(work_info, value);
        editor.apply();
       editor.commit();
    }
    public  String getCategories(){
        return  Rapidine_pref.getString(categories, "");
    }
    public  void setCategories(String  value){
        editor.putString(categories, value);
        editor.apply();
       editor.commit();
    }
    public  String getRadius(){
        return  Rapidine_pref.getString(radius, "");
    }
    public  void setRadius(String  value){
        editor.putString(radius, value);
        editor.apply();
       editor.commit();
    }
    public  String getWork_loation(){
        return  Rapidine_pref.getString(work_loation, "");
    }
    public  void setWork_loation(String  value){
        editor.putString(work_loation, value);
        editor.apply();
       editor.commit();
    }
    public  String getPlan_select(){
        return  Rapidine_pref.getString(plan_select, "");
    }
    public  void setPlan_select(String  value){
        editor.putString(plan_select, value);
        editor.apply();
      editor.commit();
    }
    public  String getSelerselectcat(){
        return  Rapidine_pref.getString(selectcat, "");
    }
    public  void setSelerselectcat(String  value){
        editor.putString(selectcat, value);
        editor.apply();
    }
    /**
     * The temp* values hold form fields apart from the profile keys above; within this class only
     * logout() removes them.
     */
    public  String getTempname(){
        return  Rapidine_pref.getString(tempname, "");
    }
    public  void setTempname(String  value){
        editor.putString(tempname, value);
        editor.apply();
    }
    public  String getTempmail(){
        return  Rapidine_pref.getString(tempmail, "");
    }
    public  void setTempmail(String  value){
        editor.putString(tempmail, value);
        editor.apply();
    }
    public  String getTempphone(){
        return  Rapidine_pref.getString(tempphone, "");
    }
    public  void setTempphone(String  value){
        editor.putString(tempphone, value);
        editor.apply();
    }
    public  String getTempadres(){
        return  Rapidine_pref.getString(tempadres, "");
    }
    public  void setTempadres(String  value){
        editor.putString(tempadres, value);
        editor.apply();
    }

    public  String getTemppincode(){
        return  Rapidine_pref.getString(temppincode, "");
    }
    public  void setTemppincode(String  value){
        editor.putString(temppincode, value);
        editor.apply();
    }
    public  String getTempdob(){
        return  Rapidine_pref.getString(tempdob, "");
    }
    public  void setTempdob(String  value){
        editor.putString(tempdob, value);
        editor.apply();
    }

    public  String getTemp_Image(){
        return  Rapidine_pref.getString(tempimg, "");
    }
    public  void setTemp_Image(String  value){
        editor.putString(tempimg, value);
        editor.apply();
    }
    public  String getTemp_State(){
        return  Rapidine_pref.getString(temstate, "");
    }
    public  void setTemp_State(String  value){
        editor.putString(temstate, value);
        editor.apply();
    }
    public  String getTemp_District(){
        return  Rapidine_pref.getString(temdistrict, "");
    }
    public  void setTemp_District(String  value){
        editor.putString(temdistrict, value);
        editor.apply();
    }
    public  String getTemp_Block(){
        return  Rapidine_pref.getString(temblock, "");
    }
    public  void setTemp_Block(String  value){
        editor.putString(temblock, value);
        editor.apply();
    }
    public  String getTemp_Qualification(){
        return  Rapidine_pref.getString(temqualification, "");
    }
    public  void setTemp_Qualification(String  value){
        editor.putString(temqualification, value);
        editor.apply();
    }
    public  String getTemp_Expertise(){
        return  Rapidine_pref.getString(temexpertis, "");
    }
    public  void setTemp_Expertise(String  value){
        editor.putString(temexpertis, value);
        editor.apply();
    }
    public  String getTemprefer(){
        return  Rapidine_pref.getString(temprefer, "");
    }
    public  void setTemprefer(String  value){
        editor.putString(temprefer, value);
        editor.apply();
    }
    /**
     * Reads the same "lang" key as get_lang(), so both getters always return the same value.
     */
    public  String getSetlanguage(){
        return  Rapidine_pref.getString(lang, "");
    }
    public  void setSetlanguage(String  value){
        editor.putString(lang, value);
        editor.apply();
       editor.commit();
    }

    public  String getapilanguage(){
        return  Rapidine_pref.getString(apilanguage, "");
    }
    public  void setapilanguage(String  value){
        editor.putString(apilanguage, value);
        editor.apply();
       editor.commit();
    }
    /**
     * Stored as a string rather than a boolean, so callers must compare text instead of using
     * getBoolean.
     */
    public  String getCheckedterms(){
        return  Rapidine_pref.getString(checkedterms, "");
    }
    public  void setCheckedterms(String  value){
        editor.putString(checkedterms, value);
        editor.apply();
      editor.commit();
    }




    //LogOut session
    public void logout() {

        // clear() removes every key in the file, including the token, temp fields, language
        // choices and IS_LOGGEDIN; on the same edit Android applies the clear before any puts.
        editor.clear();
        // Background write; getters already see the emptied map when LoginActivity starts below.
        editor.apply();

        Intent i = new Intent(_context, LoginActivity.class);
        // CLEAR_TASK, which takes effect only together with NEW_TASK, finishes the existing task's
        // activities so Back cannot return to signed-in screens; NEW_TASK is also needed when
        // _context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }

    //set login
    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(IS_LOGGEDIN, isLoggedIn);
        // commit() writes synchronously, so the flag is on disk before this call returns.
        editor.commit();
    }

    //check login
    public boolean isLoggedIn(){
        // False when the flag was never set or after logout() cleared it.
        return Rapidine_pref.getBoolean(IS_LOGGEDIN, false);
    }

}
