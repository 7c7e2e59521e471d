/*
 * Robolectric tests that drive the customer's browsing screens against the backend routes
 * TestSupport serves, and check what the screens list, store in Session and start. setUp resets
 * that backend, makes a Session over the test application and puts the device at a fixed GPS
 * position, while the shadow geocoder turns any position into one fixed address line. Each test
 * builds an activity, waits for its lists through waitRows or waitFor, reads rows by binding them
 * with row and column, clicks views, and reads the launched Intent through TestSupport.started.
 * One test swaps a route in TestSupport.routes() for a time to force an empty answer and puts it
 * back afterwards.
 */
package com.services.anyservice;

import static com.services.anyservice.TestSupport.started;
import static com.services.anyservice.TestSupport.text;
import static com.services.anyservice.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.services.anyservice.Session.Session;
import com.services.anyservice.model.Searchmodeldata;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/** A customer finds sellers: home tab, search, categories, seller lists, fixed rates, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowseTest.EsplanadeGeocoder.class)
public class BrowseTest {

    /** The device's geocoder: every position is "Esplanade, Kolkata". */
    @Implements(Geocoder.class)
    public static class EsplanadeGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, "Esplanade, Kolkata");
            a.setLatitude(lat);
            a.setLongitude(lng);
            return Collections.singletonList(a);
        }
    }

    /**
     * A new Session for each test over the Robolectric application; tests write to it to set the
     * place, language or category a screen reads, and read it to check what a screen stored.
     */
    private Session session;

    @Before
    public void setUp() {
        // The reset comes first so every test starts from the same backend data before any screen
        // is built.
        TestSupport.resetBackend();
        session = new Session(RuntimeEnvironment.getApplication());
        // The home tab reads this position: its test expects Session to hold "22.565" and
        // "88.351", the same numbers without the trailing zero.
        deviceAt(22.5650, 88.3510);
    }

    /**
     * Builds whichever activity the Intent names and runs it through setup (create, start,
     * resume), as a started screen would be; the Intent needs an explicit component, and an
     * unknown class name fails the test with an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The device is at lat/lng with GPS on and location granted. */
    private static void deviceAt(double lat, double lng) {
        // Grants both location permissions, turns on location and the GPS provider, and stores a
        // GPS location stamped with the current time as the last known one, so screens that ask
        // LocationManager find this position.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Where the session says the user is, as the home tab leaves it. */
    private void userAt(String lat, String lng) {
        // For screens that take the user's place from Session rather than from the device; the
        // values are kept as strings, as Session stores them.
        session.setLatitude(lat);
        session.setLongitude(lng);
        session.setLocation("Somewhere, Kolkata");
    }

    /**
     * Returns -1 while no adapter is set, so a wait for zero rows passes only once a list has been
     * set and is empty, not before it loads.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Binds row i of the list as the screen would and returns its view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView rv, int i) {
        // Creates a new holder and binds it straight through the adapter, outside layout, so any
        // position can be read even when off screen; each call gives a fresh view, so a tick or
        // click made on one is not seen through a later call. Use shown when the same view must be
        // clicked and then checked.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder vh = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(vh, i);
        return vh.itemView;
    }

    /** The text of view id in every row. */
    private static List<String> column(RecyclerView rv, int id) {
        // Binds every row in turn through row; count is read on each pass, so the loop follows the
        // list's size as it stands.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) out.add(text(row(rv, i), id));
        return out;
    }

    /** The view of row i as the list shows it. */
    private static View shown(RecyclerView rv, int i) {
        // Unlike row, returns the holder the RecyclerView itself laid out, so repeated calls give
        // the same view instance; it waits until that position has been laid out.
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Passes only on the exact count n; the -1 that count gives with no adapter never matches, so
     * a missing adapter keeps the wait going.
     */
    private static void waitRows(Activity a, int listId, int n) {
        waitFor(() -> count(a.findViewById(listId)) == n);
    }

    /**
     * Starts the seller list directly with its three string extras; the tests pass "" as catids to
     * list a whole category, which they set in Session beforehand.
     */
    private static VendorListActivity vendorList(String catids, String name, String special) {
        Intent i = new Intent().putExtra("catids", catids).putExtra("name", name).putExtra("special", special);
        return Robolectric.buildActivity(VendorListActivity.class, i).setup().get();
    }

    @Test
    public void homeTabShowsPicturesCategoriesAndTopSellersNearTheUser() {
        // Set before the landing screen is built so its categories load in this language, as the
        // first row's Devanagari name shows.
        session.setSetlanguage("Hindi");
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The address line can only come from the shadow geocoder, so this waits for the device
        // position to be geocoded; Session then holds that position as the screen wrote it.
        waitFor(() -> "Esplanade, Kolkata".equals(LandingActivity.txtlocation.getText().toString()));
        assertEquals("22.565", session.getLatitude());
        assertEquals("88.351", session.getLongitude());

        // the first nine of ten categories in the guest's language, with "view all"
        waitRows(a, R.id.recvcat, 9);
        RecyclerView cats = a.findViewById(R.id.recvcat);
        assertEquals("प्लंबर", text(row(cats, 0), R.id.txtcat));
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewcategory).getVisibility());
        // The picture pager has no adapter until the pictures load, so its page count is read only
        // after the wait.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.user_home_viewpager)).getAdapter() != null);
        assertEquals(3, ((ViewPager) a.findViewById(R.id.user_home_viewpager)).getAdapter().getCount());

        // listed sellers (Sunil's plan ran out) within reach, best rated first, unrated by distance
        waitRows(a, R.id.rv_nearbyslr, 6);
        RecyclerView near = a.findViewById(R.id.rv_nearbyslr);
        assertEquals(Arrays.asList("KABIR KHAN", "RAVI KUMAR", "ANIL GHOSH", "PRIYA PAUL", "ROHIT JAIN", "MANOJ SINGH"),
                column(near, R.id.txtname));
        // The second row is bound once and checked field by field: rating, review count, likes,
        // recommendations, completed jobs, a distance of 0.1 km, category and availability, while
        // the third row shows "Not Avail".
        View ravi = row(near, 1);
        assertEquals("4.5", text(ravi, R.id.txtrating));
        assertEquals("(2 reviews)", text(ravi, R.id.txtreviews));
        assertEquals("2", text(ravi, R.id.txtlikes));
        assertEquals("2", text(ravi, R.id.txrec));
        assertEquals("3", text(ravi, R.id.txtwrkcomplete));
        assertEquals("0.1 km", text(ravi, R.id.set_Km));
        assertEquals("Plumber", text(ravi, R.id.txt_cat));
        assertEquals("Not Avail", text(row(near, 2), R.id.txtavailstts));
        assertEquals("Available", text(ravi, R.id.txtavailstts));
        // Tapping the info area starts a screen whose "id" extra is that seller's id, read from
        // the Intent TestSupport.started returns.
        ravi.findViewById(R.id.ll_vinfi).performClick();
        assertEquals("1", started(a).getStringExtra("id"));

        // fixed rates: at most four cards, nearest first
        waitRows(a, R.id.ad_service_charge, 4);
        assertEquals(Arrays.asList("Tap repair", "AC repair", "House wiring", "Furniture repair"),
                column(a.findViewById(R.id.ad_service_charge), R.id.sub_CateName));

        // the tab's view made again (as on a return through the back stack) shows the pictures once
        Fragment home = a.getSupportFragmentManager().findFragmentById(R.id.landing_container);
        // Detaching and attaching the home fragment destroys and recreates its view while the
        // fragment itself stays; commitNow runs each transaction at once, so the new view exists
        // before it is read through getView.
        a.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        ViewPager again = home.getView().findViewById(R.id.user_home_viewpager);
        waitFor(() -> again.getAdapter() != null);
        assertEquals(3, again.getAdapter().getCount());
    }

    @Test
    public void searchByNameOpensTheSellerListOrTheProfile() {
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        AutoCompleteTextView search = a.findViewById(R.id.txtsearchlocation);
        // More than 40 suggestions means the name list has loaded; pick would otherwise search a
        // partly filled adapter.
        waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() > 40);

        // A sub-category pick puts that sub-category's id ("2") in catids while Session gets the
        // root category's id ("1"); the opened list then shows that sub-category's two sellers.
        pick(search, "Pipe leak", "Pipe leakage");
        Intent i = started(a);
        assertEquals("2", i.getStringExtra("catids"));
        assertEquals("1", session.getCatid());
        VendorListActivity list = open(i);
        waitRows(list, R.id.recv_vlist, 2);
        assertEquals(Arrays.asList("RAVI KUMAR", "MANOJ SINGH"), column(list.findViewById(R.id.recv_vlist), R.id.txtname));

        // A seller code typed in full goes to that seller's profile instead of a list, with the
        // profile's id in "id".
        pick(search, "AS00003", "AS00003");
        i = started(a);
        assertEquals(VendorInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("id"));

        // a root category without sellers: the list's empty state
        pick(search, "Paint", "Painter");
        VendorListActivity empty = open(started(a));
        assertEquals("5", session.getCatid());
        waitFor(() -> empty.findViewById(R.id.llnodata).getVisibility() == View.VISIBLE);
        assertEquals(0, count(empty.findViewById(R.id.recv_vlist)));
    }

    /** Types the text and picks the suggestion shown as name, as a tap on it does. */
    private static void pick(AutoCompleteTextView search, String typed, String name) {
        // Calls the item-click listener directly with a null parent and view, passing the index as
        // both position and row id, so the pick reaches the listener only through its position.
        search.setText(typed);
        waitFor(() -> indexOf(search.getAdapter(), name) >= 0);
        int at = indexOf(search.getAdapter(), name);
        search.getOnItemClickListener().onItemClick(null, null, at, at);
    }

    /**
     * Returns the first suggestion whose name equals name exactly, or -1 when none does; every
     * item is cast to Searchmodeldata, so the adapter has to hold only those.
     */
    private static int indexOf(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Searchmodeldata) adapter.getItem(i)).getName().equals(name)) return i;
        }
        return -1;
    }

    @Test
    public void allCategoriesInTheUsersLanguageOpenTheSubCategories() {
        // With user 4 logged in the list comes in Bengali, as the tenth row's name shows; this
        // screen lists all ten categories where the home tab shows nine.
        TestSupport.login("4", "1", "", "Meena Sen", "9000000004");
        CategoryListActivity a = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        waitRows(a, R.id.recvcat, 10);
        RecyclerView rv = a.findViewById(R.id.recvcat);
        assertEquals("মেকানিক", text(row(rv, 9), R.id.txtcat));
        // Opening the fourth category starts SubCategoryListActivity with that category's id,
        // "special" as the string "true", and the same id written to Session.
        row(rv, 3).findViewById(R.id.ll_cat).performClick();
        Intent i = started(a);
        assertEquals(SubCategoryListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("4", i.getStringExtra("id"));
        assertEquals("true", i.getStringExtra("special"));
        assertEquals("4", session.getCatid());
    }

    @Test
    public void pickedSubCategoriesNarrowTheSellerList() {
        // Session and the Intent both name category 1; the sub-category screen gets id, icon, name
        // and the special flag as strings.
        session.setCatid("1");
        Intent in = new Intent().putExtra("id", "1").putExtra("icon", "cat_1.png").putExtra("name", "Plumber").putExtra("special", "false");
        SubCategoryListActivity a = Robolectric.buildActivity(SubCategoryListActivity.class, in).setup().get();
        waitRows(a, R.id.recvcat, 5);
        RecyclerView rv = a.findViewById(R.id.recvcat);
        assertEquals(Arrays.asList("All", "Tap repair", "Pipe leakage", "Bathroom fitting", "Water tank cleaning"), column(rv, R.id.chkname));
        ((CheckBox) row(rv, 4).findViewById(R.id.chkname)).performClick();
        // Only the fifth row is ticked, so the button sends just that row's id ("4") as catids and
        // the opened list narrows to one seller.
        a.findViewById(R.id.Vendorlist).performClick();
        Intent i = started(a);
        assertEquals("4", i.getStringExtra("catids"));
        VendorListActivity list = open(i);
        waitRows(list, R.id.recv_vlist, 1);
        assertEquals("KABIR KHAN", text(row(list.findViewById(R.id.recv_vlist), 0), R.id.txtname));
    }

    @Test
    public void specialCategoryFiltersBySubServicesAndAnUntickedOneCountsNoMore() {
        session.setCatid("4");
        Intent in = new Intent().putExtra("id", "4").putExtra("icon", "cat_4.png").putExtra("name", "Appliance Repair").putExtra("special", "true");
        SubCategoryListActivity a = Robolectric.buildActivity(SubCategoryListActivity.class, in).setup().get();
        // A special category shows expandable headers in recyclerView instead of the checkbox list
        // in recvcat.
        waitRows(a, R.id.recyclerView, 3);
        RecyclerView headers = a.findViewById(R.id.recyclerView);
        View ac = row(headers, 0);
        // Tapping the header's card opens its nested service list in citylist.
        ac.findViewById(R.id.childcard).performClick();
        RecyclerView services = ac.findViewById(R.id.citylist);
        assertEquals(Arrays.asList("Split AC service", "Window AC service", "AC gas refill"), column(services, R.id.childcheckbox));
        CheckBox gas = row(services, 2).findViewById(R.id.childcheckbox);
        // Two clicks tick and then untick the gas refill, so only Window AC service stays picked:
        // catids carries "11" and ss_catid that service's id "2".
        gas.performClick();
        gas.performClick();
        ((CheckBox) row(services, 1).findViewById(R.id.childcheckbox)).performClick();
        a.findViewById(R.id.Vendorlist).performClick();
        Intent i = started(a);
        assertEquals("11", i.getStringExtra("catids"));
        assertEquals("2", i.getStringExtra("ss_catid"));
        VendorListActivity list = open(i);
        waitRows(list, R.id.recv_vlist, 1);
        assertEquals("ANIL GHOSH", text(row(list.findViewById(R.id.recv_vlist), 0), R.id.txtname));
    }

    @Test
    public void aRowUncheckedAfterAllStaysUncheckedWhenShownAgain() {
        session.setCatid("1");
        Intent in = new Intent().putExtra("id", "1").putExtra("icon", "cat_1.png").putExtra("name", "Plumber").putExtra("special", "false");
        SubCategoryListActivity a = Robolectric.buildActivity(SubCategoryListActivity.class, in).setup().get();
        waitRows(a, R.id.recvcat, 5);
        RecyclerView rv = a.findViewById(R.id.recvcat);
        ((CheckBox) shown(rv, 0).findViewById(R.id.chkname)).performClick(); // All
        // After "All" the other rows show ticked; shown returns the laid-out holder, so the same
        // holder can be unticked and then rebound.
        waitFor(() -> ((CheckBox) shown(rv, 2).findViewById(R.id.chkname)).isChecked());
        RecyclerView.ViewHolder pipe = rv.findViewHolderForAdapterPosition(2);
        ((CheckBox) pipe.itemView.findViewById(R.id.chkname)).performClick(); // Pipe leakage
        rv.getAdapter().bindViewHolder(pipe, 2); // scrolled out of sight and back
        // The rebound row follows the adapter's data and stays unticked, and the sent ids leave it
        // out: "1,3,4".
        assertFalse(((CheckBox) pipe.itemView.findViewById(R.id.chkname)).isChecked());
        a.findViewById(R.id.Vendorlist).performClick();
        assertEquals("1,3,4", started(a).getStringExtra("catids"));
    }

    @Test
    public void anOpenSubCategoryKeepsItsServicesAndAReusedRowItsOwnTick() {
        session.setCatid("4");
        Intent in = new Intent().putExtra("id", "4").putExtra("icon", "cat_4.png").putExtra("name", "Appliance Repair").putExtra("special", "true");
        SubCategoryListActivity a = Robolectric.buildActivity(SubCategoryListActivity.class, in).setup().get();
        waitRows(a, R.id.recyclerView, 3);
        RecyclerView headers = a.findViewById(R.id.recyclerView);
        // Headers are opened through shown so the clicks and the nested lists belong to the rows
        // the RecyclerView laid out.
        shown(headers, 1).findViewById(R.id.childcard).performClick(); // Refrigerator repair
        RecyclerView fridge = shown(headers, 1).findViewById(R.id.citylist);
        shown(headers, 0).findViewById(R.id.childcard).performClick(); // AC repair, Refrigerator repair still open
        RecyclerView ac = shown(headers, 0).findViewById(R.id.citylist);
        assertEquals(Arrays.asList("Single door refrigerator", "Double door refrigerator"), column(fridge, R.id.childcheckbox));
        CheckBox gas = shown(ac, 2).findViewById(R.id.childcheckbox);
        gas.performClick();
        ac.getAdapter().bindViewHolder(ac.findViewHolderForAdapterPosition(2), 0); // the row reused for Split AC service
        assertFalse(gas.isChecked());
        // After the reuse, SubCategoryListActivity's static ss_idlist still holds only the gas
        // refill's id "3".
        assertEquals(Collections.singletonList("3"), SubCategoryListActivity.ss_idlist);
    }

    @Test
    public void sellerListOrdersByDefaultDistanceOrRatingAndShowsNoMatch() {
        // The user is placed away from the device's position, so distances and the distance order
        // differ from the home tab's.
        userAt("22.6200", "88.4300");
        session.setCatid("1");
        VendorListActivity a = vendorList("", "Plumber", "false");
        RecyclerView rv = a.findViewById(R.id.recv_vlist);
        waitRows(a, R.id.recv_vlist, 3);
        // The default order, before any tab is tapped.
        assertEquals(Arrays.asList("RAVI KUMAR", "KABIR KHAN", "MANOJ SINGH"), column(rv, R.id.txtname));
        a.findViewById(R.id.txtnearby).performClick();
        // The wait keys on the first name because the count is 3 both before and after the
        // reorder, and a count alone would pass on the old order.
        waitFor(() -> count(rv) == 3 && text(row(rv, 0), R.id.txtname).equals("KABIR KHAN"));
        assertEquals(Arrays.asList("KABIR KHAN", "MANOJ SINGH", "RAVI KUMAR"), column(rv, R.id.txtname));
        assertEquals("0.0 km", text(row(rv, 0), R.id.kmSet));
        a.findViewById(R.id.txttoprated).performClick();
        // The top-rated wait likewise keys on the first rating "5.0"; the unrated seller shows
        // "0.0" and comes last.
        waitFor(() -> count(rv) == 3 && text(row(rv, 0), R.id.txtrating).equals("5.0"));
        assertEquals(Arrays.asList("5.0", "4.5", "0.0"), column(rv, R.id.txtrating));
        assertEquals(View.GONE, a.findViewById(R.id.llnodata).getVisibility());

        // a search that found nothing, then a tab that finds the sellers: the no-data view goes
        Function<Map<String, String>, Object> search = TestSupport.routes().get("search_sellerby_category");
        // The search route is swapped for one that answers "false" with an empty list; the finally
        // block puts the saved function back even if the wait fails, so the top-rated tap after it
        // gets the sellers again.
        TestSupport.routes().put("search_sellerby_category", f -> Map.of("resp", "false", "value", List.of()));
        try {
            a.findViewById(R.id.txtnearby).performClick();
            waitFor(() -> a.findViewById(R.id.llnodata).getVisibility() == View.VISIBLE && count(rv) == 0);
        } finally {
            TestSupport.routes().put("search_sellerby_category", search);
        }
        a.findViewById(R.id.txttoprated).performClick();
        waitRows(a, R.id.recv_vlist, 3);
        assertEquals(View.GONE, a.findViewById(R.id.llnodata).getVisibility());

        // Electrician: Sunil's plan ran out, so only Rohit; a sub-category nobody offers: nothing
        session.setCatid("2");
        // With catid 2 and no catids the list covers the whole Electrician category.
        VendorListActivity e = vendorList("", "Electrician", "false");
        waitRows(e, R.id.recv_vlist, 1);
        assertEquals("ROHIT JAIN", text(row(e.findViewById(R.id.recv_vlist), 0), R.id.txtname));
        // catids "6" narrows the list to a sub-category no seller offers, which shows the no-data
        // view and an empty adapter.
        VendorListActivity none = vendorList("6", "Electrician", "false");
        waitFor(() -> none.findViewById(R.id.llnodata).getVisibility() == View.VISIBLE);
        assertEquals(0, count(none.findViewById(R.id.recv_vlist)));
    }

    @Test
    public void allFixedRatesOpenTheFixedRateProfile() {
        // The fixed-rate screen reads the user's place from Session.
        userAt("22.5650", "88.3510");
        ViewRateHomeActivity a = Robolectric.buildActivity(ViewRateHomeActivity.class).setup().get();
        waitRows(a, R.id.ad_service_charge1, 4);
        RecyclerView rv = a.findViewById(R.id.ad_service_charge1);
        assertEquals(Arrays.asList("Tap repair", "AC repair", "House wiring", "Furniture repair"), column(rv, R.id.sub_CateName));
        // Tapping the second card opens AddRateUserProfileActivity with that card's id "3" and
        // "type" "0", both as strings.
        row(rv, 1).findViewById(R.id.ll_vinfi).performClick();
        Intent i = started(a);
        assertEquals(AddRateUserProfileActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("3", i.getStringExtra("id"));
        assertEquals("0", i.getStringExtra("type"));
    }

    @Test
    public void favouritesTabShowsTheUsersFavouritesOrTheNoDataView() {
        // As a guest the tab shows its no-data view, and the landing header, read through
        // LandingActivity's static field, is hidden.
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        View guest = favourites(a);
        waitFor(() -> guest.findViewById(R.id.llnodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, LandingActivity.Layout_hader.getVisibility());

        // Each login is followed by a fresh tap on the tab so a new FavoriteFragment loads for
        // that session; user 1 has no favourites, user 4 has two.
        TestSupport.login("1", "1", "", "Asha Roy", "9000000001");
        View none = favourites(a);
        waitFor(() -> none.findViewById(R.id.llnodata).getVisibility() == View.VISIBLE);

        TestSupport.login("4", "1", "", "Meena Sen", "9000000004");
        View meena = favourites(a);
        RecyclerView rv = meena.findViewById(R.id.recvfav);
        waitFor(() -> count(rv) == 2);
        assertEquals(Arrays.asList("ANIL GHOSH", "RAVI KUMAR"), column(rv, R.id.txtname));
        assertEquals("Not Avail", text(row(rv, 0), R.id.txtavailable));
        assertEquals(View.GONE, meena.findViewById(R.id.llnodata).getVisibility());
        // Tapping the second favourite opens the profile of the seller with id "1".
        row(rv, 1).findViewById(R.id.llview).performClick();
        assertEquals("1", started(a).getStringExtra("id"));
    }

    /** Taps the Favourites tab and returns the view of the new tab. */
    private static View favourites(LandingActivity a) {
        // The fragment in place before the tap is kept so the wait passes only once a different
        // FavoriteFragment has replaced it and made its view; without that check a second call
        // would return the old tab's view at once.
        Fragment before = a.getSupportFragmentManager().findFragmentById(R.id.landing_container);
        a.findViewById(R.id.nav_favorite).performClick();
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.landing_container);
            return f instanceof FavoriteFragment && f != before && f.getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentById(R.id.landing_container).getView();
    }

    @Test
    public void topSellersGridListsSellersNearTheStoredPlaceOnly() {
        // Near the device's position the grid lists all six sellers, best rated first as on the
        // home tab.
        userAt("22.5650", "88.3510");
        CategoryListCustActivity a = Robolectric.buildActivity(CategoryListCustActivity.class).setup().get();
        waitRows(a, R.id.rv_nearbyslr, 6);
        assertEquals("KABIR KHAN", text(row(a.findViewById(R.id.rv_nearbyslr), 0), R.id.txtname));

        // Far from every seller the wait passes once the latest dialog exists and has closed, and
        // the grid then has no adapter at all, not an empty one.
        userAt("28.6139", "77.2090");
        CategoryListCustActivity far = Robolectric.buildActivity(CategoryListCustActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((RecyclerView) far.findViewById(R.id.rv_nearbyslr)).getAdapter());
    }
}
