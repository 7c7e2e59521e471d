/*
 * Lists states as expandable header rows, each opening an inner list of its cities shown by
 * Subcategory_childadapter. Which header positions are open is kept as strings in
 * AddBlockActivity.position_check, a collection shared with that screen and toggled by card taps.
 * On expand, the state id goes to stateIdclick, then citylist is scanned for cities whose state
 * name matches the header text. Copies of those cities go into a new list for the child adapter,
 * which also receives cityIdclick and onSpecialservicecategory_idclick. The header checkbox only
 * logs its label.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.AddBlockActivity;
import com.services.anyservice.Interface.BlockIdclick;
import com.services.anyservice.Interface.CityIdclick;
import com.services.anyservice.Interface.StateIdclick;
import com.services.anyservice.Interface.onSpecialservicecategory_idclick;
import com.services.anyservice.R;
import com.services.anyservice.model.Blockdata;
import com.services.anyservice.model.CityData;
import com.services.anyservice.model.HeaderData;

import java.util.ArrayList;
import java.util.List;

public class SubcategoryHeaderAdapter extends RecyclerView.Adapter<SubcategoryHeaderAdapter.MyViewHolder> {

    StateIdclick stateIdclick;
    Boolean isChecked;
    /**
     * All cities of all states; only read here, and filtered per header at expand time.
     */
    List<CityData> citylist = new ArrayList<>();
    List<CityData> CitydatanewList = new ArrayList<>();
    Context context;
    private final List<HeaderData> dialogData;
    CityIdclick cityIdclick;
    /**
     * Passed to each child adapter as it stands, since no method of this class adds to it.
     */
    List<Blockdata> blockmodellist = new ArrayList<>();
    BlockIdclick blockIdclick;
    onSpecialservicecategory_idclick onSpecialservicecategory_idclick;

    public SubcategoryHeaderAdapter(Context context, List<HeaderData> dialogData, List<CityData> citylist, StateIdclick stateIdclick, CityIdclick cityIdclick, onSpecialservicecategory_idclick onSpecialservicecategory_idclick) {
        this.context = context;
        this.dialogData = dialogData;
        this.citylist = citylist;
        this.stateIdclick = stateIdclick;
        this.cityIdclick = cityIdclick;
        this.onSpecialservicecategory_idclick = onSpecialservicecategory_idclick;
    }

    @NonNull
    @Override
    public SubcategoryHeaderAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.headeritem, parent, false);
        return new SubcategoryHeaderAdapter.MyViewHolder(view);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull SubcategoryHeaderAdapter.MyViewHolder holder, final int position) {
        // Each bind starts with the city list hidden; only a card tap shows it.
        holder.citylist.setVisibility(View.GONE);
        // The name is replaced only when it differs ignoring case, so a recycled holder showing
        // "goa" keeps that casing for a "Goa" row.
        if (!dialogData.get(position).getStateName().equalsIgnoreCase(holder.StateShowText.getText().toString())) {
            holder.StateShowText.setText(dialogData.get(position).getStateName());
        }
        holder.childcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Absence from position_check means the row is closed: this tap swaps the icon to
                // close, records the position and builds the city list.
                if (!AddBlockActivity.position_check.contains(String.valueOf(position))) {
                    holder.open.setImageResource(R.drawable.ic_close);
                    AddBlockActivity.position_check.add(String.valueOf(position));
                    // Each expand fills a new CitydatanewList, so what any other open row's child
                    // adapter shows stays as it is.
                    CitydatanewList = new ArrayList<>();
                    Toast.makeText(context, dialogData.get(position).getStateName(), Toast.LENGTH_SHORT).show();
                    // The state id is reported before citylist is scanned.
                    stateIdclick.onstateidclick(dialogData.get(position).getStateID());
                    for (int i = 0; i < citylist.size(); i++) {
                        System.out.println("Statename....     " + citylist.get(i).getStatename());
                        // Compares the header's shown text with each city's state name, ignoring
                        // case.
                        if (holder.StateShowText.getText().toString().equalsIgnoreCase(citylist.get(i).getStatename())) {
                            // Each match keeps its city name and id from citylist, takes the
                            // header's state name, and gets an empty second argument.
                            CityData cityData = new CityData(citylist.get(i).getCityname(), "", dialogData.get(position).getStateName(), citylist.get(i).getCityid());
                            CitydatanewList.add(cityData);
                            // The inner list is shown only if at least one city matches; with none
                            // it stays hidden while the position is still recorded as open.
                            holder.citylist.setVisibility(View.VISIBLE);
                        }
                    }
                    LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
                    holder.citylist.setLayoutManager(layoutManager3);
                    Subcategory_childadapter subcategory_childadapter = new Subcategory_childadapter(CitydatanewList, context, blockmodellist, cityIdclick, onSpecialservicecategory_idclick);
                    holder.citylist.setAdapter(subcategory_childadapter);
                } else {
                    // Collapsing restores the down arrow, hides the cities and drops the position,
                    // so the next tap expands the row again.
                    holder.open.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    holder.citylist.setVisibility(View.GONE);
                    AddBlockActivity.position_check.remove(String.valueOf(position));
                }
            }
        } );
        holder.StateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               Log.e("->>>", "onCheckedChanged: " + buttonView.getText());

            }
        });
    }

    @Override
    public int getItemCount() {
        return dialogData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView StateShowText;
        CheckBox StateCheckBox;
        RecyclerView citylist;
        ImageView open;
        CardView childcard;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            StateCheckBox = itemView.findViewById(R.id.StateCheckBox);
            citylist = itemView.findViewById(R.id.citylist);
            open = itemView.findViewById(R.id.open);
            childcard = itemView.findViewById(R.id.childcard);
            StateShowText = itemView.findViewById(R.id.StateShowText);
        }
    }
}
