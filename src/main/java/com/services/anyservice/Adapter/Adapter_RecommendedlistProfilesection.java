/*
 * Shows the same seller recommendation rows as the plain recommendation list, using
 * row_vendor_recomendationlist_profile_section, and adds a delete icon to each row. Tapping the
 * icon stores the seller id in selerid and calls Deletereccomend. Deletereccomend shows a progress
 * dialog and POSTs the user id, the Session's seller id and that seller id to delete_from_recc
 * through the shared VolleySingleton queue. If the JSON reply's resp equals "true", ignoring case,
 * the row's model is removed and RecyclerView is notified. The session field is set on every bind
 * and read later by getParams.
 */
package com.services.anyservice.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.services.anyservice.R;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.VendorInfoActivity;
import com.services.anyservice.model.Recomendedlistmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_RecommendedlistProfilesection extends RecyclerView.Adapter<Adapter_RecommendedlistProfilesection.ViewHolder> {
    /**
     * Public and held by reference, so code holding this adapter sees rows disappear after a
     * successful delete.
     */
    public final List<Recomendedlistmodel> recommendations;
    private final Context context;
    String selerid;
    /**
     * Rebuilt from context on every bind. getParams reads whichever instance the latest bind left
     * here.
     */
    Session session;

    public Adapter_RecommendedlistProfilesection(ArrayList<Recomendedlistmodel> recommendations, Context context) {
        this.recommendations = recommendations;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int veiwType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_vendor_recomendationlist_profile_section, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        session = new Session(context);
        viewHolder.txtrecname.setText(recommendations.get(i).getSeller_name().toUpperCase());
        viewHolder.txtrecexpertin.setText(recommendations.get(i).getRcat());
        // No space goes before "reviews", so a count of 12 shows as "(12reviews )".
        viewHolder.txtrecreview.setText("(" + recommendations.get(i).getAll_revies() + "reviews )");
        viewHolder.txtexpertise.setText(recommendations.get(i).getExpertise());
        viewHolder.txtwrkcompleterec.setText(recommendations.get(i).getCompleted_works());
        viewHolder.txtrecrecomend.setText(recommendations.get(i).getTotal_reccomened());
        viewHolder.txtlikes.setText(recommendations.get(i).getTotatal_favorite());

        // Same test as the plain list, but here the else branch also resets the bar to 0 stars. So
        // "0", "null", null or an empty value show "0.0" and an empty bar.
        if (recommendations.get(i).getRating() != null && !recommendations.get(i).getRating().isEmpty() &&
                !recommendations.get(i).getRating().equals("null") && !recommendations.get(i).getRating().equals("0")) {
            viewHolder.txtratingrec.setText(recommendations.get(i).getRating());
            viewHolder.rating.setRating(Float.parseFloat(recommendations.get(i).getRating()));

        } else {
            viewHolder.txtratingrec.setText("0.0");
            viewHolder.rating.setRating(0);

        }

        Glide.with(context).load("https://backend.example/AnyService/assets/uploaded/images/" + recommendations.get(i).getSeller_profile_pic()).into(viewHolder.imgpropicrec);
        viewHolder.llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VendorInfoActivity.class);
                intent.putExtra("id", recommendations.get(i).getSeeler_id());
                // Passes type "0", where the plain recommendation list passes "sellerreccomend".
                intent.putExtra("type", "0");
                context.startActivity(intent);
            }
        });
       // The listener captures i from this bind. It stays correct for this row only as long as the
       // row is rebound after earlier rows are removed.
       viewHolder.imgdelete.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The seller to remove reaches Deletereccomend through selerid, set here before
               // the request is queued.
               selerid=recommendations.get(i).getSeeler_id();

               Deletereccomend(i);
           }
       });

    }

    @Override
    public int getItemCount() {
        return recommendations.size();

    }

    /**
     * Posts the delete and removes the row tapped at pos only when the server answers resp "true".
     */
    private void Deletereccomend(int pos) {
        // Kept for this request: another tap changes selerid, and an earlier removal moves the row.
        final String reccSellerId = selerid;
        // The response uses this model object, not pos, to find the row to remove.
        final Recomendedlistmodel item = recommendations.get(pos);
        // The dialog is dismissed first thing in onResponse, again in its JSONException catch, and
        // in onErrorResponse, so every reply or error closes it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading...");
        progressDialog.show();

        // Volley sends getParams as a form-encoded POST body. It calls getParams when the request
        // is built for sending, after this method has returned.
        StringRequest volleyStringRequest = new StringRequest(Request.Method.POST, "https://backend.example/AnyService/Api/delete_from_recc",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressDialog.dismiss();
                            System.out.println("delete recomend data----  " + response);
                            JSONObject json = new JSONObject(response);

                            // getString throws JSONException when resp is missing, and new
                            // JSONObject throws on a non-JSON reply. Both end in the catch, which
                            // shows the exception text.
                            String resp = json.getString("resp");

                            // Any value other than "true", in any letter case, leaves the list
                            // unchanged and shows no message.
                            if (resp.equalsIgnoreCase("true")) {
                                Toast.makeText(context, "Recomended removed", Toast.LENGTH_SHORT).show();
                                // Looks the row up again. With rows A, B, C, suppose B (pos 1) and
                                // then C (pos 2) are tapped and both replies arrive. B's removal
                                // leaves A, C, so C is now found at 1, not 2.
                                int at = recommendations.indexOf(item);
                                recommendations.remove(at);
                                notifyItemRemoved(at);
                                // Rebinding the rows after at refreshes the positions their click
                                // listeners captured. For example, removing at 1 from four rows
                                // leaves three and rebinds positions 1 and 2.
                                notifyItemRangeChanged(at, recommendations.size() - at);

                            }

                        } catch (JSONException e) {
                            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }) {
            //adding parameters to the request
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // userid and seller_id come from the Session last set by a bind. recc_seller_id is
                // the tapped seller's id kept above.
                params.put("userid", session.getUserId());
                params.put("seller_id", session.getSelerId());
                params.put("recc_seller_id",reccSellerId);
                System.out.println("Delete recomend param-      " + params);

                return params;
            }
        };

        // Volley delivers both listeners on the main thread, so the list edits and notify calls
        // run on the UI thread.
        VolleySingleton.getInstance(context).addToRequestQueue(volleyStringRequest);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtrecname, txtrecexpertin, txtrecreview, txtexpertise, txtratingrec,
                txtwrkcompleterec, txtrecrecomend, txtlikes;
        RatingBar rating;
        ImageView image, fav2, heart,imgdelete;
        RoundedImageView imgpropicrec;
        LinearLayout llback,ll_vinfi;
        CardView l_cardview;

        public ViewHolder(View view) {
            super(view);

            imgpropicrec = view.findViewById(R.id.imgpropicrec);
            txtrecname = view.findViewById(R.id.txtrecname);
            txtrecexpertin = view.findViewById(R.id.txtrecexpertin);
            txtratingrec = view.findViewById(R.id.txtratingrec);
            txtrecreview = view.findViewById(R.id.txtrecreview);
            txtexpertise = view.findViewById(R.id.txtexpertise);
            txtwrkcompleterec = view.findViewById(R.id.txtwrkcompleterec);
            txtrecrecomend = view.findViewById(R.id.txtrecrecomend);
            txtlikes = view.findViewById(R.id.txtlikes);
            llback = view.findViewById(R.id.llback);
            rating = view.findViewById(R.id.rating);
            imgdelete = view.findViewById(R.id.imgdelete);

        }
    }


    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public int getItemViewType(int position) {

        return position;

    }
}
