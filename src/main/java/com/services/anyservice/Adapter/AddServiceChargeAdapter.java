/*
 * Shows at most four seller rates as rows of the addservicecharge layout. Each bind writes the
 * rate and subcategory name and paints both texts with a three-colour gradient. It also loads the
 * seller's profile picture, falling back to a user icon when the load fails. Tapping a row opens
 * AddRateUserProfileActivity for that seller.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.services.anyservice.AddRateUserProfileActivity;
import com.services.anyservice.R;
import com.services.anyservice.Session.Session;
import com.services.anyservice.model.HomeShowRateModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddServiceChargeAdapter extends RecyclerView.Adapter<AddServiceChargeAdapter.ViewHolder> {

    private final List<HomeShowRateModel> rates;
    private final Context context;
    Session session;
    String selerid;

    public AddServiceChargeAdapter(ArrayList<HomeShowRateModel> rates, Context context) {
        this.rates = rates;
        this.context = context;
    }

    @Override
    public AddServiceChargeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This method inflate the default layout from xml.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.addservicecharge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddServiceChargeAdapter.ViewHolder holder1, final int i) {
        // Get element from your data source at the specific position and
        // replace the contents of the view with that element

        holder1.rate_charge.setText(rates.get(i).getRate());
        holder1.sub_CateName.setText(rates.get(i).getSubcate_name());
        // The gradient's end x is the width of "Rs" followed by the seller name, measured with
        // rate_charge's paint. For example, if that text measures 120 pixels, the gradient runs
        // from x = -90 to x = 120.
        float width1 = holder1.rate_charge.getPaint().measureText("Rs"+rates.get(i).getSeller_name());

        // With null positions the three colours are spread evenly along the line from (-90, 90) to
        // (width1, text size); CLAMP repeats the end colours beyond either end.
        Shader textShader = new LinearGradient(-90, 90, width1, holder1.rate_charge.getTextSize(),
                new int[]{Color.parseColor("#6b2942"), Color.parseColor("#667baa"), Color.parseColor("#4768ad")}, null, Shader.TileMode.CLAMP);
        // A shader on the text paint colours the glyphs with the gradient in place of the plain
        // text colour.
        holder1.rate_charge.getPaint().setShader(textShader);
        // The width of "RS" in rate_charge's paint sets where the subcategory gradient ends.
        float width2 = holder1.rate_charge.getPaint().measureText("RS");

        Shader textShader2 = new LinearGradient(-90, 90, width2, holder1.sub_CateName.getTextSize(),
                new int[]{Color.parseColor("#6b2942"), Color.parseColor("#667baa"), Color.parseColor("#4768ad")}, null, Shader.TileMode.CLAMP);
        holder1.sub_CateName.getPaint().setShader(textShader2);

        // If the picture from the uploads path fails to load, the error request loads the ic_user
        // drawable into the same view.
        Glide.with(context)
                .load("https://backend.example/app/assets/uploaded/images/"+rates.get(i).getSeller_profile_pic())
                .error(Glide
                        .with(holder1.imgvendr)
                        .load(R.drawable.ic_user))
                .into(holder1.imgvendr);

        holder1.ll_vinfi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the intent is caught and dropped, so a
                // failed tap does nothing.
                try {
                    Intent intent = new Intent(context, AddRateUserProfileActivity.class);
                    // The profile screen receives the seller id under "id" and the fixed string
                    // "0" under "type".
                    intent.putExtra("id",rates.get(i).getSeeler_id());
                    intent.putExtra("type","0");
                    context.startActivity(intent);
                } catch (Exception e) {
                }

            }
        });
    }
    public void setLayoutManager(GridLayoutManager gridLayoutManager) {
    }
    @Override
    public int getItemCount() {
        // Caps the list at four rows: with 7 rates only positions 0 to 3 are bound, and with 2
        // rates both rows show.
        return Math.min(rates.size(), 4);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rate_charge,sub_CateName;
        LinearLayout ll_vinfi;
        CircleImageView imgvendr;
        public ViewHolder(View itemView) {
            super(itemView);
            ll_vinfi=itemView.findViewById(R.id.ll_vinfi);
            imgvendr=itemView.findViewById(R.id.imgvendr);
            rate_charge=itemView.findViewById(R.id.rate_charge);
            sub_CateName=itemView.findViewById(R.id.sub_CateName);
        }
    }
}
