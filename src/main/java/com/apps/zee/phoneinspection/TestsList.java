/*
 * Serves as the main menu, with one click handler per test that opens the matching screen. Most
 * handlers start an activity in this package by class, while the camera handler starts the system
 * image-capture action. onBackPressed needs two back presses within 700 ms to leave, with a toast
 * prompting after the first press.
 */
package com.apps.zee.phoneinspection;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

public class TestsList extends AppCompatActivity {


    /**
     * Time in milliseconds of the last back press that did not exit. It starts at 0, so the very
     * first press always shows the prompt.
     */
    public long lastBackPress = 0;
    public String TAG = "TestsList";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tests_list);
        assert (getSupportActionBar() != null);

        // Setting the title and icon is wrapped so that an exception here is printed and the
        // screen still loads its banner.
        try {
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>" + getString(R.string.app_name) + "</b></font>"));
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setIcon(R.drawable.toolbar_icon);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        Utils.showBannerAd(this,(AdView) findViewById(R.id.adview));
    }

    /**
     * Each handler takes the clicked View as its only parameter and ignores it, launching one
     * target screen.
     */
    public void phy_key_test_clicked(View v){
        Log.d(TAG, "phy_key_test_clicked");

        Intent keyTestIntent = new Intent(this, KeyTest.class);
        startActivity(keyTestIntent);
    }

    public void multitouch_test_clicked(View v){
        Log.d(TAG, "multitouch_test_clicked");
        Intent multiTouchIntent = new Intent(this, MultiTouch.class);
        startActivity(multiTouchIntent);
    }

    public void pixel_text_clicked(View v){
        Intent intent = new Intent(this, PixelTest.class);
        startActivity(intent);
    }

    public void dimming_test_clicked(View v){
        Intent intent = new Intent(this, DimmingTest.class);
        startActivity(intent);
    }

    public void camera_test_clicked(View v){
        // Uses the implicit image-capture intent, so the device's camera app handles the test.
        // startActivity is used rather than startActivityForResult, so the photo is not returned
        // here.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivity(intent);
    }

    public void sensor_test_clicked(View v){
        Intent intent = new Intent(this, SensorTest.class);
        startActivity(intent);
    }

    public void speaker_test_clicked(View v){
        Intent intent = new Intent(this, SpeakerTest.class);
        startActivity(intent);
    }

    public void device_info_clicked(View v){
        Intent intent = new Intent(this, DeviceInfo.class);
        startActivity(intent);
    }

    public void battery_info_clicked(View v){
        Intent intent = new Intent(this, BatteryInfo.class);
        startActivity(intent);
    }

    public void telephony_info_clicked(View v){
        Intent intent = new Intent(this, TelephonyInfo.class);
        startActivity(intent);
    }

    public void mic_test_clicked(View v){
        Intent intent = new Intent(this,MicTest.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Trace: a press at 10000 ms sets lastBackPress and toasts. A press at 10500 passes, since
        // 10000 + 700 = 10700 >= 10500, and exits. A press at 11000 instead fails the check, so it
        // resets the timestamp and toasts again.
        if (lastBackPress+700 >= System.currentTimeMillis())
            super.onBackPressed();
        else {
            lastBackPress = System.currentTimeMillis();
            Toast.makeText(this,"Press twice to exit", Toast.LENGTH_SHORT).show();
        }
    }
}
