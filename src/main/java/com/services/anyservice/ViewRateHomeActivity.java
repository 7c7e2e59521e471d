/*
 * Shows a two-column grid of sellers and their rates, fetched from the get_top_at_home_rate
 * endpoint. onCreate sets up the back button, reads login and language state from the Session and
 * then starts the fetch. The fetch posts the user id and location from the Session through the
 * shared Volley queue and shows a progress dialog meanwhile. Each returned seller is parsed into a
 * HomeShowRateModel, and the list goes to AddServiceChargeAdapter2. The dialog is dismissed on
 * success, on a non-true response, on a parse failure and on a network error.
 */
package com.services.anyservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.Adapter.AddServiceChargeAdapter2;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.HomeShowRateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewRateHomeActivity extends AppCompatActivity {
    RecyclerView ad_service_charge1;
    Activity activity=this;
    ImageView ivbak;
    AddServiceChargeAdapter2 addServiceChargeAdapter2;
    Session session;
    /**
     * This list is filled by each successful response and cleared at the start of every fetch, so
     * repeated fetches do not pile up rows.
     */
    ArrayList<HomeShowRateModel> homeShowRateModels=new ArrayList<>();
    CardView Subcategorylist;
    String guest_lang="",userid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-wide night mode is set to off before the layout is inflated, so the layout uses
        // day resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_view_rate_home);
        session=new Session(activity);

        ad_service_charge1=findViewById(R.id.ad_service_charge1);
        ivbak = findViewById(R.id.ivbak);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back press.
                onBackPressed();
            }
        });

        guest_lang= session.getSetlanguage();
        // Every branch ends in the same fetch. They differ only in the userid and guest_lang
        // values, which are logged below. A logged-in user takes priority over a saved language,
        // and a saved language counts only if it is not null, empty, "null" or "0".
        if (session.isLoggedIn()) {
            guest_lang = "";
            userid = session.getUserId();
            get_top_at_home_rate();
        } else if (guest_lang != null && !guest_lang.isEmpty() && !guest_lang.equals("null") && !guest_lang.equals("0")) {
            userid = "";
            get_top_at_home_rate();
        }else {
            guest_lang = "";
            userid = session.getUserId();
            get_top_at_home_rate();
        }

        Log.e("userid", "onCreate: "+ userid);
        Log.e("guest_lang", "onCreate: "+ guest_lang);
    }
    private void get_top_at_home_rate() {
        // The dialog is shown before the request is queued, and both callbacks refer to it and
        // dismiss it.
        ProgressDialog pd = new ProgressDialog(activity);
        pd.show();
        homeShowRateModels.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://provider.example/AnyService/Api/get_top_at_home_rate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("ContentValues", "get_top_at_home:res----      " + response);
                            String succeed = jsonObject.getString("resp");
                            // The flag is compared as a string, so only the text "true" fills the
                            // grid; a JSON boolean true also reads as "true". Any other value just
                            // dismisses the dialog.
                            if (succeed.equals("true")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // Every one of these keys must be present in each object.
                                    // getString throws JSONException for a missing key, which
                                    // sends the whole loop to the catch below. Rows parsed before
                                    // that point stay in the list but are not displayed.
                                    HomeShowRateModel homeShowRateModel = new HomeShowRateModel(
                                            jsonObject1.getString("seeler_id"),
                                            jsonObject1.getString("seller_profile_pic"),
                                            jsonObject1.getString("service_id"),
                                            jsonObject1.getString("seller_name"),
                                            jsonObject1.getString("phone"),
                                            jsonObject1.getString("expertise"),
                                            jsonObject1.getString("age"),
                                            jsonObject1.getString("city_name_2"),
                                            jsonObject1.getString("is_avail"),
                                            jsonObject1.getString("completed_works"),
                                            jsonObject1.getString("totatal_favorite"),
                                            jsonObject1.getString("rating"),
                                            jsonObject1.getString("all_revies"),
                                            jsonObject1.getString("total_reccomened"),
                                            jsonObject1.getString("rcat"),
                                            jsonObject1.getString("km_range"),
                                            jsonObject1.getString("rate"),
                                            jsonObject1.getString("subcate_name"),
                                            jsonObject1.getString("subcate_icon")
                                    );
                                    homeShowRateModels.add(homeShowRateModel);
                                }
                                // A new adapter and a GridLayoutManager with a span count of 2 are
                                // created on each success. Items are laid out two per row, so five
                                // sellers make three rows.
                                addServiceChargeAdapter2 = new AddServiceChargeAdapter2(homeShowRateModels, activity);
                                GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                                ad_service_charge1.setAdapter(addServiceChargeAdapter2);
                                ad_service_charge1.setLayoutManager(layoutManager);
                                pd.dismiss();
                            } else {
                                pd.dismiss();
                            }
                        } catch (JSONException jsones) {
                            pd.dismiss();
                            // A parse failure shows a short toast and prints the stack trace.
                            Toast.makeText(activity, "njsCbhsabchusvcuysscxnbcuysvyc", Toast.LENGTH_SHORT).show();
                            jsones.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors dismiss the dialog and are only logged, with nothing
                // else shown to the user.
                pd.dismiss();
                Log.e("ContentValues", "get_top_at_homeonErrorResponse:  " + error.getLocalizedMessage());
            }
        }
        ) {

            // Volley calls this while building the POST body, so the Session values are read when
            // the request is sent, not when it is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("lat", session.getLatitude());
                params.put("lang", session.getLongitude());
                Log.e("ContentValues", " get_top_at_home Params:---   " + params);
                return params;
            }

        };
        // Each attempt waits up to 10000 ms, and the retry count and backoff use Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activity).addToRequestQueue(stringRequest);
    }
}
