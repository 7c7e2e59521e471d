/*
 * Lets a seller choose a service radius around a home address and an expertise, then runs a chain
 * of three backend calls. Apply is allowed only after the expertise spinner holds a real entry. It
 * then runs Registersellerradius, whose success calls update_expertise, whose flags may call
 * pAYMENTDONE, whose success opens a dialog that leads to LandingActivity. The chain shares
 * distance, exper_id and formattedDate, which are set in onCreate and by the listeners. It also
 * reads and writes many Session values, which carry the address, radius, role and saved spinner
 * position across screens and resumes.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Expertiselist;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each network step runs only from the previous step's success callback, so a failed or non-"true"
 * response stops the chain at that step.
 */
public class SelectradiusfromhomeActivity extends AppCompatActivity {
    private static final String TAG = "TAG";
    ImageView ivbak;
    Session session;
    private SeekBar rangeSeekbarDistance;
    TextView txtdistance, txtmindistance, txt_adres, btn_apply, btnclose, spinexpertise_textview;
    Spinner spinexpertise, spinstate, spindistrict, spinblock, spinqualification;
    /**
     * Spinner labels, where index 0 is always the "Select Expertise" prompt. Each entry matches
     * the entry at the same index in expertlist.
     */
    ArrayList<String> Expertlist = new ArrayList<>();
    /**
     * Holds model objects at the same positions as the spinner labels, so a spinner position can
     * be used directly as an index here.
     */
    ArrayList<Expertiselist> expertlist = new ArrayList<>();
    /**
     * distance is the seek bar progress as text and is sent as km_range. exper_id stays "" until a
     * spinner item is picked, and it is "0" when the prompt is picked.
     */
    String distance, exper_id = "";
    /**
     * Set once in onCreate and reused as both the payment and subscription date, so it keeps the
     * date the screen was created.
     */
    String formattedDate = "";
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets the night mode for the whole app, not just this activity, and it is done
        // before the layout is inflated so the views come up in the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_selectradiusfromhome);
        session = new Session(getApplicationContext());


        Date c = Calendar.getInstance().getTime();

        // yyyy-MM-dd, for example 2024-03-05. The default locale only affects the digits, because
        // the pattern has no month or day names.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        formattedDate = df.format(c);
        System.out.println("Current   => " + formattedDate);


