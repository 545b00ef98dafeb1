/*
 * Shows a full-screen colour panel for checking display pixels, cycling its background on each
 * tap. The counter field and the panel reference are shared with the click listener registered in
 * onCreate. The listener bumps the counter, picks a colour from it and wraps it back to zero after
 * the fourth colour, so taps repeat the cycle blue, green, white, red.
 */
package com.apps.zee.phoneinspection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

public class PixelTest extends AppCompatActivity {

    /**
     * Number of the colour step last shown. It is 0 before the first tap and stays within 0..3
     * between taps because of the wrap in the listener.
     */
    public int clickCount = 0;
    public RelativeLayout rlPixel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixel_test);

        assert (getSupportActionBar() != null);
        getSupportActionBar().hide();
        Utils.showBannerAd(this,(AdView) findViewById(R.id.adview));
        Toast.makeText(this,"Tap to Change Color",Toast.LENGTH_LONG).show();
        rlPixel = (RelativeLayout)findViewById(R.id.rl_pixel);
        rlPixel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // Case 1 is blue, 2 green, 3 white and 4 red. The counter never reaches another
                // value here, so no default case is needed.
                switch (clickCount){
                    case 1:
                        rlPixel.setBackgroundColor(Color.parseColor("#0000CC"));
                        break;
                    case 2:
                        rlPixel.setBackgroundColor(Color.parseColor("#00CC00"));
                        break;
                    case 3:
                        rlPixel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 4:
                        rlPixel.setBackgroundColor(Color.parseColor("#FF0000"));
                        break;

                }
                // Wraps only after red: 4 % 4 = 0, so the next tap increments to 1 and shows blue
                // again. Values 1 to 3 pass through unchanged.
                clickCount%=4;
            }
        });

    }
}
