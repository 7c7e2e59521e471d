/*
 * Supplies rows for a spinner-style list of sub-service categories, each a label with a checkbox.
 * Row 0 shows its name with the checkbox hidden. Changing the checkbox of any other row reports
 * that row's name to onSubservicesnameclick and then its id to onSubservicesidclick. The count
 * comes straight from subcategorydata.
 */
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
import com.services.anyservice.R;
import com.services.anyservice.model.SubServicescategory;

import java.util.ArrayList;

public class Subservices_Reg_Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    String[] countryNames;
    ArrayList<SubServicescategory> subcategorydata = new ArrayList<>();
    onSubservicesidclick onSubservicesidclick;
    onSubservicesnameclick onSubservicesnameclick;

    public Subservices_Reg_Adapter(Context applicationContext,ArrayList<SubServicescategory> subcategorydata,onSubservicesidclick onSubservicesidclick,onSubservicesnameclick onSubservicesnameclick) {
        this.context = applicationContext;
        this.subcategorydata = subcategorydata;
        this.onSubservicesidclick = onSubservicesidclick;
        this.onSubservicesnameclick = onSubservicesnameclick;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return subcategorydata.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object or id is exposed: getItem gives null and getItemId gives 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is replaced, so no listener
        // or tick carries over from a recycled row.
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        final TextView textView = view.findViewById(R.id.textView);
        final CheckBox chkname = view.findViewById(R.id.chkname);
        // Row 0 stays visible as text, but its checkbox is INVISIBLE, so only rows 1 onward can be
        // ticked by the user.
        if(i==0){
            System.out.println(" getScat_name() >>>>>>>    "+subcategorydata.get(i).getSscat_name());
            chkname.setVisibility(View.INVISIBLE);
            textView.setText(subcategorydata.get(0).getSscat_name());
        }else{
            textView.setText(subcategorydata.get(i).getSscat_name());
        }

        // Fires on both tick and untick and reports row i each time, with the name callback
        // running before the id callback.
        chkname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                onSubservicesnameclick.onsubservicesnameclick(subcategorydata.get(i).getSscat_name());
                onSubservicesidclick.onsubservicesidclick(subcategorydata.get(i).getSscat_id());
            }
        });

        return view;
    }
}
