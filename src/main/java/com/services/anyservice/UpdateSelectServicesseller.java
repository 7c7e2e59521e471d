/*
 * Lets a seller review and change the sub-categories they offer under their main service category,
 * then saves the choice to the backend. onCreate calls Sellerinfoapi, which loads the seller
 * profile and stores rcat_id. For each profile entry it then calls getSubcat, which fills the
 * sub-category spinner, and SelectedSubcats, which shows the sub-categories already saved. The
 * spinner adapter calls back into onidclick, ondateclick and onidremoveclick. These keep the
 * static Skills_id list and its comma-joined form all_Skils, which the save button sends through
 * Registersellerservices. A parallel path fills a second spinner and keeps SubServices_Cat_id and
 * subservicesid: onsubservicesclick triggers getSubservicescat, and
 * Registersellerservicesspecialcategory sends those ids.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Adapter.Adapter_Membershipplans;
import com.services.anyservice.Adapter.SubservicesshowonlistAdapter;
import com.services.anyservice.Adapter.SuggestionAdapter;
import com.services.anyservice.Adapter.UpdateCustomAdapter;
import com.services.anyservice.Adapter.UpdateSubservices_Reg_Adapter;
import com.services.anyservice.Interface.onDateclick;
import com.services.anyservice.Interface.onIdRemoveclick;
import com.services.anyservice.Interface.onIdclick;
import com.services.anyservice.Interface.onSubservicesapicall;
import com.services.anyservice.Interface.onSubservicesidclick;
import com.services.anyservice.Interface.onSubservicesnameclick;
import com.services.anyservice.Interface.onSubservicessIdRemoveclick;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.SelectedSubsAdapter;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Categrylistdata;
import com.services.anyservice.model.Membershipmodel;
import com.services.anyservice.model.UpdateSubServicescategory;
import com.services.anyservice.model.UpdateSubcategorydata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements seven callback interfaces, and this instance is passed as the listener to the spinner
 * and list adapters, so selections made in those adapters come back to the methods below.
 */
public class UpdateSelectServicesseller extends AppCompatActivity implements onDateclick, onIdclick,onSubservicesnameclick,onSubservicesidclick,onSubservicessIdRemoveclick,onIdRemoveclick,onSubservicesapicall {

    ImageView ivbak;

    private static final String TAG = "UpdateSelectServicessel";

    /**
     * Taken from the "kmrange" extra and only forwarded unchanged to the radius screen after a
     * successful save.
     */
    String kmrange;

    public String membership_id = "";
    /**
     * Read from the "type" extra; after saving, "2" returns to the previous screen and any other
     * value opens the radius screen.
     */
    String type = "";
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> SuggestionList = new ArrayList<>();
    ArrayList<String> SelectedLists = new ArrayList<>();
    /**
     * Comma-joined form of Skills_id, rebuilt on every add or remove; the save button refuses to
     * send while it is empty.
     */
    String all_Skils = "";


    TextView services;

    Button btnsave;

    /**
     * These lists are static, so they outlive this activity and are shared by every instance;
     * onCreate empties only SubServices_Cat_id, and getSubcat empties Skills_id and Skills_list.
     */
    public static List<String> Skills_id = new ArrayList();
    public static List<String> SubServices_Cat_id = new ArrayList();
    public static List<String> Skills_list = new ArrayList();
    Spinner subservices;
    LinearLayout ll_subservices;

    ArrayList<String> Subcatlist = new ArrayList<>();
    ArrayList<String> profileselectcategory = new ArrayList<>();
    /**
     * Spinner rows: position 0 holds the placeholder and server rows follow from position 1.
     */
    ArrayList<UpdateSubcategorydata> updateSubcategorydata = new ArrayList<>();
    ArrayList<UpdateSubcategorydata> selectedsubs = new ArrayList<>();
    ArrayList<String> catlist = new ArrayList<>();
    ArrayList<Categrylistdata> categrylistdata = new ArrayList();
    ArrayList<Membershipmodel> membershipmodels = new ArrayList<>();
    String seeler_id;
  /**
   * Main category id from the seller profile; both sub-category requests and both save requests
   * send it, so it must be set by Sellerinfoapi before they run.
   */
  String rcat_id;
    String rcat;
    String rcat_name;
    String catid;
    Session session;

    RecyclerView medicine_recycler;
    SuggestionAdapter suggestionAdapter;
    RecyclerView selected_services_recyle;

    RecyclerView subservices_recycler;

