/*
 * Lets the signed-in user switch their availability on or off, attach a message and send both to
 * the server. onCreate seeds the toggle and the text box from the "is_avail" and "avail_msg"
 * intent extras. The toggle listener then keeps the status field in step with the switch, and the
 * continue button reads the typed message and calls Setavailibility. The status code ("1" on, "2"
 * off) and avail_msg are fields shared by these listeners and the request builder, so the request
 * sends whatever they hold at the moment of the click.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.services.anyservice.Session.Session;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAvaibalityActivity extends AppCompatActivity {
    Session session;
    TextView txtcontinue;
    EditText edtavailib;
    ImageView ivbak;

    JellyToggleButton switcchbtn;
    /**
     * status holds "1" (available, toggle on the right) or "2" (not available, toggle on the
     * left). avail_msg starts as the incoming extra and is later replaced by the typed message
     * that gets posted.
     */
    String status="",avail_msg,is_avail="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_set_avaibality);
        session=new Session(getApplicationContext());

        edtavailib=findViewById(R.id.edtavailib);
        txtcontinue=findViewById(R.id.txtcontinue);
        ivbak=findViewById(R.id.ivbak);
        switcchbtn=findViewById(R.id.switcchbtn);
        if(getIntent()!=null)
        {
            avail_msg=getIntent().getStringExtra("avail_msg");
            is_avail=getIntent().getStringExtra("is_avail");
            System.out.println("is avail-----   "+is_avail);
            System.out.println("avail_msg-----   "+avail_msg);
        }
        // This is a substring match. Any "is_avail" containing "Not Availab" turns the toggle off,
        // and every other value, including an empty string or no extra (the caller's profile has
        // not answered yet), turns it on.
        if(is_avail!=null && is_avail.contains("Not Availab"))
        {
            System.out.println("statefalse");
            switcchbtn.setChecked(false);
            status="2";
       }
        else
        {
            System.out.println("statetrue");
            switcchbtn.setChecked(true);
            status="1";
        }
        // Placeholder values count as no message: a null extra, an empty string, the literal text
        // "null" or "0" all leave the box empty, so the user has to type a message before continue
        // will send anything.
        if (avail_msg == null || avail_msg.isEmpty() || avail_msg.equals("null") || avail_msg.equals("0")) {
            edtavailib.setText("");
        } else {
            edtavailib.setText(avail_msg);
        }
        // The listener is registered after setChecked, so the initial state sets status above, and
        // a flip of the toggle changes it.
        switcchbtn.setOnStateChangeListener(new JellyToggleButton.OnStateChangeListener() {
            @Override
            public void onStateChange(float left, State state, JellyToggleButton jtb) {
                // Only LEFT and RIGHT change status; any other State value reported by the toggle
                // leaves the last code in place.
                if (state.equals(State.LEFT)) {
                    status="2";
                }
                if (state.equals(State.RIGHT)) {
                    status="1";
                }
            }
        });

        txtcontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is read again from the box on each click, so edits made after the
                // screen opened are what get sent; an empty box stops the request with a toast.
                avail_msg=edtavailib.getText().toString();
                if(status.isEmpty()) {
                    Toast.makeText(SetAvaibalityActivity.this, "Please check status button", Toast.LENGTH_SHORT).show();
                }
                else if(avail_msg.isEmpty())
                {
                    Toast.makeText(SetAvaibalityActivity.this, "Please add message", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Setavailibility();
                }
            }
        });

        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * Posts userid (from Session), status and avail_msg as form fields, and shows a progress
     * dialog while the call runs; both callbacks dismiss it.
     */
    private void Setavailibility() {

        final ProgressDialog progressDialog=new ProgressDialog(SetAvaibalityActivity.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        AndroidNetworking.post("https://api.example/Api/set_availibility")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("status", status)
                .addBodyParameter("avail_msg", avail_msg)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            System.out.println("Setavailibility resp <<<<<<<<      "+response.toString());
                            String result=response.getString("resp");
                            // The value is discarded, but getString throws JSONException when the
                            // "value" key is absent. That skips the check below and keeps the
                            // screen open even when resp is "true".
                            response.getString("value");
                            // Only a case-insensitive "true" closes the screen; any other resp
                            // leaves the user here with no message.
                            if(result.equalsIgnoreCase("true"))
                            {
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Network and HTTP failures are only logged, so the user sees the dialog
                        // close and stays on this screen.
                        progressDialog.dismiss();
                        Log.e("error_my_join", error.toString());
                    }
                });
    }
}
