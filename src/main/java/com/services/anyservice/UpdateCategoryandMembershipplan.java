/*
 * Lets a seller pick a root category, one or more of its subcategories and a membership plan, then
 * registers them and opens payment. Loading starts with the category list. Choosing a category
 * clears earlier picks and loads that category's subcategories and membership plans. Row adapters
 * report picks back through the callback interfaces, which keep the chosen ids in Skills_id, the
 * comma-joined all_Skils and membership_id. Saving needs both all_Skils and membership_id set,
 * then posts the services; only a true services response posts the plan, and only a true plan
 * response opens PaymentActivity and closes this screen.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.services.anyservice.Adapter.SuggestionAdapter;
import com.services.anyservice.Interface.onDateclick;
import com.services.anyservice.Interface.onIdRemoveclick;
import com.services.anyservice.Interface.onIdclick;
import com.services.anyservice.Interface.onMembershipIdclick;
import com.services.anyservice.Interface.onSubservicesapicall;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Categrylistdata;
import com.services.anyservice.model.Membershipmodel;
import com.services.anyservice.model.Subcategorydata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the five callback interfaces so the adapters created here can hand picks back to this
 * activity; onsubservicesclick does nothing.
 */
public class UpdateCategoryandMembershipplan extends AppCompatActivity implements onDateclick, onIdclick, onMembershipIdclick, onIdRemoveclick, onSubservicesapicall {

    private static final String TAG = "UpdateCategoryandMember";
    RecyclerView subservices_recycler;
    Button btnsave;
    /**
     * catid and Planid come from the selected category row and are sent by the subcategory, plan
     * and registration requests; both are "0" when the placeholder row is selected. rcat_name is
     * set only from a true services response.
     */
    String catid,Planid,rcat_name,blockid;
    RecyclerView recv_membershipplan,medicine_recycler,selected_services_recyle;
    /**
     * Empty until a plan row reports a click, and cleared on each category change; an empty value
     * blocks saving.
     */
    public String membership_id = "";
    ArrayList<String> list=new ArrayList<>();
    LinearLayout basic_liner_;
    Session session;
    Spinner subservices,spincategry;

    /**
     * Skills_list holds names from ondateclick and Skills_id holds ids from onidclick; both are
     * emptied when the category changes.
     */
    List<String> Skills_list = new ArrayList<>();
    List<String> Skills_id = new ArrayList<>();

    /**
     * SuggestionList backs the chip row shown in subservices_recycler.
     */
    ArrayList<String> SuggestionList = new ArrayList<>();
    ArrayList<String> SuggestionList2 = new ArrayList<>();

