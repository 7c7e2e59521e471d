/*
 * Shows the seller's active membership plan: its name, monthly charge and expiry date. onCreate
 * binds the three TextViews and calls Planapi once, which posts the session's user id and seller
 * id and writes the reply into the fields and then the views. The reply's resp flag chooses
 * between showing the plan details and a placeholder for no active plan.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Session.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentPlanActivity extends AppCompatActivity {
    Session session;
    /**
     * Filled from the response array; when it holds several entries each pass overwrites them, so
     * they end up with the last entry's values.
     */
    String seeler_id,plan_id,membership_id,payment_detail_id,planid,plannme,
            membershipid,m_duration,m_charge,subscribe_id,subscribe_date,paid_amount,
            tansanction,payment_date,payment_mode,m_expiredate;
    TextView txplanname,txtexpirydte,txtprice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_current_plan);

        session = new Session(getApplicationContext());


        txplanname  = findViewById(R.id.txplanname);
        txtprice  = findViewById(R.id.txtprice);
        txtexpirydte  = findViewById(R.id.txtexpirydte);

        Planapi();

    }

    private void Planapi() {

        Log.e("session.getUserId()  ",session.getUserId());
        Log.e("session.seleriid()   ",session.getSelerId());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        // Both ids are read from the session at call time; the reply handler dismisses the
        // progress dialog before parsing, so a JSONException cannot leave it on screen.
        AndroidNetworking.post("https://backend.example/app/Api/active_membership_detail")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("seller_id", session.getSelerId())
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.e("seller_profile--   ", jsonObject.toString());
                progressDialog.dismiss();
                try {


                    String resp = jsonObject.getString("resp");
                    // Compared ignoring case; with an empty value array the loop does not run and
                    // the views get whatever the fields already hold, which are null on the first
                    // call, so the price line reads "Rs null/ Month".
                    if (resp.equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("value");
                        System.out.println("seller_profile_by_userid-------   " + jsonArray);


                        for (int j = 0; j < jsonArray.length(); j++) {
                            Log.e("jsonarray", jsonArray.toString());
                            JSONObject jsonObject3 = jsonArray.getJSONObject(j);
                            seeler_id = jsonObject3.getString("seeler_id");
                            plan_id = jsonObject3.getString("plan_id");
                            membership_id = jsonObject3.getString("membership_id");
                            payment_detail_id = jsonObject3.getString("payment_detail_id");
                            planid = jsonObject3.getString("planid");
                            plannme = jsonObject3.getString("plannme");
                            membershipid = jsonObject3.getString("membershipid");
                            m_duration = jsonObject3.getString("m_duration");
                            m_charge = jsonObject3.getString("m_charge");
                            subscribe_id = jsonObject3.getString("subscribe_id");
                            subscribe_date = jsonObject3.getString("subscribe_date");
                            paid_amount = jsonObject3.getString("paid_amount");
                            tansanction = jsonObject3.getString("tansanction");
                            payment_date = jsonObject3.getString("payment_date");
                            payment_mode = jsonObject3.getString("payment_mode");
                            m_expiredate = jsonObject3.getString("m_expiredate");

                        }

                        txplanname.setText(plannme);

                        // The charge gets a fixed prefix and per-month suffix; an m_charge of
                        // "499" shows as "Rs 499/ Month".
                        txtprice.setText("Rs "+m_charge+"/ Month");
                        txtexpirydte.setText("Expiry date :"+m_expiredate);

                    }
                    else if (resp.equalsIgnoreCase("false")){
                        txplanname.setText("No active plan");

                        txtprice.setText("Rs 0/ Month");
                        txtexpirydte.setText("Expiry date :");
                    }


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
}
