/*
 * Lets the user pick Hindi, English or Bengali, either by tapping one of three rows or through a
 * spinner dialog, and then continue to the next screen. Both paths pass an index from 0 to 2 to
 * changeLang. For a logged-in user, changeLang posts the choice to the server with Volley, and the
 * session stores it only when the server answers with result true. Otherwise the choice is stored
 * in the session straight away. Row taps also recolor all three rows, and the continue button
 * routes by login state and the slider value from TempSession.
 */
package com.services.anyservice.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.LandingActivity;
import com.services.anyservice.R;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Session.TempSession;
import com.services.anyservice.WelcomeSliderActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectLanguageActivity extends AppCompatActivity {
    Resources resources;
    LinearLayout llenglish, llhindi, llbengali;
    Session session;
    TempSession tempSession;
    Context context;
    TextView Selectlang, txbenga, txthindi, txtenglis, txtbangla, txtselectlang, txhindi, txenglish;
    RadioGroup grup;
    RadioButton rbenglish, rbhindi, rbbengali;
    private static final String TAG = "SetinSelectLangeActivit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        // Session supplies the login state, the user id and the language setters; TempSession
        // supplies the slider value read by the continue button.
        session = new Session(getApplicationContext());
        tempSession = new TempSession(getApplicationContext());

        txtselectlang = findViewById(R.id.txtselectlang);
        Selectlang = findViewById(R.id.Selectlang);

        llhindi = findViewById(R.id.llhindi);
        llenglish = findViewById(R.id.llenglish);
        llbengali = findViewById(R.id.llbengali);
        txhindi = findViewById(R.id.txhindi);
        txenglish = findViewById(R.id.txenglish);
        txbenga = findViewById(R.id.txbenga);

        // Each row listener passes a fixed index to changeLang (0 Hindi, 1 English, 2 Bengali),
        // then paints its own row blue with white labels and the other two rows white with black
        // labels. The txt-prefixed labels it recolors are assigned further down in onCreate, which
        // works because the listener body only runs on a later tap.
        llhindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLang(0);
                llhindi.setBackgroundColor(Color.parseColor("#0086f3"));
                llenglish.setBackgroundColor(Color.parseColor("#ffffff"));
                llbengali.setBackgroundColor(Color.parseColor("#ffffff"));
                txthindi.setTextColor(Color.parseColor("#FFFFFF"));
                txhindi.setTextColor(Color.parseColor("#FFFFFF"));
                txtenglis.setTextColor(Color.parseColor("#000000"));
                txenglish.setTextColor(Color.parseColor("#000000"));

                txtbangla.setTextColor(Color.parseColor("#000000"));
                txbenga.setTextColor(Color.parseColor("#000000"));

            }
        });
        llenglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLang(1);
                llenglish.setBackgroundColor(Color.parseColor("#0086f3"));
                llbengali.setBackgroundColor(Color.parseColor("#ffffff"));
                llhindi.setBackgroundColor(Color.parseColor("#ffffff"));
                txtenglis.setTextColor(Color.parseColor("#FFFFFF"));
                txenglish.setTextColor(Color.parseColor("#FFFFFF"));
                txthindi.setTextColor(Color.parseColor("#000000"));
                txhindi.setTextColor(Color.parseColor("#000000"));

                txtbangla.setTextColor(Color.parseColor("#000000"));
                txbenga.setTextColor(Color.parseColor("#000000"));
            }
        });

        llbengali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLang(2);
                llbengali.setBackgroundColor(Color.parseColor("#0086f3"));
                llhindi.setBackgroundColor(Color.parseColor("#ffffff"));
                llenglish.setBackgroundColor(Color.parseColor("#ffffff"));
                txtbangla.setTextColor(Color.parseColor("#FFFFFF"));
                txbenga.setTextColor(Color.parseColor("#FFFFFF"));
                txthindi.setTextColor(Color.parseColor("#000000"));
                txhindi.setTextColor(Color.parseColor("#000000"));
                txtenglis.setTextColor(Color.parseColor("#000000"));
                txenglish.setTextColor(Color.parseColor("#000000"));

            }
        });


        llbengali = findViewById(R.id.llbengali);
        llenglish = findViewById(R.id.llenglish);
        llhindi = findViewById(R.id.llhindi);

        txthindi = findViewById(R.id.txthindi);
        txtenglis = findViewById(R.id.txtenglis);
        txtbangla = findViewById(R.id.txtbangla);

        txthindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        txtenglis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        txtbangla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // A logged-in user goes straight to LandingActivity. Otherwise a slider value containing
        // "1" also goes there, and anything else opens WelcomeSliderActivity. The finish() in each
        // branch removes this screen, so Back does not return to it.
        Selectlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (session.isLoggedIn()) {
                    Intent i = new Intent(SelectLanguageActivity.this, LandingActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    // This uses contains rather than equals, so any slider value that includes the
                    // character 1 counts, for example "10" as well as "1".
                    if (tempSession.getSlidersession().contains("1")) {
                        Intent i = new Intent(SelectLanguageActivity.this, LandingActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Intent i = new Intent(SelectLanguageActivity.this, WelcomeSliderActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });

        txtselectlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeLangDialog();
            }
        });


    }

    /**
     * On Change the spinner position goes straight to changeLang, so the spinner entries in
     * language_dialog must be ordered Hindi, English, Bengali to match its cases. Cancel only
     * dismisses the dialog and saves nothing.
     */
    public void showChangeLangDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.language_dialog, null);
        dialogBuilder.setView(dialogView);

        final Spinner spinner = dialogView.findViewById(R.id.mSpinner);
        dialogBuilder.setTitle("Select Language");
        dialogBuilder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                int selectedLan = spinner.getSelectedItemPosition();
                changeLang(selectedLan);
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

    }

    /**
     * For a logged-in user the name goes through save_language, which stores it with
     * setapilanguage only after the server confirms. For a logged-out user setSetlanguage stores
     * it at once. Any other index, such as -1 when the spinner has no selection, falls to English
     * and is stored locally even for a logged-in user.
     */
    void changeLang(int selectedLan) {
        switch (selectedLan) {
            case 0:
                if (session.isLoggedIn()) {
                    save_language("Hindi");
                } else {
                    session.setSetlanguage("Hindi");
                }

                break;
            case 1:
                if (session.isLoggedIn()) {
                    save_language("English");
                } else {
                    session.setSetlanguage("English");
                }

                break;
            case 2:
                if (session.isLoggedIn()) {
                    save_language("Bengali");
                } else {
                    session.setSetlanguage("Bengali");
                }

                break;
            default:
                session.setSetlanguage("English");
                break;
        }
    }

    //set language
    public void setLangRecreate(String lang) {
        // Makes the argument, used as the language code of a new Locale, the process default, then
        // pushes it into the resources configuration. recreate() then rebuilds the activity so its
        // layouts reload strings for that locale.
        Log.e("TAG", "setLangRecreate: " + lang);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        recreate();
    }

    private void save_language(final String language) {
        // The progress dialog stays up until the request ends; every path, whether success, JSON
        // failure or network error, dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.show();
        // The form fields for this POST come from the getParams override below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://service-api.example/Service/Api/save_language",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            String result, msg;

                            progressDialog.dismiss();
                            System.out.println("  ----  " + response);
                            // The response must be a JSON object with string fields result and
                            // msg; a non-JSON body or a missing field throws JSONException, which
                            // is shown as a long toast.
                            JSONObject jsonObject = new JSONObject(response);
                            result = jsonObject.getString("result");
                            msg = jsonObject.getString("msg");
                            // The match ignores case, so "TRUE" also counts; any other result
                            // leaves the stored language unchanged without telling the user.
                            if (result.equalsIgnoreCase("true")) {
                                session.setapilanguage(language);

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
                Log.e("Api", "error: " + error.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("language", language);
                System.out.println(TAG + "  param-      " + params);
                return params;
            }

        };
        // Requests share the VolleySingleton queue. Volley delivers both callbacks on the main
        // thread, which is why they can touch the dialog and show toasts directly.
        VolleySingleton.getInstance(SelectLanguageActivity.this).addToRequestQueue(stringRequest);
    }


}
