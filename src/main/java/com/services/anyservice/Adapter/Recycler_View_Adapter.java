/*
 * Shows cities as rows, each with a checkbox and a card that expands a nested list of that city's
 * blocks. Ticks are read from AddBlockActivity.city_idlist, a collection shared with that screen:
 * checking hands the city id to cityIdclick, while unchecking removes it from the collection here.
 * Expanded rows are kept as position strings in AddBlockActivity.blockcheck, which each bind
 * clears for its position and card taps toggle. On expand, the blocks in blockmodellist whose city
 * name matches the checkbox label are copied behind an "All" entry into a new list, shown by
 * InnerChildAdapter with blockIdclick.
 */
package com.services.anyservice.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.AddBlockActivity;
import com.services.anyservice.Interface.BlockIdclick;
import com.services.anyservice.Interface.CityIdclick;
import com.services.anyservice.R;
import com.services.anyservice.model.Blockdata;
import com.services.anyservice.model.CityData;

import java.util.ArrayList;
import java.util.List;

public class Recycler_View_Adapter extends RecyclerView.Adapter<Recycler_View_Adapter.MyViewHolder> {

    BlockIdclick blockIdclick;
    CityIdclick cityIdclick;
    Context context;
    List<CityData> cityData;
    /**
     * Refers only to the list built by the most recent card tap, and is handed by reference to
     * that row's InnerChildAdapter.
     */
    List<Blockdata> blockdata = new ArrayList<>();
    /**
     * Every block of every city; a row picks its blocks from here by city name, not by id, when it
     * expands.
     */
    List<Blockdata> blockmodellist = new ArrayList<>();

    public Recycler_View_Adapter(List<CityData> cityData, Context context, List<Blockdata> blockmodellist, CityIdclick cityIdclick, BlockIdclick blockIdclick) {
        this.context = context;
        this.cityData = cityData;
        this.blockmodellist = blockmodellist;
        this.cityIdclick = cityIdclick;
        this.blockIdclick = blockIdclick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.childitem, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.childcheckbox.setText(cityData.get(position).getCityname());
        // The previous city's listener must not hear the check set below.
        holder.childcheckbox.setOnCheckedChangeListener(null);
        // The tick is restored from city_idlist, so a recycled holder shows this city's state
        // rather than the previous row's.
        if (AddBlockActivity.city_idlist.contains(cityData.get(position).getCityid())) {
            holder.childcheckbox.setChecked(true);
        } else {
            holder.childcheckbox.setChecked(false);
            AddBlockActivity.city_idlist.remove(cityData.get(position).getCityid());
        }

        // Every bind starts collapsed, and blockcheck drops this position to match.
        holder.blocklist.setVisibility(View.GONE);
        AddBlockActivity.blockcheck.remove(String.valueOf(position));
        if (!cityData.get(position).getCityname().equalsIgnoreCase(holder.childcheckbox.getText().toString())) {
            holder.childcheckbox.setText(cityData.get(position).getCityname());
        }
        holder.childcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("->>>", "onCheckedChanged: " + buttonView.getText());
                Log.e("->>>", "onCheckedChanged: " + blockmodellist.size());
                // Adding goes through cityIdclick, but unchecking removes the id here; position is
                // the value captured at bind time.
                if(isChecked) {
                    cityIdclick.oncityidclick(cityData.get(position).getCityid());
                }else{
                    AddBlockActivity.city_idlist.remove(cityData.get(position).getCityid());
                }
            }
        });

        holder.childcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new blockdata list, so the list already handed to any other
                // open row's InnerChildAdapter stays as it is.
                blockdata = new ArrayList<>();
                // A position missing from blockcheck means the row is collapsed, so this tap
                // expands it; a present one means this tap collapses it.
                if(!AddBlockActivity.blockcheck.contains(String.valueOf(position))) {
                    AddBlockActivity.blockcheck.add(String.valueOf(position));
                    Toast.makeText(context, cityData.get(position).getCityname(), Toast.LENGTH_SHORT).show();
                    // The first entry is an "All" row with id "-1". It takes the lat/long of the
                    // city's first block, set after the loop below.
                    Blockdata blockdata1 = new Blockdata(holder.childcheckbox.getText().toString(), "All", "-1", "", "");
                    blockdata.add(blockdata1);
                    for (int i = 0; i < blockmodellist.size(); i++) {
                        // Blocks are matched by case-insensitive name against the checkbox label,
                        // so a block with city "pune" joins a row labelled "Pune".
                        if (holder.childcheckbox.getText().toString().equalsIgnoreCase(blockmodellist.get(i).getCityname())) {
                            // This local blockdata hides the field of the same name, which is why
                            // the next line names Recycler_View_Adapter.this.blockdata.
                            Blockdata blockdata = new Blockdata(holder.childcheckbox.getText().toString(), blockmodellist.get(i).getBlockname(), blockmodellist.get(i).getBlockid(), blockmodellist.get(i).getLat(), blockmodellist.get(i).getLongi());
                            Recycler_View_Adapter.this.blockdata.add(blockdata);
                            // The nested list becomes visible only if at least one block matches;
                            // with none it stays hidden, though the position is in blockcheck and
                            // the list holds just "All".
                            holder.blocklist.setVisibility(View.VISIBLE);
                        }
                    }
                    // A size above one means a real block follows "All"; for [All, B1, B2], All
                    // takes the lat/long of B1 at index 1.
                    if (blockdata.size() > 1) {
                        blockdata1.setLat(blockdata.get(1).getLat());
                        blockdata1.setLongi(blockdata.get(1).getLongi());
                    }
                    LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
                    holder.blocklist.setLayoutManager(layoutManager3);
                    InnerChildAdapter innerChildAdapter = new InnerChildAdapter(Recycler_View_Adapter.this.blockdata, context, blockIdclick);
                    holder.blocklist.setAdapter(innerChildAdapter);
                }else{
                    AddBlockActivity.blockcheck.remove(String.valueOf(position));
                    // blockdata is the empty list made at the start of this tap, so clearing it
                    // leaves the collapsing row's inner adapter list unchanged.
                    blockdata.clear();
                    holder.blocklist.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityData.size();
    }

    /**
     * Holds the checkbox, nested block list and card of one childitem row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox childcheckbox;
        RecyclerView blocklist;
        CardView childcard;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            childcheckbox = itemView.findViewById(R.id.childcheckbox);
            blocklist = itemView.findViewById(R.id.blocklist);
            childcard = itemView.findViewById(R.id.childcard);
        }
    }
}
