/*
 * Lets a seller edit their profile (name, second phone, address, date of birth, qualification,
 * PIN-derived state and district, and an optional photo) and sends it to the backend as a
 * multipart form. On create the screen either restores a draft kept in the Session, when the
 * launching intent's intenttype contains "update", or loads the stored profile from the server.
 * The spinner listeners, the date picker, the image picker and the PIN dialog all write into
 * shared string fields, and the save button validates those fields and chooses the upload with or
 * without a file. Before it opens the category or work-area screens, the screen copies the typed
 * fields into the Session so the update branch can restore them later.
 */
package com.services.anyservice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.PathUtils;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Districtspinnerdatamodel;
import com.services.anyservice.model.Expertiselist;
import com.services.anyservice.model.Qualificationmodel;
import com.services.anyservice.model.Spinblocklistdata;
import com.services.anyservice.model.Statespinnerdatamodel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose form state lives in the fields below, because view listeners and network
 * callbacks fill them at different times and btn_apply reads them all back at save time.
 */
public class UpdateSellerProfile extends AppCompatActivity {
    TextView btn_apply, txtsele_district, txtsele_block, txtpincode, set_district, set_city, txtdob, txtexpert;
    ImageView ivbak;
    Spinner spinstate, spindistrict, spinblock, spinexpertise, spinqualification;
    String state, qualificationId;
    /**
     * Statelist and statespinnerdatamodels form a parallel pair, like the district, block and
     * qualification pairs below: the string list feeds a spinner adapter, and the model at the
     * same position supplies the id that the spinner's listener reads.
     */
    ArrayList<String> Statelist = new ArrayList<>();
    ArrayList<Statespinnerdatamodel> statespinnerdatamodels = new ArrayList<>();
    ArrayList<String> Districtlist = new ArrayList<>();
    ArrayList<Districtspinnerdatamodel> districtspinnerdatamodels = new ArrayList<>();
    ArrayList<String> Blocklist = new ArrayList<>();
    ArrayList<Spinblocklistdata> spinblocklistdata = new ArrayList<>();
    ArrayList<String> qualificationlist = new ArrayList<>();
    ArrayList<Qualificationmodel> qualificationmodels = new ArrayList<>();
    /**
     * Expertlist holds the labels shown in spinexpertise and expertlist holds the matching models;
     * after a successful load both start with a "Select Expertise" entry, so spinner position p
     * always reads expertlist.get(p).
     */
    ArrayList<String> Expertlist = new ArrayList<>();
    ArrayList<Expertiselist> expertlist = new ArrayList<>();
    EditText edtname, edt_mail, edt_adress, edtphonetwo, edtpincode, edtreferedby;
    LinearLayout state_city_pin;
    CircleImageView profilepic;
    /**
     * Photo to upload, set from a freshly picked image or from the Base64 draft in the Session; a
     * usable filename is what sends the save through UpdatesellerwithImage instead of
     * Updatesellernoimage.
     */
    File file;
    String filename;
    TextView txt_phone , txtselectcategory ,txtsetwrkjurisdiction;
    Session session;
    private static final String TAG = "UpdateSellerProfile";
    private RequestQueue mRequestQueue;
    /**
     * Starts empty but is replaced by the launching intent's extra, which decides between
     * restoring the draft and loading from the server in onCreate; getStringExtra returns null
     * when the extra is absent.
     */
    String intenttype = "";
    /**
     * When this equals "2", a successful save returns to the previous screen instead of opening
     * the services screen.
     */
    String type = "";
    String seller_profile_pic = "";
    String refrence_id = "";
    /**
     * Upload values gathered from the form in btn_apply; dob is also set directly by the date
     * picker and by the profile response.
     */
    String dob = "";
    String pincode = "";
    String seller_phone = "";
    String email = "";
    String username = "";
    String address = "";
    /**
     * districtid and stateid mostly carry the district and state names from the PIN lookup or the
     * shown labels, and they are sent as both id and name parts; quaidi and exper_id hold ids
     * taken from the spinner models.
     */
    String districtid = "";
    String blockid = "";
    String stateid = "";
    String quaidi = "";
    String exper_id = "";
    String seller_name;
    /**
     * Filled from the server profile in Sellerinfoapi; expertise and qualification are names that
     * are matched against spinner labels to preselect the saved choices.
     */
    String service_id, seeler_id, phone, expertise, rcat, services_cats, jurisdiction_address, radius_address, qualification;
    final String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    DatePickerDialog datePickerDialog;
    String district;
    String block_name;
    String selerid;
    /**
     * Set by getDataFromPinCode from the first post office that the lookup returns.
     */
    String districtfrompin = "", statefrompin = "";
    /**
     * Working range from the last profile response, forwarded as the "kmrange" extra; it stays
     * null until a profile has loaded.
     */
    String km_range;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces day mode app-wide before the layout is inflated, so this screen never draws with
        // a night theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_update_seller_info);
        session = new Session(getApplicationContext());

