/*
 * Robolectric tests drive the seller-side screens against a fake backend, then check what those
 * screens, the public profile and the home screen show afterwards. Before each test, setUp resets
 * the backend to its seed data and logs in a seller; some tests log in a different seller before
 * building any screen. The helpers build the dashboard and wait for it to load, count adapter
 * items, and bind single rows straight through an adapter, so assertions read views without
 * layout. Results that depend on a network answer are read inside waitFor conditions, and settle
 * gives repeated requests time to land.
 */
package com.services.anyservice;

import static com.services.anyservice.TestSupport.follow;
import static com.services.anyservice.TestSupport.login;
import static com.services.anyservice.TestSupport.settle;
import static com.services.anyservice.TestSupport.started;
import static com.services.anyservice.TestSupport.text;
import static com.services.anyservice.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;

/**
 * A seller keeps the public profile: the dashboard (AddVendorInfoActivity), recommendations and
 * timeline posts, availability, the current plan, the fixed service charge and the Profile tab's
 * seller cards. Ravi Kumar (user 2, seller 1) has a running yearly plan in the seed data; Sunil
 * Das (user 3, seller 2) has an expired one; Kabir Khan (user 7, seller 5) has no fixed rate yet.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerDashboardTest {

    @Before
    public void setUp() {
        // The reset comes first so every test starts from the same counts: two recommendations and
        // three timeline posts for the default seller. The removal and rate tests depend on those
        // counts.
        TestSupport.resetBackend();
        TestSupport.retrofitOnMainThread();
        // The default session belongs to the seller with a running yearly plan. Tests that need
        // the expired-plan seller or the seller without a fixed rate call login again before they
        // build a screen.
        login("2", "2", "1", "Ravi Kumar", "9000000002");
    }

    /**
     * setup() runs create, start and resume. The wait needs the name, the timeline and the
     * recommendations all loaded, and the settle lets the second round of requests from onResume
     * finish. Without it, a late reload could swap the adapter data while a caller is reading
     * rows.
     */
    private static AddVendorInfoActivity dashboard() {
        AddVendorInfoActivity a = Robolectric.buildActivity(AddVendorInfoActivity.class).setup().get();
        waitFor(() -> text(a, R.id.txtname).equals("RAVI KUMAR") && count(a, R.id.rectimeline) > 0 && count(a, R.id.recv_recomend) > 0);
        settle(200); // the profile and recommendations are asked for twice (onCreate, onResume)
        return a;
    }

    /**
     * Returns 0 while no adapter is set, so waitFor conditions can be checked before the first
     * answer arrives without a null dereference.
     */
    private static int count(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Row i of a list as its adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(Activity a, int list, int i) {
        // A fresh holder is created and bound for position i on every call. This does not depend
        // on which rows the RecyclerView has laid out, and it attaches the click listeners the
        // adapter binds for that position.
        RecyclerView rv = a.findViewById(list);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Joins each timeline title with a trailing bar, so three posts give "A|B|C|". The trailing
     * bar lets contains("X|") match a whole title rather than a prefix.
     */
    private static String titles(Activity a) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(a, R.id.rectimeline); i++) out.append(text(row(a, R.id.rectimeline, i), R.id.txtcategory)).append('|');
        return out.toString();
    }

    @Test
    public void dashboardShowsTheSellerSortsTheTimelineAndEditsAbout() {
        AddVendorInfoActivity a = dashboard();
        assertEquals("Service ID : AS00001", text(a, R.id.txtserviceid));
        assertEquals("Plumber", text(a, R.id.txtcat));
        assertEquals("Available", text(a, R.id.avelableaa));
        assertEquals("Free after 5 pm", text(a, R.id.txtstatus));
        assertEquals("ANIL GHOSH", text(row(a, R.id.recv_recomend, 0), R.id.txtrecname));
        assertEquals(2, count(a, R.id.recv_recomend));
        // The screen starts with "desc" (oldest first); "new to old" sends "asc".
        assertEquals("Kitchen sink fitted|New bathroom pipes|Water tank cleaned|", titles(a));
        // The sort dialog is reached through ShadowDialog's latest dialog, because the test holds
        // no reference to it.
        a.findViewById(R.id.txtfilter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtnewtoold).performClick();
        // The new order comes back from a fresh request, so the list flips only after that answer
        // arrives.
        waitFor(() -> titles(a).equals("Water tank cleaned|New bathroom pipes|Kitchen sink fitted|"));

        a.findViewById(R.id.ll_about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        ((EditText) about.findViewById(R.id.edtabout)).setText("Taps, pipes and geysers.");
        // Submitting sends the text, and the about label changes only once the save is answered.
        about.findViewById(R.id.txtsubmit).performClick();
        waitFor(() -> text(a, R.id.txtaboutm).equals("Taps, pipes and geysers."));
    }

    @Test
    public void removesARecommendationAndDeletesOwnPost() {
        AddVendorInfoActivity a = dashboard();
        row(a, R.id.recv_recomend, 0).findViewById(R.id.imgdelete).performClick();
        waitFor(() -> count(a, R.id.recv_recomend) == 1);
        // Delete on the first post, which is the oldest in the default order.
        row(a, R.id.rectimeline, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> count(a, R.id.rectimeline) == 2);

        // A second dashboard reloads from the backend, proving that both removals were stored and
        // that the recommendation left is the one not tapped.
        AddVendorInfoActivity again = dashboard();
        assertEquals(1, count(again, R.id.recv_recomend));
        assertEquals("PRIYA PAUL", text(row(again, R.id.recv_recomend, 0), R.id.txtrecname));
        assertEquals("New bathroom pipes|Water tank cleaned|", titles(again));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void quickRemovalsTakeTheTappedRowsAndARowShowsOnlyItsOwnStars() throws Exception {
        // Calls the fake backend's route directly to add a third, unrated recommended seller, so
        // the list has two rated rows and one unrated row.
        TestSupport.routes().get("add_to_recc").apply(Map.of("userid", "2", "seller_id", "1", "recc_seller_id", "6"));
        AddVendorInfoActivity a = dashboard(); // Anil Ghosh 4.0, Priya Paul 3.0, Rohit Jain not rated
        RecyclerView rv = a.findViewById(R.id.recv_recomend);
        RecyclerView.Adapter adapter = rv.getAdapter();
        // This holder, made for position 0, is kept and rebound after the removals. That checks
        // that a reused holder shows the new item's stars and not the ones left over from before.
        RecyclerView.ViewHolder top = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(top, 0);
        // Rows at position 1 are bound before any removal, so their delete handlers belong to the
        // rows as they stood when shown.
        View priya = row(a, R.id.recv_recomend, 1), post = row(a, R.id.rectimeline, 1);
        // Reflection reaches the Volley queue held by the singleton. Stopping it holds all four
        // delete requests until start(), so each tap acts on lists that have not yet shrunk.
        Field f = VolleySingleton.class.getDeclaredField("mRequestQueue");
        f.setAccessible(true);
        RequestQueue queue = (RequestQueue) f.get(VolleySingleton.getInstance(a));
        queue.stop(); // every tap comes before the first request is sent
        // The first two recommendations are removed, then the first two posts. The second post
        // goes through a view bound before the first post was removed.
        top.itemView.findViewById(R.id.imgdelete).performClick();
        priya.findViewById(R.id.imgdelete).performClick();
        row(a, R.id.rectimeline, 0).findViewById(R.id.delete).performClick();
        post.findViewById(R.id.delete).performClick();
        queue.start();
        // Three recommendations and three posts, each list losing two, leave one of each.
        waitFor(() -> count(a, R.id.recv_recomend) == 1 && count(a, R.id.rectimeline) == 1);
        adapter.bindViewHolder(top, 0); // Rohit moved up into the holder that showed Anil
        // The unrated seller must show 0.0 both in its text and in the RatingBar, and not the 4.0
        // the holder showed before.
        assertEquals("ROHIT JAIN|0.0|0.0", text(top.itemView, R.id.txtrecname) + "|" + text(top.itemView, R.id.txtratingrec)
                + "|" + ((RatingBar) top.itemView.findViewById(R.id.rating)).getRating());
        assertEquals("Water tank cleaned|", titles(a));

        // A fresh load shows that the backend removed exactly the rows that were tapped.
        AddVendorInfoActivity again = dashboard();
        assertEquals("ROHIT JAIN", text(row(again, R.id.recv_recomend, 0), R.id.txtrecname));
        assertEquals(1, count(again, R.id.recv_recomend));
        assertEquals("Water tank cleaned|", titles(again));
    }

    @Test
    public void postsAPictureThatShowsOnBothProfiles() throws Exception {
        AddVendorInfoActivity a = dashboard();
        a.findViewById(R.id.addtotimeline).performClick();
        // The dashboard finishes itself as it starts the post screen; follow takes that started
        // activity.
        assertTrue(a.isFinishing());
        PostOntimelineActivity post = follow(a);
        // The city list fills asynchronously; five cities mark it as loaded.
        waitFor(() -> post.spincity.getAdapter() != null && post.spincity.getAdapter().getCount() == 5);
        // Index 3 picks the city that is later expected as the post's location.
        post.spincity.setSelection(3); // sorted by name: Howrah, Kolkata, Mumbai, Pune, Salt Lake
        settle(50);
        post.findViewById(R.id.btnpickimage).performClick();
        // The picker is started for a result. The test answers it with the file URI of a 40 by 30
        // PNG written to the cache directory, so no real picker runs.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        File png = new File(post.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) post.findViewById(R.id.edttitle)).setText("Geyser installed");
        post.findViewById(R.id.btnpost).performClick();
        // The post screen finishes only after the upload is accepted.
        waitFor(post::isFinishing);

        AddVendorInfoActivity own = dashboard();
        // The default order is oldest first, so the new post lands at index 3, after the three
        // seed posts.
        waitFor(() -> count(own, R.id.rectimeline) == 4);
        assertEquals("Geyser installed", text(row(own, R.id.rectimeline, 3), R.id.txtcategory));
        assertEquals("Pune", text(row(own, R.id.rectimeline, 3), R.id.txtlocation));

        // Extras "id" 1 and "type" 0 open the same seller's public profile, whose timeline uses
        // the same list id, so titles works there too.
        Intent open = new Intent(a, VendorInfoActivity.class).putExtra("id", "1").putExtra("type", "0");
        VendorInfoActivity pub = Robolectric.buildActivity(VendorInfoActivity.class, open).setup().get();
        waitFor(() -> titles(pub).contains("Geyser installed|"));
    }

    @Test
    public void setsAvailabilityThatTheProfilesShow() {
        // The controller is kept so the same dashboard instance can be paused and resumed later.
        ActivityController<AddVendorInfoActivity> dash = Robolectric.buildActivity(AddVendorInfoActivity.class).setup();
        AddVendorInfoActivity a = dash.get();
        waitFor(() -> text(a, R.id.txtname).equals("RAVI KUMAR"));
        a.findViewById(R.id.setAvaiblity).performClick();
        SetAvaibalityActivity s = follow(a);
        // The availability screen opens with the message the dashboard loaded.
        assertEquals("Free after 5 pm", text(s, R.id.edtavailib));
        s.findViewById(R.id.switcchbtn).performClick(); // available -> not available
        ((EditText) s.findViewById(R.id.edtavailib)).setText("Back on Monday");
        s.findViewById(R.id.txtcontinue).performClick();
        waitFor(s::isFinishing);

        // Pausing and resuming triggers the onResume reload, which is how the dashboard picks up
        // the saved status.
        dash.pause().resume();
        waitFor(() -> text(a, R.id.avelableaa).equals("Not Available") && text(a, R.id.txtstatus).equals("Back on Monday"));
        Intent open = new Intent(a, VendorInfoActivity.class).putExtra("id", "1").putExtra("type", "0");
        VendorInfoActivity pub = Robolectric.buildActivity(VendorInfoActivity.class, open).setup().get();
        // The public profile shows the same stored status.
        waitFor(() -> text(pub, R.id.txtavailable).equals("Not Available"));
    }

    @Test
    public void availabilityNeedsAMessageKeepsTheShownStatusAndOpensBeforeTheProfileAnswers() {
        // Both callers pass null extras until their profile answer arrives.
        SetAvaibalityActivity s = Robolectric.buildActivity(SetAvaibalityActivity.class).setup().get();
        // With no extras the toggle starts checked, meaning available.
        assertTrue(s.switcchbtn.isChecked());
        // An empty message is rejected with a toast, and the screen stays open.
        s.findViewById(R.id.txtcontinue).performClick();
        assertEquals("Please add message", ShadowToast.getTextOfLatestToast());
        assertTrue(!s.isFinishing());
        ((EditText) s.findViewById(R.id.edtavailib)).setText("Back at noon"); // the toggle left as shown
        // With a message, the save goes through even though the screen was opened without extras.
        s.findViewById(R.id.txtcontinue).performClick();
        waitFor(s::isFinishing);
    }

    @Test
    public void currentPlanShowsNameMonthlyPriceAndExpiry() {
        CurrentPlanActivity p = Robolectric.buildActivity(CurrentPlanActivity.class).setup().get();
        waitFor(() -> text(p, R.id.txplanname).equals("Yearly"));
        // 899 / 12 = 74.9166..., which shows as 74.92 at two decimals.
        assertEquals("Rs 74.92/ Month", text(p, R.id.txtprice)); // 899 over 12 months
        // The seed plan started 40 days ago, and a yearly plan adds 12 months to that start.
        assertEquals("Expiry date :" + LocalDate.now().minusDays(40).plusMonths(12), text(p, R.id.txtexpirydte));
    }

    @Test
    public void changesTheFixedRateWhichHomeShows() {
        AddServiceChargeActivity c = Robolectric.buildActivity(AddServiceChargeActivity.class).setup().get();
        // add_rate2 showing means an existing rate was loaded, so the screen is in update mode.
        waitFor(() -> c.add_rate2.getVisibility() == View.VISIBLE);
        assertEquals("300", c.cate_Name.getText().toString());
        assertEquals("Tap repair", c.planets_spinner.getText().toString());
        c.cate_Name.setText("350");
        c.add_rate2.performClick();
        waitFor(c::isFinishing);
        // The update path shows "Update"; a seller with no rate gets the "Add" toast instead.
        assertEquals("Update Service Charge Successful", ShadowToast.getTextOfLatestToast());

        Session session = new Session(c);
        // The session is given a location before the home screen is built. The test then waits for
        // the rate list to include the new amount.
        session.setLatitude("22.5646");
        session.setLongitude("88.3513");
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class).setup().get();
        waitFor(() -> count(home, R.id.ad_service_charge) > 0 && rates(home).contains("Tap repair 350|"));
    }

    /**
     * Reads the home screen's rate rows as "subcategory amount|", for example "Tap repair 350|".
     */
    private static String rates(Activity a) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(a, R.id.ad_service_charge); i++) {
            View r = row(a, R.id.ad_service_charge, i);
            out.append(text(r, R.id.sub_CateName)).append(' ').append(text(r, R.id.rate_charge)).append('|');
        }
        return out.toString();
    }

    @Test
    public void addsAFirstRateAfterChoosingASubCategory() {
        // This seller has no fixed rate yet, so the screen offers add_rate instead of add_rate2.
        login("7", "2", "5", "Kabir Khan", "9000000007");
        AddServiceChargeActivity c = Robolectric.buildActivity(AddServiceChargeActivity.class).setup().get();
        waitFor(() -> c.add_rate.getVisibility() == View.VISIBLE);
        c.add_rate.performClick();
        // Adding before a subcategory is chosen only shows a toast.
        assertEquals("Select Services", ShadowToast.getTextOfLatestToast());
        c.planets_spinner.performClick();
        // Opening the spinner loads the subcategories; three entries mark that load as done.
        waitFor(() -> c.SubcategoryID.size() == 3);
        MaterialSpinner spinner = c.planets_spinner;
        spinner.getListView().performItemClick(null, 1, 1); // the placeholder is hidden: row 1 is item 2
        assertEquals("4", c.subcategory_id);
        assertEquals("Water tank cleaning", spinner.getText().toString());
        c.add_rate.performClick();
        // With a subcategory but no amount, the field gets an error and nothing is sent.
        assertEquals("Enter amount", c.cate_Name.getError().toString());
        c.cate_Name.setText("200");
        c.add_rate.performClick();
        waitFor(c::isFinishing);
        assertEquals("Add Service Charge Successful", ShadowToast.getTextOfLatestToast());

        // Reopening finds the saved rate, so the screen switches to update mode with the stored
        // values.
        AddServiceChargeActivity again = Robolectric.buildActivity(AddServiceChargeActivity.class).setup().get();
        waitFor(() -> again.add_rate2.getVisibility() == View.VISIBLE);
        assertEquals("200", again.cate_Name.getText().toString());
        assertEquals("Water tank cleaning", again.planets_spinner.getText().toString());
    }

    @Test
    public void expiredPlanShowsNoActivePlanOffersRenewalAndNoRates() {
        // This seller's monthly plan started 75 days ago.
        login("3", "2", "2", "Sunil Das", "9000000003");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.nav_profile).performClick();
        // 75 days back plus one month lies in the past, so the text reads "expired".
        String expiry = LocalDate.now().minusDays(75).plusMonths(1).toString();
        waitFor(() -> landing.findViewById(R.id.txtexpirydate) != null
                && text(landing, R.id.txtexpirydate).equals("Plan expired on " + expiry));
        settle(100);
        // For an expired plan, tapping the expiry line starts the renewal screen.
        landing.findViewById(R.id.txtexpirydate).performClick();
        assertEquals(UpdateCategoryandMembershipplan.class.getName(), started(landing).getComponent().getClassName());

        CurrentPlanActivity p = Robolectric.buildActivity(CurrentPlanActivity.class).setup().get();
        // The expired seller has no active plan, so the price falls to zero.
        waitFor(() -> text(p, R.id.txplanname).equals("No active plan"));
        assertEquals("Rs 0/ Month", text(p, R.id.txtprice));

        AddServiceChargeActivity c = Robolectric.buildActivity(AddServiceChargeActivity.class).setup().get();
        // check_stutas appears and the spinner and add button stay hidden, so no rate can be set
        // without a running plan.
        waitFor(() -> c.check_stutas.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.planets_spinner.getVisibility());
        assertEquals(View.GONE, c.add_rate.getVisibility());
    }

    @Test
    public void profileTabSellerCardsOpenTheDashboardScreens() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.nav_profile).performClick();
        // The same 40-day-old yearly plan, now read on the Profile tab.
        String expiry = LocalDate.now().minusDays(40).plusMonths(12).toString();
        waitFor(() -> landing.findViewById(R.id.txtexpirydate) != null
                && text(landing, R.id.txtexpirydate).equals("Plan Expires on " + expiry)
                && text(landing, R.id.txtemail).equals("ravi@example.com"));
        settle(100);
        while (shadowOf(landing).getNextStartedActivity() != null) ; // drop what the tabs started so far
        landing.findViewById(R.id.txtexpirydate).performClick(); // a running plan is not renewed
        // For a running plan the expiry line starts nothing.
        assertNull(shadowOf(landing).getNextStartedActivity());

        landing.findViewById(R.id.shareAvaiblity).performClick();
        Intent avail = started(landing);
        assertEquals(SetAvaibalityActivity.class.getName(), avail.getComponent().getClassName());
        // The profile passes its loaded status and message as extras, which the availability
        // screen otherwise shows from its defaults.
        assertEquals("Available", avail.getStringExtra("is_avail"));
        assertEquals("Free after 5 pm", avail.getStringExtra("avail_msg"));
        // Cards and screens are paired by index; two different cards open the dashboard.
        int[] cards = {R.id.currentPlan, R.id.my_acount_liner, R.id.add_service_Charge, R.id.ll_updateselleraccount, R.id._updatemy_acount_liner};
        Class<?>[] screens = {CurrentPlanActivity.class, AddVendorInfoActivity.class, AddServiceChargeActivity.class, AddVendorInfoActivity.class, UpdatesActivity.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(View.VISIBLE, landing.findViewById(cards[i]).getVisibility());
            landing.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), started(landing).getComponent().getClassName());
        }
    }
}
