/*
 * Shows the logged-in seller's own profile screen. On creation, and again on every resume and
 * pause, it posts the session user id to server endpoints and fills the profile header, the
 * service and sub-service category rows and the recommendation strip from the JSON replies; the
 * timeline is loaded at creation and again from the filter sheet. The replies are stored in fields
 * such as seeler_id, about, avail_msg and address, which later click handlers read, so those
 * actions use whatever the last profile reply stored, or null before the first one arrives. The
 * sort order sent for the timeline lives in sortby. Editing the about text goes through a dialog
 * and a separate form post, and a "true" reply triggers a fresh profile load.
 */
package com.services.anyservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.services.anyservice.Adapter.Adapter_RecommendedlistProfilesection;
import com.services.anyservice.Adapter.Adapter_Services;
import com.services.anyservice.Adapter.Adapter_Sscatsshowprofile;
import com.services.anyservice.Adapter.Adapter_Viewmore;
import com.services.anyservice.Adapter.Adapter_ViewtimelineProfilesection;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Recomendedlistmodel;
import com.services.anyservice.model.Timelinelistmodel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the views and the last-loaded profile values: network callbacks on the main thread
 * write them, and click handlers and dialogs read them later.
 */
public class AddVendorInfoActivity extends AppCompatActivity {
    private static final String TAG = "AddVendorInfoActivity";
    Adapter_Sscatsshowprofile adapter_sscatsshowprofile;
    ImageView ivbak, imgcall;
    /**
     * Shared by showDialog and showDialog2, so it refers to the adapter of whichever list dialog
     * was opened last.
     */
    Adapter_Viewmore adapter_viewmore;

    /**
     * Shared by showDialog and showDialog2. Each call replaces it, and the close buttons dismiss
     * whichever dialog it holds at click time.
     */
    public Dialog dialog;
    TextView txtcat, txtservices, txtservices3, txtexpertin, txtreview, txtstatus, txtname, txtwrkcompletecount,
            addtotimeline, txtcustomerfavcount, txtrecomended, txtrating, txtabout, txtfilter, avelableaa,
            txtviewall, txtadfav, txtremfav, txtactivesearch, txtserviceid,
            txtviewallsub, ttxtabut, txtaboutm;
    CircleImageView imgprofilev;
    RatingBar myRatingBar, prorating;
    Button btn_apply;
    EditText edt_name, edt_speciality;

    DatePickerDialog datePickerDialog;
    String dob = "";
    EditText CompletedWorks;
    TextView Favorite;

    /**
     * Both lists are cleared before each reload and handed to new adapters by reference, so the
     * adapter shows whatever the list holds after the matching response.
     */
    ArrayList<Recomendedlistmodel> recomendedlistmodels = new ArrayList<Recomendedlistmodel>();
    ArrayList<Timelinelistmodel> timelinelistmodels = new ArrayList<Timelinelistmodel>();
    Session session;
    LinearLayout setAvaiblity, lltimeline;
    RecyclerView recv_recomend, rectimeline, recvservices, recvsubservices;
    Adapter_ViewtimelineProfilesection adapter_viewtimeline;
    Adapter_RecommendedlistProfilesection adapter_recommendedlist;

    /**
     * Profile values copied from the last element of the profile reply's "value" array; they stay
     * null until a successful reply, and keep earlier values if a later reply has an empty array.
     */
    String seeler_id, seller_profile_pic, service_id, seller_name, phone, expertise, rcat, is_avail, age, about,
            completed_works, totatal_favorite, rating, all_revies, total_reccomened, services_cats, address,
            avail_msg, catname, qualification, district, state, block_name, block_location, search_active;
    LinearLayout ll_subservices, ll_about;
    RelativeLayout relviewall;
    CardView addworkinfo, recomanded;

    /**
     * Sent to the timeline endpoint as the "short" parameter; starts as "desc" and is changed only
     * by the two options in the filter sheet.
     */
    String sortby = "desc";
    TextView emptyTimeline, emptyRecommendation;