    /**
     * Comma-joined Skills_id, sent as s_cats; for ids "4" and "9" it reads "4,9". Empty means
     * nothing is ticked, and saving is refused.
     */
    String all_Skils = "";
    ArrayList<String> Subcatlist = new ArrayList<>();
    /**
     * After a true response has been parsed, each of these lists holds a "Select ..." placeholder
     * at index 0, ahead of the server rows.
     */
    ArrayList<Subcategorydata> subcategorydata = new ArrayList<>();
    ArrayList<String> catlist = new ArrayList<>();
    ArrayList<Categrylistdata> categrylistdata = new ArrayList<>();
    ArrayList<Membershipmodel> membershipmodels = new ArrayList<>();
    Adapter_Membershipplans adapter_membershipplans;
    SuggestionAdapter suggestionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_select_services);
        session = new Session(getApplicationContext());

        spincategry = findViewById(R.id.services);
        subservices_recycler = findViewById(R.id.subservices_recycler);
        selected_services_recyle = findViewById(R.id.selected_services_recyle);
        subservices = findViewById(R.id.subcatspinner);
        basic_liner_ = findViewById(R.id.basic_liner_);
        btnsave = findViewById(R.id.btnsave);
        medicine_recycler = findViewById(R.id.medicine_recycler);
        recv_membershipplan = findViewById(R.id.recv_membershipplan);



        // Tapping the outer layout hides the selected-services list; the null check covers a
        // layout that lacks that view.
        basic_liner_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_services_recyle!=null) {
                    selected_services_recyle.setVisibility(View.GONE);
                }
            }
        });

        // Position maps straight into categrylistdata because both it and catlist start with the
        // placeholder, so position 1 is the first server category. Picks from the previous
        // category are dropped before the two loads start, so ids chosen earlier are not carried
        // into the new category.
        spincategry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                catid = categrylistdata.get(position).getR_cat_id();
                Planid = categrylistdata.get(position).getPlan_id();
                System.out.println("plan click-------      " + categrylistdata.get(position).getR_cat_name());
                System.out.println("Planid---------     " + Planid);
                Skills_id.clear();
                Skills_list.clear();
                SuggestionList.clear();
                // Removing the adapter empties the chip row at once, before any new pick rebuilds
                // it.
                subservices_recycler.setAdapter(null);
                all_Skils = "";
                membership_id = "";
                // Both calls read catid and Planid, so these must be set above first; the two
                // responses can arrive in either order.
                getSubcat();
                get_membership_plan();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subcategory is checked before plan, so with neither chosen only the subcategory
                // message shows.
                if (all_Skils.isEmpty()) {
                    Toast.makeText(UpdateCategoryandMembershipplan.this, "Select subcategory", Toast.LENGTH_SHORT).show();
                }
                else if (membership_id.isEmpty()) {
                    Toast.makeText(UpdateCategoryandMembershipplan.this, "Select Plan", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The plan is sent once the services response reports them registered. Only
                    // the plan response moves on to PaymentActivity and closes this screen.
                    Registersellerservices();

                }
            }
        });
        // Started after all listeners are wired, so the spinner's selection callback is in place
        // when the adapter arrives.
        getcatgory();

    }

    /**
     * Fetches root categories with an empty POST body and fills the category spinner. The lists
     * are cleared first, so a repeat call doesn't append duplicates.
     */
    private void getcatgory() {
        categrylistdata.clear();
        catlist.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Api/get_root_cat", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    System.out.println("service Category response>>>>>>>>>       " + response);
                    // On any other resp the spinner gets no adapter and stays empty; a malformed
                    // body ends in the catch below with the same result.
                    if (jsonObj.getString("resp").equalsIgnoreCase("true")) {

                        catlist.add("Select Category");
                        JSONArray jsonArray = jsonObj.getJSONArray("value");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String r_cat_id = jsonObject.getString("r_cat_id");
                            String icon = jsonObject.getString("icon");
                            String r_cat_name = jsonObject.getString("r_cat_name");

                            String plan_id = jsonObject.getString("plan_id");
                            String special = jsonObject.getString("special");

                            catlist.add(r_cat_name);
                            // Inserting at i keeps server order, and the placeholder added at
                            // index 0 below then shifts every row by one. With categories A and B,
                            // catlist is [Select Category, A, B] and categrylistdata is
                            // [placeholder, A, B], so spinner positions line up.
                            categrylistdata.add(i, new Categrylistdata(r_cat_id, r_cat_name, plan_id, special));
                        }
                        // The placeholder carries id "0" and plan "0", which become catid and
                        // Planid if it is selected.
                        categrylistdata.add(0, new Categrylistdata("0", "Select Category", "0", "0"));
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(UpdateCategoryandMembershipplan.this, android.R.layout.simple_spinner_item, catlist);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spincategry.setAdapter(dataAdapter);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failures only raise a toast; nothing is retried.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
        };
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Loads the subcategories of catid for this user and shows them in the subcategory spinner.
     * The spinner adapter gets this activity for its callback parameters, so row picks come back
     * through this activity's callback methods.
     */
    private void getSubcat() {
        Subcatlist.clear();
        subcategorydata.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Api/get_sub_cat_for_reg",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Subcategryregister", response);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            if (jsonObj.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = jsonObj.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String scat_id = jsonObject.getString("scat_id");
                                    String scat_name = jsonObject.getString("scat_name");
                                    String icon = jsonObject.getString("icon");
                                    Subcatlist.add(scat_name);
                                    // Same index pattern as the category list: the placeholder
                                    // sits at 0 and server rows follow it. Only subcategorydata
                                    // goes to the adapter.
                                    subcategorydata.add(i, new Subcategorydata(scat_id,scat_name));
                                }
                                subcategorydata.add(0, new Subcategorydata("0","Select Subcategory"));

                                CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(),
                                        subcategorydata,
                                        UpdateCategoryandMembershipplan.this,
                                        UpdateCategoryandMembershipplan.this, UpdateCategoryandMembershipplan.this);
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
            // The form body names the user and the category; catid must already have been set by
            // the spinner callback.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", session.getUserId());
                params.put("main_cat_id", catid);
                return params;
            }
        };
        VolleySingleton.getInstance(UpdateCategoryandMembershipplan.this).addToRequestQueue(stringRequest);
    }
    /**
     * Second step of saving, called only from a true services response. Sends the seller, the
     * category's Planid and the chosen membership_id, with the m_update flag.
     */
    private void Registerserviceplan() {
        ProgressDialog progressDialog = new ProgressDialog(UpdateCategoryandMembershipplan.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        Log.e(TAG, "Registerserviceplan:sellerid    " + session.getSelerId());
        Log.e(TAG, "Registerserviceplan:plan_id     " + Planid);
        Log.e(TAG, "Registerserviceplan:     membership_id  " + membership_id);


        AndroidNetworking.post("https://backend.example/Api/register_plan")
                .addBodyParameter("sellerid", session.getSelerId())
                .addBodyParameter("plan_id", Planid)
                .addBodyParameter("membership_id", membership_id)
                .addBodyParameter("m_update", "m_update")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        progressDialog.dismiss();

                        try {

                            System.out.println("Registerserviceplan membership update <<<<<<<<      " + jsonObject.toString());
                            // A true resp leads to payment, with the server's plan id, membership
                            // id and charge as extras. Any other resp only closes the progress
                            // dialog and leaves the screen open.
                            if (jsonObject.getString("resp").equalsIgnoreCase("true")) {

                                JSONObject jsonObjectvalue = jsonObject.getJSONObject("value");

                                String planid = jsonObjectvalue.getString("planid");
                                String membershipid = jsonObjectvalue.getString("membershipid");
                                String m_charge = jsonObjectvalue.getString("m_charge");

                                Log.e(TAG, " membership update:planid " + planid);
                                Log.e(TAG, " membership update:membershipid " + membershipid);
                                Log.e(TAG, " membership update:m_charge   " + m_charge);

                                Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                                intent.putExtra("type","membership");
                                intent.putExtra("planid",planid);
                                intent.putExtra("membershipid",membershipid);
                                intent.putExtra("m_charge",m_charge);
                                startActivity(intent);
                                // Closing here keeps the back button from returning to this
                                // completed form.
                                finish();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Failures close the dialog and are only logged, with no message to the
                        // user.
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });


    }
    /**
     * First step of saving: posts the seller, catid and all_Skils. Its progress dialog closes
     * before the plan step opens its own.
     */
    private void Registersellerservices() {
        ProgressDialog progressDialog = new ProgressDialog(UpdateCategoryandMembershipplan.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        Log.e(TAG, "Registersellerservices: getSelerId   " + session.getSelerId());
        Log.e(TAG, "Registersellerservices: r_cat        " + catid);
        Log.e(TAG, "Registersellerservices: s_cats       " + all_Skils);

        AndroidNetworking.post("https://backend.example/Api/register_new_seller_servicess")
                .addBodyParameter("sellerid", session.getSelerId())
                .addBodyParameter("r_cat", catid)
                .addBodyParameter("s_cats", all_Skils)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        progressDialog.dismiss();

                        try {
                            System.out.println("register_seller_servicess resp <<<<<<<<      " + jsonObject.toString());
                            String resp = jsonObject.getString("resp");

                            // "value" is read before resp is checked. A response without a value
                            // object goes to the catch block even when resp is true, so the plan
                            // is not sent and rcat_name is left unchanged.
                            JSONObject jsonObjectvalue = jsonObject.getJSONObject("value");

                            if (resp.equalsIgnoreCase("true")) {
                                // The plan request is queued before the remaining value fields are
                                // read. If a field below is missing, the catch runs but the plan
                                // request has already gone out.
                                Registerserviceplan();
                                // rcat_name is kept in the field. The other values go into locals,
                                // yet each getString still throws if its key is absent.
                                rcat_name = jsonObjectvalue.getString("rcat_name");
                                String planid = jsonObjectvalue.getString("planid");
                                String plannme = jsonObjectvalue.getString("plannme");
                                String membershipid = jsonObjectvalue.getString("membershipid");
                                String m_duration = jsonObjectvalue.getString("m_duration");
                                String m_charge = jsonObjectvalue.getString("m_charge");
                                String rcat_id = jsonObjectvalue.getString("rcat_id");
                                Log.e(TAG, "onResponse: " + jsonObjectvalue.getString("rcat_name"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                        // Unlike the plan step, a failure here tells the user to try again.
                        Toast.makeText(UpdateCategoryandMembershipplan.this, "Fail, please try again", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Loads membership plans for the selected Planid into a two-column grid. resp is read but not
     * checked, so any response with a value array fills the grid.
     */
    private void get_membership_plan() {
        membershipmodels.clear();
        ProgressDialog progressDialog = new ProgressDialog(UpdateCategoryandMembershipplan.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        AndroidNetworking.post("https://backend.example/Api/get_membership_plan")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("plan_id", Planid)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        progressDialog.dismiss();

                        try {
                            System.out.println(" membershipplan resp <<<<<<<<      " + jsonObject.toString());
                            String resp = jsonObject.getString("resp");

                            // A response without value ends in the catch, leaving membershipmodels
                            // emptied and the grid's adapter unchanged.
                            JSONArray jsonArray = jsonObject.getJSONArray("value");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectvalue = jsonArray.getJSONObject(i);
                                String plan_id = jsonObjectvalue.getString("plan_id");
                                String plan_name = jsonObjectvalue.getString("plan_name");
                                String duration_month = jsonObjectvalue.getString("duration_month");
                                String charge = jsonObjectvalue.getString("charge");
                                String membership_plan_id = jsonObjectvalue.getString("membership_plan_id");

                                Membershipmodel membershipmodel = new Membershipmodel(plan_id, plan_name, duration_month, charge, membership_plan_id);
                                membershipmodels.add(membershipmodel);
                            }

                            // The activity is passed in, so plan taps come back through its
                            // callbacks and set membership_id.
                            adapter_membershipplans = new Adapter_Membershipplans(membershipmodels, UpdateCategoryandMembershipplan.this, UpdateCategoryandMembershipplan.this);

                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recv_membershipplan.setLayoutManager(mLayoutManager);
                            recv_membershipplan.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                            // Only this last layout manager stays in effect: a grid with two
                            // columns.
                            recv_membershipplan.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                            recv_membershipplan.setItemAnimator(new DefaultItemAnimator());
                            recv_membershipplan.setAdapter(adapter_membershipplans);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });


    }

    /**
     * Drops a subcategory by id and name. all_Skils is rebuilt only if the id was present. With
     * ids [4, 9], removing 4 leaves "9", and removing the last id leaves an empty string, which
     * blocks saving again. SuggestionList is not changed here.
     */
    @Override
    public void onidremoveclick(String id, String service_name) {
        Skills_list.remove(service_name);
        if (Skills_id.contains(id)) {
            Skills_id.remove(id);
            all_Skils = TextUtils.join(",", Skills_id);
        }
    }

    @Override
    public void onidclick(String skills_id) {
        // Ids are added only once, and the joined string is rebuilt on each new id. The row
        // reports its untick too, so a second report takes the id out: clicks on "4", "9" and
        // then "4" again give "9".
        if (!Skills_id.contains(skills_id)) {
            Skills_id.add(skills_id);
            all_Skils = TextUtils.join(",", Skills_id);
            System.out.println("all_Skils  id  =======     " + all_Skils);
            System.out.println("******* id     " + skills_id);

        } else {
            onidremoveclick(skills_id, "");
        }
    }

    /**
     * Required by onSubservicesapicall; this callback does nothing.
     */
    @Override
    public void onsubservicesclick(String skills_id) {

    }

    /**
     * Stores the tapped plan's id, and the latest tap wins.
     */
    @Override
    public void onmembershipidclick(String membership_id) {

        // The parameter shadows the field, so this. is needed to reach the field.
        this.membership_id = membership_id;
        System.out.println("onmembershipidclick=======     " + membership_id);
    }

    @Override
    public void ondateclick(String skills_name) {
        // Names are kept apart from ids; a second report of a name (the untick) takes it out, as
        // onidclick does for the id. The chip list is rebuilt and the other two lists hidden on
        // every call.
        if (!Skills_list.contains(skills_name)) {
            System.out.println("******* name     UpdateCategoryandMember" + skills_name);
            Skills_list.add(skills_name);
            SuggestionList.add(skills_name);
        } else {
            Skills_list.remove(skills_name);
            SuggestionList.remove(skills_name);
        }
        medicine_recycler.setVisibility(View.GONE);
        selected_services_recyle.setVisibility(View.GONE);
        System.out.println("autocomplete=======     " + skills_name);
        // A new adapter is built on each call and shows the chips in a horizontal row. It also
        // gets Skills_id and this activity.
        SuggestionAdapter mAdapter = new SuggestionAdapter(UpdateCategoryandMembershipplan.this, SuggestionList, Skills_id, UpdateCategoryandMembershipplan.this
        );
        subservices_recycler.setLayoutManager(new LinearLayoutManager(UpdateCategoryandMembershipplan.this, LinearLayoutManager.HORIZONTAL, false));
        subservices_recycler.setAdapter(mAdapter);

    }

    /**
     * Posts a payment record for the seller with the m_update flag. It shows the success dialog
     * whenever the response has a resp key, whatever that key's value.
     */
    private void pAYMENTMembershipupdate() {
        ProgressDialog progressDialog = new ProgressDialog(UpdateCategoryandMembershipplan.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        AndroidNetworking.post("https://backend.example/Api/register_Payment")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("m_update", "m_update")
                .addBodyParameter("sellerid", session.getSelerId())
                .addBodyParameter("pay_status", "success")
                .addBodyParameter("pay_mode", "Online")
                .addBodyParameter("transaction_id", "HGA65778UU")
                .addBodyParameter("Amount", "m_charge")
                .addBodyParameter("payment_date", "formattedDate")
                .addBodyParameter("subscribe_date", "formattedDate")
                .addBodyParameter("planid", "planid")
                .addBodyParameter("membership_planid", "membershipid")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        progressDialog.dismiss();

                        try {

                            System.out.println("  resp <<<<<<<<      " + jsonObject.toString());
                            String resp = jsonObject.getString("resp");

                            showCustomDialog();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure no dialog appears; the error is only logged.
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });


    }
    /**
     * Shows the success dialog; its close button goes to LandingActivity and ends this screen.
     */
    private void showCustomDialog() {

        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content root is passed only for layout parameters; false keeps the view unattached
        // so the dialog can take it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_sucessbooking_diglog, viewGroup, false);

        TextView close = dialogView.findViewById(R.id.SucessClose);

        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateCategoryandMembershipplan.this);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(UpdateCategoryandMembershipplan.this, LandingActivity.class);
                startActivity(intent);
                // finish() removes this screen, so back from the landing screen doesn't return
                // here.
                finish();

            }
        });

        //finally creating the alert dialog and displaying it
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
