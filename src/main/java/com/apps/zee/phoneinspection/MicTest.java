/*
 * Records from the microphone while the user holds a button, and plays the clip back when the
 * button is let go. One MediaRecorder and one MediaPlayer are created with the activity and
 * reused. startRecording configures and starts the recorder. playRecording stops and resets the
 * recorder, then loads the file into the reset player, whose prepared listener starts playback.
 * Both are released in onDestroy, and each take goes to the same fixed file in the external
 * storage root.
 */
package com.apps.zee.phoneinspection;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class MicTest extends AppCompatActivity {

    /**
     * Stays true until onCreate checks for the microphone feature; while it is false, touches are
     * ignored.
     */
    boolean hasMic=true;
    String audioFilePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/mictest.3gpp";
    /**
     * Reused for every take. The reset in playRecording returns it to its initial state so
     * startRecording can configure it again.
     */
    MediaRecorder recorder= new MediaRecorder();
    MediaPlayer player = new MediaPlayer();

    LinearLayout lo_micbtn;
    TextView tv_micBtn,tv_micErr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mic_test);

        assert getSupportActionBar()!=null;
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>Mic Test</b></font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts playback as soon as the player reports it is prepared.
                mp.start();
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Leaves the player stopped; the reset in playRecording lets it load the next
                // take.
                mp.stop();

            }
        });


        lo_micbtn=(LinearLayout)findViewById(R.id.lo_mic_btn);
        tv_micBtn=(TextView)findViewById(R.id.tv_mic_btn);
        tv_micErr=(TextView)findViewById(R.id.tv_mic_err);


        lo_micbtn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(hasMic){
                    if(event.getAction()== MotionEvent.ACTION_DOWN){
                        tv_micBtn.setText("Mic is listening...");
                        startRecording();

                    }else if(event.getAction()== MotionEvent.ACTION_UP){
                        tv_micBtn.setText("Start Mic Test");
                        playRecording();
                    }
                }
                // Returning true keeps this view receiving the gesture, so the ACTION_UP that
                // triggers playback is delivered.
                return true;
            }
        });

        Log.d("mictest",audioFilePath);

        // Checked after the listener is attached. The listener reads the field on each touch, so
        // the result applies from the first touch.
        hasMic=getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        if(!hasMic){
            tv_micErr.setText("No Microphone");
        }



    }

    public void startRecording(){

        // MediaRecorder needs this order: the source, then the format, then the encoder and the
        // file, all before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(audioFilePath);
        try {
            recorder.prepare();

        } catch (IOException e) {
            e.printStackTrace();
            // A recorder that failed to prepare cannot start; playRecording resets it when
            // the button is let go.
            return;
        }
        recorder.start(); //begin recording





    }


    public void playRecording(){
        try {
            // stop throws when nothing usable was recorded, for example after a very short press
            // or a failed prepare. The exception is logged, and the reset below still runs.
            recorder.stop();


        }catch(Exception e){
            e.printStackTrace();
        }

        recorder.reset();

        // Reset before every playback, so setDataSource is called in the idle state each time.
        player.reset();

        try {
            // If the file is missing or unreadable, the error is logged and nothing plays.
            player.setDataSource(audioFilePath);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }





    }

    @Override
    protected void onDestroy() {
        // Frees the native resources; neither object can be used after this.
        recorder.release();
        player.release();
        super.onDestroy();
    }


}
