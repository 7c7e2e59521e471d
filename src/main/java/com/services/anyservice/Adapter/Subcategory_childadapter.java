/*
 * Shows the cities of one expanded state as checkbox rows. Each bind restores the tick from
 * SubCategoryListActivity.ss_idlist, a collection of selected ids shared with that screen. Any
 * change of the tick, on or off, shows the city's name and id as toasts and passes the id to
 * onSpecialservicecategory_idclick. The nested block list in each row is always hidden here.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Interface.CityIdclick;
import com.services.anyservice.Interface.onSpecialservicecategory_idclick;
import com.services.anyservice.R;
import com.services.anyservice.SubCategoryListActivity;
import com.services.anyservice.model.Blockdata;
import com.services.anyservice.model.CityData;

import java.util.ArrayList;
import java.util.List;

public class Subcategory_childadapter extends RecyclerView.Adapter<Subcategory_childadapter.MyViewHolder> {

     onSpecialservicecategory_idclick onSpecialservicecategory_idclick;
    CityIdclick cityIdclick;
    Context context;
    List<CityData> cityData;
    List<Blockdata> blockdata = new ArrayList<>();
    List<Blockdata> blockmodellist = new ArrayList<>();

    public Subcategory_childadapter(List<CityData> cityData, Context context, List<Blockdata> blockmodellist, CityIdclick cityIdclick, onSpecialservicecategory_idclick onSpecialservicecategory_idclick) {
        this.context = context;
        this.cityData = cityData;
        this.blockmodellist = blockmodellist;
        this.cityIdclick = cityIdclick;
        this.onSpecialservicecategory_idclick = onSpecialservicecategory_idclick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.childitem, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.childcheckbox.setText(cityData.get(position).getCityname());

        // The block list of the childitem layout is hidden on every bind and is never filled by
        // this adapter.
        holder.blocklist.setVisibility(View.GONE);
        if (!cityData.get(position).getCityname().equalsIgnoreCase(holder.childcheckbox.getText().toString())) {
            holder.childcheckbox.setText(cityData.get(position).getCityname());
        }
        // The tick is restored from SubCategoryListActivity.ss_idlist on bind, with the previous
        // row's listener taken off first (it would report that row's id).
        holder.childcheckbox.setOnCheckedChangeListener(null);
        holder.childcheckbox.setChecked(SubCategoryListActivity.ss_idlist.contains(cityData.get(position).getCityid()));
        holder.childcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Toast.makeText(context, ""+cityData.get(position).getCityname(), Toast.LENGTH_SHORT).show();
                    Toast.makeText(context, ""+cityData.get(position).getCityid(), Toast.LENGTH_SHORT).show();
                    // The same call with the same id is made for check and uncheck; isChecked is
                    // not passed on, so the receiver gets no sign of which way the tick went.
                    onSpecialservicecategory_idclick.onSpecialservicecategory_idclick(cityData.get(position).getCityid());
            }
        });

    }
    @Override
    public int getItemCount() {
        return cityData.size();
    }

    /**
     * Holds the checkbox and block list of one childitem row; the layout's card is not looked up
     * here.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox childcheckbox;
        RecyclerView blocklist;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            childcheckbox = itemView.findViewById(R.id.childcheckbox);
            blocklist = itemView.findViewById(R.id.blocklist);
        }
    }
}
