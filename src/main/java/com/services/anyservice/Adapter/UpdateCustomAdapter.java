/*
 * Shows a list of subcategories, one row each with a name and a checkbox, and reports the user's
 * choices through four callbacks. Each row is built fresh, given its name, and given a preselected
 * check that depends on the item's is_selected flag, the uncheckedOnce switch and the static
 * Skills_id list of UpdateSelectServicesseller. Row 0 acts as a heading and its checkbox is
 * hidden. A later check or uncheck by the user calls the callbacks with the row's scat id and
 * name.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.services.anyservice.Interface.onDateclick;
import com.services.anyservice.Interface.onIdRemoveclick;
import com.services.anyservice.Interface.onIdclick;
import com.services.anyservice.Interface.onSubservicesapicall;
import com.services.anyservice.R;
import com.services.anyservice.UpdateSelectServicesseller;
import com.services.anyservice.model.UpdateSubcategorydata;

import java.util.ArrayList;

public class UpdateCustomAdapter extends BaseAdapter {
    String[] countryNames;
    Context context;

    LayoutInflater inflter;

    /**
     * A check calls onSubservicesapicall, then onDateclick with the name, then onIdclick with the
     * id. An uncheck calls onIdRemoveclick with both id and name. Preselecting a flagged row calls
     * only onIdclick.
     */
    onDateclick onDateclick;
    onIdclick onIdclick;
    onIdRemoveclick onIdRemoveclick;
    onSubservicesapicall onSubservicesapicall;
    private static final String TAG = "UpdateCustomAdapter";


    public UpdateCustomAdapter(Context context, ArrayList<UpdateSubcategorydata> subcategorydata, onDateclick onDateclick, onIdclick onIdclick, onIdRemoveclick onIdRemoveclick, onSubservicesapicall onSubservicesapicall) {
        this.context = context;
        this.subcategorydata = subcategorydata;
        this.onDateclick = onDateclick;
        this.onIdclick = onIdclick;
        this.onIdRemoveclick = onIdRemoveclick;
        this.onSubservicesapicall = onSubservicesapicall;
        inflter = (LayoutInflater.from(context));
    }

    /**
     * Field initializers run before the constructor body, so the list passed to the constructor
     * replaces this empty one.
     */
    ArrayList<UpdateSubcategorydata> subcategorydata = new ArrayList<>();

    @Override
    public int getCount() {
        // Row 0 is counted even though it shows no checkbox.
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
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // "0" until the user first unchecks an item; afterwards preselection follows Skills_id only
    String uncheckedOnce = "0";

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view is ignored and a new row is inflated on every call. Each checkbox
        // therefore starts unchecked and has no listener, so the checks set during binding never
        // reach the listener attached below.
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        TextView names = view.findViewById(R.id.textView);
        CheckBox box = view.findViewById(R.id.chkname);

        System.out.println("adapter calling data ------        ");
        System.out.println("Skills_id list size-----        " + UpdateSelectServicesseller.Skills_id.size());

        // The heading row only has its checkbox hidden. The selection logic below still runs for
        // it.
        if (position == 0) {
            System.out.println(" getScat_name() >>>>>>>    " + subcategorydata.get(position).getScat_name());
            box.setVisibility(View.INVISIBLE);
            names.setText(subcategorydata.get(0).getScat_name());
        } else {


            names.setText(subcategorydata.get(position).getScat_name());
        }

        // This is a substring test, so any is_selected value containing "true" counts as flagged.
        if (subcategorydata.get(position).getIs_selected().contains("true")) {
            // While uncheckedOnce is "0", every bind of a flagged row checks it and reports its id again.
            // The receiver sees the same id once per bind.
            if (uncheckedOnce.contains("0")) {
                box.setChecked(true);
                onIdclick.onidclick(subcategorydata.get(position).getScat_id());
            } else {
                System.out.println("second time------        " + subcategorydata.get(position).getIs_selected() + " --  " + uncheckedOnce);
                // After the first uncheck, a flagged row is checked only when its scat id is in
                // the static Skills_id list, the same test applied to unflagged rows.
                if(UpdateSelectServicesseller.Skills_id.contains(subcategorydata.get(position).getScat_id())) {
                    System.out.println("enterrrrrrrrrrr      ");
                    box.setChecked(true);
                }
            }
        }else {
                // Unflagged rows are checked only from Skills_id, and nothing is reported for them
                // while binding.
                if(UpdateSelectServicesseller.Skills_id.contains(subcategorydata.get(position).getScat_id())) {
                    System.out.println("enterrrrrrrrrrr      ");
                    box.setChecked(true);
                }
            }


        // Only user taps reach this listener. The final position ties it to the row being bound.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                Log.e(TAG, "check----     " + check);
                if (check) {
                    Log.e(TAG, "true onCheckedChanged: " + check);
                    // The subservices callback fires before the name and id are reported.
                    onSubservicesapicall.onsubservicesclick(subcategorydata.get(position).getScat_id());
                    onDateclick.ondateclick(subcategorydata.get(position).getScat_name());
                    onIdclick.onidclick(subcategorydata.get(position).getScat_id());
                } else {
                    // The first uncheck switches uncheckedOnce to "1" for the life of this adapter. Later
                    // binds no longer re-report flagged ids.
                    uncheckedOnce = "1";
                    onIdRemoveclick.onidremoveclick(subcategorydata.get(position).getScat_id(), subcategorydata.get(position).getScat_name());
                    System.out.println("not checked-------      " + subcategorydata.get(position).getScat_id());
                }
            }
        });
        return view;
    }


}
