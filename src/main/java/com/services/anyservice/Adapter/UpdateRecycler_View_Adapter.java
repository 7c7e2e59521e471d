/*
 * Shows one state's cities, each with a checkbox and a tappable card that expands into its blocks.
 * On bind, a city's check comes from the static city_idlist of UpdateAddBlockActivity. A user
 * check reports the id through CityIdclick, and an uncheck removes it from that list directly.
 * Tapping the card toggles the position in the static blockcheck list. Expanding builds a block
 * list for the city, led by an "All" entry, and attaches an UpdateInnerChildAdapter that reports
 * block picks through BlockIdclick. Collapsing only hides the block list.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Interface.BlockIdclick;
import com.services.anyservice.Interface.CityIdclick;
import com.services.anyservice.R;
import com.services.anyservice.UpdateAddBlockActivity;
import com.services.anyservice.model.Blockdata;
import com.services.anyservice.model.CityData;

import java.util.ArrayList;
import java.util.List;

public class UpdateRecycler_View_Adapter extends RecyclerView.Adapter<UpdateRecycler_View_Adapter.MyViewHolder> {


    /**
     * Views are looked up once per inflated childitem row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox childcheckbox;
        RecyclerView blocklist;
        CardView childcard;

        public MyViewHolder(View view) {
            super(view);
            childcheckbox = view.findViewById(R.id.childcheckbox);
            blocklist = view.findViewById(R.id.blocklist);
            childcard = view.findViewById(R.id.childcard);

        }
    }

    Context context;
    /**
     * The cities of one state, as filtered by the state adapter.
     */
    List<CityData> cityData;
    /**
     * blockdata is the list of the last tapped city. Each tap starts a new one, and the inner
     * adapter created for that city keeps it.
     */
    List<Blockdata> blockdata = new ArrayList<>();
    /**
     * Blocks of every city. They are filtered by city name on each expand.
     */
    List<Blockdata> blockmodellist = new ArrayList<>();
    CityIdclick cityIdclick;
    BlockIdclick blockIdclick;

    public UpdateRecycler_View_Adapter(List<CityData> cityData, Context context, List<Blockdata> blockmodellist, CityIdclick cityIdclick, BlockIdclick blockIdclick) {
        this.context = context;
        this.cityData = cityData;
        this.blockmodellist = blockmodellist;
        this.cityIdclick = cityIdclick;
        this.blockIdclick = blockIdclick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.childitem, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.childcheckbox.setText(cityData.get(position).getCityname());
        // The previous city's listener must not hear the check set below.
        holder.childcheckbox.setOnCheckedChangeListener(null);

        // The static city_idlist is the single source for a city's check state when a row is
        // bound.
        if (UpdateAddBlockActivity.city_idlist.contains(cityData.get(position).getCityid())) {
            holder.childcheckbox.setChecked(true);

        } else {
            holder.childcheckbox.setChecked(false);
            UpdateAddBlockActivity.city_idlist.remove(cityData.get(position).getCityid());
        }

        // Every bind starts collapsed, and blockcheck drops this position to match.
        holder.blocklist.setVisibility(View.GONE);
        UpdateAddBlockActivity.blockcheck.remove(String.valueOf(position));
        if (!cityData.get(position).getCityname().equalsIgnoreCase(holder.childcheckbox.getText().toString())) {
            holder.childcheckbox.setText(cityData.get(position).getCityname());
        }
        // The listener was cleared before setChecked above, so only user taps reach it. A check is
        // reported through the callback, while an uncheck edits city_idlist here directly.
        holder.childcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("->>>", "onCheckedChanged: " + buttonView.getText());
                Log.e("->>>", "onCheckedChanged: " + blockmodellist.size());
                if (isChecked) {

                    cityIdclick.oncityidclick(cityData.get(position).getCityid());

                } else {
                    UpdateAddBlockActivity.city_idlist.remove(cityData.get(position).getCityid());
                }

            }
        });


        holder.childcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list on every tap, before the toggle, so the list of any other expanded
                // city in this list stays as it is.
                blockdata = new ArrayList<>();
                // blockcheck holds positions as strings, and an absent position means collapsed,
                // so this tap expands the city.
                if (!UpdateAddBlockActivity.blockcheck.contains(String.valueOf(position))) {
                    UpdateAddBlockActivity.blockcheck.add(String.valueOf(position));
                    Toast.makeText(context, cityData.get(position).getCityname(), Toast.LENGTH_SHORT).show();

                    // leading "All" entry (id -1), followed by the blocks of this city
                    Blockdata d = new Blockdata(holder.childcheckbox.getText().toString(), "All", "-1", "", "");
                    // The "All" entry takes lat and longi of the city's first block, set after the
                    // loop below.
                    blockdata.add(d);
                    for (int i = 0; i < blockmodellist.size(); i++) {
                        // Blocks are matched by comparing the shown city name with each block's
                        // city name, ignoring case. Each copy keeps the block's name, id, lat and
                        // longi.
                        if (holder.childcheckbox.getText().toString().equalsIgnoreCase(blockmodellist.get(i).getCityname())) {
                            Blockdata m = new Blockdata(holder.childcheckbox.getText().toString(), blockmodellist.get(i).getBlockname(), blockmodellist.get(i).getBlockid(), blockmodellist.get(i).getLat(), blockmodellist.get(i).getLongi());
                            blockdata.add(m);
                            // The list is shown only once a real block matches. A city with no
                            // blocks keeps it hidden even though it holds the "All" entry.
                            holder.blocklist.setVisibility(View.VISIBLE);
                        }
                    }
                    // Index 1 is the first real block. With blocks B1 (lat 10, longi 20) and B2,
                    // the list is [All, B1, B2], its size is 3, and All takes 10 and 20. With no
                    // blocks the size is 1, and All keeps empty lat and longi. The inner adapter
                    // reports the All row's id, lat and longi too when All is checked.
                    if (blockdata.size() > 1) {
                        d.setLat(blockdata.get(1).getLat());
                        d.setLongi(blockdata.get(1).getLongi());
                    }

                    LinearLayoutManager llm = new LinearLayoutManager(context);
                    holder.blocklist.setLayoutManager(llm);
                    // The inner adapter receives the list built on this tap, together with the
                    // block callback.
                    UpdateInnerChildAdapter blockAdapter = new UpdateInnerChildAdapter(blockdata, context,blockIdclick);
                    holder.blocklist.setAdapter(blockAdapter);

                } else {
                    // Collapsing hides the list. The inner adapter stays attached with its own
                    // list.
                    UpdateAddBlockActivity.blockcheck.remove(String.valueOf(position));
                    // blockdata was replaced by a new empty list at the start of this tap, so
                    // clear() empties that new list and leaves the inner adapter's list untouched.
                    blockdata.clear();
                    holder.blocklist.setVisibility(View.GONE);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per city in this state's list.
        return cityData.size();
    }
}
