/*
 * Builds the home tab: it inflates the layout, wires the buttons and a search box, and fills
 * several sections from the backend. onCreateView reads the Session for login state, role and
 * language, picks the category request parameters, starts the category, banner, slider and
 * search-suggestion requests, and sets up a local image slider. Each network callback parses a
 * JSON reply into a list field, then attaches a new adapter to its view, so each list is shared
 * between its request method and its adapter. onResume runs after onCreateView and again on every
 * return to the tab. It first resolves the device location into the Session, then reloads the
 * nearby sellers, the rated services and the categories.
 */
package com.services.anyservice;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.services.anyservice.Adapter.Adapter_HomeCategory;
import com.services.anyservice.Adapter.Adapter_HomeSellerlist;
import com.services.anyservice.Adapter.AddServiceChargeAdapter;
import com.services.anyservice.Adapter.AutoCompleteCountryAdapter;
import com.services.anyservice.Adapter.CustomPagerAdapter;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.gps.GPSTracker;
import com.services.anyservice.model.Categoryhome;
import com.services.anyservice.model.HomeNearbyList;
import com.services.anyservice.model.HomeShowRateModel;
import com.services.anyservice.model.Navigation;
import com.services.anyservice.model.Searchmodeldata;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * Implements the slider click and page-change listener interfaces so the fragment can register
 * itself with the SliderLayout in onCreateView; all four callbacks below have empty bodies.
 */
