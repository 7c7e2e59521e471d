/*
 * Lists membership plans as rows of price and duration and lets the user pick one. A single
 * selectedPosition marks the chosen row: binding fills that row with a solid colour and gives
 * every other row a bordered background. A tap stores the row's position, requests a rebind of all
 * rows so only that one stays highlighted, and reports the plan's id to the listener given to the
 * constructor.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Interface.onMembershipIdclick;
import com.services.anyservice.R;
import com.services.anyservice.model.Membershipmodel;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Membershipplans extends RecyclerView.Adapter<Adapter_Membershipplans.ViewHolder> {

    private final Context context;

    private final List<Membershipmodel> membershipPlans;
    onMembershipIdclick onmembershipIdclick;
    /**
     * NO_POSITION is -1, which no row matches, so nothing is highlighted until the first tap.
     */
    int selectedPosition = RecyclerView.NO_POSITION;


    public Adapter_Membershipplans(ArrayList<Membershipmodel> plans, Context context, onMembershipIdclick onmembershipIdclick) {
        this.membershipPlans = plans;
        this.context = context;
        this.onmembershipIdclick = onmembershipIdclick;

    }

    @Override
    public Adapter_Membershipplans.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_membership, parent, false);
        return new Adapter_Membershipplans.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_Membershipplans.ViewHolder holder, final int position) {


        // For example, charge "499" shows as "Rs 499" and duration "12" as "12 months".
        holder.txtplanprice.setText("Rs " + membershipPlans.get(position).getCharge());

        holder.txtplanduration.setText(membershipPlans.get(position).getDuration_month() + " months");


        // Every bind sets the background in one of the two branches, so a row that lost the
        // selection returns to the border. For example, tapping row 1 after row 3 sets
        // selectedPosition to 1, and the full refresh repaints row 3 with the border.
        if (selectedPosition==position) {
            //it is selected
            System.out.println("select pos  -----   ");
           holder.llback.setBackgroundColor(Color.parseColor("#ffe700"));
        } else {
            System.out.println("deselect pos  -----   ");
           holder.llback.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_border));
        }


        holder.llback.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captured this row's position at bind time.
                        // notifyDataSetChanged asks for every row to be rebound. The plan listener
                        // is then called without a null check, so the constructor has to receive a
                        // non-null one.
                        selectedPosition = position;
                        notifyDataSetChanged();
                        onmembershipIdclick.onmembershipidclick(membershipPlans.get(position).getMembership_plan_id());

                    }
                });

    }

    @Override
    public int getItemCount() {
        return membershipPlans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CardView l_cardview;
        ImageView fav2, heart;
        TextView txtplanprice, txtplanduration;
        LinearLayout llback;

        public ViewHolder(View itemView) {
            super(itemView);
            txtplanprice = itemView.findViewById(R.id.txtplanprice);
            txtplanduration = itemView.findViewById(R.id.txtplanduration);
            llback = itemView.findViewById(R.id.llback);

        }
    }
}
