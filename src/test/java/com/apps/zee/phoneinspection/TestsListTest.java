/*
 * Checks the launcher list: that the manifest launches it, that each entry starts the right
 * screen, and that an ad banner appears where expected. It also checks that the camera entry asks
 * the system camera and that back needs two presses within 700 ms to exit. The launch and tap
 * helpers are shared with the other screen tests.
 */
package com.apps.zee.phoneinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TestsListTest {

    /** Starts the activity that the manifest declares as the launcher. */
    static TestsList launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.apps.zee.phoneinspection");
        // Fails early if the manifest names a different launcher activity.
        assertEquals(TestsList.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(TestsList.class, launch).setup().get();
    }

    /** Taps the view that shows the given word, as a user would. */
    static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views whose text contains the word, ignoring case, so a word must be specific
        // enough to match just one view.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // The word is the failure message. performClick returns true only when a click listener
        // ran.
        assertEquals(word, 1, found.size());
        assertTrue(found.get(0).performClick());
    }

    @Test
    public void entriesOpenTheirScreensEachWithABanner() {
        // Granted because the loop opens the info screens, which read phone state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Lets the speaker screen's players prepare any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestsList list = launch();
        assertEquals("Phone Inspection", list.getActionBar().getTitle().toString());
        assertTrue(list.findViewById(R.id.adview) instanceof AdView);
        String[] words = {"Key Test", "Multi-Touch Test", "Pixel Test", "Dimming Test", "Sensor Test",
                "Speaker Test", "Device Info", "Battery Info", "Telephony Info", "Mic Test"};
        Class<?>[] screens = {KeyTest.class, MultiTouch.class, PixelTest.class, DimmingTest.class, SensorTest.class,
                SpeakerTest.class, DeviceInfo.class, BatteryInfo.class, TelephonyInfo.class, MicTest.class};
        for (int i = 0; i < words.length; i++) {
            tap(list, words[i]);
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
            // Every screen except the mic screen is expected to carry an AdView under the adview
            // id.
            assertEquals(screens[i] != MicTest.class, screen.get().findViewById(R.id.adview) instanceof AdView);
            // Each screen is paused before the next one opens, so work that the other tests show
            // stopping on pause, such as brightness steps, sensor listening and playback, does not
            // carry on.
            screen.pause();
        }
    }

    @Test
    public void cameraEntryAsksTheSystemCamera() {
        TestsList list = launch();
        tap(list, "Camera Test");
        // Only the intent's action is checked, since the camera is a system screen, not one of the
        // app's own.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithin700ms() {
        TestsList list = launch();
        list.onBackPressed();
        assertEquals("Press twice to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        // Set 800 ms back, outside the 700 ms window, so this press counts as a first press again.
        // It also refreshes the time, so the press right after it exits.
        list.lastBackPress = System.currentTimeMillis() - 800;
        list.onBackPressed();
        assertFalse(list.isFinishing());

        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
