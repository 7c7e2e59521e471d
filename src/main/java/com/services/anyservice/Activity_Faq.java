/*
 * Loads the FAQ list from the backend and shows it in a RecyclerView. onCreate forces light mode,
 * binds the list and calls CallTxtfaqApi, which issues a GET through the shared Volley queue
 * behind a progress dialog. Only when the JSON field "resp" equals "true" exactly, with case
 * mattering here, does each entry of the "value" array become a GetFaqModel. Each model is built
 * from the entry's id, question, answer and status strings and appended to getFaqModels, the list
 * the adapter is given. Any other resp value leaves the list empty.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.Adapter.FaqAdapter;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.GetFaqModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Faq extends AppCompatActivity {
    RecyclerView recyclerview;
    FaqAdapter adapter;
    /**
     * Shared between onCreate's request and the response callback. Entries are only ever appended,
     * so it holds every parsed item in array order.
     */
    List<GetFaqModel> getFaqModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This applies app-wide through AppCompatDelegate, not just to this screen, and it is set
        // before setContentView so the layout inflates in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_faq);
        recyclerview=findViewById(R.id.recyclerview);
        CallTxtfaqApi();
    }

    private void CallTxtfaqApi() {

        final ProgressDialog loading = new ProgressDialog(Activity_Faq.this);
        loading.setTitle("Please Wait..");
        loading.show();

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://backend.example/Api/get_faqs",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The dialog is dismissed before parsing, so a JSONException from a
                            // malformed body only prints a stack trace and the list stays empty.
                            loading.dismiss();
                            JSONObject returnObj = new JSONObject(response);


                            String resp = returnObj.getString("resp");
                            System.out.println("hkhkhkkhkkh"+returnObj.toString());
                            if (resp.equals("true")) {
                                JSONArray value = returnObj.getJSONArray("value");

                                for (int i = 0; i < value.length(); i++) {
                                    JSONObject objFaq = value.getJSONObject(i);

                                    GetFaqModel faqModel = new GetFaqModel(objFaq.getString("id")
                                            , objFaq.getString("question")
                                            , objFaq.getString("answer")
                                            , objFaq.getString("status")

                                    );
                                    getFaqModels.add(faqModel);
                                    adapter = new FaqAdapter(getFaqModels, getApplicationContext());
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    recyclerview.setLayoutManager(linearLayoutManager);
                                    // This vertical manager with reverseLayout set to true is the
                                    // one in effect, so the first array item is laid out at the
                                    // bottom and later items above it.
                                    recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, true));
                                    recyclerview.setItemAnimator(new DefaultItemAnimator());
                                    recyclerview.setAdapter(adapter);



                                }
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the dialog; no message is shown.
                loading.dismiss();

            }
        }) {
        };
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);

    }
}
