/*
 * Lets a seller pick work locations (states, cities and blocks) from a nested list fetched from
 * the server, then posts the picked ids together with the address kept in Session to update the
 * seller's registration. onCreate clears the static selection lists, wires the clicks and calls
 * getStatecity, whose GET response is flattened into three lists that go to UpdateHeaderAdapter,
 * with this activity as its state, city and block click listener. Those callbacks append ids to
 * the static lists. On save, RegistersellerwORKLOCATION joins the lists into comma-separated
 * strings, posts them, and on a "true" reply opens UpdateSellerProfile and finishes.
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
import com.services.anyservice.Adapter.UpdateHeaderAdapter;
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

public class UpdateAddBlockActivity  extends AppCompatActivity implements StateIdclick, CityIdclick, BlockIdclick {

    /**
     * One HeaderData per state in response order, while Citylist and BlockList hold every city and
     * block of every state flattened into single lists, each entry carrying its parent's name.
     */
    List<HeaderData> dialogData = new ArrayList<>();
    List<CityData> Citylist = new ArrayList<>();
    List<Blockdata> BlockList = new ArrayList<>();
    private static final String TAG ="UpdateAddBlockActivity" ;
    ImageView ivbak;
    Session session;
    RecyclerView recyclerView;
    TextView txt_adres, txtsave;

    public static ArrayList<String> position_check = new ArrayList<>();
    public static ArrayList<String> blockcheck = new ArrayList<String>();

    /**
     * Ids in click order. latitude_idlist and longitude_idlist are index-aligned with
     * block_idlist, so index i in all three describes the same block. Being static, their contents
     * are shared by every instance of this activity.
     */
    public static List<String> state_id_list = new ArrayList<String>();
    public static List<String> city_idlist = new ArrayList<String>();
    public static List<String> block_idlist = new ArrayList<String>();
    public static List<String> latitude_idlist = new ArrayList<String>();
    public static List<String> longitude_idlist = new ArrayList<String>();

    /**
     * Comma-joined copies of the lists, set by the click callbacks and overwritten by
     * RegistersellerwORKLOCATION before posting; they stay null until the matching callback first
     * runs, which is what the save click prints in that case.
     */
    String states_Id, cities_Id, blocks_Id, latitudes_Id, longitudes_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode sets the default for the whole app process, not just this screen, so
        // later activities also open in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_add_block);
        session = new Session(getApplicationContext());

        ivbak = findViewById(R.id.ivbak);
        txt_adres = findViewById(R.id.txt_adres);
        txtsave = findViewById(R.id.txtsave);

        // These lists are static, so they outlive the activity instance. Clearing them here starts
        // every new instance with an empty selection and closed rows instead of ids and open rows
        // left over from an earlier visit.
        position_check.clear();
        blockcheck.clear();
        state_id_list.clear();
        city_idlist.clear();
        block_idlist.clear();
        latitude_idlist.clear();
        longitude_idlist.clear();

        txt_adres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), UpdateSellerregistrationstateselectSearchActivity.class);
                startActivity(intent);

            }
        });

        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);

        // Starts loading before any row can be clicked; a save pressed before anything is picked
        // posts empty strings, since TextUtils.join of an empty list gives "".
        getStatecity();

        txtsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("sellerid------   " + session.getSelerId());
                System.out.println("uid------   " + session.getUserId());
                System.out.println("states_Id------   " + states_Id);
                System.out.println("cities_Id------   " + cities_Id);
                System.out.println("blocks_Id------   " + blocks_Id);
                System.out.println("latitudes_Id------   " + latitudes_Id);
                System.out.println("longitudes_Id------   " + longitudes_Id);

                RegistersellerwORKLOCATION();

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null, empty, the literal text "null" and "0" all count as no stored address, and
        // txt_adres then keeps its current text. Running this in onResume picks up a value stored
        // while another screen, such as the search screen opened from txt_adres, was in front.
        if (session.getSelerregisterblock_location() != null &&
                !session.getSelerregisterblock_location().isEmpty() &&
                !session.getSelerregisterblock_location().equals("null") &&
                !session.getSelerregisterblock_location().equals("0"))
        {
            txt_adres.setText(session.getSelerregisterblock_location());

        }
    }

    private void getStatecity() {

        // Rebuilding from empty keeps a repeated call from adding each state, city and block a
        // second time.
        dialogData.clear();
        Citylist.clear();
        BlockList.clear();
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.example/App/Api/work_locations", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("State city", response);
                try {
                    JSONObject statecityobj = new JSONObject(response);
                    // The comparison ignores case, so "TRUE" also passes. Any other value leaves
                    // the list empty with no message, and a missing key throws JSONException,
                    // which is only printed.
                    if (statecityobj.getString("resp").equalsIgnoreCase("true")) {

                        JSONArray valArray = statecityobj.getJSONArray("value");

                        // Example: one state with two cities, the first holding three blocks and
                        // the second none, gives one entry in dialogData, two in Citylist and
                        // three in BlockList.
                        for (int i = 0; i < valArray.length(); i++) {

                            JSONObject ValObject = valArray.getJSONObject(i);
                            String state_name = ValObject.getString("state");
                            String state_id = ValObject.getString("state_id");
                            System.out.println("state_name >>>>>>>>>>>>>>>>      " + state_name);

                            JSONArray cityArray = ValObject.getJSONArray("cities");
                            HeaderData headerData = new HeaderData("STATE",state_name,state_id);
                            dialogData.add(headerData);

                            for (int j = 0; j < cityArray.length(); j++) {

                                JSONObject cityobj = cityArray.getJSONObject(j);
                                String city_name = cityobj.getString("city_name");
                                String city_id = cityobj.getString("city_id");
                                System.out.println("city_name >>>>>>>>>>>>>>>>      " + city_name);
                                CityData citydata = new CityData(city_name,"city",state_name,city_id);
                                Citylist.add(citydata);

                                System.out.println("city_name-------     " + city_name);

                                JSONArray blockArray = cityobj.getJSONArray("block");
                                for (int k = 0; k < blockArray.length(); k++) {

                                    JSONObject blockobj = blockArray.getJSONObject(k);
                                    String block = blockobj.getString("block");
                                    String block_id = blockobj.getString("block_id");
                                    // The value is discarded, but getString still requires the
                                    // key, so a block without "location" throws and ends the whole
                                    // parse before the adapter is set.
                                    blockobj.getString("location");
                                    String lat = blockobj.getString("lat");
                                    // The "lang" field is the block's longitude, passed to
                                    // Blockdata after lat.
                                    String lang = blockobj.getString("lang");

                                    Blockdata blockdata = new Blockdata(city_name,block,block_id,lat,lang);
                                    BlockList.add(blockdata);

                                }

                            }
                        }

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(layoutManager);
                        // The activity is passed as the context and again as each of the three
                        // click listeners, which is how row clicks reach onstateidclick,
                        // oncityidclick and onblockidclick.
                        UpdateHeaderAdapter adapter = new UpdateHeaderAdapter(UpdateAddBlockActivity.this,dialogData,Citylist,BlockList,UpdateAddBlockActivity.this,UpdateAddBlockActivity.this,UpdateAddBlockActivity.this);
                        recyclerView.setAdapter(adapter);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
        };

        VolleySingleton.getInstance(UpdateAddBlockActivity.this).addToRequestQueue(request);


    }

    /**
     * Joins the static id lists again and sends them, so removals and blocks picked after "-1" are
     * sent too ("" when nothing is picked).
     */
    private void RegistersellerwORKLOCATION() {

        // The dialog is shown before the request and dismissed in both onResponse and onError, so
        // it closes whichever way the call ends.
        final ProgressDialog pleasewait = new ProgressDialog(UpdateAddBlockActivity.this);
        pleasewait.setTitle("Loading..");
        pleasewait.show();
        states_Id = TextUtils.join(",", state_id_list);
        cities_Id = TextUtils.join(",", city_idlist);
        blocks_Id = TextUtils.join(",", block_idlist);
        latitudes_Id = TextUtils.join(",", latitude_idlist);
        longitudes_Id = TextUtils.join(",", longitude_idlist);

        System.out.println("sellerid------   " + session.getSelerId());
        System.out.println("uid------   " + session.getUserId());
        System.out.println("states_Id------   " + states_Id);
        System.out.println("cities_Id------   " + cities_Id);
        System.out.println("blocks_Id------   " + blocks_Id);
        System.out.println("latitudes_Id------   " + latitudes_Id);
        System.out.println("longitudes_Id------   " + longitudes_Id);

        // homelc_lat, homelc_lang and address come from Session, not from this screen's picks; the
        // w_ fields carry the joined ids, so with blocks 12 and 15 picked, w_block is "12,15" and
        // w_lats and w_langs list their coordinates in the same order.
        AndroidNetworking.post("https://api.example/App/Api/register_work_locations")
                .addBodyParameter("sellerid",session.getSelerId())
                .addBodyParameter("userid",session.getUserId())
                .addBodyParameter("update","update")
                .addBodyParameter("homelc_lat",session.getSelerregisterblock_lat())
                .addBodyParameter("homelc_lang",session.getSelerregisterblock_long())

                .addBodyParameter("w_states", states_Id)
                .addBodyParameter("w_cities", cities_Id)
                .addBodyParameter("w_block", blocks_Id)
                .addBodyParameter("w_lats", latitudes_Id)
                .addBodyParameter("w_langs", longitudes_Id)

                .addBodyParameter("address",session.getSelerregisterblock_location())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        pleasewait.dismiss();
                        try {
                            System.out.println("Block register seller servicess update resp <<<<<<<<      " + response.toString());
                            // Only a "true" reply leaves this screen; any other reply, or a reply
                            // missing "resp", just closes the dialog and stays here with the picks
                            // intact.
                            if (response.getString("resp").equalsIgnoreCase("true")){

                                // The "type" and "intenttype" extras are read by
                                // UpdateSellerProfile; this activity is finished so back does not
                                // return to it.
                                Intent i = new Intent(getApplicationContext(), UpdateSellerProfile.class);
                                i.putExtra("type","1");
                                i.putExtra("intenttype","update");
                                startActivity(i);
                                finish();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        pleasewait.dismiss();
                        Toast.makeText(getApplicationContext(), anError.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("error_my_join", anError.toString());
                    }
                });

    }

    @Override
    public void onstateidclick(String stateidclick) {

        System.out.println("UpdateAddBlockActivitystateid   <<><><><><     "+ stateidclick);


        // Ids are only ever added here, never removed, and duplicates are dropped: clicks on 5, 7,
        // then 5 again give "5,7".
        if(!state_id_list.contains(stateidclick)){

            state_id_list.add(stateidclick);

            states_Id = TextUtils.join(",", state_id_list);
            System.out.println("UpdateAddBlockActivity   states_Id     =======     "+ states_Id);

        }

    }

    /**
     * Works like onstateidclick for city ids: duplicates are skipped, and cities_Id is rebuilt
     * from the whole list on each new id.
     */
    @Override
    public void oncityidclick(String cityidclick) {

        System.out.println("UpdateAddBlockActivitycityid   <<><>cityid<><><     "+ cityidclick);
        if(!city_idlist.contains(cityidclick)){

            city_idlist.add(cityidclick);

            cities_Id = TextUtils.join(",", city_idlist);
            System.out.println("UpdateAddBlockActivity   cities_Id     =======     "+ cities_Id);

        }

    }

    @Override
    public void onblockidclick(String blockIdLatLong) {
        // blockIdLatLong is "blockid--lat--long"
        String[] items = blockIdLatLong.split(Pattern.quote("--"));


        System.out.println("UpdateAddBlockActivityposition 0  <<><>blockid<><><     "+ items[0]);
        System.out.println("UpdateAddBlockActivityposition 1  <<><>lat<><><     "+ items[1]);
        System.out.println("UpdateAddBlockActivityposition 2  <<><>long<><><     "+ items[2]);


        // Only the block id decides whether this is a new pick; a repeat click with the same id
        // leaves the id list unchanged.
        if(!block_idlist.contains(items[0])){

            block_idlist.add(items[0]);
            // After "-1" has been added, later block ids still go into the list, but blocks_Id
            // keeps the value it had before "-1" arrived, until RegistersellerwORKLOCATION joins
            // the list again.
            if (block_idlist.contains("-1")) {
                System.out.println("UpdateAddBlockActivity   blocks_Id     =======     "+ blocks_Id);
            }else{
                blocks_Id = TextUtils.join(",", block_idlist);
                System.out.println("UpdateAddBlockActivity   blocks_Id     =======     "+ blocks_Id);
            }

        }
        // A latitude and a longitude are added with each new block id, so two blocks that share a
        // latitude add it twice and the three lists stay in step.
        if(latitude_idlist.size() < block_idlist.size()){

            latitude_idlist.add(items[1]);
            latitudes_Id = TextUtils.join(",", latitude_idlist);
            System.out.println("UpdateAddBlockActivity   latitudes_Id     =======     "+ latitudes_Id);

        }

        if(longitude_idlist.size() < block_idlist.size()){

            longitude_idlist.add(items[2]);
            longitudes_Id = TextUtils.join(",", longitude_idlist);
            System.out.println("UpdateAddBlockActivity   longitudes_Id     =======     "+ longitudes_Id);

        }

    }

}
