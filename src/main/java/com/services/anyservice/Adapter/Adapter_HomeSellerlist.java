/*
 * Binds seller rows showing rating, expertise, completed works, likes, distance, reviews, an
 * availability badge, a profile picture, a gradient-painted name and a pair of recommend icons.
 * Tapping the row opens VendorInfoActivity with the seller id. Tapping a recommend icon records
 * that seller in the shared selerid field and opens a confirmation dialog. The dialog's confirm
 * button posts an add or delete request through the shared Volley queue. On a successful reply the
 * two icons swap visibility and the refresh callback, if set, fires with "true". The Session
 * supplies the user and seller ids sent with each request and decides whether the add icon is
 * hidden.
 */
package com.services.anyservice.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.services.anyservice.Interface.onRefreshapicall;
import com.services.anyservice.R;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.Utils;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.VendorInfoActivity;
import com.services.anyservice.model.HomeNearbyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_HomeSellerlist extends RecyclerView.Adapter<Adapter_HomeSellerlist.ViewHolder> {

    private final Context context;

    /**
     * Held by reference. The positions captured by the click listeners index into this list at the
     * moment they run.
     */
    private final List<HomeNearbyList> sellers;
    /**
     * Reassigned to a new Session on each bind. The request params read whichever instance it
     * holds when Volley builds the body.
     */
    Session session;
    /**
     * Starts null. The reply handlers call it only when it has been set.
     */
    onRefreshapicall onRefreshapicall;
    /**
     * This holds the seller id of the row whose recommend icon was tapped last. It is shared by
     * all rows; each request copies it when it is queued.
     */
    String selerid;

    public Adapter_HomeSellerlist(ArrayList<HomeNearbyList> sellers, Context context) {
        this.sellers = sellers;
        this.context = context;
    }

    @Override
    public Adapter_HomeSellerlist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_vendor_list, parent, false);
        return new Adapter_HomeSellerlist.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_HomeSellerlist.ViewHolder holder, final int position) {
        session = new Session(context);
        String rat = sellers.get(position).getRating();


        // The rating is shown only when it is non-null, non-empty and not the text "null" or "0".
        // For example, "4.5" appears as text and sets the bar to 4.5f. "0" shows "0.0" and leaves
        // the bar untouched.
        if (rat != null && !(rat.isEmpty()) && !(rat.equals("null")) && !(rat.equals("0"))) {
            holder.txtrating.setText(sellers.get(position).getRating());
            holder.myrating.setRating(Float.parseFloat(sellers.get(position).getRating()));

        } else {
            holder.txtrating.setText("0.0");
        }


        holder.txtexpertin.setText("Expertise : " + sellers.get(position).getExpertise());
        holder.txtwrkcomplete.setText(sellers.get(position).getCompleted_works());
        holder.txtlikes.setText("" + sellers.get(position).getTotatal_favorite());
        holder.set_Km.setText(sellers.get(position).getKm_range());
        holder.txtreviews.setText("(" + sellers.get(position).getAll_revies() + " reviews)");
        // A prefix test, so "Not Available" gets the red badge. A null getIs_avail() throws.
        if (sellers.get(position).getIs_avail().startsWith("Available")) {
            // Each branch sets both the badge text and its gradient background, so a row never
            // keeps half of the other state.
            holder.txtavailstts.setText("Available");
            holder.txtavailstts.setBackgroundResource(R.drawable.gradientbackground);
        } else {
            holder.txtavailstts.setText("Not Avail");
            holder.txtavailstts.setBackgroundResource(R.drawable.gradientbackgroundred);
        }


        // The picture name is appended to the images-folder URL. If that load fails, the nested
        // error request draws the bundled ic_user drawable into the same view.
        Glide.with(context).load("https://backend.example/AnyService/assets/uploaded/images/" + sellers.get(position).getSeller_profile_pic()).error(Glide.with(holder.imgvendr).load(R.drawable.ic_user)).

        into(holder.imgvendr);


        holder.ll_vinfi.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Any exception from building or starting the intent is caught and
                        // ignored, so a failed tap shows nothing.
                        try {
                            Intent intent = new Intent(context, VendorInfoActivity.class);
                            intent.putExtra("id", sellers.get(position).getSeeler_id());
                            intent.putExtra("type", "0");
                            context.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });


        // toUpperCase uses the device's default locale.
        holder.txtname.setText(sellers.get(position).getSeller_name().toUpperCase());


        holder.txrec.setText(sellers.get(position).getTotal_reccomened());

        holder.txt_cat.setText(sellers.get(position).getRcat_name());

        // Joins age and district. For example, age "34" and district "North" give "34 yrs,
        // North", with two spaces after the comma.
        holder.txtage_district.setText(sellers.get(position).getAge() + " yrs,  " + sellers.get(position).getDistrict());

        // The width is measured on the upper-cased name shown above.
        float width = holder.txtname.getPaint().measureText(sellers.get(position).getSeller_name().toUpperCase());


        // The gradient runs from (-90, 90) to (width, text size). The three colours are spread
        // evenly because the positions array is null, and CLAMP repeats the end colours past those
        // points. The shader is set on the TextView's own paint, so it stays for later draws of
        // this view.
        Shader textShader = new LinearGradient(-90, 90, width, holder.txtname.getTextSize(),
                new int[]{
                        Color.parseColor("#6b2942"),
                        Color.parseColor("#667baa"),
                        Color.parseColor("#4768ad"),
                }, null, Shader.TileMode.CLAMP);
        holder.txtname.getPaint().setShader(textShader);


        //--------------Hide the add-to-recommended button when no seller is logged in---------------//


        if (session.getSelerId().isEmpty()) {
            System.out.println("vendor list>>>>>>>>>       " + session.getSelerId());
            holder.imgaddtorecmnd.setVisibility(View.GONE);
        }


        holder.imgaddtorecmnd.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selerid = sellers.get(position).getSeeler_id();
                        // The row's own two icons are passed along, so the request's reply can
                        // swap the icons of this row.
                        Addtoreomneddialog(holder.imgaddtorecmnd, holder.imgaddtorecmndone);
                    }
                });


        holder.imgaddtorecmndone.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mirrors the add path: the filled icon leads to the delete dialog with
                        // the same pair of views.
                        selerid = sellers.get(position).getSeeler_id();
                        Deletetoreomneddialog(holder.imgaddtorecmnd, holder.imgaddtorecmndone);
                    }
                });


    }

    @Override
    public int getItemCount() {
        return sellers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // As in the category adapter, each position is its own view type, so holders are reused
        // only at the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView l_cardview;
        TextView txtname, txt_cat, txtage_district, edt_speciality;
        ImageView fav2;
        ImageView imgaddtorecmnd;
        ImageView imgaddtorecmndone;
        TextView set_Km;
        RatingBar myrating;
        TextView txtrating, txtexpertin, txtwrkcomplete, txtreviews, txtavailable, txtlikes;
        LinearLayout ll_vinfi;
        RoundedImageView imgvendr;
        TextView txrec, txtavailstts;

        public ViewHolder(View itemView) {
            super(itemView);

            txtname = itemView.findViewById(R.id.txtname);
            set_Km = itemView.findViewById(R.id.set_Km);
            txt_cat = itemView.findViewById(R.id.txt_cat);
            txtrating = itemView.findViewById(R.id.txtrating);
            txtexpertin = itemView.findViewById(R.id.txtexpertin);
            txtwrkcomplete = itemView.findViewById(R.id.txtwrkcomplete);
            txtreviews = itemView.findViewById(R.id.txtreviews);
            txtavailable = itemView.findViewById(R.id.txtavailable);
            txtlikes = itemView.findViewById(R.id.txtlikes);
            ll_vinfi = itemView.findViewById(R.id.ll_vinfi);
            imgvendr = itemView.findViewById(R.id.imgvendr);
            txtavailstts = itemView.findViewById(R.id.txtavailstts);
            txrec = itemView.findViewById(R.id.txrec);
            // Both recommend icons live in the same row. After each successful request one of them
            // is VISIBLE and the other GONE.
            imgaddtorecmnd = itemView.findViewById(R.id.imgaddtorecmnd);
            imgaddtorecmndone = itemView.findViewById(R.id.imgaddtorecmndone);
            myrating = itemView.findViewById(R.id.myrating);
            edt_speciality = itemView.findViewById(R.id.edt_speciality);
            txtage_district = itemView.findViewById(R.id.txtage_district);


        }
    }

    //--------------------Method to Save Recommend ------------------------------//


    private void Addtoreccomend(ImageView imgaddtorecmnd, ImageView imgaddtorecmndone) {
        // Posts the add request. A ProgressDialog is shown first and is dismissed on every
        // outcome: a reply, a JSON error or a network error.
        final String reccid = selerid;
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("Loading...");
        dialog.show();
        // The request goes through VolleySingleton's queue. Volley runs the listeners below on the
        // main thread, so they can touch views and show toasts.
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/AnyService/Api/add_to_recc",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            dialog.dismiss();
                            System.out.println("add to recomend data----  " + response);
                            // The reply has to be a JSON object with string fields "resp" and
                            // "value". A missing key raises JSONException, which is shown as a
                            // toast.
                            JSONObject jsonObject = new JSONObject(response);
                            String resp = jsonObject.getString("resp");
                            String value = jsonObject.getString("value");

                            // Only "true", in any case, counts as success. The user then sees a
                            // toast and an alert, the add icon hides, the done icon shows and the
                            // refresh callback fires. Otherwise the server's "value" text is
                            // shown.
                            if (resp.equalsIgnoreCase("true")) {
                                Toast.makeText(context, "Added to Recomended.", Toast.LENGTH_SHORT).show();
                                Utils.alert_dialoge(context, "Service provider added to recommended list.");
                                imgaddtorecmnd.setVisibility(View.GONE);
                                imgaddtorecmndone.setVisibility(View.VISIBLE);
                                if (onRefreshapicall != null) {
                                    onRefreshapicall.onrefreshapi("true");
                                }


                            } else {
                                Toast.makeText(context, value, Toast.LENGTH_LONG).show();
                            }


                        } catch (JSONException e) {
                            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            e.printStackTrace();

                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();

                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A fresh map is built on each call, holding the three string fields the endpoint
                // reads.
                Map<String, String> params = new HashMap<>();

                // This sends the logged-in user, the session's seller id and the target seller
                // of the confirmed row, copied when the request was created: Volley calls
                // getParams later, when it builds the POST body.
                params.put("userid", session.getUserId());
                params.put("seller_id", session.getSelerId());
                params.put("recc_seller_id", reccid);
                System.out.println("Add to recomend param-      " + params);
                return params;
            }
        };

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    //--------------------Method to Delete Recommend ------------------------------//


    private void Deletereccomend(ImageView imgaddtorecmnd, ImageView imgaddtorecmndone) {
        // Same flow as the add request, sent to the delete endpoint with the same three params.
        final String reccid = selerid;
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("Loading...");
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/AnyService/Api/delete_from_recc",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            dialog.dismiss();
                            System.out.println("delete recomend data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // Only "resp" is read here. If it isn't "true", the icons stay as they
                            // are and nothing is shown beyond closing the progress dialog.
                            String resp = jsonObject.getString("resp");

                            if (resp.equalsIgnoreCase("true")) {
                                Utils.alert_dialoge(context, "Service provider removed from recommended list.");
                                // Success reverses the add case: the add icon returns and the done
                                // icon hides.
                                imgaddtorecmnd.setVisibility(View.VISIBLE);
                                imgaddtorecmndone.setVisibility(View.GONE);
                                if (onRefreshapicall != null) {
                                    onRefreshapicall.onrefreshapi("true");
                                }
                            }

                        } catch (JSONException e) {
                            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            e.printStackTrace();

                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();

                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("userid", session.getUserId());
                params.put("seller_id", session.getSelerId());
                params.put("recc_seller_id", reccid);
                System.out.println("Delete recomend param-      " + params);
                return params;
            }
        };

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    //------------------------Dialoge Method to hit API of AddReccomend--------------------------------//

    public void Addtoreomneddialog(final ImageView imgaddtorecmnd, final ImageView imgaddtorecmndone) {

        // Builds the add confirmation dialog. It is cancelable, so the back button closes it
        // without sending anything.
        final Dialog dialogView = new Dialog(context);
        dialogView.setContentView(R.layout.dialogue_add_recomend);
        dialogView.setCancelable(true);
        // The window background is made transparent, so only the layout's own background shows.
        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogView.show();

        Button btndone = dialogView.findViewById(R.id.btndone);
        ImageView img_close = dialogView.findViewById(R.id.img_close);

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming starts the request and then closes this dialog. The request's
                // progress dialog takes its place.
                Addtoreccomend(imgaddtorecmnd, imgaddtorecmndone);
                dialogView.dismiss();

            }
        });
        // The close icon only dismisses the dialog; no request is sent.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });

    }

    //------------------------Dialoge Method to hit API of DeleteReccomend--------------------------------//

    public void Deletetoreomneddialog(final ImageView imgaddtorecmnd, final ImageView imgaddtorecmndone) {

        final Dialog dialogView = new Dialog(context);
        dialogView.setContentView(R.layout.dialogue_delete_recomend);
        // Unlike the add dialog, this one ignores back. It closes only through the confirm button
        // or the close icon.
        dialogView.setCancelable(false);
        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogView.show();

        Button btndone = dialogView.findViewById(R.id.btndone);
        ImageView img_close = dialogView.findViewById(R.id.img_close);

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Deletereccomend(imgaddtorecmnd, imgaddtorecmndone);
                dialogView.dismiss();

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });

    }
}
