package com.apps.zee.phoneinspection;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

/**
 * Cycles the screen brightness on a background thread while resumed, to show uneven dimming.
 */
public class DimmingTest extends AppCompatActivity{

    /**
     * Written by the UI thread and read by the loop thread; volatile, so the loop sees it at once.
     */
    public volatile boolean stop=false;
    /** The loop thread of the latest resume; an older thread ends once it is replaced. */
    volatile Thread loop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimming_test);


        Utils.showBannerAd(this, (AdView)findViewById(R.id.adview));

        assert getSupportActionBar()!=null;
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>Dimming Test</b></font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }


    public synchronized  void stopThread(){
        stop=true;
    }


   /**
    * Clamps to the 0..255 range that SCREEN_BRIGHTNESS accepts before writing it; needs the write
    * settings permission.
    */
   public void setBrightness(int brightness){
       if(brightness<0){
           brightness=0;

       }
       else if(brightness>255){
           brightness=255;

       }

       // change the brightness on the screen
        Settings.System.putInt(this.getApplicationContext().getContentResolver(),Settings.System.SCREEN_BRIGHTNESS,brightness);




   }




    @Override
    protected void onResume() {

        stop=false;

        // Manual mode is needed, or automatic brightness overrides the values the loop writes.
        Settings.System.putInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);


        // A new thread starts on every resume; each thread ends once it sees stop set by onPause
        // or a newer thread in its place.
        loop=new Thread(new Runnable() {
            @Override
            public void run() {

                int i=0;
                while(stop==false && loop==Thread.currentThread())
                {
                    try{
                        Thread.sleep(500);
                    }
                    catch(Exception e)
                    {
                    }

                    setBrightness(i);

                    // Steps go 0, 20, ... 240, 260 (clamped to 255), then 260%255+20 = 25, so
                    // later cycles shift offset.
                    i=(i%255)+20; // next brightness step, wrapping around
                }
            }


        });
        loop.start();




        super.onResume();
    }

    @Override
    protected void onPause() {
        stopThread();
        // Returns to automatic mode whatever mode the user had before.
        Settings.System.putInt(getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        super.onPause();
    }
}
