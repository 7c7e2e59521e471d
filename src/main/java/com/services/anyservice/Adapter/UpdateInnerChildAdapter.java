package com.services.anyservice.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Interface.BlockIdclick;
import com.services.anyservice.R;
import com.services.anyservice.UpdateAddBlockActivity;
import com.services.anyservice.model.Blockdata;

import java.util.List;

/**
 * Block checkboxes for one city. Row 0 is the "All" entry with id -1, built by
 * UpdateRecycler_View_Adapter.
 */
public class UpdateInnerChildAdapter extends RecyclerView.Adapter<UpdateInnerChildAdapter.MyViewHolder> {


    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox innerchildcheckbox;
        public MyViewHolder(View view) {
            super(view);
            innerchildcheckbox = view.findViewById(R.id.innerchildcheckbox);

        }
    }
    List<Blockdata> BLOCKDATA;
    Context context;
    BlockIdclick blockIdclick;

    public UpdateInnerChildAdapter(List<Blockdata> blockdata, Context context, BlockIdclick blockIdclick){
        this.context=context;
        BLOCKDATA=blockdata;
        this.blockIdclick=blockIdclick;

    }

    @Override
    public UpdateInnerChildAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_childitem, parent, false);
        return new UpdateInnerChildAdapter.MyViewHolder(view);
    }

    // 1 while the "All" entry is checked, so every row is rebound as checked
    int allcheck = 0;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("ContentValues", "size ===    " + BLOCKDATA.size());
        // The previous row's listener must not hear the checks set while binding (it would
        // notify the adapter in the middle of a layout).
        holder.innerchildcheckbox.setOnCheckedChangeListener(null);
        // Checked state comes from the static block_idlist, matched by block id.
        if (UpdateAddBlockActivity.block_idlist.contains(BLOCKDATA.get(position).getBlockid())) {
            Log.e("TAG", "onBindViewHolder: " + UpdateAddBlockActivity.block_idlist.contains(BLOCKDATA.get(position).getBlockid()));
            // The "All" row (id "-1", which every city's "All" row shares) is never checked from
            // the list.
            if (BLOCKDATA.get(position).getBlockid().equals("-1")) {
                System.out.println("aLL ENTER ---------    ");
                holder.innerchildcheckbox.setChecked(false);
            } else {
                holder.innerchildcheckbox.setChecked(true);
            }
        } else {
            holder.innerchildcheckbox.setChecked(false);
        }

        // While allcheck is 1, every row is forced checked.
        if (allcheck == 1) {

            holder.innerchildcheckbox.setChecked(true);
        }

        holder.innerchildcheckbox.setText(BLOCKDATA.get(position).getBlockname());
        holder.innerchildcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Toast.makeText(context, BLOCKDATA.get(position).getBlockname(), Toast.LENGTH_SHORT).show();
                // The "All" row is found by its id "-1".
                if (BLOCKDATA.get(position).getBlockid().equals("-1")) {
                    if (isChecked) {
                        // The loop starts at 0, so the "All" row itself (id -1) is reported too.
                        // Each report is "id--lat--longi", e.g. 12, 22.5 and 88.3 give
                        // "12--22.5--88.3".
                        allcheck = 1;
                        notifyDataSetChanged();
                        for (int i = 0; i < BLOCKDATA.size(); i++) {
                            blockIdclick.onblockidclick(BLOCKDATA.get(i).getBlockid() + "--" + BLOCKDATA.get(i).getLat() + "--" + BLOCKDATA.get(i).getLongi());
                            Log.e("ContentValues", "loop *********  " + i);
                        }
                    } else {
                        // Unchecking "All" removes every row's id, latitude and longitude from the
                        // three static lists, at the block id's index so they stay in step.
                        allcheck = 0;
                        notifyDataSetChanged();
                        for (int i = 0; i < BLOCKDATA.size(); i++) {
                            int at = UpdateAddBlockActivity.block_idlist.indexOf(BLOCKDATA.get(i).getBlockid());
                            if (at >= 0) {
                                UpdateAddBlockActivity.block_idlist.remove(at);
                                UpdateAddBlockActivity.latitude_idlist.remove(at);
                                UpdateAddBlockActivity.longitude_idlist.remove(at);
                            }
                            Log.e("ContentValues", "loop: ---  " + BLOCKDATA.size());
                            Log.e("ContentValues", "BLOCKDATA.size():---   " + BLOCKDATA.size());
                            Log.e("ContentValues", "block_idlist.remove:---   " + BLOCKDATA.get(i).getBlockid());

                        }

                    }
                }

                // Any other row is reported or removed on its own (at the block id's index, so the
                // three lists stay in step), and its change sets allcheck back to 0.
                else if (isChecked) {
                    allcheck = 0;
                    blockIdclick.onblockidclick(BLOCKDATA.get(position).getBlockid() + "--" + BLOCKDATA.get(position).getLat() + "--" + BLOCKDATA.get(position).getLongi());
                } else {
                    allcheck = 0;
                    int at = UpdateAddBlockActivity.block_idlist.indexOf(BLOCKDATA.get(position).getBlockid());
                    if (at >= 0) {
                        UpdateAddBlockActivity.block_idlist.remove(at);
                        UpdateAddBlockActivity.latitude_idlist.remove(at);
                        UpdateAddBlockActivity.longitude_idlist.remove(at);
                    }

                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return BLOCKDATA.size();
    }
}
