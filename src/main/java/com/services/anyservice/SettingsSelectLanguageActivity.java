/*
 * Lets the user pick one of three interface languages and saves the choice to the server. Tapping
 * a row stores the language name in Session as the local pick and repaints the three rows so that
 * only the tapped one is highlighted. The Selectlang button posts that local pick, and only a
 * successful reply copies it into the session's apilanguage and closes the screen. The label
 * txtselectlang shows apilanguage when it holds a real value and falls back to the local pick
 * otherwise. Tapping the label opens a spinner dialog preselected from that same value.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Session.TempSession;
import com.services.anyservice.Utils.VolleySingleton;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsSelectLanguageActivity extends AppCompatActivity {
    LinearLayout llbengali;
    LinearLayout llenglish;
    LinearLayout llhindi;
    Session session;
    CardView hind_card, monthly_card;
    TextView txtenglis,txtbangla,txhindi,txbenga,txenglish,txthindi;
    public int i;
    RadioGroup grup;
    Resources resources;
    Context context;
    TextView Selectlang;
    private static final String TAG="SetingSelectActivity";
    RadioButton rbhindi,rbenglish,rbbengali;
    TextView txtselectlang;
    String lang="";
    /**
     * Spinner entries, in this order. The strings match the names changeLang stores, which lets
     * showChangeLangDialog find the saved language by its exact text.
     */
    String[] languages = { "Hindi", "English", "Bengali"};
    TempSession tempSession;

    CardView hind_card2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        session = new Session(getApplicationContext());
        tempSession = new TempSession(getApplicationContext());
        txtselectlang=findViewById(R.id.txtselectlang);
        Selectlang=findViewById(R.id.Selectlang);
        llbengali=findViewById(R.id.llbengali);
        llenglish=findViewById(R.id.llenglish);
        llhindi=findViewById(R.id.llhindi);
        txthindi=findViewById(R.id.txthindi);
        txtenglis=findViewById(R.id.txtenglis);
        txtbangla=findViewById(R.id.txtbangla);
        txhindi=findViewById(R.id.txhindi);
        txenglish=findViewById(R.id.txenglish);
        txbenga=findViewById(R.id.txbenga);
        hind_card=findViewById(R.id.hind_card);
        hind_card2=findViewById(R.id.hind_card2);
        monthly_card=findViewById(R.id.monthly_card);
        // These three cards only show a "clicked" toast and do not change the language.
        hind_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"clicked",Toast.LENGTH_LONG).show();
            }
        });
        hind_card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"clicked",Toast.LENGTH_LONG).show();
            }
        });
        monthly_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"clicked",Toast.LENGTH_LONG).show();
            }
        });

        // Each row passes its index in the languages array to changeLang, then paints itself blue
        // with white text and the other two white with black text. The three listeners must stay
        // in step if a row is added.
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
        Selectlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever changeLang last stored, which may be a value from an earlier
                // visit if no row was tapped on this one.
                save_language(session.getSetlanguage());
            }
        });
        txtselectlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeLangDialog();
            }
        });

        // A missing or placeholder server language (null, empty, the text "null" or "0") falls
        // back to the local pick. For example, an empty apilanguage with setlanguage "Bengali"
        // shows "Bengali" on the label and preselects it in the dialog.
        if (session.getapilanguage()== null || session.getapilanguage().isEmpty() || session.getapilanguage().equals("null") || session.getapilanguage().equals("0")) {
            Log.e(TAG, "session.getSetlanguage(): "+session.getSetlanguage());
            txtselectlang.setText(session.getSetlanguage());
            lang=session.getSetlanguage();
            if (session.getSetlanguage().equalsIgnoreCase("Hindi")){
            }
            else if (session.getSetlanguage().equalsIgnoreCase("English")){
            }
            else if (session.getSetlanguage().equalsIgnoreCase("Bengali")){
            }
        } else {
            Log.e(TAG, "session.getapilanguage(): "+session.getapilanguage());
            txtselectlang.setText(session.getapilanguage());
            lang=session.getapilanguage();
        }
    }


    /**
     * Builds the dialog fresh on each call from the language_dialog layout and fills its spinner
     * from the languages array.
     */
    public void showChangeLangDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.language_dialog, null);
        dialogBuilder.setView(dialogView);
        Spinner spinner =  dialogView.findViewById(R.id.mSpinner);
        dialogBuilder.setTitle("Select Language");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, languages);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // getPosition compares by exact, case-sensitive text, so a lang such as "english" is not
        // found and yields -1.
        int spinnerPosition = adapter.getPosition(lang);
        spinner.setSelection(spinnerPosition);
        dialogBuilder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The chosen item is only read and logged here; AlertDialog closes itself after a
                // button click.
                spinner.getSelectedItemPosition();
                Log.e(TAG, "onClick: " + spinner.getSelectedItem());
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
     * Maps a row index to the language name kept as the local pick: 0 is Hindi, 1 is English, 2 is
     * Bengali, and any other index, such as 3 or -1, falls back to English.
     */
    void changeLang(int pos) {
        switch (pos) {
            case 0:
                session.setSetlanguage("Hindi");
                break;
            case 1:
                session.setSetlanguage("English");
                break;
            case 2:
                session.setSetlanguage("Bengali");
                break;
            default:
                session.setSetlanguage("English");
                break;
        }
    }

    /**
     * Applies lang as a Locale to the process default and to this activity's resources, then
     * recreate() rebuilds the activity so its layouts and strings reload under that locale. Locale
     * treats the string as a language code, so which resources load depends on it matching a code
     * the app has resources for.
     */
    public void setLangRecreate(String lang) {
        Log.e("TAG", "setLangRecreate: "+lang);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        recreate();
    }

    /**
     * Posts user_id and language as form fields; the key here is "user_id", unlike the "userid"
     * key the logout request uses.
     */
    private void save_language(String language) {
        final ProgressDialog progressDialog = new ProgressDialog(SettingsSelectLanguageActivity.this);
        progressDialog.setTitle("Loading...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/Api/save_language", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: "+response);
                try {
                    progressDialog.dismiss();
                    System.out.println("  ----  " + response);
                    JSONObject jsonObject=new JSONObject(response);
                    // Reads "result", not "resp". Both "result" and "msg" must be present, because
                    // a missing key throws JSONException and the user sees the exception text in a
                    // toast instead of the screen closing.
                    String resp=jsonObject.getString("result");
                    jsonObject.getString("msg");
                    if(resp.equalsIgnoreCase("true"))
                    {
                        // Only after a case-insensitive "true" is the sent value recorded as
                        // apilanguage, so the next visit shows it on the label. Any other result
                        // leaves the screen open with no message.
                        session.setapilanguage(language);
                        onBackPressed();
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
                // Failures are only logged; the user stays here and can tap again to resend the
                // same value.
                progressDialog.dismiss();
                Log.e("Api", "error: " + error.getMessage());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("language",language);
                System.out.println(TAG+"  param-      "+params);
                return params;
            }
        };

        // Queues the request and returns at once; the dialog stays up until one of the callbacks
        // runs.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


}