        txtdistance = findViewById(R.id.txtdistance);
        txt_adres = findViewById(R.id.txt_adres);
        spinexpertise_textview = findViewById(R.id.spinexpertise_textview);
        // Tapping the read-only label swaps it for the real spinner. getexpertise shows this label
        // instead of the spinner when a saved selection exists.
        spinexpertise_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinexpertise_textview.setVisibility(View.GONE);
                spinexpertise.setVisibility(View.VISIBLE);
            }
        });
        rangeSeekbarDistance = findViewById(R.id.rangeSeekbardistance);
        ivbak = findViewById(R.id.ivbak);
        btn_apply = findViewById(R.id.btn_apply);
        btnclose = findViewById(R.id.btnclose);
        txtmindistance = findViewById(R.id.txtmindistance);
        spinexpertise = findViewById(R.id.spinexpertise);
        // The request is asynchronous, so the spinner has no adapter until the response arrives.
        // Selections made before then are not applied.
        getexpertise(session.getSelerId());
        // This runs before the change listener is attached, so the km labels are not updated from
        // it. distance becomes "12" while both labels show the fixed "10 km" text.
        rangeSeekbarDistance.setProgress(12);
        txtdistance.setText("10 km");
        txtmindistance.setText("10 km");
        distance = "" + rangeSeekbarDistance.getProgress();

        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Clears the stored address before opening the search screen. onResume then re-reads the
        // session, so an address stored while that screen was open shows up here.
        txt_adres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setSelerregisterradius_location("");
                Intent i = new Intent(getApplicationContext(), SellerregistrationradiussetSearchActivity.class);
                startActivity(i);
            }
        });

        // A stored value counts only if it is non-null, non-empty, and not the literal strings
        // "null" or "0". The same test is repeated in onResume.
        if (session.getSelerregisterradius_location() != null && !session.getSelerregisterradius_location().isEmpty() && !session.getSelerregisterradius_location().equals("null") && !session.getSelerregisterradius_location().equals("0"))
            txt_adres.setText(session.getSelerregisterradius_location());

        // This radius comes from the session, which the register_radius response fills in.
        if (session.getRadius() != null && !session.getRadius().isEmpty() && !session.getRadius().equals("null") && !session.getRadius().equals("0"))
            txtdistance.setText(session.getRadius() + " km");
        else txtdistance.setText("0 km");

        rangeSeekbarDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e(TAG, "valueChanged: minValue     " + String.valueOf(progress));
                Log.e(TAG, "valueChanged: maxValue     " + String.valueOf(fromUser));
                // Keeps distance as the raw progress value. Moving the bar to 25 sends km_range
                // "25" and shows "25 km" in both labels.
                distance = String.valueOf(progress);
                txtdistance.setText(distance + " km");
                txtmindistance.setText(distance + " km");


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the two states with no real choice: nothing selected yet (""), or the
                // prompt at position 0, whose model id is "0".
                if (exper_id.equalsIgnoreCase("") || exper_id.equals("0")) {
                    Toast.makeText(getApplicationContext(), "please select Expertise", Toast.LENGTH_SHORT).show();
                } else {
                    Registersellerradius();
                }
            }
        });
        btnclose.setOnClickListener(view -> onBackPressed());
        spinexpertise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position i maps straight into expertlist because the prompt was inserted at
                    // index 0 there too. The catch covers a position with no matching model entry.
                    exper_id = expertlist.get(i).getId();
                    // Saves the position, not the id. getexpertise and onResume parse it back to
                    // restore the spinner, and update_expertise clears it on one success path.
                    session.setTemp_Expertise(String.valueOf(i));
                    System.out.println("     " + expertlist.get(i).getId());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty string means no saved position. update_expertise empties this value before
        // payment when the work location flag is false.
        if (!session.getTemp_Expertise().isEmpty()) {
            spinexpertise.setSelection(Integer.parseInt(session.getTemp_Expertise()));
        }

        if (session.getSelerregisterradius_location() != null && !session.getSelerregisterradius_location().isEmpty() && !session.getSelerregisterradius_location().equals("null") && !session.getSelerregisterradius_location().equals("0"))
            txt_adres.setText(session.getSelerregisterradius_location());

        if (session.getRadius() != null && !session.getRadius().isEmpty() && !session.getRadius().equals("null") && !session.getRadius().equals("0"))
            txtdistance.setText(session.getRadius() + " km");
        else txtdistance.setText("0 km");

        // distance is always assigned in onCreate, so this last branch replaces whatever label the
        // session radius check wrote just above.
        if (distance != null)
            txtdistance.setText(distance + " km");
    }

    /**
     * First step of the save chain. It stores the home location and radius on the server and
     * copies the returned completion flags into the session.
     */
    private void Registersellerradius() {

        // The dialog is dismissed first in both callbacks, so it closes on success, on a parsed
        // failure, or on a JSON error.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        Log.d("userid", "register_radius-----------" + session.getUserId());
        Log.d("homelc_lat", "register_radius-----------" + session.getSelerregisterradius_lat());
        Log.d("homelc_lang", "register_radius-----------" + session.getSelerregisterradius_long());
        Log.d("address", "register_radius-----------" + session.getSelerregisterradius_location());
        Log.d("km_range", "register_radius-----------" + distance);

        // Latitude, longitude and address are read from the session, where the search screen is
        // expected to have put them. Only km_range comes from this screen.
        AndroidNetworking.post("https://backend.example/Api/register_radius")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("homelc_lat", session.getSelerregisterradius_lat())
                .addBodyParameter("homelc_lang",  session.getSelerregisterradius_long())
                .addBodyParameter("address", session.getSelerregisterradius_location())
                .addBodyParameter("km_range", distance)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            System.out.println("29   " + response.toString());
                            // The status object holds per-section flags. They are saved as
                            // returned so other screens can read them from the session.
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONObject Jobj = response.getJSONObject("status");
                                String work_info = Jobj.getString("work_info");
                                String categories = Jobj.getString("categories");
                                String radius = Jobj.getString("radius");
                                String work_loation = Jobj.getString("work_loation");
                                String plan_select = Jobj.getString("plan_select");
                                System.out.println(work_info + " " + categories + " " + radius + " " + work_loation + " " + plan_select);
                                session.setWork_info(work_info);
                                session.setCategories(categories);
                                session.setRadius(radius);
                                session.setWork_loation(work_loation);
                                session.setPlan_select(plan_select);
                                // Only a "true" response continues to the expertise update. Any
                                // other value, or a missing key (which throws JSONException), ends
                                // the chain silently.
                                update_expertise();

                            }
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
     * Fills the two parallel lists and the spinner adapter from the server, then restores a saved
     * choice.
     */
    private void getexpertise(String sellerid) {
        // Both lists are cleared before the request, so a repeated call does not append a second
        // copy of the entries.
        Expertlist.clear();
        expertlist.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Api/get_seller_expertise", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("expertise--- ", response);
                try {

                    // Added before resp is checked. If resp is not "true", this list keeps only
                    // the prompt, but no adapter is set.
                    Expertlist.add("Select Expertise");
                    JSONObject Jobj = new JSONObject(response);
                    if (Jobj.getString("resp").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = Jobj.getJSONArray("value");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jresponse = jsonArray.getJSONObject(i);
                            String id = jresponse.getString("id");
                            String name = jresponse.getString("name");
                            String cat_id = jresponse.getString("cat_id");
                            String status = jresponse.getString("status");
                            String icon = jresponse.getString("icon");
                            String created_date = jresponse.getString("created_date");
                            Expertlist.add(name);
                            // For example, with rows A and B the loop leaves expertlist as [A, B].
                            // The insert below then makes it [prompt, A, B], matching the labels
                            // [prompt, A, B].
                            expertlist.add(i, new Expertiselist(id, cat_id, name, status, icon, created_date));
                        }
                        // The placeholder's id "0" is what the Apply check rejects when position 0
                        // is selected.
                        expertlist.add(0, new Expertiselist("0", "0", "Select Expertise", "", "", ""));
                        ArrayAdapter arrayAdapter1 = new ArrayAdapter(SelectradiusfromhomeActivity.this, android.R.layout.simple_spinner_item, Expertlist);
                        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinexpertise.setAdapter(arrayAdapter1);
                        Log.e(TAG, "onResponse: " + session.get_role());
                        // Role "2" is what pAYMENTDONE stores after a successful payment, so only
                        // those users get the locked, label-style display of a saved choice.
                        if (session.get_role().equalsIgnoreCase("2")) {
                            // A saved position of "0" is the prompt, so it falls to the else
                            // branch and the plain spinner.
                            if (session.getTemp_Expertise() != null && !session.getTemp_Expertise().isEmpty() && !session.getTemp_Expertise().equals("null") && !session.getTemp_Expertise().equals("0")) {

                                Log.e("getTemp_Expertise", "onResponse:getTemp_ExpertisegetTemp_Expertise " + session.getTemp_Expertise());

                                // Temp_Expertise holds the spinner position the listener saved.
                                int pos = Integer.parseInt(session.getTemp_Expertise());

                                spinexpertise_textview.setVisibility(View.VISIBLE);
                                spinexpertise_textview.setText(Expertlist.get(pos));
                                spinexpertise.setVisibility(View.GONE);
                                spinexpertise.setSelection(pos);
                                Log.e("getTemp_Expertise", "onResponse:getTemp_ExpertisegetTemp_Expertise          spinexpertise.getSelectedItemId()" + spinexpertise.getSelectedItemId());


                            } else {
                                spinexpertise_textview.setVisibility(View.GONE);
                                spinexpertise.setVisibility(View.VISIBLE);
                                // This uses the activity's name field, not the loop's local name,
                                // which is out of scope here.
                                spinexpertise_textview.setText(name);
                                spinexpertise.setSelection(0);

                            }

                        } else {
                            spinexpertise_textview.setVisibility(View.GONE);
                            spinexpertise.setVisibility(View.VISIBLE);

                        }


                    }

                } catch (JSONException e) {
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
                params.put("seller_id", sellerid);
                System.out.println("Expertise--------     " + params);
                return params;
            }
        };

        // Volley sends the map from getParams as form fields: userid from the session and
        // seller_id from the argument.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Second step of the chain. It sends the chosen expertise id, then uses the returned flags to
     * decide whether to show a prompt or go to payment.
     */
    private void update_expertise() {

        Log.e(TAG, "update_expertise:   sellerid" + session.getSelerId());
        Log.e(TAG, "update_expertise:   expr_id" + exper_id);

        // Sent as a multipart form, unlike the url-encoded posts in the other two steps.
        AndroidNetworking.upload("https://backend.example/Api/update_expertise")
                .addMultipartParameter("sellerid", session.getSelerId())
                .addMultipartParameter("expr_id", exper_id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, "onResponse: update_expertise" + response.toString());
                        try {
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONObject status = response.getJSONObject("status");
                                System.out.println("status--------       " + status.toString());
                                String work_info = status.getString("work_info");
                                String categories = status.getString("categories");
                                String radius = status.getString("radius");
                                String work_loation = status.getString("work_loation");

                                // m_charge and seeler_id from this object are passed to the
                                // payment call.
                                JSONObject value = response.getJSONObject("value");

                                System.out.println("value--------       " + value.toString());
                                String m_charge = value.getString("m_charge");
                                String seeler_id = value.getString("seeler_id");

                                // The flags are matched with contains, so any value containing
                                // "false" counts as unset. Categories are checked first and block
                                // everything else.
                                if (categories.contains("false")) {
                                    Toast.makeText(SelectradiusfromhomeActivity.this, "Please select Categories", Toast.LENGTH_SHORT).show();
                                } else {
                                    // When work location is unset, a set radius is enough to
                                    // continue. If both are unset, the user only sees a toast.
                                    if (work_loation.contains("false")) {
                                        if (radius.contains("false")) {
                                            Toast.makeText(SelectradiusfromhomeActivity.this, "Please select radius or jurisdication in work", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // This path clears all twelve temporary registration
                                            // fields, including the saved expertise position. For
                                            // example, categories "true", work_loation "false" and
                                            // radius "true" leads here, and then to payment.
                                            session.setTempname("");
                                            session.setTempmail("");
                                            session.setTempphone("");
                                            session.setTempadres("");
                                            session.setTemppincode("");
                                            session.setTemprefer("");
                                            session.setTemp_Image("");
                                            session.setTemp_State("");
                                            session.setTemp_District("");
                                            session.setTemp_Block("");
                                            session.setTemp_Qualification("");
                                            session.setTemp_Expertise("");

                                            pAYMENTDONE(m_charge, seeler_id);

                                        }
                                    } else {


                                        // When work location is set, only the six personal
                                        // temporary fields are cleared, so the saved state,
                                        // district, block, qualification, image and expertise
                                        // values remain.
                                        session.setTempname("");
                                        session.setTempmail("");
                                        session.setTempphone("");
                                        session.setTempadres("");
                                        session.setTemppincode("");
                                        session.setTemprefer("");
                                        pAYMENTDONE(m_charge, seeler_id);

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    /**
     * Final step of the chain. A response whose resp contains "true" promotes the user to role "2"
     * and shows the success dialog.
     */
    private void pAYMENTDONE(String m_charge, String seeler_id) {
        ProgressDialog progressDialog = new ProgressDialog(SelectradiusfromhomeActivity.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        System.out.println("usierd " + session.getUserId());
        System.out.println("seller_id " + seeler_id);
        System.out.println("formattedDate   " + formattedDate);
        // pay_status, pay_mode, transaction_id and Amount are fixed literals. Only the user id,
        // the seller id from update_expertise, and the screen-creation date vary.
        AndroidNetworking.post("https://backend.example/Api/register_Payment")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("seller_id", seeler_id)
                .addBodyParameter("pay_status", "success")
                .addBodyParameter("pay_mode", "Online")
                .addBodyParameter("transaction_id", "HGA65778UU")
                .addBodyParameter("Amount", "1")
                .addBodyParameter("payment_date", formattedDate)
                .addBodyParameter("subscribe_date", formattedDate)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            System.out.println(" register_Payment resp <<<<<<<<      " + response.toString());
                            if (response.getString("resp").contains("true")) {
                                // Setting role "2" changes how getexpertise shows the expertise
                                // choice the next time it runs.
                                session.set_role("2");
                                showCustomDialog();

                            }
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
     * Shows the success layout in a dialog. Both ways of leaving it open LandingActivity and
     * finish this screen.
     */
    private void showCustomDialog() {

        ViewGroup viewGroup = findViewById(android.R.id.content);


        // The content view is passed only so the layout's root parameters can be resolved.
        // attachToRoot is false, so nothing is added to the activity's own views.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_sucessbooking_diglog, viewGroup, false);

        TextView closeButton = dialogView.findViewById(R.id.SucessClose);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);


        // The close button starts the landing screen directly without dismissing the dialog first.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectradiusfromhomeActivity.this, LandingActivity.class);
                startActivity(i);
                finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Covers leaving the dialog by back press or an outside touch. AlertDialog is cancelable
        // by default, and cancelling also dismisses it.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent i = new Intent(SelectradiusfromhomeActivity.this, LandingActivity.class);
                startActivity(i);
                finish();
            }
        });


    }


}
