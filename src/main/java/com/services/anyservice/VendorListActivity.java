/*
 * Shows the service sellers for one category, fetched from one of two search endpoints and listed
 * in a RecyclerView. onCreate reads the category and title from the launching intent and wires
 * three sort tabs that set the nearby and ratingby flags. Each tab, onResume and the adapter's
 * refresh callback choose the endpoint by whether name holds a usable value. Every fetch clears
 * vendorlists and shows a progress dialog. When resp is "true" it rebuilds the list from the value
 * array, otherwise it shows the no-data panel, and in both cases it attaches a fresh adapter. The
 * flags live in fields, so a later reload repeats the last chosen sort.
 */
package com.services.anyservice;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Adapter.Adapter_Vendorlist;
import com.services.anyservice.Interface.onRefreshapicall;
import com.services.anyservice.Session.Session;
import com.services.anyservice.gps.GPSTracker;
import com.services.anyservice.model.Vendorlist;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements onRefreshapicall so that the adapter, which gets this activity as its third
 * constructor argument, can ask for the list to be fetched again.
 */
public class VendorListActivity extends AppCompatActivity  implements onRefreshapicall{
    ImageView ivbak;
    RecyclerView recv_vlist;
    LinearLayout vendorinfor;
    /**
     * Both fetch methods share this one list. It is cleared before each request and again before a
     * successful response fills it, then handed to each new adapter.
     */
    ArrayList<Vendorlist> vendorlists = new ArrayList<>();
    Adapter_Vendorlist adapter_vendorlist;
    Session session;
    /**
     * sscatids keeps its initial "" unless the intent's special extra contains "true", so in the
     * normal case the category search sends an empty sscats parameter.
     */
    String userid = "", catids, sscatids = "", name, special, id;
    TextView txtdefault, txtnearby, txttoprated, txtsearchcat, textViewheadertitle;
    LinearLayout llnodata;
    /**
     * The three tabs set these so that at most one of them is non-empty. Both empty means default
     * order, and that is the state for the first fetch from onResume.
     */
    String nearby = "", ratingby = "";
    private static final String TAG = "VendorListActivity";
    GPSTracker gps;

