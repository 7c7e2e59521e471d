package com.services.anyservice.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.services.anyservice.Interface.onSubservicesidclick;
import com.services.anyservice.Interface.onSubservicesnameclick;
import com.services.anyservice.Interface.onSubservicessIdRemoveclick;
import com.services.anyservice.R;
import com.services.anyservice.UpdateSelectServicesseller;
import com.services.anyservice.model.UpdateSubServicescategory;

import java.util.ArrayList;

/**
 * Spinner adapter of the update screen that shows each subservice name with a checkbox. Row 0 is
 * the heading with its checkbox hidden. Subservices the seller already offers (is_selected
 * "true") start checked and their ids are reported; a check reports name and id, an uncheck asks
 * for the id's removal.
 */
public class UpdateSubservices_Reg_Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    ArrayList<UpdateSubServicescategory> subcategorydata = new ArrayList<>();
    onSubservicesidclick onSubservicesidclick;
    onSubservicesnameclick onSubservicesnameclick;
    onSubservicessIdRemoveclick onSubservicessIdRemoveclick;

    // "0" until the user first unchecks a row; afterwards preselection follows
    // UpdateSelectServicesseller.SubServices_Cat_id only
    String uncheckedOnce = "0";

    public UpdateSubservices_Reg_Adapter(Context applicationContext, ArrayList<UpdateSubServicescategory> subcategorydata, onSubservicesidclick onSubservicesidclick, onSubservicesnameclick onSubservicesnameclick, onSubservicessIdRemoveclick onSubservicessIdRemoveclick) {
        this.context = applicationContext;
        this.subcategorydata = subcategorydata;
        this.onSubservicesidclick = onSubservicesidclick;
        this.onSubservicesnameclick = onSubservicesnameclick;
        this.onSubservicessIdRemoveclick = onSubservicessIdRemoveclick;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return subcategorydata.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, so the checked state is set again on each bind.
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        final TextView textView = view.findViewById(R.id.textView);
        final CheckBox chkname = view.findViewById(R.id.chkname);
        if (i == 0) {
            chkname.setVisibility(View.INVISIBLE);
        }
        textView.setText(subcategorydata.get(i).getSscat_name());

        String id = subcategorydata.get(i).getSscat_id();
        if (subcategorydata.get(i).getIs_selected().contains("true") && uncheckedOnce.equals("0")) {
            chkname.setChecked(true);
            onSubservicesidclick.onsubservicesidclick(id);
        } else if (UpdateSelectServicesseller.SubServices_Cat_id.contains(id)) {
            chkname.setChecked(true);
        }

        // Attached after the preselection above, so that does not fire it.
        chkname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    onSubservicesnameclick.onsubservicesnameclick(subcategorydata.get(i).getSscat_name());
                    onSubservicesidclick.onsubservicesidclick(subcategorydata.get(i).getSscat_id());
                } else {
                    uncheckedOnce = "1";
                    onSubservicessIdRemoveclick.onservicesidremoveclick(subcategorydata.get(i).getSscat_id(), subcategorydata.get(i).getSscat_name());
                }
            }
        });

        return view;
    }
}
