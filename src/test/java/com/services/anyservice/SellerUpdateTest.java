/*
 * Drives the seller update screens under Robolectric against a backend whose replies come from
 * named route functions, then calls the profile route directly to check what each screen stored.
 * setUp calls resetBackend and keeps the original route functions in fields. Tests swap in
 * wrappers that record requests, delay replies or throw, and restoreRoutes puts the originals back
 * after every test so a replaced route cannot reach the next one. The helpers poll for
 * asynchronous replies, work the pin dialog and address search as a user would, and read spinner
 * and recycler rows once they are bound.
 */
package com.services.anyservice;

import static com.services.anyservice.TestSupport.follow;
import static com.services.anyservice.TestSupport.settle;
import static com.services.anyservice.TestSupport.started;
import static com.services.anyservice.TestSupport.text;
import static com.services.anyservice.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.services.anyservice.Session.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * A seller updates the registration (profile, services, radius and expertise, work locations)
 * and an expired seller renews the plan; the sign-up screens nothing starts still open. Ravi Kumar
 * (user 2, seller 1, plumber) has a running plan in the seed data; Sunil Das (user 3, seller 2,
 * electrician) an expired one.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerUpdateTest {

    /**
     * Original functions for the five routes that some test replaces; wrappers delegate to them,
     * and restoreRoutes writes them back.
     */
    private Function<Map<String, String>, Object> payment, profileRoute, services, workLocations, saveWorkLocations;

    @Before
    public void setUp() {
        // The reset runs before the routes are read, so each field captures whatever the reset
        // leaves in the map.
        TestSupport.resetBackend();
        payment = TestSupport.routes().get("register_Payment");
        profileRoute = TestSupport.routes().get("seller_profile_by_userid");
        services = TestSupport.routes().get("register_new_seller_servicess");
        workLocations = TestSupport.routes().get("work_locations");
        saveWorkLocations = TestSupport.routes().get("register_work_locations");
        // Clears recorded toasts so toast(), which only looks at the latest text, cannot match one
        // shown in an earlier test.
        ShadowToast.reset();
    }

    @After
    public void restoreRoutes() {
        // Runs even when a test fails, so a throwing or latch-waiting replacement never stays
        // registered.
        TestSupport.routes().put("register_Payment", payment);
        TestSupport.routes().put("seller_profile_by_userid", profileRoute);
        TestSupport.routes().put("register_new_seller_servicess", services);
        TestSupport.routes().put("work_locations", workLocations);
        TestSupport.routes().put("register_work_locations", saveWorkLocations);
    }

    /**
     * Logs in the seller whose profile is keyed by user id 2, with the arguments in the order the
     * other tests pass them.
     */
    private static Session ravi() {
        return TestSupport.login("2", "2", "1", "Ravi Kumar", "9000000002");
    }

    /** The stand-in's answer to seller_profile_by_userid, which the update screens read. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> profileAnswer(String userId) {
        // Any key the route reads but the map lacks comes back as "" rather than null.
        // HashMap.getOrDefault reads the table directly, so the override does not recurse.
        Map<String, String> f = new HashMap<String, String>() {
            @Override
            public String get(Object k) {
                return getOrDefault(k, "");
            }
        };
        f.put("userid", userId);
        // Applies whatever function is registered at call time. In the test that wraps this route
        // behind a latch, later reads pass through the wrapper, which no longer waits once the
        // latch is down.
        return (Map<String, Object>) TestSupport.routes().get("seller_profile_by_userid").apply(f);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> profile(String userId) {
        // The first row of the answer's "value" list; an empty list makes get(0) throw, failing
        // the test.
        return ((List<Map<String, Object>>) profileAnswer(userId).get("value")).get(0);
    }

    private static void toast(String expected) {
        // Polls until the most recent toast has exactly this text; an earlier match followed by
        // another toast does not count.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The profile screen once the seller's profile, qualifications and expertise are shown. */
    private static UpdateSellerProfile loaded(UpdateSellerProfile a, String name) {
        // The name field and both spinner adapters must all be filled, because the profile answer
        // and the two lists arrive separately.
        waitFor(() -> name.equals(text(a, R.id.edtname)) && ((Spinner) a.findViewById(R.id.spinexpertise)).getAdapter() != null
                && ((Spinner) a.findViewById(R.id.spinqualification)).getAdapter() != null);
        // This gives the repeated answers time to arrive before the test edits fields, so a later
        // refill does not overwrite an edit.
        settle(300); // the profile and the lists are asked for more than once (onCreate, onResume)
        return a;
    }

    /**
     * Opens the pin dialog from the pincode field, types the pin and confirms. Whatever the screen
     * does with it (error, toast or city lookup) is checked by the caller.
     */
    private static void pin(Activity a, String pin) {
        a.findViewById(R.id.txtpincode).performClick();
        // The dialog just opened by the click is the latest one shown.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.txt_pin)).setText(pin);
        d.findViewById(R.id.buttonOk2).performClick();
    }

    private static int rows(Activity a, int spinner) {
        Spinner s = a.findViewById(spinner);
        // Returns 0 before an adapter exists, so waitFor conditions can poll an unfilled spinner
        // without a null pointer.
        return s.getAdapter() == null ? 0 : s.getAdapter().getCount();
    }

    /** Row i of the sub-category spinner as its dropdown binds it. */
    private static CheckBox subcat(Activity a, int spinner, int i) {
        Spinner s = a.findViewById(spinner);
        // getView with a null convertView builds a fresh row for position i each call, so the
        // checkbox returned is bound through the adapter's own getView. Toggling it goes through
        // whatever listener that binding attached.
        return s.getAdapter().getView(i, null, s).findViewById(R.id.chkname);
    }

    /** Geocodes an address on the search screen the caller opened, as the user would. */
    private static void searchAddress(Activity caller, String line, double lat, double lng) {
        // follow returns the search screen the caller just started, typed by the assignment.
        SellerregistrationradiussetSearchActivity s = follow(caller);
        Address place = new Address(Locale.getDefault());
        place.setAddressLine(0, line);
        place.setLatitude(lat);
        place.setLongitude(lng);
        // The shadow geocoder answers every lookup with this single place. It is set on the
        // screen's own geocoder field, so the search click resolves to exactly these coordinates.
        shadowOf(s.geocoder).setFromLocation(Collections.singletonList(place));
        ((EditText) s.findViewById(R.id.edt_address)).setText(line);
        s.findViewById(R.id.btn_search).performClick();
        // Waiting for the search screen to finish hands control back to the caller; tests then
        // read the chosen place from the session or the address field.
        waitFor(s::isFinishing);
    }

    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null until position i is laid out, so the wait
        // covers lists filled by asynchronous replies.
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void profileServicesAndRadiusAreUpdatedInTurnThenLandingOpens() throws Exception {
        Session session = ravi();
        // The "type" extra rides along the chain; the services screen is later asserted to carry
        // "1".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateSellerProfile.class)
                .putExtra("intenttype", "view").putExtra("type", "1"); // as AddVendorInfoActivity starts it
        UpdateSellerProfile p = loaded(Robolectric.buildActivity(UpdateSellerProfile.class, start).setup().get(), "Ravi Kumar");
        // These four values come from the seeded profile and are checked before anything is
        // edited.
        assertEquals("Plumber", text(p, R.id.txtselectcategory));
        assertEquals("Esplanade, Kolkata", text(p, R.id.txtsetwrkjurisdiction));
        assertEquals("Kolkata", text(p, R.id.set_city));
        assertEquals("ITI / Diploma", ((Spinner) p.findViewById(R.id.spinqualification)).getSelectedItem());

        ((EditText) p.findViewById(R.id.edtname)).setText("Ravi K. Kumar");
        // A new pin makes the screen look up its district, so the city text changes from Kolkata
        // to North 24 Parganas before saving.
        pin(p, "700091");
        waitFor(() -> "North 24 Parganas".equals(text(p, R.id.set_city)));
        p.findViewById(R.id.profilepic).performClick();
        // The picture click starts an activity for result; its intent is needed to deliver a
        // result to the same request.
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        // A real 8x8 PNG is written to the cache so the screen has a decodable file behind the
        // returned URI.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        while (shadowOf(p).getNextStartedActivity() != null) ; // the picker
        p.findViewById(R.id.btn_apply).performClick();
        waitFor(p::isFinishing);
        Map<String, Object> saved = profile("2");
        // Five saved fields are joined with "|" so one assertion shows them all. Pin 700091 yields
        // the district and state typed above, while the qualification is kept.
        assertEquals("Ravi K. Kumar|700091|North 24 Parganas|West Bengal|ITI / Diploma",
                saved.get("seller_name") + "|" + saved.get("pincode") + "|" + saved.get("city_name_2") + "|" + saved.get("state_name_2") + "|" + saved.get("qualification"));
        // The saved picture name differs from the seeded one once a new image was picked.
        assertNotEquals("seller_1.png", saved.get("seller_profile_pic")); // the new picture's file

        UpdateSelectServicesseller s = follow(p);
        assertEquals("1", s.getIntent().getStringExtra("type"));
        waitFor(() -> "Plumber".equals(text(s, R.id.services)) && ((Spinner) s.findViewById(R.id.subservices)).getAdapter() != null);
        RecyclerView current = s.findViewById(R.id.selected_services_recyle);
        // The seller already has three services, so the list is complete only at a count of 3.
        waitFor(() -> current.getAdapter() != null && current.getAdapter().getItemCount() == 3);
        settle(100);
        assertTrue(subcat(s, R.id.subservices, 3).isChecked()); // Bathroom fitting, chosen before
        // Row 3 is unticked and row 4 ticked. The saved list at the next assertion keeps the first
        // two services and appends the new one.
        subcat(s, R.id.subservices, 3).setChecked(false);
        subcat(s, R.id.subservices, 4).setChecked(true); // Water tank cleaning
        s.findViewById(R.id.btnsave).performClick();
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals("Tap repair, Pipe leakage, Water tank cleaning", profile("2").get("services_cats"));
        // Changing sub-services leaves the session's selected category unchanged.
        assertEquals("Plumber", session.getSelerselectcat());

        UpdateSelectradiusfromhomeActivity r = follow(s);
        waitFor(() -> ((Spinner) r.findViewById(R.id.spinexpertise)).getAdapter() != null);
        // The radius screen first shows the seeded address, a 10 km range and the seeded
        // expertise.
        assertEquals("Esplanade, Kolkata|10 km|Pipe fitting",
                text(r, R.id.txt_adres) + "|" + text(r, R.id.txtdistance) + "|" + text(r, R.id.spinexpertise_textview));
        r.findViewById(R.id.txt_adres).performClick();
        searchAddress(r, "Salt Lake, Kolkata", 22.5867, 88.4171);
        ((SeekBar) r.findViewById(R.id.rangeSeekbarDistance)).setProgress(15);
        assertEquals("15 km", text(r, R.id.txtdistance));
        r.findViewById(R.id.spinexpertise_textview).performClick();
        ((Spinner) r.findViewById(R.id.spinexpertise)).setSelection(2); // Leak repair
        settle(50);
        r.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        // In this chained flow the radius save opens the landing screen, unlike the hub flow below
        // where it only finishes.
        assertEquals(LandingActivity.class.getName(), started(r).getComponent().getClassName());
        Map<String, Object> after = profile("2");
        // The searched coordinates are stored as given, 22.5867 and 88.4171, next to the new range
        // and expertise.
        assertEquals("15|Salt Lake, Kolkata|22.5867|88.4171|Leak repair", after.get("km_range") + "|" + after.get("radius_address")
                + "|" + after.get("homelc_lat") + "|" + after.get("homelc_lang") + "|" + after.get("expertise"));
        assertEquals("", session.getTemp_Image()); // the draft is cleared once the update is done
    }

    @Test
    public void fromTheHubEachScreenSavesAndComesBack() {
        ravi();
        UpdatesActivity hub = Robolectric.buildActivity(UpdatesActivity.class).setup().get();
        hub.findViewById(R.id.txtupdateprofile).performClick();
        UpdateSellerProfile p = loaded(follow(hub), "Ravi Kumar");
        ((EditText) p.findViewById(R.id.edt_adress)).setText("14 Bentinck Street");
        p.findViewById(R.id.btn_apply).performClick(); // no new picture
        waitFor(p::isFinishing);
        assertEquals("14 Bentinck Street", profile("2").get("address"));
        // With no new picture the stored file name stays the seeded one.
        assertEquals("seller_1.png", profile("2").get("seller_profile_pic"));

        hub.findViewById(R.id.txtupdateservices).performClick();
        UpdateSelectServicesseller s = follow(hub);
        waitFor(() -> ((Spinner) s.findViewById(R.id.subservices)).getAdapter() != null);
        settle(100);
        s.findViewById(R.id.btnsave).performClick(); // the current choices, unchanged
        waitFor(s::isFinishing);
        // Saving with the choices untouched stores the same three services in the same order.
        assertEquals("Tap repair, Pipe leakage, Bathroom fitting", profile("2").get("services_cats"));

        hub.findViewById(R.id.txtupdateradius).performClick();
        UpdateSelectradiusfromhomeActivity r = follow(hub);
        waitFor(() -> ((Spinner) r.findViewById(R.id.spinexpertise)).getAdapter() != null);
        ((SeekBar) r.findViewById(R.id.rangeSeekbarDistance)).setProgress(6);
        r.findViewById(R.id.btn_apply).performClick();
        waitFor(r::isFinishing);
        // Nothing is started after this save, in contrast to the chained flow that went on to the
        // landing screen.
        assertNull(shadowOf(r).peekNextStartedActivity());
        // Only the range changed: 6 is stored and the expertise is kept.
        assertEquals("6|Pipe fitting", profile("2").get("km_range") + "|" + profile("2").get("expertise"));
    }

    @Test
    public void theQualificationIsKeptWhenTheProfileAnswersAfterTheList() {
        TestSupport.login("6", "2", "4", "Priya Paul", "9000000006"); // Graduate
        CountDownLatch listShown = new CountDownLatch(1);
        // The wrapper blocks the route until the test counts down, then delegates to the original
        // function.
        TestSupport.routes().put("seller_profile_by_userid", f -> {
            try {
                // The 15-second bound lets the reply go out anyway if the count-down never
                // happens, so the test fails on its assertions rather than hanging.
                listShown.await(15, TimeUnit.SECONDS); // the qualification list answers first
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared when it threw.
                Thread.currentThread().interrupt();
            }
            return profileRoute.apply(f);
        });
        UpdatesActivity hub = Robolectric.buildActivity(UpdatesActivity.class).setup().get();
        hub.findViewById(R.id.txtupdateprofile).performClick();
        UpdateSellerProfile p = follow(hub);
        waitFor(() -> ((Spinner) p.findViewById(R.id.spinqualification)).getAdapter() != null);
        // The list is shown and allowed to settle before the profile reply is released.
        settle(500);
        listShown.countDown();
        loaded(p, "Priya Paul");
        ((EditText) p.findViewById(R.id.edt_adress)).setText("24 GT Road");
        p.findViewById(R.id.btn_apply).performClick();
        waitFor(p::isFinishing);
        // Both the edited address and the qualification from the late profile reply are stored.
        assertEquals("24 GT Road|Graduate", profile("6").get("address") + "|" + profile("6").get("qualification"));
    }

    @Test
    public void aSellerWithoutARadiusOpensTheRadiusScreen() {
        TestSupport.login("8", "2", "6", "Rohit Jain", "9000000008"); // work blocks, no saved radius
        UpdateSelectradiusfromhomeActivity r = Robolectric.buildActivity(UpdateSelectradiusfromhomeActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        waitFor(() -> ((Spinner) r.findViewById(R.id.spinexpertise)).getAdapter() != null);
        assertEquals("Appliance installation", text(r, R.id.spinexpertise_textview));
    }

    @Test
    public void aSpecialSellerKeepsTheSubServicesOfKeptSubCategories() {
        TestSupport.login("5", "2", "3", "Anil Ghosh", "9000000005"); // Appliance Repair: AC and refrigerator
        UpdateSelectServicesseller s = Robolectric.buildActivity(UpdateSelectServicesseller.class,
                new Intent().putExtra("type", "2")).setup().get();
        waitFor(() -> ((Spinner) s.findViewById(R.id.subservices)).getAdapter() != null);
        settle(100);
        subcat(s, R.id.subservices, 2).setChecked(false); // Refrigerator repair
        subcat(s, R.id.subservices, 3).setChecked(true); // Washing machine repair: its sub-services load
        // Ticking washing machine repair loads its three sub-services.
        waitFor(() -> rows(s, R.id.sub_services) == 3);
        subcat(s, R.id.subservices, 1).setChecked(false);
        // Unticking and ticking AC repair again makes it the latest choice, so its four
        // sub-services replace the previous three.
        subcat(s, R.id.subservices, 1).setChecked(true); // AC repair again: its sub-services load instead
        waitFor(() -> rows(s, R.id.sub_services) == 4);
        s.findViewById(R.id.btnsave).performClick();
        waitFor(s::isFinishing);
        // The saved categories follow the order they were ticked in: washing machine first, then
        // AC repair.
        assertEquals("Washing machine repair, AC repair", profile("5").get("services_cats"));
        // List equality is order-sensitive, while Map.of equality is by content, so the two AC
        // sub-services must come back in this order.
        assertEquals(List.of(Map.of("id", "1", "name", "Split AC service"), Map.of("id", "2", "name", "Window AC service")),
                profileAnswer("5").get("sscats"));
    }

    @Test
    public void profileSaveChecksNamePinAndAgeAndServicesNeedOne() {
        Session session = ravi();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateSellerProfile.class)
                .putExtra("intenttype", "view").putExtra("type", "2");
        UpdateSellerProfile p = loaded(Robolectric.buildActivity(UpdateSellerProfile.class, start).setup().get(), "Ravi Kumar");
        EditText name = p.findViewById(R.id.edtname);
        name.setText("");
        p.findViewById(R.id.btn_apply).performClick();
        // getError returns a CharSequence, so String.valueOf gives a comparable string.
        assertEquals("Enter Name", String.valueOf(name.getError()));
        name.setText("Ravi Kumar");

        // A five-digit pin is marked on the dialog's own field, while a six-digit pin the lookup
        // rejects gets a toast instead.
        pin(p, "70009");
        assertEquals("Invalid PinCode", String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_pin)).getError()));
        pin(p, "123456");
        toast("Pin code is not valid.");
        pin(p, "999001"); // Nepal
        // The wait ends once the latest dialog no longer has a pin field, meaning the pin dialog
        // is no longer the latest one shown.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_pin) == null);
        // A pin outside the country leaves the seeded pin and city in place.
        assertEquals("700001|Kolkata", text(p, R.id.txtpincode) + "|" + text(p, R.id.set_city));

        // A date of birth under 18 is refused by the stand-in: nothing is stored, the screen stays.
        p.findViewById(R.id.txtdob).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate young = LocalDate.now().minusYears(10);
        // DatePicker months are zero-based, so month 0 is January. The session stores it one-based
        // and unpadded, for example "2015-1-1" for a year of 2015.
        d.updateDate(young.getYear(), 0, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> (young.getYear() + "-1-1").equals(session.getTempdob()));
        p.findViewById(R.id.btn_apply).performClick();
        settle(300);
        assertFalse(p.isFinishing());
        // The stored birth date is still the seeded one after the refused save.
        assertEquals("1988-4-12", profile("2").get("dob"));

        // Unchecking every sub-category leaves nothing to save.
        UpdateSelectServicesseller s = Robolectric.buildActivity(UpdateSelectServicesseller.class,
                new Intent().putExtra("type", "2")).setup().get();
        waitFor(() -> ((Spinner) s.findViewById(R.id.subservices)).getAdapter() != null);
        settle(100);
        // Rows 1 to 3 are the seller's three current services; unticking all of them leaves
        // nothing selected.
        for (int i = 1; i <= 3; i++) subcat(s, R.id.subservices, i).setChecked(false);
        s.findViewById(R.id.btnsave).performClick();
        toast("Select subcategory");
        assertFalse(s.isFinishing());
    }

    @Test
    public void workLocationsAreChosenAndSavedThenTheProfileOpens() {
        Session session = ravi();
        UpdatesActivity hub = Robolectric.buildActivity(UpdatesActivity.class).setup().get();
        hub.findViewById(R.id.txtupdateprofile).performClick();
        UpdateSellerProfile draft = loaded(follow(hub), "Ravi Kumar");
        ((EditText) draft.findViewById(R.id.edtname)).setText("Ravi K. Kumar");
        draft.findViewById(R.id.txtsetwrkjurisdiction).performClick(); // the edit is kept as a draft
        // Tapping the work area field starts the radius screen and leaves the unsaved name behind.
        assertEquals(UpdateSelectradiusfromhomeActivity.class.getName(), started(draft).getComponent().getClassName());
        hub.findViewById(R.id.txtupdateworklocation).performClick();
        UpdateAddBlockActivity a = follow(hub);
        RecyclerView states = a.findViewById(R.id.recyclerView);
        // Three states must be listed before rows can be expanded.
        waitFor(() -> states.getAdapter() != null && states.getAdapter().getItemCount() == 3);

        a.findViewById(R.id.txtsave).performClick(); // nothing chosen: the stand-in refuses
        settle(300);
        // The save with nothing chosen starts no screen.
        assertNull(shadowOf(a).peekNextStartedActivity());

        a.findViewById(R.id.txt_adres).performClick();
        searchAddress(a, "Esplanade, Kolkata", 22.5646, 88.3513);
        // The searched address is written to the session, which the save later sends as the
        // jurisdiction address.
        assertEquals("Esplanade, Kolkata", session.getSelerregisterblock_location());
        // Tapping a state's card shows its city list; tapping a city's card shows its block list.
        row(states, 0).findViewById(R.id.childcard).performClick(); // West Bengal
        RecyclerView cities = row(states, 0).findViewById(R.id.citylist);
        row(cities, 0).findViewById(R.id.childcard).performClick(); // Kolkata
        ((CheckBox) row(cities, 0).findViewById(R.id.childcheckbox)).setChecked(true);
        RecyclerView blocks = row(cities, 0).findViewById(R.id.blocklist);
        // Row 2 of Kolkata's blocks is checked by label before ticking, so a change in seed order
        // fails here rather than later.
        assertEquals("Park Street", ((CheckBox) row(blocks, 2).findViewById(R.id.innerchildcheckbox)).getText().toString());
        ((CheckBox) row(blocks, 2).findViewById(R.id.innerchildcheckbox)).setChecked(true);
        ((CheckBox) row(blocks, 3).findViewById(R.id.innerchildcheckbox)).setChecked(true); // Kalighat
        a.findViewById(R.id.txtsave).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // A successful save finishes this screen and starts the next one.
        assertTrue(a.isFinishing());
        assertEquals("Esplanade, Kolkata", profile("2").get("jurisdiction_address"));

        UpdateSellerProfile p = loaded(follow(a), "Ravi K. Kumar");
        // The pin appears only after the profile reply, so this wait separates the draft name from
        // any later refill.
        waitFor(() -> "700001".equals(text(p, R.id.txtpincode))); // the profile has answered
        assertEquals("Ravi K. Kumar", text(p, R.id.edtname));
        assertEquals("update", p.getIntent().getStringExtra("intenttype"));
        assertEquals("Esplanade, Kolkata", text(p, R.id.txtsetwrkjurisdiction));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void openRowsKeepTheirListsAReusedRowReportsNothingAndAllenbyRoadIsOneBlock() {
        ravi();
        // Renames one block in the route's answer so a label differs from the seed data.
        TestSupport.routes().put("work_locations", f -> { // Kalighat is called Allenby Road here
            Map<String, Object> answer = (Map<String, Object>) workLocations.apply(f);
            for (Object st : (List<?>) answer.get("value"))
                for (Object c : (List<?>) ((Map<?, ?>) st).get("cities"))
                    for (Object b : (List<?>) ((Map<?, ?>) c).get("block")) ((Map<String, Object>) b).replace("block", "Kalighat", "Allenby Road");
            return answer;
        });
        UpdateAddBlockActivity a = Robolectric.buildActivity(UpdateAddBlockActivity.class).setup().get();
        RecyclerView states = a.findViewById(R.id.recyclerView);
        row(states, 1).findViewById(R.id.childcard).performClick(); // Maharashtra
        RecyclerView maharashtra = row(states, 1).findViewById(R.id.citylist);
        // Opening West Bengal after Maharashtra must not collapse Maharashtra's city list, checked
        // by item count below.
        row(states, 0).findViewById(R.id.childcard).performClick(); // West Bengal, Maharashtra still open
        RecyclerView cities = row(states, 0).findViewById(R.id.citylist);
        row(cities, 1).findViewById(R.id.childcard).performClick(); // Howrah
        RecyclerView howrah = row(cities, 1).findViewById(R.id.blocklist);
        row(cities, 0).findViewById(R.id.childcard).performClick(); // Kolkata, Howrah still open
        RecyclerView kolkata = row(cities, 0).findViewById(R.id.blocklist);
        settle(100);
        assertEquals(2, maharashtra.getAdapter().getItemCount());
        assertEquals(3, howrah.getAdapter().getItemCount());
        CheckBox allenby = row(kolkata, 3).findViewById(R.id.innerchildcheckbox);
        assertEquals("Allenby Road", allenby.getText().toString());
        allenby.setChecked(true);
        // Ticking the renamed block adds exactly one id to the static block list.
        assertEquals(Collections.singletonList("3"), UpdateAddBlockActivity.block_idlist);

        // A row scrolled out of sight is bound again to another city or block.
        ((CheckBox) row(cities, 0).findViewById(R.id.childcheckbox)).setChecked(true); // Kolkata
        // Binding the Kolkata row's holder to Howrah's position simulates recycling. The city list
        // keeps only Kolkata's id, ticked above, and the block list keeps its single id.
        cities.getAdapter().bindViewHolder(cities.findViewHolderForAdapterPosition(0), 1); // Howrah
        kolkata.getAdapter().bindViewHolder(kolkata.findViewHolderForAdapterPosition(3), 1); // Esplanade
        assertEquals(Collections.singletonList("1"), UpdateAddBlockActivity.city_idlist);
        assertEquals(Collections.singletonList("3"), UpdateAddBlockActivity.block_idlist);
    }

    @Test
    public void aTickedAllSavesTheCitysBlocksWithTheirOwnCoordinates() {
        Session session = ravi();
        // The searched home is put in the session before the screen opens, as the address search
        // would leave it.
        session.setSelerregisterblock_location("Shibpur, Howrah");
        session.setSelerregisterblock_lat("22.5735");
        session.setSelerregisterblock_long("88.3157");
        Map<String, String> sent = new HashMap<>();
        TestSupport.routes().put("register_work_locations", f -> {
            // Records the request fields, then lets the original route answer.
            sent.putAll(f);
            return saveWorkLocations.apply(f);
        });
        UpdateAddBlockActivity a = Robolectric.buildActivity(UpdateAddBlockActivity.class).setup().get();
        RecyclerView states = a.findViewById(R.id.recyclerView);
        row(states, 0).findViewById(R.id.childcard).performClick(); // West Bengal
        RecyclerView cities = row(states, 0).findViewById(R.id.citylist);
        row(cities, 1).findViewById(R.id.childcard).performClick(); // Howrah
        RecyclerView blocks = row(cities, 1).findViewById(R.id.blocklist);
        ((CheckBox) row(blocks, 0).findViewById(R.id.innerchildcheckbox)).setChecked(true); // All: Shibpur and Bally
        a.findViewById(R.id.txtsave).performClick();
        waitFor(a::isFinishing);
        // Three ids produce three latitudes and three longitudes in the same order. The first two
        // use the session's searched point, while the third carries the block's own coordinates.
        assertEquals("-1,4,5", sent.get("w_block"));
        assertEquals("22.5735,22.5735,22.6500", sent.get("w_lats"));
        assertEquals("88.3157,88.3157,88.3400", sent.get("w_langs"));
    }

    @Test
    public void aSecondVisitOpensRowsAtOneTapAndShowsTheSearchedHome() {
        ravi();
        // Each visit builds a fresh screen, and the second must open rows with a single tap.
        for (int visit = 1; visit <= 2; visit++) { // the first visit leaves Maharashtra and Pune open
            ActivityController<UpdateAddBlockActivity> c = Robolectric.buildActivity(UpdateAddBlockActivity.class).setup();
            UpdateAddBlockActivity a = c.get();
            RecyclerView states = a.findViewById(R.id.recyclerView);
            waitFor(() -> states.getAdapter() != null && states.getAdapter().getItemCount() == 3);
            row(states, 1).findViewById(R.id.childcard).performClick();
            RecyclerView cities = row(states, 1).findViewById(R.id.citylist);
            // One tap on the state card is enough for the city list to be visible on both visits.
            assertEquals(View.VISIBLE, cities.getVisibility());
            row(cities, 0).findViewById(R.id.childcard).performClick();
            RecyclerView blocks = row(cities, 0).findViewById(R.id.blocklist);
            assertEquals("Kothrud", ((CheckBox) row(blocks, 2).findViewById(R.id.innerchildcheckbox)).getText().toString());
            if (visit == 2) {
                a.findViewById(R.id.txt_adres).performClick();
                searchAddress(a, "Kothrud, Pune", 18.5074, 73.8077);
                // Pausing and resuming the screen shows the address the search chose, read back
                // from the address field.
                c.pause().resume();
                assertEquals("Kothrud, Pune", text(a, R.id.txt_adres));
            }
            // The screen is torn down fully before the second visit builds a new one.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void anExpiredSellerRenewsButTheUnpaidPlanStaysExpired() {
        TestSupport.login("3", "2", "2", "Sunil Das", "9000000003");
        Map<String, String> sent = new HashMap<>();
        TestSupport.routes().put("register_Payment", f -> {
            sent.putAll(f);
            return payment.apply(f);
        });
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        landing.findViewById(R.id.nav_profile).performClick();
        // The expiry text shows up after the profile tab loads; the click target exists only once
        // it is there.
        waitFor(() -> landing.findViewById(R.id.txtexpirydate) != null && text(landing, R.id.txtexpirydate).startsWith("Plan expired on"));
        settle(100);
        while (shadowOf(landing).getNextStartedActivity() != null) ; // what the tabs started so far
        landing.findViewById(R.id.txtexpirydate).performClick();
        UpdateCategoryandMembershipplan u = follow(landing);
        Spinner categories = u.findViewById(R.id.services);
        // The category spinner is ready at eleven rows.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 11);
        u.findViewById(R.id.btnsave).performClick();
        toast("Select subcategory");

        // setSelection with animate false, as the inline note says, is reported once on the next
        // layout.
        categories.setSelection(1, false); // Plumber, reported once by the next layout as on a device
        RecyclerView plans = u.findViewById(R.id.recv_membershipplan);
        // Five sub-category rows and three plan cards mark the first category's lists as loaded.
        waitFor(() -> rows(u, R.id.subcatspinner) == 5 && plans.getChildCount() == 3);
        subcat(u, R.id.subcatspinner, 1).setChecked(true); // Tap repair and a plan: dropped with the category
        plans.getChildAt(0).findViewById(R.id.llback).performClick();
        // Switching category drops the sub-category and plan chosen for the first one.
        categories.setSelection(2, false); // changed to Electrician
        waitFor(() -> rows(u, R.id.subcatspinner) == 4 && plans.getChildCount() == 3);
        subcat(u, R.id.subcatspinner, 3).setChecked(true); // Switchboard repair
        subcat(u, R.id.subcatspinner, 1).setChecked(true); // House wiring
        // Three are ticked in the order switchboard, wiring, fan, so chips appear in that order.
        // Tapping chip 2 removes fan installation.
        subcat(u, R.id.subcatspinner, 2).setChecked(true); // Fan installation, then its chip is tapped away
        RecyclerView chips = u.findViewById(R.id.subservices_recycler);
        row(chips, 2).findViewById(R.id.mMedicine).performClick();
        u.findViewById(R.id.btnsave).performClick();
        // With sub-categories set but the earlier plan dropped, the save asks for a plan.
        toast("Select Plan");
        plans.getChildAt(2).findViewById(R.id.llback).performClick(); // Yearly, 899
        // A throwing services route makes the save fail; no payment screen is started without
        // stored services.
        TestSupport.routes().put("register_new_seller_servicess", f -> {
            throw new IllegalStateException("services down");
        });
        u.findViewById(R.id.btnsave).performClick();
        toast("Fail, please try again"); // no payment without the services
        settle(300);
        assertNull(shadowOf(u).peekNextStartedActivity());
        TestSupport.routes().put("register_new_seller_servicess", services);
        u.findViewById(R.id.btnsave).performClick(); // the plan waits for the services' answer
        // Exactly one progress dialog is showing while the services reply is awaited before the
        // plan is sent.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog && d.isShowing()).count());
        waitFor(() -> shadowOf(u).peekNextStartedActivity() != null);
        assertTrue(u.isFinishing());
        Intent pay = started(u);
        // The payment intent carries the yearly plan chosen on the third card, priced 899.
        assertEquals("membership|1|3|899", pay.getStringExtra("type") + "|" + pay.getStringExtra("planid") + "|"
                + pay.getStringExtra("membershipid") + "|" + pay.getStringExtra("m_charge"));
        // The stored services are the two still ticked, in the order they were ticked.
        waitFor(() -> "Switchboard repair, House wiring".equals(profile("3").get("services_cats")));

        PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        p.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> p.findViewById(R.id.txtpaystatus).getVisibility() == View.VISIBLE);
        // The request recorded by the wrapper carries the seller id, the update flag, the amount
        // and the plan id.
        assertEquals("2|m_update|899|3", sent.get("sellerid") + "|" + sent.get("m_update") + "|" + sent.get("Amount") + "|" + sent.get("membership_planid"));
        // The original route's reply does not lift the expiry.
        assertEquals("expired", profile("3").get("is_expired"));

        // Only a paid answer (here made by the test) shows the success dialog, which leads home.
        TestSupport.routes().put("register_Payment", f -> Map.of("resp", "true"));
        p.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.SucessClose).performClick();
        // Closing the success dialog starts the landing screen.
        assertEquals(LandingActivity.class.getName(), started(p).getComponent().getClassName());
    }

    @Test
    public void screensNothingStartsOpen() {
        VendorSignupOne v = Robolectric.buildActivity(VendorSignupOne.class).setup().get();
        v.findViewById(R.id.txtchangepass).performClick();
        assertEquals(Helpsupport.class.getName(), started(v).getComponent().getClassName());
        v.findViewById(R.id.Vendorsignup).performClick();
        ApplicablePackageActivity pkg = follow(v);
        pkg.findViewById(R.id.btn_apply).performClick();
        PaymentActivity pay = follow(pkg);
        // The package screen hands a seller membership plan to the payment screen.
        assertEquals("Seller membership", text(pay, R.id.txtplan));

        AddServicesActivity add = Robolectric.buildActivity(AddServicesActivity.class).setup().get();
        add.findViewById(R.id.ivbak).performClick();
        // The back icon finishes the add-services screen.
        assertTrue(add.isFinishing());
        assertFalse(Robolectric.buildActivity(DEMO.class).setup().get().isFinishing());
    }
}
