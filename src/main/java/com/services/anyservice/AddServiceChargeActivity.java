/*
 * Lets a seller add or update a charge for one of their service subcategories. Each time the
 * screen resumes it reads the seller id from the session and asks the server for the seller's rate
 * status. A status of "1" chains a second call that loads any saved rate and shows either the add
 * button or the update button, while "0" hides the form. Tapping the spinner fetches the
 * subcategory list into two parallel lists, and picking an item stores its id. Either button
 * checks the spinner text and amount, then posts seller id, subcategory_id and amount with
 * Retrofit and closes the screen on a "true" result.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.ApiServices;
import com.services.anyservice.Utils.RetrofitClient;
import com.services.anyservice.model.AddServiceChargeModel;
import com.services.anyservice.model.AddSubcategoryRateModel;
import com.services.anyservice.model.GetRateAdderviceCharge;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddServiceChargeActivity extends AppCompatActivity {

    ImageView ic_Back;
    ArrayAdapter<String> subcategoryArrayAdapter;
    /**
     * Display names for the spinner; after get_seller_subcategory fills it, index 0 is the "Select
     * Services" placeholder and each later index matches the same index in SubcategoryID.
     */
    ArrayList<String> Subcategory = new ArrayList<>();
    /**
     * Server ids kept parallel to Subcategory, with "0" for the placeholder, so a spinner position
     * turns into an id by a plain index lookup.
     */
    ArrayList<String> SubcategoryID = new ArrayList<>();
    MaterialSpinner planets_spinner;
    Button add_rate,add_rate2;
    /**
     * Id sent with the rate request; set by a spinner pick or, when get_subcat_rate finds a saved
     * rate, from that rate record, and read only when a button sends the request.
     */
    String subcategory_id = "";
    /**
     * Copied from cate_Name when a button is pressed, so the request methods send what was typed
     * at that moment.
     */
    String amount = "";
    /**
     * Read in onCreate and again in onResume, so a session change between visits is used by the
     * next status request.
     */
    String selerid;
    Session session;
    AutoCompleteTextView autoCompleteTextView;
    EditText cate_Name;
    TextView check_stutas;
    RelativeLayout check_stutas2;
    String rate_Status = "";
    ArrayList<AddServiceChargeModel.Datum> subcategories;
    List<GetRateAdderviceCharge.Data> getRateAdderviceCharges;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service_charge);
        ic_Back = findViewById(R.id.ic_Back);
        session = new Session(getApplicationContext());
        planets_spinner = findViewById(R.id.planets_spinner);
        add_rate2 = findViewById(R.id.add_rate2);
        cate_Name = findViewById(R.id.cate_Name);
        add_rate = findViewById(R.id.add_rate);
        check_stutas = findViewById(R.id.check_stutas);
        check_stutas2 = findViewById(R.id.check_stutas2);

        selerid = session.getSelerId();

        ic_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The list is fetched on every tap rather than once, so the dropdown follows the server's
        // current list for this seller.
        planets_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_seller_subcategory();
            }
        });
        planets_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The position is used directly as an index into SubcategoryID; with SubcategoryID
                // ["0", "7"], position 1 stores "7" and position 0 stores the placeholder's "0".
                subcategory_id = SubcategoryID.get(position);
            }
        });
        planets_spinner.setText(subcategory_id);
        add_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = cate_Name.getText().toString();
                // The placeholder text doubles as the not-chosen marker: while the spinner reads
                // "Select Services" in any letter case, nothing is sent. get_seller_subcategory2
                // sets exactly this text on status "1", so a fresh add needs a pick first.
                if (planets_spinner.getText().toString().equalsIgnoreCase("Select Services")){
                    Toast.makeText(AddServiceChargeActivity.this, "Select Services", Toast.LENGTH_SHORT).show();
                }
                else if (amount.isEmpty()) {
                    cate_Name.setError("Enter amount");
                }
                else {
                    // Reached only with a non-empty amount; the text is sent as typed, with no
                    // number check here.
                    add_subcat_rate();
                }
            }
        });
        // Same checks as add_rate; this button is the one get_subcat_rate shows when a saved rate
        // exists, so this is the update path.
        add_rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = cate_Name.getText().toString();
                if (planets_spinner.getText().toString().equalsIgnoreCase("Select Services")){
                    Toast.makeText(AddServiceChargeActivity.this, "Select Services", Toast.LENGTH_SHORT).show();
                }
                else if (amount.isEmpty()) {
                    cate_Name.setError("Enter amount");
                }
                else {
                    add_subcat_rate2();
                }

            }
        });
    }
    /**
     * The dialog is dismissed first in both callbacks, so it closes whatever the outcome. Only a
     * 200 reply whose body has result "true" in any case shows the toast and leaves the screen;
     * every other reply stays silent.
     */
    private void add_subcat_rate() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();

        ApiServices apiService =
                RetrofitClient.getClient().create(ApiServices.class);
        Call<AddSubcategoryRateModel> call = apiService.add_subcat_rate(selerid,subcategory_id,amount);
        call.enqueue(new Callback<AddSubcategoryRateModel>() {
            @Override
            public void onResponse(Call<AddSubcategoryRateModel> call, Response<AddSubcategoryRateModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200){
                    if (response.body() != null){
                        if (response.body().getResult().equalsIgnoreCase("true")){
                            Toast.makeText(AddServiceChargeActivity.this, "Add Service Charge Successful", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<AddSubcategoryRateModel> call, Throwable t) {
                // A network or parsing failure only closes the dialog; no message appears and the
                // typed amount stays for another try.
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Sends the same add_subcat_rate request with the same three values as add_subcat_rate; only
     * the toast text differs. On update, subcategory_id holds the id get_subcat_rate copied from
     * the saved rate unless the user picked another item.
     */
    private void add_subcat_rate2() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();

        ApiServices apiService =
                RetrofitClient.getClient().create(ApiServices.class);
        Call<AddSubcategoryRateModel> call = apiService.add_subcat_rate(selerid,subcategory_id,amount);
        call.enqueue(new Callback<AddSubcategoryRateModel>() {
            @Override
            public void onResponse(Call<AddSubcategoryRateModel> call, Response<AddSubcategoryRateModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200){
                    if (response.body() != null){
                        if (response.body().getResult().equalsIgnoreCase("true")){
                            Toast.makeText(AddServiceChargeActivity.this, "Update Service Charge Successful", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<AddSubcategoryRateModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * On a "true" result it rebuilds both lists and sets a new adapter over Subcategory; any other
     * reply leaves the old lists and adapter in place.
     */
    private void get_seller_subcategory(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        ApiServices apiService =
                RetrofitClient.getClient().create(ApiServices.class);
        Call<AddServiceChargeModel> call = apiService.get_seller_subcategory(selerid);
        call.enqueue(new Callback<AddServiceChargeModel>() {
            @Override
            public void onResponse(Call<AddServiceChargeModel> call, Response<AddServiceChargeModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200 ){
                    if (response.body() != null){
                        if (response.body().getResult().equalsIgnoreCase("true")){

                                // The lists are emptied only now, so the dropdown opened by the
                                // tap keeps the items it shows until the reply.
                                SubcategoryID.clear();
                                Subcategory.clear();
                                // Placeholder id "0" keeps index 0 of both lists paired, so reply
                                // entry i lands at index i + 1 in both.
                                SubcategoryID.add("0");
                                Subcategory.add("Select Services");
                                for (int i = 0; i <response.body().getData().size(); i++) {
                                    SubcategoryID.add(response.body().getData().get(i).getId());
                                    Subcategory.add(response.body().getData().get(i).getName());

                                }
                                 // ArrayAdapter wraps the Subcategory list object itself, so a
                                 // later clear of that list, as in get_seller_subcategory2, also
                                 // empties what the spinner offers until the next reply.
                                 subcategoryArrayAdapter = new ArrayAdapter<String>(AddServiceChargeActivity.this, android.R.layout.simple_spinner_item, Subcategory);
                                subcategoryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                planets_spinner.setAdapter(subcategoryArrayAdapter);
                        }
                    }

                }
            }
            @Override
            public void onFailure(Call<AddServiceChargeModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Runs after onCreate and on each return to the screen, so status and saved rate are reloaded
     * every time it comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selerid = session.getSelerId();
        get_seller_subcategory2();
    }

    // The seller's rate status decides whether the rate form is shown at all
    private void get_seller_subcategory2(){
        // Uses the same endpoint as the spinner fetch but reads only the status. On "1" it chains
        // get_subcat_rate, which picks the visible button; on "0" it shows check_stutas and hides
        // the spinner, amount field, both buttons and check_stutas2; any other value only shows a
        // "404 ERROR" toast.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        SubcategoryID.clear();
        Subcategory.clear();
        ApiServices apiService =
                RetrofitClient.getClient().create(ApiServices.class);
        Call<AddServiceChargeModel> call = apiService.get_seller_subcategory(selerid);
        call.enqueue(new Callback<AddServiceChargeModel>() {
            @Override
            public void onResponse(Call<AddServiceChargeModel> call, Response<AddServiceChargeModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200 ){
                    if (response.body() != null){
                        if (response.body().getResult().equalsIgnoreCase("true")){


                                // equals is case-sensitive, unlike the result check above, so the
                                // status must be exactly "1" or "0".
                                if (response.body().getCheckRateStatus().equals("1")){
                                    check_stutas.setVisibility(View.GONE);
                                    planets_spinner.setText("Select Services");
                                    get_subcat_rate();
                                } else if (response.body().getCheckRateStatus().equals("0")){
                                    check_stutas.setVisibility(View.VISIBLE);
                                    planets_spinner.setVisibility(View.GONE);
                                    cate_Name.setVisibility(View.GONE);
                                    add_rate.setVisibility(View.GONE);
                                    add_rate2.setVisibility(View.GONE);
                                    check_stutas2.setVisibility(View.GONE);

                                }else {
                                    Toast.makeText(AddServiceChargeActivity.this, "404 ERROR", Toast.LENGTH_SHORT).show();
                                }

                        }else {
                            // A result other than "true" shows check_stutas but leaves the form
                            // views as they were.
                            check_stutas.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
            @Override
            public void onFailure(Call<AddServiceChargeModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    private void get_seller_subcategory3(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        SubcategoryID.clear();
        Subcategory.clear();
        ApiServices apiService =
                RetrofitClient.getClient().create(ApiServices.class);
        Call<AddServiceChargeModel> call = apiService.get_seller_subcategory(selerid);
        call.enqueue(new Callback<AddServiceChargeModel>() {
            @Override
            public void onResponse(Call<AddServiceChargeModel> call, Response<AddServiceChargeModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200 ){
                    if (response.body() != null){
                        if (response.body().getResult().equalsIgnoreCase("false")){
                            rate_Status = response.body().getCheckRateStatus();
                            if (response.body().getCheckRateStatus().equals("1")){
                                check_stutas.setVisibility(View.GONE);
                            } else if (response.body().getCheckRateStatus().equals("0")){
                                check_stutas.setVisibility(View.VISIBLE);
                                planets_spinner.setVisibility(View.GONE);
                                cate_Name.setVisibility(View.GONE);
                                add_rate.setVisibility(View.GONE);
                                add_rate2.setVisibility(View.GONE);
                                check_stutas2.setVisibility(View.GONE);

                            }else {
                                Toast.makeText(AddServiceChargeActivity.this, "404 ERROR", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            }
            @Override
            public void onFailure(Call<AddServiceChargeModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Loads the seller's saved rate without a progress dialog. Rate status "0" means no rate yet:
     * amount field, check_stutas2 and the add button appear. Status "1" fills amount, spinner text
     * and subcategory_id from the saved rate and shows the update button instead.
     */
    private void get_subcat_rate() {

        ApiServices apiService =
                RetrofitClient.getClient().create(ApiServices.class);
        Call<GetRateAdderviceCharge> call = apiService.get_subcat_rate(selerid);
        call.enqueue(new Callback<GetRateAdderviceCharge>() {
            @Override
            public void onResponse(Call<GetRateAdderviceCharge> call, retrofit2.Response<GetRateAdderviceCharge> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getResult().equalsIgnoreCase("true")) {

                            if (response.body().getData().getRateStatus().equalsIgnoreCase("0")) {
                                add_rate.setVisibility(View.VISIBLE);
                                cate_Name.setVisibility(View.VISIBLE);
                                check_stutas2.setVisibility(View.VISIBLE);
                                add_rate2.setVisibility(View.GONE);
                            } else if (response.body().getData().getRateStatus().equalsIgnoreCase("1")) {
                                cate_Name.setText(response.body().getData().getRate());
                                // Putting the saved subcategory's name in the spinner lets the
                                // "Select Services" check pass, so update works without a new
                                // pick.
                                planets_spinner.setText(response.body().getData().getSubCategoryName());
                                subcategory_id = response.body().getData().getSubcateRateId();
                                add_rate2.setVisibility(View.VISIBLE);
                                cate_Name.setVisibility(View.VISIBLE);
                                check_stutas2.setVisibility(View.VISIBLE);
                                add_rate.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRateAdderviceCharge> call, Throwable t) {
                // The only call here that tells the user about a failure; the others just close
                // their dialog.
                Toast.makeText(AddServiceChargeActivity.this, "Fail, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
