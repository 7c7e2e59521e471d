/*
 * Shows the subcategories of one main category and gathers the user's picks into comma-joined id
 * strings before opening the vendor list. onCreate reads the category id, the special flag, the
 * name and the icon from the launching Intent. It then loads either a flat subcategory list into
 * recvcat (special "false") or a nested header and child list into recyclerView. The activity
 * passes itself to both adapters as their listener arguments, so pick callbacks edit the static
 * cat_idlist and ss_idlist and rebuild catids and ss_catids. Tapping Vendorlist forwards those
 * strings, the name and the special flag to VendorListActivity and finishes this screen.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.bumptech.glide.Glide;
import com.services.anyservice.Adapter.Adapter_SubCategory;
import com.services.anyservice.Adapter.RecyclerTouchListener;
import com.services.anyservice.Adapter.SubcategoryHeaderAdapter;
import com.services.anyservice.Interface.CityIdclick;
import com.services.anyservice.Interface.StateIdclick;
import com.services.anyservice.Interface.onAllselectIdclick;
import com.services.anyservice.Interface.onSpecialservicecategory_idclick;
import com.services.anyservice.Interface.onSubcategoryselect;
import com.services.anyservice.Interface.onsubcatremoveclick;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Blockdata;
import com.services.anyservice.model.CityData;
import com.services.anyservice.model.HeaderData;
import com.services.anyservice.model.Subcategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements six callback interfaces so one object can take every pick event from both adapters;
 * two of them add to cat_idlist, one removes from it, one toggles ss_idlist, one reloads the flat
 * list, and one only logs.
 */
public class SubCategoryListActivity extends AppCompatActivity implements onSubcategoryselect, StateIdclick, CityIdclick, onAllselectIdclick, onsubcatremoveclick, onSpecialservicecategory_idclick {

    ImageView ivbak;
    /**
     * Rows of the flat list; after a successful load, index 0 always holds a synthetic "All" row
     * with id "0".
     */
    ArrayList<Subcategory> subcategories=new ArrayList<>();
    RecyclerView recvcat;
    Session session;
    Adapter_SubCategory adapter_subCategory;

    TextView textView,Vendorlist;
    ImageView imgcat;
    RecyclerView recyclerView;
/**
 * Header rows for the nested list, one per entry in the get_spec_sub_cat answer.
 */
List<HeaderData>dialogData = new ArrayList<>();
/**
 * Child rows of the nested list; each keeps its parent's subcat_id_name as well as its own id.
 */
List<CityData>Citylist = new ArrayList<>();
List<Blockdata>BlockList = new ArrayList<>();
    /**
     * catids and ss_catids stay null until the first pick, and are rebuilt from the whole list on
     * each change; picks "4" then "9" give "4,9".
     */
    String icon,id,special,name,catids,ss_catids;
    /**
     * Static, so every instance of this screen and any other class share the same list.
     */
    public static List<String> cat_idlist = new ArrayList<>();
    public static List<String> ss_idlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode is process-wide, so this forces light mode for the whole app, not
        // just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_sub_category_list);
        session=new Session(getApplicationContext());

