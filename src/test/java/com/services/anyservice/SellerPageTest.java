/*
 * Robolectric tests drive the seller profile screens, the ratings screen, the landing favourites
 * tab and the seller list against the route table that TestSupport serves. They assert on view
 * text, visibility, dialogs, toasts and started intents. setUp resets the backend and wraps the
 * set_views route, so each request is copied into views before the earlier handler answers it.
 * tearDown puts that handler back, along with every route a test replaced after fetching it
 * through real(). The helpers open a screen and wait for its service ID, read RecyclerView rows
 * once they are laid out, and act on the dialog shown last.
 */
package com.services.anyservice;

import static com.services.anyservice.TestSupport.text;
import static com.services.anyservice.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Session.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A customer (or a seller) on a seller's public profile: details, lists, favourite, call, work
 * done, about, timeline order, ratings and recommendations, against the backend stand-in's seed
 * (seller 1 Ravi Kumar: 2 reviews 5.0 and 4.0, 3 works, 2 favourites, recommended by 2 sellers,
 * recommends sellers 3 and 4, 3 timeline posts; user 1 Asha Roy is a customer with none of these).
 */
@RunWith(RobolectricTestRunner.class)
public class SellerPageTest {

    /** The set_views requests the app sent during a test (the stand-in still counts them). */
    private final List<Map<String, String>> views = new ArrayList<>();
    /**
     * The set_views handler that was registered before wrapping. The wrapper delegates to it, and
     * tearDown reinstates it.
     */
    private Function<Map<String, String>, Object> setViews;

    @Before
    public void setUp() {
        // The reset runs before the route is read, so the handler captured here is the one the
        // reset leaves registered.
        TestSupport.resetBackend();
        setViews = TestSupport.routes().get("set_views");
        // The wrapper both records the request and still answers it, so the app's view counting
        // behaves as it would without the test watching.
        TestSupport.routes().put("set_views", f -> {
            // views is a plain ArrayList that the wrapper and viewCount both touch, so both lock
            // on it. The form is copied into a new HashMap, so the record keeps the values as they
            // were sent.
            synchronized (views) {
                views.add(new HashMap<>(f));
            }
            return setViews.apply(f);
        });
    }

    @After
    public void tearDown() {
        // set_views goes back first, then every route captured by real(). If no test called
        // real(), replaced is empty and putAll changes nothing.
        TestSupport.routes().put("set_views", setViews);
        TestSupport.routes().putAll(replaced);
    }

    /** Opens a seller's profile as the seller lists do ("id", "type" "0") and waits for it. */
    private static VendorInfoActivity profile(String id) {
        return open(VendorInfoActivity.class, id, "0");
    }

    private static <T extends Activity> T open(Class<T> screen, String id, String type) {
        // setup() takes the activity through create, start and resume. The wait then treats a
        // non-empty service-ID text as the sign that the seller's details have loaded, which both
        // profile screens show.
        T a = Robolectric.buildActivity(screen, new Intent().putExtra("id", id).putExtra("type", type)).setup().get();
        waitFor(() -> !text(a, R.id.txtserviceid).isEmpty());
        return a;
    }

    private static Session customer() {
        // Logs in user 1 with an empty third argument. The seller-list test logs in with "1" in
        // that position instead.
        return TestSupport.login("1", "1", "", "Asha Roy", "9000000001");
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // -1 means no adapter is attached yet, which differs from an empty list (0). A wait for an
        // exact count therefore keeps waiting until the adapter exists.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row's view, once the list has laid it out. */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // The view holder is null until the list has laid out that position, so the code waits and
        // then queries it again. A position that never lays out leaves the wait unmet.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog latest() {
        // getLatestDialog gives null when no dialog has been shown. The assertion then fails at
        // this point rather than with a NullPointerException in the caller.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    private static String dialogText(int id) {
        // The view must be a TextView in the latest dialog, so this works only while the dialog
        // being read is the newest one.
        return ((TextView) latest().findViewById(id)).getText().toString();
    }

    /** Clicks a view of the dialog shown last. */
    private static void clickInDialog(int id) {
        // This must run after the dialog has opened. An older dialog that is still showing is
        // never the target.
        latest().findViewById(id).performClick();
    }

