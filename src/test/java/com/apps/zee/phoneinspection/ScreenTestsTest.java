/*
 * Drives the hardware test screens one at a time under Robolectric, each reached through its
 * launcher entry with open. Each screen is fed input the shadows let a test create: key events,
 * multi-pointer touch events, sensor events, player and recorder state, and the system brightness
 * setting. The helpers open, text, touch and key are also used by InfoScreensTest. Several tests
 * step the activity lifecycle through its ActivityController to check what a screen stops,
 * releases or reports on pause and resume. The dimming test waits on real time, so it sleeps and
 * is the slowest test here.
 */
package com.apps.zee.phoneinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreenTestsTest {

    /** Opens the screen behind the launcher entry that shows the given word. */
    static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen, String word) {
        // Goes through the real launcher and taps its entry, so every test here also checks that
        // the entry starts this screen.
        TestsList list = TestsListTest.launch();
        TestsListTest.tap(list, word);
        // Builds the screen from the intent the launcher actually started and runs it to the
        // resumed state. The controller is returned so that callers can pause and resume the
        // screen.
        return Robolectric.buildActivity(screen, shadowOf(list).getNextStartedActivity()).setup();
    }

    /**
     * Casts the found view to TextView, so an id naming any other kind of view fails with a
     * ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a touch event from x,y pairs, one pointer per pair, and pointer i gets id i. For
     * example, touch(ACTION_MOVE, 15, 25, 55, 65) gives two pointers, with pointer 1 at (55, 65).
     */
    static MotionEvent touch(int action, float... xy) {
        // Integer division drops an unpaired trailing value.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and
        // precision is 1 on both axes; only the action and the pointers vary.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Sends a full press, down then up, so the screen's text ends on the Released message for that
     * key.
     */
    static void key(KeyTest activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void keyTestNamesKeysAndReportsPowerWhenLeftWithItsDialogOpen() {
        ActivityController<KeyTest> controller = open(KeyTest.class, "Key Test");
        KeyTest keys = controller.get();
        keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("Volume Up Key Pressed", text(keys, R.id.tv_keyinfo));
        keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("Volume Up Key Released", text(keys, R.id.tv_keyinfo));

        // Opens the power-key dialog. Pausing the activity while that dialog is open is how the
        // test simulates a power press.
        TestsListTest.tap(keys, "Test Power Key");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Press Power Key", shadowOf(dialog).getTitle().toString());
        View ok = dialog.findViewById(R.id.btn_dialog);
        // OK is hidden until the press is detected.
        assertEquals(View.INVISIBLE, ok.getVisibility());
        controller.pause();
        assertEquals("Power Key Pressed", shadowOf(dialog).getTitle().toString());
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        // Tapping the now visible OK closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void keyTestBranches() {
        ActivityController<KeyTest> controller = open(KeyTest.class, "Key Test");
        KeyTest keys = controller.get();
        key(keys, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals("Volume Down Key Released", text(keys, R.id.tv_keyinfo));
        key(keys, KeyEvent.KEYCODE_MENU);
        assertEquals("Menu Key Released", text(keys, R.id.tv_keyinfo));
        keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
        // A key with no name of its own, here the camera key, gets the generic text.
        assertEquals("Key Pressed", text(keys, R.id.tv_keyinfo));

        TestsListTest.tap(keys, "Test Home Key");
        // A pause followed by a resume while the home-key dialog is open is reported as a home
        // press.
        controller.pause().resume();
        assertEquals("Home Key Pressed", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

        key(keys, KeyEvent.KEYCODE_BACK);
        assertEquals("Back Key Released", text(keys, R.id.tv_keyinfo));
        // The first back press only warns with a toast, and the second one finishes the screen.
        assertEquals("Press twice to go back", ShadowToast.getTextOfLatestToast());
        assertFalse(keys.isFinishing());
        key(keys, KeyEvent.KEYCODE_BACK);
        assertTrue(keys.isFinishing());

        // A fresh screen checks the action bar's up button, which arrives as the android.R.id.home
        // menu item and finishes the activity.
        KeyTest up = open(KeyTest.class, "Key Test").get();
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }

    @Test
    public void multiTouchDrawsOneCirclePerFinger() {
        MultiTouch multiTouch = open(MultiTouch.class, "Multi-Touch Test").get();
        FrameLayout layout = multiTouch.findViewById(R.id.fl_multitouch);
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        // Second finger down: the pointer index 1 goes into the upper bits of the action, so the
        // value is ACTION_POINTER_DOWN, 5, plus 1 shifted left by 8, which gives 261.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 50, 60));
        // One circle view is added per finger, so two fingers give two children.
        assertEquals(2, layout.getChildCount());
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 15, 25, 55, 65));
        MultiTouch.Circle second = multiTouch.circleList.get(1);
        assertEquals(55f, second.x, 0);
        assertEquals(65f, second.y, 0);
        // On the default test screen a circle's radius is 40.
        assertEquals(40f, second.radius, 0);
        // Lifting pointer 1 removes its circle and leaves the first finger's circle as the only
        // child.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 15, 25, 55, 65));
        assertEquals(1, layout.getChildCount());
        assertEquals(multiTouch.circleList.get(0), layout.getChildAt(0));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 15, 25));
        assertEquals(0, layout.getChildCount());

        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 50, 60));
        // Cancel removes every circle at once, and a new down starts again from one circle.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 10, 20, 50, 60));
        assertEquals(0, layout.getChildCount());
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        assertEquals(1, layout.getChildCount());
    }

    /**
     * The qualifiers give 540 dp at xhdpi, which is a 2x density, so the screen is 1080 px wide.
     * There the first circle's radius is expected to be 130 instead of 40.
     */
    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void multiTouchCirclesGrowOnAWideScreen() {
        MultiTouch multiTouch = open(MultiTouch.class, "Multi-Touch Test").get();
        assertEquals(1080, multiTouch.width);
        assertEquals(130f, multiTouch.circleList.get(0).radius, 0);
    }

    @Test
    public void pixelTestCyclesColoursOnTap() {
        PixelTest pixel = open(PixelTest.class, "Pixel Test").get();
        // On open the pixel screen hides the action bar and shows a hint toast.
        assertFalse(pixel.getActionBar().isShowing());
        assertEquals("Tap to Change Color", ShadowToast.getTextOfLatestToast());
        View layout = pixel.findViewById(R.id.rl_pixel);
        // The expected colour after each tap; the fifth equals the first, so the colours are
        // expected to repeat every four taps.
        int[] colours = {0xFF0000CC, 0xFF00CC00, 0xFFFFFFFF, 0xFFFF0000, 0xFF0000CC};
        for (int colour : colours) {
            layout.performClick();
            assertEquals(colour, ((ColorDrawable) layout.getBackground()).getColor());
        }
    }

    /**
     * Reads a system setting and returns -1 when that setting has never been written.
     */
    static int brightness(String name) {
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), name, -1);
    }

    /**
     * Polls up to 40 times at 50 ms, about 2 s, because the brightness changes over time while the
     * test thread sleeps. The final assert fails if the value never arrives.
     */
    static void awaitBrightness(int value) throws InterruptedException {
        for (int i = 0; i < 40 && brightness(Settings.System.SCREEN_BRIGHTNESS) != value; i++)
            Thread.sleep(50);
        assertEquals(value, brightness(Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void dimmingTestStepsBrightnessWhileResumed() throws InterruptedException {
        ActivityController<DimmingTest> controller = open(DimmingTest.class, "Dimming Test");
        // Opening the screen sets the brightness mode to manual; the test then waits for
        // brightness 0 and then 20, two steps in a row.
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, brightness(Settings.System.SCREEN_BRIGHTNESS_MODE));
        awaitBrightness(0);
        awaitBrightness(20);

        // Pausing sets the stop flag and restores automatic mode.
        controller.pause();
        assertTrue(controller.get().stop);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, brightness(Settings.System.SCREEN_BRIGHTNESS_MODE));
        // This first sleep lets any step already under way finish before the baseline is read. The
        // two readings, taken 600 ms apart, must then match, so no step happens after pause.
        Thread.sleep(600);
        int step = brightness(Settings.System.SCREEN_BRIGHTNESS);
        Thread.sleep(600);
        assertEquals(step, brightness(Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void sensorTestShowsLiveReadingsWhileResumed() {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Every type is added to the shadow manager before the screen opens, so getDefaultSensor
        // finds a sensor for each.
        int[] types = {Sensor.TYPE_GYROSCOPE, Sensor.TYPE_PROXIMITY, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE};
        for (int type : types)
            shadowOf(manager).addSensor(ShadowSensor.newInstance(type));
        ActivityController<SensorTest> controller = open(SensorTest.class, "Sensor Test");
        SensorTest sensors = controller.get();
        // readings[i] belongs to types[i]: one value for proximity, light and pressure, and three
        // axes for the gyroscope and the accelerometer.
        float[][] readings = {{1.5f, -2f, 3f}, {0f}, {0.1f, 9.8f, -0.2f}, {120f}, {1013f}};
        for (int i = 0; i < types.length; i++)
            shadowOf(manager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(manager.getDefaultSensor(types[i]), readings[i]).build());
        assertEquals("-2.0", text(sensors, R.id.tv_gyro_y));
        // Proximity 0 shows as near, and the 5 sent below shows as far.
        assertEquals("near", text(sensors, R.id.tv_prox));
        assertEquals("9.8", text(sensors, R.id.tv_accel_y));
        // The light and pressure texts have two spaces before the unit.
        assertEquals("120.0  lx", text(sensors, R.id.tv_light));
        assertEquals("1013.0  hPa", text(sensors, R.id.tv_press));
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensors.prox, new float[]{5f}).build());
        assertEquals("far", text(sensors, R.id.tv_prox));

        controller.pause();
        // After pause the screen is no longer registered as a sensor listener.
        assertFalse(shadowOf(manager).hasListener(sensors));
    }

    @Test
    public void speakerTestPlaysOneStreamAtATime() {
        // Gives every media source a duration of 1000 ms, so the shadow player can prepare and
        // play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<SpeakerTest> controller = open(SpeakerTest.class, "Speaker Test");
        SpeakerTest speaker = controller.get();
        TestsListTest.tap(speaker, "Test Earpiece");
        assertEquals("Stop Earpiece", text(speaker, R.id.tv_btn_earpiece));
        assertTrue(speaker.earPiecePlayer.isPlaying());
        assertEquals(AudioManager.STREAM_VOICE_CALL, shadowOf(speaker.earPiecePlayer).getTheAudioStreamType());

        // Starting the loud speaker stops the earpiece player and resets its label, so only one
        // stream plays at a time.
        TestsListTest.tap(speaker, "Test Louder");
        assertEquals("Test Earpiece", text(speaker, R.id.tv_btn_earpiece));
        assertFalse(speaker.earPiecePlayer.isPlaying());
        assertEquals("Stop Louder", text(speaker, R.id.tv_btn_louder));
        assertTrue(speaker.player.isPlaying());
        assertEquals(AudioManager.STREAM_MUSIC, shadowOf(speaker.player).getTheAudioStreamType());
        assertEquals(R.raw.beep, shadowOf(speaker.player).getSourceResId());

        controller.pause();
        // Pause releases both players, leaving each in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(speaker.player).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(speaker.earPiecePlayer).getState());

        // After resume the label is back to its start text, and the player field again holds a
        // player that can play.
        controller.resume();
        assertEquals("Test Louder", text(speaker, R.id.tv_btn_louder));
        TestsListTest.tap(speaker, "Test Louder");
        assertTrue(speaker.player.isPlaying());
    }

    @Test
    public void micTestRecordsWhileHeldAndPlaysBackOnEveryRelease() {
        // The screen checks for the microphone feature; the next test leaves it unset and gets the
        // error text instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MicTest mic = open(MicTest.class, "Mic Test").get();
        // EMULATE makes the shadow react to calls made in an invalid state as a real player would.
        shadowOf(mic.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        View button = mic.findViewById(R.id.lo_mic_btn);
        // Two rounds check that recording and playback work again after the first playback has
        // finished.
        for (int i = 0; i < 2; i++) {
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
            assertEquals("Mic is listening...", text(mic, R.id.tv_mic_btn));
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(mic.recorder).getState());
            assertTrue(shadowOf(mic.recorder).getOutputPath().endsWith("/mictest.3gpp"));
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
            // Idling the main looper lets the work that follows the release run before playback is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Start Mic Test", text(mic, R.id.tv_mic_btn));
            assertTrue(mic.player.isPlaying());
            assertEquals(DataSource.toDataSource(mic.audioFilePath), shadowOf(mic.player).getDataSource());
            // Two seconds is longer than the 1000 ms duration set above, so playback has ended by
            // now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(mic.player.isPlaying());
        }
    }

    @Test
    public void micTestWithoutMicrophoneSaysSo() {
        // No microphone feature is set in this test, so the screen shows its error text.
        MicTest mic = open(MicTest.class, "Mic Test").get();
        assertEquals("No Microphone", text(mic, R.id.tv_mic_err));
    }
}
