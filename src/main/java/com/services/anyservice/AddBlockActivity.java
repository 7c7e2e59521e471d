/*
 * Lets a seller pick work areas from a state, city and block list fetched from the server, then
 * registers them. getStatecity loads the nested work locations, flattens them into three lists and
 * hands them to a HeaderAdapter, which reports taps back through onstateidclick, oncityidclick and
 * onblockidclick. Those callbacks collect unique ids into static lists shared by every instance of
 * the activity. The save button joins those lists and posts them with the home location held in
 * Session. On a true response the returned status fields are stored in Session and
 * RegisterasSeller opens in place of this screen.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Adapter.HeaderAdapter;
import com.services.anyservice.Interface.BlockIdclick;
import com.services.anyservice.Interface.CityIdclick;
import com.services.anyservice.Interface.StateIdclick;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Blockdata;
import com.services.anyservice.model.CityData;
import com.services.anyservice.model.HeaderData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the state, city and block click listener for the adapter it builds, so a tap in the list
 * lands in this class's static id lists.
 */
public class AddBlockActivity extends AppCompatActivity implements StateIdclick, CityIdclick, BlockIdclick {
    ImageView ivbak;
    TextView txt_adres, txtsave;
    RecyclerView recyclerView;
    /**
     * Flat lists filled by getStatecity: states in response order, then every city and every block
     * across all states. Each city carries its state name and each block its city name, which is
     * the only link between levels kept here.
     */
    List<HeaderData> dialogData = new ArrayList<>();
    List<CityData> Citylist = new ArrayList<>();
    List<Blockdata> BlockList = new ArrayList<>();
    /**
     * Supplies the user id, home coordinates and address sent on save, and receives the status
     * fields when the save succeeds.
     */
    Session session;
    /**
     * These lists are static, so selections persist across instances of this activity and
     * accumulate for the life of the process. Only the open rows (position_check, blockcheck) are
     * cleared, in onCreate, so that a new visit starts with every row closed.
     */
    public static ArrayList<String> position_check = new ArrayList<>();
    public static ArrayList<String> blockcheck = new ArrayList<>();
    public static List<String> state_id_list = new ArrayList<>();
    public static List<String> city_idlist = new ArrayList<>();
    public static List<String> block_idlist = new ArrayList<>();
    public static List<String> latitude_idlist = new ArrayList<>();
    public static List<String> longitude_idlist = new ArrayList<>();
    /**
     * Comma-joined copies of the static id lists. The callbacks rebuild one when a new id is
     * added, and RegistersellerwORKLOCATION rebuilds all of them before sending, so picks kept
     * from an earlier visit and removals are sent too ("" when nothing is picked).
     */
    String states_Id, cities_Id, blocks_Id, latitudes_Id, longitudes_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_add_block);
        session = new Session(getApplicationContext());
        ivbak = findViewById(R.id.ivbak);
        txt_adres = findViewById(R.id.txt_adres);
        txtsave = findViewById(R.id.txtsave);
        position_check.clear();
        blockcheck.clear();
        txt_adres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onResume re-reads Session whenever this screen returns to the front, so a
                // location stored while the search screen was open is shown on return.
                Intent it = new Intent(getApplicationContext(), SellerregistrationstateselectSearchActivity.class);
                startActivity(it);
            }
        });
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        // Loaded once per creation; the adapter is attached only after a successful response, so
        // the list stays empty until then.
        getStatecity();
        txtsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistersellerwORKLOCATION();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored location is shown only when it is present and is not the text "null" or "0";
        // otherwise the label keeps whatever text it already had.
        if (session.getSelerregisterblock_location() != null && !session.getSelerregisterblock_location().isEmpty() && !session.getSelerregisterblock_location().equals("null") && !session.getSelerregisterblock_location().equals("0")) {
            txt_adres.setText(session.getSelerregisterblock_location());
        }
    }

    private void getStatecity() {
        // Clearing first keeps a repeated call from appending a second copy of every state, city
        // and block.
        dialogData.clear();
        Citylist.clear();
        BlockList.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api-host.example/AnyService/Api/work_locations", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("State city", response);
                try {
                    JSONObject object = new JSONObject(response);

                    // Any resp other than "true" (case ignored) leaves the list without an
                    // adapter, and nothing is shown.
                    if (object.getString("resp").equalsIgnoreCase("true")) {

                        JSONArray jsonArray = object.getJSONArray("value");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String state_name = jsonObject.getString("state");
                            String state_id = jsonObject.getString("state_id");
                            System.out.println("state_name >>>>>>>>>>>>>>>>      " + state_name);
                            JSONArray jsonArraycity = jsonObject.getJSONArray("cities");
                            // Each state becomes one header row; its cities and blocks go into the
                            // separate flat lists rather than under it.
                            HeaderData state_item = new HeaderData("STATE", state_name, state_id);
                            dialogData.add(state_item);


                            // For example, a state with two cities of three blocks each adds one
                            // HeaderData, two CityData and six Blockdata entries.
                            for (int j = 0; j < jsonArraycity.length(); j++) {
                                JSONObject obj = jsonArraycity.getJSONObject(j);
                                String city_name = obj.getString("city_name");
                                String city_id = obj.getString("city_id");
                                System.out.println("city_name >>>>>>>>>>>>>>>>      " + city_name);
                                CityData itemcity = new CityData(city_name, "city", state_name, city_id);
                                Citylist.add(itemcity);
                                System.out.println("city_name-------     " + city_name);

                                JSONArray jsonblock = obj.getJSONArray("block");

                                for (int k = 0; k < jsonblock.length(); k++) {

                                    JSONObject b_obj = jsonblock.getJSONObject(k);

                                    String block_name = b_obj.getString("block");

                                    String block_id = b_obj.getString("block_id");

                                    String location = b_obj.getString("location");

                                    String lat = b_obj.getString("lat");
                                    String lang = b_obj.getString("lang");

                                    Blockdata blockdata = new Blockdata(city_name, block_name, block_id, lat, lang);
                                    BlockList.add(blockdata);
                                }
                            }
                        }
                        // Reached only if every state, city and block had all the keys read above;
                        // a missing key throws JSONException first, and the catch below leaves the
                        // list without an adapter.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // This activity is passed three times, as the state, city and block click
                        // listener, so taps in the adapter call the on...idclick methods below.
                        HeaderAdapter customAdapter = new HeaderAdapter(AddBlockActivity.this, dialogData, Citylist, BlockList, AddBlockActivity.this, AddBlockActivity.this, AddBlockActivity.this);
                        recyclerView.setAdapter(customAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch only shows the error text; nothing retries, and the list stays
                // empty.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
        };
        VolleySingleton.getInstance(AddBlockActivity.this).addToRequestQueue(stringRequest);
    }

    private void RegistersellerwORKLOCATION() {

        // The dialog is dismissed at the start of both callbacks below, so it never outlives the
        // request.
        final ProgressDialog pd = new ProgressDialog(AddBlockActivity.this);
        pd.setTitle("Loading..");
        pd.show();
        states_Id = TextUtils.join(",", state_id_list);
        cities_Id = TextUtils.join(",", city_idlist);
        blocks_Id = TextUtils.join(",", block_idlist);
        latitudes_Id = TextUtils.join(",", latitude_idlist);
        longitudes_Id = TextUtils.join(",", longitude_idlist);


        Log.e("TAG", "RegistersellerwORKLOCATION:UserId " + session.getUserId());
        Log.e("TAG", "RegistersellerwORKLOCATION:getSelerregisterblock_lat  " + session.getSelerregisterblock_lat());
        Log.e("TAG", "RegistersellerwORKLOCATION:getSelerregisterblock_long  " + session.getSelerregisterblock_long());
        Log.e("TAG", "RegistersellerwORKLOCATION:states_Id  " + states_Id);
        Log.e("TAG", "RegistersellerwORKLOCATION:cities_Id  " + cities_Id);
        Log.e("TAG", "RegistersellerwORKLOCATION:blocks_Id  " + blocks_Id);
        Log.e("TAG", "RegistersellerwORKLOCATION:latitudes_Id  " + latitudes_Id);
        Log.e("TAG", "RegistersellerwORKLOCATION:longitudes_Id  " + longitudes_Id);
        // homelc_lat, homelc_lang and address come from Session rather than from this screen;
        // w_lats and w_langs pair with w_block by position, because the block callback keeps the
        // three lists the same length.
        AndroidNetworking.post("https://api-host.example/AnyService/Api/register_work_locations")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("homelc_lat", session.getSelerregisterblock_lat())
                .addBodyParameter("homelc_lang", session.getSelerregisterblock_long())
                .addBodyParameter("w_states", states_Id)
                .addBodyParameter("w_cities", cities_Id)
                .addBodyParameter("w_block", blocks_Id)
                .addBodyParameter("w_lats", latitudes_Id)
                .addBodyParameter("w_langs", longitudes_Id)
                .addBodyParameter("address", session.getSelerregisterblock_location())
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                pd.dismiss();
                try {
                    String resp = response.getString("resp");
                    Log.e("TAG", "register_work_locations Response: " + resp);
                    // On any other resp the user stays on this screen with no message.
                    if (resp.equalsIgnoreCase("true")) {
                        // The status object must hold all five keys; a missing one throws, which
                        // skips both the Session writes and the navigation.
                        JSONObject obj = response.getJSONObject("status");
                        String work_info = obj.getString("work_info");
                        String categories = obj.getString("categories");
                        String radius = obj.getString("radius");
                        String work_loation = obj.getString("work_loation");
                        String plan_select = obj.getString("plan_select");
                        Log.e("register_work_locations", "onResponse: " + work_info + " " + categories + " " + radius + " " + work_loation + " " + plan_select);

                        session.setWork_info(work_info);
                        session.setCategories(categories);
                        session.setRadius(radius);
                        session.setWork_loation(work_loation);
                        session.setPlan_select(plan_select);

                        Intent it = new Intent(getApplicationContext(), RegisterasSeller.class);
                        startActivity(it);
                        // finish removes this screen from the back stack, so Back from
                        // RegisterasSeller does not return here.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError error) {
                pd.dismiss();
                // The picks stay in the static lists after a failure, so pressing save again
                // resends the same values.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("error_my_join", error.toString());
            }
        });

    }

    @Override
    public void onstateidclick(String stateid) {
        System.out.println("stateid   <<><><><><     " + stateid);
        // contains makes repeated taps on the same state harmless: "3" tapped twice leaves
        // states_Id as "3". This class only ever adds ids.
        if (!state_id_list.contains(stateid)) {
            state_id_list.add(stateid);
            states_Id = TextUtils.join(",", state_id_list);
            System.out.println("states_Id     =======     " + states_Id);
        }

    }

    @Override
    public void oncityidclick(String cityid) {
        System.out.println("cityid   <<><>cityid<><><     " + cityid);
        // Same rule as for states: each city id is added once, in tap order, so taps on 12, 7 and
        // 12 give cities_Id "12,7".
        if (!city_idlist.contains(cityid)) {
            city_idlist.add(cityid);
            cities_Id = TextUtils.join(",", city_idlist);
            System.out.println("cities_Id     =======     " + cities_Id);
        }
    }

    // Input has the form "blockId--lat--long"
    @Override
    public void onblockidclick(String blockIdLatLong) {
        // Pattern.quote makes split match "--" literally. The input needs at least two separators,
        // or reading parts[1] or parts[2] throws ArrayIndexOutOfBoundsException.
        String[] parts = blockIdLatLong.split(Pattern.quote("--"));
        System.out.println("position 0  <<><>blockid<><><     " + parts[0]);
        System.out.println("position 1  <<><>lat<><><     " + parts[1]);
        System.out.println("position 2  <<><>long<><><     " + parts[2]);
        // A repeated block id leaves all three lists unchanged, because the size checks below then
        // find the coordinate lists already as long as block_idlist.
        if (!block_idlist.contains(parts[0])) {
            block_idlist.add(parts[0]);
            blocks_Id = TextUtils.join(",", block_idlist);
            System.out.println("blocks_Id     =======     " + blocks_Id);
        }

        // A latitude and a longitude are added with each new block id, so the three lists stay in
        // step. For blocks "5--22.5--88.1" and "6--22.5--88.4", blocks_Id is "5,6", latitudes_Id
        // is "22.5,22.5" and longitudes_Id is "88.1,88.4".
        if (latitude_idlist.size() < block_idlist.size()) {
            latitude_idlist.add(parts[1]);
            latitudes_Id = TextUtils.join(",", latitude_idlist);
            System.out.println("latitudes_Id     =======     " + latitudes_Id);
        }
        if (longitude_idlist.size() < block_idlist.size()) {
            longitude_idlist.add(parts[2]);
            longitudes_Id = TextUtils.join(",", longitude_idlist);
            System.out.println("longitudes_Id     =======     " + longitudes_Id);
        }
    }
}
