/*
 * Shows timeline posts as rows of a RecyclerView, one row per entry of the list passed in, each
 * built from the row_vendor_timeline layout. onBindViewHolder fills the title, city and a
 * reformatted date, loads the picture with Glide from the uploads path, and hides the row's delete
 * control. Tapping the picture opens a full-screen dialog that loads the same picture again, with
 * a card that closes it. The list is read here but never changed.
 */
package com.services.anyservice.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.services.anyservice.R;
import com.services.anyservice.model.Timelinelistmodel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Adapter_Viewtimeline extends RecyclerView.Adapter<Adapter_Viewtimeline.ViewHolder> {
    /**
     * Held as the caller passed it; getItemCount and every bind read it directly.
     */
    private final List<Timelinelistmodel> posts;
    private final Context context;
    public Adapter_Viewtimeline(ArrayList<Timelinelistmodel> posts, Context context) {
        this.posts = posts;
        this.context = context;
    }

    @Override
    public Adapter_Viewtimeline.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This method inflate the default layout from xml.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent only supplies layout params.
        View view = layoutInflater.inflate(R.layout.row_vendor_timeline, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_Viewtimeline.ViewHolder holder1, final int i) {
        // Get element from your data source at the specific position and
        // replace the contents of the view with that element
        holder1.txtcategory.setText(posts.get(i).getTitle());
        holder1.txtlocation.setText(posts.get(i).getCity());
        // Turns year-month-day text into day-month-year. Both formats use the default time zone,
        // so the day does not shift. parse reads only the leading date, so any trailing time part
        // is ignored. Text that does not parse is shown as it came.
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        // The date text is the model's getImage value, while the picture's file name further down
        // comes from getPosted_date.
        String ddate=posts.get(i).getImage();
        Date datr = null;
        try {
            datr = originalFormat.parse(ddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate = datr == null ? ddate : targetFormat.format(datr);
        System.out.println("date-----------   "+formattedDate);
        // Glide loads asynchronously and ties the request to the target view, so a recycled row
        // drops its earlier load.
        Glide.with(context)
                .load("https://backend.example/app/assets/uploaded/images/"+posts.get(i).getPosted_date())
                .into(holder1.image);
        holder1.date.setText(formattedDate);
        // This list offers no deletion, so the delete view found in each holder is hidden on every
        // bind.
        holder1.delete.setVisibility(View.GONE);
        holder1.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // The title feature has to be requested before setContentView, or the platform
                // throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_imageshow);
                dialog.show();

                // Both views are looked up only after the content is set, so dialog_imageshow must
                // contain imagewshow and closeimage.
                ImageView imgfull = dialog.findViewById(R.id.imagewshow);
                CardView closeimage = dialog.findViewById(R.id.closeimage);
                closeimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Reads posts.get(i) at tap time with the position captured at bind; this adapter
                // never changes the list, so the index still matches.
                Glide.with(context).load("https://backend.example/app/assets/uploaded/images/"+posts.get(i).getPosted_date())
                        .into(imgfull);
            }
        });

    }


    @Override
    public int getItemCount() {
        return posts.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids equal the position, so a row's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position; onCreateViewHolder ignores the type and inflates one layout.
        return position;
    }



    /**
     * Keeps the row's views, looked up once when the holder is created; only the five assigned
     * here are used while binding.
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
            delete= itemView.findViewById(R.id.delete);
        }
    }
}
