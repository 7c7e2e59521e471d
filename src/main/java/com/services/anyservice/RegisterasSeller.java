/*
 * Collects a seller's registration details on one screen and submits them, with a profile image,
 * as a multipart upload. onCreate wires the views, refills the form from values saved in the
 * session, and starts the qualification fetch. The pin code dialog fills state and district from a
 * lookup service, the date dialog accepts only adult birth dates, and the image picker result
 * becomes the upload file. Typed values are copied into the session before leaving for the
 * location or service screens, so onCreate can refill the form on return. The submit button checks
 * fields in a fixed order before calling Registerseller, whose reply decides the next screen.
 */
package com.services.anyservice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterasSeller extends AppCompatActivity {

    TextView txt_phone, btn_apply , txtdob ,txtexpert, txtselectcategory, txtsele_district, txtsele_block, txtsetwrkjurisdiction, txtpincode, set_district, set_city;
    LinearLayout state_city_pin;
    CircleImageView profilepic;
    EditText edtname,edt_mail, edt_adress, edtphonetwo, edtpincode, edtreferedby;
    Spinner spinstate, spindistrict, spinblock, spinqualification, spinexpertise;
    ImageView ivbak;
    String qualificationId;
    final String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    DatePickerDialog datePickerDialog;
    /**
     * The image sent as the multipart image part. It is set either from the session copy in
     * onCreate or from the picker result, and filename is set alongside it, so a non-empty
     * filename means file is not null.
     */
    File file;
    Session session;
    /**
     * Each display list here is paired with a model list filled in the same order, so a spinner
     * position also indexes the model list to find the matching id.
     */
    ArrayList<String> Statelist = new ArrayList<>();
    ArrayList<Statespinnerdatamodel> statespinnerdatamodels = new ArrayList<>();

    ArrayList<String> Districtlist = new ArrayList<>();
    ArrayList<Districtspinnerdatamodel> districtspinnerdatamodels = new ArrayList<>();

    ArrayList<String> Blocklist = new ArrayList<>();
    ArrayList<Spinblocklistdata> spinblocklistdata = new ArrayList<>();

    ArrayList<String> qualificationlist = new ArrayList<>();
    ArrayList<Qualificationmodel> qualificationmodels = new ArrayList<>();
    ArrayList<String> Expertlist = new ArrayList<>();
    ArrayList<Expertiselist> expertlist = new ArrayList<>();

    /**
     * Values read from the form or spinners and sent on submit. They start empty so the submit
     * checks can test for "" to see whether a value was chosen, for example quaidi until a
     * qualification is mapped.
     */
    String refrence_id ="", dob = "", pincode = "", seller_phone = "", email = "",username="",address="",districtid="",blockid="",stateid="",quaidi="",exper_id="";

    /**
     * dobshow receives the same text as dob in the date dialog; selerid is read from the session
     * in onCreate.
     */
    String dobshow, selerid;

    String filename;

    /**
     * Age in whole years, computed by dobdialog from the picked date and compared with 18 there.
     */
    int agee = 0;

    // Filled by the pin code lookup
    String districtfrompin = "", statefrompin = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forced before setContentView so the layout is inflated with the day theme whatever the
        // device setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_seller_registration);

        // The session holds the mobile number, user ids, the categories flag and every temp value
        // used to refill this form.
        session = new Session(this.getApplicationContext());

        state_city_pin = findViewById(R.id.state_city_pin);
        btn_apply = findViewById(R.id.btn_apply);
        txtpincode = findViewById(R.id.txtpincode);
        ivbak = findViewById(R.id.ivbak);
        spinstate = findViewById(R.id.spinstate);
        spindistrict = findViewById(R.id.spindistrict);
        spinblock = findViewById(R.id.spinblock);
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
        txtsele_district = findViewById(R.id.txtsele_district);
        txtsele_block = findViewById(R.id.txtsele_block);
        set_district = findViewById(R.id.set_district);
        set_city = findViewById(R.id.set_city);

        // The signed-in mobile number prefills both views; the saved temp phone restored below can
        // replace the second one.
        txt_phone.setText(session.getMobile());
        edtphonetwo.setText(session.getMobile());
        edtphonetwo.setText(session.getMobile());

        // District and block spinners stay hidden until a state is selected, when the state
        // listener shows them.
        spindistrict.setVisibility(View.GONE);
        spinblock.setVisibility(View.GONE);

        selerid = session.getSelerId();
        System.out.println("seelerid --------    "+selerid+session.getUserId());

        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (session.getSelerregisterblock_location() == null || session.getSelerregisterblock_location().isEmpty() || session.getSelerregisterblock_location().equals("null")|| session.getSelerregisterblock_location().equals("0")){
            if (session.getSelerregisterradius_location() != null && !session.getSelerregisterradius_location().isEmpty() && !session.getSelerregisterradius_location().equals("null")){
                session.getSelerregisterradius_location().equals("0");
            }
        }

        // Restore values saved before leaving this screen
        if (session.getTempname() != null && !session.getTempname().isEmpty() && !session.getTempname().equals("null") && !session.getTempname().equals("0")){
            // Each restore below treats null, empty, the text "null" and "0" as nothing saved, so
            // an unset value leaves the field as inflated.
            edtname.setText(session.getTempname());
        }

        if (session.getTempmail() != null && !session.getTempmail().isEmpty() && !session.getTempmail().equals("null") && !session.getTempmail().equals("0")){
            edt_mail.setText(session.getTempmail());
        }

        if (session.getTempphone() != null && !session.getTempphone().isEmpty() && !session.getTempphone().equals("null") && !session.getTempphone().equals("0")){
            edtphonetwo.setText(session.getTempphone());
        }

        if (session.getTempadres() != null && !session.getTempadres().isEmpty() && !session.getTempadres().equals("null") && !session.getTempadres().equals("0")){
            edt_adress.setText(session.getTempadres());
        }

        if (session.getTemppincode() != null && !session.getTemppincode().isEmpty() && !session.getTemppincode().equals("null") && !session.getTemppincode().equals("0")){
            // The pin is restored into the text view that submit reads; the state and district
            // found for it are restored separately below.
            txtpincode.setText(session.getTemppincode());
        }

        if (session.getTemprefer() != null && !session.getTemprefer().isEmpty() && !session.getTemprefer().equals("null") && !session.getTemprefer().equals("0")){
            edtreferedby.setText(session.getTemprefer());
        }

        if (session.getTempdob() != null && !session.getTempdob().isEmpty() && !session.getTempdob().equals("null") && !session.getTempdob().equals("0")){
            // Only shown here: submit reads the birth date straight from the session, not from
            // this view.
            txtdob.setText(session.getTempdob());
        }

        if (session.getTemp_Image() != null && !session.getTemp_Image().isEmpty() && !session.getTemp_Image().equals("null") && !session.getTemp_Image().equals("0")){
                // The Base64 text written by onActivityResult is turned back into a bitmap and
                // rewritten to a file, so after returning to this screen the upload still has an
                // image and the image check passes.
                byte[] decodedBytes = Base64.decode(session.getTemp_Image(), Base64.DEFAULT);
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                profilepic.setImageBitmap(decodedBitmap);

            Log.e("BITMAAP", "session stored image "+decodedBitmap);

            file = PathUtils.bitmapToFile(this,decodedBitmap);
            filename = file.getName();
        }

        // Restoring state and district also refills statefrompin and districtfrompin, so submit
        // passes those checks without a new pin lookup; either value alone shows the state and
        // district row.
        if (!session.getTemp_State().equalsIgnoreCase("")) {
            state_city_pin.setVisibility(View.VISIBLE);
            set_district.setText(session.getTemp_State());
            statefrompin = session.getTemp_State();
            System.out.println("if state check-----      ");
            Log.e("getTemp_District", "getTemp_District: "+session.getTemp_District());

        }
        if (!session.getTemp_District().equalsIgnoreCase("")) {
            state_city_pin.setVisibility(View.VISIBLE);
            set_city.setText(session.getTemp_District());
            districtfrompin = session.getTemp_District();
            System.out.println("if state check-----      ");
            Log.e("getTemp_District", "getTemp_District: "+session.getTemp_District());

        }

        // Checks run in this order and stop at the first failure: image, name, address, pin code,
        // birth date, qualification, state, district, categories. Only when all pass is
        // Registerseller called.
        btn_apply.setOnClickListener(view -> {

           username = edtname.getText().toString();
           address = edt_adress.getText().toString();
           email = edt_mail.getText().toString();
           pincode = txtpincode.getText().toString();
           seller_phone = edtphonetwo.getText().toString();
           refrence_id = edtreferedby.getText().toString();
            // Taken from the session rather than the view, so only a date that passed the age
            // check in dobdialog can be submitted.
            dob = session.getTempdob();

            // filename stays null until an image comes from the picker or the session, so the
            // image is checked before any typed field.
            if (filename == null || filename.isEmpty() || filename.equals("null") || filename.equals("0")) {

                Toast.makeText(RegisterasSeller.this, "Select profile image", Toast.LENGTH_SHORT).show();
            }else {

           if (edtname.getText().toString().equals("")) {
           edtname.setError("Enter Name");
           edtname.requestFocus();

           } else if (edt_adress.getText().toString().equals("")) {
           edt_adress.setError("Enter Address");
           edt_adress.requestFocus();

           } else if (txtpincode.getText().toString().equals("")) {
           txtpincode.setError("Enter Pin code");
           txtpincode.requestFocus();

           } else if (dob.equals("")) {
           Toast.makeText(this, "Please select Date of birth", Toast.LENGTH_SHORT).show();
           } else if (quaidi.equals("")) {
           Toast.makeText(this, "Please Qualification", Toast.LENGTH_SHORT).show();
           spinqualification.requestFocus();

           } else if (statefrompin.equals("")) {
           Toast.makeText(this, "Please Select Pin code", Toast.LENGTH_SHORT).show();
           txtpincode.requestFocus();

           } else if (districtfrompin.equals("")) {
           Toast.makeText(this, "Please Select Pin code", Toast.LENGTH_SHORT).show();
           txtpincode.requestFocus();

           } else if (session.getCategories().equals("false")) {

           Toast.makeText(this, "Please Select Service Categories", Toast.LENGTH_SHORT).show();

           }

            else {

           System.out.println("useird " + session.getUserId());
           System.out.println("username " + username);
           System.out.println("address" + address);
           System.out.println("email  " + email);
           System.out.println("seller_phone  " + seller_phone);
           System.out.println("pincode " + pincode);
           System.out.println("dob  " + dob);
           System.out.println("quaidi  " + quaidi);
           System.out.println("exper_id  " + exper_id);
           System.out.println("stateid  " + stateid);
           System.out.println("districtid  " + districtid);
           System.out.println("blockid  " + blockid);
           System.out.println("refrence_id  " + refrence_id);
           // file cannot be null here, because filename is only ever set from file.getName().
           System.out.println("file   " + file.getName());


              Registerseller();
          }
         }
       });

        spinqualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                try {

                    // The spinner position indexes qualificationmodels, which getqualif fills in
                    // the same order as the displayed names. The position is saved as text so
                    // getqualif can select it again after the screen is rebuilt.
                    quaidi = qualificationmodels.get(position).getId();
                    session.setTemp_Qualification(String.valueOf(position));

                } catch (IndexOutOfBoundsException e) {
                    // ignored: position outside the loaded list
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spinstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // No catch guards this lookup, so the state model list must hold an entry for
                // every adapter position. Picking a state swaps the placeholder texts for the
                // district and block spinners.
                stateid = statespinnerdatamodels.get(position).getId();
                spindistrict.setVisibility(View.VISIBLE);
                txtsele_district.setVisibility(View.GONE);
                spinblock.setVisibility(View.VISIBLE);
                txtsele_block.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spindistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position maps to the district model list in the same way; no catch guards it
                // either.
                districtid = districtspinnerdatamodels.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinblock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // blockid is sent as block_id on submit and stays empty until a block is picked;
                // the position is saved so it can be restored later.
                blockid = spinblocklistdata.get(position).getId();
                session.setTemp_Block(String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        profilepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker crops and compresses the image, and its result is handled in
                // onActivityResult.
                ImagePicker.Companion.with(RegisterasSeller.this)
                        .crop()
                        .compress(200)
                        .start();

            }
        });

        // The pin code is not typed into this view; it is filled only after a successful lookup
        // from the dialog.
        txtpincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinCodeDialog();
            }
        });


        txtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dobdialog();
            }
        });



        getqualif();

    }

    private void getqualif() {

        // Fetches the qualification list. A reply with resp "true" carries a value array of rows
        // with quali_id and quali_name.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://portal.example/api/get_qualification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("qua", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = object.getJSONArray("value");
                                // The lists start empty, so index j is always the end, and the
                                // names and models keep the same order that the spinner positions
                                // rely on.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    // qualificationId is only a temporary holder for the qualification id
                                    // here.
                                    qualificationId = jsonObject.getString("quali_id");
                                    String quaname = jsonObject.getString("quali_name");
                                    qualificationlist.add(quaname);
                                    qualificationmodels.add(j, new Qualificationmodel(qualificationId,quaname));
                                }

                                ArrayAdapter<String> qualificationAdapter = new ArrayAdapter<String>(RegisterasSeller.this, android.R.layout.simple_spinner_item, qualificationlist);
                                qualificationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Once the adapter is set the spinner reports its first selection,
                                // so the listener maps quaidi without any user action.
                                spinqualification.setAdapter(qualificationAdapter);

                                if (!session.getTemp_Qualification().equalsIgnoreCase("")) {
                                    Log.e("ifgetTemp_Qualification", "getTemp_Qualification: "+session.getTemp_Qualification());
                                    // Restores the position saved by the qualification listener,
                                    // parsed back from its text form.
                                    spinqualification.setSelection(Integer.parseInt(session.getTemp_Qualification()));

                                } else {
                                    spinqualification.setSelection(0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Errors are ignored: the spinner stays empty and submit stops at the qualification
            // check.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Saves the typed fields to the session before opening either location screen, so onCreate can
     * restore them when the user comes back (AddBlockActivity returns to a new form).
     */
    public void alertdialogbox(){
        // Offers two ways to set the work area, each leaving this screen for another activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterasSeller.this);
        View dialogView = getLayoutInflater().inflate(R.layout.vandor_activation_dialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);
        RadioButton txtselecthomelocation = dialogView.findViewById(R.id.txtselecthomelocation);
        RadioButton txtaddlocation = dialogView.findViewById(R.id.txtaddlocation);

        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        txtselecthomelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // This option saves the six typed fields but not the state and district that the
                // other option also keeps.
                session.setTempname(edtname.getText().toString());
                session.setTempmail(edt_mail.getText().toString());
                session.setTempphone(edtphonetwo.getText().toString());
                session.setTempadres(edt_adress.getText().toString());
                session.setTemppincode(txtpincode.getText().toString());
                session.setTemprefer(edtreferedby.getText().toString());

                Intent intent = new Intent(getApplicationContext(),SelectradiusfromhomeActivity.class);
                startActivity(intent);
            }
        });

        txtaddlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                session.setTempname(edtname.getText().toString());
                session.setTempmail(edt_mail.getText().toString());
                session.setTempphone(edtphonetwo.getText().toString());
                session.setTempadres(edt_adress.getText().toString());
                session.setTemppincode(txtpincode.getText().toString());
                session.setTemprefer(edtreferedby.getText().toString());
                // Saving state and district lets onCreate refill statefrompin and districtfrompin,
                // so the pin lookup need not be repeated.
                session.setTemp_State(set_district.getText().toString());
                session.setTemp_District(set_city.getText().toString());

                Intent intent = new Intent(getApplicationContext(),AddBlockActivity.class);
                startActivity(intent);
            }
        });

        dialog.show();
    }

    private void Registerseller() {

        // Shown until either callback of the upload dismisses it.
        ProgressDialog pd = new ProgressDialog(this);
        pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        pd.show();

        Log.e("Registerseller", "Registerseller:file--    "+file );
        // State and city each send the looked-up name as both the id and the name field. The
        // spinner-based stateid and districtid are not sent; block_id is sent and stays empty
        // unless a block was picked.
        AndroidNetworking.upload("https://portal.example/api/register_as_seller_part1")
                .addMultipartParameter("userid", session.getUserId())
                .addMultipartParameter("username",username)
                .addMultipartParameter("address",address)
                .addMultipartParameter("email",email)
                .addMultipartParameter("seller_phone",seller_phone)
                .addMultipartParameter("pincode",pincode)
                .addMultipartParameter("dob",dob)
                .addMultipartParameter("quali_id",quaidi)
                .addMultipartParameter("state_id",statefrompin)
                .addMultipartParameter("city_id",districtfrompin)
                .addMultipartParameter("state_name",statefrompin)
                .addMultipartParameter("city_name",districtfrompin)
                .addMultipartParameter("block_id",blockid)
                .addMultipartParameter("refrence_id",refrence_id)
                .addMultipartFile("image",file)

                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pd.dismiss();
                        System.out.println("Register as seller response >>>>>>>    "+response.toString());
                        try {
                            // Only a resp of "true" reads the status object; any other value shows
                            // the failure toast.
                            if (response.getString("resp").equalsIgnoreCase("true")) {

                                JSONObject status =  response.getJSONObject("status");
                                System.out.println("status--------       "+status.toString());

                                status.getString("work_info");
                                String categories = status.getString("categories");

                                String radius = status.getString("radius");
                                String workloc = status.getString("work_loation");


                                // The status flags are matched with contains("false") as text.
                                // Missing categories stop here; otherwise work location, then
                                // radius, decide whether the user sets a work area or goes on to
                                // the services screen.
                                if (categories.contains("false")){

                                    Toast.makeText(RegisterasSeller.this, "Please select Categories", Toast.LENGTH_SHORT).show();

                                }else{

                                    if (workloc.contains("false")){

                                        // With neither a work location nor a radius, the location
                                        // dialog opens so the user can set one before submitting
                                        // again.
                                        if (radius.contains("false")){

                                            Toast.makeText(RegisterasSeller.this, "Please select radius or jurisdication in work", Toast.LENGTH_SHORT).show();
                                            alertdialogbox();

                                        }else {

                                            // The form is saved first so it can be refilled if the
                                            // user comes back from the services screen.
                                            session.setTempname(edtname.getText().toString());
                                            session.setTempmail(edt_mail.getText().toString());
                                            session.setTempphone(edtphonetwo.getText().toString());
                                            session.setTempadres(edt_adress.getText().toString());
                                            session.setTemppincode(txtpincode.getText().toString());
                                            session.setTemprefer(edtreferedby.getText().toString());
                                            session.setTemp_State(set_district.getText().toString());
                                            session.setTemp_District(set_city.getText().toString());



                                            Intent intent = new Intent(getApplicationContext(), SelectServicesseller.class);
                                            startActivity(intent);

                                        }

                                    }else{

                                        // A work location already exists, so the form is not saved
                                        // before moving on.
                                        Intent intent = new Intent(getApplicationContext(), SelectServicesseller.class);
                                        startActivity(intent);

                                    }
                                }

                            } else {

                                Toast.makeText(RegisterasSeller.this, "Fail, please try again", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Failures only close the progress dialog; no message is shown and the
                        // form stays as it was.
                        pd.dismiss();
                    }
                });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.e("requestCode->", "onActivityResult: "+requestCode );
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Every request code takes this path. A cancelled pick with null data throws here and
            // ends in the catch, leaving the earlier image and file unchanged.
            String filePath = data.getData().getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            profilepic.setImageBitmap(bitmap);
            Log.e("BITMAAP", "onActivityResult: "+bitmap);

            // The bitmap is rewritten to a file for the upload, and filename is set so the submit
            // image check passes.
            file = PathUtils.bitmapToFile(this,bitmap);
            Log.e("ProfileimgFile", ""+file);
            filename = file.getName();


            // Keep the picked image in the session so it survives leaving the screen
            ByteArrayOutputStream stream=new ByteArrayOutputStream();
            // The image is kept in the session as Base64 PNG text, which onCreate decodes back
            // into a bitmap and file.
            bitmap.compress(Bitmap.CompressFormat.PNG,60,stream);
            String encodedImage= android.util.Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            System.out.println("encoded---     "+ encodedImage);
            session.setTemp_Image(encodedImage);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void dobdialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterasSeller.this);
        // A date picker dialog whose button accepts the date only when the age is at least 18.
        View dialogView = getLayoutInflater().inflate(R.layout.dobdialogue, null);
        builder.setCancelable(true);
        builder.setView(dialogView);

        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DatePicker dpResult = dialogView.findViewById(R.id.datePicker1);
        Button btnOk = dialogView.findViewById(R.id.txtname);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DatePicker months run from zero, hence the +1. Parts are not zero-padded, so the
                // third month and seventh day end in -3-7.
                dobshow = dpResult.getYear() + "-" + (dpResult.getMonth() + 1) + "-"
                        + dpResult.getDayOfMonth();
                dob = dpResult.getYear() + "-" + (dpResult.getMonth() + 1) + "-"
                        + dpResult.getDayOfMonth();

                Calendar birthDate = Calendar.getInstance();
                // birthDate is used only to compare month and day with today.
                birthDate.set(dpResult.getYear(), dpResult.getMonth(), dpResult.getDayOfMonth());
                Calendar today = Calendar.getInstance();

                // The age is the difference in years, less one before this year's birthday. A
                // future date gives a negative age, refused below.
                agee = today.get(Calendar.YEAR) - dpResult.getYear();
                dob = dpResult.getYear() + "-" + (dpResult.getMonth() + 1) + "-"
                          + dpResult.getDayOfMonth();

                // Example: when the picked year is 18 before the current one but the birth month
                // is later than the current month, agee drops from 18 to 17 and the date is
                // refused.
                if (birthDate.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
                    agee--;
                } else if ((birthDate.get(Calendar.MONTH) == today.get(Calendar.MONTH))
                          && (birthDate.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))) {
                    agee--;
                }
                Log.e("ageea--------  ", Integer.toString(agee));
                // Ages of 18 and above are saved, and only the saved value reaches the submit check.
                if (agee >= 18) {
                     Log.e("agee > 18 --  ", Integer.toString(agee));
                    // Only this branch closes the dialog; for an age under 18 the dialog stays
                    // open for another pick.
                    txtdob.setText(dob);

                    session.setTempdob(dob);

                    dialog.dismiss();

                } else if (agee < 18) {

                    Toast.makeText(getApplicationContext(), "Please enter 18+ date of birth", Toast.LENGTH_LONG).show();

                }

            }
        });

        dialog.show();
    }

    private void pinCodeDialog() {

        // Asks for a pin code; only the OK button starts a lookup.
        final Dialog dialogpin = new Dialog(this);
        dialogpin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogpin.setContentView(R.layout.pincode_layout);
        dialogpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogpin.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        TextView txt_pin = dialogpin.findViewById(R.id.txt_pin);
        TextView cancelButton = dialogpin.findViewById(R.id.buttoncncl);
        TextView okButton = dialogpin.findViewById(R.id.buttonOk2);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogpin.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                String Editpin = txt_pin.getText().toString();
                // Length is the only check here: five characters such as "56001" are refused,
                // while six or more go to the lookup.
                if (Editpin.length() <= 5){

                    txt_pin.setError("Invalid PinCode");
                }else {
                    getDataFromPinCode(Editpin, dialogpin);

                }
            }
        });

        dialogpin.show();

    }

    // Looks up state and district for the entered pin code
    private void getDataFromPinCode(String pinCodee, Dialog dialog) {

        ProgressDialog pd = new ProgressDialog(this);
        pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        pd.show();

        // Clears the Volley response cache so the lookup goes to the network instead of returning
        // a stored reply.
        Volley.newRequestQueue(this).getCache().clear();

        String getURL = "https://www.postalpincode.in/api/pincode/" + pinCodee;
        // The reply sets state and district only when the first post office is in India; otherwise
        // the earlier values are kept.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, getURL, null,
                response -> {
                    pd.dismiss();
                    try {

                        Log.e("TAG", "onResponse: -----------0-0000000----------- " + response);
                        // PostOffice is read before Status is checked. An unknown pin has no such
                        // array and ends in the JSONException catch, which says the pin is not valid.
                        JSONArray jsonArray = response.getJSONArray("PostOffice");

                        // When Status is "Error" but the array is present, nothing else happens:
                        // the pin dialog stays open and the earlier state and district are kept.
                        if (!response.getString("Status").equals("Error")) {

                            // Only the first post office entry is read; an empty array throws and
                            // ends in the invalid-pin toast.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            if (jsonObject.getString("Country").equalsIgnoreCase("India")) {


                                districtfrompin = jsonObject.getString("District");
                                statefrompin = jsonObject.getString("State");

                                // Closing the pin dialog and filling the text view happen only on
                                // success, so a failed lookup leaves the previous pin shown.
                                dialog.dismiss();
                                txtpincode.setText(pinCodee);
                                set_district.setText(statefrompin);
                                set_city.setText(districtfrompin);

                                state_city_pin.setVisibility(View.VISIBLE);
                                set_district.setVisibility(View.VISIBLE);
                                set_city.setVisibility(View.VISIBLE);

                            } else {

                                // A second dialog with only a cancel button; the pin dialog under
                                // it stays open.
                                final Dialog dialogpin = new Dialog(this);
                                dialogpin.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogpin.setContentView(R.layout.pincode_no_layout);
                                dialogpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                lp.copyFrom(dialogpin.getWindow().getAttributes());
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                                TextView cancelButton = dialogpin.findViewById(R.id.buttoncncl);

                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogpin.dismiss();
                                    }
                                });
                                dialogpin.show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RegisterasSeller.this, "Pin code is not valid.", Toast.LENGTH_SHORT).show();
                    }

                },
                error -> {
                    // Network errors and error status codes give the same message as an unknown
                    // pin, and the pin dialog stays open.
                    pd.dismiss();
                    Toast.makeText(RegisterasSeller.this, "Pin code is not valid.", Toast.LENGTH_SHORT).show();
                }));
    }


}
