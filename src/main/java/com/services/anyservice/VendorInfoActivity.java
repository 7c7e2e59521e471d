/*
 * Shows one seller's profile page. It takes the seller id and an entry type from the launching
 * intent, then fills the page from three POST requests: the profile on every resume, and the
 * recommended sellers and the timeline once at creation. Profile values are kept in string fields
 * that the about dialog, the call button and the favourite, add-work and view-count requests read
 * later, so those actions use whatever the latest profile load returned. Adding work, changing
 * favourites and calling need a logged-in session; otherwise a dialog leads to the login screen.
 * Successful favourite and add-work requests reload the profile so the counters and the favourite
 * toggle follow the server.
 */
package com.services.anyservice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.services.anyservice.Adapter.Adapter_Recommendedlist;
import com.services.anyservice.Adapter.Adapter_Services;
import com.services.anyservice.Adapter.Adapter_Sscatsshowprofile;
import com.services.anyservice.Adapter.Adapter_Viewtimeline;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.Utils;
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

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * View references, profile strings and list data are instance fields because the network callbacks
 * and click handlers run after onCreate returns and must reach the same objects. The lists are
 * cleared and refilled in place, and new adapters are built over them after each response.
 */
public class VendorInfoActivity extends AppCompatActivity {
    private static final String TAG = "VendorInfoActivity";
    ImageView ivbak, imgaddtorecmnd, imgcall;
    RecyclerView recv_recomend, rectimeline, recvservices, recvsubservices;
    TextView txtname, txtaddwork, txtwrkcompletecount, txtcustomerfavcount, txtrecomended, txtreview, txtserviceid,
            txtrating, txtservices, txtservices2, txtviewall, txtviewallsub, txtavailable, txtremfav, txtexpert, txtservices3, txtcat, txtstatus, txtadfav, txtfilter, txtabout, ttxtabut, txtaboutm;
    CircleImageView imgprofilev;
    RatingBar myRatingBar;
    /**
     * Filled by Sellerinfoapi from the profile response. They stay null until the first successful
     * load. Each later successful load overwrites them, and any handler that reads them gets the
     * latest values.
     */
    String id, seller_profile_pic, service_id, seller_name, address, age, about, phone, expertise, rcat, is_avail, completed_works,
            totatal_favorite, rating, all_revies, total_reccomened, services_cats, avail_msg, district, state, isfevorite, block_name, block_location, qualification, dob;
    RelativeLayout relviewserall;
    LinearLayout llrating, lltimeline, llrecomended, ll_subservices, ll_subservice, ll_about;
    /**
     * Entry type from the intent. The first profile response compares it, ignoring case, with
     * sellerreccomend to choose which kind of profile view to record.
     */
    public String type = "";
    EditText edt_name, edt_speciality, CompletedWorks;
    DatePickerDialog datePickerDialog;
    Session session;
    /**
     * Shared by showDialog and showDialog2, so it holds only the most recently opened
     * list dialog. The favourite and login dialogs use their own local variables instead.
     */
    public Dialog dialog;
    /**
     * Sent as the "short" body parameter of the timeline request. It starts as "asc" and only the
     * two options of the filter sheet change it, so later timeline reloads keep the last choice.
     */
    String sortby = "asc";
    Adapter_Services adapter_services;
    Adapter_Sscatsshowprofile adapter_sscatsshowprofile;
    Adapter_Viewtimeline adapter_viewtimeline;
    Adapter_Recommendedlist adapter_recommendedlist;
    /**
     * Backs the recommended-sellers row. Recommended empties it before each request and its
     * response refills it.
     */
    ArrayList<Recomendedlistmodel> recomendedlistmodels = new ArrayList<>();
    /**
     * strlist holds at most three category names for the horizontal row on the page. allstrlist
     * holds every name for the "view all" dialog. With five categories, strlist gets the first
     * three and allstrlist all five.
     */
    ArrayList<String> strlist = new ArrayList<>();
    ArrayList<String> allstrlist = new ArrayList<>();
    /**
     * Backs the timeline list. It is cleared at the start of every Timeline call, including the
     * reloads started from the filter sheet.
     */
    ArrayList<Timelinelistmodel> timelinelistmodels = new ArrayList<>();
    /**
     * Read once in onCreate and sent by the profile request only. The favourite, work and view
     * requests instead call session.getUserId() when Volley builds their parameters.
     */
    String userid = "";
    /**
     * Seller id as returned inside the profile response, as opposed to the intent's id. The
     * favourite, add-work and view-count requests send it, so before the first profile response
     * arrives they send an empty string.
     */
    String seeler_id = "";
    /** Set once this screen's profile view has been counted. */
    boolean viewcounted;
    /**
     * Sub-category names from the profile's sscats array. They back both the horizontal
     * sub-service row and the list opened by showDialog2.
     */
    ArrayList<String> sscatsname = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode applies to the whole app process, not just this screen. It is set
        // before setContentView so the layout inflates with the light theme.
        AppCompatDelegate
                .setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.activity_vendor_info);
        // The Session is built on the application context, so it does not hold a reference to this
        // activity.
        session = new Session(getApplicationContext());
        userid = session.getUserId();
        ivbak = findViewById(R.id.ivbak);
        recv_recomend = findViewById(R.id.recv_recomend);
        rectimeline = findViewById(R.id.rectimeline);
        recvservices = findViewById(R.id.recvservices);
        lltimeline = findViewById(R.id.lltimeline);
        llrecomended = findViewById(R.id.llrecomended);
        imgaddtorecmnd = findViewById(R.id.imgaddtorecmnd);
        txtremfav = findViewById(R.id.txtremfav);
        txtexpert = findViewById(R.id.txtexpert);
        llrating = findViewById(R.id.llrating);
        myRatingBar = findViewById(R.id.myRatingBar);
        txtviewall = findViewById(R.id.txtviewall);
        txtviewallsub = findViewById(R.id.txtviewallsub);
        ll_subservices = findViewById(R.id.ll_subservices);
        recvsubservices = findViewById(R.id.recvsubservices);
        ll_subservice = findViewById(R.id.ll_subservice);
        relviewserall = findViewById(R.id.relviewserall);

        // The back arrow behaves like the system back action, so this screen is popped off the
        // stack in the usual way.
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });
        imgprofilev = findViewById(R.id.imgprofilev);
        txtname = findViewById(R.id.txtname);
        txtaddwork = findViewById(R.id.txtaddwork);
        txtwrkcompletecount = findViewById(R.id.txtwrkcompletecount);
        txtcustomerfavcount = findViewById(R.id.txtcustomerfavcount);
        txtrecomended = findViewById(R.id.txtrecomended);
        txtreview = findViewById(R.id.txtreview);
        txtserviceid = findViewById(R.id.txtserviceid);
        txtadfav = findViewById(R.id.txtadfav);
        txtabout = findViewById(R.id.txtabout);
        imgcall = findViewById(R.id.imgcall);
        txtstatus = findViewById(R.id.txtstatus);
        txtrating = findViewById(R.id.txtrating);
        txtcat = findViewById(R.id.txtcat);
        txtrating = findViewById(R.id.txtrating);
        txtfilter = findViewById(R.id.txtfilter);
        txtavailable = findViewById(R.id.txtavailable);
        txtaboutm = findViewById(R.id.txtaboutm);
        ll_about = findViewById(R.id.ll_about);

        // The id extra is the seller id. The profile, recommendation and timeline requests send
        // it, and the rating screen receives it. Without an id extra, those requests go out with a
        // null seller id.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
            System.out.println("seller  id>>>>>>>      " + id);
        }
        Log.e(TAG, "type---===-=      " + type);


        // Adding work is limited to logged-in users. The dialog only confirms; alertdialogbox
        // posts nothing until its button is pressed.
        txtaddwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()){
                    alertdialogbox();
                }else{
                    alertforlogin();
                }
            }
        });
        txtadfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()){
                    // A local dialog, separate from the one used by the list dialogs.
                    final Dialog dialog = new Dialog(VendorInfoActivity.this);
                    dialog.setContentView(R.layout.dialogue_add_fev);
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    TextView textess = dialog.findViewById(R.id.textess);
                    textess.setText("Do you want to add in Favourite");
                    Button btndone = dialog.findViewById(R.id.btndone);
                    ImageView img_close = dialog.findViewById(R.id.img_close);
                    btndone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Addfav();
                            dialog.dismiss();
                        }
                    });
                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }else{
                    alertforlogin();
                }
            }
        });
        // Mirrors the add-favourite handler and uses the same dialog layout. Only the prompt text
        // and the request started by the done button (Unfav) differ.
        txtremfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()){
                    final Dialog dialog = new Dialog(VendorInfoActivity.this);
                    dialog.setContentView(R.layout.dialogue_add_fev);
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    TextView textess = dialog.findViewById(R.id.textess);
                    textess.setText("Do you want to remove from Favourite");
                    Button btndone = dialog.findViewById(R.id.btndone);
                    ImageView img_close = dialog.findViewById(R.id.img_close);
                    btndone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Unfav();
                            dialog.dismiss();
                        }
                    });
                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }else{
                    alertforlogin();
                }
            }
        });
        // Opening the about dialog needs no login. Each opening also sends an about view count, so
        // repeated taps record repeated views.
        txtabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialogboxabut();
            }
        });
        imgcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()){
                    // The view is counted before the call starts. The number dialled is the phone
                    // from the most recent profile load. ACTION_CALL dials directly and requires
                    // the CALL_PHONE permission, which is asked for first; once granted, the next
                    // tap places the call.
                    if (ContextCompat.checkSelfPermission(VendorInfoActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Addphoneviewcount();
                        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(i);
                    } else {
                        ActivityCompat.requestPermissions(VendorInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                }else{
                    alertforlogin();
                }
            }
        });
        // A fresh bottom sheet is built on every tap. Each option sets sortby, reloads the
        // timeline from the server and closes the sheet.
        txtfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(VendorInfoActivity.this);
                View sheetView = mBottomSheetDialog.getLayoutInflater().inflate(R.layout.bottom_layout, null);
                mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mBottomSheetDialog.setContentView(sheetView);
                TextView txtnewtoold = mBottomSheetDialog.findViewById(R.id.txtnewtoold);
                TextView txtoldtonew = mBottomSheetDialog.findViewById(R.id.txtoldtonew);
                txtnewtoold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The option named txtnewtoold sends "asc" and txtoldtonew sends "desc".
                        // Which order each value produces is decided by the server.
                        sortby = "asc";
                        Timeline();
                        mBottomSheetDialog.dismiss();
                    }
                });
                txtoldtonew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortby = "desc";
                        Timeline();
                        mBottomSheetDialog.dismiss();
                    }
                });
                mBottomSheetDialog.show();
            }
        });

        // The review screen gets the intent's seller id rather than the seeler_id from the profile
        // response.
        llrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Activity_Rating_review_view.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        // "View all" lists every main category (allstrlist). The sub-service "view all" below
        // lists sscatsname.
        txtviewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(VendorInfoActivity.this);
            }
        });

        txtviewallsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog2(VendorInfoActivity.this);
            }
        });

        // These two run once per creation. The profile is loaded in onResume, which Android calls
        // after onCreate, so all three requests are in flight together, each with its own progress
        // dialog.
        Recommended();
        Timeline();

    }

    /**
     * Loads the seller profile for id and fills every profile field and view. The main categories
     * go into strlist and allstrlist and the sub-categories into sscatsname. onResume calls it,
     * and so do successful favourite, unfavourite and add-work responses.
     */
    private void Sellerinfoapi() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        strlist.clear();
        System.out.println("seller_profile_by_id  userid " + session.getUserId());
        System.out.println("seller_profile_by_id seller_id   " + id);
        AndroidNetworking.post("https://vendor-api.example/AnyService/Api/seller_profile_by_id")
                .addBodyParameter("userid", userid)
                .addBodyParameter("seller_id", id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            System.out.println("VendorInfoActivity----   Sellerinfoapi-------   " + response.toString());
                            // Only a resp of "true", in any letter case, updates the page. Any
                            // other value, such as "false", just dismisses the progress dialog and
                            // leaves the fields and views as they were.
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                // All three arrays are fetched before anything is shown. If any of
                                // the keys is missing, getJSONArray throws, the outer catch takes
                                // over, and none of the page is updated.
                                JSONArray jsonArray = response.getJSONArray("value");
                                JSONArray jsonscats = response.getJSONArray("scats");
                                JSONArray jsonsscats = response.getJSONArray("sscats");
                                // Every element writes into the same fields. With two sellers in
                                // "value", the second one's data is what the page shows and what
                                // the later requests send.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("jsonarray", jsonArray.toString());
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    seeler_id = jsonObject.getString("seeler_id");
                                    seller_profile_pic = jsonObject.getString("seller_profile_pic");
                                    service_id = jsonObject.getString("service_id");
                                    seller_name = jsonObject.getString("seller_name");
                                    phone = jsonObject.getString("phone");
                                    expertise = jsonObject.getString("expertise");
                                    rcat = jsonObject.getString("rcat");
                                    is_avail = jsonObject.getString("is_avail");
                                    completed_works = jsonObject.getString("completed_works");
                                    totatal_favorite = jsonObject.getString("totatal_favorite");
                                    rating = jsonObject.getString("rating");
                                    all_revies = jsonObject.getString("all_revies");
                                    total_reccomened = jsonObject.getString("total_reccomened");
                                    services_cats = jsonObject.getString("services_cats");
                                    avail_msg = jsonObject.getString("avail_msg");
                                    // District and state come from the city_name_2 and
                                    // state_name_2 keys. The about dialog shows them as "state,
                                    // district".
                                    district = jsonObject.getString("city_name_2");
                                    state = jsonObject.getString("state_name_2");
                                    block_name = jsonObject.getString("block_name");
                                    block_location = jsonObject.getString("block_location");
                                    age = jsonObject.getString("age");
                                    qualification = jsonObject.getString("qualification");
                                    address = jsonObject.getString("address");
                                    isfevorite = jsonObject.getString("isfevorite");
                                    about = jsonObject.getString("about");

                                    // Empty text, the literal "null" and "0" all count as no about
                                    // text. In that case the whole section is hidden, and nothing
                                    // in this class makes it visible again.
                                    if (about != null && !about.isEmpty() && !about.equals("null") && !about.equals("0")){
                                        txtaboutm.setText(""+about);
                                    }else{
                                        ll_about.setVisibility(View.GONE);
                                    }

                                    System.out.println("seeler_id>>>>>>>>>    " + seeler_id);
                                    System.out.println("seller_profile_pic>>>>>>>>> " + seller_profile_pic);
                                    System.out.println("service_id   " + service_id);
                                    System.out.println("seller_name   " + seller_name);
                                    System.out.println("phone   " + phone);
                                    System.out.println("expertise   " + expertise);
                                    System.out.println("" + rcat);
                                    System.out.println("" + is_avail);
                                    Log.e(TAG, "type:-=-=-=-=-=-=-=     " + type);

                                   // One view is recorded per opening of the screen, not again
                                   // when resume, a favourite change or added work reloads the
                                   // profile. A "type" of "sellerreccomend" (ignoring case)
                                   // records the view through profile_through_recc, and any other
                                   // type records a plain profile view.
                                   if (!viewcounted) {
                                       viewcounted = true;
                                       if (type.equalsIgnoreCase("sellerreccomend")){
                                           profile_through_recc();
                                       }else{
                                           Addprofileviewcount();
                                       }
                                   }

                                }
                                // The counters are shown as the raw strings from the server. Only
                                // the name is changed, being upper-cased with the default locale.
                                txtname.setText(seller_name.toUpperCase());
                                txtwrkcompletecount.setText(completed_works);
                                txtcustomerfavcount.setText(seller_name);
                                txtcat.setText(rcat);
                                txtexpert.setText(expertise);
                                // This is the value txtcustomerfavcount keeps, because it replaces
                                // the name set a few lines above in the same pass.
                                txtcustomerfavcount.setText(totatal_favorite);
                                txtreview.setText("(" + all_revies + " reviews )");
                                txtrecomended.setText(total_reccomened);
                                txtserviceid.setText("Service ID: " + service_id);

                                System.out.println("isfevorite>>>>>>>>>>>>>>>>          " + isfevorite);
                                // A case-sensitive substring test. "true" shows the remove option,
                                // while "false" or "True" shows the add option.
                                if (isfevorite.contains("true")) {
                                    txtremfav.setVisibility(View.VISIBLE);
                                    txtadfav.setVisibility(View.GONE);
                                } else {
                                    txtremfav.setVisibility(View.GONE);
                                    txtadfav.setVisibility(View.VISIBLE);
                                }

                                // The same empty, "null" and "0" rule as for about. Those cases
                                // show "0.0"; anything else is shown as sent, for example "4.5".
                                if (rating != null && !rating.isEmpty() && !rating.equals("null") && !rating.equals("0")) {
                                    txtrating.setText(rating);
                                } else {
                                    txtrating.setText("0.0");
                                }
                                // A case-sensitive prefix test. "Available now" counts as
                                // available, while "available" or "Busy" shows "Not Available"
                                // with the other drawable.
                                if (is_avail.startsWith("Available")) {
                                    txtavailable.setText("Available");
                                    txtavailable.setBackgroundResource(R.drawable.gradientbackground);
                                } else {
                                    txtavailable.setText("Not Available");
                                    txtavailable.setBackgroundResource(R.drawable.gradientbackgroundred);
                                }
                                if (avail_msg != null && !avail_msg.isEmpty() && !avail_msg.equals("null") && !avail_msg.equals("0")) {
                                    txtstatus.setText(avail_msg);
                                    // The OR keeps the view's other paint flags. The underline
                                    // stays set across reloads, including when the text is later
                                    // cleared in the else branch.
                                    txtstatus.setPaintFlags(txtstatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                                } else {
                                    txtstatus.setText("");
                                }
                                // Glide is bound to the application context, so the load is not
                                // tied to this activity's lifecycle. The image file name is
                                // appended to the fixed upload path, and if loading fails the
                                // nested error request shows ic_user instead.
                                Glide.with(getApplicationContext())
                                        .load("https://vendor-api.example/AnyService/assets/uploaded/images/" + seller_profile_pic)
                                        .error(Glide.with(imgprofilev).load(R.drawable.ic_user))
                                        .into(imgprofilev);
                                // The bar gets the same rating string, parsed as a float. Empty,
                                // "null" and "0" all give 0, so the bar and the "0.0" text agree.
                                if (rating != null && !rating.isEmpty() && !rating.equals("null") && !rating.equals("0")) {
                                    myRatingBar.setRating(Float.parseFloat(rating));
                                } else {
                                    myRatingBar.setRating(Float.parseFloat("0"));
                                }

                                //Catogories
                                allstrlist.clear();
                                strlist.clear();


                                // This inner catch handles a category without "name". The names
                                // read before the failure are kept, and the row below is still
                                // built from them.
                                try {
                                    System.out.println("jsonArrayscat length-----  " + jsonscats.length());

                                    // Only more than three categories leads to a shortened row.
                                    // With exactly three, both lists receive all three names.
                                    if (jsonscats.length() > 3) {
                                        for (int i = 0; i < 3; i++) {
                                            String s = jsonscats.getJSONObject(i).getString("name");
                                            strlist.add(s);
                                        }

                                        for (int i = 0; i < jsonscats.length(); i++) {
                                            String s = jsonscats.getJSONObject(i).getString("name");

                                            allstrlist.add(s);
                                        }
                                    } else {
                                        for (int i = 0; i < jsonscats.length(); i++) {
                                            String s = jsonscats.getJSONObject(i).getString("name");
                                            strlist.add(s);
                                        }
                                        for (int i = 0; i < jsonscats.length(); i++) {
                                            String s = jsonscats.getJSONObject(i).getString("name");
                                            System.out.println("strlist.get(0)----------      " + s);
                                            allstrlist.add(s);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //Recyclerviews
                                adapter_services = new Adapter_Services(strlist, VendorInfoActivity.this);
                                RecyclerView.LayoutManager layoutManager
                                        = new LinearLayoutManager(getApplicationContext());
                                recvservices.setLayoutManager(layoutManager);
                                recvservices.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                                recvservices.setItemAnimator(new DefaultItemAnimator());
                                recvservices.setAdapter(adapter_services);


                                // SS CATS
                                sscatsname.clear();
                                // getJSONArray throws rather than returning null, so this check
                                // really only separates empty from non-empty. An empty array hides
                                // the sub-service row and its "view all", and nothing in this
                                // class shows them again.
                                if (jsonsscats != null && jsonsscats.length() > 0) {

                                    for (int k = 0; k < jsonsscats.length(); k++) {
                                        String ssname = jsonsscats.getJSONObject(k).getString("name");
                                        sscatsname.add(ssname);
                                    }
                                } else {
                                    System.out.println("The array is null");
                                    ll_subservice.setVisibility(View.GONE);
                                    relviewserall.setVisibility(View.GONE);
                                }

                                // The adapter is built even when sscatsname is empty, so the
                                // hidden row is bound to an empty list.
                                adapter_sscatsshowprofile = new Adapter_Sscatsshowprofile(sscatsname, VendorInfoActivity.this);
                                RecyclerView.LayoutManager layoutManager2
                                        = new LinearLayoutManager(VendorInfoActivity.this);
                                recvsubservices.setLayoutManager(layoutManager2);
                                recvsubservices.setLayoutManager(new LinearLayoutManager(VendorInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                recvsubservices.setItemAnimator(new DefaultItemAnimator());
                                recvsubservices.setAdapter(adapter_sscatsshowprofile);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network error the progress dialog is closed and the error logged.
                    // Fields and views keep their previous values.
                    @Override
                    public void onError(ANError error) {
                        progressDialog.dismiss();
                        Log.e("error_my_join", error.toString());
                    }
                });


    }

    /**
     * Loads the sellers recommended for this seller into the horizontal recommended row. It runs
     * only from onCreate.
     */
    private void Recommended() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        recomendedlistmodels.clear();
        AndroidNetworking.post("https://vendor-api.example/AnyService/Api/get_seller_recc")
                .addBodyParameter("seller_id", id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            Log.e("get_seller_recc--  ", response.toString());

                            // Any resp other than "true" hides the recommended section. The
                            // adapter below is still bound, to the empty list.
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");
                                System.out.println("get_seller_recc-------   " + jsonArray);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("get_seller_recc  ", jsonArray.toString());
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Each element becomes a model built from fourteen keys. If
                                    // one key is missing, the loop stops, and the adapter setup
                                    // below is skipped because it sits inside the same try block.
                                    Recomendedlistmodel recomendedlistmodel = new Recomendedlistmodel(jsonObject.getString("seeler_id"), jsonObject.getString("seller_profile_pic"), jsonObject.getString("service_id"), jsonObject.getString("seller_name"), jsonObject.getString("phone"), jsonObject.getString("expertise"), jsonObject.getString("rcat"), jsonObject.getString("is_avail"), jsonObject.getString("completed_works"), jsonObject.getString("totatal_favorite"), jsonObject.getString("rating"), jsonObject.getString("all_revies"), jsonObject.getString("total_reccomened"), jsonObject.getString("services_cats"));
                                    recomendedlistmodels.add(recomendedlistmodel);
                                }
                            } else {
                                llrecomended.setVisibility(View.GONE);
                            }
                            adapter_recommendedlist = new Adapter_Recommendedlist(recomendedlistmodels, VendorInfoActivity.this);
                            RecyclerView.LayoutManager layoutManager
                                    = new LinearLayoutManager(getApplicationContext());
                            recv_recomend.setLayoutManager(layoutManager);
                            recv_recomend.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                            recv_recomend.setItemAnimator(new DefaultItemAnimator());
                            recv_recomend.setAdapter(adapter_recommendedlist);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {

                        progressDialog.dismiss();
                        Log.e("error_my_join", error.toString());

                    }
                });


    }

    /**
     * Loads this seller's timeline posts in the order chosen by sortby. It runs from onCreate and
     * again from each option of the filter sheet.
     */
    private void Timeline() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        timelinelistmodels.clear();

        AndroidNetworking.post("https://vendor-api.example/AnyService/Api/get_seller_timeline")
                .addBodyParameter("seller_id", id)
                .addBodyParameter("short", sortby)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            Log.e("get_seller_timeline--- ", response.toString());

                            // A non-"true" resp hides both the timeline section and the filter
                            // button. Nothing in this class shows them again, so after a failed
                            // filter reload the sort options are gone.
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");
                                System.out.println("get_seller_timeline-------   " + jsonArray);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("get_seller_timeline  ", jsonArray.toString());
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Timelinelistmodel timelinelistmodel = new Timelinelistmodel(jsonObject.getString("timeline_id"), jsonObject.getString("seller_id"), jsonObject.getString("seller_name"), jsonObject.getString("category"), jsonObject.getString("title"), jsonObject.getString("city_name_2"), jsonObject.getString("posted_date"), jsonObject.getString("image"));
                                    timelinelistmodels.add(timelinelistmodel);

                                }
                            } else {
                                lltimeline.setVisibility(View.GONE);
                                txtfilter.setVisibility(View.GONE);
                            }
                            // Unlike the other rows, the timeline is a vertical list. Its adapter
                            // is rebuilt over the refilled list on every load.
                            adapter_viewtimeline = new Adapter_Viewtimeline(timelinelistmodels, VendorInfoActivity.this);
                            RecyclerView.LayoutManager layoutManager
                                    = new LinearLayoutManager(getApplicationContext());
                            rectimeline.setLayoutManager(layoutManager);
                            rectimeline.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                            rectimeline.setItemAnimator(new DefaultItemAnimator());
                            rectimeline.setAdapter(adapter_viewtimeline);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {

                        progressDialog.dismiss();
                        Log.e("error_my_join", error.toString());

                    }
                });


    }

    /**
     * Adds this seller to the logged-in user's favourites through a Volley POST form request.
     */
    private void Addfav() {
        final ProgressDialog progressDialog = new ProgressDialog(VendorInfoActivity.this);
        progressDialog.setTitle("Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://vendor-api.example/AnyService/Api/add_to_favorite",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();

                            System.out.println("add_to_favorite data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            String resp = jsonObject.getString("resp");
                            // Both branches switch the toggle to the remove option. Only a "true"
                            // resp reloads the profile, and that reload then sets the toggle again
                            // from the server's isfevorite value.
                            if (resp.equalsIgnoreCase("true")) {
                                txtremfav.setVisibility(View.VISIBLE);
                                txtadfav.setVisibility(View.GONE);
                                Sellerinfoapi();
                            } else {
                                txtremfav.setVisibility(View.VISIBLE);
                                txtadfav.setVisibility(View.GONE);

                            }

                        } catch (JSONException e) {
                            // A response that is not valid JSON, or has no resp key, only closes
                            // the progress dialog, with no message to the user.
                            progressDialog.dismiss();

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        }) {
            // Volley calls getParams when it builds the body. seeler_id is therefore read at send
            // time, from the latest profile load.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                params.put("fav_seller_id", seeler_id);
                System.out.println("add to fav  param-      " + params);

                return params;
            }
        };

        // The request goes on the app's shared Volley queue, and its listeners run when the
        // response or error arrives.
        VolleySingleton.getInstance(VendorInfoActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Removes this seller from the user's favourites. It has the same structure as Addfav, but
     * with the opposite toggle and toasts on failure.
     */
    private void Unfav() {
        final ProgressDialog progressDialog = new ProgressDialog(VendorInfoActivity.this);
        progressDialog.setTitle("Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://vendor-api.example/AnyService/Api/delete_favorite",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();

                            System.out.println("delete_favorite data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            String resp = jsonObject.getString("resp");
                            // As with adding, both branches switch to the add option. Only a
                            // "true" resp reloads the profile, which then sets the toggle from
                            // isfevorite.
                            if (resp.equalsIgnoreCase("true")) {
                                txtadfav.setVisibility(View.VISIBLE);
                                txtremfav.setVisibility(View.GONE);
                                Sellerinfoapi();
                            } else {
                                txtadfav.setVisibility(View.VISIBLE);
                                txtremfav.setVisibility(View.GONE);

                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                params.put("fav_seller_id", seeler_id);
                System.out.println("remove favourite param-      " + params);

                return params;
            }
        };

        VolleySingleton.getInstance(VendorInfoActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Shows the add-work confirmation with the seller's phone from the last profile load and an
     * empty date. Pressing done closes the dialog before AddwORK posts; nothing typed in the
     * dialog is sent.
     */
    public void alertdialogbox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.addvendorwork_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        Button btndone = dialogView.findViewById(R.id.btndone);
        TextView txtdate = dialogView.findViewById(R.id.txtdate);
        TextView txtphno = dialogView.findViewById(R.id.txtphno);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddwORK();
            }
        });
        txtdate.setText("");
        txtphno.setText(phone);

        dialog.show();
    }

    /**
     * Fills the about dialog from the stored profile fields. Every opening also records an about
     * view, including openings before the first profile response.
     */
    public void alertdialogboxabut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.about_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtadres = dialogView.findViewById(R.id.txtadres);
        TextView txtdistrict = dialogView.findViewById(R.id.txtdistrict);
        TextView txtage = dialogView.findViewById(R.id.txtage);
        TextView txtqualification = dialogView.findViewById(R.id.txtqualification);

        txtadres.setText(address);
        txtdistrict.setText(state+", "+ district);
        txtage.setText(age);
        txtqualification.setText(qualification);
        Addaboutviewcount();
        dialog.show();

    }

    /**
     * Records a work done between the logged-in user and this seller. On success it reloads the
     * profile so the completed-works count is refreshed.
     */
    private void AddwORK() {
        final ProgressDialog progressDialog = new ProgressDialog(VendorInfoActivity.this);
        progressDialog.setTitle("Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://vendor-api.example/AnyService/Api/add_work",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();

                            System.out.println("add_work data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            String resp = jsonObject.getString("resp");
                            // The value key is read before resp is checked. A response without it
                            // goes to the catch and shows a toast instead of either dialog, even
                            // when resp is "true".
                            jsonObject.getString("value");
                            if (resp.equalsIgnoreCase("true")) {
                                Utils.alert_dialoge(VendorInfoActivity.this,"Work added successfully.");
                                Sellerinfoapi();
                            } else {
                                // Every non-"true" resp shows this one fixed message, whatever the
                                // server's reason was.
                                Utils.alert_dialoge(VendorInfoActivity.this,"Cannot add more than one work in 24 hours");
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The user id and the seller id both come from the session. second_seller_id is
                // the profiled seller from the last profile load.
                params.put("userid", session.getUserId());
                params.put("seller_id", session.getSelerId());
                params.put("second_seller_id", seeler_id);
                System.out.println("Add work param--      " + params);

                return params;
            }
        };

        VolleySingleton.getInstance(VendorInfoActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Records one plain profile view through set_views, with the marker pair profile=profile. The
     * response is only parsed; its result is not used. Network errors show their message in a
     * toast.
     */
    private void Addprofileviewcount() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://vendor-api.example/AnyService/Api/set_views",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("Addprofileviewcount data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            jsonObject.getString("resp");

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
                params.put("sellerid", seeler_id);
                params.put("profile", "profile");
                System.out.println("Addprofileviewcount param--      " + params);

                return params;
            }
        };

        VolleySingleton.getInstance(VendorInfoActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Records an about view through set_views, using the about key. Network errors are ignored,
     * and only a response that cannot be parsed shows a toast.
     */
    private void Addaboutviewcount() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://vendor-api.example/AnyService/Api/set_views",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("Addaboutviewcount data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            jsonObject.getString("resp");

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                params.put("sellerid", seeler_id);
                params.put("about", "about");
                System.out.println("Addprofileviewcount param--      " + params);

                return params;
            }
        };

        VolleySingleton.getInstance(VendorInfoActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Records a phone view through set_views, using the phone key. The call button sends it just
     * before it starts the call intent.
     */
    private void Addphoneviewcount() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://vendor-api.example/AnyService/Api/set_views",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("Addphoneviewcount data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            jsonObject.getString("resp");

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                params.put("sellerid", seeler_id);
                params.put("phone", "phone");
                Log.d("sdfghjk", "getParams: "+params);
                System.out.println("Addphoneviewcount param--      " + params);

                return params;
            }
        };

        VolleySingleton.getInstance(VendorInfoActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Records a profile view reached from a recommendation. It uses the same profile key as
     * Addprofileviewcount, but with the value profile_through_recc.
     */
    private void profile_through_recc() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://vendor-api.example/AnyService/Api/set_views",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("profile_through_recc data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);

                            jsonObject.getString("resp");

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
                params.put("sellerid", seeler_id);
                params.put("profile", "profile_through_recc");
                System.out.println("profile_through_recc param--      " + params);

                return params;
            }
        };

        VolleySingleton.getInstance(VendorInfoActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Tells a user who is not logged in to log in. The button opens LoginActivity.
     */
    public void alertforlogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.activity_login_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        Button btndone = dialogView.findViewById(R.id.btndone);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                // finish removes this screen, so after logging in, going back does not return to
                // this seller's page.
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Opens the sub-category list in the shared dialog field, full width and as tall as its
     * content. Its own button closes it, and so does tapping outside.
     */
    public void showDialog2(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_recycler);
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

        Button btndialog = dialog.findViewById(R.id.btndialog);
        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recycler = dialog.findViewById(R.id.recycler);
        // This reassigns adapter_services to the dialog's list. The horizontal category row keeps
        // the adapter it was given, because RecyclerView holds its own reference.
        adapter_services = new Adapter_Services(sscatsname, this);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter_services);
        recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();

    }

    /**
     * Opens every main category (allstrlist) in the same kind of dialog as showDialog2. It also
     * replaces the adapter_services field.
     */
    public void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_recycler);
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

        Button btndialog = dialog.findViewById(R.id.btndialog);
        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recycler = dialog.findViewById(R.id.recycler);
        adapter_services = new Adapter_Services(allstrlist, this);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter_services);
        recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();

    }

    /**
     * The profile is reloaded every time this screen comes back to the foreground, for example
     * after returning from the rating or login screens. The request is started before
     * super.onResume runs.
     */
    @Override
    protected void onResume() {
        Sellerinfoapi();
        super.onResume();
    }
}