    /** Whether an alert with this message (Utils.alert_dialoge) is showing. */
    private static boolean alertShowing(String message) {
        // Every dialog shown is scanned, not only the latest, because another dialog can open over
        // the alert. isShowing excludes alerts that have been dismissed. String.valueOf turns a
        // null message into "null", which none of the messages checked here equal.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    private boolean viewed(String key, String value, String sellerId) {
        // True once at least one recorded set_views form matches all three values.
        return viewCount(key, value, sellerId) > 0;
    }

    private int viewCount(String key, String value, String sellerId) {
        synchronized (views) {
            int n = 0;
            // Counts forms whose key maps to value and whose sellerid matches. For example,
            // viewCount("phone", "phone", "1") counts only phone views of seller 1.
            for (Map<String, String> v : views) if (value.equals(v.get(key)) && sellerId.equals(v.get("sellerid"))) n++;
            return n;
        }
    }

    /** Routes a test puts its own answer in place of, to be put back after it. */
    private final Map<String, Function<Map<String, String>, Object>> replaced = new HashMap<>();

    /** The stand-in's route, kept to be put back after the test. */
    private Function<Map<String, String>, Object> real(String route) {
        // putIfAbsent keeps the first handler seen. A second call for the same route therefore
        // returns the original rather than the test's own wrapper, and tearDown restores that
        // original.
        replaced.putIfAbsent(route, TestSupport.routes().get(route));
        return replaced.get(route);
    }