    Adapter_Services adapter_services;
    /**
     * strlist holds at most three service category names for the inline row, allstrlist holds all
     * of them for the view-all dialog, and sscatsname holds every sub-category name for both the
     * sub-service row and its dialog.
     */
    ArrayList<String> strlist = new ArrayList<String>();
    ArrayList<String> allstrlist = new ArrayList<String>();
    ArrayList<String> sscatsname = new ArrayList<String>();
    /**
     * Set by the about dialog before update_seller_about is queued; getParams reads it when Volley
     * builds the body, so it must already hold the new text.
     */
    String updateabout = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light theme for the app before the layout is inflated, so views never render in
        // night colours.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_profilevendor_info);
        // The session supplies the user id (and for recommendations the seller id) sent with every
        // request in this screen.
        session = new Session(getApplicationContext());
        ivbak = findViewById(R.id.ivbak);
        txtserviceid = findViewById(R.id.txtserviceid);
        recv_recomend = findViewById(R.id.recv_recomend);
        rectimeline = findViewById(R.id.rectimeline);
        lltimeline = findViewById(R.id.lltimeline);

        txtcat = findViewById(R.id.txtcat);
        btn_apply = findViewById(R.id.btn_apply);
        prorating = findViewById(R.id.prorating);
        txtabout = findViewById(R.id.txtabout);
        recvservices = findViewById(R.id.recvservices);
        txtviewall = findViewById(R.id.txtviewall);
        txtviewallsub = findViewById(R.id.txtviewallsub);
        recvsubservices = findViewById(R.id.recvsubservices);
        ll_subservices = findViewById(R.id.ll_subservices);
        relviewall = findViewById(R.id.relviewall);
        ttxtabut = findViewById(R.id.ttxtabut);
        txtaboutm = findViewById(R.id.txtaboutm);
        ll_about = findViewById(R.id.ll_about);

        // Both placeholders start visible and are hidden only when a response brings at least one
        // item.
        emptyTimeline = findViewById(R.id.ll_empty_timeline);
        emptyRecommendation = findViewById(R.id.ll_empty_recommend);