        // This queue is used only to clear its cache before each PIN lookup; the other requests go
        // through VolleySingleton or AndroidNetworking.
        mRequestQueue = Volley.newRequestQueue(this);
        btn_apply = findViewById(R.id.btn_apply);
        txtselectcategory = findViewById(R.id.txtselectcategory);
        txtsetwrkjurisdiction = findViewById(R.id.txtsetwrkjurisdiction);
        ivbak = findViewById(R.id.ivbak);
        txtsele_district = findViewById(R.id.txtsele_district);
        state_city_pin = findViewById(R.id.state_city_pin);
        txtsele_block = findViewById(R.id.txtsele_block);
        txtpincode = findViewById(R.id.txtpincode);
        set_city = findViewById(R.id.set_city);
        set_district = findViewById(R.id.set_district);
        spinstate = findViewById(R.id.spinstate);
        spindistrict = findViewById(R.id.spindistrict);
        spinblock = findViewById(R.id.spinblock);
        spinexpertise = findViewById(R.id.spinexpertise);
        spinqualification = findViewById(R.id.spinqualification);
        edtname = findViewById(R.id.edtname);
        edt_mail = findViewById(R.id.edt_mail);
        edt_adress = findViewById(R.id.edt_adress);
        edtphonetwo = findViewById(R.id.edtphonetwo);
        edtpincode = findViewById(R.id.edtpincode);
        edtreferedby = findViewById(R.id.edtreferedby);
        profilepic = findViewById(R.id.profilepic);
        txt_phone = findViewById(R.id.txt_phone);
        txtdob = findViewById(R.id.txtdob);
        txtexpert = findViewById(R.id.txtexpert);
        // The login mobile from the Session is shown as the fixed primary number; the form only
        // edits the second phone.
        txt_phone.setText(session.getMobile());
        System.out.println("Image saved -----    " + session.getTemp_Image());

        // District and block spinners stay hidden until a state is chosen, and then the spinstate
        // listener reveals them.
        spindistrict.setVisibility(View.GONE);
        spinblock.setVisibility(View.GONE);

        getqualif();

        if (getIntent() != null) {
            intenttype = getIntent().getStringExtra("intenttype");
            type = getIntent().getStringExtra("type");
        }

        // A launch marked "update" comes back from a sibling screen, so the form is refilled from
        // the draft values saved in the Session instead of from the server.
        if (intenttype.contains("update")) {
            selerid = session.getSelerId();
            System.out.println("seelerid --------    " + selerid + session.getUserId());

            // Loads the expertise list for the seller id in the Session; expertise is still null
            // here, so the placeholder is selected.
            getexpertise(selerid);

            // Each session value in this branch counts as unset when it is null, empty, the text
            // "null" or "0". The block-based work area takes precedence, and the radius-based one
            // is shown only when no block location is set.
            if(session.getSelerregisterblock_location() != null && !session.getSelerregisterblock_location().isEmpty() &&
                    !session.getSelerregisterblock_location().equals("null") && !session.getSelerregisterblock_location().equals("0"))
            {
              txtsetwrkjurisdiction.setText(session.getSelerregisterblock_location());
            } else if(session.getSelerregisterradius_location() != null && !session.getSelerregisterradius_location().isEmpty() &&
                    !session.getSelerregisterradius_location().equals("null") && !session.getSelerregisterradius_location().equals("0"))
            {
                System.out.println("seleee update location----   "+session.getSelerregisterradius_location());
                txtsetwrkjurisdiction.setText(session.getSelerregisterradius_location());
            }

            if(session.getTempname() != null && !session.getTempname().isEmpty() &&
                    !session.getTempname().equals("null") && !session.getTempname().equals("0"))
            {
               edtname.setText(session.getTempname());
            }

            if(session.getTempphone() != null && !session.getTempphone().isEmpty() &&
                    !session.getTempphone().equals("null") && !session.getTempphone().equals("0"))
            {
               edtphonetwo.setText(session.getTempphone());
            }

            if(session.getTempadres() != null && !session.getTempadres().isEmpty() &&
                    !session.getTempadres().equals("null") && !session.getTempadres().equals("0"))
            {
              edt_adress.setText(session.getTempadres());
            }

            if(session.getTemppincode() != null && !session.getTemppincode().isEmpty() &&
                    !session.getTemppincode().equals("null") && !session.getTemppincode().equals("0"))
            {
               edtpincode.setText(session.getTemppincode());
            }

            if(session.getTemprefer() != null && !session.getTemprefer().isEmpty() &&
                    !session.getTemprefer().equals("null") && !session.getTemprefer().equals("0"))
            {
              edtreferedby.setText(session.getTemprefer());
            }

            if(session.getTempdob() != null && !session.getTempdob().isEmpty() &&
                    !session.getTempdob().equals("null") && !session.getTempdob().equals("0"))
            {
                txtdob.setText(session.getTempdob());
            }

            // Restore the image picked earlier, stored in the session as Base64
            if(session.getTemp_Image() != null && !session.getTemp_Image().isEmpty() &&
                    !session.getTemp_Image().equals("null") && !session.getTemp_Image().equals("0"))
            {
                // The draft is decoded back into a bitmap and written to a temp file, so a
                // non-empty filename routes the next save through the image upload without a new
                // pick.
                byte[] decodedBytes = Base64.decode(session.getTemp_Image(), Base64.DEFAULT);
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                profilepic.setImageBitmap(decodedBitmap);

                Log.e("BITMAAP", "session stored image "+decodedBitmap);
                file = PathUtils.bitmapToFile(UpdateSellerProfile.this, decodedBitmap);
                filename = file.getName();
            }

            // These two checks compare only against "", so the PIN row appears as soon as either
            // value is non-empty; set_district shows the state value and set_city shows the
            // district value.
            if (!session.getTemp_State().equalsIgnoreCase("")){
                state_city_pin.setVisibility(View.VISIBLE);
                set_district.setText(session.getTemp_State());
                System.out.println("if state check-----      ");
                Log.e("getTemp_District", "getTemp_District: " + session.getTemp_District());
            }

            if (!session.getTemp_District().equalsIgnoreCase("")){
                state_city_pin.setVisibility(View.VISIBLE);
                set_city.setText(session.getTemp_District());
                System.out.println("if state check-----      ");
                Log.e("getTemp_District", "getTemp_District: " + session.getTemp_District());
            }

        } else {
            // A launch without the update marker loads qualifications and the server profile, and
            // the profile response fills only the fields that are still empty.
            getqualif();
            Sellerinfoapi();
        }

        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The work-area screen replaces this one through finish(), so name, second phone, address
        // and PIN are saved to the Session first; the date of birth is already saved when it is
        // picked. kmrange is null if no profile has loaded yet.
        txtsetwrkjurisdiction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setTempname(edtname.getText().toString());
                session.setTempphone(edtphonetwo.getText().toString());
                session.setTempadres(edt_adress.getText().toString());
                session.setTemppincode(edtpincode.getText().toString());