    private static String day(int daysAgo, String pattern) {
        // Uses the default time zone's current date. For example, day(2, "dd-MM-yyyy") gives the
        // date two days before today as day-month-year.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void profileShowsTheSellersDetailsListsAndTimeline() {
        VendorInfoActivity a = profile("1");
        assertEquals("RAVI KUMAR", text(a, R.id.txtname));
        assertEquals("Service ID: AS00001", text(a, R.id.txtserviceid));
        assertEquals("Plumber", text(a, R.id.txtcat));
        assertEquals("Pipe fitting", text(a, R.id.txtexpert));
        assertEquals("Available", text(a, R.id.txtavailable));
        assertEquals("Free after 5 pm", text(a, R.id.txtstatus));
        // 4.5 is the mean of the two seeded ratings, 5.0 and 4.0. The bar below must show the same
        // value within 0.01.
        assertEquals("4.5", text(a, R.id.txtrating));
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.myRatingBar)).getRating(), 0.01);
        // The expected text keeps the space before the closing bracket exactly as the screen shows
        // it.
        assertEquals("(2 reviews )", text(a, R.id.txtreview));
        assertEquals("3", text(a, R.id.txtwrkcompletecount));
        assertEquals("2", text(a, R.id.txtcustomerfavcount));
        assertEquals("2", text(a, R.id.txtrecomended));
        assertTrue(text(a, R.id.txtaboutm).startsWith("Plumber for homes"));
        // Opening the profile is expected to send a set_views request with profile set to
        // "profile" for seller 1.
        waitFor(() -> viewed("profile", "profile", "1"));
        // categories inline and in "view all"; this seller has no special services
        assertEquals(3, rows(a, R.id.recvservices));
        // row() waits for the first category row to lay out before its text is read.
        assertEquals("Tap repair", text(row(a.findViewById(R.id.recvservices), 0), R.id.txtservices));
        assertEquals(View.GONE, a.findViewById(R.id.ll_subservice).getVisibility());
        // "View all" opens a dialog with its own list. Its third row is read from that dialog, and
        // btndialog closes it so later dialog lookups are not confused.
        a.findViewById(R.id.txtviewall).performClick();
        RecyclerView all = latest().findViewById(R.id.recycler);
        assertEquals("Bathroom fitting", text(row(all, 2), R.id.txtservices));
        clickInDialog(R.id.btndialog);
        // the sellers this seller recommends, and the timeline newest first
        waitFor(() -> rows(a, R.id.recv_recomend) == 2 && rows(a, R.id.rectimeline) == 3);
        // Row 0 of the timeline must be the newest post, so its date is expected to be two days
        // ago in day-month-year form.
        View rec = row(a.findViewById(R.id.recv_recomend), 0);
        assertEquals("ANIL GHOSH", text(rec, R.id.txtrecname));
        assertEquals("Appliance Repair", text(rec, R.id.txtrecexpertin));
        View post = row(a.findViewById(R.id.rectimeline), 0);
        assertEquals("Water tank cleaned", text(post, R.id.txtcategory));
        assertEquals("Salt Lake", text(post, R.id.txtlocation));
        assertEquals(day(2, "dd-MM-yyyy"), text(post, R.id.date));
    }

    @Test
    public void profileOfAnUnavailableSellerAndOfOneWithoutPostsOrRecommendations() {
        VendorInfoActivity anil = profile("3");
        assertEquals("Not Available", text(anil, R.id.txtavailable));
        assertEquals("On leave till Monday", text(anil, R.id.txtstatus));
        // Seller 3 has special services, so this waits for the subservice list and its "view all"
        // dialog rather than the category list.
        waitFor(() -> rows(anil, R.id.recvsubservices) == 3);
        anil.findViewById(R.id.txtviewallsub).performClick();
        assertEquals("Single door refrigerator", text(row(latest().findViewById(R.id.recycler), 2), R.id.txtservices));

        VendorInfoActivity sunil = profile("2");
        // Seller 2 has no posts or recommendations, so both sections must end up hidden. The
        // filter and the about block are also hidden, the rating reads "0.0" and the status is
        // empty.
        waitFor(() -> sunil.findViewById(R.id.lltimeline).getVisibility() == View.GONE
                && sunil.findViewById(R.id.llrecomended).getVisibility() == View.GONE);
        assertEquals(View.GONE, sunil.findViewById(R.id.txtfilter).getVisibility());
        assertEquals(View.GONE, sunil.findViewById(R.id.ll_about).getVisibility());
        assertEquals("0.0", text(sunil, R.id.txtrating));
        assertEquals("", text(sunil, R.id.txtstatus));
    }

    @Test
    public void fixedRateCardOpensTheProfileAndRecordsTheView() {
        customer();
        // Called before the rate-card screen is built, as in the call test, which opens the same
        // screen.
        TestSupport.retrofitOnMainThread();
        AddRateUserProfileActivity a = open(AddRateUserProfileActivity.class, "1", "0");
        assertEquals("RAVI KUMAR", text(a, R.id.txtname));
        // Besides showing the seller's details, this screen is expected to raise a toast with the
        // fixed rate. It must still fill the timeline and the recommendations like the plain
        // profile.
        waitFor(() -> "Fixed rate for Tap repair: Rs 300".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(a, R.id.rectimeline) == 3 && rows(a, R.id.recv_recomend) == 2);
    }

    @Test
    public void favouriteIsAddedAndRemovedAndTheFavouritesTabFollows() {
        customer();
        VendorInfoActivity a = profile("1");
        // Only the add button shows at first. Confirming the dialog raises the favourite count
        // from the seeded 2 to 3 and swaps the add button for the remove button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtadfav).getVisibility());
        a.findViewById(R.id.txtadfav).performClick();
        assertEquals("Do you want to add in Favourite", dialogText(R.id.textess));
        clickInDialog(R.id.btndone);
        waitFor(() -> "3".equals(text(a, R.id.txtcustomerfavcount)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtremfav).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.txtadfav).getVisibility());

        // A fresh landing screen reads this customer's favourites, so its tab must now hold
        // exactly the one seller just added.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.nav_favorite).performClick();
        waitFor(() -> landing.findViewById(R.id.recvfav) != null && rows(landing, R.id.recvfav) == 1);
        View fav = row(landing.findViewById(R.id.recvfav), 0);
        assertEquals("RAVI KUMAR", text(fav, R.id.txtname));
        fav.findViewById(R.id.llview).performClick();
        // Tapping the favourite row must start a screen for seller id "1".
        assertEquals("1", TestSupport.started(landing).getStringExtra("id"));

        // Removing the favourite brings the count back to 2 and shows the add button again.
        a.findViewById(R.id.txtremfav).performClick();
        assertEquals("Do you want to remove from Favourite", dialogText(R.id.textess));
        clickInDialog(R.id.btndone);
        waitFor(() -> "2".equals(text(a, R.id.txtcustomerfavcount)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtadfav).getVisibility());
    }

    @Test
    public void guestIsAskedToLogInForFavouriteCallAndWork() {
        // Each button is tried on a new profile, because the guest's confirmation sends the app to
        // login and finishes the current screen.
        for (int id : new int[]{R.id.txtadfav, R.id.imgcall, R.id.txtaddwork}) {
            VendorInfoActivity a = profile("1");
            a.findViewById(id).performClick();
            clickInDialog(R.id.btndone);
            assertEquals(LoginActivity.class.getName(), TestSupport.started(a).getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
        // The count is still the seeded 2, so the guest's favourite click added nothing.
        assertEquals("2", text(profile("1"), R.id.txtcustomerfavcount));
    }

    @Test
    public void callAsksForThePermissionThenStartsTheCallIntentAndCountsThePhoneView() {
        customer();
        TestSupport.retrofitOnMainThread();
        // The same sequence runs on both screens that carry a call icon. The check after the loop
        // therefore expects one phone view from each.
        for (Activity a : new Activity[]{profile("1"), open(AddRateUserProfileActivity.class, "1", "0")}) {
            // With the permission denied, the click must only request CALL_PHONE. The system
            // permission screen opens and no further activity is started.
            shadowOf(a.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
            a.findViewById(R.id.imgcall).performClick();
            assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
            // the system's permission screen opens, and no call
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", TestSupport.started(a).getAction());
            assertNull(shadowOf(a).getNextStartedActivity());

            // Once the permission is granted, the same click starts ACTION_CALL with a tel: URI
            // carrying the seller's number.
            shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            a.findViewById(R.id.imgcall).performClick();
            Intent call = TestSupport.started(a);
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:9830000001", call.getDataString());
        }
        // Exactly 2 phone views, one from each screen, must be recorded for seller 1.
        waitFor(() -> viewCount("phone", "phone", "1") == 2);
    }

    @Test
    public void workDoneIsRecordedOncePerDay() {
        customer();
        VendorInfoActivity a = profile("1");
        a.findViewById(R.id.txtaddwork).performClick();
        // The confirmation dialog shows the seller's phone number. Confirming it raises the work
        // count from 3 to 4 and shows a success alert.
        assertEquals("9830000001", dialogText(R.id.txtphno));
        clickInDialog(R.id.btndone);
        waitFor(() -> alertShowing("Work added successfully.") && "4".equals(text(a, R.id.txtwrkcompletecount)));

        a.findViewById(R.id.txtaddwork).performClick();
        clickInDialog(R.id.btndone);
        // A second entry on the same day is refused with an alert. The pause then lets any late
        // answer arrive before checking that the count stayed at 4.
        waitFor(() -> alertShowing("Cannot add more than one work in 24 hours"));
        TestSupport.settle(300);
        assertEquals("4", text(a, R.id.txtwrkcompletecount));
    }

    @Test
    public void aboutShowsAddressPlaceAgeAndQualification() {
        VendorInfoActivity a = profile("1");
        a.findViewById(R.id.txtabout).performClick();
        // The dialog's root view lets text() look up every field of the about dialog.
        View about = latest().findViewById(R.id.txtadres).getRootView();
        assertEquals("12 Bentinck Street", text(about, R.id.txtadres));
        assertEquals("West Bengal, Kolkata", text(about, R.id.txtdistrict));
        // The expected age is worked out from a fixed birth date with Period in whole years, so
        // the test stays correct as today's date moves on.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1988, 4, 12), LocalDate.now()).getYears()), text(about, R.id.txtage));
        assertEquals("ITI / Diploma", text(about, R.id.txtqualification));
        waitFor(() -> viewed("about", "about", "1"));
    }

    @Test
    public void timelineSortsBothWaysAndOpensAPicture() {
        VendorInfoActivity a = profile("1");
        waitFor(() -> rows(a, R.id.rectimeline) == 3);
        // Sorting oldest first puts a different post at the top. Sorting newest first restores the
        // original top row, and the row count stays 3 both times.
        a.findViewById(R.id.txtfilter).performClick();
        clickInDialog(R.id.txtoldtonew);
        waitFor(() -> rows(a, R.id.rectimeline) == 3
                && "Kitchen sink fitted".equals(text(row(a.findViewById(R.id.rectimeline), 0), R.id.txtcategory)));
        a.findViewById(R.id.txtfilter).performClick();
        clickInDialog(R.id.txtnewtoold);
        waitFor(() -> rows(a, R.id.rectimeline) == 3
                && "Water tank cleaned".equals(text(row(a.findViewById(R.id.rectimeline), 0), R.id.txtcategory)));

        // Tapping a post's picture opens a full-image dialog, and its close button must dismiss
        // that dialog.
        row(a.findViewById(R.id.rectimeline), 0).findViewById(R.id.image).performClick();
        Dialog full = latest();
        assertNotNull(full.findViewById(R.id.imagewshow));
        full.findViewById(R.id.closeimage).performClick();
        assertFalse(full.isShowing());

        // a post whose date is not year-month-day keeps its row, with the date as it came
        Function<Map<String, String>, Object> timeline = real("get_seller_timeline");
        // Wraps the real timeline answer and blanks posted_date on the first post of the list it
        // returns. Every other field passes through unchanged.
        TestSupport.routes().put("get_seller_timeline", f -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> answer = (Map<String, Object>) timeline.apply(f);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> posts = (List<Map<String, Object>>) answer.get("value");
            posts.get(0).put("posted_date", "");
            return answer;
        });
        // Even with a date that cannot be read, sorting still shows all 3 rows in the same order,
        // and the top row shows the date exactly as it came (empty).
        a.findViewById(R.id.txtfilter).performClick();
        clickInDialog(R.id.txtoldtonew);
        waitFor(() -> rows(a, R.id.rectimeline) == 3
                && "Kitchen sink fitted".equals(text(row(a.findViewById(R.id.rectimeline), 0), R.id.txtcategory)));
        assertEquals("", text(row(a.findViewById(R.id.rectimeline), 0), R.id.date));
    }

    /** Opens the ratings of seller 1 from the profile's rating row. */
    private static Activity_Rating_review_view ratings() {
        // Does not log in, so the caller's session decides whether the rating screen treats the
        // user as a guest. The wait ends when the summary for the 2 seeded ratings has loaded.
        VendorInfoActivity a = profile("1");
        a.findViewById(R.id.llrating).performClick();
        Activity_Rating_review_view r = TestSupport.follow(a);
        waitFor(() -> "Based on 2 sellers rating".equals(text(r, R.id.tvBasedRating)));
        return r;
    }

    @Test
    public void ratingsShowTheSummaryAndANewReviewChangesThem() {
        customer();
        Activity_Rating_review_view r = ratings();
        assertEquals("4.5", text(r, R.id.tvAvgRating));
        // One five-star and one four-star rating give the 4.5 average shown above.
        assertEquals("1", text(r, R.id.tvFiveRating));
        assertEquals("1", text(r, R.id.tvFourRating));
        assertEquals("0", text(r, R.id.tvThreeRating));
        assertEquals("Meena Sen", text(row(r.findViewById(R.id.rating_reviews_list), 0), R.id.user_name));

        r.findViewById(R.id.txtratingadd).performClick();
        View form = latest().findViewById(R.id.btnsubmit).getRootView();
        ((RatingBar) form.findViewById(R.id.over_rating)).setRating(3);
        // The label follows the bar, so 3 stars read "3.0/5".
        assertEquals("3.0/5", text(form, R.id.overrating));
        ((EditText) form.findViewById(R.id.et_suggestionmsg)).setText("Came late but fixed it.");
        form.findViewById(R.id.btnsubmit).performClick();
        // After the third rating the average is (5 + 4 + 3) / 3 = 4.0. The three-star count
        // becomes 1, and the new review is listed first.
        waitFor(() -> "Based on 3 sellers rating".equals(text(r, R.id.tvBasedRating)));
        assertEquals("4.0", text(r, R.id.tvAvgRating));
        assertEquals("1", text(r, R.id.tvThreeRating));
        View mine = row(r.findViewById(R.id.rating_reviews_list), 0);
        assertEquals("Asha Roy", text(mine, R.id.user_name));
        assertEquals("Came late but fixed it.", text(mine, R.id.user_review));
    }

    @Test
    public void ratingIsRefusedForAGuestAndWithoutStars() {
        Activity_Rating_review_view guest = ratings();
        guest.findViewById(R.id.txtratingadd).performClick();
        // A guest gets a login alert instead of the rating form.
        assertTrue(alertShowing("Please login first"));

        customer();
        List<String> sent = new CopyOnWriteArrayList<>();
        Function<Map<String, String>, Object> save = real("save_rating_review");
        // Records the rating field of each save request before passing it on to the real route.
        TestSupport.routes().put("save_rating_review", f -> {
            sent.add(f.get("rating"));
            return save.apply(f);
        });
        Activity_Rating_review_view r = ratings();
        r.findViewById(R.id.txtratingadd).performClick();
        clickInDialog(R.id.btnsubmit);                     // stars never touched
        waitFor(() -> sent.size() == 1);
        r.findViewById(R.id.txtratingadd).performClick();
        View form = latest().findViewById(R.id.btnsubmit).getRootView();
        ((RatingBar) form.findViewById(R.id.over_rating)).setRating(0);
        form.findViewById(R.id.btnsubmit).performClick();  // stars set to none
        // Both forms, one left untouched and one set to zero stars, still send a request carrying
        // "0.0".
        waitFor(() -> sent.size() == 2);
        assertEquals(List.of("0.0", "0.0"), sent);
        // After a pause the summary is unchanged (2 ratings, 4.5), so neither zero-star request
        // changed the stored ratings.
        TestSupport.settle(1000);
        assertEquals("Based on 2 sellers rating", text(r, R.id.tvBasedRating));
        assertEquals("4.5", text(r, R.id.tvAvgRating));
    }

    @Test
    public void recommendedSellerOpensFromTheProfileCountedAsThroughRecommendation() {
        VendorInfoActivity a = profile("1");
        waitFor(() -> rows(a, R.id.recv_recomend) == 2);
        // The recommendation row starts the profile with type "sellerreccomend". Building that
        // intent opens seller 3's profile, and the view is recorded as profile_through_recc for
        // seller 3.
        row(a.findViewById(R.id.recv_recomend), 0).findViewById(R.id.llback).performClick();
        Intent intent = TestSupport.started(a);
        assertEquals("sellerreccomend", intent.getStringExtra("type"));
        VendorInfoActivity anil = Robolectric.buildActivity(VendorInfoActivity.class, intent).setup().get();
        waitFor(() -> "ANIL GHOSH".equals(text(anil, R.id.txtname)));
        waitFor(() -> viewed("profile", "profile_through_recc", "3"));
    }

    @Test
    public void sellerRecommendsAndUnrecommendsFromTheSellerList() {
        // Logs in as a seller, with "1" in the position the customer login leaves empty. The
        // category id is set to match the "catids" extra.
        Session session = TestSupport.login("2", "2", "1", "Ravi Kumar", "9000000002");
        session.setCatid("1");
        Intent intent = new Intent().putExtra("catids", "1").putExtra("name", "Tap repair").putExtra("special", "false");
        VendorListActivity list = Robolectric.buildActivity(VendorListActivity.class, intent).setup().get();
        // Looks the row up again on each call, because the list can rebind its views. A row
        // captured once could later show a different seller.
        Supplier<View> kabir = () -> listed(list, "KABIR KHAN");
        waitFor(() -> kabir.get() != null);
        // A seller's attempt to recommend their own row is refused with a toast.
        listed(list, "RAVI KUMAR").findViewById(R.id.imgaddtorecmnd).performClick();
        clickInDialog(R.id.btndone);
        waitFor(() -> "You cannot recommend yourself".equals(ShadowToast.getTextOfLatestToast()));
        View row = kabir.get();
        // The seeded count on this row is 1. Recommending the seller raises it to 2 and shows the
        // "recommended" button in place of the add button.
        assertEquals("1", text(row, R.id.txrec));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgaddtorecmnd).getVisibility());
        row.findViewById(R.id.imgaddtorecmnd).performClick();
        clickInDialog(R.id.btndone);
        waitFor(() -> alertShowing("Service provider added to recommended list."));
        waitFor(() -> kabir.get() != null && "2".equals(text(kabir.get(), R.id.txrec))
                && kabir.get().findViewById(R.id.imgaddtorecmndone).getVisibility() == View.VISIBLE);
        // the recommendation shows in Ravi's list on his public profile
        VendorInfoActivity ravi = profile("1");
        // Seller 1's own profile then lists 3 recommended sellers: the 2 seeded ones plus the new
        // one.
        waitFor(() -> rows(ravi, R.id.recv_recomend) == 3);

        // Undoing the recommendation brings the count back to 1 and shows the add button again.
        kabir.get().findViewById(R.id.imgaddtorecmndone).performClick();
        clickInDialog(R.id.btndone);
        waitFor(() -> alertShowing("Service provider removed from recommended list."));
        waitFor(() -> kabir.get() != null && "1".equals(text(kabir.get(), R.id.txrec))
                && kabir.get().findViewById(R.id.imgaddtorecmnd).getVisibility() == View.VISIBLE);
    }

    /** The seller's row in the seller list, or null. */
    private static View listed(VendorListActivity list, String name) {
        // Only rows attached as children are searched. A seller scrolled out of view, or a list
        // that has not loaded yet, gives null.
        RecyclerView rv = list.findViewById(R.id.recv_vlist);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (name.equals(text(v, R.id.txtname))) return v;
        }
        return null;
    }
}
