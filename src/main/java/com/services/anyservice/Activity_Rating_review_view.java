/*
 * Shows the ratings and reviews of one seller, whose id arrives as the "id" intent extra, and lets
 * a logged-in user add a rating. Each time the screen resumes, Ratingapi posts the seller id,
 * fills the summary counts and rebuilds the review list from the reply. The add link opens
 * RatingreviewDialog, which stores the chosen stars and message in the rating and message fields.
 * RatingreviewApi sends them with the session's user id and, on a "true" reply, reloads the list
 * through Ratingapi. One Volley queue, made on the first submission, carries those posts and is
 * stopped when the screen is destroyed.
 */
package com.services.anyservice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Adapter.Adapter_Rating_review;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.Utils;
import com.services.anyservice.model.Ratingmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Rating_review_view extends AppCompatActivity {

    ImageView ivbak;
    Adapter_Rating_review adapter_rating_review;
    /**
     * Backing list for the review adapter; Ratingapi clears it before each fetch, so a reload
     * after resume or after a submission replaces the reviews instead of appending to them.
     */
    ArrayList<Ratingmodel> ratingmodels = new ArrayList<>();
    private static final String TAG = "Activity_Rating_review_";
    TextView txtratingadd, tvAvgRating, tvBasedRating, tvFiveRating, tvFourRating, tvThreeRating, tvTwoRating, tvOneRating;
    /**
     * Written by the dialog and read by getParams when the save request is built, so these fields
     * carry the user's input from the dialog to the request.
     */
    String rating, message;

    RecyclerView rating_reviews_list;
    /**
     * Seller id read by both requests, as the seller to load and the seller to rate.
     */
    String id;
    private RequestQueue rQueue;
    Session session;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide default night mode to off before the layout is inflated, so this
        // screen never uses night resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_shop_rating_reviews);

        session = new Session(getApplicationContext());

        rating_reviews_list = findViewById(R.id.rating_reviews_list);
        tvAvgRating = findViewById(R.id.tvAvgRating);
        tvBasedRating = findViewById(R.id.tvBasedRating);
        tvFiveRating = findViewById(R.id.tvFiveRating);
        tvFourRating = findViewById(R.id.tvFourRating);
        tvThreeRating = findViewById(R.id.tvThreeRating);
        tvTwoRating = findViewById(R.id.tvTwoRating);
        tvOneRating = findViewById(R.id.tvOneRating);
        txtratingadd = findViewById(R.id.txtratingadd);
        ivbak = findViewById(R.id.ivbak);


        if (getIntent() != null) {
            // getStringExtra returns null when the intent has no "id" key.
            id = getIntent().getStringExtra("id");
        }

        txtratingadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in session may rate, because the save request sends
                // session.getUserId() as the author; anyone else gets an alert instead of the
                // dialog.
                if (session.isLoggedIn()) {

                    RatingreviewDialog();
                } else {

                    Utils.alert_dialoge(Activity_Rating_review_view.this, "Please login first");

                }

            }
        });

        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Loads the seller's rating summary and reviews. The reply must have "resp", "value" holding
     * avg_rating, total_review and the five per-star totals as strings, and "customers" as an
     * array of objects with name, rated, msg, image and review_date.
     */
    private void Ratingapi() {

        ProgressDialog progressDialog = new ProgressDialog(Activity_Rating_review_view.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        // Emptied before the request is sent, so a reply whose resp is not "true" leaves an empty
        // list once the adapter below is rebuilt.
        ratingmodels.clear();
        AndroidNetworking.post("https://api.example/AnyService/Api/get_rating_review")
                .addBodyParameter("sellerid", id)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        System.out.println(TAG + " response ----------    " + response.toString());
                        progressDialog.dismiss();
                        try {

                            // Compared ignoring case, so "True" or "TRUE" is also accepted here.
                            if (response.getString("resp").equalsIgnoreCase("true")) {


                                JSONObject object = response.getJSONObject("value");

                                String avg_rating = object.getString("avg_rating");
                                String total_review = object.getString("total_review");
                                String five_total = object.getString("five_total");
                                String four_total = object.getString("four_total");
                                String three_total = object.getString("three_total");
                                String two_total = object.getString("two_total");
                                String one_total = object.getString("one_total");

                                JSONArray jsonArray = response.getJSONArray("customers");
                                System.out.println("PopularCategoriesApi-------   " + jsonArray);

                                // Each customer object becomes one Ratingmodel, kept in reply
                                // order; a missing key throws JSONException, which skips the text
                                // updates and the adapter rebuild below.
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    Log.e("jsonarray", jsonArray.toString());
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                    Ratingmodel ratingmodel = new Ratingmodel(jsonObject1.getString("name"),
                                            jsonObject1.getString("rated"),
                                            jsonObject1.getString("msg"),
                                            jsonObject1.getString("image"),
                                            jsonObject1.getString("review_date"));
                                    ratingmodels.add(ratingmodel);
                                }

                                tvAvgRating.setText(avg_rating);
                                // For example, a total_review of "12" shows "Based on 12 sellers
                                // rating".
                                tvBasedRating.setText("Based on " + total_review + " sellers rating");
                                tvFiveRating.setText(five_total);
                                tvFourRating.setText(four_total);
                                tvThreeRating.setText(three_total);
                                tvTwoRating.setText(two_total);
                                tvOneRating.setText(one_total);


                            }


                            // Outside the resp check, so the list is rebuilt from ratingmodels
                            // even when the reply was not "true".
                            adapter_rating_review = new Adapter_Rating_review(ratingmodels, Activity_Rating_review_view.this);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(Activity_Rating_review_view.this);
                            rating_reviews_list.setLayoutManager(mLayoutManager);
                            // This second manager replaces the one set just above, so the list
                            // lays out vertically from top to bottom.
                            rating_reviews_list.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                            rating_reviews_list.setItemAnimator(new DefaultItemAnimator());
                            rating_reviews_list.setAdapter(adapter_rating_review);
                            adapter_rating_review.notifyDataSetChanged();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });
    }

    /**
     * Builds the rating dialog from its own layout, so its views are looked up in dialogView, not
     * in the activity. The transparent window background is set after show(), once the dialog's
     * window exists.
     */
    public void RatingreviewDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Activity_Rating_review_view.this);
        LayoutInflater inflater = LayoutInflater.from(Activity_Rating_review_view.this);
        final View dialogView = inflater.inflate(R.layout.dialog_bookingrating_review, null);
        dialogBuilder.setCancelable(true);
        final Button btnsubmit = dialogView.findViewById(R.id.btnsubmit);
        final TextView overrating = dialogView.findViewById(R.id.overrating);
        final EditText et_suggestionmsg = dialogView.findViewById(R.id.et_suggestionmsg);
        ImageView Close = dialogView.findViewById(R.id.Close);
        final RatingBar over_rating = dialogView.findViewById(R.id.over_rating);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        over_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int max = ratingBar.getNumStars();
                float star = ratingBar.getRating();
                // For example, 3.5 stars on a five-star bar shows "3.5/5".
                overrating.setText(star + "/" + max);
                // Qualified with the activity, because the listener's rating parameter shadows the
                // field of the same name.
                Activity_Rating_review_view.this.rating = String.valueOf(star);

            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The rating is read from this dialog's bar, so an untouched bar sends "0.0".
                rating = String.valueOf(over_rating.getRating());
                message = et_suggestionmsg.getText().toString();
                // The request is queued before the dialog closes; the values travel in the rating
                // and message fields rather than as arguments.
                RatingreviewApi();
                alertDialog.dismiss();

            }
        });

        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Posts the rating as form fields to the save endpoint through Volley, on the screen's shared
     * queue.
     */
    private void RatingreviewApi() {

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://api.example/AnyService/Api/save_rating_review", new Response.Listener<String>() {
            @Override
            public void onResponse(String response1) {
                // Each successful reply empties the queue's response cache before the body is
                // parsed.
                rQueue.getCache().clear();

                try {
                    JSONObject jsonObject = new JSONObject(response1);
                    String resp = jsonObject.getString("resp");
                    System.out.println("RatingreviewApi---------    " + jsonObject.toString());
                    Log.e("<><><> ", jsonObject.toString());
                    // Unlike Ratingapi, this check is case-sensitive: only exactly "true" triggers
                    // the reload that shows the new review.
                    if (resp.equals("true")) {
                        Ratingapi();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only printed; the user sees no message and the list is not
                // reloaded.
                System.out.println("gkgkgkgkgk" + error);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the fields are read
                // at send time, not when the request object was created.
                Map<String, String> params = new HashMap<String, String>();

                params.put("userid", session.getUserId());
                params.put("sellerid", id);
                params.put("rating", rating);
                params.put("msg", message);
                System.out.println("rating review api ----         " + params);

                return params;
            }
        };

        // The screen's one queue is made on the first submission and stopped in onDestroy.
        if (rQueue == null) rQueue = Volley.newRequestQueue(getApplicationContext());
        rQueue.add(strReq);

    }

    @Override
    protected void onDestroy() {
        // Null when nothing was submitted, since the queue is made lazily; stopping it halts
        // dispatch of any pending saves.
        if (rQueue != null) rQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Also runs on the first show, because onResume follows onCreate; each return to the
        // screen fetches the reviews again.
        Ratingapi();
        super.onResume();

    }
}