    List<String> SubServicesCat_Name_list = new ArrayList();
    SubservicesshowonlistAdapter subservicesshowonlistAdapter;
    ArrayList<String> Subservicesonlist = new ArrayList<>();
    Adapter_Membershipplans adapter_membershipplans;
    RecyclerView recv_membershipplan;

    ArrayList<String> Subservicescatlist = new ArrayList<>();
    ArrayList<UpdateSubServicescategory> updateSubServicescategories = new ArrayList<>();
    String subservicesid;
    Spinner spinner_sub_services;

    /**
     * Builds the screen, starts loading the profile and wires the back and save buttons; saving is
     * possible only once a sub-category id has been picked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode for the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_updateselect_services);

        session = new Session(getApplicationContext());

        // Either extra may be absent, in which case getStringExtra leaves the field null.
        if (getIntent() != null) {
            kmrange = getIntent().getStringExtra("kmrange");
            type = getIntent().getStringExtra("type");
        }

        subservices = findViewById(R.id.subservices);
        btnsave = findViewById(R.id.btnsave);
        services = findViewById(R.id.services);
        ll_subservices = findViewById(R.id.ll_subservices);
        ivbak = findViewById(R.id.ivbak);
        medicine_recycler = findViewById(R.id.medicine_recycler);
        selected_services_recyle = findViewById(R.id.selected_services_recyle);
        recv_membershipplan = findViewById(R.id.recv_membershipplan);
        spinner_sub_services = findViewById(R.id.sub_services);
        subservices_recycler = findViewById(R.id.subservices_recycler);

        // Started before the listeners are attached; the request is asynchronous, so the spinners
        // fill in later.
        Sellerinfoapi();


        // Clears ids left in the static list by an earlier visit to this screen.
        SubServices_Cat_id.clear();



        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });



        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // all_Skils becomes empty again once every picked id has been removed through
                // onidremoveclick.
                if (all_Skils.isEmpty()){
                    Toast.makeText(UpdateSelectServicesseller.this, "Select subcategory", Toast.LENGTH_SHORT).show();
                }
                else {
                    Registersellerservices();
                }


            }
        });

    }

    /**
     * Asks the server for the sub-categories of the main category and shows, in a horizontal list,
     * only the names flagged is_selected "true", i.e. the ones the seller already has.
     */
    private void SelectedSubcats() {

        selectedsubs.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://services-backend.example/AnyService/Api/get_sub_cat_for_reg", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Subcategryregister", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("resp").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = obj.getJSONArray("value");
                        // Cleared here, not before the request, so several answers show each once.
                        SelectedLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj1 = jsonArray.getJSONObject(i);
                            String id = obj1.getString("scat_id");
                            String name = obj1.getString("scat_name");
                            String is_selected = obj1.getString("is_selected");
                            String icon = obj1.getString("icon");

                            // The flag is compared as text, ignoring case, so only the string
                            // "true" marks a row as selected.
                            if (is_selected.equalsIgnoreCase("true")){
                                SelectedLists.add(name);
                            }


                        }

                        // A new adapter is built on each response instead of updating the old one.
                        SelectedSubsAdapter selectedSubsAdapter = new SelectedSubsAdapter(UpdateSelectServicesseller.this,SelectedLists);
                        selected_services_recyle.setLayoutManager(new LinearLayoutManager(UpdateSelectServicesseller.this, LinearLayoutManager.HORIZONTAL, false));
                        selected_services_recyle.setAdapter(selectedSubsAdapter);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", session.getUserId());
                // Read when Volley sends the request, so rcat_id must already hold the profile
                // value.
                params.put("main_cat_id", rcat_id);

