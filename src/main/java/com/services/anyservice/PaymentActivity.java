/*
 * Reads every extra once in onCreate and fills the plan and amount labels. A tap on the pay button
 * posts one of two form bodies, with today's date as both the payment date and the subscribe date.
 * A single listener serves both bodies: on a paid answer it sets the seller role for anything but
 * a renewal and shows a success dialog; otherwise it shows a status line. Network errors are
 * logged and shown as a toast, and the screen stays open so the user can try again.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Session.Session;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays for a membership plan through register_Payment. Type "membership" (from
 * UpdateCategoryandMembershipplan, with planid, membershipid and m_charge) renews the plan; type
 * "register" (through LandingActivity, with m_charge and seeler_id) pays a seller's registration;
 * ApplicablePackageActivity passes nothing. Only a paid answer ("resp" true) changes anything.
 */
public class PaymentActivity extends AppCompatActivity {

    TextView txtplan, txtamount, txtpaystatus;
    Button btn_pay;
    Session session;
    /**
     * None of these is null after onCreate, since extra() turns any absent extra into "".
     */
    String type, planid, membershipid, m_charge, seeler_id;
    String formattedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_payment);
        session = new Session(getApplicationContext());

        // Missing extras are sent as "", since a null body value would drop the rest of the form.
        type = extra("type");
        planid = extra("planid");
        membershipid = extra("membershipid");
        m_charge = extra("m_charge");
        // If the extra is absent or empty, the session's seller id is used. For example,
        // ApplicablePackageActivity passes nothing, so its payment is sent with the session's id.
        seeler_id = extra("seeler_id").isEmpty() ? session.getSelerId() : extra("seeler_id");
        // Taken once when the screen opens, not at the moment of paying.
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());

        txtplan = findViewById(R.id.txtplan);
        txtamount = findViewById(R.id.txtamount);
        txtpaystatus = findViewById(R.id.txtpaystatus);
        btn_pay = findViewById(R.id.btn_pay);

        // Any type other than "membership", including "" from a missing extra, is shown and paid
        // as a seller registration.
        if (type.equals("membership")) {
            txtplan.setText("Membership plan " + membershipid);
        } else {
            txtplan.setText("Seller membership");
        }
        txtamount.setText("Amount: " + m_charge);

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Payment();
            }
        });
    }

    /**
     * getStringExtra gives null for a key the intent does not carry.
     */
    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    /**
     * A membership renewal sends the fields of UpdateCategoryandMembershipplan's
     * pAYMENTMembershipupdate, anything else those of SelectradiusfromhomeActivity's pAYMENTDONE.
     */
    private void Payment() {
        ProgressDialog progressDialog = new ProgressDialog(PaymentActivity.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        JSONObjectRequestListener listener = new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // contains, not equals: any resp text that holds "true" counts as paid.
                    if (response.getString("resp").contains("true")) {
                        if (!type.equals("membership")) {
                            // "2" is the seller role that LoginActivity checks when it decides to
                            // read seller_id.
                            session.set_role("2");
                        }
                        showCustomDialog();
                    } else {
                        // The status line stays visible, and the pay button remains usable for
                        // another attempt.
                        txtpaystatus.setText("The payment was not completed. Your plan has not changed.");
                        txtpaystatus.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A missing resp key ends here, after the dialog has been dismissed, with
                    // nothing shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {
                progressDialog.dismiss();
                Log.e("error_my_join", error.toString());
                Toast.makeText(PaymentActivity.this, "Payment could not be sent", Toast.LENGTH_SHORT).show();
            }
        };

        // The renewal body carries the m_update flag and both plan ids, and takes the seller id
        // from the session rather than from seeler_id.
        if (type.equals("membership")) {
            AndroidNetworking.post("https://backend.example/Api/register_Payment")
                    .addBodyParameter("userid", session.getUserId())
                    .addBodyParameter("m_update", "m_update")
                    .addBodyParameter("sellerid", session.getSelerId())
                    .addBodyParameter("pay_status", "success")
                    .addBodyParameter("pay_mode", "Online")
                    .addBodyParameter("transaction_id", "HGA65778UU")
                    .addBodyParameter("Amount", m_charge)
                    .addBodyParameter("payment_date", formattedDate)
                    .addBodyParameter("subscribe_date", formattedDate)
                    .addBodyParameter("planid", planid)
                    .addBodyParameter("membership_planid", membershipid)
                    .build()
                    .getAsJSONObject(listener);
        } else {
            // The registration body sends seeler_id, the extra or the session fallback, under
            // seller_id and carries no plan fields.
            AndroidNetworking.post("https://backend.example/Api/register_Payment")
                    .addBodyParameter("userid", session.getUserId())
                    .addBodyParameter("seller_id", seeler_id)
                    .addBodyParameter("pay_status", "success")
                    .addBodyParameter("pay_mode", "Online")
                    .addBodyParameter("transaction_id", "HGA65778UU")
                    .addBodyParameter("Amount", m_charge)
                    .addBodyParameter("payment_date", formattedDate)
                    .addBodyParameter("subscribe_date", formattedDate)
                    .build()
                    .getAsJSONObject(listener);
        }
    }

    private void showCustomDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content root is passed only for layout params; with attachToRoot false, the builder
        // takes the view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_sucessbooking_diglog, viewGroup, false);
        TextView close = dialogView.findViewById(R.id.SucessClose);

        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
        builder.setView(dialogView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no "type" extra, so LandingActivity shows home and does not
                // open this screen again.
                Intent intent = new Intent(PaymentActivity.this, LandingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
