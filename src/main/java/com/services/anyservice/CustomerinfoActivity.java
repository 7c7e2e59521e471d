/*
 * Lets the session's user view and edit their profile. On start it loads the stored profile into
 * the form and loads the state list for a cascading state, district and block picker. Choosing a
 * state requests its districts, and choosing a district requests its blocks. Each selection stores
 * its id in a field that the update request reads later. Tapping the avatar opens an image picker
 * whose result arrives in onActivityResult and sets file and filename. The update button sends
 * only when filename is set, and a successful update reloads the profile.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.PathUtils;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Districtspinnerdatamodel;
import com.services.anyservice.model.Spinblocklistdata;
import com.services.anyservice.model.Statespinnerdatamodel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerinfoActivity extends AppCompatActivity {
    ImageView ivbak;
    TextView txtupdate, regseller;
    TextView txtsettings,helpsupport;
    Session session;
    CircleImageView profilepic;
    EditText edt_name, edtmail, edt_phone;
    /**
     * Form values copied when the update button is tapped; Updateprofile sends these copies, not
     * the live EditText contents.
     */
    String NAME, PHONE, EMAIL;
    /**
     * Image file written from the picked bitmap in onActivityResult; it is null until an image is
     * picked, and it is sent as the multipart picture.
     */
    File file;
    /**
     * Name of that file; the update button treats null, empty, "null" or "0" as no image chosen.
     */
    String filename;
    Spinner spinstate, spindistrict, spinblock;
    TextView txtsele_district, txtsele_block;

    /**
     * Spinner labels. Statelist and statespinnerdatamodels are kept index-aligned, so a spinner
     * position looks up its model id directly.
     */
    ArrayList<String> Statelist = new ArrayList<>();
    ArrayList<Statespinnerdatamodel> statespinnerdatamodels = new ArrayList<>();
    /**
     * stateid holds the selected state's id and is the value requests send; StateId is overwritten
     * as a scratch id while parsing the state, district and block lists.
     */
    String StateId,stateid;
    ArrayList<String> Districtlist = new ArrayList<>();
    ArrayList<Districtspinnerdatamodel> districtspinnerdatamodels = new ArrayList<>();
    /**
     * Selected district id, read by getBlock's getParams and by Updateprofile.
     */
    String districtid;
    ArrayList<String> Blocklist = new ArrayList<>();
    ArrayList<Spinblocklistdata> spinblocklistdata = new ArrayList<>();
    /**
     * Blockid is the selected block id sent on update; blockid is only a scratch id used while
     * parsing.
     */
    String blockid,Blockid;
    /**
     * Last values read from the profile response; image is the server's file name, which
     * Viewprofile prefixes with the upload folder URL.
     */
    String username, phone, email,image="";


    /**
     * Binds views, hides the district and block spinners, starts the profile and state requests
     * and then wires the listeners. Both requests are asynchronous, so their answers can arrive in
     * either order and after the listeners are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);
        // The default night mode is process-wide, so this forces the light theme for the whole
        // app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.activity_customerinfo);
        session = new Session(getApplicationContext());
        edt_name = findViewById(R.id.edt_name);
        edtmail = findViewById(R.id.edt_mail);
        edt_phone = findViewById(R.id.edt_phone);
        ivbak = findViewById(R.id.ivbak);
        txtupdate = findViewById(R.id.txtupdate);
        txtsettings = findViewById(R.id.txtsettings);
        profilepic = findViewById(R.id.profilepic);
        helpsupport = findViewById(R.id.helpsupport);
        regseller = findViewById(R.id.regseller);
        spinstate = findViewById(R.id.spinstate);
        spindistrict = findViewById(R.id.spindistrict);
        spinblock = findViewById(R.id.spinblock);
        txtsele_district = findViewById(R.id.txtsele_district);
        txtsele_block = findViewById(R.id.txtsele_block);

        // These stay hidden until their lists load: getDistrict shows the district spinner on a
        // "true" resp, and a district selection shows the block spinner.
        spindistrict.setVisibility(View.GONE);
        spinblock.setVisibility(View.GONE);

        // Both branches hide the seller-registration link, so its visibility does not depend on
        // the role.
        if (session.get_role().contains("1")) {
            regseller.setVisibility(View.GONE);

        } else {
            regseller.setVisibility(View.GONE);

        }
        // Neither request waits for the other; each fills its own views when its answer arrives.
        Viewprofile();
        getStateList();

        txtsettings.setOnClickListener(view -> {
            Intent i = new Intent(CustomerinfoActivity.this, SettingsActivity.class);
            startActivity(i);

        });

        ivbak.setOnClickListener(view -> {
            onBackPressed();
        });
        regseller.setOnClickListener(view -> {
            Intent i = new Intent(CustomerinfoActivity.this, RegisterasSeller.class);
            startActivity(i);

        });


        // The fields are read at tap time. Loading the profile from the server never sets
        // filename, so the user must pick an image on this screen before any update is sent.
        txtupdate.setOnClickListener(view -> {
            NAME = edt_name.getText().toString();
            PHONE = edt_phone.getText().toString();
            EMAIL = edtmail.getText().toString();
            if (filename != null && !filename.isEmpty() && !filename.equals("null") && !filename.equals("0")) {
                Updateprofile();

            } else {
                Toast.makeText(CustomerinfoActivity.this, "Please select profile image.", Toast.LENGTH_SHORT).show();
            }
        });
        spinstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position p maps to model p because of the placeholder at index 0. Android
                // reports an initial selection once an adapter is set, so this also runs for
                // position 0 and requests districts for state id "0".
                stateid = statespinnerdatamodels.get(position).getId();
                getDistrict();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spindistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same alignment as the states, where position 0 is the placeholder with
                // id "0". The block spinner is made visible now, before the block list arrives.
                districtid = districtspinnerdatamodels.get(position).getId();
                getBlock();
                spinblock.setVisibility(View.VISIBLE);
                txtsele_block.setVisibility(View.GONE);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinblock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is only stored here; nothing is sent until the update button is tapped.
                Blockid = spinblocklistdata.get(position).getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        helpsupport.setOnClickListener(view -> {
            Intent i = new Intent(CustomerinfoActivity.this, Helpsupport.class);
            startActivity(i);

        });

        // Opens the picker with cropping and a 200 KB compression cap; the picked image comes back
        // through onActivityResult.
        profilepic.setOnClickListener(view -> {
            ImagePicker.Companion.with(CustomerinfoActivity.this)
                    .crop()
                    .compress(200)
                    .start();

        });
    }

    /**
     * Posts the session user id and fills the form from value.customer. Each array entry
     * overwrites the fields and views, so with several entries the last one wins, and with none
     * the form stays unchanged. A JSONException, such as a missing key, stops filling at that
     * entry.
     */
    private void Viewprofile() {
        final ProgressDialog progressDialog = new ProgressDialog(CustomerinfoActivity.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        AndroidNetworking.post("https://backend.example/app/Api/get_profile")
                .addBodyParameter("userid", session.getUserId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            Log.e("Viewprofile res--   ", response.toString());

                            JSONObject jobject = response.getJSONObject("value");
                            JSONArray jsonArray = jobject.getJSONArray("customer");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Log.e("jsonarray", jsonArray.toString());
                                JSONObject customer;
                                customer = jsonArray.getJSONObject(i);
                                username = customer.getString("username");
                                phone = customer.getString("phone");
                                image = customer.getString("image");
                                email = customer.getString("email");
                                System.out.println("username.... " + username);

                                // The full URL is the upload folder plus the server's file name,
                                // for example "a.jpg" becomes the folder URL ending in /a.jpg.
                                // Glide then reads it back from the session.
                                session.setPro_Image("https://backend.example/app/assets/uploaded/images/" + image);
                                Glide.with(getApplicationContext()).load(session.getPro_Image()).into(profilepic);
                                edt_name.setText(username);
                                edt_phone.setText(phone);
                                edtmail.setText(email);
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
     * Clears both state lists before queueing, then fills them and sets a new adapter only when
     * resp is "true". Example: states A (id 5) and B (id 7) give labels [Select State, A, B] and
     * models [0, 5, 7], so picking B at position 2 yields stateid "7".
     */
    private void getStateList() {
        Statelist.clear();
        statespinnerdatamodels.clear();

        StringRequest stateRequest = new StringRequest(Request.Method.GET, "https://backend.example/app/Api/get_states",
                response -> {
                    Log.d("state list", response);
                    try {
                        JSONObject objectr = new JSONObject(response);
                        if (objectr.getString("resp").equalsIgnoreCase("true")) {
                            Statelist.add("Select State");
                            JSONArray states = objectr.getJSONArray("value");
                            for (int i = 0; i < states.length(); i++) {
                                JSONObject jsonObject = states.getJSONObject(i);
                                StateId = jsonObject.getString("id");
                                String state = jsonObject.getString("state");
                                Statelist.add(state);
                                // add(i, ...) appends here because i equals the current size; the
                                // later add(0, ...) then shifts every model up by one.
                                statespinnerdatamodels.add(i, new Statespinnerdatamodel(StateId, state));
                            }

                            // placeholder at index 0 keeps model positions aligned with the spinner entries
                            statespinnerdatamodels.add(0, new Statespinnerdatamodel("0", "Select State"));

                            ArrayAdapter stateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Statelist);
                            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinstate.setAdapter(stateAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }, error -> {
            // A failed request leaves the state spinner empty and shows the error message.
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {
        };
        VolleySingleton.getInstance(CustomerinfoActivity.this).addToRequestQueue(stateRequest);
    }

    /**
     * Loads districts for stateid. getParams runs when Volley builds the body, so it reads stateid
     * at send time, not at queueing. The lists are emptied when a list arrives, so two answers in
     * flight never fill them together.
     */
    private void getDistrict() {
        StringRequest districtRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/get_districts",
                response -> {
                    Log.d("dis list", response);
                    try {
                        JSONObject objectr = new JSONObject(response);
                        if (objectr.getString("resp").equalsIgnoreCase("true")) {
                            // The district spinner appears only on a "true" resp; otherwise it
                            // stays hidden and the txtsele_district prompt stays visible.
                            spindistrict.setVisibility(View.VISIBLE);
                            txtsele_district.setVisibility(View.GONE);

                            Districtlist.clear();
                            districtspinnerdatamodels.clear();
                            // The label placeholder reads "District" while the model placeholder
                            // reads "Select District"; only the positions must match, so selection
                            // still maps correctly.
                            Districtlist.add("District");
                            JSONArray districts = objectr.getJSONArray("value");
                            for (int i = 0; i < districts.length(); i++) {
                                JSONObject jsonObject = districts.getJSONObject(i);
                                // StateId holds a district id here; only districtspinnerdatamodels
                                // carries it onward.
                                StateId = jsonObject.getString("id");
                                String district = jsonObject.getString("city");
                                Districtlist.add(district);
                                districtspinnerdatamodels.add(i, new Districtspinnerdatamodel(StateId, district));
                            }

                            districtspinnerdatamodels.add(0, new Districtspinnerdatamodel("0", "Select District"));

                            ArrayAdapter districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Districtlist);
                            districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spindistrict.setAdapter(districtAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }, error -> {
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("state_id", stateid);


                return params;
            }
        };
        VolleySingleton.getInstance(CustomerinfoActivity.this).addToRequestQueue(districtRequest);
    }

    /**
     * Loads blocks for districtid with the same placeholder-at-0 layout. The key "disctrict_id"
     * and the endpoint path are sent exactly as spelled. The lists are emptied when a list
     * arrives, as in getDistrict.
     */
    private void getBlock() {
        StringRequest blockRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/get_block_by_disctrict",
                response -> {
                    Log.d("block list", response);
                    try {
                        JSONObject objectr = new JSONObject(response);
                        if (objectr.getString("resp").equalsIgnoreCase("true")) {
                            Blocklist.clear();
                            spinblocklistdata.clear();
                            Blocklist.add("Select Block");
                            JSONArray blocks = objectr.getJSONArray("value");
                            for (int i = 0; i < blocks.length(); i++) {
                                JSONObject jsonObject = blocks.getJSONObject(i);
                                blockid = jsonObject.getString("id");
                                // city_id is the parent district id, stored as the block model's
                                // second value.
                                StateId = jsonObject.getString("city_id");
                                String block = jsonObject.getString("block");
                                Blocklist.add(block);
                                spinblocklistdata.add(i, new Spinblocklistdata(blockid, StateId, block));
                            }

                            // Both ids of the placeholder are "0", so choosing it sets Blockid to
                            // "0".
                            spinblocklistdata.add(0, new Spinblocklistdata("0", "0", "Select Block"));

                            ArrayAdapter blockAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Blocklist);
                            blockAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinblock.setAdapter(blockAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }, error -> {
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("disctrict_id", districtid);

                return params;
            }
        };
        VolleySingleton.getInstance(CustomerinfoActivity.this).addToRequestQueue(blockRequest);
    }

    /**
     * Sends userid, email, username, phone, the chosen state, district and block ids and the picked
     * file as multipart. A "true" resp reloads the profile, so the form and the stored image URL
     * show what was saved.
     */
    private void Updateprofile() {

        final ProgressDialog progressDialog = new ProgressDialog(CustomerinfoActivity.this);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.show();
        Log.e("update_profile", "update_profile_____________" + "userid===" + session.getUserId() + "email" + EMAIL
                + "username" + NAME + "phone" + PHONE + "disctrict" + districtid + "block" + Blockid + "picture"
                + file);

        // Multipart lets the file travel with the text fields. The state, district and block ids
        // are whatever the spinners last selected, including "0" for a placeholder.
        AndroidNetworking.upload("https://backend.example/app/Api/update_profile")
                .addMultipartParameter("userid", session.getUserId())
                .addMultipartParameter("email", EMAIL)
                .addMultipartParameter("username", NAME)
                .addMultipartParameter("phone", PHONE)
                .addMultipartParameter("state_id", stateid)
                .addMultipartParameter("city_id", districtid)
                .addMultipartParameter("block_id", Blockid)
                .addMultipartFile("picture", file)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        Log.e("rrrProfile", "update_profile response" + response.toString());
                        try {
                            String resp = response.getString("resp");
                            // Only a "true" resp counts as success and any other value shows the
                            // failure toast; a missing resp key throws and shows no toast at all.
                            if (resp.equalsIgnoreCase("true")) {
                                Toast.makeText(CustomerinfoActivity.this, "Profile updated Succesfully", Toast.LENGTH_SHORT).show();
                                Viewprofile();


                            } else {
                                Toast.makeText(CustomerinfoActivity.this, "Fail, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Network and server failures close the dialog and say the update failed.
                        progressDialog.dismiss();
                        Toast.makeText(CustomerinfoActivity.this, "Fail, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Treats every result as a picked image, whatever the requestCode or resultCode. It decodes
     * the file at the returned URI's path, shows it, and rewrites it through
     * PathUtils.bitmapToFile, and setting filename then unlocks the update button. If data or its
     * URI is null, the NullPointerException is caught and file and filename keep their earlier
     * values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("requestCode->", "onActivityResult: " + requestCode);
        try {
            super.onActivityResult(requestCode, resultCode, data);

            Bitmap bitmap=BitmapFactory.decodeFile(data.getData().getPath());
            profilepic.setImageBitmap(bitmap);
            Log.e("BITMAAP", "onActivityResult: "+bitmap );
            file= PathUtils.bitmapToFile(this,bitmap);
            Log.e("ProfileimgFile", ""+file);
            filename=file.getName();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
