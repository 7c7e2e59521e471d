/*
 * Shows each Subcategory as a checkbox row and reports check changes through three callbacks. A
 * checked row sends its id to onSubcategoryselect, and an unchecked one sends it to
 * onsubcatremoveclick. The row whose id is "0" works as select-all: checking it sends every later
 * row's id to the select callback and then "true" to onAllselectIdclick, and unchecking it sends
 * those ids to the remove callback and then "false". The starting checked state comes from each
 * item's ALLstatus and the static SubCategoryListActivity.cat_idlist.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Interface.onAllselectIdclick;
import com.services.anyservice.Interface.onSubcategoryselect;
import com.services.anyservice.Interface.onsubcatremoveclick;
import com.services.anyservice.R;
import com.services.anyservice.SubCategoryListActivity;
import com.services.anyservice.model.Subcategory;

import java.util.ArrayList;
import java.util.List;

public class Adapter_SubCategory extends RecyclerView.Adapter<Adapter_SubCategory.ViewHolder> {
    int selectedPosition = -1;
    List<String> cat_idlist = new ArrayList<>();
    onSubcategoryselect onSubcategoryselect;
    onAllselectIdclick onAllselectIdclick;
    onsubcatremoveclick onsubcatremoveclick;
    private final List<Subcategory> subcategories;
    private final Context context;
    String catids;

    /**
     * Keeps the caller's list by reference, so the caller must notify the adapter after changing
     * it. Each callback must be non-null, because the check listener calls it with no null check.
     */
    public Adapter_SubCategory(ArrayList<Subcategory> subcategories, Context context, com.services.anyservice.Interface.onSubcategoryselect onSubcategoryselect, com.services.anyservice.Interface.onAllselectIdclick onAllselectIdclick, com.services.anyservice.Interface.onsubcatremoveclick onsubcatremoveclick) {
        this.subcategories = subcategories;
        this.context = context;
        this.onSubcategoryselect = onSubcategoryselect;
        this.onAllselectIdclick = onAllselectIdclick;
        this.onsubcatremoveclick = onsubcatremoveclick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_subcategory, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Looked up once per bind. The listener below reads subcategories.get(position) again when
        // it fires, so it reports the item at that index at click time.
        final Subcategory homeModel = subcategories.get(position);

        // Any ALLstatus other than "0" starts the box checked, but a row the user has since
        // unchecked (its id out of SubCategoryListActivity.cat_idlist) stays unchecked on a rebind,
        // so the previous bind's listener does not report it again. A null ALLstatus throws here.
        if (subcategories.get(position).getALLstatus().equals("0")) {

        } else {
            holder.chkname.setChecked(homeModel.getId().equalsIgnoreCase("0") || SubCategoryListActivity.cat_idlist.contains(homeModel.getId()));
        }
        // The label shows getName, while the callbacks report getId.
        holder.chkname.setText(subcategories.get(position).getName());
        // Set after setChecked, so the initial check state of this bind does not reach the new
        // listener.
        holder.chkname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row with id "0" selects or clears all other subcategories
                if (subcategories.get(position).getId().equalsIgnoreCase("0")) {
                    if (holder.chkname.isChecked()) {

                        // Starts at index 1 and skips index 0, so this relies on the id "0" row
                        // being first. With ids "0", "12" and "15", checking the first row sends
                        // "12", then "15", then "true".
                        for (int i = 1; i < subcategories.size(); i++) {
                            System.out.println("Enter loop-------     ");
                            onSubcategoryselect.onsubcategoryclick(subcategories.get(i).getId());
                        }
                        // Sent only after every id, so the receiver sees the full set before the
                        // all-selected flag.
                        onAllselectIdclick.onallselectclick("true");
                    } else {
                        System.out.println("else condition----upper---     ");

                        for (int i = 1; i < subcategories.size(); i++) {
                            System.out.println("Enter else loop-------     ");
                            onsubcatremoveclick.onidremovesubcat(subcategories.get(i).getId());
                        }
                        onAllselectIdclick.onallselectclick("false");
                    }
                } else {
                    // Reads the checkbox itself, which at this point matches the isChecked
                    // argument.
                    if (holder.chkname.isChecked()) {
                        onSubcategoryselect.onsubcategoryclick(subcategories.get(position).getId());

                    } else {
                        System.out.println("else condition-------     ");
                        onsubcatremoveclick.onidremovesubcat(subcategories.get(position).getId());
                    }
                }
            }
        });


        holder.llsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return subcategories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type. RecyclerView reuses a holder only for the same
        // view type, so a holder bound at one position is never rebound at another, and
        // onCreateViewHolder ignores viewType.
        return position;
    }


    /**
     * Looks up only chkname and llsub. The other fields are never assigned and stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtcat;
        CardView l_cardview;
        ImageView fav2, heart, image;
        CheckBox chkname;
        LinearLayout llsub;

        public ViewHolder(View itemView) {
            super(itemView);
            chkname = itemView.findViewById(R.id.chkname);
            llsub = itemView.findViewById(R.id.llsub);


        }
    }
}
