/*
 * Lets a seller pick a root category, one or more subcategories, optional sub-services for special
 * categories, and a membership plan, then registers these choices with the backend. On create it
 * loads the root categories into a spinner. Choosing a category resets every earlier pick and
 * fetches that category's subcategories and membership plans. The activity passes itself to the
 * list adapters and implements their callback interfaces; those callbacks keep the shared state
 * that the save button reads: the comma-joined id strings all_Skils and subservicesid, and
 * membership_id. Save checks these, then calls the regular or special registration endpoint; a
 * successful reply calls Registerserviceplan, whose success handler fills the session and opens
 * SelectradiusfromhomeActivity.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.services.anyservice.Adapter.CustomAdapter;
import com.services.anyservice.Adapter.Subservices_Reg_Adapter;
import com.services.anyservice.Adapter.SubservicesshowonlistAdapter;
import com.services.anyservice.Adapter.SuggestionAdapter;
import com.services.anyservice.Interface.onDateclick;
import com.services.anyservice.Interface.onIdRemoveclick;
import com.services.anyservice.Interface.onIdclick;
import com.services.anyservice.Interface.onMembershipIdclick;
import com.services.anyservice.Interface.onSubservicesapicall;
import com.services.anyservice.Interface.onSubservicesidclick;
import com.services.anyservice.Interface.onSubservicesnameclick;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Categrylistdata;
import com.services.anyservice.model.Membershipmodel;
import com.services.anyservice.model.SubServicescategory;
import com.services.anyservice.model.Subcategorydata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectServicesseller extends AppCompatActivity implements onDateclick, onIdclick, onMembershipIdclick, onIdRemoveclick, onSubservicesapicall, onSubservicesnameclick, onSubservicesidclick {

    private static final String TAG = "SelectServicesseller";
    Spinner spincategry, subcatspinner, spinner_sub_services;
    LinearLayout basic_liner_, ll_subservices;
    ArrayList<String> list = new ArrayList<>();
    /**
     * Names of the ticked subcategories, kept in step with SuggestionList by ondateclick; used to
     * tell a tick from an untick by name.
     */
    List<String> SubCat_Name_list = new ArrayList<>();
    /**
     * Ids of the ticked subcategories in tick order; every change rebuilds all_Skils from this
     * list.
     */
    List<String> Sub_Cat_id = new ArrayList<>();
    RecyclerView medicine_recycler, subservices_recycler;
    /**
     * Rows shown as chips in medicine_recycler; ondateclick adds and removes names here.
     */
    ArrayList<String> SuggestionList = new ArrayList<>();
    SuggestionAdapter suggestionAdapter;
    SubservicesshowonlistAdapter subservicesshowonlistAdapter;
    /**
     * Comma-joined subcategory ids sent as s_cats, for example "4,9". Empty means nothing is
     * ticked, and save then refuses with "Select subcategory".
     */
    String all_Skils = "";
    Session session;
    /**
     * Root category id of the current spinner row; sent as main_cat_id when fetching subcategories
     * and as r_cat when registering.
     */
    String catid;
    String sscatid;
    /**
     * Comma-joined sub-service ids sent as ss_cats by the special registration only; reset to
     * empty on each category change.
     */
    String subservicesid = "";
    Button btnsave;
    String blockid;
    /**
     * Flag string copied from the chosen category. Containing "true" shows the sub-services panel;
     * containing "false" sends save to the regular endpoint. Starts empty until a category row is
     * selected.
     */
    String special = "";
    //categry api data
    ArrayList<String> Subcatlist = new ArrayList<>();
    /**
     * Subcategory rows for the subcategory spinner, with a placeholder at index 0; replaced by a
     * new list on each fetch.
     */
    ArrayList<Subcategorydata> subcategorydata = new ArrayList<>();
    ArrayList<String> catlist = new ArrayList<>();
    /**
     * Root category rows, index-aligned with catlist and so with the spinner positions, because
     * both hold the "Select Category" placeholder at index 0.
     */
    ArrayList<Categrylistdata> categrylistdata = new ArrayList<>();
    //membership plan data
    RecyclerView recv_membershipplan;
    ArrayList<Membershipmodel> membershipmodels = new ArrayList<>();
    /**
     * Membership plan id last reported by the plan list; empty means no plan chosen, and save
     * refuses with "Select Plan".
     */
    public String membership_id = "";
    Adapter_Membershipplans adapter_membershipplans;
    /**
     * Plan id of the chosen category. It selects which membership plans get_membership_plan
     * fetches and is sent as plan_id to register_plan.
     */
    String Planid;
    ArrayList<String> Subservicescatlist = new ArrayList<>();
    /**
     * Sub-service rows for spinner_sub_services, with a placeholder at index 0; replaced by a new
     * list on each fetch.
     */
    ArrayList<SubServicescategory> subservicescategorydata = new ArrayList<>();
    ArrayList<String> SubServicesCat_Name_list = new ArrayList<>();
    /**
     * Ticked sub-service ids in tick order; every change rebuilds subservicesid from this list.
     */
    ArrayList<String> SubServices_Cat_id = new ArrayList<>();
    /**
     * Names shown as chips in subservices_recycler; names are only ever added here until the
     * category changes.
     */
    ArrayList<String> Subservicesonlist = new ArrayList<>();
    /**
     * Category name returned by either registration call; stored in the session through
     * setSelerselectcat.
     */
    String rcat_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the app-wide default night mode to off, so this screen and any later ones use the
        // light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_select_services);
        // The session supplies the userid sent with every request on this screen and receives the
        // values returned on registration.
        session = new Session(getApplicationContext());
        spincategry = findViewById(R.id.services);
        subcatspinner = findViewById(R.id.subcatspinner);//subcategory spinner
        basic_liner_ = findViewById(R.id.basic_liner_);
        ll_subservices = findViewById(R.id.ll_subservices);
        btnsave = findViewById(R.id.btnsave);

        medicine_recycler = findViewById(R.id.medicine_recycler);
        recv_membershipplan = findViewById(R.id.recv_membershipplan);
        spinner_sub_services = findViewById(R.id.sub_services);
        subservices_recycler = findViewById(R.id.subservices_recycler);


        // Tapping the background only hides the sub-service chip row; no selection state changes.
        basic_liner_.setOnClickListener(new View.OnClickListener() {//basic or main linear cliked
            @Override
            public void onClick(View v) {
                subservices_recycler.setVisibility(View.GONE);
            }
        });


        spincategry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//category cliked
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes categrylistdata directly. Example: if the server returns A
                // (id 3) and B (id 7), the rows are placeholder, A, B, so position 2 gives catid
                // "7". Position 0 gives the placeholder, with catid, Planid and special all "0".
                catid = categrylistdata.get(position).getR_cat_id();
                Planid = categrylistdata.get(position).getPlan_id();
                special = categrylistdata.get(position).getSpecial();//special category

                System.out.println("plan click-------      " + categrylistdata.get(position).getR_cat_name());
                System.out.println("special-------      " + special);
                System.out.println("Planid---------     " + Planid);
                // A new category starts with no picks (nor their chips), so none of the previous
                // category's ids or plan is sent with it.
                Sub_Cat_id.clear();
                SubCat_Name_list.clear();
                SuggestionList.clear();
                all_Skils = "";
                SubServices_Cat_id.clear();
                SubServicesCat_Name_list.clear();
                Subservicesonlist.clear();
                subservicesid = "";
                membership_id = "";
                if (suggestionAdapter != null) suggestionAdapter.notifyDataSetChanged();
                // Both requests start together and their replies can arrive in either order. The
                // plan request reads the Planid set just above.
                getSubcat();//api call sub category
                get_membership_plan();//api call membershipplan

                // This is a substring test, so the placeholder's "0" and an empty flag both take
                // the else branch and hide the sub-services panel.
                if (special.contains("true")) {
                    subservices_recycler.setVisibility(View.GONE);
                    ll_subservices.setVisibility(View.VISIBLE);
                } else {
                    subservices_recycler.setVisibility(View.GONE);
                    ll_subservices.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        subcatspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//sub category cliked
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a subcategory row records nothing; ids and names arrive only through
                // the callbacks the adapter calls.
                subservices_recycler.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_sub_services.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Like the subcategory spinner, a row selection here only hides the chip row;
                // sub-service ids arrive through onsubservicesidclick.
                subservices_recycler.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: at least one subcategory, then a plan, then the category
                // flag picks the endpoint. Only the first failing check shows its message.
                if (all_Skils.isEmpty()) {
                    Toast.makeText(SelectServicesseller.this, "Select subcategory", Toast.LENGTH_SHORT).show();
                } else if (membership_id.isEmpty()) {
                    Toast.makeText(SelectServicesseller.this, "Select Plan", Toast.LENGTH_SHORT).show();
                } else if (special.contains("false")) {//regular category
                    // The plan is registered once the services are (from their success handler),
                    // and the plan call's success handler opens the next screen.
                    Registersellerservices();
                } else {//special category
                    // Every flag that does not contain "false" comes here, including the
                    // placeholder's "0".
                    Registersellerservicesspecialcategory();
                }

            }
        });

        // Categories are fetched last, so the category listener is already attached when the reply
        // sets the spinner's adapter.
        getcatgory();//load main categories
    }

    /**
     * Fetches all root categories with a bodyless POST and fills the category spinner. The spinner
     * labels and the data rows are built side by side so that their positions match.
     */
    private void getcatgory() {
        // Both lists are emptied before the request, so the index-based add below appends in reply
        // order.
        categrylistdata.clear();
        catlist.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Api/get_root_cat",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            System.out.println("service Category response>>>>>>>>>       " + response);
                            // Any resp value other than "true" (case ignored) leaves both lists
                            // empty and the spinner's adapter unchanged.
                            if (obj.getString("resp").equalsIgnoreCase("true")) {
                                catlist.add("Select Category");
                                JSONArray jsonArray = obj.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    String r_cat_id = jo.getString("r_cat_id");
                                    // The value is discarded. A row without icon still throws
                                    // JSONException, which ends the loop, so no adapter is set.
                                    jo.getString("icon");
                                    String r_cat_name = jo.getString("r_cat_name");
                                    String plan_id = jo.getString("plan_id");
                                    String special = jo.getString("special");
                                    catlist.add(r_cat_name);
                                    // On the emptied list, add(i, …) at index i is a plain append.
                                    // The placeholder is then inserted at 0, which shifts every
                                    // row up by one to match catlist.
                                    categrylistdata.add(i, new Categrylistdata(r_cat_id, r_cat_name, plan_id, special));
                                }
                                // The placeholder carries "0" as its plan and special values; the
                                // category listener reads these when position 0 is chosen.
                                categrylistdata.add(0, new Categrylistdata("0", "Select Category", "0", "0"));
                                ArrayAdapter arrayAdapter = new ArrayAdapter(SelectServicesseller.this, android.R.layout.simple_spinner_item, catlist);
                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//category adapter
                                spincategry.setAdapter(arrayAdapter);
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
        };
        VolleySingleton.getInstance(SelectServicesseller.this).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the subcategories of catid for this user and installs a new adapter on the
     * subcategory spinner when resp is "true".
     */
    private void getSubcat() {
        // Emptied at request time. When the reply carries resp other than "true", the lists stay
        // empty and the adapter is not replaced. The spinner's adapter keeps the old rows (a new
        // list, since the spinner redraws its row from them before the reply).
        Subcatlist.clear();
        subcategorydata = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Api/get_sub_cat_for_reg",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("getSubcatSub-  ", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = obj.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    String scat_id = jo.getString("scat_id");
                                    String scat_name = jo.getString("scat_name");
                                    // As with the category icon, a missing key throws
                                    // JSONException and no adapter is set.
                                    jo.getString("icon");
                                    Subcatlist.add(scat_name);
                                    subcategorydata.add(i, new Subcategorydata(scat_id, scat_name));
                                }

                                // The placeholder takes index 0, so real subcategories start at
                                // index 1 in the adapter.
                                subcategorydata.add(0, new Subcategorydata("0", "Select Subcategory"));

                                // The activity is passed to the adapter three times; ticks in its
                                // rows reach this class through the onidclick, ondateclick and
                                // onidremoveclick implementations.
                                CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(),
                                        subcategorydata, SelectServicesseller.this, SelectServicesseller.this, SelectServicesseller.this);

                                subcatspinner.setAdapter(customAdapter);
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
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                // catid is the id from the latest category selection; for the placeholder row it
                // is "0".
                params.put("main_cat_id", catid);
                return params;
            }
        };
        VolleySingleton.getInstance(SelectServicesseller.this).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the sub-services under sscatid, the subcategory last reported through
     * onsubservicesclick, and installs a new adapter on spinner_sub_services when resp is "true".
     */
    private void getSubservicescat() {
        Subservicescatlist.clear();
        subservicescategorydata = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Api/get_sub_sub_cat_for_reg",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Subservicescategry--- ", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = obj.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    String sscat_id = jo.getString("sscat_id");
                                    String sscat_name = jo.getString("sscat_name");
                                    String icon = jo.getString("icon");
                                    // The server's is_selected value is stored on each row as a
                                    // string.
                                    String is_selected = jo.getString("is_selected");
                                    Subservicescatlist.add(sscat_name);
                                    subservicescategorydata.add(i, new SubServicescategory(sscat_id, sscat_name, icon, is_selected));
                                }
                                // Placeholder at index 0 with empty icon and is_selected, the same
                                // scheme as the subcategory list.
                                subservicescategorydata.add(0, new SubServicescategory("0", "Select Subcategory", "", ""));

                                // The activity is passed twice, matching the two sub-service
                                // callbacks it implements for ids and names.
                                Subservices_Reg_Adapter subservices_reg_adapter = new Subservices_Reg_Adapter(getApplicationContext(),
                                        subservicescategorydata, SelectServicesseller.this, SelectServicesseller.this);
                                spinner_sub_services.setAdapter(subservices_reg_adapter);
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
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                // sscatid stays null until onsubservicesclick has run at least once.
                params.put("sub_cat_id", sscatid);
                System.out.println("getSubservicescat param---    " + params);
                return params;
            }
        };
        VolleySingleton.getInstance(SelectServicesseller.this).addToRequestQueue(stringRequest);
    }


    /**
     * Registers the chosen membership plan. It is called only from the success paths of the two
     * service registrations, so it always runs after a service registration has succeeded.
     */
    private void Registerserviceplan() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        System.out.println("uid----    " + session.getUserId());
        System.out.println("Planid---  " + Planid);
        System.out.println("membership_id----  " + membership_id);
        AndroidNetworking.post("https://backend.example/Api/register_plan")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("plan_id", Planid)
                .addBodyParameter("membership_id", membership_id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            System.out.println("Registerserviceplan membership resp <<<<<<<<      " + response.toString());
                            // When resp is not "true", the dialog is closed and the screen stays
                            // as it is, with no message.
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONObject object = response.getJSONObject("status");
                                String work_info = object.getString("work_info");
                                String categories = object.getString("categories");
                                String radius = object.getString("radius");
                                String work_loation = object.getString("work_loation");
                                String plan_select = object.getString("plan_select");
                                String seller_id = object.getString("seller_id");
                                System.out.println(work_info + " " + categories + " " +
                                        radius + " " + work_loation + " " + plan_select);
                                // These session values overwrite any values written by
                                // Registersellerservices just before.
                                session.setWork_info(work_info);
                                session.setCategories(categories);
                                session.setRadius(radius);
                                session.setWork_loation(work_loation);
                                session.setPlan_select(plan_select);
                                session.setSelerId(seller_id);
                                // The next screen opens only after both the services and the plan
                                // were accepted.
                                Intent intent = new Intent(getApplicationContext(), SelectradiusfromhomeActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // handle error
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });
    }


    /**
     * Registers the root category and the ticked subcategories, for example r_cat "7" with s_cats
     * "4,9". On success it stores the returned status in the session and then registers the plan.
     */
    private void Registersellerservices() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        Log.e(TAG, "Registersellerservices: userid   " + session.getUserId());
        Log.e(TAG, "Registersellerservices: r_cat   " + catid);
        Log.e(TAG, "Registersellerservices: s_cats  " + all_Skils);
        AndroidNetworking.post("https://backend.example/Api/register_seller_servicess")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("r_cat", catid)
                .addBodyParameter("s_cats", all_Skils)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            System.out.println("register_seller_servicess resp <<<<<<<<      " + response.toString());
                            // rcat_name is read before resp is checked. If the key is absent, the
                            // JSONException skips the session updates and the plan below even when
                            // resp is "true".
                            String resp = response.getString("resp");
                            rcat_name = response.getString("rcat_name");
                            System.out.println("Selected category-----------      " + rcat_name);
                            session.setSelerselectcat(rcat_name);
                            if (resp.equalsIgnoreCase("true")) {
                                JSONObject object = response.getJSONObject("status");
                                String work_info = object.getString("work_info");
                                String categories = object.getString("categories");
                                String radius = object.getString("radius");
                                String work_loation = object.getString("work_loation");
                                String plan_select = object.getString("plan_select");
                                String seller_id = object.getString("seller_id");
                                System.out.println(work_info + " " + categories + " " +
                                        radius + " " + work_loation + " " + plan_select);
                                session.setWork_info(work_info);
                                session.setCategories(categories);
                                session.setRadius(radius);
                                session.setWork_loation(work_loation);
                                session.setPlan_select(plan_select);
                                session.setSelerId(seller_id);
                                // Registerserviceplan opens its own progress dialog; this call's
                                // dialog was already dismissed at the top of the handler.
                                Registerserviceplan();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // handle error
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });
    }

    /**
     * Special-category registration. It adds ss_cats, which is empty until onsubservicesidclick has
     * recorded at least one sub-service id.
     */
    private void Registersellerservicesspecialcategory() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        System.out.println("r_cat-- " + catid);
        System.out.println("s_cats-- " + all_Skils);
        System.out.println("ss_cats--  " + subservicesid);
        System.out.println("userid--  " + session.getUserId());
        // ss_cats is sent even when empty, because the save button checks only subcategories and
        // the plan.
        AndroidNetworking.post("https://backend.example/Api/register_seller_spec_servicess")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("r_cat", catid)
                .addBodyParameter("s_cats", all_Skils)
                .addBodyParameter("ss_cats", subservicesid)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            System.out.println("register_seller_servicess special  <<<<<<<<      " + response.toString());
                            String resp = response.getString("resp");
                            rcat_name = response.getString("rcat_name");
                            System.out.println("Selected category-----------      " + rcat_name);
                            // Unlike the regular path, only the category name is stored here; the
                            // status fields reach the session through Registerserviceplan.
                            session.setSelerselectcat(rcat_name);
                            if (resp.equalsIgnoreCase("true")) {
                                // The value is discarded. This line only raises JSONException when
                                // status or seller_id is missing, which skips the plan.
                                response.getJSONObject("status").getString("seller_id");
                                Registerserviceplan();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // handle error
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });
    }


    /**
     * Fetches the membership plans for Planid and shows them as a selectable list. A new adapter
     * is built from the reply on each call.
     */
    private void get_membership_plan() {
        // Emptied before the request, so a reply that is not "true" leaves no plans in the list.
        membershipmodels.clear();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        AndroidNetworking.post("https://backend.example/Api/get_membership_plan")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("plan_id", Planid)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            System.out.println(" membershipplan resp <<<<<<<<      " + response.toString());
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String plan_id = object.getString("plan_id");
                                    String plan_name = object.getString("plan_name");
                                    String duration_month = object.getString("duration_month");
                                    String charge = object.getString("charge");
                                    // The adapter's rows presumably report this value through
                                    // onmembershipidclick, which stores it as membership_id.
                                    String membership_plan_id = object.getString("membership_plan_id");
                                    Membershipmodel mlistplan = new Membershipmodel(plan_id, plan_name, duration_month, charge, membership_plan_id);
                                    membershipmodels.add(mlistplan);
                                }

                                // The activity is passed twice to the adapter, which lets plan
                                // choices come back through this class.
                                adapter_membershipplans = new Adapter_Membershipplans(membershipmodels, SelectServicesseller.this, SelectServicesseller.this);
                                LinearLayoutManager layoutManager
                                        = new LinearLayoutManager(getApplicationContext());
                                recv_membershipplan.setLayoutManager(layoutManager);
                                recv_membershipplan.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                                // Each setLayoutManager call replaces the previous one, so the
                                // plans end up in a two-column grid.
                                recv_membershipplan.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                                recv_membershipplan.setItemAnimator(new DefaultItemAnimator());
                                recv_membershipplan.setAdapter(adapter_membershipplans);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // handle error
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });

    }


    @Override
    public void onidclick(String id) {
        // The row reports both its tick and its untick, so a second report of the same
        // subcategory takes it out again. The category listener clears the list when the
        // category changes.
        if (!Sub_Cat_id.contains(id)) {
            Sub_Cat_id.add(id);
            // Example: ticking ids 4 then 9 gives "4,9"; reporting 4 again goes to the else branch
            // and leaves "9".
            all_Skils = TextUtils.join(",", Sub_Cat_id);
            System.out.println("all_Skils  id  =======     " + all_Skils);
            System.out.println("******* id     " + id);
        } else {
            // The empty name matches no entry in SubCat_Name_list, so only the id is removed here;
            // ondateclick handles the name.
            onidremoveclick(id, "");
        }

    }

    /**
     * Adds the picked subcategory name to the horizontal chip list; a second report of the name
     * (the untick) takes it out, as onidclick does for the id. The adapter is rebuilt on every call.
     */
    @Override
    public void ondateclick(String name) {
        // Name presence decides tick or untick, so two subcategories with the same name share one
        // chip.
        if (!SubCat_Name_list.contains(name)) {
            System.out.println("******* name     " + name);
            SubCat_Name_list.add(name);
            SuggestionList.add(name);
        } else {
            // List.remove(Object) removes the first equal entry; a name that is not present
            // changes nothing.
            SubCat_Name_list.remove(name);
            SuggestionList.remove(name);
        }
        System.out.println("autocomplete=======     " + name);
        suggestionAdapter = new SuggestionAdapter(SelectServicesseller.this, SuggestionList, Sub_Cat_id, this);
        medicine_recycler.setLayoutManager(new LinearLayoutManager(SelectServicesseller.this, RecyclerView.HORIZONTAL, false));
        medicine_recycler.setAdapter(suggestionAdapter);
    }

    @Override
    public void onmembershipidclick(String membershipid) {
        // The last plan reported wins. The value is reset when another category is chosen.
        this.membership_id = membershipid;
        System.out.println("onmembershipidclick=======     " + membershipid);
    }


    /**
     * Removes the id and rebuilds all_Skils. Removing the last id leaves all_Skils empty, which
     * makes save stop at "Select subcategory".
     */
    @Override
    public void onidremoveclick(String id, String name) {
        // The name is looked up by value; an empty or unknown name leaves the list unchanged.
        SubCat_Name_list.remove(name);
        if (Sub_Cat_id.contains(id)) {
            Sub_Cat_id.remove(id);
            all_Skils = TextUtils.join(",", Sub_Cat_id);
        }
    }

    @Override
    public void onsubservicesclick(String sscatid) {
        // Stored for getSubservicescat, which sends it as sub_cat_id.
        this.sscatid = sscatid;
        System.out.println("sscatidspinner ---  " + this.sscatid);
        // Each report starts a new request; a "true" reply replaces the sub-service spinner's
        // adapter.
        getSubservicescat();
    }

    @Override
    public void onsubservicesidclick(String id) {
        // Same toggle as onidclick: the untick reports the id again and takes it out.
        // subservicesid becomes the comma-joined list, for example "12,15".
        if (!SubServices_Cat_id.contains(id)) {
            SubServices_Cat_id.add(id);
            subservicesid = TextUtils.join(",", SubServices_Cat_id);
            System.out.println("subservicesid     =======     " + subservicesid);
            System.out.println("subservicesid******* id     " + id);


        } else {
            SubServices_Cat_id.remove(id);
            subservicesid = TextUtils.join(",", SubServices_Cat_id);
        }
    }

    @Override
    public void onsubservicesnameclick(String name) {
        // Only adds: a name reported again is ignored, unlike ondateclick, which removes it.
        if (!SubServicesCat_Name_list.contains(name)) {
            System.out.println("******* name     " + name);
            SubServicesCat_Name_list.add(name);
            Subservicesonlist.add(name);
        }
        System.out.println(" subservices_recycler=======     " + name);
        // The adapter is rebuilt on every call, even for an ignored duplicate, and receives the
        // live id list as well as the names.
        subservicesshowonlistAdapter = new SubservicesshowonlistAdapter(SelectServicesseller.this, Subservicesonlist, SubServices_Cat_id);
        subservices_recycler.setLayoutManager(new LinearLayoutManager(SelectServicesseller.this, RecyclerView.HORIZONTAL, false));
        subservices_recycler.setAdapter(subservicesshowonlistAdapter);

    }
}
