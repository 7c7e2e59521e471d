/*
 * Shows a vertical list of root categories fetched from the server. onCreate decides whether to
 * identify the caller by user id or by a guest language, stores that choice in userid and
 * guest_lang, and calls Categories once. Categories posts those two fields and, when the reply
 * arrives, rebuilds categoryhomes and attaches a fresh adapter to the RecyclerView. The request is
 * asynchronous, so the list fills only after onCreate has returned.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Adapter.Adapter_CategoryList;
import com.services.anyservice.Session.Session;
import com.services.anyservice.model.Categoryhome;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListActivity extends AppCompatActivity {
    CardView Subcategorylist;
    /**
     * Categories clears this before posting and the response handler appends to it, so earlier
     * items do not carry over into a new reply.
     */
    ArrayList<Categoryhome> categoryhomes = new ArrayList<>();
    ImageView ivbak;
    Adapter_CategoryList adapter_categoryList;
    RecyclerView recvcat;
    /**
     * Sent as the two body parameters; after onCreate's branching at least one of them is the
     * empty string.
     */
    String guest_lang = "", userid = "";
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_category_list);
        session = new Session(getApplicationContext());
        recvcat = findViewById(R.id.recvcat);
        ivbak = findViewById(R.id.ivbak);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        guest_lang = session.getSetlanguage();

        // A logged-in session wins: the stored language is dropped and the user id is sent
        // instead.
        if (session.isLoggedIn()) {
            guest_lang = "";
            userid = session.getUserId();
            Categories();
        } else {
            // A guest language counts only if it is non-null, non-empty and not the literal text
            // "null" or "0"; a stored "0", for example, falls to the else branch, which sends the
            // session's user id with an empty language.
            if (guest_lang != null && !guest_lang.isEmpty() && !guest_lang.equals("null") && !guest_lang.equals("0")) {
                userid = "";
                Categories();
            } else {
                guest_lang = "";
                userid = session.getUserId();
                Categories();
            }
        }

        // These run before the response arrives, so they show the values the request was built
        // with, not its outcome.
        Log.e("userid","onCreate: "+userid);
        Log.e("guest_lang","onCreate: "+guest_lang);

    }

    private void Categories() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        Log.e("userid","Categories: "+userid);
        Log.e("guest_lang","Categories: "+guest_lang);
        categoryhomes.clear();

        AndroidNetworking.post("https://backend.example/app/Api/get_root_cat")
                .addBodyParameter("userid", userid)
                .addBodyParameter("guest_lang", guest_lang)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Dismissed before parsing so that a JSONException below cannot leave the dialog
                // showing.
                progressDialog.dismiss();
                try {

                    Categoryhome categoryhome;

                    String resp = jsonObject.getString("resp");
                    // Compared ignoring case, so "TRUE" also passes; any other value skips parsing
                    // but still reaches the adapter setup with the list already emptied.
                    if (resp.equalsIgnoreCase("true")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("value");
                        System.out.println("CategoryApi-------   " + jsonArray1);
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            Log.e("jsonarray", jsonArray1.toString());

                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                            // getString throws JSONException when a key is missing, which stops
                            // the loop, keeps the items already added and skips the adapter setup.
                            String r_cat_id = jsonObject1.getString("r_cat_id");
                            String r_cat_name = jsonObject1.getString("r_cat_name");
                            String special = jsonObject1.getString("special");
                            String icon = jsonObject1.getString("icon");

                            categoryhome = new Categoryhome(r_cat_id, r_cat_name, special, icon);
                            categoryhomes.add(categoryhome);


                        }
                    }
                    adapter_categoryList = new Adapter_CategoryList(categoryhomes, CategoryListActivity.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(CategoryListActivity.this);
                    recvcat.setLayoutManager(layoutManager);
                    // Replaces the manager set just above, so the vertical, non-reversed layout is
                    // the one in effect.
                    recvcat.setLayoutManager(new LinearLayoutManager(CategoryListActivity.this, LinearLayoutManager.VERTICAL, false));
                    recvcat.setItemAnimator(new DefaultItemAnimator());
                    recvcat.setAdapter(adapter_categoryList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network or HTTP failures end here; the list stays cleared and no new adapter is
            // attached.
            @Override
            public void onError(ANError anError) {
                progressDialog.dismiss();
                Log.e("error_my_join", anError.toString());
            }
        });


    }

}