                System.out.println("subcat------------         " + params);
                return params;
            }
        };

        //adding our stringrequest to queue
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Loads every sub-category of the main category into the first spinner. It first empties the
     * id, name and suggestion lists so that picks from an earlier load do not carry over.
     */
    private void getSubcat() {

        // Emptied when the request is queued, not when the answer arrives.
        Subcatlist.clear();
        Skills_id.clear();

        SuggestionList.clear();
        Skills_list.clear();

        updateSubcategorydata.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://services-backend.example/AnyService/Api/get_sub_cat_for_reg", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Subcategryregister", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("resp").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = obj.getJSONArray("value");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj1 = jsonArray.getJSONObject(i);
                            String id = obj1.getString("scat_id");
                            String name = obj1.getString("scat_name");
                            String is_selected = obj1.getString("is_selected");
                            String icon = obj1.getString("icon");

                            Subcatlist.add(name);
                            // Inserting at index i appends in order only because the list was
                            // emptied before the request.
                            updateSubcategorydata.add(i, new UpdateSubcategorydata(id, name, is_selected));

                        }

                        // Placeholder goes in after the loop, so with three server rows the
                        // spinner shows the placeholder at 0 and the rows at 1 to 3.
                        updateSubcategorydata.add(0, new UpdateSubcategorydata("0", "Select Subcategory", ""));

                        // The activity is passed four times, once for each listener interface the
                        // adapter calls back into.
                        UpdateCustomAdapter customAdapter = new UpdateCustomAdapter(getApplicationContext(), updateSubcategorydata,UpdateSelectServicesseller.this,UpdateSelectServicesseller.this,UpdateSelectServicesseller.this,UpdateSelectServicesseller.this);
                        subservices.setAdapter(customAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", session.getUserId());
                params.put("main_cat_id", rcat_id);

                System.out.println("subcat------------         " + params);
                return params;
            }
        };

        //adding our stringrequest to queue
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the seller profile by user id, shows the main category name and starts both
     * sub-category loads. It also collects the names from "scats" into profileselectcategory.
     */
    private void Sellerinfoapi() {
        Log.e("session.getUserId()", session.getUserId());
        ProgressDialog mDialog = new ProgressDialog(UpdateSelectServicesseller.this);
        mDialog.setTitle("Loading..");
        mDialog.show();
        AndroidNetworking.post("https://services-backend.example/AnyService/Api/seller_profile_by_userid")
                .addBodyParameter("userid", session.getUserId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("seller_profile--   ", response.toString());
                        mDialog.dismiss();

                        try {
                            String resp = response.getString("resp");
                            // Read before resp is checked, so an answer without "scats" throws
                            // JSONException and nothing below runs, even when resp is "true".
                            JSONArray jsonArrayscats = response.getJSONArray("scats");


                            if (resp.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");
                                System.out.println("seller_profile_by_userid-------   " + jsonArray);
                                // Every entry overwrites seeler_id, rcat_id and rcat and starts
                                // both sub-category requests again, so with several entries the
                                // last one's values remain.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("jsonarrayseller_profil-",jsonArray.toString());
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    seeler_id = object.getString("seeler_id");
                                    rcat_id = object.getString("rcat_id");
                                    rcat = object.getString("rcat");
                                    services.setText(rcat);

                                    // Both requests read rcat_id in getParams, so it must be
                                    // assigned above before they are queued.
                                    getSubcat();
                                    SelectedSubcats();

                                }
                                // Names are appended without clearing first, so calling this
                                // method again would add them a second time.
                                for (int j = 0; j < jsonArrayscats.length(); j++) {
                                    Log.e("jsonarray",jsonArray.toString());
                                    JSONObject object = jsonArrayscats.getJSONObject(j);
                                   String name = object.getString("name");

                                    profileselectcategory.add(name);

                                }



                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        mDialog.dismiss();
                        Log.e("error_my_join", error.toString());
                    }
                });
    }

    /**
     * Sends the seller id, main category id and all_Skils with an "update" flag. On a "true" reply
     * it stores the returned category name in the session and then leaves the screen.
     */
    private void Registersellerservices() {
        ProgressDialog mDialog = new ProgressDialog(this);
        mDialog.setTitle("Loading..");
        mDialog.show();
        System.out.println("uid " + session.getUserId());
        System.out.println("slr id " + session.getSelerId());
        System.out.println("catid  " + rcat_id);
        System.out.println("all_Skils  " + all_Skils);

        AndroidNetworking.post("https://services-backend.example/AnyService/Api/register_seller_servicess")
                .addBodyParameter("sellerid", session.getSelerId())
                .addBodyParameter("r_cat", rcat_id)
                .addBodyParameter("s_cats", all_Skils)
                .addBodyParameter("update", "update")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mDialog.dismiss();
                        try {
                            System.out.println("register_seller_servicess resp <<<<<<<<      " + response.toString());
                            // On any other resp the dialog is closed but the screen stays open
                            // with no message.
                            if (response.getString("resp").equalsIgnoreCase("true")) {

                                rcat_name = response.getString("rcat_name");
                                System.out.println("Selected category-----------      "+rcat_name);
                                session.setSelerselectcat(rcat_name);

                                // Type "2" means the screen was opened to edit only the services,
                                // so it just returns.
                                if (type.equalsIgnoreCase("2")) {
                                    onBackPressed();
                                } else {


                                // Otherwise the flow continues to the radius screen in update
                                // mode, passing kmrange through, and this screen is closed.
                                Intent intent = new Intent(getApplicationContext(), UpdateSelectradiusfromhomeActivity.class);
                                intent.putExtra("intenttype","update");
                                intent.putExtra("type", "1");
                                intent.putExtra("kmrange", kmrange);
                                startActivity(intent);

                                finish();
                            }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        mDialog.dismiss();
                        Log.e("error_my_join", error.toString());
                    }
                });

    }

    /**
     * Adds an id picked in the spinner once and rebuilds all_Skils; for example picking "4" and
     * then "9" gives "4,9", and picking "4" again changes nothing.
     */
    @Override
    public void onidclick(String id) {

        if (!Skills_id.contains(id)) {
            Skills_id.add(id);
            all_Skils = TextUtils.join(",", Skills_id);
            System.out.println("onclick add  id  =======     " + all_Skils);

        }
    }

    /**
     * Records a picked name once in Skills_list and SuggestionList. On every call, repeats
     * included, it hides the list of already saved sub-categories and rebuilds the horizontal chip
     * list from SuggestionList.
     */
    @Override
    public void ondateclick(String name) {

        if (!Skills_list.contains(name)) {
            System.out.println("******* name     " + name);

            Skills_list.add(name);

            SuggestionList.add(name);

            selected_services_recyle.setVisibility(View.GONE);

        }

        System.out.println("autocomplete=======     " + name);
        selected_services_recyle.setVisibility(View.GONE);
        // The adapter gets Skills_id and this activity, so removing a chip comes back through
        // onidremoveclick.
        suggestionAdapter = new SuggestionAdapter(UpdateSelectServicesseller.this, SuggestionList, Skills_id, this);
        medicine_recycler.setLayoutManager(new LinearLayoutManager(UpdateSelectServicesseller.this, LinearLayoutManager.HORIZONTAL, false));
        medicine_recycler.setAdapter(suggestionAdapter);

    }

    /**
     * Removes the id and rejoins the rest; with "4,9" removing "4" gives "9", and removing the
     * last id gives "", which blocks saving.
     */
    @Override
    public void onidremoveclick(String id, String name) {
        if (Skills_id.contains(id)) {
            Skills_id.remove(id);

            all_Skils = TextUtils.join(",", Skills_id);
            System.out.println("onremove  id frm list =======     " + all_Skils);

        }
    }

    /**
     * Loads the sub-services under the sub-category in sscatid into the second spinner, placing a
     * placeholder at position 0 as getSubcat does.
     */
    private void getSubservicescat() {

        Subservicescatlist.clear();
        updateSubServicescategories.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://services-backend.example/AnyService/Api/get_sub_sub_cat_for_reg", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Subservicescategry--- ", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("resp").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = obj.getJSONArray("value");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj1 = jsonArray.getJSONObject(i);
                            String id = obj1.getString("sscat_id");
                            String name = obj1.getString("sscat_name");
                            String icon = obj1.getString("icon");
                            String is_selected = obj1.getString("is_selected");


                            Subservicescatlist.add(name);
                            updateSubServicescategories.add(i, new UpdateSubServicescategory(id, name, icon,is_selected));

                        }

                        // Placeholder inserted after the loop shifts the server rows to start at
                        // position 1.
                        updateSubServicescategories.add(0, new UpdateSubServicescategory("0", "Select Subcategory", "",""));

                        UpdateSubservices_Reg_Adapter customAdapter = new UpdateSubservices_Reg_Adapter(getApplicationContext(), updateSubServicescategories,UpdateSelectServicesseller.this,UpdateSelectServicesseller.this,UpdateSelectServicesseller.this);
                        spinner_sub_services.setAdapter(customAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", session.getUserId());
                // sscatid is read when Volley builds the request, so it carries the value set by
                // onsubservicesclick before queuing.
                params.put("sub_cat_id", sscatid);
                System.out.println("getSubservicescat param---    " + params);


                return params;
            }
        };
        //adding our stringrequest to queue
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Adds a sub-service id once, rejoins subservicesid (for example "12,15") and hides the three
     * chip lists.
     */
    @Override
    public void onsubservicesidclick(String id) {
        if (!SubServices_Cat_id.contains(id)) {
            SubServices_Cat_id.add(id);
            subservicesid = TextUtils.join(",", SubServices_Cat_id);
            System.out.println("subservicesid     =======     " + subservicesid);

            System.out.println("subservicesid******* id     " + id);



            medicine_recycler.setVisibility(View.GONE);
            subservices_recycler.setVisibility(View.GONE);

            selected_services_recyle.setVisibility(View.GONE);

        }
    }

    /**
     * A name seen for the first time is only recorded. The list adapter is rebuilt in the else
     * branch, that is, when the same name arrives again, and it shows Subservicesonlist with
     * SubServices_Cat_id.
     */
    @Override
    public void onsubservicesnameclick(String name) {
        if (!SubServicesCat_Name_list.contains(name)) {

            System.out.println("******* name     " + name);

            SubServicesCat_Name_list.add(name);

            Subservicesonlist.add(name);

        }
        else {
           // Reached only for a name that was already recorded.
           System.out.println(" subservices_recycler=======     " + name);

            medicine_recycler.setVisibility(View.GONE);
            subservices_recycler.setVisibility(View.GONE);
            selected_services_recyle.setVisibility(View.GONE);
            subservicesshowonlistAdapter = new SubservicesshowonlistAdapter(UpdateSelectServicesseller.this,Subservicesonlist,SubServices_Cat_id);
            subservices_recycler.setLayoutManager(new LinearLayoutManager(UpdateSelectServicesseller.this, LinearLayoutManager.HORIZONTAL, false));
            subservices_recycler.setAdapter(subservicesshowonlistAdapter);
        }
    }

    /**
     * Removes the sub-service id and rejoins the rest, so removing the only id leaves
     * subservicesid empty.
     */
    @Override
    public void onservicesidremoveclick(String id, String name) {
        if (SubServices_Cat_id.contains(id)) {
            SubServices_Cat_id.remove(id);

            selected_services_recyle.setVisibility(View.GONE);
            subservicesid = TextUtils.join(",", SubServices_Cat_id);
            System.out.println("onremove  subservicesidid frm list =======     " + subservicesid);

        }
    }

    /**
     * Sub-category id whose sub-services getSubservicescat requests; it stays null until
     * onsubservicesclick sets it.
     */
    String sscatid;
    /**
     * The field must be set before getSubservicescat is called, because that method reads it
     * instead of taking a parameter.
     */
    @Override
    public void onsubservicesclick(String sscatid) {
        this.sscatid = sscatid;
        getSubservicescat();
    }

    /**
     * Sends the main category, the sub-category ids and the sub-service ids with an "update" flag.
     * On a "true" reply it opens the seller profile screen in update mode and closes this one.
     */
    private void Registersellerservicesspecialcategory() {
        ProgressDialog mDialog = new ProgressDialog(this);
        mDialog.setTitle("Loading..");
        mDialog.show();
        System.out.println("userid-- " + session.getUserId());
        System.out.println("sellerid-- " + session.getSelerId());
        System.out.println("r_cat-- " + rcat_id);
        System.out.println("s_cats-- " + all_Skils);
        System.out.println("ss_cats--  " + subservicesid);
        AndroidNetworking.post("https://services-backend.example/AnyService/Api/register_seller_spec_servicess")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("update", "update")
                .addBodyParameter("r_cat", rcat_id)
                .addBodyParameter("s_cats", all_Skils)
                .addBodyParameter("ss_cats", subservicesid)
                .addBodyParameter("sellerid", session.getSelerId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mDialog.dismiss();
                        try {
                            System.out.println("register_seller_servicess special  <<<<<<<<      " + response.toString());

                            // rcat_name is read and stored in the session before resp is checked,
                            // so it is saved even when resp is not "true"; if the key is missing,
                            // the exception skips navigation.
                            String resp = response.getString("resp");

                            rcat_name = response.getString("rcat_name");
                            System.out.println("Selected category-----------      "+rcat_name);

                            session.setSelerselectcat(rcat_name);

                            // This local variable shadows the field of the same name, and both
                            // hold the same response value.
                            String rcat_name = response.getString("rcat_name");
                            if (resp.equalsIgnoreCase("true")) {
                                session.setSelerselectcat(rcat_name);

                                Intent intent = new Intent(getApplicationContext(), UpdateSellerProfile.class);
                                intent.putExtra("intenttype","update");
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        mDialog.dismiss();
                        Log.e("error_my_join", error.toString());
                    }
                });
    }


}
