/*
 * Shows one row per state and expands a tapped state into a nested list of its cities. A tap on a
 * state's card toggles its position in the static position_check list of UpdateAddBlockActivity.
 * Expanding reports the state id through StateIdclick, filters the full city list by state name,
 * and attaches an UpdateRecycler_View_Adapter. That adapter receives the filtered cities together
 * with the full block list and the city and block callbacks. Collapsing hides the nested list and
 * drops the position.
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

import com.services.anyservice.Interface.BlockIdclick;
import com.services.anyservice.Interface.CityIdclick;
import com.services.anyservice.Interface.StateIdclick;
import com.services.anyservice.R;
import com.services.anyservice.UpdateAddBlockActivity;
import com.services.anyservice.model.Blockdata;
import com.services.anyservice.model.CityData;
import com.services.anyservice.model.HeaderData;

import java.util.ArrayList;
import java.util.List;

public class UpdateHeaderAdapter extends RecyclerView.Adapter<UpdateHeaderAdapter.MyViewHolder> {

    /**
     * Views are looked up once per inflated headeritem row and reused across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox StateCheckBox;
        RecyclerView citylist;
        ImageView open;
        CardView childcard;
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

    /**
     * The full city and block lists cover every state. Cities are filtered here per state, while
     * blocks are only passed down to the city adapter.
     */
    List<Blockdata> blockmodellist = new ArrayList<>();
    Context context;
    /**
     * The list of states: one row each, and its size is the item count.
     */
    private final List<HeaderData> dialogData;
    List<CityData> citylist = new ArrayList<>();
    Boolean isChecked;

    CityIdclick cityIdclick;
    BlockIdclick blockIdclick;
    StateIdclick stateIdclick;

    public UpdateHeaderAdapter(Context context, List<HeaderData> dialogData, List<CityData> citylist, List<Blockdata> blockmodellist,StateIdclick stateIdclick,CityIdclick cityIdclick,BlockIdclick blockIdclick){
        this.context=context;
        this.dialogData=dialogData;
        this.citylist=citylist;
        this.blockmodellist=blockmodellist;
        this.stateIdclick=stateIdclick;
        this.cityIdclick=cityIdclick;
        this.blockIdclick=blockIdclick;
    }

    @Override
    public UpdateHeaderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.headeritem, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every bind starts with the city list hidden, whatever position_check holds for this
        // position.
        holder.citylist.setVisibility(View.GONE);

        // The text is rewritten only when the name differs ignoring case, so a recycled row
        // already showing the same name keeps it.
        if(!this.dialogData.get(position).getStateName().equalsIgnoreCase(holder.StateShowText.getText().toString())) {

            holder.StateShowText.setText(this.dialogData.get(position).getStateName());
        }
        holder.childcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions are stored as strings, and an absent position means collapsed, so this
                // tap expands the state.
                if (!UpdateAddBlockActivity.position_check.contains(String.valueOf(position))) {
                    holder.open.setImageResource(R.drawable.ic_close);
                    UpdateAddBlockActivity.position_check.add(String.valueOf(position));
                    // Each expand fills a new CitydatanewList, which the city adapter created below
                    // keeps, so the list of any other expanded state stays as it is.
                    CitydatanewList = new ArrayList<>();

                    Toast.makeText(context,dialogData.get(position).getStateName(),Toast.LENGTH_SHORT).show();
                    // The state id is reported before its cities are gathered.
                    stateIdclick.onstateidclick(dialogData.get(position).getStateID());
                    // collect the cities belonging to this state
                    for (int i = 0;i<citylist.size();i++){
                        System.out.println("Statename....     "+citylist.get(i).getStatename());
                        // Cities are matched by comparing the shown state name with each city's
                        // state name, ignoring case. For example, a header "Kerala" picks up
                        // cities whose state name is "KERALA". If none match, the nested list
                        // stays hidden.
                        if(holder.StateShowText.getText().toString().equalsIgnoreCase(citylist.get(i).getStatename())){
                            // Each copy keeps the city name and id, uses an empty second field,
                            // and takes the header's state name.
                            CityData m = new CityData(citylist.get(i).getCityname(),"",dialogData.get(position).getStateName(),citylist.get(i).getCityid());
                            CitydatanewList.add(m);
                            holder.citylist.setVisibility(View.VISIBLE);
                        }
                    }

                    LinearLayoutManager llm = new LinearLayoutManager(context);
                    holder.citylist.setLayoutManager(llm);

                    // The nested adapter gets only this state's cities, but the whole block list,
                    // which it filters per city.
                    UpdateRecycler_View_Adapter cityAdapter = new UpdateRecycler_View_Adapter(CitydatanewList, context,blockmodellist,cityIdclick,blockIdclick);
                    holder.citylist.setAdapter(cityAdapter);


                } else {
                    holder.open.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    holder.citylist.setVisibility(View.GONE);
                    // Because the argument is a String, remove(Object) is used. For position 3
                    // this removes the entry "3", not the element at index 3.
                    UpdateAddBlockActivity.position_check.remove(String.valueOf(position));
                }


            }
        });

        // Checking a state only logs the checkbox text and changes no selection.
        holder.StateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("->>>", "onCheckedChanged: " + buttonView.getText());
            }
        });

    }
    /**
     * This is a field even though it is declared after onBindViewHolder, and each expand replaces
     * it.
     */
    List<CityData> CitydatanewList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return dialogData.size();
    }
}