public class HomeFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    /**
     * Slides parsed by Sliderapi, in server order. The list is cleared before each refill and then
     * handed whole to CustomPagerAdapter through Banner_Call.
     */
    public ArrayList<Navigation> hero = new ArrayList<>();
    /**
     * Root categories for the home grid, capped at nine by Categories. It is cleared when a
     * request starts and again when a successful reply arrives, so entries do not pile up across
     * reloads.
     */
    ArrayList<Categoryhome> categoryhomes = new ArrayList<>();
    LinearLayout viewcategory,view_rate_cate;
    ImageView img_profile;
    SliderLayout mDemoSilder;
    View root;
    String address,latti,longii;
    TextView Fixed,Suggestedprofiles;
    /**
     * Search suggestions built by suggestion_list. The dropdown click handler reads the entry at
     * the clicked position from this list, so its order decides which item a tap resolves to.
     */
    List<Searchmodeldata> Searxhhomedatalist = new ArrayList<>();
    ArrayList<String> search_name = new ArrayList<>();
    AutoCompleteTextView Searchautocomplete;
    LinearLayout categorylist;
    RecyclerView recvcat;
    String location;
    LocationManager locationManager;
    Session session;
    private ViewPager VP_banner_slidder;
    private CircleIndicator CI_indicator;
    TextView txtonline,txtoffline,btn_apply,btn_apply2;
    LinearLayout as_service_liner;
    ImageView imgbanner;
    /**
     * The two body parameters that Categories sends. onCreateView clears one of them, based on
     * login state and the saved language, before the first request.
     */
    String guest_lang = "",userid = "";
    RecyclerView rv_nearbyslr,ad_service_charge;
    Adapter_HomeCategory adapter_homeCategory;
    Adapter_HomeSellerlist adapter_homeSellerlist;
    AddServiceChargeAdapter addServiceChargeAdapter;
    /**
     * Filled by get_top_at_home and get_top_at_home_rate. Each list is cleared both when its
     * request is sent and when a "true" reply arrives.
     */
    ArrayList<HomeNearbyList> homeNearbyLists = new ArrayList <>();
    ArrayList<HomeShowRateModel> homeShowRateModels = new ArrayList<>();

    /**
     * Recreated on each getlatlang call that finds a location permission granted.
     */
    GPSTracker gps;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Forces the light theme for the whole app before the layout is inflated, so the fragment
        // always renders in day colours.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Layout_hader is a static view on LandingActivity, so this line depends on the host
        // activity having set it before the tab is shown.
        LandingActivity.Layout_hader.setVisibility(View.VISIBLE);
        root = inflater.inflate( R.layout.fragment_home, container, false);

        // The Session is the source for role, login state, language, user id and the saved
        // location that the later steps read.
        session = new Session(getActivity());

        mDemoSilder = root.findViewById( R.id.slider );
        viewcategory = root.findViewById( R.id.viewcategory );
        view_rate_cate = root.findViewById( R.id.view_rate_cate );
        Fixed = root.findViewById( R.id.Fixed );
        Suggestedprofiles = root.findViewById( R.id.Suggestedprofiles );
        categorylist = root.findViewById( R.id.categorylist );
        recvcat = root.findViewById( R.id.recvcat );
        Searchautocomplete = root.findViewById( R.id.txtsearchlocation );
        VP_banner_slidder = root.findViewById( R.id.user_home_viewpager );
        CI_indicator = root.findViewById( R.id.user_home_ci_indicator );
        txtonline = root.findViewById( R.id.txtonline );
        btn_apply = root.findViewById( R.id.btn_apply );
        btn_apply2 = root.findViewById( R.id.btn_apply2 );
        as_service_liner = root.findViewById( R.id.as_service_liner );
        txtoffline = root.findViewById( R.id.txtoffline );
        img_profile = root.findViewById( R.id.img_profile );
        imgbanner = root.findViewById( R.id.imgbanner );
        rv_nearbyslr = root.findViewById( R.id.rv_nearbyslr );
        ad_service_charge = root.findViewById( R.id.ad_service_charge );

        guest_lang = session.getSetlanguage();

        Log.e(TAG, "session userid: " + session.getUserId());

        // The role test uses contains and checks "1" first, so a role string holding both digits
        // takes the first branch. A role holding neither digit leaves both views at their layout
        // defaults.
        if(session.get_role().contains("1")){
            btn_apply2.setVisibility( View.GONE);
            as_service_liner.setVisibility( View.VISIBLE);
        }else if(session.get_role().contains("2")){
            as_service_liner.setVisibility( View.GONE);
            btn_apply2.setVisibility( View.VISIBLE);
        }

        // Parameter choice for Categories. A logged-in user sends the user id with an empty
        // language. A guest with a usable saved language sends that language with an empty id. Any
        // other guest sends the session id with an empty language.
        if(session.isLoggedIn()){
            guest_lang = "";
            userid = session.getUserId();
            Categories();
        }else{
            // A value counts as usable when it is non-null, non-empty and neither the literal
            // "null" nor "0". The same test appears for Rcat, Scat and the saved location. For
            // example, a saved language of "0" falls to the else branch.
            if (guest_lang != null && !guest_lang.isEmpty() && !guest_lang.equals("null") && !guest_lang.equals("0")) {
                userid = "";
                Categories();
                Log.d("lagggggg", "onCreateView: "+guest_lang);
            }else{
                guest_lang = "";
                userid = session.getUserId();
                Categories();
                Log.d("lagggggg", "onCreateView: "+guest_lang);
            }
        }

        // Banner and Sliderapi are independent requests that each fill their own view, so their
        // replies may arrive in either order.
        Banner();
        Sliderapi();

        root.findViewById( R.id.viewcategory ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CategoryListActivity.class);
                startActivity(intent);
            }
        });

        root.findViewById( R.id.view_rate_cate ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ViewRateHomeActivity.class);
                startActivity(intent);
            }
        });

        // Both apply buttons send a user who is not logged in to LoginActivity. Only a logged-in
        // user reaches the seller registration or service-charge screen.
        root.findViewById( R.id.btn_apply ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(session.isLoggedIn()){
                    Intent intent = new Intent(getContext(), RegisterasSeller.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        root.findViewById( R.id.btn_apply2 ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(session.isLoggedIn()){
                    Intent intent = new Intent(getContext(), AddServiceChargeActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Suggestions are fetched once per view creation. The listener below is attached straight
        // away, but it can only fire once the reply has installed an adapter.
        suggestion_list();
        Searchautocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                System.out.println( "cleckkkkkkkkkkk      " );

                // Each entry kind takes a different route. A seller carries both rcat and scats
                // and opens VendorInfoActivity. A sub-category carries only rcat and opens
                // VendorListActivity. A root category carries neither and also opens
                // VendorListActivity.
                String id = Searxhhomedatalist.get(position).getId();
                String name = Searxhhomedatalist.get(position).getName();
                String Rcat = Searxhhomedatalist.get(position).getRcat();
                String Scat = Searxhhomedatalist.get(position).getScats();
                System.out.println(""+Scat);

                // Root categories reach the outer else because suggestion_list gives them an empty
                // rcat. A seller whose scats is "0" fails the inner test and takes the
                // sub-category route instead.
                if (Rcat != null && !Rcat.isEmpty() && !Rcat.equals("null") && !Rcat.equals("0")){


                    if(Scat != null && !Scat.isEmpty() && !Scat.equals("null") && !Scat.equals("0")){

                        Log.e( " scat != nul----   ","enter  1" );
                        // The seller id goes in the "id" extra along with the fixed type "0".
                        Intent intent = new Intent(getActivity(), VendorInfoActivity.class);
                        intent.putExtra("id",Searxhhomedatalist.get(position).getId());
                        intent.putExtra("type","0");
                        startActivity(intent);
                    }
                    else {

                        System.out.println("inside else >>>>>>>    " );
                        System.out.println("inside else >>>>>Rcat>>    "+Searxhhomedatalist.get(position).getRcat() );
                        System.out.println("inside else >>>>>scat>>    "+Searxhhomedatalist.get(position).getId() );


                        // Sub-category route: the session category id is set to the parent root id
                        // from rcat, while the "catids" extra carries the sub-category's own id.
                        session.setCatid( Searxhhomedatalist.get(position).getRcat());
                        Intent intent = new Intent(getActivity(), VendorListActivity.class);
                        intent.putExtra("catids", Searxhhomedatalist.get(position).getId());
                        intent.putExtra("name", "");
                        intent.putExtra("special", "false");
                        startActivity(intent);
                    }

                }else{

                    Log.e( "else----   ","else  ");
                    System.out.println("Rcat check ------      "+Searxhhomedatalist.get(position).getRcat() );
                    System.out.println("Scats check ------      "+Searxhhomedatalist.get(position).getScats() );
                    System.out.println("Id check ------      "+Searxhhomedatalist.get(position).getId() );
                    System.out.println("Name check ------      "+Searxhhomedatalist.get(position).getName() );
                    // Root category route: the session category id is the entry's own id. The
                    // "catids" extra comes from getScats, which suggestion_list leaves empty for
                    // root categories.
                    session.setCatid(Searxhhomedatalist.get(position).getId());
                    Intent intent = new Intent(getActivity(), VendorListActivity.class);
                    intent.putExtra("catids", Searxhhomedatalist.get(position).getScats());
                    intent.putExtra("name", "");
                    intent.putExtra("special", "false");
                    startActivity(intent);
                }

            }
        } );


        // Local slides for the SliderLayout. HashMap iteration order is unspecified, so the slides
        // need not appear in the order they are put here. The keys serve only as loop handles and
        // are never shown.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put("Hannibal",R.drawable.slider11);
        file_maps.put("Big Bang Theory", R.drawable.slider12);
        file_maps.put("House of Cards", R.drawable.slider13);

        for (String name : file_maps.keySet()) {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            mDemoSilder.addSlider(textSliderView);
        }
        // Accordion page transition with the indicator centred at the bottom. setDuration gives
        // 4000 ms between automatic slide changes.
        mDemoSilder.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSilder.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSilder.setCustomAnimation(new DescriptionAnimation());
        mDemoSilder.setDuration(4000);
        // Registers this fragment for page events, but its page callbacks do nothing.
        mDemoSilder.addOnPageChangeListener(this);
        mDemoSilder.getPagerIndicator().setDefaultIndicatorColor(R.color.colorPrimaryDark,R.color.blue);
        return root;
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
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
    /**
     * Loads root categories, sellers and sub-categories into one suggestion list for the search
     * box and installs the adapter once all three arrays have parsed.
     */
    private void suggestion_list() {

        System.out.println( "suggestion_list-------       " );
        // The anonymous subclass overrides nothing, so this POST goes out with no body parameters.
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://backend.example/app/Api/all_data",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println( "suggestion_list-------       " + response );

                            // The list is cleared before parsing, so a repeated load replaces the
                            // earlier suggestions instead of appending to them.
                            Searxhhomedatalist.clear();


                            JSONObject jsonObject1 = new JSONObject(response);

                            String statuss = jsonObject1.getString("resp");
                            // Here "resp" is compared case-insensitively. Any other value leaves
                            // the cleared list without a new adapter.
                            if (statuss.equalsIgnoreCase( "true" )) {

                                JSONObject jsondata = jsonObject1.getJSONObject("value");
                                JSONArray rcats = jsondata.getJSONArray("rcats");
                                 JSONArray sellers = jsondata.getJSONArray("sellers");
                                  JSONArray scats = jsondata.getJSONArray("scats");

                                for (int i = 0; i < rcats.length(); i++) {

                                    JSONObject rcats_data = rcats.getJSONObject(i);

                                    String id = rcats_data.getString("id");
                                    String name = rcats_data.getString("name");

                                    Searchmodeldata modelname = new Searchmodeldata(id, name, "","");
                                    // Each loop inserts at index i from zero, so a later array
                                    // lands in front of the earlier ones. Given rcats [A,B],
                                    // sellers [S1,S2] and scats [C1], the list becomes [A,B], then
                                    // [S1,S2,A,B], then [C1,S1,S2,A,B].
                                    Searxhhomedatalist.add(i, modelname);

                                }


                                for (int i = 0; i < sellers.length(); i++) {

                                    JSONObject sellers_data = sellers.getJSONObject(i);

                                    String id = sellers_data.getString("id");
                                    String name = sellers_data.getString("uniquid");
                                    String rcat = sellers_data.getString("rcat");
                                    String scat = sellers_data.getString("scats");
                                    // Seller entries use "uniquid" as the shown name and keep both
                                    // rcat and scats. The click handler depends on both fields to
                                    // choose the vendor-info route.
                                    Searchmodeldata modelname = new Searchmodeldata(id, name,rcat,scat);
                                    Searxhhomedatalist.add(i, modelname);

                                }


                                for (int i = 0; i < scats.length(); i++) {

                                    JSONObject scats_data = scats.getJSONObject(i);



                                    String id = scats_data.getString("id");
                                    String name = scats_data.getString("name");
                                    String rcat = scats_data.getString("rcat");


                                    // Sub-category entries keep their parent rcat but get an empty
                                    // scats, which sends them down the sub-category route on
                                    // click.
                                    Searchmodeldata modelname = new Searchmodeldata(id, name,rcat,"");
                                    Searxhhomedatalist.add(i, modelname);

                                }


                                // The adapter is built only after all three loops finish. A
                                // missing key in any entry throws JSONException, which leaves a
                                // partly filled list and no new adapter.
                                AutoCompleteCountryAdapter customAutoCompleteAdapter = new AutoCompleteCountryAdapter(getActivity(), Searxhhomedatalist);
                                Searchautocomplete.setAdapter(customAutoCompleteAdapter);
                                // A threshold of 1 makes the dropdown appear after the first typed
                                // character.
                                Searchautocomplete.setThreshold(1);
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors are ignored, so the search box simply offers no suggestions.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ) {
        };

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);

    }

    /**
     * Fetches the root categories for the current userid and guest_lang and shows up to nine of
     * them in a three-column grid. A blocking progress dialog stays up until either callback runs.
     */
    private void Categories() {

        ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setTitle("Loading..");
        progressDoalog.show();
        categoryhomes.clear();
        // Both parameters are always sent. One of them is normally empty, as chosen in
        // onCreateView.
        AndroidNetworking.post("https://backend.example/app/Api/get_root_cat")
               .addBodyParameter("userid",userid)
               .addBodyParameter("guest_lang",guest_lang)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The dialog is dismissed before parsing starts, so a later JSONException
                        // only prints a stack trace and leaves the grid as it was.
                        progressDoalog.dismiss();
                        try {
                            String resp = jsonObject.getString("resp");

                            if (resp.equalsIgnoreCase("true")) {

                                if (resp.isEmpty()) {

                                    viewcategory.setVisibility(View.GONE);

                                } else {

                                    viewcategory.setVisibility(View.VISIBLE);

                                }

                                categoryhomes.clear();
                                JSONArray data = jsonObject.getJSONArray("value");
                                // at most 9 categories are shown on the home screen
                                if (data.length()< 9)
                                {
                                    // Fewer than nine entries are all taken; otherwise only the
                                    // first nine are used. With 5 entries the loop runs 5 times,
                                    // and with 14 it runs 9 times.
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject res_cat = data.getJSONObject(i);
                                        Categoryhome modelhome = new Categoryhome(res_cat.getString("r_cat_id"),
                                                res_cat.getString("r_cat_name"), res_cat.getString("special"),
                                                res_cat.getString("icon"));

                                        categoryhomes.add(modelhome);
                                    }
                                }else {
                                    for (int i = 0; i < 9; i++) {
                                        JSONObject res_cat = data.getJSONObject(i);

                                        Categoryhome modelhome = new Categoryhome(res_cat.getString("r_cat_id"),
                                                res_cat.getString("r_cat_name"), res_cat.getString("special"),
                                                res_cat.getString("icon"));

                                        categoryhomes.add(modelhome);
                                    }
                                }


                                // The "view all" link is shown only when exactly nine were taken,
                                // which means the server sent nine or more. For example, 7
                                // categories hide the link, while 12 show nine tiles and the link.
                                if(categoryhomes.size() < 9){
                                    viewcategory.setVisibility(View.GONE);
                                }else{
                                    viewcategory.setVisibility(View.VISIBLE);
                                }
                            }

                            // This code sits outside the "true" branch, so a reply whose resp is
                            // not "true" still installs an adapter over the list emptied when the
                            // request began.
                            adapter_homeCategory = new Adapter_HomeCategory(categoryhomes,getActivity());

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            recvcat.setLayoutManager( linearLayoutManager );
                            recvcat.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                            // Only the last layout manager set takes effect, giving a three-column
                            // grid in which nine categories fill three rows.
                            recvcat.setLayoutManager(new GridLayoutManager(getActivity(),3));
                            recvcat.setItemAnimator( new DefaultItemAnimator() );
                            recvcat.setAdapter(adapter_homeCategory);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDoalog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });
    }


    /**
     * Fetches the name of a single banner image and loads it into imgbanner. The POST carries no
     * parameters and shows a progress dialog until the reply or error arrives.
     */
    private void Banner()
    {
        ProgressDialog progressDoalog;
        progressDoalog = new ProgressDialog(getActivity());
        progressDoalog.setTitle("Loading..");
        progressDoalog.show();

        AndroidNetworking.post("https://backend.example/app/Api/get_byanner")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        progressDoalog.dismiss();
                        try {

                            System.out.println("banner  resp <<<<<<<<      "+jsonObject.toString() );

                            // The result is discarded. This read only requires the key to exist,
                            // and if it is missing getString throws and no image is loaded.
                            jsonObject.getString("resp");

                            // "value" holds a file name, which is appended to the uploaded-banner
                            // folder URL below.
                            String imaga = jsonObject.getString("value");

                            // with the view, not getActivity(): that is null once another tab replaced this one
                            Glide.with(imgbanner).load("https://backend.example/app/assets/uploaded/banner/"+imaga).into( imgbanner );

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDoalog.dismiss();
                        Log.e("error_my_join", anError.toString());

                    }
                });


    }


    /**
     * The slider list comes from a GET request. Each entry in "data" supplies an id and an image
     * URL for the pager. A missing key stops parsing at that entry. The list is emptied first, as
     * a recreated view loads it again.
     */
    public void Sliderapi() {
        // This request sets no retry policy of its own, so Volley's default timeout and retries
        // apply, unlike the two seller requests.
        StringRequest sr = new StringRequest( Request.Method.GET, "https://backend.example/app/Api/sliderList", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d( "<><><",response );
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    hero.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject slide = jsonArray.getJSONObject(i);

                        String id = slide.getString("id");
                        String imageUrl = slide.getString("image");;

                        System.out.println( "slider image---------      "+imageUrl );
                        hero.add(i, new Navigation(id, imageUrl));
                    }
                    // The pager is rebuilt only after the whole array has parsed. A JSONException
                    // leaves the previous pager adapter, if any, in place.
                    Banner_Call(hero);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(sr);
    }
    /**
     * Installs a new CustomPagerAdapter over the slide list, binds the circle indicator, selects
     * the first page and starts the adapter's timer with the pager and the value 5.
     */
    private void Banner_Call(ArrayList<Navigation> hero) {

        CustomPagerAdapter proAdv = new CustomPagerAdapter( getActivity(), hero);

        VP_banner_slidder.setAdapter(proAdv);
        // The indicator is bound after setAdapter so it can read the page count of the new
        // adapter.
        CI_indicator.setViewPager(VP_banner_slidder);
        VP_banner_slidder.setCurrentItem(0);
        CI_indicator.setViewPager(VP_banner_slidder);

        proAdv.setTimer(VP_banner_slidder,5);
    }

    /**
     * Resolves the device position into an address for the header label and the Session, unless a
     * usable location is already saved.
     */
    public void getlatlang() throws IOException {

        // Fine location is requested only when neither fine nor coarse permission is held, using
        // request code 1. No location is read on this call, so the next onResume tries again.
        if (ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {

            gps = new GPSTracker(getActivity());

            try {
                // If the tracker cannot produce a location, nothing in the Session or the label
                // changes.
                if (gps.canGetLocation()) {

                    double latitude, longitude;
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();

                    String lat = String.valueOf(latitude);
                    String lng = String.valueOf(longitude);

                    System.out.println(""+lat);
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    // Asks the Geocoder for at most one address for the current coordinates.
                    addresses = geocoder.getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);

                    // addresses.get(0) is evaluated here, before the saved-location check. An
                    // empty result throws, the catch below logs it, and the label keeps its old
                    // text even when a saved location exists.
                    Log.e(TAG, "getlatlang:--addresses--=-=--1    "+addresses.get( 0).getAddressLine( 0) );
                    Log.e(TAG, "getlatlang:getLocation "+session.getLocation() );
                    // A usable saved location wins. In that case the stored latitude and longitude
                    // are not touched, so the seller requests keep sending the earlier
                    // coordinates.
                    if(session.getLocation() != null && !session.getLocation().isEmpty() && !session.getLocation().equals("null") && !session.getLocation().equals("0")) {
                        Log.e( TAG,"session.getLocation(): "+session.getLocation() );
                        LandingActivity.txtlocation.setText( session.getLocation() );
                    }else{
                        // With no saved location, the fresh coordinates and the first address line
                        // are written to the Session and shown in the header label.
                        session.setLatitude(lat);
                        session.setLongitude(lng);
                        LandingActivity.txtlocation.setText( addresses.get( 0) .getAddressLine( 0));

                        session.setLocation( addresses.get( 0).getAddressLine( 0) );
                        address = session.getLocation();
                        session.setLocation( address );
                    }
                }

            }  catch (Exception e) {
                // Catches every exception, including the Geocoder's IOException and an empty
                // address list, and only logs it.
                Log.e(TAG, "onResume:home " );
            }
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:home " );
        try {
            // getlatlang runs synchronously, so any coordinates it stores are already in the
            // Session when the two requests below build their parameters.
            getlatlang();
        } catch (IOException e) {
            e.printStackTrace();
        }
        get_top_at_home();
        get_top_at_home_rate();
        // onCreateView also calls Categories, so on first display this request is sent twice with
        // the same parameters.
        Categories();
    }
    /**
     * Fetches the top nearby sellers for the user's stored position and shows them in a two-column
     * grid, with a progress dialog dismissed on every path.
     */
    private void get_top_at_home() {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());

        progressDialog.show();
        homeNearbyLists.clear();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://backend.example/app/Api/get_top_at_home", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    Log.e(TAG, "get_top_at_home:res----      "+response );



                    String status=jsonObject.getString("resp");

                    // This check is exact and case-sensitive, unlike the equalsIgnoreCase checks
                    // in suggestion_list and Categories. A "TRUE" reply only dismisses the dialog.
                    if (status.equals("true")) {


                        homeNearbyLists.clear();

                        JSONArray jsonArray = jsonObject.getJSONArray("value");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj = jsonArray.getJSONObject(i);
                            // Sixteen string fields are read in constructor order. A missing key
                            // throws, and the catch shows the exception message in a toast.
                            HomeNearbyList homeNearbyList= new HomeNearbyList(obj.getString("seeler_id"),
                                    obj.getString("seller_profile_pic"),obj.getString("service_id"),
                                    obj.getString("seller_name"),obj.getString("phone"),obj.getString("expertise"),
                                    obj.getString("age"),obj.getString("city_name_2"),
                                    obj.getString("is_avail"),obj.getString("completed_works"),
                                    obj.getString("totatal_favorite"),obj.getString("rating"),
                                    obj.getString("all_revies"),obj.getString("total_reccomened"),obj.getString("rcat"),
                                    obj.getString("km_range"));



                            homeNearbyLists.add(homeNearbyList);
                        }

                        adapter_homeSellerlist = new Adapter_HomeSellerlist(homeNearbyLists,  getActivity());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        rv_nearbyslr.setLayoutManager(linearLayoutManager);
                        rv_nearbyslr.setLayoutManager(new LinearLayoutManager(getActivity(),
                                RecyclerView.VERTICAL, false));
                        // Only the last layout manager set takes effect, so the sellers appear in
                        // two columns.
                        rv_nearbyslr.setLayoutManager(new GridLayoutManager(getActivity(),2));
                        rv_nearbyslr.setAdapter(adapter_homeSellerlist);
                        adapter_homeSellerlist.notifyDataSetChanged();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(),""+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.e(TAG, "get_top_at_homeonErrorResponse:  "+error.getLocalizedMessage() );
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The user id, latitude and longitude are read from the Session when Volley builds
                // the body, which happens after getlatlang has run. The longitude goes under the
                // key "lang".
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("lat", session.getLatitude());
                params.put("lang", session.getLongitude());
                 Log.e(  TAG," get_top_at_home Params:---   " +params);

                return params;
            }
        };
        // Sets a 10000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Same flow as get_top_at_home against the rate endpoint. It also decides whether the "view
     * rates" link is shown and uses a model with three extra fields.
     */
    private void get_top_at_home_rate() {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());

        progressDialog.show();
        homeShowRateModels.clear();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://backend.example/app/Api/get_top_at_home_rate", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    Log.e(TAG, "get_top_at_home:res----      "+response );



                    String status=jsonObject.getString("resp");

                    if (status.equals("true")) {

                        // The response has already parsed as JSON, so it is not empty here, and
                        // the link is shown whenever resp is "true".
                        if (response.isEmpty()) {
                            view_rate_cate.setVisibility(View.GONE);
                        } else {
                            view_rate_cate.setVisibility(View.VISIBLE);
                        }
                        homeShowRateModels.clear();

                        JSONArray jsonArray = jsonObject.getJSONArray("value");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj = jsonArray.getJSONObject(i);
                            // Reads the same sixteen fields as the nearby list plus rate,
                            // subcate_name and subcate_icon, for nineteen in all.
                            HomeShowRateModel homeShowRateModel= new HomeShowRateModel(obj.getString("seeler_id"),
                                    obj.getString("seller_profile_pic"),obj.getString("service_id"),
                                    obj.getString("seller_name"),obj.getString("phone"),obj.getString("expertise"),
                                    obj.getString("age"),obj.getString("city_name_2"),
                                    obj.getString("is_avail"),obj.getString("completed_works"),
                                    obj.getString("totatal_favorite"),obj.getString("rating"),
                                    obj.getString("all_revies"),obj.getString("total_reccomened"),obj.getString("rcat"),
                                    obj.getString("km_range"),obj.getString("rate"),obj.getString("subcate_name"),obj.getString("subcate_icon"));



                            homeShowRateModels.add(homeShowRateModel);
                        }

                        addServiceChargeAdapter = new AddServiceChargeAdapter(homeShowRateModels,  getActivity());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        ad_service_charge.setLayoutManager(linearLayoutManager);
                        ad_service_charge.setLayoutManager(new LinearLayoutManager(getActivity(),
                                RecyclerView.VERTICAL, false));
                        ad_service_charge.setLayoutManager(new GridLayoutManager(getActivity(),2));
                        ad_service_charge.setAdapter(addServiceChargeAdapter);
                        addServiceChargeAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    // On a parse error this method shows a fixed toast text instead of the
                    // exception message.
                    Toast.makeText(getActivity(),"njsCbhsabchusvcuysscxnbcuysvyc", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.e(TAG, "get_top_at_homeonErrorResponse:  "+error.getLocalizedMessage() );
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("lat", session.getLatitude());
                params.put("lang", session.getLongitude());
                Log.e(  TAG," get_top_at_home Params:---   " +params);

                return params;
            }
        };
        // Same 10000 ms initial timeout with Volley's default retries and backoff as the
        // nearby-seller request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

}
