package com.services.anyservice;

import static com.services.anyservice.TestSupport.follow;
import static com.services.anyservice.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.services.anyservice.Session.TempSession;
import com.services.anyservice.Utils.SelectLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the app: the launcher (the language screen) and, for a new user, the intro slider
 * with the stand-in's pictures. launcherScreen also serves as "launch the launcher and print what
 * the screen shows" (run it alone with -Dtest=StartTest#launcherScreen).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // No backend reset: these tests only read, and they also run against a stand-in started as its
    // own process (-Dbackend.external=true), which leaves no reset hook in this JVM.

    @Test
    public void launcherScreen() {
        SelectLanguageActivity launcher = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        shownTexts(launcher.getWindow().getDecorView(), shown);
        System.out.println("[launcher] " + launcher.getClass().getName() + " shows:");
        for (String t : shown) System.out.println("[launcher]   " + t);
        assertTrue(shown.toString(), shown.containsAll(List.of("Choose your language", "हिन्दी (Hindi)", "English")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Bengali")));
    }

    @Test
    public void newUserReachesIntroSliderWithStandInPictures() throws Exception {
        SelectLanguageActivity launcher = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        launcher.findViewById(R.id.Selectlang).performClick();
        WelcomeSliderActivity slider = follow(launcher);
        assertTrue(launcher.isFinishing());

        SliderAdapter slides = slides(slider.findViewById(R.id.slider2));
        waitFor(() -> slides.getCount() == 3);
        for (int i = 0; i < 3; i++) {
            String url = slides.getSliderView(i).getUrl();
            assertEquals("https://provider.example/AnyService/assets/uploaded/sliders/intro" + (i + 1) + ".png", url);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            assertTrue(c.getContentType().startsWith("image/"));
            c.disconnect();
        }

        // Next ends the intro for good: the launcher then goes straight to the landing screen.
        slider.findViewById(R.id.next).performClick();
        assertEquals(LandingActivity.class.getName(), TestSupport.started(slider).getComponent().getClassName());
        assertEquals("1", new TempSession(RuntimeEnvironment.getApplication()).getSlidersession());
        SelectLanguageActivity again = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        again.findViewById(R.id.Selectlang).performClick();
        assertEquals(LandingActivity.class.getName(), TestSupport.started(again).getComponent().getClassName());
    }

    /** The texts of the TextViews shown on screen, in view-tree order. */
    static void shownTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The slides a SliderLayout holds (the library keeps its adapter to itself). */
    private static SliderAdapter slides(SliderLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field f = SliderLayout.class.getDeclaredField("mSliderAdapter");
        f.setAccessible(true);
        return (SliderAdapter) f.get(layout);
    }
}