        // Opens a dialog listing every service category name from the last profile load, not just
        // the first three shown inline.
        txtviewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(AddVendorInfoActivity.this);
            }
        });

        // Opens the same dialog layout filled with all sub-service names.
        txtviewallsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog2(AddVendorInfoActivity.this);
            }
        });

        // Opens the read-only details dialog (address, region, age, qualification).
        txtabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialogboxabut();
            }
        });

        // Opens the editable about dialog, prefilled with the about text from the last profile
        // load.
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertforabout();
            }
        });

        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgprofilev = findViewById(R.id.imgprofilev);
        txtname = findViewById(R.id.txtname);
        txtwrkcompletecount = findViewById(R.id.txtwrkcompletecount);
        txtcustomerfavcount = findViewById(R.id.txtcustomerfavcount);

        txtrecomended = findViewById(R.id.txtrecomended);
        txtadfav = findViewById(R.id.txtadfav);

        imgcall = findViewById(R.id.imgcall);

        txtstatus = findViewById(R.id.txtstatus);
        txtreview = findViewById(R.id.txtreview);
        txtrating = findViewById(R.id.txtrating);

        txtservices = findViewById(R.id.txtservices);
        txtexpertin = findViewById(R.id.txtexpertin);
        addtotimeline = findViewById(R.id.addtotimeline);

        setAvaiblity = findViewById(R.id.setAvaiblity);
        txtfilter = findViewById(R.id.txtfilter);

        avelableaa = findViewById(R.id.avelableaa);

        // Sends the seller to the profile editor with "intenttype" set to "view" and "type" set to
        // "1"; returning here runs onResume, which reloads the profile.
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AddVendorInfoActivity.this, UpdateSellerProfile.class);
                intent.putExtra("intenttype", "view");
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        imgcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Passes seeler_id from the last profile reply as "id" (null if none has arrived yet),
        // then finishes this screen so it is not left on the back stack.
        addtotimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddVendorInfoActivity.this, PostOntimelineActivity.class);
                intent.putExtra("id", seeler_id);
                startActivity(intent);
                finish();
            }
        });

        // Hands the current availability values to the availability screen; this activity stays
        // alive, and its onResume reloads the profile on return, so the new status shows.
        setAvaiblity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddVendorInfoActivity.this, SetAvaibalityActivity.class);
                intent.putExtra("avail_msg", avail_msg);
                intent.putExtra("is_avail", is_avail);
                startActivity(intent);

            }
        });

        // Builds a fresh bottom sheet on each click; the two options inside only change sortby and
        // reload the timeline.
        txtfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(AddVendorInfoActivity.this);
                View sheetView = mBottomSheetDialog.getLayoutInflater().inflate(R.layout.bottom_layout, null);
                mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mBottomSheetDialog.setContentView(sheetView);
                TextView txtnewtoold = mBottomSheetDialog.findViewById(R.id.txtnewtoold);
                TextView txtoldtonew = mBottomSheetDialog.findViewById(R.id.txtoldtonew);

                // Each option stores the order first, because Timeline reads sortby when it builds
                // the request, then reloads the list and closes the sheet.
                txtnewtoold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortby = "asc";
                        Timeline();
                        mBottomSheetDialog.dismiss();
                    }
                });

                txtoldtonew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortby = "desc";
                        Timeline();
                        mBottomSheetDialog.dismiss();
                    }
                });
                mBottomSheetDialog.show();
            }
        });


        ttxtabut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        txtabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertdialogboxabut();
            }
        });

        // The three requests run independently and may complete in any order; each writes only its
        // own views. Since onResume follows onCreate, the profile and recommendation requests are
        // sent again straight away.
        Sellerinfoapi();
        Recommended();
        Timeline();
    }

    /**
     * Builds the editable about dialog. Submitting empty text marks the field with an error and
     * sends nothing; non-empty text is stored and posted. In both cases the dialog is then
     * dismissed.
     */
    public void alertforabout() {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(AddVendorInfoActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.about_myselfdialogue, null);
        aBuilder.setCancelable(true);
        aBuilder.setView(mView);
        EditText edtabout = mView.findViewById(R.id.edtabout);
        edtabout.setText(about);
        TextView txtsubmit = mView.findViewById(R.id.txtsubmit);
        // A local Dialog, separate from the dialog field used by showDialog and
        // showDialog2.
        Dialog dialog = aBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in the field rather than passed along because the Volley request's
                // getParams reads it later.
                updateabout = edtabout.getText().toString();
                if (updateabout.equalsIgnoreCase("")) {

                    edtabout.setError("Enter about");
                } else {
                    update_seller_about();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts the user id and, on a "true" reply, reads three arrays: "value" for the profile,
     * "scats" for service categories and "sscats" for sub-categories. A missing key throws
     * JSONException, which is caught, so nothing below it is displayed for that reply. Network
     * errors are only logged and the views keep earlier values.
     */
    private void Sellerinfoapi() {
        Log.e("session.getUserId()", session.getUserId());
        // Cleared when the request is sent and again when the reply is parsed, so an older list
        // never mixes with the new reply.
        strlist.clear();
        AndroidNetworking.post("https://service-hub.example/Api/seller_profile_by_userid")
                .addBodyParameter("userid", session.getUserId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("seller_profile--   ", response.toString());
                        try {
                            // A reply whose "resp" is anything other than "true" (case ignored)
                            // leaves all views unchanged.
                            String resp = response.getString("resp");
                            if (resp.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");
                                JSONArray jsonArrayscat = response.getJSONArray("scats");

                                JSONArray jsonArraysscats = response.getJSONArray("sscats");

                                System.out.println("seller_profile_by_userid-------   " + jsonArray);
                                // Every element overwrites the same fields, so with several
                                // profile objects the last one is what the screen shows.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("jsonarray", jsonArray.toString());
                                    JSONObject jsb = jsonArray.getJSONObject(i);
                                    seeler_id = jsb.getString("seeler_id");
                                    seller_profile_pic = jsb.getString("seller_profile_pic");
                                    service_id = jsb.getString("service_id");
                                    seller_name = jsb.getString("seller_name");
                                    phone = jsb.getString("phone");
                                    expertise = jsb.getString("expertise");
                                    rcat = jsb.getString("rcat");

                                    is_avail = jsb.getString("is_avail");

                                    completed_works = jsb.getString("completed_works");
                                    totatal_favorite = jsb.getString("totatal_favorite");
                                    rating = jsb.getString("rating");
                                    all_revies = jsb.getString("all_revies");
                                    total_reccomened = jsb.getString("total_reccomened");
                                    services_cats = jsb.getString("services_cats");
                                    avail_msg = jsb.getString("avail_msg");
                                    age = jsb.getString("age");
                                    address = jsb.getString("address");
                                    qualification = jsb.getString("qualification");
                                    // The district and state come from the "city_name_2" and
                                    // "state_name_2" keys.
                                    district = jsb.getString("city_name_2");
                                    state = jsb.getString("state_name_2");
                                    block_name = jsb.getString("block_name");
                                    block_location = jsb.getString("block_location");
                                    search_active = jsb.getString("search_active");
                                    about = jsb.getString("about");

                                    // Treats null, empty, the text "null" and "0" as no about text
                                    // and shows the prompt instead.
                                    if (about==null||about.isEmpty()||about.equals("null")||about.equals("0")){
                                        txtaboutm.setText("Write about");
                                    }else {
                                        txtaboutm.setText(""+about);
                                    }

                                    System.out.println("seeler_id>>>>>>>>>    " + seeler_id);
                                    System.out.println("seller_profile_pic>>>>>>>>> " + seller_profile_pic);
                                    System.out.println("service_id   " + service_id);
                                    System.out.println("seller_name   " + seller_name);
                                    System.out.println("phone   " + phone);
                                    System.out.println("expertise   " + expertise);
                                    System.out.println("" + rcat);
                                    System.out.println("" + is_avail);
                                    System.out.println("avail_msg-----        " + avail_msg);
                                }

                                // These run after the loop, so they display the values from the
                                // last array element.
                                txtname.setText(seller_name.toUpperCase());
                                txtwrkcompletecount.setText(completed_works);
                                txtexpertin.setText(expertise);
                                txtcustomerfavcount.setText(totatal_favorite);
                                txtreview.setText("(" + all_revies + " reviews )");
                                txtrecomended.setText(total_reccomened);

                                txtserviceid.setText("Service ID : " + service_id);
                                txtcat.setText(rcat);

                                // A missing, "null" or "0" rating shows "0.0" and leaves the bar
                                // untouched; otherwise the text is parsed as a float, so "4.5"
                                // shows as 4.5 stars.
                                if (rating == null || rating.isEmpty() || rating.equals("null") || rating.equals("0")) {
                                    txtrating.setText("0.0");
                                } else {
                                    System.out.println("rating.......         " + rating);
                                    txtrating.setText(rating);
                                    prorating.setRating(Float.parseFloat(rating));
                                }


                                // An empty-looking message blanks the status; otherwise the
                                // message is shown underlined, with the OR keeping the text view's
                                // existing paint flags.
                                if (avail_msg == null || avail_msg.isEmpty() || avail_msg.equals("null") || avail_msg.equals("0")) {
                                    txtstatus.setText("");
                                } else {
                                    txtstatus.setText(avail_msg);
                                    txtstatus.setPaintFlags(txtstatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                }


                                // The picture URL is the server's upload folder plus the stored
                                // file name; Glide is given the application context, not the
                                // activity.
                                Glide.with(getApplicationContext()).load("https://service-hub.example/assets/uploaded/images/" + seller_profile_pic).into(imgprofilev);

                                // A prefix test: "Not Available" must not get the available label.
                                if (is_avail.startsWith("Available")) {
                                    avelableaa.setText("Available");
                                    avelableaa.setBackgroundResource(R.drawable.gradientbackground);
                                } else {
                                    avelableaa.setText("Not Available");
                                    avelableaa.setBackgroundResource(R.drawable.gradientbackgroundred);
                                }

                                // Cleared again because this method runs on every resume, pause
                                // and about update, and the lists would otherwise gain duplicates.
                                strlist.clear();
                                allstrlist.clear();

                                // Only the first three categories go to the inline list; all go to the "view all" list
                                if (jsonArrayscat.length() > 3) {

                                    System.out.println("jsonArrayscat length-----  " + jsonArrayscat.length());

                                    // With five categories, this loop adds names 0 to 2 to strlist
                                    // and the next adds names 0 to 4 to allstrlist.
                                    for (int j = 0; j < 3; j++) {

                                        JSONObject jsonObject = jsonArrayscat.getJSONObject(j);

                                        String name = jsonObject.getString("name");
                                        strlist.add(name);
                                        System.out.println("strlist ----------      " + strlist.get(0));
                                    }

                                    for (int j = 0; j < jsonArrayscat.length(); j++) {

                                        JSONObject jsonObject = jsonArrayscat.getJSONObject(j);

                                        String name = jsonObject.getString("name");
                                        allstrlist.add(name);
                                        System.out.println("strlist ----------      " + strlist.get(0));
                                    }
                                } else {

                                    // With three or fewer, for example two categories, both lists
                                    // receive the same two names.
                                    for (int j = 0; j < jsonArrayscat.length(); j++) {

                                        JSONObject jsonObject = jsonArrayscat.getJSONObject(j);

                                        String name = jsonObject.getString("name");
                                        strlist.add(name);
                                        allstrlist.add(name);
                                        System.out.println("strlist ----------      " + strlist.get(0));

                                    }
                                }


                                // A new adapter is built on each load; the horizontal manager
                                // replaces the default vertical one set just before it.
                                adapter_services = new Adapter_Services(strlist, AddVendorInfoActivity.this);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(AddVendorInfoActivity.this);
                                recvservices.setLayoutManager(layoutManager);
                                recvservices.setLayoutManager(new LinearLayoutManager(AddVendorInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                recvservices.setItemAnimator(new DefaultItemAnimator());
                                recvservices.setAdapter(adapter_services);


                                // An empty "sscats" array takes the else branch and leaves the
                                // list empty, so the sub-service row and its dialog show nothing.
                                sscatsname.clear();
                                if (jsonArraysscats!= null && jsonArraysscats.length() > 0) {
                                    for (int j = 0; j < jsonArraysscats.length(); j++) {

                                        JSONObject jsonObject = jsonArraysscats.getJSONObject(j);

                                        String name = jsonObject.getString("name");
                                        sscatsname.add(name);

                                    }
                                }else {
                                    System.out.println("The array is null");
                                }

                                // Uses the same horizontal layout as the service row, filled from
                                // sscatsname.
                                adapter_sscatsshowprofile = new Adapter_Sscatsshowprofile(sscatsname, AddVendorInfoActivity.this);
                                RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(AddVendorInfoActivity.this);
                                recvsubservices.setLayoutManager(layoutManager2);
                                recvsubservices.setLayoutManager(new LinearLayoutManager(AddVendorInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                recvsubservices.setItemAnimator(new DefaultItemAnimator());
                                recvsubservices.setAdapter(adapter_sscatsshowprofile);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Only logs; the views keep whatever the previous load showed.
                    @Override
                    public void onError(ANError error) {
                        Log.e("error_my_join", error.toString());
                    }
                });
    }


    /**
     * Posts both the session user id and the session seller id and rebuilds the horizontal
     * recommendation strip from the "value" array. Network and parse errors are only logged.
     */
    private void Recommended() {

        System.out.println("Recommendeduserid--------  " + session.getUserId());
        System.out.println("Recommendedseller_id------  " + session.getSelerId());

        recomendedlistmodels.clear();
        AndroidNetworking.post("https://service-hub.example/Api/get_seller_recc_by_userid")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("seller_id", session.getSelerId())

                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Recommended response", response.toString());
                        try {
                            String resp = response.getString("resp");
                            // Clearing again on arrival means that when two overlapping calls both
                            // respond, as after onCreate and onResume, the list holds only the
                            // later reply rather than both.
                            recomendedlistmodels.clear();
                            if (resp.equalsIgnoreCase("true")) {

                                JSONArray jsonArray = response.getJSONArray("value");
                                System.out.println(" -------   " + jsonArray);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("Recommended  ", jsonArray.toString());
                                    JSONObject jsb = jsonArray.getJSONObject(i);
                                    Recomendedlistmodel recomendedlistmodel;

                                    // Local variables shadow the profile fields, so recommended
                                    // sellers never overwrite the screen owner's stored profile
                                    // values.
                                    String seeler_id = jsb.getString("seeler_id");
                                    String seller_profile_pic = jsb.getString("seller_profile_pic");
                                    String service_id = jsb.getString("service_id");
                                    String seller_name = jsb.getString("seller_name");
                                    String phone = jsb.getString("phone");
                                    String expertise = jsb.getString("expertise");
                                    String rcat = jsb.getString("rcat");
                                    String is_avail = jsb.getString("is_avail");
                                    String completed_works = jsb.getString("completed_works");
                                    String totatal_favorite = jsb.getString("totatal_favorite");
                                    String rating = jsb.getString("rating");
                                    String all_revies = jsb.getString("all_revies");
                                    String total_reccomened = jsb.getString("total_reccomened");
                                    String services_cats = jsb.getString("services_cats");


                                    recomendedlistmodel = new Recomendedlistmodel(seeler_id,
                                            seller_profile_pic, service_id, seller_name, phone, expertise,
                                            rcat, is_avail, completed_works, totatal_favorite, rating, all_revies,
                                            total_reccomened, services_cats);

                                    recomendedlistmodels.add(recomendedlistmodel);

                                }

                                // Hides the "no recommendations" placeholder only when at least
                                // one item was parsed.
                                if (recomendedlistmodels.size()>0){
                                    emptyRecommendation.setVisibility(View.GONE);
                                }
                                adapter_recommendedlist = new Adapter_RecommendedlistProfilesection(recomendedlistmodels, AddVendorInfoActivity.this);
                                // Application context with a horizontal layout, so the strip
                                // scrolls sideways.
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                recv_recomend.setLayoutManager(layoutManager);
                                recv_recomend.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                                recv_recomend.setItemAnimator(new DefaultItemAnimator());
                                recv_recomend.setAdapter(adapter_recommendedlist);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("error_my_join", error.toString());
                    }

                });
    }


    /**
     * Shows a progress dialog, then posts the user id with sortby under "short". Parsed entries go
     * into timelinelistmodels; a reply whose resp is not "true" hides the whole timeline section.
     * In both cases a new adapter is attached.
     */
    private void Timeline() {

        // Cleared before the request so that a new sort order replaces the old entries instead of
        // adding to them.
        timelinelistmodels.clear();
        ProgressDialog progressd = new ProgressDialog(AddVendorInfoActivity.this);
        progressd.setTitle("Loading..");
        progressd.show();
        AndroidNetworking.post("https://service-hub.example/Api/get_seller_timeline_by_userid")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("short", sortby)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("timeline response", "---98989789797897897889  " + response.toString());
                        // Dismissed before parsing, so a JSON error cannot leave the dialog on
                        // screen; onError dismisses it as well.
                        progressd.dismiss();
                        try {
                            String resp = response.getString("resp");
                            if (resp.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsb = jsonArray.getJSONObject(i);
                                    Timelinelistmodel timelinelistmodel;

                                    // Each post needs all eight keys; one missing key throws and
                                    // stops parsing, leaving the entries read so far in the list
                                    // and no adapter attached.
                                    String timeline_id = jsb.getString("timeline_id");
                                    String seller_id = jsb.getString("seller_id");
                                    String seller_name = jsb.getString("seller_name");
                                    String category = jsb.getString("category");
                                    String title = jsb.getString("title");
                                    String city_name_2 = jsb.getString("city_name_2");
                                    String image = jsb.getString("image");
                                    String posted_date = jsb.getString("posted_date");

                                    timelinelistmodel = new Timelinelistmodel(timeline_id, seller_id, seller_name, category, title, city_name_2, image, posted_date);

                                    timelinelistmodels.add(timelinelistmodel);

                                }
                            } else {
                                // With a non-true reply nothing is added to the list, and the
                                // whole timeline section, not just the list, is hidden.
                                lltimeline.setVisibility(View.GONE);
                            }

                          // The empty placeholder is hidden only when entries exist; the adapter
                          // is still rebuilt either way.
                          if (timelinelistmodels.size()>0){
                              emptyTimeline.setVisibility(View.GONE);
                          }
                            adapter_viewtimeline = new Adapter_ViewtimelineProfilesection(timelinelistmodels, AddVendorInfoActivity.this);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            rectimeline.setLayoutManager(layoutManager);
                            // Vertical, unlike the horizontal category and recommendation rows.
                            rectimeline.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                            rectimeline.setItemAnimator(new DefaultItemAnimator());
                            rectimeline.setAdapter(adapter_viewtimeline);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        progressd.dismiss();
                        Log.e("error_my_join", error.toString());
                    }
                });
    }

    /**
     * Builds a read-only dialog from the address, state, district, age and qualification stored by
     * the last profile load.
     */
    public void alertdialogboxabut() {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(AddVendorInfoActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.about_dialogue, null);
        aBuilder.setCancelable(true);
        aBuilder.setView(mView);
        Dialog dialog = aBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtadres = mView.findViewById(R.id.txtadres);
        TextView txtdistrict = mView.findViewById(R.id.txtdistrict);
        TextView txtage = mView.findViewById(R.id.txtage);
        TextView txtqualification = mView.findViewById(R.id.txtqualification);
        Log.e("fggjgnjggdfkjgd", "alertdialogboxabutalertdialogboxabut");
        txtadres.setText(address);
        // For state "S" and district "D" this shows "S, D " with a trailing space.
        txtdistrict.setText(state + ", " + district + " ");
        txtage.setText(age);
        txtqualification.setText(qualification);

        dialog.show();
    }

    /**
     * Fires the profile and recommendation requests as the screen loses focus; their responses may
     * arrive while it is hidden and still update its views.
     */
    @Override
    protected void onPause() {
        Sellerinfoapi();
        Recommended();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Sellerinfoapi();
        Recommended();
        super.onResume();
    }

    /**
     * Replaces the shared dialog field with a full-width list dialog showing every service
     * category name.
     */
    public void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_recycler);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btndialog = dialog.findViewById(R.id.btndialog);

        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RecyclerView recycler = dialog.findViewById(R.id.recycler);


        // Bound to allstrlist itself, so the dialog shows the category names from the last profile
        // load.
        adapter_viewmore = new Adapter_Viewmore(allstrlist, AddVendorInfoActivity.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler.setLayoutManager(layoutManager);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter_viewmore);
        dialog.show();
    }

    /**
     * Same layout and close button as showDialog, but filled with the sub-service names.
     */
    public void showDialog2(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_recycler);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btndialog = dialog.findViewById(R.id.btndialog);

        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RecyclerView recycler = dialog.findViewById(R.id.recycler);

        // Reuses the view-more adapter class with sscatsname, replacing the adapter stored by
        // showDialog.
        adapter_viewmore = new Adapter_Viewmore(sscatsname, AddVendorInfoActivity.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler.setLayoutManager(layoutManager);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter_viewmore);

        dialog.show();

    }


    /**
     * Posts user_id and about as form fields through the shared Volley queue while a progress
     * dialog shows. A "true" resp reloads the profile, which refreshes the about text on screen
     * and in the edit dialog. A parse failure shows the exception text in a toast; a network error
     * is only logged and the stored about is unchanged.
     */
    private void update_seller_about() {

        ProgressDialog progressd = new ProgressDialog(AddVendorInfoActivity.this);
        progressd.setTitle("Loading...");
        progressd.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://service-hub.example/Api/update_seller_about",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            // Dismissed before parsing, so the dialog closes whatever the reply
                            // contains.
                            progressd.dismiss();

                            System.out.println("  ----  " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            String resp = jsonObject.getString("resp");

                            if (resp.equalsIgnoreCase("true")) {
                                Sellerinfoapi();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            progressd.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressd.dismiss();
                        Log.e("Api", "error: " + error.getMessage());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("about", updateabout);


                System.out.println("AddVendorInfoActivity  param-      " + params);

                return params;
            }
        };

        // Queued on the app-wide Volley singleton; the callbacks above run when the reply or error
        // comes back.
        VolleySingleton.getInstance(AddVendorInfoActivity.this).addToRequestQueue(stringRequest);

    }


}
