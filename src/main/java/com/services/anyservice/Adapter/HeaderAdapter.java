/*
 * Lists states as rows that can be opened and closed. Opening a row reports the state id through
 * stateIdclick. It then picks from citylist the cities whose state name matches the row's shown
 * name, ignoring case, and puts them in a nested list run by a new Recycler_View_Adapter. That
 * adapter is also given the block list and the city and block callbacks. Which rows are open is
 * kept as position strings in the static AddBlockActivity.position_check, so any code reading that
 * collection sees the same set.
 */
package com.services.anyservice.Adapter;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.AddBlockActivity;
import com.services.anyservice.Interface.BlockIdclick;
import com.services.anyservice.Interface.CityIdclick;
import com.services.anyservice.Interface.StateIdclick;
import com.services.anyservice.R;
import com.services.anyservice.model.Blockdata;
import com.services.anyservice.model.CityData;
import com.services.anyservice.model.HeaderData;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.MyViewHolder> {
    Context context;
    /**
     * Replaced with a new list on every expand rather than cleared, so a child adapter already
     * showing another state keeps its own list.
     */
    List<CityData> CitydatanewList = new ArrayList<>();
    Boolean isChecked;
    StateIdclick stateIdclick;
    CityIdclick cityIdclick;
    BlockIdclick blockIdclick;
    private final List<HeaderData> dialogData;
    List<CityData> citylist = new ArrayList<>();
    List<Blockdata> blockmodellist = new ArrayList<>();

    public HeaderAdapter(Context context,
                         List<HeaderData> dialogData, List<CityData> citylist, List<Blockdata> blockmodellist
            , StateIdclick stateIdclick, CityIdclick cityIdclick, BlockIdclick blockIdclick) {
        this.context = context;
        this.dialogData = dialogData;
        this.citylist = citylist;
        this.blockmodellist = blockmodellist;
        this.stateIdclick = stateIdclick;
        this.cityIdclick = cityIdclick;
        this.blockIdclick = blockIdclick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.headeritem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Every bind starts with the nested city list hidden; only the click handler below makes
        // it visible.
        holder.citylist.setVisibility(View.GONE);
        // The name is compared ignoring case, so recycled text that differs only in case is kept.
        // The city match below reads this displayed text, so it must hold this row's state name.
        if (!dialogData.get(position).getStateName().equalsIgnoreCase(holder.StateShowText.getText().toString())) {
            holder.StateShowText.setText(dialogData.get(position).getStateName());
        }


        // Expands the state to show its cities, or collapses it if already open
        holder.childcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open row is marked by its position as a string, for example "2"; a click on a
                // marked row takes the else branch and closes it.
                if (!AddBlockActivity.position_check.contains(String.valueOf(position))) {
                    holder.open.setImageResource(R.drawable.ic_close);
                    AddBlockActivity.position_check.add(String.valueOf(position));
                    // Each expand fills a new list, so the list of any other open state's child
                    // adapter stays as it is.
                    CitydatanewList = new ArrayList<>();
                    Toast.makeText(context, "@@$$@$@" + dialogData.get(position).getStateName(), Toast.LENGTH_SHORT).show();
                    // The state id is reported before the cities are read from citylist.
                    stateIdclick.onstateidclick(dialogData.get(position).getStateID());

                    for (int i = 0; i < citylist.size(); i++) {
                        System.out.println("Statename....     " + citylist.get(i).getStatename());

                        // Cities are matched by state name, not by id. For example, an entry with
                        // state name "kerala" joins the row showing "Kerala".
                        if (holder.StateShowText.getText().toString().equalsIgnoreCase(citylist.get(i).getStatename())) {

                            // A new CityData is built from the city's name and id plus this row's
                            // state name, with an empty second argument.
                            CityData cityData = new CityData(citylist.get(i).getCityname(), "", dialogData.get(position).getStateName(), citylist.get(i).getCityid());
                            CitydatanewList.add(cityData);

                            // The nested list becomes visible only if at least one city matches.
                            // With no match it stays hidden, though the close icon is still set
                            // and an empty adapter is still attached.
                            holder.citylist.setVisibility(View.VISIBLE);
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    holder.citylist.setLayoutManager(linearLayoutManager);
                    // A new child adapter is made on every expand, bound to that expand's list of
                    // cities.
                    Recycler_View_Adapter adapter = new Recycler_View_Adapter(CitydatanewList,context,blockmodellist,cityIdclick,blockIdclick);
                    holder.citylist.setAdapter(adapter);
                } else {
                    holder.open.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    holder.citylist.setVisibility(View.GONE);
                    // Removed using the same string form that was added, so the row counts as
                    // closed on its next click.
                    AddBlockActivity.position_check.remove(String.valueOf(position));
                }

            }
        });


        // The state check box only logs its label and does not change any selection.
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

        CheckBox StateCheckBox;
        CardView childcard;
        RecyclerView citylist;
        ImageView open;
        TextView StateShowText;

        public MyViewHolder(View view) {
            super(view);
            StateCheckBox = view.findViewById(R.id.StateCheckBox);
            citylist = view.findViewById(R.id.citylist);
            open = view.findViewById(R.id.open);
            childcard = view.findViewById(R.id.childcard);
            StateShowText = view.findViewById(R.id.StateShowText);
        }
    }
}
