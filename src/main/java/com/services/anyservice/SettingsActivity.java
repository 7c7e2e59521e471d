/*
 * Shows the settings menu and routes each row to its screen: FAQ, privacy policy, terms and
 * conditions, and language selection each open a new activity, and the back arrow closes this one.
 * The logout row calls Logout, the only network path here. It posts the user id from Session to
 * the logout endpoint through the shared Volley queue and, on a "true" reply, hands over to
 * session.logout().
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends AppCompatActivity {
    ImageView ivbak;
    LinearLayout ll_logout;
    LinearLayout llfaq;
    LinearLayout llprivacypolicy;
    LinearLayout lltermscondition;
    LinearLayout lllanguage;
    /**
     * Supplies the user id that Logout sends, and performs the local sign-out once the server
     * replies "true".
     */
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_settings);
        session=new Session(getApplicationContext());

        llfaq=findViewById(R.id.llfaq);
        llprivacypolicy=findViewById(R.id.llprivacypolicy);
        lltermscondition=findViewById(R.id.lltermscondition);
        ivbak=findViewById(R.id.ivbak);
        ll_logout=findViewById(R.id.ll_logout);
        lllanguage=findViewById(R.id.lllanguage);

        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        llfaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), Activity_Faq.class);
                startActivity(intent);
            }
        });
        llprivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), Activity_Privacypolicy.class);
                // The privacy page is launched with the extra "privacy" set to "yes"; the other
                // rows pass no extras.
                intent.putExtra("privacy","yes");
                startActivity(intent);
            }
        });
        lltermscondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), Actvity_Termsandcondition.class);
                startActivity(intent);
            }
        });

        lllanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), SettingsSelectLanguageActivity.class);
                startActivity(intent);
            }
        });
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logout();
            }
        });
    }
    /**
     * Shows a progress dialog, queues a form POST and returns at once. The result arrives later
     * through the callbacks, and each one dismisses the dialog.
     */
    private void Logout() {
        final ProgressDialog progressDialog=new ProgressDialog(SettingsActivity.this);
        progressDialog.setTitle("Loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Api/api_logout", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Logout data",response);
                try {
                    progressDialog.dismiss();
                    System.out.println("Logout data----  " + response);
                    JSONObject jsonObject=new JSONObject(response);
                    // getString throws JSONException if "resp" is missing, and the JSONObject
                    // constructor throws it if the body is not JSON; either lands in the catch
                    // below, which shows the exception text.
                    String resp=jsonObject.getString("resp");
                    // Only a case-insensitive "true" signs the user out locally; any other reply
                    // just closes the dialog and leaves the user logged in on this screen.
                    if(resp.equalsIgnoreCase("true"))
                    {
                        session.logout();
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
                // Covers timeouts, connection errors and non-2xx status codes. The toast shows
                // Volley's message text, and the user stays logged in.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                System.out.println(" logout param-      "+params);
                return params;
            }
        };
        // Volley delivers both callbacks on the main thread, so they can touch the dialog and show
        // toasts directly.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
