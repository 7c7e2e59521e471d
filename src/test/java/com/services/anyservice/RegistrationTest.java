/*
 * Robolectric tests of a customer's registration as a seller across the profile form, the services
 * and plan screen, the radius and expertise screen, the jurisdiction picker and the payment that
 * ends it. A test can start mid-flow: call invokes backend routes from TestSupport.routes()
 * directly, registeredUpToPlan stores the first two screens' data, and profile reads back what the
 * backend holds for a user. setUp saves, and tearDown restores, the three routes that tests wrap
 * to count calls or replace to force an answer; both clear AddBlockActivity's static pick lists.
 * Results are checked through toasts, dialogs, Session, started Intents and the stored profile.
 */
package com.services.anyservice;

import static com.services.anyservice.TestSupport.text;
import static com.services.anyservice.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.MultipleSelectionSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/** A customer becomes a seller: form, services and plan, radius or jurisdiction, payment. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * The functions the reset backend serves for these three routes, kept so wrappers can still
     * delegate to them and tearDown can put them back.
     */
    private Function<Map<String, String>, Object> payment, services, workLocations;

    @Before
    public void setUp() {
        // The routes are read after the reset, so the saved functions are the reset backend's own.
        TestSupport.resetBackend();
        payment = TestSupport.routes().get("register_Payment");
        services = TestSupport.routes().get("register_seller_servicess");
        workLocations = TestSupport.routes().get("register_work_locations");
        // AddBlockActivity's lists are static and outlive its instances, so they are emptied
        // before each test as well as after it.
        clearJurisdictionPicks();
    }

    /** The stand-in's own payment, services and work-location routes again, and no picks left in AddBlockActivity's static id lists (kept on purpose across visits). */
    @After
    public void tearDown() {
        TestSupport.routes().put("register_Payment", payment);
        TestSupport.routes().put("register_seller_servicess", services);
        TestSupport.routes().put("register_work_locations", workLocations);
        clearJurisdictionPicks();
    }

    /**
     * Empties the five lists together; List.of rejects null elements, so this throws if any of
     * those fields is null.
     */
    private static void clearJurisdictionPicks() {
        for (List<String> l : List.of(AddBlockActivity.state_id_list, AddBlockActivity.city_idlist, AddBlockActivity.block_idlist, AddBlockActivity.latitude_idlist, AddBlockActivity.longitude_idlist)) {
            l.clear();
        }
    }

    /**
     * Logs in user 1 and returns the Session; tests call it again just to get a Session for
     * reading what a screen stored.
     */
    private static Session customer() {
        return TestSupport.login("1", "1", "", "Asha Roy", "9000000001");
    }

    /** Calls a stand-in endpoint as the app would (absent fields read as ""). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(String route, String... kv) {
        // get is overridden to give "" for absent keys, and HashMap.getOrDefault does its own
        // lookup rather than calling get, so the override does not recurse. kv holds key and value
        // in turn; an odd length throws ArrayIndexOutOfBoundsException. The cast checks only that
        // the answer is a Map, so a route answering anything else throws ClassCastException here,
        // and the generic types are not checked.
        Map<String, String> f = new HashMap<String, String>() {
            @Override
            public String get(Object k) {
                return getOrDefault(k, "");
            }
        };
        for (int i = 0; i < kv.length; i += 2) f.put(kv[i], kv[i + 1]);
        return (Map<String, Object>) TestSupport.routes().get(route).apply(f);
    }

    /**
     * Takes the first entry of the "value" list; an empty list throws IndexOutOfBoundsException.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> profile(String userId) {
        return ((List<Map<String, Object>>) call("seller_profile_by_userid", "userid", userId).get("value")).get(0);
    }

    /** User 1's form, services and plan, as the first two screens store them. */
    private static String registeredUpToPlan() {
        // Stores the form, services and plan for user 1 through the routes in the order the
        // screens send them, and returns the seller id from the plan answer's "status" map, ready
        // for Session.setSelerId.
        call("register_as_seller_part1", "userid", "1", "username", "Asha Roy", "address", "4 Lake Road", "dob", "1990-1-15", "quali_id", "5");
        call("register_seller_servicess", "userid", "1", "r_cat", "1", "s_cats", "1,2");
        Map<?, ?> status = (Map<?, ?>) call("register_plan", "userid", "1", "plan_id", "1", "membership_id", "2").get("status");
        return (String) status.get("seller_id");
    }

    /**
     * Waits for the qualification spinner's adapter, which the form sets once its list has loaded;
     * tests pick a qualification by position only after this.
     */
    private static RegisterasSeller form() {
        customer();
        RegisterasSeller a = Robolectric.buildActivity(RegisterasSeller.class).setup().get();
        waitFor(() -> ((Spinner) a.findViewById(R.id.spinqualification)).getAdapter() != null);
        return a;
    }

    /**
     * Compares with the latest toast only, so an earlier toast with the same text also satisfies
     * the wait; ShadowToast.reset clears it where a text repeats.
     */
    private static void toast(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Answers the image pick the form starts for a result: an 8×8 PNG is written to the app's
     * cache directory and returned as RESULT_OK with a file Uri, as a picker would return it.
     */
    private static void pickImage(RegisterasSeller a) throws Exception {
        a.findViewById(R.id.profilepic).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * Opens the pin dialog, types the pin and presses OK; the latest dialog is taken to be the one
     * just opened.
     */
    private static void pin(RegisterasSeller a, String pin) {
        a.findViewById(R.id.txtpincode).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.txt_pin)).setText(pin);
        d.findViewById(R.id.buttonOk2).performClick();
    }

    /** Picks a date in the date-of-birth dialog; returns the dialog. */
    private static Dialog dob(RegisterasSeller a, int year, int month, int day) {
        // Months are zero-based as in DatePicker, so (1990, 0, 15) shows as "1990-1-15"; the
        // dialog's txtname view is clicked to accept the date.
        a.findViewById(R.id.txtdob).performClick();
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) d.findViewById(R.id.datePicker1)).updateDate(year, month, day);
        d.findViewById(R.id.txtname).performClick();
        return d;
    }

    /** Geocodes an address on the search screen the caller opened, as the user would. */
    private static void searchAddress(Activity caller, String line, double lat, double lng) {
        // TestSupport.follow gives the search screen the caller started; that screen's own
        // geocoder is set to answer with one address at the given coordinates, the line is typed
        // and searched, and the wait ends when the search screen finishes. The tests pause and
        // resume the caller before reading the address from it.
        SellerregistrationradiussetSearchActivity s = TestSupport.follow(caller);
        Address place = new Address(Locale.getDefault());
        place.setAddressLine(0, line);
        place.setLatitude(lat);
        place.setLongitude(lng);
        shadowOf(s.geocoder).setFromLocation(Collections.singletonList(place));
        ((EditText) s.findViewById(R.id.edt_address)).setText(line);
        s.findViewById(R.id.btn_search).performClick();
        waitFor(s::isFinishing);
    }

    @Test
    public void formStoresTheProfileAndOffersRadiusOrJurisdiction() throws Exception {
        RegisterasSeller a = form();
        pickImage(a);
        ((EditText) a.findViewById(R.id.edtname)).setText("Asha Roy");
        ((EditText) a.findViewById(R.id.edt_adress)).setText("4 Lake Road");
        ((EditText) a.findViewById(R.id.edtreferedby)).setText("AS00001");
        // The pin lookup fills set_city and set_district; for 700091 they read "North 24 Parganas"
        // and "West Bengal".
        pin(a, "700091");
        waitFor(() -> "North 24 Parganas".equals(text(a, R.id.set_city)));
        assertEquals("West Bengal", text(a, R.id.set_district));
        dob(a, 1990, 0, 15);
        assertEquals("1990-1-15", text(a, R.id.txtdob));
        ((Spinner) a.findViewById(R.id.spinqualification)).setSelection(4);
        TestSupport.settle(50);

        // Apply with no radius or jurisdiction yet still saves the profile, which the backend
        // holds right after, and then asks for one of the two in a dialog.
        a.findViewById(R.id.btn_apply).performClick();
        toast("Please select radius or jurisdication in work");
        Dialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(choice.isShowing());
        Map<String, Object> p = profile("1");
        assertEquals("Asha Roy", p.get("seller_name"));
        assertEquals("700091", p.get("pincode"));
        assertEquals("Graduate", p.get("qualification"));
        assertEquals("North 24 Parganas", p.get("city_name_2"));
        assertTrue(((String) p.get("seller_profile_pic")).endsWith(".jpg"));

        // Choosing jurisdiction opens AddBlockActivity and keeps the pin and state in Session.
        choice.findViewById(R.id.txtaddlocation).performClick();
        assertEquals(AddBlockActivity.class.getName(), TestSupport.started(a).getComponent().getClassName());
        assertEquals("700091", customer().getTemppincode()); // kept for the form AddBlockActivity returns to
        assertEquals("West Bengal", customer().getTemp_State());
    }

    @Test
    public void formRefusesMissingFieldsYoungBirthDatesAndBadPins() throws Exception {
        RegisterasSeller a = form();
        // The checks run in a fixed order: image, name, address, pin, then date of birth; each
        // apply stops at the first missing item, so the fields are filled one at a time.
        a.findViewById(R.id.btn_apply).performClick();
        toast("Select profile image");
        pickImage(a);
        a.findViewById(R.id.btn_apply).performClick();
        assertEquals("Enter Name", String.valueOf(((EditText) a.findViewById(R.id.edtname)).getError()));
        ((EditText) a.findViewById(R.id.edtname)).setText("Asha Roy");
        a.findViewById(R.id.btn_apply).performClick();
        assertEquals("Enter Address", String.valueOf(((EditText) a.findViewById(R.id.edt_adress)).getError()));
        ((EditText) a.findViewById(R.id.edt_adress)).setText("4 Lake Road");
        a.findViewById(R.id.btn_apply).performClick();
        assertEquals("Enter Pin code", String.valueOf(((TextView) a.findViewById(R.id.txtpincode)).getError()));

        // A five-digit pin is refused inside the dialog; "123456" passes that check, but the
        // lookup rejects it with a toast.
        pin(a, "70001");
        assertEquals("Invalid PinCode", String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_pin)).getError()));
        pin(a, "123456");
        toast("Pin code is not valid.");
        // "999001" brings a notice dialog with a cancel button and no pin field, and the form's
        // pin stays empty; "700001" is then accepted.
        pin(a, "999001");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.buttoncncl) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_pin) == null); // the not-in-India notice
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(a, R.id.txtpincode));
        pin(a, "700001");
        waitFor(() -> "700001".equals(text(a, R.id.txtpincode)));

        a.findViewById(R.id.btn_apply).performClick();
        toast("Please select Date of birth");
        // Tomorrow's date minus 18 years is one day short of 18 and refused, with the dialog left
        // open; a date in the next year is refused too.
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Dialog d = dob(a, tomorrow.get(Calendar.YEAR) - 18, tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        toast("Please enter 18+ date of birth");
        assertTrue(d.isShowing());
        // Cleared because the next refusal shows the same text, which toast would otherwise match
        // at once.
        ShadowToast.reset();
        dob(a, today.get(Calendar.YEAR) + 1, 0, 1);
        toast("Please enter 18+ date of birth");
        // The expected text uses a one-based month and no zero padding, like the form; a birth
        // date exactly 18 years before today is accepted and also kept in Session as tempdob.
        String eighteen = (today.get(Calendar.YEAR) - 18) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        dob(a, today.get(Calendar.YEAR) - 18, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals(eighteen, text(a, R.id.txtdob));
        assertEquals(eighteen, customer().getTempdob());
    }

    @Test
    public void theFormPrintsNoToken() {
        // The token is set before the form is built, and only what reaches System.out while it is
        // built is captured; the finally block puts the stream back so later output reaches the
        // console again.
        customer().setToken("tk-7Q2x9");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            form();
        } finally {
            System.setOut(out);
        }
        assertFalse(printed.toString().contains("tk-7Q2x9"));
    }

    @Test
    public void twoMultipleSelectionSpinnersKeepTheirOwnItems() {
        // Two spinners on one host: each has to show and select from the items and ids given to
        // it.
        VendorSignupOne host = Robolectric.buildActivity(VendorSignupOne.class).setup().get();
        MultipleSelectionSpinner days = new MultipleSelectionSpinner(host), slots = new MultipleSelectionSpinner(host);
        days.setItemId(List.of("1", "2"));
        days.setItems(List.of("Monday", "Tuesday"));
        slots.setItemId(List.of("7", "8", "9"));
        slots.setItems(List.of("Morning", "Noon", "Evening"));
        // Clicking a spinner opens an AlertDialog holding its list; picking position 1 selects
        // "Tuesday" and maps it to the id at the same position, "2", while the other spinner stays
        // empty.
        days.performClick();
        ListView shown = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Tuesday", shown.getAdapter().getItem(1));
        shown.performItemClick(null, 1, 1);
        assertEquals(List.of("Tuesday"), days.getSelectedStrings());
        assertEquals("2", days.buildSelectedItemString_id());
        assertEquals(List.of(), slots.getSelectedStrings());
    }

    @Test
    public void servicesAndPlanAreSavedThenTheRadiusScreenOpens() {
        Session session = customer();
        call("register_as_seller_part1", "userid", "1", "username", "Asha Roy", "dob", "1990-1-15");
        SelectServicesseller a = Robolectric.buildActivity(SelectServicesseller.class).setup().get();
        Spinner categories = a.findViewById(R.id.services);
        // The category spinner counts as ready at 11 entries; saving before any pick is refused.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 11);
        a.findViewById(R.id.btnsave).performClick();
        toast("Select subcategory");

        // setSelection(int, boolean): Robolectric's setSelection(int) also calls the listener at
        // once, so the app would see the pick twice (and load its lists twice).
        categories.setSelection(4, false); // Appliance Repair, a special category
        // Appliance Repair loads four sub-category rows and two plans, and shows the sub-services
        // area since it is a special category.
        Spinner subcats = a.findViewById(R.id.subcatspinner);
        RecyclerView plans = a.findViewById(R.id.recv_membershipplan);
        waitFor(() -> subcats.getAdapter() != null && subcats.getAdapter().getCount() == 4 && plans.getChildCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_subservices).getVisibility());
        ((CheckBox) subcats.getAdapter().getView(1, null, subcats).findViewById(R.id.chkname)).setChecked(true); // AC repair
        // Each tick is made on a row view from getView with no convertView, a new view each time,
        // so the pick reaches the screen through the checkbox's change listener.
        Spinner subServices = a.findViewById(R.id.sub_services);
        waitFor(() -> subServices.getAdapter() != null && subServices.getAdapter().getCount() == 4);
        ((CheckBox) subServices.getAdapter().getView(3, null, subServices).findViewById(R.id.chkname)).setChecked(true); // AC gas refill
        // Ticking and then unticking Window AC service leaves only AC gas refill saved, as sscats
        // shows.
        CheckBox window = subServices.getAdapter().getView(2, null, subServices).findViewById(R.id.chkname);
        window.setChecked(true);
        window.setChecked(false); // Window AC service taken back
        a.findViewById(R.id.btnsave).performClick();
        toast("Select Plan");

        // The second plan card; saving then opens the radius screen.
        plans.getChildAt(1).findViewById(R.id.llback).performClick(); // Yearly, 1299
        a.findViewById(R.id.btnsave).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SelectradiusfromhomeActivity.class.getName(), TestSupport.started(a).getComponent().getClassName());
        waitFor(() -> "Appliance Repair".equals(session.getSelerselectcat()));
        Map<String, Object> p = profile("1");
        // The backend's "seeler_id" has to match the id the screen put in Session, services_cats
        // holds the ticked sub-category's name, and update_expertise reports the chosen plan's
        // 1299 charge.
        assertEquals(p.get("seeler_id"), session.getSelerId());
        assertEquals("AC repair", p.get("services_cats"));
        assertEquals(List.of(Map.of("id", "3", "name", "AC gas refill")), call("seller_profile_by_userid", "userid", "1").get("sscats"));
        assertEquals("1299", ((Map<?, ?>) call("update_expertise", "sellerid", session.getSelerId(), "expr_id", "8").get("value")).get("m_charge"));
    }

    @Test
    public void anUntickedSubCategoryIsNotSaved() {
        customer();
        call("register_as_seller_part1", "userid", "1", "username", "Asha Roy", "dob", "1990-1-15");
        SelectServicesseller a = Robolectric.buildActivity(SelectServicesseller.class).setup().get();
        Spinner categories = a.findViewById(R.id.services);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 11);
        categories.setSelection(9, false); // Tutor
        Spinner subcats = a.findViewById(R.id.subcatspinner);
        RecyclerView plans = a.findViewById(R.id.recv_membershipplan);
        waitFor(() -> subcats.getAdapter() != null && subcats.getAdapter().getCount() == 4 && plans.getChildCount() == 3);
        CheckBox row = null;
        // Ticks three rows on fresh views and keeps the last; unticking it takes English out, so
        // services_cats joins the remaining names with ", " in row order.
        for (int i = 1; i <= 3; i++) { // Mathematics, Science, English
            row = subcats.getAdapter().getView(i, null, subcats).findViewById(R.id.chkname);
            row.setChecked(true);
        }
        row.setChecked(false); // English taken back
        plans.getChildAt(0).findViewById(R.id.llback).performClick();
        a.findViewById(R.id.btnsave).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Mathematics, Science", profile("1").get("services_cats"));
    }

    /** User 1's services screen with Tutor picked and its sub-categories and plans shown. */
    private static SelectServicesseller tutorPicked() {
        // Shared start for the chip tests: user 1's form stored, Tutor picked, and a wait until
        // four sub-category rows and three plans show.
        customer();
        call("register_as_seller_part1", "userid", "1", "username", "Asha Roy", "dob", "1990-1-15");
        SelectServicesseller a = Robolectric.buildActivity(SelectServicesseller.class).setup().get();
        Spinner categories = a.findViewById(R.id.services);
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 11);
        categories.setSelection(9, false); // Tutor
        Spinner subcats = a.findViewById(R.id.subcatspinner);
        RecyclerView plans = a.findViewById(R.id.recv_membershipplan);
        waitFor(() -> subcats.getAdapter() != null && subcats.getAdapter().getCount() == 4 && plans.getChildCount() == 3);
        return a;
    }

    /**
     * Ticks a row through a new view from getView; setChecked(true) fires the change listener only
     * when that view starts unticked.
     */
    private static void tick(Spinner subcats, int row) {
        ((CheckBox) subcats.getAdapter().getView(row, null, subcats).findViewById(R.id.chkname)).setChecked(true);
    }

    @Test
    public void chipsTappedQuicklyTakeOutTheirOwnSubCategories() {
        SelectServicesseller a = tutorPicked();
        for (int i = 1; i <= 3; i++) tick(a.findViewById(R.id.subcatspinner), i); // Mathematics, Science, English
        RecyclerView chips = a.findViewById(R.id.medicine_recycler);
        // Three ticks make three chips.
        waitFor(() -> chips.getChildCount() == 3);
        // The English chip's view is taken before Mathematics is removed and clicked before the
        // chips are laid out again, so the check is that it removes its own sub-category rather
        // than whatever now sits at its old position; only Science is saved.
        View english = chips.getChildAt(2).findViewById(R.id.mMedicine);
        chips.getChildAt(0).findViewById(R.id.mMedicine).performClick(); // Mathematics
        english.performClick(); // before the chips are laid out again
        ((RecyclerView) a.findViewById(R.id.recv_membershipplan)).getChildAt(0).findViewById(R.id.llback).performClick();
        a.findViewById(R.id.btnsave).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Science", profile("1").get("services_cats"));
    }

    @Test
    public void anUntickedRowAndATappedChipTakeTheirNamesOutToo() {
        SelectServicesseller a = tutorPicked();
        Spinner subcats = a.findViewById(R.id.subcatspinner);
        RecyclerView chips = a.findViewById(R.id.medicine_recycler);
        CheckBox maths = subcats.getAdapter().getView(1, null, subcats).findViewById(R.id.chkname);
        maths.setChecked(true);
        tick(subcats, 2); // Science
        // Unticking Mathematics after Science removes its chip, leaving one chip for Science;
        // tapping that chip empties the picks, so save asks for a subcategory again though a plan
        // is chosen.
        maths.setChecked(false);
        waitFor(() -> chips.getChildCount() == 1);
        assertEquals("Science", ((TextView) chips.getChildAt(0).findViewById(R.id.mMedicine)).getText().toString());
        chips.getChildAt(0).findViewById(R.id.mMedicine).performClick();
        ((RecyclerView) a.findViewById(R.id.recv_membershipplan)).getChildAt(0).findViewById(R.id.llback).performClick();
        a.findViewById(R.id.btnsave).performClick();
        toast("Select subcategory");

        // Tick, remove by chip, tick again: the second tick brings the chip back, and the saved
        // list is just Mathematics.
        tick(subcats, 1);
        waitFor(() -> chips.getChildCount() == 1);
        chips.getChildAt(0).findViewById(R.id.mMedicine).performClick();
        tick(subcats, 1); // the dropdown's rows come back unticked
        waitFor(() -> chips.getChildCount() == 1);
        assertEquals("Mathematics", ((TextView) chips.getChildAt(0).findViewById(R.id.mMedicine)).getText().toString());
        a.findViewById(R.id.btnsave).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Mathematics", profile("1").get("services_cats"));
    }

    @Test
    public void anotherCategoryStartsWithoutThePicksAndThePlanWaitsForTheServices() {
        SelectServicesseller a = tutorPicked();
        Spinner subcats = a.findViewById(R.id.subcatspinner);
        RecyclerView plans = a.findViewById(R.id.recv_membershipplan);
        tick(subcats, 1); // Mathematics
        plans.getChildAt(0).findViewById(R.id.llback).performClick();
        // The Tutor plans adapter is kept to see it replaced; picking Plumber loads five rows and
        // a new three-plan adapter with the Tutor picks and plan gone, so save asks first for a
        // subcategory and then for a plan.
        RecyclerView.Adapter<?> tutorPlans = plans.getAdapter();
        ((Spinner) a.findViewById(R.id.services)).setSelection(1, false); // Plumber
        waitFor(() -> subcats.getAdapter().getCount() == 5 && plans.getAdapter() != tutorPlans && plans.getChildCount() == 3);
        a.findViewById(R.id.btnsave).performClick();
        toast("Select subcategory");
        tick(subcats, 1); // Tap repair
        a.findViewById(R.id.btnsave).performClick();
        toast("Select Plan");

        // The services route now answers "false"; after a plan is picked and saved, half a second
        // passes with no screen started, and tearDown restores the route.
        TestSupport.routes().put("register_seller_servicess", f -> Map.of("resp", "false", "rcat_name", "", "message", "Try again"));
        plans.getChildAt(0).findViewById(R.id.llback).performClick();
        a.findViewById(R.id.btnsave).performClick();
        TestSupport.settle(500);
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    /** The radius screen as SelectServicesseller leaves it; returns the controller. */
    private static ActivityController<SelectradiusfromhomeActivity> radiusScreen() {
        // Returns the controller rather than the activity so tests can pause and resume it; waits
        // for the expertise spinner's adapter.
        ActivityController<SelectradiusfromhomeActivity> c = Robolectric.buildActivity(SelectradiusfromhomeActivity.class).setup();
        Spinner expertise = c.get().findViewById(R.id.spinexpertise);
        waitFor(() -> expertise.getAdapter() != null);
        return c;
    }

    @Test
    public void radiusAndExpertiseAreSavedButTheUnpaidPaymentKeepsACustomer() {
        Session session = customer();
        session.setSelerId(registeredUpToPlan());
        session.setTempname("Asha Roy");
        AtomicInteger payments = new AtomicInteger();
        // Wraps the payment route to count calls while still returning the saved function's
        // answer.
        TestSupport.routes().put("register_Payment", f -> {
            payments.incrementAndGet();
            return payment.apply(f);
        });
        ActivityController<SelectradiusfromhomeActivity> c = radiusScreen();
        SelectradiusfromhomeActivity a = c.get();
        Spinner expertise = a.findViewById(R.id.spinexpertise);
        assertEquals(4, expertise.getAdapter().getCount()); // placeholder + the plumber's three
        a.findViewById(R.id.btn_apply).performClick();
        toast("please select Expertise");

        // Position 2 is "Leak repair", as the stored profile shows.
        expertise.setSelection(2); // Leak repair
        a.findViewById(R.id.txt_adres).performClick();
        searchAddress(a, "Esplanade, Kolkata", 22.5646, 88.3513);
        // The radius address shows only after the screen is paused and resumed, once the search
        // screen has finished.
        c.pause().resume();
        assertEquals("Esplanade, Kolkata", text(a, R.id.txt_adres));
        a.findViewById(R.id.btn_apply).performClick();
        // One payment call, then a settle for its answer to be handled: the role stays "1", no
        // screen starts and tempname is cleared, while the profile holds km_range "12", the
        // expertise, the address and is_expired "expired".
        waitFor(() -> payments.get() == 1);
        TestSupport.settle(200);
        assertEquals("1", session.get_role());
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("", session.getTempname());
        Map<String, Object> p = profile("1");
        assertEquals("12", p.get("km_range"));
        assertEquals("Leak repair", p.get("expertise"));
        assertEquals("Esplanade, Kolkata", p.get("radius_address"));
        assertEquals("expired", p.get("is_expired"));
    }

    @Test
    public void aSellerBackOnTheRadiusScreenSeesTheExpertiseChosenThere() {
        Session session = customer();
        session.setSelerId(registeredUpToPlan());
        session.set_role("2");
        // With role "2" and temp expertise "2" in Session, the screen preselects position 2 and
        // its label shows that expertise's name.
        session.setTemp_Expertise("2");
        SelectradiusfromhomeActivity a = radiusScreen().get();
        assertEquals(2, ((Spinner) a.findViewById(R.id.spinexpertise)).getSelectedItemPosition());
        assertEquals("Leak repair", text(a, R.id.spinexpertise_textview));
    }

    @Test
    public void aJurisdictionSellerNeedsNoRadiusAndReachesTheUnpaidPayment() {
        Session session = customer();
        session.setSelerId(registeredUpToPlan());
        // A work location registered through the route lets apply go on with no radius address;
        // km_range stays empty and the payment still reports expired.
        call("register_work_locations", "userid", "1", "w_block", "2", "homelc_lat", "22.5550", "homelc_lang", "88.3520");
        AtomicInteger payments = new AtomicInteger();
        TestSupport.routes().put("register_Payment", f -> {
            payments.incrementAndGet();
            return payment.apply(f);
        });
        SelectradiusfromhomeActivity a = radiusScreen().get();
        ((Spinner) a.findViewById(R.id.spinexpertise)).setSelection(1);
        TestSupport.settle(50);
        a.findViewById(R.id.btn_apply).performClick(); // no radius address
        waitFor(() -> payments.get() == 1);
        TestSupport.settle(200);
        assertEquals("1", session.get_role());
        Map<String, Object> p = profile("1");
        assertEquals("|expired", p.get("km_range") + "|" + p.get("is_expired"));
    }

    @Test
    public void aPaidPaymentMakesASellerAndOpensLanding() {
        // A payment answering resp "true" makes the customer a seller: the role becomes "2", a
        // success dialog shows, and closing it starts LandingActivity and finishes the radius
        // screen.
        TestSupport.routes().put("register_Payment", f -> Map.of("resp", "true"));
        Session session = customer();
        session.setSelerId(registeredUpToPlan());
        session.setSelerregisterradius_location("Esplanade, Kolkata");
        session.setSelerregisterradius_lat("22.5646");
        session.setSelerregisterradius_long("88.3513");
        SelectradiusfromhomeActivity a = radiusScreen().get();
        ((Spinner) a.findViewById(R.id.spinexpertise)).setSelection(1);
        TestSupport.settle(50);
        a.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("2", session.get_role());
        ShadowDialog.getLatestDialog().findViewById(R.id.SucessClose).performClick();
        assertEquals(LandingActivity.class.getName(), TestSupport.started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void radiusChosenBeforeTheServicesAsksForCategoriesThenTheFormGoesOn() {
        // Session holds the whole form, with the picture as Base64 PNG text and a radius point,
        // but no seller id or category.
        Session session = customer(); // the form as the session keeps it between its screens
        session.setTempname("Asha Roy");
        session.setTempadres("4 Lake Road");
        session.setTemppincode("700001");
        session.setTemp_State("West Bengal");
        session.setTemp_District("Kolkata");
        session.setTempdob("1990-1-15");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        session.setTemp_Image(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        session.setSelerregisterradius_lat("22.5646");
        session.setSelerregisterradius_long("88.3513");
        RegisterasSeller a = form();
        // The form asks for radius or jurisdiction; choosing home location leads to the radius
        // screen.
        a.findViewById(R.id.btn_apply).performClick();
        toast("Please select radius or jurisdication in work");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txtselecthomelocation).performClick();

        SelectradiusfromhomeActivity r = TestSupport.follow(a); // no seller id in Session yet
        Spinner expertise = r.findViewById(R.id.spinexpertise);
        waitFor(() -> expertise.getAdapter() != null);
        assertEquals(16, expertise.getAdapter().getCount()); // no category yet: every expertise
        expertise.setSelection(1);
        TestSupport.settle(50);
        // Apply stores the radius first, as km_range "12" in the profile shows, and only then
        // refuses with a toast because no categories are stored yet.
        r.findViewById(R.id.btn_apply).performClick();
        toast("Please select Categories");
        assertEquals("12", profile("1").get("km_range"));

        // Applying again on the form now passes, opens SelectServicesseller, and stores Session's
        // temp district as city_name_2.
        a.findViewById(R.id.btn_apply).performClick(); // back on the form
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SelectServicesseller.class.getName(), TestSupport.started(a).getComponent().getClassName());
        assertEquals("Kolkata", profile("1").get("city_name_2"));
    }

    @Test
    public void jurisdictionBlocksAndHomeAreSavedAndTheFormGoesOn() {
        Session session = customer();
        call("register_as_seller_part1", "userid", "1", "username", "Asha Roy", "dob", "1990-1-15");
        // A first AddBlockActivity is opened, expanded and destroyed before the one under test, so
        // the second visit starts after an earlier one had rows open.
        ActivityController<AddBlockActivity> first = Robolectric.buildActivity(AddBlockActivity.class).setup();
        RecyclerView opened = first.get().findViewById(R.id.recyclerView);
        waitFor(() -> opened.getChildCount() == 3);
        opened.getChildAt(0).findViewById(R.id.childcard).performClick(); // a first visit leaves West Bengal
        RecyclerView openedCities = opened.getChildAt(0).findViewById(R.id.citylist);
        waitFor(() -> openedCities.getChildCount() == 3);
        openedCities.getChildAt(0).findViewById(R.id.childcard).performClick(); // and Kolkata open
        first.pause().stop().destroy();

        ActivityController<AddBlockActivity> c = Robolectric.buildActivity(AddBlockActivity.class).setup();
        AddBlockActivity a = c.get();
        RecyclerView states = a.findViewById(R.id.recyclerView);
        waitFor(() -> states.getChildCount() == 3);
        // Save with nothing picked starts no screen.
        a.findViewById(R.id.txtsave).performClick(); // nothing picked yet: refused
        TestSupport.settle(200);
        assertNull(shadowOf(a).peekNextStartedActivity());

        states.getChildAt(0).findViewById(R.id.childcard).performClick(); // West Bengal
        RecyclerView cities = states.getChildAt(0).findViewById(R.id.citylist);
        waitFor(() -> cities.getChildCount() == 3);
        ((CheckBox) cities.getChildAt(0).findViewById(R.id.childcheckbox)).setChecked(true); // Kolkata
        // Kolkata is ticked before it is expanded; its block list then has four rows, "All" first.
        cities.getChildAt(0).findViewById(R.id.childcard).performClick();
        RecyclerView blocks = cities.getChildAt(0).findViewById(R.id.blocklist);
        waitFor(() -> blocks.getChildCount() == 4);
        ((CheckBox) blocks.getChildAt(0).findViewById(R.id.innerchildcheckbox)).setChecked(true); // All

        a.findViewById(R.id.txt_adres).performClick();
        searchAddress(a, "Park Street, Kolkata", 22.5550, 88.3520);
        // The address shows after the pause and resume.
        c.pause().resume();
        assertEquals("Park Street, Kolkata", text(a, R.id.txt_adres));
        // Save finishes AddBlockActivity and returns to the form; Session marks work location
        // "true" and categories "pending", and the backend keeps the address and a home latitude
        // of "22.555", the searched 22.5550 without its trailing zero.
        a.findViewById(R.id.txtsave).performClick();
        waitFor(a::isFinishing);
        assertEquals(RegisterasSeller.class.getName(), TestSupport.started(a).getComponent().getClassName());
        assertEquals("true", session.getWork_loation());
        assertEquals("pending", session.getCategories());
        Map<String, Object> p = profile("1");
        assertEquals("Park Street, Kolkata", p.get("jurisdiction_address"));
        assertEquals("22.555", p.get("homelc_lat"));
        // The stored work location also shows in part1's status answer.
        Map<?, ?> status = (Map<?, ?>) call("register_as_seller_part1", "userid", "1", "username", "Asha Roy", "dob", "1990-1-15").get("status");
        assertEquals("true", status.get("work_loation"));
    }

    /**
     * Waits for the RecyclerView to lay the position out and returns that holder's view, so
     * repeated calls give the same view and nested lists found in it are the laid-out ones.
     */
    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void openStatesAndCitiesKeepTheirOwnRowsAndAReusedRowShowsItsOwnTick() {
        customer();
        AddBlockActivity a = Robolectric.buildActivity(AddBlockActivity.class).setup().get();
        RecyclerView states = a.findViewById(R.id.recyclerView);
        // Opening Maharashtra and then West Bengal checks that each open state keeps its own city
        // list; Howrah and Kolkata do the same for blocks.
        row(states, 1).findViewById(R.id.childcard).performClick(); // Maharashtra
        RecyclerView maharashtra = row(states, 1).findViewById(R.id.citylist);
        row(states, 0).findViewById(R.id.childcard).performClick(); // West Bengal, Maharashtra still open
        RecyclerView cities = row(states, 0).findViewById(R.id.citylist);
        row(cities, 1).findViewById(R.id.childcard).performClick(); // Howrah
        RecyclerView howrah = row(cities, 1).findViewById(R.id.blocklist);
        row(cities, 0).findViewById(R.id.childcard).performClick(); // Kolkata, Howrah still open
        RecyclerView kolkata = row(cities, 0).findViewById(R.id.blocklist);
        // Gives the nested lists time to load before their counts are read.
        TestSupport.settle(100);
        assertEquals(2, maharashtra.getAdapter().getItemCount());
        assertEquals(3, howrah.getAdapter().getItemCount());
        assertEquals("Esplanade", ((CheckBox) row(kolkata, 1).findViewById(R.id.innerchildcheckbox)).getText().toString());

        // A row scrolled out of sight is bound again to another city or block.
        ((CheckBox) row(cities, 0).findViewById(R.id.childcheckbox)).setChecked(true); // Kolkata
        ((CheckBox) row(kolkata, 1).findViewById(R.id.innerchildcheckbox)).setChecked(true); // Esplanade
        // Rebinding Kolkata's holder to Howrah has to show Howrah's own state, unticked, while
        // city_idlist still holds only Kolkata's id.
        RecyclerView.ViewHolder city = cities.findViewHolderForAdapterPosition(0);
        cities.getAdapter().bindViewHolder(city, 1);
        assertFalse(((CheckBox) city.itemView.findViewById(R.id.childcheckbox)).isChecked()); // Howrah
        assertEquals(Collections.singletonList("1"), AddBlockActivity.city_idlist);
        // Rebinding the "All" holder to Esplanade has to show Esplanade ticked, and block_idlist
        // holds Esplanade's id "1" alone.
        RecyclerView.ViewHolder all = kolkata.findViewHolderForAdapterPosition(0);
        kolkata.getAdapter().bindViewHolder(all, 1);
        assertTrue(((CheckBox) all.itemView.findViewById(R.id.innerchildcheckbox)).isChecked()); // Esplanade
        assertEquals(Collections.singletonList("1"), AddBlockActivity.block_idlist);
    }

    @Test
    public void blocksPickedOnAnEarlierVisitAreSavedWithTheirOwnCoordinates() {
        Session session = customer();
        call("register_as_seller_part1", "userid", "1", "username", "Asha Roy", "dob", "1990-1-15");
        // The block location in Session supplies the coordinates sent for the "All" pick.
        session.setSelerregisterblock_location("Shibpur, Howrah");
        session.setSelerregisterblock_lat("22.5735");
        session.setSelerregisterblock_long("88.3157");
        ActivityController<AddBlockActivity> first = Robolectric.buildActivity(AddBlockActivity.class).setup();
        RecyclerView states = first.get().findViewById(R.id.recyclerView);
        row(states, 0).findViewById(R.id.childcard).performClick(); // West Bengal
        RecyclerView cities = row(states, 0).findViewById(R.id.citylist);
        row(cities, 1).findViewById(R.id.childcard).performClick(); // Howrah
        RecyclerView blocks = row(cities, 1).findViewById(R.id.blocklist);
        ((CheckBox) row(blocks, 0).findViewById(R.id.innerchildcheckbox)).setChecked(true); // All: Shibpur and Bally
        // After "All" ticks both blocks, Shibpur is unticked, ticked and unticked again, ending
        // unticked.
        CheckBox shibpur = row(blocks, 1).findViewById(R.id.innerchildcheckbox);
        shibpur.setChecked(false);
        shibpur.setChecked(true);
        shibpur.setChecked(false);
        // Destroying the first visit leaves its picks in AddBlockActivity's static lists, which
        // the second visit starts from.
        first.pause().stop().destroy();

        Map<String, String> sent = new HashMap<>();
        // Wraps the work-location route to copy the request fields it receives, then delegates to
        // the saved function.
        TestSupport.routes().put("register_work_locations", f -> {
            sent.putAll(f);
            return workLocations.apply(f);
        });
        AddBlockActivity a = Robolectric.buildActivity(AddBlockActivity.class).setup().get();
        a.findViewById(R.id.txtsave).performClick(); // nothing picked on this visit: the first one's picks are kept
        waitFor(a::isFinishing);
        // The sent fields keep the first visit's picks in order: "All" as -1 with Session's block
        // coordinates 22.5735 and 88.3157, then Bally's id 5 with its own; Shibpur's toggles add
        // nothing.
        assertEquals("-1,5", sent.get("w_block"));
        assertEquals("22.5735,22.6500", sent.get("w_lats")); // "All" (at Shibpur's) and Bally
        assertEquals("88.3157,88.3400", sent.get("w_langs"));
    }
}
