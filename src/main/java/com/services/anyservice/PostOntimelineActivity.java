/*
 * onCreate wires the picker, the city spinner and the post button, then starts loading the cities.
 * The picked image comes back through onActivityResult, which decodes it and turns it into the
 * file kept for the upload. Choosing a spinner row copies the city id at the same index, which
 * works because getCities fills the cities and the spinner names in the same order. Posting needs
 * a picture and a non-empty title and sends a multipart form; a true resp closes the screen.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.PathUtils;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Timelinecities;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A seller posts a picture with a title and a city to their timeline (upload_user_timeline).
 * Started from AddVendorInfoActivity with extra "id", the seller id.
 */
public class PostOntimelineActivity extends AppCompatActivity {

    ImageView imgtimeline;
    Button btnpickimage, btnpost;
    EditText edttitle;
    Spinner spincity;
    Session session;
    File file;
    /**
     * cityid stays "" until a spinner row is selected, and if the cities never load, that empty id
     * is the one sent.
     */
    String seller_id, cityid = "";
    /**
     * Index-aligned with the names list that getCities gives the spinner.
     */
    ArrayList<Timelinecities> timelinecities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_post_ontimeline);
        session = new Session(getApplicationContext());

        // The caller passes null when its profile answer has not arrived yet.
        seller_id = getIntent().getStringExtra("id");
        // An absent extra falls back to the seller id held in the session.
        if (seller_id == null) {
            seller_id = session.getSelerId();
        }

        imgtimeline = findViewById(R.id.imgtimeline);
        btnpickimage = findViewById(R.id.btnpickimage);
        btnpost = findViewById(R.id.btnpost);
        edttitle = findViewById(R.id.edttitle);
        spincity = findViewById(R.id.spincity);

        btnpickimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns its result to onActivityResult below.
                ImagePicker.Companion.with(PostOntimelineActivity.this)
                        .crop()
                        .compress(500)
                        .start();
            }
        });

        spincity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner also calls this for its first row once the adapter is set, so the first
                // city is chosen without any touch.
                cityid = timelinecities.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = edttitle.getText().toString().trim();
                // The picture is checked before the title, so with neither set only the picture
                // message appears.
                if (file == null) {
                    Toast.makeText(PostOntimelineActivity.this, "Select a picture", Toast.LENGTH_SHORT).show();
                } else if (title.isEmpty()) {
                    Toast.makeText(PostOntimelineActivity.this, "Enter a title", Toast.LENGTH_SHORT).show();
                } else {
                    Uploadtimeline(title);
                }
            }
        });

        // Runs last, once the spinner listener is in place for the selection that follows loading.
        getCities();
    }

    private void getCities() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://service-hub.example/Api/get_timeline_cities",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // resp is compared without regard to case; any other value leaves the
                            // spinner empty and cityid "".
                            if (jsonObject.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("value");
                                ArrayList<String> names = new ArrayList<>();
                                // Cleared before refilling so that a reload keeps the positions
                                // aligned with the new names.
                                timelinecities.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject city = jsonArray.getJSONObject(i);
                                    timelinecities.add(new Timelinecities(city.getString("id"), city.getString("city")));
                                    names.add(city.getString("city"));
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<>(PostOntimelineActivity.this, android.R.layout.simple_spinner_item, names);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spincity.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(PostOntimelineActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        VolleySingleton.getInstance(PostOntimelineActivity.this).addToRequestQueue(stringRequest);
    }

    private void Uploadtimeline(String title) {
        ProgressDialog progressDialog = new ProgressDialog(PostOntimelineActivity.this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();

        // The seller id, title and city id go as text parts, and the image goes as a file part.
        AndroidNetworking.upload("https://service-hub.example/Api/upload_user_timeline")
                .addMultipartParameter("seller_id", seller_id)
                .addMultipartParameter("title", title)
                .addMultipartParameter("city_id", cityid)
                .addMultipartFile("image", file)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            // Only a true resp closes the screen; otherwise the form stays filled
                            // for another attempt.
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                Toast.makeText(PostOntimelineActivity.this, "Posted on your timeline", Toast.LENGTH_SHORT).show();
                                // Closing returns to the activity that started this one.
                                finish();
                            } else {
                                Toast.makeText(PostOntimelineActivity.this, "Could not post", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        progressDialog.dismiss();
                        // Logged with its full error text; the form keeps its values.
                        Log.e("error_my_join", error.toString());
                        Toast.makeText(PostOntimelineActivity.this, "Could not post", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives no data and keeps the previous picture.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Decodes from the returned uri's path; if that fails, bitmap is null and both the
            // shown picture and file keep their earlier values.
            Bitmap bitmap = BitmapFactory.decodeFile(data.getData().getPath());
            if (bitmap != null) {
                imgtimeline.setImageBitmap(bitmap);
                // The upload sends this file made from the decoded bitmap, not the picked file
                // itself.
                file = PathUtils.bitmapToFile(this, bitmap);
            }
        }
    }
}
