/*
 * Builds the dropdown rows for a list of subcategories, each with a name and a check box. The
 * first row shows only its name. On every other row, ticking or unticking the box reports that
 * subcategory's id and name through three callbacks. getItem and getItemId return fixed values, so
 * rows are matched to data only by position in subcategorydata.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.services.anyservice.Interface.onDateclick;
import com.services.anyservice.Interface.onIdclick;
import com.services.anyservice.Interface.onSubservicesapicall;
import com.services.anyservice.R;
import com.services.anyservice.model.Subcategorydata;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<Subcategorydata> subcategorydata = new ArrayList<>();

    LayoutInflater inflter;
    String[] countryNames;
    onDateclick onDateclick;
    onIdclick onIdclick;
    onSubservicesapicall onSubservicesapicall;
    public CustomAdapter(Context applicationContext, ArrayList<Subcategorydata>subcategorydata, onDateclick onDateclick,onIdclick onIdclick,
                         onSubservicesapicall onSubservicesapicall) {
        this.context = applicationContext;
        this.subcategorydata=subcategorydata;
        this.onDateclick=onDateclick;
        this.onIdclick=onIdclick;
        this.onSubservicesapicall=onSubservicesapicall;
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the passed-in view is ignored, so each row
        // gets its own check box and listener.
        view = inflter.inflate(R.layout.custom_spinner_items, null);

        TextView names = view.findViewById(R.id.textView);
        final CheckBox chk = view.findViewById(R.id.chkname);

         // INVISIBLE keeps the hidden box's space, so the first row's name lines up with the
         // others, but the user cannot tick it.
         if(position== 0){
                 System.out.println(" getScat_name() >>>>>>>    "+subcategorydata.get(position).getScat_name());
                chk.setVisibility(View.INVISIBLE);
                names.setText(subcategorydata.get(0).getScat_name());
          }else{

             names.setText(subcategorydata.get(position).getScat_name());
          }
        // Fires both when the box is ticked and when it is unticked, since b is never read, so
        // unticking reports the same id and name again. The order is the subservices call with the
        // id, then the name, then the id.
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               onSubservicesapicall.onsubservicesclick(subcategorydata.get(position).getScat_id());
                onDateclick.ondateclick(subcategorydata.get(position).getScat_name());
                onIdclick.onidclick(subcategorydata.get(position).getScat_id());
            }
        });
        return view;
    }
}