    /**
     * Filled by getLocation. They stay 0.0 when permission is not yet granted or the tracker
     * cannot read a position. The requests send the Session's stored coordinates instead.
     */
    double latitude, longitude;
    RatingBar rating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_vendor_list);

        session = new Session(getApplicationContext());
        vendorinfor = findViewById(R.id.vendorinfor);
        recv_vlist = findViewById(R.id.recv_vlist);
        ivbak = findViewById(R.id.ivbak);
        txtdefault = findViewById(R.id.txtdefault);
        txtnearby = findViewById(R.id.txtnearby);
        txttoprated = findViewById(R.id.txttoprated);
        txtsearchcat = findViewById(R.id.txtsearchcat);
        textViewheadertitle = findViewById(R.id.textViewheadertitle);
        rating = findViewById(R.id.rating);
        llnodata = findViewById(R.id.llnodata);
        userid = session.getUserId();

        // getLocation is guarded so that an exception from the permission check or GPSTracker does
        // not abort onCreate before the views and listeners are set up.
        try {
            getLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getIntent() != null) {
            special = getIntent().getStringExtra("special");
            // contains is a substring test, so a value such as "true" or "istrue" both take the
            // branch that also reads ss_catid.
            if (special.contains("true")) {
                catids = getIntent().getStringExtra("catids");
                name = getIntent().getStringExtra("name");
                sscatids = getIntent().getStringExtra("ss_catid");
                System.out.println("catids-----------           " + catids);
                System.out.println("sscatids-----------           " + sscatids);

            } else {
                catids = getIntent().getStringExtra("catids");
                name = getIntent().getStringExtra("name");
                System.out.println("catids-----------           " + catids);
            }
        }
        // Both the header and the search label show the category name, which can be null when the
        // intent carried no name extra.
        textViewheadertitle.setText(name);
        txtsearchcat.setText(name);
        System.out.println("session.getCatid -----------           " + session.getCatid());
        // Default tab: clears both sort flags and refetches. The selected tab gets the gradient
        // background with white text, and the other two get the bordered style with primary-colour
        // text; the nearby and top-rated tabs below follow the same scheme.
        txtdefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearby = "";
                ratingby = "";
                // name counts as absent when it is null, empty, the literal "null" or "0". For
                // example, name "0" sends the request to the rcat search instead of the category
                // search.
                if (name != null && !name.isEmpty() && !name.equals("null") && !name.equals("0")) {
                    Sellers_listbycategry();
                } else {
                    Sellers_listbycategryhomepage();
                }

                txtdefault.setBackgroundResource(R.drawable.gradientbutton);
                txtdefault.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                txtnearby.setBackgroundResource(R.drawable.primery_border);
                txtnearby.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                txttoprated.setBackgroundResource(R.drawable.primery_border);
                txttoprated.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            }
        });
        // Nearby tab: sends nearby="nearby" with an empty byrating, so the server gets one sort
        // flag at a time.
        txtnearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearby = "nearby";
                ratingby = "";
                if (name != null && !name.isEmpty() && !name.equals("null") && !name.equals("0")) {
                    Sellers_listbycategry();
                } else {
                    Sellers_listbycategryhomepage();
                }

                txtnearby.setBackgroundResource(R.drawable.gradientbutton);
                txtnearby.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                txtdefault.setBackgroundResource(R.drawable.primery_border);
                txtdefault.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                txttoprated.setBackgroundResource(R.drawable.primery_border);
                txttoprated.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            }
        });
        // Top-rated tab: sets byrating="byrating" and clears nearby before refetching.
        txttoprated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingby = "byrating";
                nearby = "";
                if (name != null && !name.isEmpty() && !name.equals("null") && !name.equals("0")) {
                    Sellers_listbycategry();
                } else {
                    Sellers_listbycategryhomepage();
                }
                txttoprated.setBackgroundResource(R.drawable.gradientbutton);
                txttoprated.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                txtdefault.setBackgroundResource(R.drawable.primery_border);
                txtdefault.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                txtnearby.setBackgroundResource(R.drawable.primery_border);
                txtnearby.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            }
        });
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens VendorInfoActivity with type "0" and finishes this screen, so pressing back there
        // does not return to this list.
        vendorinfor.setOnClickListener(view -> {
            Intent i = new Intent(VendorListActivity.this, VendorInfoActivity.class);
            i.putExtra("type", "0");
            startActivity(i);
            finish();
        });
    }

    /**
     * Category search: posts scats from the intent's catids plus sscats, the user id, the
     * Session's rcat, coordinates and location string, and the current sort flags to
     * search_sellerby_category.
     */
    private void Sellers_listbycategry() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        // The list is emptied as soon as the request starts. If the request fails, it stays empty
        // while the last adapter remains attached.
        vendorlists.clear();
        Log.e(TAG, "userid----     " + session.getUserId());
        Log.e(TAG, "Catid-rcat---- " + session.getCatid());
        Log.e(TAG, "catids----     " + catids);
        Log.e(TAG, "search_sellerby_category: " + sscatids);
        Log.e(TAG, "sellerby_category  " + session.getLatitude());
        Log.e(TAG, "sellerby_category " + session.getLongitude());
        Log.e(TAG, "sellerby_categoryq_string " + session.getLocation());
        Log.e(TAG, "nearby:   " + nearby);
        Log.e(TAG, "byrating:  " + ratingby);

        // Longitude travels under the key "lang". The server reads nearby and byrating as sort
        // switches, and an empty string means off.
        AndroidNetworking.post("https://market.example/Api/search_sellerby_category")
                .addBodyParameter("userid", userid)
                .addBodyParameter("rcat", session.getCatid())
                .addBodyParameter("scats", catids)
                .addBodyParameter("lat", session.getLatitude())
                .addBodyParameter("lang", session.getLongitude())
                .addBodyParameter("nearby", nearby)
                .addBodyParameter("byrating", ratingby)
                .addBodyParameter("sscats", sscatids)
                .addBodyParameter("q_string", session.getLocation())
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject object) {
                // The dialog is dismissed before parsing, so it closes even when the JSON handling
                // below throws.
                progressDialog.dismiss();
                Log.e(TAG, "search_sellerby_category:reddddsponse -=-==-==--    " + object.toString());
                try {
                    String res = object.getString("resp");
                    // The match ignores case, so "TRUE" or "True" also counts as success. Any
                    // other value, such as "false", shows the no-data panel.
                    if (res.equalsIgnoreCase("true")) {
                        // Cleared again because two requests can overlap, for example onResume's
                        // fetch and a tab tap. The later response then replaces the list instead
                        // of appending to entries from the earlier one.
                        vendorlists.clear();
                        llnodata.setVisibility(View.GONE);
                        Log.e(TAG, "onResponse: " + userid);
                        Log.e(TAG, "onResponse: " + session.getCatid());
                        Log.e(TAG, "onResponse: " + catids);
                        Log.e(TAG, "onResponse: " + nearby);
                        Log.e(TAG, "onResponse: " + ratingby);
                        Log.e(TAG, "onResponse: " + sscatids);
                        // getJSONArray throws JSONException if value is missing or not an array.
                        // The catch below then skips the adapter setup.
                        JSONArray jsonArray = object.getJSONArray("value");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Log.e("jsonarray", jsonArray.toString());

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Every field is read with getString, so one missing key in any entry
                            // throws and stops the loop and the adapter setup. The key names must
                            // match the server's spelling exactly, as in seeler_id and
                            // totatal_favorite.
                            Vendorlist vendorlist = new Vendorlist(jsonObject.getString("seeler_id"), jsonObject.getString("seller_profile_pic"),
                                    jsonObject.getString("service_id"), jsonObject.getString("seller_name"), jsonObject.getString("phone"), jsonObject.getString("expertise"),
                                    jsonObject.getString("rcat"), jsonObject.getString("is_avail"), jsonObject.getString("completed_works"), jsonObject.getString("totatal_favorite"),
                                    jsonObject.getString("rating"), jsonObject.getString("all_revies"), jsonObject.getString("total_reccomened"),
                                    jsonObject.getString("isfevorite"), jsonObject.getString("isreccomended"), jsonObject.getString("home_distance"),
                                    jsonObject.getString("rcat_name"), jsonObject.getString("km_range"));
                            vendorlists.add(vendorlist);
                        }
                    } else {
                        llnodata.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built on every response, including an unsuccessful one, in
                    // which case it gets the empty list.
                    adapter_vendorlist = new Adapter_Vendorlist(vendorlists, VendorListActivity.this, VendorListActivity.this);
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    recv_vlist.setLayoutManager(llm);
                    // This vertical, non-reversed manager replaces the one set on the line above,
                    // so it is the one the RecyclerView uses.
                    recv_vlist.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                    recv_vlist.setItemAnimator(new DefaultItemAnimator());
                    recv_vlist.setAdapter(adapter_vendorlist);
                    adapter_vendorlist.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ANError anError) {
                // On a network or HTTP error, only the dialog is closed and the error is logged.
                // The no-data panel keeps its previous visibility.
                progressDialog.dismiss();
                Log.e("error_my_join", anError.toString());
            }
        });
    }

    /**
     * Rcat search used when no category name is set. It sends "scat" instead of "scats", sends no
     * "sscats", and shows the no-data view when nothing matches.
     */
    private void Sellers_listbycategryhomepage() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        vendorlists.clear();

        System.out.println("Sellers_listbycategryhomepage------- catids      " + catids);
        Log.e(TAG, "search_sellerby_rcat lat: --  " + latitude);
        Log.e(TAG, "search_sellerby_rcat long :--   " + longitude);
        System.out.println("userid-- " + userid);
        System.out.println("rcat " + session.getCatid());
        System.out.println("scat " + catids);
        System.out.println("nearby  " + nearby);
        System.out.println("ratingby  " + ratingby);

        Log.e(TAG, " search sellerby rcat userid " + userid);
        Log.e(TAG, " search sellerby rcat rcat   " + session.getCatid());
        Log.e(TAG, " search sellerby rcat scat   " + catids);
        Log.e(TAG, " search sellerby rcat lat    " + session.getLatitude());
        Log.e(TAG, " search sellerby rcat lang   " + session.getLongitude());
        Log.e(TAG, " search sellerby rcat q_string " + session.getLocation());
        Log.e(TAG, " search sellerby rcat nearby   " + nearby);
        Log.e(TAG, " search sellerby rcat byrating   " + ratingby);

        // This search sends catids under "scat" and uses the same Session coordinates and sort
        // flags as the category search.
        AndroidNetworking.post("https://market.example/Api/search_sellerby_rcat")
                .addBodyParameter("userid", userid)
                .addBodyParameter("rcat", session.getCatid())
                .addBodyParameter("scat", catids)
                .addBodyParameter("lat", session.getLatitude())
                .addBodyParameter("lang", session.getLongitude())
                .addBodyParameter("q_string", session.getLocation())
                .addBodyParameter("nearby", nearby)
                .addBodyParameter("byrating", ratingby)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject object) {
                progressDialog.dismiss();
                try {
                    System.out.println("Sellers_listbycategryhomepage---home page search----   " + object.toString());

                    String res = object.getString("resp");
                    if (res.equalsIgnoreCase("true")) {
                        // The list is cleared again here so that overlapping responses replace the
                        // list and do not append to it.
                        vendorlists.clear();
                        llnodata.setVisibility(View.GONE);
                        JSONArray jsonArray = object.getJSONArray("value");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Log.e("jsonarray", jsonArray.toString());

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // The seventeenth constructor argument is filled from rcat here, while
                            // the category search passes rcat_name in that position.
                            Vendorlist vendorlist = new Vendorlist(jsonObject.getString("seeler_id"), jsonObject.getString("seller_profile_pic"),
                                    jsonObject.getString("service_id"), jsonObject.getString("seller_name"), jsonObject.getString("phone"), jsonObject.getString("expertise"),
                                    jsonObject.getString("rcat"), jsonObject.getString("is_avail"), jsonObject.getString("completed_works"), jsonObject.getString("totatal_favorite"),
                                    jsonObject.getString("rating"), jsonObject.getString("all_revies"), jsonObject.getString("total_reccomened"),
                                    jsonObject.getString("isfevorite"), jsonObject.getString("isreccomended"), jsonObject.getString("home_distance"),
                                    jsonObject.getString("rcat"), jsonObject.getString("km_range"));
                            vendorlists.add(vendorlist);
                        }
                    } else {
                        llnodata.setVisibility(View.VISIBLE);
                    }
                    // Attaching a newly created adapter makes the RecyclerView draw from the list,
                    // so this path makes no separate notify call.
                    adapter_vendorlist = new Adapter_Vendorlist(vendorlists, VendorListActivity.this, VendorListActivity.this);
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    recv_vlist.setLayoutManager(llm);
                    recv_vlist.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
                    recv_vlist.setItemAnimator(new DefaultItemAnimator());
                    recv_vlist.setAdapter(adapter_vendorlist);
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
     * Runs a fetch every time the screen comes to the front, including the first launch right
     * after onCreate. After returning from another screen, the last tab's sort flags are reused.
     */
    @Override
    protected void onResume() {
        Log.e(TAG, "onResume: ");
        if (name != null && !name.isEmpty() && !name.equals("null") && !name.equals("0")) {
            Sellers_listbycategry();
        } else {
            Sellers_listbycategryhomepage();
        }


        super.onResume();
    }

    @Override
    protected void onRestart() {
        Log.e(TAG, "onRestart: ");
        super.onRestart();
    }

    /**
     * The adapter triggers a reload only when from contains "true". Any other value leaves the
     * list as it is.
     */
    @Override
    public void onrefreshapi(String from) {
        if (from.contains("true")) {
            if (name != null && !name.isEmpty() && !name.equals("null") && !name.equals("0")) {
                System.out.println("onapirefresh interface----- " + name);
                Sellers_listbycategry();
            } else {
                Sellers_listbycategryhomepage();
            }
        }
    }

    /**
     * Reads a one-off position into latitude and longitude. If neither fine nor coarse location is
     * granted, it only asks for fine location with request code 1. This class has no handler for
     * the answer, so the fields stay 0.0 for this instance.
     */
    private void getLocation() {


        // The request is skipped when either permission is already granted, because coarse access
        // alone is enough to reach the tracker branch.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        } else {
            gps = new GPSTracker(this);
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                System.out.println("latitude    " + latitude + "  longitude " + longitude);
            } else {

                // When the tracker reports that no location is available, it shows its settings
                // prompt, and the coordinates keep their previous values.
                gps.showSettingsAlert(this);
            }
        }
    }

}
