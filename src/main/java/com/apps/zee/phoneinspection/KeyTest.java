/*
 * Lets the user test hardware keys by naming each key in a TextView as it goes down and comes up.
 * Keys other than Back are consumed, so volume and menu keys do nothing else on this screen. Home
 * and power presses are detected through onPause instead of key events. A button opens a dialog,
 * and when either key sends the screen away, onPause relabels that dialog using the powerKeyPress
 * flag set by whichever button opened it. Leaving with Back takes two releases within 700 ms.
 */
package com.apps.zee.phoneinspection;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

public class KeyTest extends AppCompatActivity {

    public TextView tvKeyInfo=null;
    /**
     * Set by the power test button and cleared by the home test button; it tells onPause which key
     * the open dialog is waiting for.
     */
    public boolean powerKeyPress= false;
    /**
     * Time in milliseconds of the last Back release that did not leave the screen. It starts at 0,
     * so the first release always shows the toast.
     */
    public long lastBackPress=0;
    /**
     * Null until a test button is first pressed; onPause checks it to decide whether to relabel a
     * dialog.
     */
    public Dialog dialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_test);

        assert getSupportActionBar()!=null;
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>Key Test</b></font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        Utils.showBannerAd(this, (AdView)findViewById(R.id.adview));
        tvKeyInfo=(TextView)findViewById(R.id.tv_keyinfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                tvKeyInfo.setText("Back Key Pressed");
                // Back is passed to the superclass on the way down; whether to leave is decided in
                // onKeyUp.
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_VOLUME_UP:
                tvKeyInfo.setText("Volume Up Key Pressed");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                tvKeyInfo.setText("Volume Down Key Pressed");
                break;
            case KeyEvent.KEYCODE_MENU:
                tvKeyInfo.setText("Menu Key Pressed");
                break;

            default:
                tvKeyInfo.setText("Key Pressed");
                break;
        }

        // Returning true consumes the key, so volume keys do not change the volume on this screen.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                tvKeyInfo.setText("Back Key Released");

                // Leaves only when this release comes within 700 ms of the recorded one. With
                // lastBackPress at 10000, a release at 10500 leaves (10700 >= 10500), while one at
                // 10800 records a new time and shows the toast.
                if(lastBackPress+700 >= System.currentTimeMillis()){
                    super.onBackPressed();
                }else{
                    lastBackPress=System.currentTimeMillis();
                    Toast.makeText(this,"Press twice to go back", Toast.LENGTH_SHORT).show();
                }

                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                tvKeyInfo.setText("Volume Up Key Released");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                tvKeyInfo.setText("Volume Down Key Released");
                break;
            case KeyEvent.KEYCODE_MENU:
                tvKeyInfo.setText("Menu Key Released");
                break;

            default:
                tvKeyInfo.setText("Key Released");
                break;
        }
        // Back also returns true, so the superclass never handles its release and only the check
        // above can leave the screen.
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // The toolbar home button leaves at once, without the double-press check.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        Log.d("tag","pause");
        // Pressing home or power sends the activity to the background and calls onPause, so this
        // is where those keys are detected while a dialog is open. The close button is shown and
        // the title names the key.
        if(dialog!=null){
            Button btn=(Button)dialog.findViewById(R.id.btn_dialog);
            btn.setVisibility(View.VISIBLE);
            if(powerKeyPress)
                dialog.setTitle("Power Key Pressed");
            else
                dialog.setTitle("Home Key Pressed");
        }else{
            // Cleared only with no dialog, so every pause while the power dialog is open reports
            // power.
            powerKeyPress=false;
        }

        super.onPause();
    }

    /**
     * Records that power is being tested, then shows a dialog asking for the key; its button only
     * dismisses the dialog.
     */
    public void testpowerkey_clicked(View v){
        powerKeyPress=true;
        dialog=new Dialog(this);
        dialog.setContentView(R.layout.key_dialog);
        dialog.setTitle(Html.fromHtml("<font color=f><b>Press Power Key</b></font>"));

        Button btn=(Button)dialog.findViewById(R.id.btn_dialog);

        //create an OnClickListener
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setTitle("Press Power Key");
        dialog.show();

    }

    public void testmenukey_clicked(View v){
        // Clearing the flag makes onPause label the dialog for the home key.
        powerKeyPress=false;
        dialog=new Dialog(this);
        dialog.setContentView(R.layout.key_dialog);

        Button btn=(Button)dialog.findViewById(R.id.btn_dialog);

        //create an OnClickListener
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setTitle("Press Home Key");
        dialog.show();

    }
}
