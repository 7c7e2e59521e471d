/*
 * Shows vendor cards with rating, expertise, counts, an availability badge, a Glide-loaded photo
 * and a gradient-painted name, and tapping the info area opens VendorInfoActivity. When the
 * session has a seller id, each card shows either an add icon or an added icon, depending on
 * whether the vendor is already recommended. Tapping an icon stores that vendor's id in the shared
 * selerid field and opens a confirm dialog. Confirming posts the id with the session's user and
 * seller ids to add_to_recc or delete_from_recc through Volley. A "true" resp swaps the two icons
 * and calls onRefreshapicall with "true".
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
import com.services.anyservice.model.Vendorlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Vendorlist extends RecyclerView.Adapter<Adapter_Vendorlist.ViewHolder> {
    private final Context context;
    private final List<Vendorlist> vendors;
    /**
     * Replaced on every bind. The request bodies read whichever instance is current when Volley
     * builds them.
     */
    Session session;
    onRefreshapicall onRefreshapicall;
    /**
     * This field is shared by all rows. It is set by the last icon tapped; each request copies it
     * when it is queued, since Volley builds the body later.
     */
    String selerid;

    /**
     * Keeps the caller's list by reference. The callback is called without a null check after each
     * successful add or delete.
     */
    public Adapter_Vendorlist(ArrayList<Vendorlist> vendors, Context context, onRefreshapicall onRefreshapicall) {
        this.vendors = vendors;
        this.context = context;
        this.onRefreshapicall = onRefreshapicall;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_vendor_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        session = new Session(context);
        String rate = vendors.get(position).getRating();
        // Null, empty, the literal text "null" and "0" all show 0.0 and leave the rating bar as
        // the layout set it.
        if (rate == null || rate.isEmpty() || rate.equals("null") || rate.equals("0")) {
            holder.txtrating.setText(0.0 + "");
        } else {
            holder.txtrating.setText(vendors.get(position).getRating());
            // Float.parseFloat throws NumberFormatException on text that is not a plain number.
            // For example, "4.5" fills four and a half stars, but "4,5" ends the bind with that
            // exception.
            holder.myrating.setRating(Float.parseFloat(vendors.get(position).getRating()));
        }
        holder.txtexpertin.setText("Expertise : " + vendors.get(position).getExpertise());
        holder.txtwrkcomplete.setText(vendors.get(position).getCompleted_works());
        // The empty-string prefix turns whatever the getter returns into text. This keeps a number
        // from reaching the setText overload that takes a resource id, and it shows a null as
        // "null".
        holder.txtlikes.setText("" + vendors.get(position).getTotatal_favorite());
        holder.edt_speciality.setText("" + vendors.get(position).getRcat_name());
        holder.txtreviews.setText("(" + vendors.get(position).getAll_revies() + " reviews)");
        holder.kmSet.setText(vendors.get(position).getKm_range());
        // A prefix test, so "Not Available" does not take the available style.
        if (vendors.get(position).getIs_avail().startsWith("Available")) {
            holder.txtavailstts.setText("Available");
            holder.txtavailstts.setBackgroundResource(R.drawable.gradientbackground);
        } else {
            holder.txtavailstts.setText("Not Avail");
            holder.txtavailstts.setBackgroundResource(R.drawable.gradientbackgroundred);
        }
        // The image URL is the upload folder followed by the stored file name. If that load fails,
        // Glide loads ic_user into the same view instead.
        Glide.with(context).load("https://anyservice.example/AnyService/assets/uploaded/images/" + vendors.get(position).getSeller_profile_pic()).error(Glide.with(holder.imgvendr).load(R.drawable.ic_user)).into(holder.imgvendr);
        holder.ll_vinfi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VendorInfoActivity.class);
                // The vendor id goes out under "id", and "type" is always "0" from this screen.
                intent.putExtra("id", vendors.get(position).getSeeler_id());
                intent.putExtra("type", "0");
                context.startActivity(intent);
            }
        });
        // A null seller name throws at toUpperCase.
        holder.txtname.setText(vendors.get(position).getSeller_name().toUpperCase());
        holder.txrec.setText(vendors.get(position).getTotal_reccomened());
        // The gradient runs from (-90, 90) to the measured name width at text-size height, and
        // CLAMP repeats the end colors past either end. The width is measured on the upper-cased
        // name as drawn.
        float width = holder.txtname.getPaint().measureText(vendors.get(position).getSeller_name().toUpperCase());
        Shader textShader = new LinearGradient(-90, 90, width, holder.txtname.getTextSize(),
                new int[]{
                        Color.parseColor("#6b2942"),
                        Color.parseColor("#667baa"),
                        Color.parseColor("#4768ad"),
                }, null, Shader.TileMode.CLAMP);
        // The shader stays on this TextView's paint until the next bind replaces it.
        holder.txtname.getPaint().setShader(textShader);


        // With no seller id in the session, only the add icon is hidden here, so the added icon
        // keeps the visibility it has in the layout. A null seller id throws at isEmpty.
        if (session.getSelerId().isEmpty()) {
            System.out.println("vendor list>>>>>>>>>       " + session.getSelerId());
            holder.imgaddtorecmnd.setVisibility(View.GONE);
        } else {
            // A substring test, so any value containing "true" counts as already recommended.
            if (vendors.get(position).getIsreccomended().contains("true")) {
                holder.imgaddtorecmndone.setVisibility(View.VISIBLE);
                holder.imgaddtorecmnd.setVisibility(View.GONE);
            } else {
                holder.imgaddtorecmndone.setVisibility(View.GONE);
                holder.imgaddtorecmnd.setVisibility(View.VISIBLE);
            }
        }

        holder.imgaddtorecmnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before the dialog opens, because Addtoreccomend copies selerid when the
                // user confirms.
                selerid = vendors.get(position).getSeeler_id();
                Addtoreomneddialog(holder.imgaddtorecmnd, holder.imgaddtorecmndone);
            }
        });

        holder.imgaddtorecmndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selerid = vendors.get(position).getSeeler_id();
                Deletetoreomneddialog(holder.imgaddtorecmnd, holder.imgaddtorecmndone);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, but stable ids are not turned on in this class, so RecyclerView
        // does not use this value by itself.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are pooled per position and
        // onCreateViewHolder ignores viewType.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtname, kmSet, txrec, txtrating, txtexpertin, txtwrkcomplete, txtreviews, txtavailable, txtlikes, txtavailstts, edt_speciality;
        ImageView imgaddtorecmnd, imgaddtorecmndone;
        CardView l_cardview;
        ImageView fav2;
        LinearLayout ll_vinfi;
        RatingBar myrating;
        RoundedImageView imgvendr;

        public ViewHolder(View itemView) {
            super(itemView);
            txtname = itemView.findViewById(R.id.txtname);
            kmSet = itemView.findViewById(R.id.kmSet);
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
            imgaddtorecmnd = itemView.findViewById(R.id.imgaddtorecmnd);
            imgaddtorecmndone = itemView.findViewById(R.id.imgaddtorecmndone);
            myrating = itemView.findViewById(R.id.myrating);
            edt_speciality = itemView.findViewById(R.id.edt_speciality);

        }
    }

    /**
     * Shows a progress dialog, then queues a POST to add_to_recc. The dialog is dismissed on every
     * reply and on every error.
     */
    private void Addtoreccomend(final ImageView imgaddtorecmnd, final ImageView imgaddtorecmndone) {
        // Copies the shared id now, because getParams runs later and selerid may have changed by
        // then.
        final String reccid = selerid;
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("Loading...");
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://anyservice.example/AnyService/Api/add_to_recc", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    dialog.dismiss();
                    System.out.println("add to recomend data----  " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String resp = jsonObject.getString("resp");
                    // Read even when resp is "true", so a reply without "value" goes to the
                    // JSONException branch and shows that exception instead of the success dialog.
                    String err = jsonObject.getString("value");
                    // Compared without regard to case, so "TRUE" also counts as success. Any other
                    // value shows the server's "value" text.
                    if (resp.equalsIgnoreCase("true")) {
                        Toast.makeText(context, "Added to Recomended.", Toast.LENGTH_SHORT).show();
                        Utils.alert_dialoge(context, "Service provider added to recommended list.");
                        imgaddtorecmnd.setVisibility(View.GONE);
                        imgaddtorecmndone.setVisibility(View.VISIBLE);
                        // Runs after the icons are swapped, so the icon state is already correct
                        // when the caller reloads data.
                        onRefreshapicall.onrefreshapi("true");
                    } else {
                        Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body. The user and seller ids
                // therefore come from the session as it is at that moment, while recc_seller_id
                // comes from the copy made at confirm time.
                Map<String, String> params = new HashMap<>();
                params.put("userid", session.getUserId());
                params.put("seller_id", session.getSelerId());
                params.put("recc_seller_id", reccid);
                System.out.println("Add to recomend param-      " + params);
                return params;
            }
        };
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }


    /**
     * Same flow as Addtoreccomend against delete_from_recc. It reads only "resp", and any value
     * other than "true" just closes the progress dialog without a message.
     */
    private void Deletereccomend(final ImageView imgaddtorecmnd, final ImageView imgaddtorecmndone) {
        // The shared id is copied for the same reason as in Addtoreccomend.
        final String reccid = selerid;
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("Loading...");
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://anyservice.example/AnyService/Api/delete_from_recc", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    dialog.dismiss();
                    System.out.println("delete recomend data----  " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String resp = jsonObject.getString("resp");
                    if (resp.equalsIgnoreCase("true")) {
                        Utils.alert_dialoge(context, "Service provider removed from recommended list.");
                        // The reverse of the add swap, which brings back the add icon.
                        imgaddtorecmnd.setVisibility(View.VISIBLE);
                        imgaddtorecmndone.setVisibility(View.GONE);
                        onRefreshapicall.onrefreshapi("true");
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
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
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }


    /**
     * Opens a cancelable confirm dialog. Only btndone starts the add request, which it queues
     * before dismissing the dialog. The two icons are passed through so the reply can swap them.
     */
    public void Addtoreomneddialog(final ImageView imgaddtorecmnd, final ImageView imgaddtorecmndone) {

        final Dialog dialogView = new Dialog(context);
        dialogView.setContentView(R.layout.dialogue_add_recomend);
        dialogView.setCancelable(true);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogView.show();

        Button btndone = dialogView.findViewById(R.id.btndone);
        ImageView img_close = dialogView.findViewById(R.id.img_close);

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Addtoreccomend(imgaddtorecmnd, imgaddtorecmndone);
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

    /**
     * Works like Addtoreomneddialog for removal, but the dialog is not cancelable, so it closes
     * only through btndone or img_close.
     */
    public void Deletetoreomneddialog(final ImageView imgaddtorecmnd, final ImageView imgaddtorecmndone) {

        final Dialog dialogView = new Dialog(context);
        dialogView.setContentView(R.layout.dialogue_delete_recomend);
        // Back presses and taps outside the dialog do not close it.
        dialogView.setCancelable(false);
        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogView.show();

        Button btndone = dialogView.findViewById(R.id.btndone);
        ImageView img_close = dialogView.findViewById(R.id.img_close);

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queues the delete request before dismissing the dialog. The request holds its
                // own progress dialog.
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
