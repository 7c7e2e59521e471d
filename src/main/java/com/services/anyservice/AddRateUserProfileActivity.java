/*
 * Shows one seller's profile and lets the viewer favourite the seller, log work done with them,
 * call them, read their details and browse their services, recommendations and timeline. The
 * seller id comes from the intent extra "id". onCreate wires the views and starts the
 * recommendations and timeline requests. onResume reloads the profile and the fixed-rate services
 * each time the screen comes to the foreground. The profile response fills shared fields
 * (seeler_id, phone, the about details and the service name lists) that the favourite, add-work,
 * call, about and view-all actions read later, and each favourite or add-work change that succeeds
 * reloads the profile through Sellerinfoapi.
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
import android.view.WindowManager;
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
import com.services.anyservice.Utils.ApiServices;
import com.services.anyservice.Utils.RetrofitClient;
import com.services.anyservice.Utils.Utils;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.AddServicesChargeViewModel;
import com.services.anyservice.model.Recomendedlistmodel;
import com.services.anyservice.model.Timelinelistmodel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs the intent extra "id" for every request it makes. The extra "type" only changes which view
 * counter the first profile load reports. Most state lives in fields that the network callbacks
 * write and the click handlers read, all on the main thread.
 */
public class AddRateUserProfileActivity extends AppCompatActivity {
    private final static String TAG = "VendorInfoActivity";
    ImageView ivbak, imgaddtorecmnd, imgcall;
    TextView txtrecomended, txtreview, txtadfav, txtabout, ttxtabut, txtservices,txtservices2,txtservices3;
    TextView txtname, txtaddwork, txtwrkcompletecount, txtcustomerfavcount, txtserviceid, txtremfav, txtexpert, txtstatus, txtrating, txtcat, txtfilter, txtavailable,txtaboutm;
    RecyclerView recv_recomend, rectimeline, recvservices, recvsubservices;
    RatingBar myRatingBar;
    public Dialog dialog;
    TextView txtviewall, txtviewallsub;
    EditText edt_name, edt_speciality, CompletedWorks;
    Adapter_Services adapter_services;
    Adapter_Sscatsshowprofile adapter_sscatsshowprofile;
    Adapter_Viewtimeline adapter_viewtimeline;
    Adapter_Recommendedlist adapter_recommendedlist;
    Session session;
    /**
     * Set from the profile response and read by alertdialogboxabut. They stay null until the first
     * profile load has been parsed.
     */
    String block_name, block_location, age, qualification, address, isfevorite, about, district, state;
    DatePickerDialog datePickerDialog;
    /**
     * Replaced in onCreate by the intent extra "type". It is only compared with "sellerreccomend"
     * when the profile view is counted.
     */
    public String type = "";
    /**
     * id is the seller id from the intent. It keys the profile, recommendations, timeline and
     * fixed-rate requests and is passed on to the rating screen. phone is dialled by the call
     * button and shown in the add-work dialog.
     */
    String id, all_revies, total_reccomened, services_cats, avail_msg, phone;
    /**
     * Each of these holds the value from the last entry of the profile response's "value" array,
     * so a reload overwrites them all.
     */
    String seller_profile_pic, service_id, seller_name, expertise, rcat, is_avail, completed_works, totatal_favorite, rating;
    /**
     * Sent as the "short" parameter of the timeline request. It stays "asc" until the filter sheet
     * picks the other order.
     */
    String sortby = "asc";
    ArrayList<Recomendedlistmodel> recomendedlistmodels = new ArrayList<>();
    /**
     * strlist backs the short service row on the profile (up to three names). allstrlist holds
     * every service name for the view-all dialog. Sellerinfoapi clears both before refilling them.
     */
    ArrayList<String> strlist = new ArrayList<>();
    ArrayList<String> allstrlist = new ArrayList<>();
    ArrayList<Timelinelistmodel> timelinelistmodels = new ArrayList<>();
    LinearLayout lltimeline,ll_about, llrecomended, llrating, ll_subservices, ll_subservice;
    CircleImageView imgprofilev;
    RelativeLayout relviewserall;
    /**
     * Read once in onCreate and sent only by Sellerinfoapi. The other requests call
     * session.getUserId() themselves, when they are built or when Volley asks for their
     * parameters.
     */
    String userid = "";
    /**
     * The seller id as the profile response returns it (key "seeler_id"), as opposed to id from
     * the intent. It is empty until the first profile load. It is what the favourite, add-work and
     * view-count requests send, read from getParams at the moment Volley sends them.
     */
    String seeler_id = "";
    /** Set once this screen's profile view has been counted. */
    boolean viewcounted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rate_user_profile);

        // setDefaultNightMode is app-wide in AppCompat, so it forces the light theme for every
        // AppCompat screen, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // This replaces the layout set just above, so every findViewById below resolves against
        // activity_vendor_info.
        setContentView(R.layout.activity_vendor_info);

        // Login state is checked on each tap rather than cached here, so a login that happens
        // elsewhere during this screen's lifetime is seen by the click handlers.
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

        // The back arrow behaves exactly like the system back button and leaves the screen.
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

        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
            System.out.println("seller  id>>>>>>>      " + id);
        }
        Log.e(TAG, "type---===-=      " + type);

        // Only logged-in users reach the add-work confirmation. Everyone else gets the login
        // prompt, which ends this screen when they choose to log in.
        txtaddwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (session.isLoggedIn()) {
                    alertdialogbox();
                } else {
                    alertforlogin();
                }

            }
        });

        // txtadfav and txtremfav share one confirmation layout that differs only in its text.
        // Sellerinfoapi shows exactly one of the two buttons, based on isfevorite. Confirming runs
        // Addfav before closing the dialog. The close icon closes it without any request.
        txtadfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()) {
                    final Dialog dialogView = new Dialog(AddRateUserProfileActivity.this);
                    dialogView.setContentView(R.layout.dialogue_add_fev);
                    dialogView.setCancelable(true);
                    dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogView.show();
                    TextView textess = dialogView.findViewById(R.id.textess);
                    textess.setText("Do you want to add in Favourite");
                    Button btndone = dialogView.findViewById(R.id.btndone);
                    ImageView img_close = dialogView.findViewById(R.id.img_close);
                    btndone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Addfav();
                            dialogView.dismiss();
                        }
                    });
                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogView.dismiss();
                        }
                    });


                } else {
                    alertforlogin();
                }
            }
        });

        // Mirror of the add handler above. Confirming runs Unfav, which sends the same user and
        // seller ids to the delete endpoint.
        txtremfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.isLoggedIn()) {
                    final Dialog dialogView = new Dialog(AddRateUserProfileActivity.this);
                    dialogView.setContentView(R.layout.dialogue_add_fev);
                    dialogView.setCancelable(true);
                    dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogView.show();
                    TextView textess = dialogView.findViewById(R.id.textess);
                    textess.setText("Do you want to remove from Favourite");
                    Button btndone = dialogView.findViewById(R.id.btndone);
                    ImageView img_close = dialogView.findViewById(R.id.img_close);
                    btndone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Unfav();
                            dialogView.dismiss();
                        }
                    });
                    img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogView.dismiss();
                        }
                    });


                } else {
                    alertforlogin();
                }

            }
        });

        // No login check here. Each opening of the about dialog also reports an about view through
        // Addaboutviewcount.
        txtabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertdialogboxabut();
            }
        });

        imgcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.isLoggedIn()) {
                    // ACTION_CALL places the call directly, without a dialer step, and requires
                    // the CALL_PHONE permission at run time: it is asked for first, and once
                    // granted the next tap places the call.
                    if (ContextCompat.checkSelfPermission(AddRateUserProfileActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Addphoneviewcount();
                        // phone is set only by Sellerinfoapi.
                        Intent i_call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(i_call);
                    } else {
                        ActivityCompat.requestPermissions(AddRateUserProfileActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    alertforlogin();
                }
            }
        });

        // A fresh bottom sheet is built on every tap. Either option stores its order in sortby,
        // reloads the whole timeline through Timeline and closes the sheet. txtnewtoold sets "asc"
        // and txtoldtonew sets "desc".
        txtfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(AddRateUserProfileActivity.this);
                View sheetView = mBottomSheetDialog.getLayoutInflater().inflate(R.layout.bottom_layout, null);
                mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mBottomSheetDialog.setContentView(sheetView);

                TextView txtnewtoold = mBottomSheetDialog.findViewById(R.id.txtnewtoold);
                TextView txtoldtonew = mBottomSheetDialog.findViewById(R.id.txtoldtonew);

                txtnewtoold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

        // Passes the intent seller id on, so the rating screen works even before the profile
        // response has set seeler_id.
        llrating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_ratingnreview = new Intent(getApplicationContext(), Activity_Rating_review_view.class);
                i_ratingnreview.putExtra("id", id);
                startActivity(i_ratingnreview);
            }
        });

        // Opens the list of every service name (allstrlist), as opposed to the at most three shown
        // in the row.
        txtviewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(AddRateUserProfileActivity.this);
            }
        });


        // Opens the list of sub-service names (sscatsname), which Sellerinfoapi fills.
        txtviewallsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog2(AddRateUserProfileActivity.this);
            }
        });

        // These two need only the intent id, so they can run before the profile loads. They run
        // once per creation, while the profile and fixed-rate requests run from onResume, which
        // follows onCreate.
        Recommended();
        Timeline();

    }
    /**
     * Loads the seller profile with the viewer's id and the intent seller id, then fills the
     * header, favourite buttons, rating, availability badge, photo and both service rows from the
     * response. It is called from onResume and after a successful favourite, unfavourite or
     * add-work. A progress dialog covers the request and closes on both success and error.
     */
    private void Sellerinfoapi() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Loading..");
        progress.show();
        // Emptied before the request so that the service row never mixes names from two loads.
        strlist.clear();
        System.out.println("seller_profile_by_id  userid " +session.getUserId());
        System.out.println("seller_profile_by_id seller_id   "+id);
        AndroidNetworking.post("https://backend.example/app/Api/seller_profile_by_id")
                .addBodyParameter("userid", userid)
                .addBodyParameter("seller_id", id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progress.dismiss();
                        try {
                            System.out.println("VendorInfoActivity----   Sellerinfoapi-------   " + response.toString());

                            // Only a "resp" of "true" (any case) updates the screen. Any other
                            // value leaves every view as it was, apart from closing the progress
                            // dialog.
                            String res = response.getString("resp");
                            if (res.equalsIgnoreCase("true")) {
                                // All three arrays must be present: getJSONArray throws for a
                                // missing key, and the catch at the end then skips every update
                                // below.
                                JSONArray jsonArray = response.getJSONArray("value");
                                JSONArray jsonArrayscat = response.getJSONArray("scats");
                                JSONArray jsonArraysubcat = response.getJSONArray("sscats");


                                // Each entry overwrites the same fields, so with several entries
                                // the header shows the last one. The view-count guard inside still
                                // fires at most once.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("jsonarray", jsonArray.toString());

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    // getString throws on a missing key, which abandons the rest
                                    // of this response. For a JSON null, Android's org.json
                                    // returns the text "null", which is why the checks below
                                    // compare with "null".
                                    seeler_id = obj.getString("seeler_id");
                                    seller_profile_pic = obj.getString("seller_profile_pic");
                                    service_id = obj.getString("service_id");
                                    seller_name = obj.getString("seller_name");
                                    phone = obj.getString("phone");
                                    expertise = obj.getString("expertise");
                                    rcat = obj.getString("rcat");
                                    is_avail = obj.getString("is_avail");
                                    completed_works = obj.getString("completed_works");
                                    totatal_favorite = obj.getString("totatal_favorite");
                                    rating = obj.getString("rating");
                                    all_revies = obj.getString("all_revies");
                                    total_reccomened = obj.getString("total_reccomened");
                                    services_cats = obj.getString("services_cats");
                                    avail_msg = obj.getString("avail_msg");
                                    district=obj.getString("city_name_2");
                                    state=obj.getString("state_name_2");
                                    block_name=obj.getString("block_name");
                                    block_location=obj.getString("block_location");
                                    age=obj.getString("age");
                                    qualification=obj.getString("qualification");
                                    address=obj.getString("address");
                                    isfevorite=obj.getString("isfevorite");
                                    about=obj.getString("about");
                                    // Empty, "null" or "0" hides the whole about block. The else
                                    // branch only sets the text and does not change the block's
                                    // visibility.
                                    if(about==null||about.isEmpty()||about.equals("null")||about.equals("0")){
                                        ll_about.setVisibility(View.GONE);
                                    }
                                    else {
                                        txtaboutm.setText(about + "");
                                    }

                                    System.out.println("seeler_id>>>>>>>>>    "+seeler_id);
                                    System.out.println("seller_profile_pic>>>>>>>>> "+seller_profile_pic);
                                    System.out.println("service_id   "+service_id);
                                    System.out.println("seller_name   "+seller_name);
                                    System.out.println("phone   "+phone);
                                    System.out.println("expertise   "+expertise);
                                    System.out.println(""+rcat);
                                    System.out.println(""+is_avail);
                                    Log.e(TAG, "type:-=-=-=-=-=-=-=     " + type);

                                    // Counted once per opening of the screen: resume, add
                                    // favourite, remove favourite and add work reload the profile
                                    // through Sellerinfoapi without counting again. type comes
                                    // from the intent extra "type". The value "sellerreccomend"
                                    // routes the count through profile_through_recc instead.
                                    if (!viewcounted) {
                                        viewcounted = true;
                                        if (type.equalsIgnoreCase("sellerreccomend")) {
                                            profile_through_recc();
                                        } else {
                                            Addprofileviewcount();
                                        }
                                    }

                                }

                                // Runs once after the loop, using the values of the last entry.
                                txtname.setText(seller_name.toUpperCase());
                                txtwrkcompletecount.setText(completed_works);
                                // The same view is set again two lines below, so the favourite
                                // count is what stays on screen, not the seller name.
                                txtcustomerfavcount.setText(seller_name);
                                txtcat.setText(rcat);
                                txtexpert.setText(expertise);
                                txtcustomerfavcount.setText(totatal_favorite);
                                txtreview.setText("(" + all_revies + " reviews )");
                                txtrecomended.setText(total_reccomened);
                                txtserviceid.setText("Service ID: " + service_id);

                                System.out.println("isfevorite>>>>>>>>>>>>>>>>          "+isfevorite);

                                // A substring test: any value containing "true" shows the remove
                                // button, and anything else shows the add button. This also
                                // corrects the optimistic switch that Addfav and Unfav make before
                                // this reload.
                                if (isfevorite.contains("true")) {
                                    txtremfav.setVisibility(View.VISIBLE);
                                    txtadfav.setVisibility(View.GONE);
                                } else {
                                    txtremfav.setVisibility(View.GONE);
                                    txtadfav.setVisibility(View.VISIBLE);
                                }

                                // Empty, "null" or "0" shows "0.0". Any other text is shown as it
                                // came, for example "4.5" stays "4.5".
                                if (rating == null || rating.isEmpty() || rating.equals("null")||rating.equals("0")) {
                                    txtrating.setText("0.0");
                                } else {
                                    txtrating.setText(rating);
                                }


                                // A prefix test on is_avail ("Not Available" is not available). The
                                // badge text is the fixed label, and the server value is never
                                // shown. Green and red backgrounds pair with the two labels.
                                if (is_avail.startsWith("Available")) {
                                    txtavailable.setText("Available");
                                    txtavailable.setBackgroundResource(R.drawable.gradientbackground);
                                } else {
                                    txtavailable.setText("Not Available");
                                    txtavailable.setBackgroundResource(R.drawable.gradientbackgroundred);
                                }

// Empty, "null" or "0" clears the status line. Otherwise the message is shown, and the underline
// flag is OR-ed into the existing paint flags so the other flags stay set.
if(avail_msg==null||avail_msg.isEmpty()||avail_msg.equals("null")||avail_msg.equals("0")){
    txtstatus.setText("");
}
else{
    txtstatus.setText(avail_msg);
    txtstatus.setPaintFlags(txtstatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
}

                                // The response gives only a file name, which is appended to the
                                // upload folder path. If the load fails, the ic_user drawable is
                                // shown instead. Loading with the application context ties the
                                // request to the app rather than to this activity.
                                Glide.with(getApplicationContext())
                                        .load("https://backend.example/app/assets/uploaded/images/"+seller_profile_pic)
                                        .error(Glide.with(imgprofilev).load(R.drawable.ic_user))

                                        .into(imgprofilev);

                                // Same test as the text above, so the bar and the number agree.
                                // For example "4.5" fills four and a half stars, and "0" leaves
                                // the bar empty.
                                if (rating == null || rating.isEmpty() || rating.equals("null")||rating.equals("0")) {
                                    myRatingBar.setRating(Float.parseFloat("0"));
                                } else {
                                    myRatingBar.setRating(Float.parseFloat(rating));
                                }

                                // Both lists are cleared before filling. The broad catch below
                                // means that a bad entry stops filling and leaves the names read
                                // so far, while the adapters are still built.
                                allstrlist.clear();
                                strlist.clear();
                                try {
                                    System.out.println("jsonArrayscat length-----  " + jsonArrayscat.length());
                                    // the profile shows at most three services, the full list goes to the "view all" dialog
                                    if (jsonArrayscat.length() > 3) {
                                        // With five services, indexes 0 to 2 go into strlist and 0
                                        // to 4 into allstrlist. With two services, the other
                                        // branch gives both lists the same two names.
                                        for (int j = 0; j < 3; j++) {
                                            String serviceName = jsonArrayscat.getJSONObject(j).getString("name");

                                            strlist.add(serviceName);
                                        }

                                        for (int j = 0; j < jsonArrayscat.length(); j++) {
                                            String serviceName = jsonArrayscat.getJSONObject(j).getString("name");

                                            allstrlist.add(serviceName);
                                        }
                                    } else {
                                        for (int i1 = 0; i1 < jsonArrayscat.length(); i1++) {
                                            String serviceName = jsonArrayscat.getJSONObject(i1).getString("name");

                                            strlist.add(serviceName);
                                        }

                                        for (int i1 = 0; i1 < jsonArrayscat.length(); i1++) {
                                            String serviceName = jsonArrayscat.getJSONObject(i1).getString("name");

                                            System.out.println("strlist.get(0)----------      "+serviceName);

                                            allstrlist.add(serviceName);
                                        }


                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Two layout managers are set in a row and only the last stays, so
                                // the service row scrolls horizontally. A new adapter is made on
                                // every load.
                                adapter_services = new Adapter_Services(strlist, AddRateUserProfileActivity.this);
                                RecyclerView.LayoutManager layoutManager
                                        = new LinearLayoutManager(getApplicationContext());
                                recvservices.setLayoutManager(layoutManager);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                                recvservices.setLayoutManager(mLayoutManager);
                                recvservices.setItemAnimator(new DefaultItemAnimator());
                                recvservices.setAdapter(adapter_services);

                                // Cleared on each load and refilled from the "name" of every
                                // sscats entry. showDialog2 reads the same list.
                                sscatsname.clear();
                                if (jsonArraysubcat != null && jsonArraysubcat.length() > 0) {

                                    for (int j = 0; j < jsonArraysubcat.length(); j++) {
                                        String subcateg = jsonArraysubcat.getJSONObject(j).getString("name");

                                        sscatsname.add(subcateg);

                                    }
                                } else {
                                    System.out.println("The array is null");
                                    // An empty sscats array hides both the sub-service row and its
                                    // view-all link.
                                    ll_subservice.setVisibility(View.GONE);
                                    relviewserall.setVisibility(View.GONE);
                                }

                                // As with the service row, the horizontal layout manager set last
                                // is the one in use.
                                adapter_sscatsshowprofile = new Adapter_Sscatsshowprofile(sscatsname, AddRateUserProfileActivity.this);
                                RecyclerView.LayoutManager layoutManager2
                                        = new LinearLayoutManager(AddRateUserProfileActivity.this);
                                recvsubservices.setLayoutManager(layoutManager2);
                                RecyclerView.LayoutManager mLayoutManagers = new LinearLayoutManager(AddRateUserProfileActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                recvsubservices.setLayoutManager(mLayoutManagers);
                                recvsubservices.setItemAnimator(new DefaultItemAnimator());
                                recvsubservices.setAdapter(adapter_sscatsshowprofile);


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network or parse error at the networking layer, the dialog closes and
                    // the error is only logged, so the screen keeps whatever the previous load
                    // showed.
                    @Override
                    public void onError(ANError anError) {
                        progress.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });
    }

    /**
     * Asks for the seller's fixed-rate services through the Retrofit client, with the session user
     * id and the intent seller id. The result only ever produces a toast: no view is filled from
     * it.
     */
    private void fixed_rate_services_view() {
        Call<AddServicesChargeViewModel> addServicesChargeViewModelCall = RetrofitClient.getClient()
                .create(ApiServices.class)
                .fixed_rate_services_view(session.getUserId(),id);

        addServicesChargeViewModelCall.enqueue(new Callback<AddServicesChargeViewModel>() {
            @Override
            public void onResponse(Call<AddServicesChargeViewModel> call, Response<AddServicesChargeViewModel> response) {
                // The toast needs HTTP 200, a body, and a result of "true" (any case). Any other
                // outcome, and onFailure, does nothing the user can see.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getResult().equalsIgnoreCase("true")) {
                            Toast.makeText(AddRateUserProfileActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddServicesChargeViewModel> call, Throwable t) {

            }
        });

    }
    /**
     * Loads the sellers recommended for this seller and shows them in a horizontal row. The list
     * is cleared before the request, so a response replaces the row instead of adding to it.
     */
    private void Recommended() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Loading..");
        progress.show();
        recomendedlistmodels.clear();
        AndroidNetworking.post("https://backend.example/app/Api/get_seller_recc")
                .addBodyParameter("seller_id", id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progress.dismiss();
                        try {
                            Log.e("get_seller_recc--  ", response.toString());

                            String res = response.getString("resp");
                            if (res.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");

                                System.out.println("get_seller_recc-------   " + jsonArray);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("get_seller_recc  ", jsonArray.toString());

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    // Each entry needs all fourteen keys read here. A missing key
                                    // throws, which jumps to the catch and skips the adapter setup
                                    // below, so the row keeps its old adapter.
                                    Recomendedlistmodel recomendedlistmodel = new Recomendedlistmodel(obj.getString("seeler_id"),
                                            obj.getString("seller_profile_pic"),
                                            obj.getString("service_id"),
                                            obj.getString("seller_name"),
                                            obj.getString("phone"),
                                            obj.getString("expertise"),
                                            obj.getString("rcat"),
                                            obj.getString("is_avail"),
                                            obj.getString("completed_works"),
                                            obj.getString("totatal_favorite"),
                                            obj.getString("rating"),
                                            obj.getString("all_revies"),
                                            obj.getString("total_reccomened"),
                                            obj.getString("services_cats"));
                                    recomendedlistmodels.add(recomendedlistmodel);


                                }
                            } else {
                                // With a "resp" other than "true" the section is hidden, and an
                                // adapter over the now empty list is still attached below.
                                llrecomended.setVisibility(View.GONE);
                            }
                            adapter_recommendedlist = new Adapter_Recommendedlist(recomendedlistmodels, AddRateUserProfileActivity.this);
                            RecyclerView.LayoutManager layoutManager
                                    = new LinearLayoutManager(getApplicationContext());
                            recv_recomend.setLayoutManager(layoutManager);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                            recv_recomend.setLayoutManager(mLayoutManager);
                            recv_recomend.setItemAnimator(new DefaultItemAnimator());
                            recv_recomend.setAdapter(adapter_recommendedlist);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progress.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });

    }

    /**
     * Loads the seller's timeline posts in the order given by sortby and shows them vertically.
     * The filter sheet calls it again after changing sortby, and each call clears the list and
     * attaches a new adapter.
     */
    private void Timeline() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Loading..");
        progress.show();
        timelinelistmodels.clear();
        AndroidNetworking.post("https://backend.example/app/Api/get_seller_timeline")
                .addBodyParameter("seller_id", id)
                .addBodyParameter("short", sortby)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progress.dismiss();
                        try {
                            Log.e("get_seller_timeline--- ", response.toString());

                            String res = response.getString("resp");
                            if (res.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");

                                System.out.println("get_seller_timeline-------   " + jsonArray);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("get_seller_timeline  ", jsonArray.toString());

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    // Each post needs all eight keys read here. A missing key
                                    // abandons the loop and the adapter setup through the catch.
                                    Timelinelistmodel timelinelistmodel = new Timelinelistmodel(obj.getString("timeline_id"),
                                            obj.getString("seller_id"),
                                            obj.getString("seller_name"),
                                            obj.getString("category"),
                                            obj.getString("title"),
                                            obj.getString("city_name_2"),
                                            obj.getString("posted_date"),
                                            obj.getString("image"));
                                    timelinelistmodels.add(timelinelistmodel);


                                }
                            } else {
                                // With a "resp" other than "true", both the timeline block and the
                                // sort control are hidden.
                                lltimeline.setVisibility(View.GONE);
                                txtfilter.setVisibility(View.GONE);
                            }
                            adapter_viewtimeline = new Adapter_Viewtimeline(timelinelistmodels, AddRateUserProfileActivity.this);
                            RecyclerView.LayoutManager layoutManager
                                    = new LinearLayoutManager(getApplicationContext());
                            rectimeline.setLayoutManager(layoutManager);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                            rectimeline.setLayoutManager(mLayoutManager);
                            rectimeline.setItemAnimator(new DefaultItemAnimator());
                            rectimeline.setAdapter(adapter_viewtimeline);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progress.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });

    }


    /**
     * Marks the seller as a favourite of the logged-in user, sending the profile's seeler_id. The
     * form parameters come from getParams when Volley sends the request.
     */
    private void Addfav() {
        final ProgressDialog progress = new ProgressDialog(AddRateUserProfileActivity.this);
        progress.setTitle("Loading...");
        progress.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/add_to_favorite",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progress.dismiss();
                            System.out.println("add_to_favorite data----  " + response);
                            JSONObject obj = new JSONObject(response);
                            String success = obj.getString("resp");
                            // Either way the remove button is shown. Only success reloads the
                            // profile, and that reload sets the buttons again from the server's
                            // isfevorite.
                            if (success.equalsIgnoreCase("true")) {
                                txtremfav.setVisibility(View.VISIBLE);
                                txtadfav.setVisibility(View.GONE);
                                Sellerinfoapi();
                            } else {
                                txtremfav.setVisibility(View.VISIBLE);
                                txtadfav.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            progress.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", session.getUserId());
                param.put("fav_seller_id", seeler_id);

                System.out.println("add to fav  param-      " + param);
                return param;
            }
        };

        // Requests go through the shared Volley queue held by VolleySingleton, so they can still
        // complete after this screen has closed.
        VolleySingleton.getInstance(AddRateUserProfileActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Removes the seller from the user's favourites with the same two parameters as Addfav, and
     * reloads the profile on success.
     */
    private void Unfav() {
        final ProgressDialog progress = new ProgressDialog(AddRateUserProfileActivity.this);
        progress.setTitle("Loading...");
        progress.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/delete_favorite",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progress.dismiss();
                            System.out.println("delete_favorite data----  " + response);
                            JSONObject obj = new JSONObject(response);
                            String success = obj.getString("resp");
                            // As in Addfav, the button switch happens even when "resp" is not
                            // "true". Only the success path refreshes from the server.
                            if (success.equalsIgnoreCase("true")) {
                                txtadfav.setVisibility(View.VISIBLE);
                                txtremfav.setVisibility(View.GONE);
                                Sellerinfoapi();
                            } else {
                                txtadfav.setVisibility(View.VISIBLE);
                                txtremfav.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            // A body that is not valid JSON, or that lacks "resp", shows the
                            // exception text in a long toast.
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            progress.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.dismiss();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", session.getUserId());
                param.put("fav_seller_id", seeler_id);

                System.out.println("remove favourite param-      " + param);
                return param;
            }
        };

        VolleySingleton.getInstance(AddRateUserProfileActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Asks the user to confirm adding work with this seller and shows the seller's phone. Pressing
     * done closes the dialog before AddwORK starts, and closing the dialog any other way sends
     * nothing.
     */
    public void alertdialogbox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.addvendorwork_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        Button btndone = dialogView.findViewById(R.id.btndone);
        TextView txtdate = dialogView.findViewById(R.id.txtdate);
        TextView txtpho = dialogView.findViewById(R.id.txtphno);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btndone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                AddwORK();
            }
        });

        txtdate.setText("");
        // phone is set only by the profile response, so the number shown is the one from the
        // latest load.
        txtpho.setText(phone);
        dialog.show();
    }

    /**
     * Shows the address, "state, district", age and qualification from the latest profile load in
     * a dialog.
     */
    public void alertdialogboxabut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.about_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtadres = dialogView.findViewById(R.id.txtadres);
        TextView txtdistrict = dialogView.findViewById(R.id.txtdistrict);
        TextView txtage = dialogView.findViewById(R.id.txtage);
        TextView txtqualification = dialogView.findViewById(R.id.txtqualification);

        txtadres.setText(address);
        txtdistrict.setText(state+", "+district);
        txtage.setText(age);
        txtqualification.setText(qualification);

        // Counted on every opening, with no login check and no once-per-screen guard, unlike the
        // profile view.
        Addaboutviewcount();
        dialog.show();
    }

    /**
     * Records work between the logged-in user and this seller. It sends userid, the session's
     * getSelerId() as seller_id, and the profile's seeler_id as second_seller_id. Success shows a
     * confirmation and reloads the profile so that the counts refresh.
     */
    private void AddwORK() {
        final ProgressDialog progress = new ProgressDialog(AddRateUserProfileActivity.this);
        progress.setTitle("Loading...");
        progress.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/add_work",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progress.dismiss();
                            System.out.println("add_work data----  " + response);
                            JSONObject obj = new JSONObject(response);
                            String success = obj.getString("resp");
                            // The result is discarded, but a missing "value" key throws, so even a
                            // "true" reply without it ends in the error toast.
                            obj.getString("value");
                            if (success.equalsIgnoreCase("true")) {
                                Utils.alert_dialoge(AddRateUserProfileActivity.this, "Work added successfully.");
                                Sellerinfoapi();
                            } else {
                                // Any "resp" other than "true" gets this fixed message, whatever
                                // the server's reason was.
                                Utils.alert_dialoge(AddRateUserProfileActivity.this, "Cannot add more than one work in 24 hours");
                            }


                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            progress.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress.dismiss();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", session.getUserId());
                param.put("seller_id", session.getSelerId());
                param.put("second_seller_id", seeler_id);

                System.out.println("Add work param--      " + param);
                return param;
            }
        };

        VolleySingleton.getInstance(AddRateUserProfileActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Reports one profile view to set_views with the key "profile" set to "profile". Sellerinfoapi
     * calls it at most once per screen instance, from the first response that carries a seller
     * entry.
     */
    private void Addprofileviewcount() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/set_views",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println("Addprofileviewcount data----  " + response);
                            JSONObject obj = new JSONObject(response);
                            // The reply is only printed. Reading "resp" just confirms that the
                            // body parses, and a missing key only prints a stack trace.
                            obj.getString("resp");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors show Volley's message as a short toast. A failed view
                        // count changes nothing else.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", session.getUserId());
                param.put("sellerid", seeler_id);
                param.put("profile", "profile");

                System.out.println("Addprofileviewcount param--      " + param);
                return param;
            }
        };

        VolleySingleton.getInstance(AddRateUserProfileActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Reports an about view to set_views with the key "about". Network errors are ignored
     * silently, while a reply that fails to parse shows a toast.
     */
    private void Addaboutviewcount() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/set_views",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println("Addaboutviewcount data----  " + response);
                            JSONObject obj = new JSONObject(response);
                            obj.getString("resp");

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", session.getUserId());
                param.put("sellerid", seeler_id);
                param.put("about", "about");

                System.out.println("Addprofileviewcount param--      " + param);
                return param;
            }
        };

        VolleySingleton.getInstance(AddRateUserProfileActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Reports a phone view to set_views with the key "phone". It runs only when the call
     * permission is already granted, right before the call intent starts.
     */
    private void Addphoneviewcount() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/set_views",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println("Addphoneviewcount data----  " + response);
                            JSONObject obj = new JSONObject(response);
                            obj.getString("resp");

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", session.getUserId());
                param.put("sellerid", seeler_id);
                param.put("phone", "phone");
                Log.d("sdfghjk", "getParams: "+param);

                System.out.println("Addphoneviewcount param--      " + param);
                return param;
            }
        };

        VolleySingleton.getInstance(AddRateUserProfileActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Reports a profile view reached from a recommendation. It uses the same "profile" key as
     * Addprofileviewcount with the value "profile_through_recc", so the two are told apart by the
     * value alone.
     */
    private void profile_through_recc() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/set_views",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println("profile_through_recc data----  " + response);
                            JSONObject obj = new JSONObject(response);
                            obj.getString("resp");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userid", session.getUserId());
                param.put("sellerid", seeler_id);
                param.put("profile", "profile_through_recc");

                System.out.println("profile_through_recc param--      " + param);
                return param;
            }
        };

        VolleySingleton.getInstance(AddRateUserProfileActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Prompts a guest to log in. Choosing login opens LoginActivity and finishes this screen, so
     * after logging in the user does not come back here by pressing back. Dismissing the dialog
     * leaves the screen as it is.
     */
    public void alertforlogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_login_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        Button btnlogin = dialogView.findViewById(R.id.btndone);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnlogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent i_login = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i_login);
                finish();
            }
        });

        dialog.show();
    }


    /**
     * Lists the sub-service names in a full-width vertical dialog. It also replaces the
     * adapter_services field with the dialog's adapter, so after this call that field no longer
     * refers to the service row's adapter.
     */
    public void showDialog2(Activity activity) {
        // dialog is a field of this screen, and each call overwrites it. The close button dismisses
        // whichever dialog the field holds at click time.
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_recycler);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btndialog = dialog.findViewById(R.id.btndialog);
        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView view = dialog.findViewById(R.id.recycler);

        // Reads sscatsname as the last profile load left it. Before any load it is empty.
        adapter_services = new Adapter_Services(sscatsname, AddRateUserProfileActivity.this);
        RecyclerView.LayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());
        view.setLayoutManager(layoutManager);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        view.setLayoutManager(mLayoutManager);
        view.setItemAnimator(new DefaultItemAnimator());
        view.setAdapter(adapter_services);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        dialog.show();
    }

    /**
     * Same dialog as showDialog2, but over allstrlist, every service name. It also replaces the
     * dialog and adapter_services fields.
     */
    public void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_recycler);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btndialog = dialog.findViewById(R.id.btndialog);
        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView view = dialog.findViewById(R.id.recycler);

        adapter_services = new Adapter_Services(allstrlist, AddRateUserProfileActivity.this);
        RecyclerView.LayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());
        view.setLayoutManager(layoutManager);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        view.setLayoutManager(mLayoutManager);
        view.setItemAnimator(new DefaultItemAnimator());
        view.setAdapter(adapter_services);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        dialog.show();
    }
    /**
     * Declared here but initialised with the object, so it exists before onCreate runs.
     * Sellerinfoapi refills it and showDialog2 reads it.
     */
    ArrayList<String> sscatsname = new ArrayList<>();

    /**
     * Runs after onCreate and again each time the screen returns to the foreground, for example
     * after the rating screen or a phone call. The profile and the fixed-rate toast therefore
     * repeat on every return, while the viewcounted flag keeps the profile view from being counted
     * again.
     */
    @Override
    protected void onResume() {
        Sellerinfoapi();
        fixed_rate_services_view();
        super.onResume();
    }
}
