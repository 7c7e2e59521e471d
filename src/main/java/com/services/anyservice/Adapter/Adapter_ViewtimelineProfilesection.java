/*
 * Shows the user's own timeline posts as rows built from row_vendor_timeline and lets each be
 * deleted on the server. onBindViewHolder fills title, city and a day-month-year date, loads the
 * picture with Glide, and wires two taps: the picture opens a full-screen viewer dialog, and the
 * delete view calls delete_user_timeline. That method posts the seller and timeline ids through
 * the shared Volley queue. Only when the JSON answer has resp equal to true, ignoring case, is the
 * row removed from posts and the list notified. The list removed from is the one passed to the
 * constructor.
 */
package com.services.anyservice.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.services.anyservice.R;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.Timelinelistmodel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_ViewtimelineProfilesection extends RecyclerView.Adapter<Adapter_ViewtimelineProfilesection.ViewHolder> {

    /**
     * Not final and package-visible; delete_user_timeline removes entries from it in place, and
     * getItemCount reads its current size.
     */
    List<Timelinelistmodel> posts;

    private final Context context;

    public Adapter_ViewtimelineProfilesection(ArrayList<Timelinelistmodel> posts, Context context) {
        this.posts = posts;
        this.context = context;
    }

    @Override
    public Adapter_ViewtimelineProfilesection.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This method inflate the default layout from xml.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_vendor_timeline, parent, false);
        return new Adapter_ViewtimelineProfilesection.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_ViewtimelineProfilesection.ViewHolder holder1, final int i) {
        // Get element from your data source at the specific position and
        // replace the contents of the view with that element
        holder1.txtlocation.setText(posts.get(i).getCity());
        holder1.txtcategory.setText(posts.get(i).getTitle());

        holder1.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ContentValues", "onClick:delete " );
                // Both ids come from the row at the bound position. Nothing changes on screen
                // until the server answers.
                delete_user_timeline(posts.get(i).getSeller_id(),posts.get(i).getTimeline_id(),i);
            }
        });

        // The picture's file name is the model's getImage value, appended to the uploads path.
        Glide.with(context)
                .load("https://backend.example/app/assets/uploaded/images/"+posts.get(i).getImage())
                .into(holder1.image);
        System.out.println("https://backend.example/app/assets/uploaded/images/"+posts.get(i).getImage());
        // Reorders year-month-day into day-month-year in the default time zone. Any text after the
        // leading date is ignored by parse. Text that does not parse is shown as it came.
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        String ddate=posts.get(i).getPosted_date();
        Date datr = null;
        try {
            datr = originalFormat.parse(ddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate = datr == null ? ddate : targetFormat.format(datr);
        System.out.println("date-----------   "+formattedDate);
        holder1.date.setText(formattedDate);
        holder1.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new full-screen dialog without a title bar; the title feature
                // must be requested before setContentView.
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_imageshow);
                dialog.show();

                ImageView imgfull = dialog.findViewById(R.id.imagewshow);
                CardView closeimage = dialog.findViewById(R.id.closeimage);
                closeimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Uses the bound position i; after a removal the later rows are rebound, so i
                // again points at the row that was tapped.
                Glide.with(context).load("https://backend.example/app/assets/uploaded/images/"+posts.get(i).getImage())
                        .into(imgfull);
            }
        });

    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    private void delete_user_timeline(String seller_id,String timeline_id, int position) {
        // The tapped row, found again at the answer: an earlier delete may have moved it.
        final Timelinelistmodel row = posts.get(position);
        // Volley sends the request off the main thread and calls both listeners back on the main
        // thread, so changing posts and notifying the adapter there is allowed.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://backend.example/app/Api/delete_user_timeline",
                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.e("ContentValues", "onResponse: "+response  );
                        try {
                            System.out.println("  ----  "+response);
                            JSONObject jsonObject=new JSONObject(response);
                            // getString throws JSONException when resp is missing; the catch below
                            // then leaves the list untouched.
                            String resp=jsonObject.getString("resp");
                            // Any other value, false for example, keeps the row.
                            if (resp.equalsIgnoreCase("true")){
                                // For example, if row 3 was tapped and row 1 was deleted before
                                // this answer came, the tapped row now sits at 2 and indexOf finds
                                // it there.
                                int at = posts.indexOf(row);
                                posts.remove(at);
                                // Animates just this row out instead of redrawing the whole list.
                                notifyItemRemoved(at);
                                // Rows after the removed one captured their old position in their
                                // click listeners. Rebinding from the removed position onward
                                // refreshes those captured indices. For example, removing index 2
                                // of 6 rebinds starting at 2 with a count of 3.
                                notifyItemRangeChanged(at, posts.size() - at);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    // On a network or HTTP error the row stays, and only a log line is written.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.e("Api", "error: "+ error.getMessage());
                    }
                }
        ) {

            // Volley calls getParams while building the POST body and sends the map form-encoded.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("timeline_id", timeline_id);
                params.put("seller_id", seller_id);
                System.out.println("ContentValues  param-      " + params);
                return params;
            }
        };
        // Queued through VolleySingleton with this adapter's context. The method returns before
        // any answer arrives.
        VolleySingleton.getInstance(context).addToRequestQueue(postRequest);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so a row's id changes after a delete shifts the rows.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only for the same position; every type
        // inflates the same layout.
        return position;
    }


    /**
     * Keeps the row's views, looked up once when the holder is created. Binding uses only the five
     * assigned here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image,heart,fav2;
        TextView txtcategory,txtlocation,date,delete;
        CardView l_cardview;
        LinearLayout ll_vinfi;
        public ViewHolder(View itemView) {
            super(itemView);
            txtcategory=itemView.findViewById(R.id.txtcategory);
            txtlocation=itemView.findViewById(R.id.txtlocation);
            date=itemView.findViewById(R.id.date);
            image=itemView.findViewById(R.id.image);
            delete=itemView.findViewById(R.id.delete);

        }
    }
}
