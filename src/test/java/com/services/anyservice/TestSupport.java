package com.services.anyservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.services.anyservice.Session.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Shared test helpers: wait on the main looper, reach the backend stand-in that the test JVM runs
 * (through the plain java.* hooks it leaves in the system properties), fill Session as the login
 * screen does, and follow the screens the app starts.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in time");
            sleep(5);
        }
    }

    /** Runs the main looper for a while, for answers that must change nothing. */
    public static void settle(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Reloads the stand-in's seed data. */
    public static void resetBackend() {
        ((Runnable) System.getProperties().get("backend.reset")).run();
    }

    /** The stand-in's routes: a test may look at one or put its own answer in place. */
    @SuppressWarnings("unchecked")
    public static Map<String, Function<Map<String, String>, Object>> routes() {
        return (Map<String, Function<Map<String, String>, Object>>) System.getProperties().get("backend.routes");
    }

    /** The one-time code the stand-in's SMS part sent to a mobile. */
    @SuppressWarnings("unchecked")
    public static String otp(String mobile) {
        return ((Map<String, String>) System.getProperties().get("backend.otps")).get(mobile);
    }

    /** Fills Session as LoginActivity does after a verified code. */
    public static Session login(String userId, String role, String sellerId, String name, String mobile) {
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setLogin(true);
        session.setUserId(userId);
        session.set_role(role);
        session.setSelerId(sellerId);
        session.setUser_name(name);
        session.setMobile(mobile);
        return session;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The intent of the screen the activity started last (fails when none). */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        return intent;
    }

    /** Opens the screen the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity activity) {
        Intent intent = started(activity);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Retrofit delivers answers on the main thread only when it sees a Dalvik VM; on the test JVM
     * it calls back on OkHttp's thread (where a Toast can't be made). This gives the app's one
     * Retrofit (Utils.RetrofitClient) the main-thread delivery it has on a device.
     */
    public static void retrofitOnMainThread() {
        try {
            java.lang.reflect.Field f = com.services.anyservice.Utils.RetrofitClient.class.getDeclaredField("retrofit");
            f.setAccessible(true);
            android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
            f.set(null, com.services.anyservice.Utils.RetrofitClient.getClient().newBuilder().callbackExecutor(main::post).build());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
