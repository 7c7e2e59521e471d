/*
 * Runs a welcome slideshow whose images come from the get_home_splace_images endpoint, and lets
 * the user leave it for LandingActivity. onCreate wires the Next and Skip buttons, configures the
 * SliderLayout and starts the fetch. Slides are added asynchronously when the response arrives.
 * Both buttons store "1" as the slider session value in TempSession, start LandingActivity and
 * finish this screen.
 */
package com.services.anyservice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.services.anyservice.Session.TempSession;
import com.services.anyservice.Utils.VolleySingleton;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeSliderActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    /**
     * The map uses a single fixed key, so it holds at most one URL: the image received most
     * recently.
     */
    HashMap<String,String> file_maps = new HashMap<>();
    SliderLayout mDemoSlider;
    private static final String TAG = "WelcomeSliderActivity";
    TextView next,skip;
    TempSession tempSession;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_welcome_slider);
        next = findViewById(R.id.next);
        skip = findViewById(R.id.skip);
        mDemoSlider = findViewById(R.id.slider2);
        tempSession=new TempSession(getApplicationContext());
        // The request is queued before the slider is configured below. Volley delivers the
        // response later on the main thread, by which time onCreate has finished.
        get_home_place_images();
       findViewById(R.id.next).setOnClickListener(view->{
           tempSession.setSlidersession("1");
           Intent intent = new Intent(WelcomeSliderActivity.this, LandingActivity.class);
           startActivity(intent);
           // finish removes this screen from the back stack, so pressing back from LandingActivity
           // does not return here.
           finish();
       });
       findViewById(R.id.skip).setOnClickListener(view->{
           tempSession.setSlidersession("1");
           Intent intent = new Intent(WelcomeSliderActivity.this, LandingActivity.class);
           startActivity(intent);
           finish();
       });
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays on screen for 4000 ms before the slider moves on.
        mDemoSlider.setDuration(4000);
        mDemoSlider.addOnPageChangeListener(this);
        // The selected dot uses colorPrimaryDark and the other dots use blue.
        mDemoSlider.getPagerIndicator().setDefaultIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimaryDark), ContextCompat.getColor(this, R.color.blue));
    }

    /**
     * Taps on a slide are ignored.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    private void get_home_place_images() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://provider.example/AnyService/Api/get_home_splace_images",
                response -> {
                    Log.e(TAG, "onResponse: "+response );
                    try {
                        System.out.println("  ----  "+response);
                        JSONObject jObj = new JSONObject(response);
                        // The result is compared case-insensitively, so "TRUE" also counts.
                        // Otherwise no slides are added and nothing is shown to the user.
                        if (jObj.getString("result").equalsIgnoreCase("true")) {
                            JSONArray images =jObj.getJSONArray("data");
                            for(int i=0;i<images.length();i++) {
                                JSONObject Obj = images.getJSONObject(i);
                                String img =Obj.getString("image");
                                Log.e(TAG, "onResponse    "+img );
                                // Each image replaces the map's only entry, so the inner loop runs
                                // once and adds exactly one slider for the image just read. Three
                                // images give three slides in response order.
                                file_maps.put("Hannibal", "https://provider.example/AnyService/assets/uploaded/sliders/"+img);
                                for(String name : file_maps.keySet()){
                                    DefaultSliderView sliderView = new DefaultSliderView(WelcomeSliderActivity.this);
                                    sliderView
                                            .image(file_maps.get(name))
                                            .setScaleType(BaseSliderView.ScaleType.Fit);
                                            mDemoSlider.addSlider(sliderView);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed response shows the exception text in a long toast, and
                        // slides added before the failure stay.
                        Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                },
                error -> Log.e("Api", "error: " + error.getMessage())) {
        };

        // The request carries no parameters. Network errors are only logged, which leaves the
        // slider empty.
        VolleySingleton.getInstance(WelcomeSliderActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
