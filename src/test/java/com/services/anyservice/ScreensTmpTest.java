package com.services.anyservice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.services.anyservice.Session.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTmpTest {

    @Before
    public void reset() {
        TestSupport.resetBackend();
    }

    @Test
    public void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_mobile)).setText("12345");
        a.findViewById(R.id.btn_sendotp).performClick();
        assertEquals("Enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_mobile)).setText("9000000002");
        a.findViewById(R.id.btn_sendotp).performClick();
        TestSupport.waitFor(() -> a.findViewById(R.id.ll_otp).isShown());
        ((EditText) a.findViewById(R.id.edt_otp)).setText("99999");
        a.findViewById(R.id.btn_verify).performClick();
        TestSupport.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.edt_otp)).setText(TestSupport.otp("9000000002"));
        a.findViewById(R.id.btn_verify).performClick();
        TestSupport.waitFor(a::isFinishing);
        Session s = new Session(a);
        assertTrue(s.isLoggedIn());
        assertEquals("2", s.get_role());
        assertEquals("1", s.getSelerId());
        assertEquals("Ravi Kumar", s.getUser_name());
        Activity landing = TestSupport.follow(a);
        assertTrue(landing instanceof LandingActivity);
    }

    @Test
    public void landing() {
        new Session(RuntimeEnvironment.getApplication()).setLocation("Esplanade, Kolkata");
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        TestSupport.settle(300);
        assertEquals("Esplanade, Kolkata", LandingActivity.txtlocation.getText().toString());
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.landing_container);
        assertTrue(f instanceof HomeFragment);
        a.findViewById(R.id.nav_favorite).performClick();
        TestSupport.settle(200);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.landing_container) instanceof FavoriteFragment);
        a.findViewById(R.id.nav_notification).performClick();
        TestSupport.settle(200);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.landing_container) instanceof AdminNotificationFragment);
        a.findViewById(R.id.nav_profile).performClick();
        TestSupport.settle(200);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.landing_container) instanceof ProfileFragment);
        a.findViewById(R.id.nav_home).performClick();
        TestSupport.settle(200);
        assertTrue(LandingActivity.Layout_hader.isShown());
        // permission result
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        a.onRequestPermissionsResult(1, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{0});
        TestSupport.settle(300);
        System.out.println("LOCATION " + LandingActivity.txtlocation.getText());
        while (shadowOf(a).getNextStartedActivity() != null) { }

        Intent reg = new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class)
                .putExtra("type", "register").putExtra("m_charge", "499").putExtra("seeler_id", "1");
        LandingActivity b = Robolectric.buildActivity(LandingActivity.class, reg).setup().get();
        Activity pay = TestSupport.follow(b);
        assertEquals("Amount: 499", TestSupport.text(pay, R.id.txtamount));
    }

    @Test
    public void payment() {
        TestSupport.login("2", "2", "1", "Ravi Kumar", "9000000002");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("type", "membership").putExtra("planid", "1").putExtra("membershipid", "2").putExtra("m_charge", "499");
        PaymentActivity a = Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
        a.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitFor(() -> a.findViewById(R.id.txtpaystatus).isShown());
        System.out.println("PAYSTATUS " + TestSupport.text(a, R.id.txtpaystatus));
        TestSupport.routes().put("register_Payment", f -> { System.out.println("PAYFORM " + f); return "{\"resp\":\"true\"}"; });
        a.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.SucessClose).performClick();
        assertTrue(TestSupport.follow(a) instanceof LandingActivity);
        // no extras
        PaymentActivity b = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        b.findViewById(R.id.btn_pay).performClick();
        TestSupport.settle(500);
    }

    @Test
    public void search() {
        for (Class<? extends SellerregistrationradiussetSearchActivity> c : java.util.Arrays.asList(
                SellerregistrationradiussetSearchActivity.class, UpdateSellerregistrationradiussetSearchActivity.class,
                SellerregistrationstateselectSearchActivity.class, UpdateSellerregistrationstateselectSearchActivity.class)) {
            SellerregistrationradiussetSearchActivity a = Robolectric.buildActivity(c).setup().get();
            a.findViewById(R.id.btn_search).performClick();
            assertEquals("Enter an address", ShadowToast.getTextOfLatestToast());
            ((EditText) a.findViewById(R.id.edt_address)).setText("Nowhere");
            a.findViewById(R.id.btn_search).performClick();
            assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
            Address ad = new Address(Locale.getDefault());
            ad.setAddressLine(0, "Park Street, Kolkata");
            ad.setLatitude(22.55);
            ad.setLongitude(88.35);
            shadowOf(a.geocoder).setFromLocation(Collections.singletonList(ad));
            a.findViewById(R.id.btn_search).performClick();
            assertTrue(a.isFinishing());
        }
        Session s = new Session(RuntimeEnvironment.getApplication());
        assertEquals("Park Street, Kolkata", s.getSelerregisterradius_location());
        assertEquals("22.55", s.getSelerregisterradius_lat());
        assertEquals("Park Street, Kolkata", s.getSelerregisterblock_location());
        assertEquals("88.35", s.getSelerregisterblock_long());
    }

    @Test
    public void updates() {
        TestSupport.login("2", "2", "1", "Ravi Kumar", "9000000002");
        UpdatesActivity a = Robolectric.buildActivity(UpdatesActivity.class).setup().get();
        int[] ids = {R.id.txtupdateprofile, R.id.txtupdateservices, R.id.txtupdateradius, R.id.txtupdateworklocation};
        for (int id : ids) {
            a.findViewById(id).performClick();
            Activity next = TestSupport.follow(a);
            System.out.println("UPDATES opened " + next.getClass().getSimpleName() + " " + next.getIntent().getExtras());
            TestSupport.settle(300);
        }
    }

    @Test
    public void referAndEarn() {
        TestSupport.login("2", "2", "1", "Ravi Kumar", "9000000002");
        RegerAndEarnActivity a = Robolectric.buildActivity(RegerAndEarnActivity.class).setup().get();
        TestSupport.waitFor(() -> !TestSupport.text(a, R.id.txtrefercode).isEmpty());
        System.out.println("REFER " + TestSupport.text(a, R.id.txtrefertext) + " | " + TestSupport.text(a, R.id.txtrefercode) + " | " + TestSupport.text(a, R.id.txtearning));
        a.findViewById(R.id.btnshare).performClick();
        System.out.println("SHARE " + TestSupport.started(a));
    }

    @Test
    public void postTimeline() throws Exception {
        TestSupport.login("2", "2", "1", "Ravi Kumar", "9000000002");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostOntimelineActivity.class).putExtra("id", "1");
        PostOntimelineActivity a = Robolectric.buildActivity(PostOntimelineActivity.class, i).setup().get();
        Spinner sp = a.findViewById(R.id.spincity);
        TestSupport.waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() == 5);
        a.findViewById(R.id.btnpost).performClick();
        assertEquals("Select a picture", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btnpickimage).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        System.out.println("PICK " + pick);
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(img)) { bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        a.findViewById(R.id.btnpost).performClick();
        assertEquals("Enter a title", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edttitle)).setText("New tap fitted");
        sp.setSelection(2);
        TestSupport.settle(100);
        a.findViewById(R.id.btnpost).performClick();
        TestSupport.waitFor(a::isFinishing);
        System.out.println("TIMELINE " + TestSupport.routes().get("get_seller_timeline").apply(Map.of("seller_id", "1", "short", "asc")));
    }
}
