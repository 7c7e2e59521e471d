/*
 * Shows a swipeable set of slider pages, each loading an image with Glide from a fixed base
 * address plus the entry's image name. setTimer moves the pager forward on its own. A Timer thread
 * posts each step to a Handler, which runs it on the thread that built the adapter.
 */
package com.services.anyservice.Adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.services.anyservice.R;
import com.services.anyservice.model.Navigation;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    ArrayList<Navigation> herolist;
    public CustomPagerAdapter(Context context, ArrayList<Navigation> herolist) {
        this.context = context;
        this.herolist = herolist;
    }

    public Timer swipeTimer;
    /**
     * Bound to the looper of the constructing thread, so the adapter must be created on a thread
     * with a looper (normally the main thread) for setCurrentItem to run there.
     */
    final Handler handler = new Handler();
    /**
     * timerSchedule is in seconds: the first step comes after 1000 ms, then one every 1000 *
     * timerSchedule ms (3 gives 3000 ms). A value of zero or less makes Timer.schedule throw
     * IllegalArgumentException. Each call starts a new Timer and keeps only the latest in
     * swipeTimer.
     */
    public void setTimer(final ViewPager myPager, int timerSchedule) {
        // Cycles through the pages, wrapping back to the first one
        final Runnable Update = new Runnable() {
            // The page count is read once, when setTimer runs. With 3 pages the steps go 0, 1, 2,
            // then currentPage reaches 3 and resets to 0. The first tick selects page 0, so the
            // first visible move comes on the second tick.
            int NUM_PAGES = herolist.size();
            int currentPage = 0;

            public void run() {
                if (currentPage == NUM_PAGES) currentPage = 0;
                myPager.setCurrentItem(currentPage++, true);
            }
        };

        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 1000 * timerSchedule);

    }
    @Override
    public int getCount() {
        return herolist.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching and then added by hand. The view itself is returned as the
        // page key that isViewFromObject compares against.
        View view =  layoutInflater.inflate(R.layout.list_item_welcome,container,false);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        Glide.with(context).load("https://provider.example/assets/uploaded/sliders/" + herolist.get(position).getImage()).into(iv_icon);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check works because instantiateItem returns the page view itself as its key.
        return view ==(object);
    }
}
