/*
 * Shows nearby sellers in a two-column grid, loaded through a Volley POST. onCreate works out
 * userid and guest_lang with the same logged-in and guest-language rules as the category list and
 * then calls get_top_at_home once. The request body is assembled in getParams from the session's
 * user id, latitude and longitude, so those two fields appear only in the logs. The response
 * handler rebuilds homeNearbyLists and attaches a new adapter, and every completion path closes
 * the progress dialog.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.Adapter.Adapter_HomeSellerlist;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.HomeNearbyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListCustActivity extends AppCompatActivity {

    ImageView ivbak;
    Session session;
    /**
     * Cleared when the request starts and again before a successful parse, so each reply replaces
     * the previous contents.
     */
    ArrayList<HomeNearbyList> homeNearbyLists = new ArrayList<>();
    Adapter_HomeSellerlist adapter_homeSellerlist;
    RecyclerView rv_nearbyslr;

    String guest_lang = "",userid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list_cust);
        session = new Session(getApplicationContext());

        ivbak = findViewById(R.id.ivbak);
        rv_nearbyslr = findViewById(R.id.rv_nearbyslr);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        guest_lang = session.getSetlanguage();

        if (session.isLoggedIn()){
            guest_lang = "";
            userid = session.getUserId();
            get_top_at_home();

        } else {
            // A language counts only if it is non-null, non-empty and neither "null" nor "0";
            // otherwise the else branch falls back to the session's user id.
            if (guest_lang!=null && !guest_lang.isEmpty() && !guest_lang.equals("null") && !guest_lang.equals("0")){
                userid = "";
                get_top_at_home();
            }else {
                guest_lang = "";
                userid = session.getUserId();
                get_top_at_home();

            }
        }

        Log.e("userid","onCreate: "+userid);
        Log.e("guest_lang","onCreate: "+guest_lang);
    }

    /**
     * Builds and queues the request and returns at once; results arrive later on the listener
     * callbacks.
     */
    private void get_top_at_home() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();
        homeNearbyLists.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/get_top_at_home", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The raw body is parsed here, so a reply that is not JSON throws
                    // JSONException and goes to the catch below, which closes the dialog and shows
                    // the parser message as a toast.
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("ContentValues", "get_top_at_home:res----      "+response );

                    // This check is case-sensitive: only the exact string "true" is accepted, and
                    // any other value just closes the dialog, leaving the RecyclerView's adapter
                    // as it was.
                    if (jsonObject.getString("resp").equals("true")) {
                        homeNearbyLists.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("value");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            // Sixteen string fields are read for each seller, with the JSON keys
                            // exactly as the server spells them; a missing key throws
                            // JSONException, which abandons the parse before the adapter is
                            // replaced.
                            HomeNearbyList homeNearbyList = new HomeNearbyList(jsonObject1.getString("seeler_id"), jsonObject1.getString("seller_profile_pic"), jsonObject1.getString("service_id"), jsonObject1.getString("seller_name"), jsonObject1.getString("phone"), jsonObject1.getString("expertise"), jsonObject1.getString("age"), jsonObject1.getString("city_name_2"), jsonObject1.getString("is_avail"), jsonObject1.getString("completed_works"), jsonObject1.getString("totatal_favorite"), jsonObject1.getString("rating"), jsonObject1.getString("all_revies"), jsonObject1.getString("total_reccomened"),jsonObject1.getString("rcat"),jsonObject1.getString("km_range"));
                            homeNearbyLists.add(homeNearbyList);

                        }

                        adapter_homeSellerlist = new Adapter_HomeSellerlist(homeNearbyLists, CategoryListCustActivity.this);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CategoryListCustActivity.this);
                        rv_nearbyslr.setLayoutManager(layoutManager);
                        rv_nearbyslr.setLayoutManager(new LinearLayoutManager(CategoryListCustActivity.this, LinearLayoutManager.VERTICAL, false));
                        // Each setLayoutManager call replaces the previous one, so this two-column
                        // grid is the layout actually used.
                        rv_nearbyslr.setLayoutManager(new GridLayoutManager(CategoryListCustActivity.this, 2));
                        rv_nearbyslr.setAdapter(adapter_homeSellerlist);
                        adapter_homeSellerlist.notifyDataSetChanged();

                        dialog.dismiss();
                    } else {

                        dialog.dismiss();
                    }


                } catch (JSONException e) {
                    dialog.dismiss();
                    Toast.makeText(CategoryListCustActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // On timeout or HTTP failure the dialog is closed and the error is only logged; the
            // list has already been cleared.
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
                Log.e("ContentValues", "get_top_at_homeonErrorResponse:  "+error.getLocalizedMessage() );

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> stringMap = new HashMap<>();
                stringMap.put("user_id", session.getUserId());
                stringMap.put("lat", session.getLatitude());
                stringMap.put("lang", session.getLongitude());

                Log.e("ContentValues", " get_top_at_home Params:---   " +stringMap );

                return stringMap;
            }
        };

        // Allows 10000 ms per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Nothing is sent until the request is added to the queue obtained from VolleySingleton.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);


    }
}