                Intent intent = new Intent(getApplicationContext(),
                        UpdateSelectradiusfromhomeActivity.class);
                intent.putExtra("kmrange", km_range);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            }
        });
        // The category label from the Session uses the same unset rules; a later profile response
        // overwrites it with rcat.
        if(session.getSelerselectcat() != null && !session.getSelerselectcat().isEmpty() &&
                !session.getSelerselectcat().equals("null") && !session.getSelerselectcat().equals("0"))
        {
            txtselectcategory.setText(session.getSelerselectcat());
        }

        // Saves the same draft fields, but this screen is not finished, so it stays underneath and
        // onResume reloads the profile when the user returns.
        txtselectcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setTempname(edtname.getText().toString());
                session.setTempphone(edtphonetwo.getText().toString());
                session.setTempadres(edt_adress.getText().toString());
                session.setTemppincode(edtpincode.getText().toString());

                Intent intent = new Intent(getApplicationContext(),
                        UpdateSelectServicesseller.class);
                intent.putExtra("kmrange", km_range);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        // Copies every field into the upload strings, then checks name, second phone, address,
        // date of birth, state and district in that order and stops at the first empty one. A
        // filename that is not empty, "null" or "0" selects the upload with the photo; otherwise
        // the same checks lead to the upload without it.
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username = edtname.getText().toString();
                address = edt_adress.getText().toString();
                email = edt_mail.getText().toString();
                // The PIN comes from the txtpincode label set by the lookup or the profile, not
                // from the editable edtpincode field.
                pincode = txtpincode.getText().toString();
                // State and district are read from the labels that the PIN lookup fills, so both
                // missing cases ask for a PIN code instead of a state or district.
                stateid = set_district.getText().toString();
                districtid = set_city.getText().toString();
                seller_phone = edtphonetwo.getText().toString();
                refrence_id = edtreferedby.getText().toString();
                dob = txtdob.getText().toString();
                if (filename != null && !filename.isEmpty() &&
                        !filename.equals("null") && !filename.equals("0")) {
                    if (edtname.getText().toString().equals("")) {
                        edtname.setError("Enter Name");
                        edtname.requestFocus();
                    } else if (edtphonetwo.getText().toString().equals("")) {
                        edtphonetwo.setError("Enter Second Mobile No.");
                        edtphonetwo.requestFocus();
                    } else if (edt_adress.getText().toString().equals("")) {
                        edt_adress.setError("Enter Address");
                        edt_adress.requestFocus();
                    } else if (dob.equals("")) {
                        Toast.makeText(UpdateSellerProfile.this,
                                "Please select Date of birth", Toast.LENGTH_SHORT).show();
                    } else if (stateid.equals("")) {
                        Toast.makeText(UpdateSellerProfile.this,
                                "Please Select Pin Code", Toast.LENGTH_SHORT).show();
                    } else if (districtid.equals("")) {
                        Toast.makeText(UpdateSellerProfile.this,
                                "Please Select Pin Code", Toast.LENGTH_SHORT).show();
                    } else {
                        System.out.println("expert id ---------         " + exper_id);
                        UpdatesellerwithImage();
                    }
                } else if (edtname.getText().toString().equals("")) {
                    edtname.setError("Enter Name");
                    edtname.requestFocus();
                } else if (edtphonetwo.getText().toString().equals("")) {
                    edtphonetwo.setError("Enter Second Mobile No.");
                    edtphonetwo.requestFocus();
                } else if (edt_adress.getText().toString().equals("")) {
                    edt_adress.setError("Enter Address");
                    edt_adress.requestFocus();
                } else if (dob.equals("")) {
                    Toast.makeText(UpdateSellerProfile.this,
                            "Please select Date of birth", Toast.LENGTH_SHORT).show();
                } else if (stateid.equals("")) {
                    Toast.makeText(UpdateSellerProfile.this,
                            "Please Select Pin Code", Toast.LENGTH_SHORT).show();
                } else if (districtid.equals("")) {
                    Toast.makeText(UpdateSellerProfile.this,
                            "Please Select Pin Code", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println("expert id ---------noimage         " + exper_id);
                    Updatesellernoimage();
                }
            }
        });

        // The qualification list has no placeholder, so position i indexes qualificationmodels
        // directly. A spinner also reports its first item when an adapter is attached, so quaidi
        // takes the first qualification's id until the user or a preselection changes it. The
        // session keeps the position, not the id.
        spinqualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                quaidi = qualificationmodels.get(i).getId();
                session.setTemp_Qualification(String.valueOf(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinexpertise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                try {
                    // A position that has no model yet is caught here and leaves exper_id at its
                    // previous value.
                    exper_id = expertlist.get(i).getId();
                    session.setTemp_Expertise(String.valueOf(i));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The state's id comes from the model at the same position; district and block
                // spinners then replace their text prompts.
                stateid = statespinnerdatamodels.get(i).getId();
                session.setTemp_State(String.valueOf(i));
                spindistrict.setVisibility(View.VISIBLE);
                txtsele_district.setVisibility(View.GONE);
                spinblock.setVisibility(View.VISIBLE);
                txtsele_block.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spindistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Block and district selections follow the same pattern: id from the parallel
                // model list, position saved to the Session.
                districtid = districtspinnerdatamodels.get(i).getId();
                session.setTemp_District(String.valueOf(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinblock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                blockid = spinblocklistdata.get(i).getId();
                session.setTemp_Block(String.valueOf(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        profilepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the picker with cropping and a compress option of 500; start() returns at
                // once, and the chosen image arrives later in onActivityResult.
                ImagePicker.Companion.with(UpdateSellerProfile.this)
                        .crop()
                        .compress(500)
                        .start();
            }
        });

        txtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                // The picker opens on today's date as read from the Calendar above.
                datePickerDialog = new DatePickerDialog(UpdateSellerProfile.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, so it is shifted by one, and nothing
                                // is zero-padded: month index 2 with day 5 gives text ending in
                                // "-3-5". The same string goes to the label, to dob and to the
                                // Session draft.
                                txtdob.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);
                                dob = year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth;
                                session.setTempdob(dob);
                            }
                        }, mYear, mMonth, mDay);
                // The maximum date is now, so a future date of birth cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        txtpincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PIN label is not typed in; it is set only through the dialog's lookup or
                // from the profile.
                pinCodeDialog();
            }
        });
    }

    /**
     * POSTs the user id and seller id, then rebuilds the expertise labels and models and reselects
     * the saved expertise when its name is among the labels.
     */
    private void getexpertise(String selerid) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://portal.example/backend/Api/get_seller_expertise",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("expertise--- ", response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // A response without a resp key throws, and the catch below leaves the
                            // spinner unchanged.
                            String resp = jsonObject.getString("resp");
                            // Both lists are cleared on every response, so calls from onCreate and
                            // from each profile load do not pile up duplicates; the placeholder
                            // label is added even when resp is not "true", but the adapter is
                            // replaced only on success.
                            Expertlist.clear();
                            expertlist.clear();
                            Expertlist.add("Select Expertise");

                            if (resp.equalsIgnoreCase("true")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObjectvalue = jsonArray.getJSONObject(i);

                                    String id = jsonObjectvalue.getString("id");
                                    String name = jsonObjectvalue.getString("name");
                                    String cat_id = jsonObjectvalue.getString("cat_id");
                                    String status = jsonObjectvalue.getString("status");
                                    String icon = jsonObjectvalue.getString("icon");
                                    String created_date = jsonObjectvalue.getString("created_date");

                                    Expertlist.add(name);
                                    // The list is empty when the loop starts, so adding at i
                                    // appends. With server items A and B, the labels become
                                    // [Select Expertise, A, B] and, after the insert below, the
                                    // models become [placeholder, A, B], so picking B at position
                                    // 2 yields B's id.
                                    expertlist.add(i,
                                            new Expertiselist(id, cat_id,
                                                    name, status, icon, created_date));
                                }

                                // Placeholder entry matching the "Select Expertise" label at position 0
                                expertlist.add(0, new Expertiselist("0",
                                        "0", "Select Expertise",
                                        "0",
                                        "0", "0"));
                                // getPosition below searches the adapter's labels.
                                ArrayAdapter expertAdapter = new ArrayAdapter(UpdateSellerProfile.this,
                                        android.R.layout.simple_spinner_item, Expertlist);

                                expertAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinexpertise.setAdapter(expertAdapter);

                                // expertise is set only by the profile response; until then, or
                                // when its name is not one of the labels, the placeholder at
                                // position 0 is selected.
                                if (UpdateSellerProfile.this.expertise != null) {
                                    if (Expertlist.contains(expertise)) {
                                        System.out.println("if condition expertise----      " + expertise);
                                        int position = expertAdapter.getPosition(expertise);
                                        spinexpertise.setSelection(position);
                                    } else {
                                        spinexpertise.setSelection(0);
                                    }
                                } else {
                                    spinexpertise.setSelection(0);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            // On a network or server error nothing changes and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The form sends the Session's user id together with the seller id passed in,
                // which is either the Session's id or the one from the profile.
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                params.put("seller_id", selerid);
                System.out.println("Expertise--------     " + params);
                return params;
            }

        };

        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * Offers two ways to set the work area: around the home location or by adding a block. Each
     * choice dismisses the dialog, saves the typed draft to the Session and finishes this screen,
     * because the chosen screen takes its place.
     */
    public void alertdialogbox()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.vandor_activation_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogLayout);

        RadioButton txtselecthomelocation = dialogLayout.findViewById(R.id.txtselecthomelocation);
        RadioButton txtaddlocation = dialogLayout.findViewById(R.id.txtaddlocation);

        final Dialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show as the
        // dialog's outline.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        txtselecthomelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                session.setTempname(edtname.getText().toString());
                session.setTempphone(edtphonetwo.getText().toString());
                session.setTempadres(edt_adress.getText().toString());
                session.setTemppincode(edtpincode.getText().toString());

                Intent intent = new Intent(getApplicationContext(),
                        UpdateSelectradiusfromhomeActivity.class);
                // The home-location route forwards the range and type "1"; the block route below
                // starts its screen without extras.
                intent.putExtra("kmrange", km_range);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            }
        });

        txtaddlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                session.setTempname(edtname.getText().toString());
                session.setTempphone(edtphonetwo.getText().toString());
                session.setTempadres(edt_adress.getText().toString());
                session.setTemppincode(edtpincode.getText().toString());

                Intent intent = new Intent(getApplicationContext(),
                        UpdateAddBlockActivity.class);
                startActivity(intent);
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Shows a progress dialog, then sends the collected fields and the photo file as one multipart
     * request; both callbacks dismiss the dialog, so it never stays up after a reply.
     */
    private void UpdatesellerwithImage() {
        final ProgressDialog progressDialog = new ProgressDialog(UpdateSellerProfile.this);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.show();

        System.out.println("username  -  imgupd---     " + username);
        System.out.println("address  -  imgupd---     " + address);
        System.out.println("dob  -  imgupd---     " + dob);
        System.out.println("exper_id  -  imgupd---     " + exper_id);
        System.out.println("stateid  -  imgupd---     " + stateid);
        System.out.println("districtid  -  imgupd---     " + districtid);
        System.out.println("blockid  -  imgupd---     " + blockid);
        System.out.println("pincode  -  imgupd---     " + pincode);
        System.out.println("seller_phone  -  imgupd---     " + seller_phone);
        System.out.println("quaidi  -  imgupd---     " + quaidi);

        // Both upload methods send the same parts, and this one adds the image part from file. The
        // state text fills both state_id and state_name, and the district text fills both city_id
        // and city_name.
        AndroidNetworking.upload("https://portal.example/backend/Api/update_seller_profile")
                .addMultipartParameter("seller_id", session.getSelerId())
                .addMultipartParameter("userid", session.getUserId())
                .addMultipartParameter("name", username)
                .addMultipartParameter("address", address)
                .addMultipartParameter("dob", dob)
                .addMultipartParameter("state_id", stateid)
                .addMultipartParameter("state_name", stateid)
                .addMultipartParameter("city_id", districtid)
                .addMultipartParameter("city_name", districtid)
                .addMultipartParameter("block_id", blockid)
                .addMultipartParameter("pincode", pincode)
                .addMultipartParameter("seller_phone", seller_phone)
                .addMultipartParameter("quali_id", quaidi)
                .addMultipartFile("image", file)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        System.out.println("Register as seller response >>>>>>>    " + response.toString());
                        try {
                            String resp = response.getString("resp");
                            // Only resp "true" moves on. Any other value just closes the progress
                            // dialog and leaves the form as it is. With type "2" the user goes
                            // back; otherwise the services screen opens with the range and this
                            // screen finishes.
                            if (resp.equalsIgnoreCase("true")) {
                                if (type.equalsIgnoreCase("2")) {
                                    onBackPressed();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(),
                                            UpdateSelectServicesseller.class);
                                    intent.putExtra("kmrange", km_range);
                                    intent.putExtra("type", "1");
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
                        // A failed upload only closes the progress dialog; the user sees no
                        // message and can press save again.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Same request without the image part, used when no photo has been picked or restored.
     */
    private void Updatesellernoimage() {
        final ProgressDialog progressDialog = new ProgressDialog(UpdateSellerProfile.this);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.show();

        System.out.println("username  -noimageupd--      " + username);
        System.out.println("address  -noimageupd--      " + address);
        System.out.println("dob  -noimageupd--      " + dob);
        System.out.println("exper_id  -noimageupd--      " + exper_id);
        System.out.println("stateid  -noimageupd--      " + stateid);
        System.out.println("districtid  -noimageupd--      " + districtid);
        System.out.println("blockid  -noimageupd--      " + blockid);
        System.out.println("pincode  -noimageupd--      " + pincode);
        System.out.println("seller_phone  -noimageupd--      " + seller_phone);

        // The parts and their order match UpdatesellerwithImage exactly, so a field change must be
        // made in both methods.
        AndroidNetworking.upload("https://portal.example/backend/Api/update_seller_profile")
                .addMultipartParameter("seller_id", session.getSelerId())
                .addMultipartParameter("userid", session.getUserId())
                .addMultipartParameter("name", username)
                .addMultipartParameter("address", address)
                .addMultipartParameter("dob", dob)
                .addMultipartParameter("state_id", stateid)
                .addMultipartParameter("state_name", stateid)
                .addMultipartParameter("city_id", districtid)
                .addMultipartParameter("city_name", districtid)
                .addMultipartParameter("block_id", blockid)
                .addMultipartParameter("pincode", pincode)
                .addMultipartParameter("seller_phone", seller_phone)
                .addMultipartParameter("quali_id", quaidi)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        System.out.println("upfdate as seller response >>>>>>>    " + response.toString());
                        try {
                            String resp = response.getString("resp");
                            if (resp.equalsIgnoreCase("true")) {
                                // The navigation after success mirrors the image upload: back for
                                // type "2", otherwise on to the services screen.
                                if (type.equalsIgnoreCase("2")) {
                                    onBackPressed();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(),
                                            UpdateSelectServicesseller.class);
                                    intent.putExtra("kmrange", km_range);
                                    intent.putExtra("type", "1");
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
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * requestCode is only logged; whatever result arrives is treated as a picked image. The file
     * path from the returned URI is decoded into a bitmap, shown, written to a temp file for
     * upload and kept as Base64 in the Session. When data or its URI is null, the exception lands
     * in the catch and the previous photo stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("requestCode->", "onActivityResult: " + requestCode);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            data.getData().getPath();
            Bitmap myImg = BitmapFactory.decodeFile(data.getData().getPath());
            profilepic.setImageBitmap(myImg);
            Log.e("BITMAAP", "onActivityResult: " + myImg);
            // Writing the bitmap to a file and recording its name makes the next save take the
            // image upload.
            file = PathUtils.bitmapToFile(this, myImg);
            Log.e("ProfileimgFile", file + "");
            filename = file.getName();

            // Keep the picked image as Base64 so it survives leaving this screen
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless and Android ignores the quality value for it, so the Base64 text
            // holds the full image, which onCreate and Sellerinfoapi later decode.
            myImg.compress(Bitmap.CompressFormat.PNG, 60, stream);
            byte[] byte_arr = stream.toByteArray();
            String encodedString = Base64.encodeToString(byte_arr, Base64.DEFAULT);
            System.out.println("encoded---     "+ encodedString);
            session.setTemp_Image(encodedString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fetches the seller profile by user id, copies its values into the activity's strings, fills
     * the form, requests the expertise list and shows either the draft photo or the server photo.
     */
    private void Sellerinfoapi() {
        Log.e("session.getUserId()", session.getUserId());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        AndroidNetworking.post("https://portal.example/backend/Api/seller_profile_by_userid")
                .addBodyParameter("userid", session.getUserId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("seller_profile--   ", response.toString());
                        progressDialog.dismiss();
                        try {
                            String resp = response.getString("resp");
                            // The value is discarded, but a response without scats throws here and
                            // the whole response is dropped.
                            response.getString("scats");

                            if (resp.equalsIgnoreCase("true")) {

                                JSONArray jsonArray = response.getJSONArray("value");
                                System.out.println("UpdateSellerProfileseller_profile-------   " + jsonArray);
                                // Every element overwrites the same fields, so with several
                                // profiles the last one wins, and an empty array leaves the
                                // earlier values in place.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("jsonarray", jsonArray.toString());
                                    JSONObject jsonObjectvalue = jsonArray.getJSONObject(i);

                                    seeler_id = jsonObjectvalue.getString("seeler_id");
                                    seller_profile_pic = jsonObjectvalue.getString("seller_profile_pic");
                                    service_id = jsonObjectvalue.getString("service_id");
                                    seller_name = jsonObjectvalue.getString("seller_name");
                                    phone = jsonObjectvalue.getString("phone");
                                    expertise = jsonObjectvalue.getString("expertise");
                                    rcat = jsonObjectvalue.getString("rcat");
                                    services_cats = jsonObjectvalue.getString("services_cats");
                                    pincode = jsonObjectvalue.getString("pincode");
                                    address = jsonObjectvalue.getString("address");
                                    dob = jsonObjectvalue.getString("dob");
                                    state = jsonObjectvalue.getString("state_name_2");
                                    district = jsonObjectvalue.getString("city_name_2");
                                    block_name = jsonObjectvalue.getString("block_name");
                                    qualification = jsonObjectvalue.getString("qualification");
                                    radius_address = jsonObjectvalue.getString("radius_address");
                                    jurisdiction_address = jsonObjectvalue.getString("jurisdiction_address");
                                    km_range = jsonObjectvalue.getString("km_range");

                                }

                                try {

                                    // Name, address, phone and date of birth are filled only while
                                    // empty, so a restored draft or unsaved edits stay.
                                    if (edtname.length() == 0) edtname.setText(seller_name);
                                    // Unlike the guarded fields, the PIN label is always replaced
                                    // by the server value.
                                    txtpincode.setText(pincode);
                                    if (edt_adress.length() == 0) edt_adress.setText(address);
                                    if (edtphonetwo.length() == 0) edtphonetwo.setText(phone);

                                    // With a non-empty PIN, the row shows the profile's state in
                                    // set_district and its district in set_city, which btn_apply
                                    // later reads back as stateid and districtid.
                                    if(!pincode.equalsIgnoreCase("")){
                                        edtpincode.setText(pincode);
                                        set_city.setText(district);
                                        set_district.setText(state);
                                        edtpincode.setText(pincode);
                                        state_city_pin.setVisibility(View.VISIBLE);
                                    }

                                    if (txtdob.length() == 0) txtdob.setText(dob);
                                    // When the qualification list came first, the stored
                                    // qualification is selected here (else getqualif selects it).
                                    if (qualificationlist.contains(qualification))
                                        spinqualification.setSelection(qualificationlist.indexOf(qualification));
                                    // Asks for expertise with the profile's seller id now that
                                    // expertise holds the saved name, so getexpertise can
                                    // preselect it.
                                    getexpertise(seeler_id);
                                    // The category label shows rcat from the profile, replacing
                                    // any value restored from the Session.
                                    txtselectcategory.setText(rcat);

                                    // The work-area label prefers the jurisdiction address over
                                    // the radius address and treats null, empty, "null" and "0" as
                                    // missing.
                                    if(jurisdiction_address != null && !jurisdiction_address.isEmpty() &&
                                            !jurisdiction_address.equals("null") && !jurisdiction_address.equals("0"))
                                    {
                                        txtsetwrkjurisdiction.setText(""+jurisdiction_address);
                                    }else if(radius_address != null && !radius_address.isEmpty() &&
                                            !radius_address.equals("null") && !radius_address.equals("0"))
                                    {
                                        txtsetwrkjurisdiction.setText(""+radius_address);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A photo draft in the Session takes precedence over the server
                                // photo. Otherwise the stored file name is joined to the backend's
                                // upload folder, saved as the profile image in the Session and
                                // loaded with Glide.
                                if (session.getTemp_Image() != null && !session.getTemp_Image().isEmpty() &&
                                        !session.getTemp_Image().equals("null") && !session.getTemp_Image().equals("0"))
                                {
                                    byte[] decodedBytes = Base64.decode(session.getTemp_Image(), Base64.DEFAULT);
                                    Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                    profilepic.setImageBitmap(decodedBitmap);
                                }
                                    else {
                                    Log.e("TAG", "onResponse: "+session.getPro_Image() );
                                    session.setPro_Image("https://portal.example/backend/assets/uploaded/images/" + seller_profile_pic);
                                    Glide.with(getApplicationContext()).load(session.getPro_Image()).into(profilepic);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // On failure the progress dialog closes and the error details are logged;
                        // the form keeps whatever it had.
                        progressDialog.dismiss();
                        Log.e("error_my_join", error.toString());
                        Log.e("error_my_join", "" + error.getErrorBody());
                        Log.e("error_my_join", "" + error.getErrorDetail());
                        Log.e("error_my_join", "" + error.getResponse());
                        Log.e("error_my_join", error.getErrorCode() + "");
                    }
                });
    }


    /**
     * GETs the qualification list, clears both lists and refills them on each successful response
     * so repeated calls do not duplicate items, then attaches a new adapter to spinqualification.
     */
    private void getqualif() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://portal.example/backend/Api/get_qualification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("qua", response);
                        try {
                            JSONObject jsonObjectquali = new JSONObject(response);
                            // A response without resp throws and is caught below, leaving the
                            // spinner as it was; a resp other than "true" also changes nothing.
                            String resp = jsonObjectquali.getString("resp");

                            if (resp.equalsIgnoreCase("true")) {
                                qualificationmodels.clear();
                                qualificationlist.clear();

                                JSONArray jsonArray = jsonObjectquali.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObjectvalue = jsonArray.getJSONObject(i);

                                    // The field is overwritten on each pass, so after the loop it
                                    // holds the last qualification's id.
                                    qualificationId = jsonObjectvalue.getString("quali_id");
                                    String qua_name = jsonObjectvalue.getString("quali_name");

                                    qualificationlist.add(qua_name);
                                    // Names and models are added at the same index, which keeps
                                    // the spinner position and qualificationmodels aligned for the
                                    // listener.
                                    qualificationmodels.add(i, new Qualificationmodel(qualificationId, qua_name));
                                }

                                ArrayAdapter qualificationAdapter = new ArrayAdapter(UpdateSellerProfile.this,
                                        android.R.layout.simple_spinner_item, UpdateSellerProfile.this.qualificationlist);
                                qualificationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinqualification.setAdapter(qualificationAdapter);
                                qualificationAdapter.notifyDataSetChanged();

                                // qualification is set only by Sellerinfoapi, which does not
                                // re-run this request. The saved choice is restored here when the
                                // profile response arrived before this one, else in Sellerinfoapi.
                                // ArrayAdapter.getPosition returns -1 for a name not in the list.
                                if (qualification != null) {
                                    System.out.println("qualification------      " + qualification);
                                    int position = qualificationAdapter.getPosition(qualification);
                                    spinqualification.setSelection(position);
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
        };

        // Sent through the shared VolleySingleton queue, like getexpertise, not through
        // mRequestQueue.
        VolleySingleton.getInstance(UpdateSellerProfile.this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onResume() {
        // This runs after onCreate and again on every return to the screen. So the server profile
        // and qualification list are always reloaded, and on first start getqualif is requested
        // twice. The profile response fills the name, phone, address and DOB fields only while
        // they are empty, so a draft restored from the session stays.
        Sellerinfoapi();
        getqualif();
        super.onResume();
    }

    /**
     * Shows the PIN entry dialog. OK passes the text and the dialog to getDataFromPinCode, which
     * dismisses the dialog only after an Indian PIN resolves; Cancel closes it with no change.
     */
    private void pinCodeDialog() {
        Dialog pinDialog = new Dialog(UpdateSellerProfile.this);
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.pincode_layout);
        pinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(pinDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        TextView txt_pin = pinDialog.findViewById(R.id.txt_pin);
        TextView buttoncncl = pinDialog.findViewById(R.id.buttoncncl);
        TextView buttonOk2 = pinDialog.findViewById(R.id.buttonOk2);


        buttoncncl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinDialog.dismiss();
            }
        });

        buttonOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pincode = txt_pin.getText().toString();
                // Five characters or fewer are rejected: "12345" shows the error, while "123456"
                // goes on to the lookup; longer input is not blocked here.
                if (pincode.length() <= 5) {
                    txt_pin.setError("Invalid PinCode");
                } else {
                    getDataFromPinCode(pincode, pinDialog);
                }

            }
        });

        pinDialog.show();
    }


    // Looks up state and district for the PIN code; only Indian PIN codes are accepted
    private void getDataFromPinCode(String pincode, Dialog dialog) {
        // Shows a progress dialog, then queries a public PIN lookup service through a queue
        // created for this call; each reply or error closes the progress dialog first.
        final ProgressDialog progressDialog = new ProgressDialog(UpdateSellerProfile.this);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.show();
        mRequestQueue.getCache().clear();

        String url = "http://www.postalpincode.in/api/pincode/" + pincode;
        RequestQueue queue = Volley.newRequestQueue(UpdateSellerProfile.this);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            Log.e("TAG", "onResponse: -----------0-0000000----------- " + response);

                            // A Status of "Error" means the PIN is unknown: a toast appears and
                            // the entry dialog stays open for another try.
                            if (response.getString("Status").equals("Error")) {
                                Toast.makeText(UpdateSellerProfile.this, "Pin code is not valid.", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            JSONArray postOffices = response.getJSONArray("PostOffice");
                            // Only the first post office's district, state and country are used;
                            // an empty list throws into the catch with no message, after the
                            // progress dialog has already closed.
                            JSONObject jsonObject = postOffices.getJSONObject(0);
                            districtfrompin = jsonObject.getString("District");
                            statefrompin = jsonObject.getString("State");
                            String Country = jsonObject.getString("Country");

                            if (Country.equalsIgnoreCase("India")) {
                                // Both the upload strings and the labels are updated, because
                                // btn_apply reads the labels back into stateid and districtid
                                // before saving.
                                stateid = statefrompin;
                                districtid = districtfrompin;
                                dialog.dismiss();

                                txtpincode.setText(pincode);
                                set_district.setText(statefrompin);
                                set_city.setText(districtfrompin);
                                state_city_pin.setVisibility(View.VISIBLE);
                                set_district.setVisibility(View.VISIBLE);
                                set_city.setVisibility(View.VISIBLE);

                            } else {
                                // For a non-Indian result a second notice dialog opens over the
                                // entry dialog, which stays open behind it.
                                final Dialog pinDialog = new Dialog(UpdateSellerProfile.this);
                                pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                pinDialog.setContentView(R.layout.pincode_no_layout);
                                pinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                lp.copyFrom(pinDialog.getWindow().getAttributes());
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                TextView buttoncncl2 = pinDialog.findViewById(R.id.buttoncncl);

                                buttoncncl2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pinDialog.dismiss();
                                    }
                                });
                                pinDialog.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or parse failure is reported with the same invalid-PIN toast, and
                // the entry dialog stays open.
                progressDialog.dismiss();
                Toast.makeText(UpdateSellerProfile.this, "Pin code is not valid.", Toast.LENGTH_SHORT).show();
            }
        });

        queue.add(request);
    }

}