        recvcat=findViewById(R.id.recvcat);
        recyclerView =findViewById(R.id.recyclerView);
        imgcat=findViewById(R.id.imgcat);
        textView=findViewById(R.id.textView);
        Vendorlist=findViewById(R.id.Vendorlist);
        // These lists are static, so they outlive any single instance of this screen. Clearing
        // them here stops picks from an earlier visit from leaking into catids or ss_catids, and
        // its open header rows (kept in AddBlockActivity.position_check) from staying open.
        cat_idlist.clear();
        ss_idlist.clear();
        AddBlockActivity.position_check.clear();
        // Extras that are absent stay null; special is read as a string and decides both the list
        // shown and the extras sent by Vendorlist.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            special = getIntent().getStringExtra("special");
            name = getIntent().getStringExtra("name");
            icon = getIntent().getStringExtra("icon");
        }
        // The icon extra is a file name appended to the category upload folder path.
        Glide.with(getApplicationContext())
                .load("https://backend.example/app/assets/uploaded/category/" + icon)
                .into(imgcat);

        textView.setText(name);
        System.out.println("chkname id  "+id);

        ivbak=findViewById(R.id.ivbak);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both branches differ only in the ss_catid extra and the special value; finish() removes
        // this screen, so going back from the vendor list skips it.
        Vendorlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("ss_catids><>><><>    "+ss_catids);
                if(special.contains("true")){
                    Intent intent = new Intent(SubCategoryListActivity.this, VendorListActivity.class);
                    intent.putExtra("catids", catids);
                    intent.putExtra("name", name);
                    intent.putExtra("ss_catid", ss_catids);
                    intent.putExtra("special", "true");
                    startActivity(intent);
                    finish();

                }else {
                    Intent intent = new Intent(SubCategoryListActivity.this, VendorListActivity.class);
                    intent.putExtra("catids", catids);
                    intent.putExtra("name", name);
                    intent.putExtra("special", "false");
                    startActivity(intent);
                    finish();
                }

            }
        });


        // Only logs the tapped position; it changes no pick and no id list.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Log.e("TAG", "onClick: " + position);

            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // A flat list starts with Allstatus "0", meaning no row begins as selected by the All
        // toggle.
        if (special.equalsIgnoreCase("false")) {
            recyclerView.setVisibility(View.GONE);
            recvcat.setVisibility(View.VISIBLE);
            SUBCategoriesApi("0");
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            recvcat.setVisibility(View.GONE);
            getSubsnested();
        }
    }

    /**
     * Allstatus is copied into every row, the All row included, so a reload with "1" rebuilds the
     * whole list carrying that flag; each call shows its own ProgressDialog, dismissed in both
     * callbacks.
     */
    private void SUBCategoriesApi(String Allstatus) {
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        System.out.println("id        "+id);
        System.out.println("uid      "+session.getUserId());
        AndroidNetworking.post("https://backend.example/app/Api/sub_category")
                .addBodyParameter("main_cat_id",id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("subcategory response ----------    "+response.toString());
                        progressDialog.dismiss();
                        try {
                            // Emptied only now: the shown adapter keeps its rows until the answer.
                            subcategories.clear();
                            // Rows are built only when resp matches "true" regardless of case;
                            // they come from the value array in server order.
                            if(response.getString("resp").equalsIgnoreCase("true")){
                                JSONArray jsonArray=response.getJSONArray("value");
                                System.out.println("PopularCategoriesApi-------   "+jsonArray);
                                for(int i=0;i<jsonArray.length();i++){
                                    Log.e("jsonarray",jsonArray.toString());
                                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                                    String subcat_id=jsonObject.getString("subcat_id");
                                    String subcat_id_name=jsonObject.getString("subcat_id_name");
                                    String subcat_id_icon=jsonObject.getString("subcat_id_icon");
                                    Subcategory subcategory=new Subcategory(subcat_id,subcat_id_name,subcat_id_icon,Allstatus);
                                    subcategories.add(subcategory);

                                }
                                // Inserted after the loop so it sits first: three server rows
                                // become four, with All at index 0.
                                subcategories.add(0,new Subcategory("0","All","0",Allstatus));
                            }
                            // The adapter is built even when resp is not "true". In that case it
                            // shows an empty list, because the list was cleared above.
                            adapter_subCategory=new Adapter_SubCategory(subcategories,SubCategoryListActivity.this,SubCategoryListActivity.this,SubCategoryListActivity.this,SubCategoryListActivity.this);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(SubCategoryListActivity.this);
                            recvcat.setLayoutManager(layoutManager);
                            recvcat.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                            recvcat.setItemAnimator(new DefaultItemAnimator());
                            // A fresh adapter replaces the old one on every reload, so any check
                            // state kept by the old adapter does not carry over.
                            recvcat.setAdapter(adapter_subCategory);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // A failed request is only logged; the list on screen is left as it was.
                        progressDialog.dismiss();
                        Log.e("error_my_join",error.toString());
                    }
                });
    }
    /**
     * Adds an id once; a repeated report is ignored, and catids keeps the order of first picks, so
     * 3 then 7 gives "3,7".
     */
    @Override
    public void onsubcategoryclick(String id) {
        System.out.println(" onsubcategoryclick=======     " + id);
        if (!cat_idlist.contains(id)) {
            cat_idlist.add(id);
                catids = TextUtils.join(",", cat_idlist);
                System.out.println("catids     =======     " + catids);


        }
    }

    /**
     * Removes only an id already held; removing the last one leaves catids as an empty string, not
     * null.
     */
    @Override
    public void onidremovesubcat(String id) {
        System.out.println("remove");
        if (cat_idlist.contains(id)) {
            cat_idlist.remove(id);
            catids = TextUtils.join(",", cat_idlist);
            System.out.println("remove catids     =======     " + catids);
        }

    }


    /**
     * Behaves like onsubcategoryclick, so header ids picked in the nested list also land in
     * catids.
     */
    @Override
    public void onstateidclick(String id) {
        System.out.println("teacher catid click   <<><><><><     " + id);

        if (!cat_idlist.contains(id)) {
            cat_idlist.add(id);
            catids = TextUtils.join(",", cat_idlist);
            System.out.println("teacher catids     =======     " + catids);
        }

    }

    /**
     * Only logs the id; child picks reach the id lists through onSpecialservicecategory_idclick.
     */
    @Override
    public void oncityidclick(String id) {
        System.out.println("cityid   <<><>cityid<><><     " + id);
    }

    /**
     * Any value containing "true" counts as ticked; both branches refetch the list from the server
     * rather than editing the rows in place.
     */
    @Override
    public void onallselectclick(String allChecked) {
        if (allChecked.contains("true")) {
            SUBCategoriesApi("1");

        } else {
            SUBCategoriesApi("0");
        }
    }

    /**
     * Clears the row lists, then POSTs main_cat_id through Volley and builds one "STATE" header
     * per subcategory plus its valid child rows.
     */
    private void getSubsnested() {

            dialogData.clear();
            Citylist.clear();
            BlockList.clear();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/get_spec_sub_cat",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Subcatgry---   ", response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String resp = object.getString("resp");

                                if (resp.equalsIgnoreCase("true")) {
                                    JSONArray valuearray = object.getJSONArray("value");
                                    for (int i = 0; i < valuearray.length(); i++) {
                                        JSONObject jsonObject = valuearray.getJSONObject(i);
                                        String subcat_id_name = jsonObject.getString("subcat_id_name");
                                        String subcat_id = jsonObject.getString("subcat_id");
                                        System.out.println("Subcatgry >>>>>>>>>>>>>>>>      " + subcat_id_name);
                                        // ss_cat must be present on every entry; a missing array
                                        // throws and stops the whole build, so no adapter is set.
                                        JSONArray ss_cat = jsonObject.getJSONArray("ss_cat");
                                        HeaderData headerData1 = new HeaderData("STATE", subcat_id_name, subcat_id);
                                        dialogData.add(headerData1);
                                        for (int j = 0; j < ss_cat.length(); j++) {
                                            JSONObject jsonObject1 = ss_cat.getJSONObject(j);
                                            String ss = jsonObject1.getString("subcat_id_name");
                                            String sscat_id = jsonObject1.getString("subcat_id");
                                            // org.json getString turns a JSON null into the text
                                            // "null", which is why that literal is filtered along
                                            // with empty names and "0".
                                            if (ss != null && !ss.isEmpty() && ! ss.equals("null") && ! ss.equals("0"))
                                            {
                                                System.out.println("ss >>>>>>>>>>>>>>>>      " + ss);
                                                // Arguments are the child name, the fixed tag
                                                // "city", the parent name and the child id.
                                                CityData cityData = new CityData(ss, "city", subcat_id_name, sscat_id);
                                                Citylist.add(cityData);
                                                System.out.println("ss-------     " + ss);
                                            }

                                        }
                                    }

                                    // The adapter is set only when resp is "true"; otherwise
                                    // recyclerView keeps its earlier adapter, or none on first
                                    // load.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    recyclerView.setLayoutManager(layoutManager);
                                    // The activity is passed three times, once for each listener
                                    // argument the header adapter takes.
                                    SubcategoryHeaderAdapter headerAdapter = new SubcategoryHeaderAdapter(SubCategoryListActivity.this, dialogData, Citylist,SubCategoryListActivity.this,SubCategoryListActivity.this,SubCategoryListActivity.this);
                                    recyclerView.setAdapter(headerAdapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network failure only shows a toast; the row lists stay cleared and
                            // nothing is rebuilt.
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("main_cat_id",id);
                    System.out.println(" param-      "+params);

                    return params;
                }
            };
            // The shared queue from VolleySingleton sends the request, and Volley delivers the
            // response on the main thread, so the views can be touched directly.
            VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Toggles an id: "5" then "8" gives "5,8", and a second "5" leaves "8".
     */
    @Override
    public void onSpecialservicecategory_idclick(String id) {
        System.out.println(" onss click=======     " + id);
        if (!ss_idlist.contains(id)) {
            ss_idlist.add(id);
            ss_catids = TextUtils.join(",", ss_idlist);
            System.out.println("ss_catids     =======     " + ss_catids);


        } else {
            // The child rows report the same id on uncheck: a second report takes it out again.
            ss_idlist.remove(id);
            ss_catids = TextUtils.join(",", ss_idlist);
        }
    }
}
