/*
 * Lets a seller review and resubmit their service radius, home location and expertise. On creation
 * a Volley POST fetches the seller's saved radius, address and expertise list, which fill the
 * session, the distance labels, the seek bar and the expertise spinner. The seek bar keeps the
 * distance string in step with the labels. Tapping the address opens a search screen, and onResume
 * copies the session's stored location back into the label. Apply posts the radius first, and only
 * after a "true" reply posts the chosen expertise id. That second reply decides whether to show a
 * prompt or to clear temporary registration fields and leave, either back or to the landing screen
 * depending on the "type" extra.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSelectradiusfromhomeActivity extends AppCompatActivity{
    TextView txtdistance,txt_adres,btn_apply,btnclose,txtmindistance,spinexpertise_textview;
    private SeekBar rangeSeekbarDistance;
    /**
     * distance is the radius in km as a string and is sent as km_range. exper_id is sent as
     * expr_id and stays null until the server returns a non-empty saved id or the user picks a
     * spinner entry. type holds the launching intent's "type" extra.
     */
    String km="",distance="",exper_id,type="";
    Session session;
    ImageView ivbak;
    Spinner spinstate,spindistrict,spinblock,spinqualification,spinexpertise;
    /**
     * Spinner labels, with "Select Expertise" at index 0, followed by one name per server entry in
     * response order.
     */
    ArrayList<String> Expertlist= new ArrayList<>();
    /**
     * Model objects kept index-aligned with Expertlist once the placeholder is inserted at 0, so
     * spinner position p maps to expertlist.get(p).
     */
    ArrayList<Expertiselist> expertlist= new ArrayList<Expertiselist>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Forces light mode for the whole app, not only this screen, because setDefaultNightMode
        // is global.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_update_selectradiusfromhome);
        session=new Session(getApplicationContext());

        txtdistance=findViewById(R.id.txtdistance);
        txt_adres=findViewById(R.id.txt_adres);
        rangeSeekbarDistance=findViewById(R.id.rangeSeekbarDistance);
        spinexpertise_textview=findViewById(R.id.spinexpertise_textview);
        ivbak=findViewById(R.id.ivbak);
        btn_apply=findViewById(R.id.btn_apply);
        btnclose=findViewById(R.id.btnclose);
        txtmindistance=findViewById(R.id.txtmindistance);

        spinexpertise=findViewById(R.id.spinexpertise);

        // Starts the asynchronous fetch before the listeners below are attached. Volley delivers
        // the reply on the main thread after onCreate returns, so every listener is in place by
        // the time the response fills the views.
        getexpertise(session.getSelerId());

        // The label shows the saved expertise name. Tapping it swaps the label for the real
        // spinner so the user can choose another entry.
        spinexpertise_textview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                spinexpertise_textview.setVisibility(View.GONE);
                spinexpertise.setVisibility(View.VISIBLE);

            }
        });

        ivbak.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        if (getIntent()!=null)
        {
            // May be null if the extra is absent. Later checks use "2".equalsIgnoreCase(type),
            // which yields false for null, so a missing extra is handled like any value other than
            // "2".
            type=getIntent().getStringExtra("type");
        }

        txt_adres.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Forwards the same type to the search screen, which is expected to store the
                // chosen place in the session for onResume to pick up.
                Intent intent =new Intent(getApplicationContext(),UpdateSellerregistrationradiussetSearchActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);

            }
        });

        // Session strings may hold null, empty, the literal "null" or "0" when no location has
        // been saved. Only a real address replaces the label text.
        if (session.getSelerregisterradius_location()!=null && !session.getSelerregisterradius_location().isEmpty()
                && !session.getSelerregisterradius_location().equals("null")
                && !session.getSelerregisterradius_location().equals("0"))
        {
            txt_adres.setText(session.getSelerregisterradius_location());
        }
        if (km!=null && !km.isEmpty()
                && !km.equals("null")
                && !km.equals("0"))
        {
            txtdistance.setText(km+" km");
            distance=km;
            txtmindistance.setText(km+" km");

            rangeSeekbarDistance.setProgress(Integer.parseInt(km));

        }

        // Progress runs from 0 up to the bar's max. Dragging to 25, for example, sets distance to
        // "25" and both labels to "25 km".
        rangeSeekbarDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                System.out.println("minValue     "+ String.valueOf(progress));
                System.out.println("maxValue     "+ String.valueOf(fromUser));
                distance=String.valueOf(progress);
                txtmindistance.setText(distance+" km");
                // Passes back the value the bar already holds, so progress stays the same.
                rangeSeekbarDistance.setProgress(Integer.parseInt(distance));
                txtdistance.setText(distance+" km");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        spinexpertise.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l)
            {
                try {
                    // Position 0 is the placeholder, so picking it sets exper_id to "0". The catch
                    // logs any lookup failure, such as an index past the end of the list.
                    exper_id=expertlist.get(position).getId();
                    // Stores the spinner position, not the id. getexpertise parses it back to
                    // restore the selection, and it treats "0" as no choice.
                    session.setTemp_Expertise(String.valueOf(position));
                    System.out.println("expert id click --     "+expertlist.get(position).getId());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Apply sends the current distance and the session's stored location. The expertise id is
        // sent afterwards, from inside the radius reply.
        btn_apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                System.out.println(session.getSelerId()+" "+session.getUserId()+"   "+session.getSelerregisterradius_lat()+"  " +
                        ""+session.getSelerregisterradius_long()+"  "+session.getSelerregisterradius_location());

                System.out.println(" "+distance);

                Registersellerradius();
            }
        });

        btnclose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

    }

    /**
     * Runs again whenever this screen returns to the foreground, including after the address
     * search screen closes. This is how a newly picked location reaches the label.
     */
    @Override
    protected void onResume()
    {
        if (session.getSelerregisterradius_location()!=null && !session.getSelerregisterradius_location().isEmpty()
                && !session.getSelerregisterradius_location().equals("null")
                && !session.getSelerregisterradius_location().equals("0"))
        {
            txt_adres.setText(session.getSelerregisterradius_location());
        }
        super.onResume();
    }

    /**
     * Shows a progress dialog and posts the radius form. The dialog is dismissed in both
     * onResponse and onError, so it cannot stay on screen after the request ends.
     */
    private void Registersellerradius()
    {
        final ProgressDialog progressDialog = new ProgressDialog(UpdateSelectradiusfromhomeActivity.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        Log.e("update", "update");
        Log.e("sellerid", session.getSelerId());
        Log.e("userid", session.getUserId());
        Log.e("homelc_lat", session.getSelerregisterradius_lat());
        Log.e("homelc_lang", session.getSelerregisterradius_long());
        Log.e(" km_range", distance);
        Log.e("address", session.getSelerregisterradius_location());

        // All body fields come from the session except km_range, which is the distance string kept
        // by the seek bar listener or filled from the fetched km_range.
        AndroidNetworking.post("https://backend.example/AppService/Api/register_radius")
                .addBodyParameter("update", "update")
                .addBodyParameter("sellerid", session.getSelerId())
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("homelc_lat", session.getSelerregisterradius_lat())
                .addBodyParameter("homelc_lang", session.getSelerregisterradius_long())
                .addBodyParameter("km_range", distance)
                .addBodyParameter("address", session.getSelerregisterradius_location())
                .build()

                .getAsJSONObject(new JSONObjectRequestListener()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        progressDialog.dismiss();
                        try
                        {
                            System.out.println("Upddate seller radius resp <<<<<<<<      "+response.toString());

                            // A missing "resp" key makes getString throw JSONException, which
                            // lands in the catch. Any value other than "true" simply stops the
                            // flow without a message.
                            if (response.getString("resp").equalsIgnoreCase("true"))
                            {

                                // Setting progress in code still fires onProgressChanged with
                                // fromUser false. This resets distance to "10" and both labels to
                                // "10 km".
                                rangeSeekbarDistance.setProgress(10);

                                // The expertise update runs only after the radius has been
                                // accepted, so the two requests reach the server in a fixed order.
                                update_expertise();
                            }

                        }
                        catch (JSONException e)
                        {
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
     * Multipart POST of the seller id and the current exper_id. No progress dialog is shown here,
     * and the reply routes the user according to which profile parts the server reports as
     * missing.
     */
    private void update_expertise()
    {
        AndroidNetworking.upload("https://backend.example/AppService/Api/update_expertise")
                .addMultipartParameter("sellerid",session.getSelerId())
                .addMultipartParameter("expr_id",exper_id)
                .build().getAsJSONObject(new JSONObjectRequestListener()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                System.out.println("Register as seller response >>>>>>>    "+response.toString());
                try{

                    if (response.getString("resp").equalsIgnoreCase("true"))
                    {
                        // status carries string flags for profile parts. value carries data
                        // forwarded to the landing screen.
                        JSONObject status=response.getJSONObject("status");
                        System.out.println("status--------       "+status.toString());
                        // The result is discarded. The call still matters because a missing
                        // work_info key throws JSONException, which aborts the whole branch into
                        // the catch.
                        status.getString("work_info");
                        String categories=status.getString("categories");
                        String radius=status.getString("radius");
                        String work_loation=status.getString("work_loation");
                        JSONObject value=response.getJSONObject("value");
                        System.out.println("value--------       "+value.toString());
                        String m_charge=value.getString("m_charge");
                        String seeler_id=value.getString("seeler_id");




                        // Checks run in a fixed order. Missing categories come first, then a
                        // missing work location, which needs a radius. Any other case counts as
                        // complete. Each check is a substring test on "false", so the exact flag
                        // text beyond that does not matter.
                        if (categories.contains("false"))
                        {

                            Toast.makeText(UpdateSelectradiusfromhomeActivity.this, "Please select Categories", Toast.LENGTH_SHORT).show();

                        }

                        else if (work_loation.contains("false"))
                        {
                            if (radius.contains("false"))
                            {
                                Toast.makeText(UpdateSelectradiusfromhomeActivity.this, "Please select radius or jurisdication in work", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // Clears every temporary registration field, including the saved
                                // expertise position, so the next visit starts from the server's
                                // data.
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

                                // Type "2" returns to the previous screen. Any other type opens
                                // the landing screen and finishes this one, so Back does not
                                // return here.
                                if ("2".equalsIgnoreCase(type))
                                {
                                    onBackPressed();
                                }
                                else
                                {
                                    Intent intent = new Intent(getApplicationContext(),LandingActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        }

                        else
                        {
                            // This branch clears only the six personal temp fields. Image, state,
                            // district, block, qualification and expertise values stay in the
                            // session.
                            session.setTempname("");
                            session.setTempmail("");
                            session.setTempphone("");
                            session.setTempadres("");
                            session.setTemppincode("");
                            session.setTemprefer("");

                            if ("2".equalsIgnoreCase(type))
                            {
                                onBackPressed();
                            }
                            else
                            {
                                Intent intent = new Intent(getApplicationContext(),LandingActivity.class);
                                // Marks the launch as a registration and passes m_charge and
                                // seeler_id taken from the response's value object.
                                intent.putExtra("type","register");
                                intent.putExtra("m_charge",m_charge);
                                intent.putExtra("seeler_id",seeler_id);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                    else
                    {
                        // On a reply other than "true", the expertise list and the saved values
                        // are fetched again, and onResume reapplies the stored address to the
                        // label.
                        getexpertise(session.getSelerId());
                        onResume();

                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, and the user gets no feedback.
            @Override
            public void onError(ANError error)
            {
            }
        });
    }

    /**
     * Clears both lists before each fetch, so repeated calls rebuild the spinner rather than
     * appending duplicates. The seller id goes in the request body as seller_id.
     */
    private void getexpertise(final String selerid)
    {
        Expertlist.clear();
        expertlist.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://backend.example/AppService/Api/get_seller_expertise",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("expertise--- ", "expertise---"+" expertise--- "+" expertise---" +" "+response);

                        // name of the expertise whose id matches the seller's saved expr_id
                        String selectedName="";

                        try {

                            // The placeholder label is added before parsing. If resp is not
                            // "true", no adapter is set, and the spinner keeps whatever it had
                            // before.
                            Expertlist.add("Select Expertise");

                            JSONObject ob = new JSONObject(response);
                            if (ob.getString("resp").equalsIgnoreCase("true"))
                            {
                                String km_range=ob.getString("km_range");
                                String expr_id=ob.getString("expr_id");
                                String radius_address=ob.getString("radius_address");
                                String homelc_lat=ob.getString("homelc_lat");
                                String homelc_lang=ob.getString("homelc_lang");

                                // Session values and exper_id are overwritten only by non-empty
                                // server values, so a blank field leaves the local value in place.
                                if (!homelc_lat.equalsIgnoreCase("")){ session.setSelerregisterradius_lat(homelc_lat);}
                                if (!homelc_lang.equalsIgnoreCase("")){ session.setSelerregisterradius_long(homelc_lang);}
                                if (!radius_address.equalsIgnoreCase("")){ session.setSelerregisterradius_location(radius_address);}

                                if (!expr_id.equalsIgnoreCase("")){ exper_id=expr_id;}

                                // Unlike the session update above, the label and distance are set
                                // even when the server sends empty strings.
                                txt_adres.setText(radius_address);
                                txtdistance.setText(km_range+" km");
                                distance=km_range;
                                txtmindistance.setText(km_range+" km");
                                distance=km_range;
                                // km_range is a plain integer string, or empty for a seller with
                                // no saved radius: then the seek bar stays where it is.
                                try {
                                    // With km_range "15", for example, the bar moves to 15. Its
                                    // listener then rewrites distance and both labels with the
                                    // same "15".
                                    rangeSeekbarDistance.setProgress(Integer.parseInt(distance));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                JSONArray list = ob.getJSONArray("value");

                                for (int i = 0; i < list.length(); i++)
                                {
                                    JSONObject jsonObject = list.getJSONObject(i);
                                    String id = jsonObject.getString("id");
                                    String name = jsonObject.getString("name");
                                    // Inside the loop the text view ends up showing the last
                                    // entry's name. The branches after the loop replace it with
                                    // selectedName.
                                    spinexpertise_textview.setVisibility(View.VISIBLE);
                                    spinexpertise_textview.setText(name);
                                    String cat_id = jsonObject.getString("cat_id");
                                    String status = jsonObject.getString("status");
                                    String icon = jsonObject.getString("icon");
                                    String created_date = jsonObject.getString("created_date");

                                    // Case-insensitive match against the saved expr_id. If nothing
                                    // matches, selectedName stays empty and the label is blanked
                                    // after the loop.
                                    if (id.equalsIgnoreCase(expr_id))
                                    {
                                        selectedName=name;
                                    }


                                    Expertlist.add(name);
                                    // The index i always equals the list's current size here, so
                                    // this appends. For ids "7" and "9", the list becomes [7, 9],
                                    // and after the placeholder insert it becomes [0, 7, 9],
                                    // matching Expertlist ["Select Expertise", name7, name9].
                                    expertlist.add(i, new Expertiselist(id,cat_id,name,status,icon,created_date));
                                }

                                // placeholder entry matching the "Select Expertise" spinner item
                                expertlist.add(0,new Expertiselist("0","0","Select Expertise","","",""));

                                // Raw ArrayAdapter over the label list. The spinner shows names
                                // while the ids come from expertlist by the same position.
                                ArrayAdapter adExpert = new ArrayAdapter<String>(UpdateSelectradiusfromhomeActivity.this, android.R.layout.simple_spinner_item,Expertlist );
                                adExpert.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinexpertise.setAdapter(adExpert);
                                int  spinnerPosition1=0;

                                // A stored position is restored only when it is a real choice, so
                                // the same null, empty, "null" and "0" strings are rejected as
                                // elsewhere. The spinner is hidden while the label shows the
                                // server's saved name.
                                if (session.getTemp_Expertise()!=null && !session.getTemp_Expertise().isEmpty()
                                        && !session.getTemp_Expertise().equals("null")
                                        && !session.getTemp_Expertise().equals("0"))
                                {
                                    Log.e("getTemp_Expertise", "onResponse:getTemp_ExpertisegetTemp_Expertise "+session.getTemp_Expertise());
                                    // The stored string is the spinner position chosen before.
                                    spinnerPosition1=Integer.parseInt(session.getTemp_Expertise());
                                    spinexpertise_textview.setVisibility(View.VISIBLE);
                                    spinexpertise_textview.setText(selectedName);
                                    spinexpertise.setVisibility(View.GONE);
                                    spinexpertise.setSelection(spinnerPosition1);

                                }
                                else
                                {
                                    // Without a stored choice, the spinner falls back to the
                                    // placeholder at position 0, while the label still shows the
                                    // server's saved expertise name.
                                    spinexpertise.setVisibility(View.GONE);
                                    spinexpertise_textview.setVisibility(View.VISIBLE);
                                    spinexpertise_textview.setText(selectedName);
                                    spinexpertise.setSelection(0);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Fetch failures are ignored, which leaves the spinner without an adapter and
                    // the labels at their layout defaults.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
        {
            // Volley calls this when building the POST body and sends the map as form fields. The
            // seller id comes from the enclosing method's final parameter.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();

                params.put("userid", session.getUserId());
                params.put("seller_id", selerid);
                System.out.println("Expertise--------     "+params);
                return params;
            }

        };
        // Queues the request on the app-wide queue. The listener then runs on the main thread, so
        // it can update views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);

    }


}
