package com.services.anyservice.Adapter;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.AddBlockActivity;
import com.services.anyservice.Interface.BlockIdclick;
import com.services.anyservice.R;
import com.services.anyservice.model.Blockdata;

import java.util.List;

/**
 * Checkbox list of blocks; selections live in the static lists of AddBlockActivity, so they are
 * shared across adapters and rebinds.
 */
public class InnerChildAdapter extends RecyclerView.Adapter<InnerChildAdapter.MyViewHolder> {
    Context context;
    int allcheck = 0;
    List<Blockdata> BLOCKDATA;
    BlockIdclick blockIdclick;


    public InnerChildAdapter(List<Blockdata> blockdata, Context context, BlockIdclick blockIdclick) {
        this.context = context;
        this.BLOCKDATA = blockdata;
        this.blockIdclick = blockIdclick;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inner_childitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e(TAG, "size ===    " + BLOCKDATA.size());
        // The previous row's listener must not hear the checks set while binding (it would
        // notify the adapter in the middle of a layout).
        holder.innerchildcheckbox.setOnCheckedChangeListener(null);

        // Checked state is rebuilt from AddBlockActivity.block_idlist on each bind; the "All" row
        // (id "-1", which every city's "All" row shares) is never checked from that list.
        if (AddBlockActivity.block_idlist.contains(BLOCKDATA.get(position).getBlockid())) {
            Log.e("TAG", "onBindViewHolder: " + AddBlockActivity.block_idlist.contains(BLOCKDATA.get(position).getBlockid()));
            if (BLOCKDATA.get(position).getBlockid().equals("-1")) {
                System.out.println("aLL ENTER ---------    ");
                holder.innerchildcheckbox.setChecked(false);
            } else {
                holder.innerchildcheckbox.setChecked(true);
            }
        } else {
            holder.innerchildcheckbox.setChecked(false);
        }
        // While allcheck is 1 every row is forced checked, overriding the stored selection.
        if (allcheck == 1) {
            holder.innerchildcheckbox.setChecked(true);
        }
        holder.innerchildcheckbox.setText(BLOCKDATA.get(position).getBlockname());
        holder.innerchildcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Toast.makeText(context, BLOCKDATA.get(position).getBlockname(), Toast.LENGTH_SHORT).show();

                // The "All" entry (id "-1") selects or clears every block in the list
                if (BLOCKDATA.get(position).getBlockid().equals("-1")) {

                    if (isChecked) {
                        allcheck = 1;
                        notifyDataSetChanged();
                        for (int i = 0; i < BLOCKDATA.size(); i++) {
                            // Each block is reported as id, latitude and longitude joined by "--",
                            // e.g. "12--22.5--88.3".
                            blockIdclick.onblockidclick(BLOCKDATA.get(i).getBlockid() + "--" + BLOCKDATA.get(i).getLat() + "--" + BLOCKDATA.get(i).getLongi());
                            Log.e(TAG, "loop *********  " + i);
                        }
                    } else {
                        allcheck = 0;
                        // Rebinding with allcheck 0 unchecks rows that are not in block_idlist.
                        notifyDataSetChanged();
                        for (int i = 0; i < BLOCKDATA.size(); i++) {
                            // The three lists are cleared entry by entry, at the block id's index,
                            // so id, latitude and longitude stay in step.
                            int at = AddBlockActivity.block_idlist.indexOf(BLOCKDATA.get(i).getBlockid());
                            if (at >= 0) {
                                AddBlockActivity.block_idlist.remove(at);
                                AddBlockActivity.latitude_idlist.remove(at);
                                AddBlockActivity.longitude_idlist.remove(at);
                            }
                            Log.e(TAG, "loop: ---  " + BLOCKDATA.size());
                            Log.e(TAG, "BLOCKDATA.size():---   " + BLOCKDATA.size());
                            Log.e(TAG, "block_idlist.remove:---   " + BLOCKDATA.get(i).getBlockid());
                        }
                    }
                }
                // Any other row's block is added or removed on its own (the "All" row's "-1" is in
                // the loops above), at the block id's index so the three lists stay in step.
                else if (isChecked) {
                    // Any single toggle resets allcheck, so the next rebind stops forcing every
                    // row checked.
                    allcheck = 0;
                    blockIdclick.onblockidclick(BLOCKDATA.get(position).getBlockid()+"--"+BLOCKDATA.get(position).getLat()+"--"+BLOCKDATA.get(position).getLongi());
                } else {
                    allcheck = 0;
                    int at = AddBlockActivity.block_idlist.indexOf(BLOCKDATA.get(position).getBlockid());
                    if (at >= 0) {
                        AddBlockActivity.block_idlist.remove(at);
                        AddBlockActivity.latitude_idlist.remove(at);
                        AddBlockActivity.longitude_idlist.remove(at);
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return BLOCKDATA.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox innerchildcheckbox;

        public MyViewHolder(View view) {
            super(view);
            innerchildcheckbox = view.findViewById(R.id.innerchildcheckbox);


        }
    }
}
