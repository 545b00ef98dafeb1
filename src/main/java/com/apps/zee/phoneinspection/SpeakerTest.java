/*
 * Plays a looping beep through either the earpiece (voice-call stream) or the loudspeaker (music
 * stream) so each can be checked by ear. onResume creates both players and onPause releases them,
 * so the click handlers work only on players created in the current resume. Each handler first
 * stops the other output by calling the other handler, so at most one output plays at a time. Each
 * handler then toggles its own player, label and flag.
 */
package com.apps.zee.phoneinspection;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

public class SpeakerTest extends AppCompatActivity {

    public TextView tv_earpiece, tv_louder;
    /**
     * The two flags track which output is currently playing, and the click handlers use them to
     * decide between start and pause.
     */
    public boolean playingEarpiece = false, playingLouder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker_test);
        assert (getSupportActionBar() != null);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>"+"Speaker Test"+"</b></font>"));

        Utils.showBannerAd(this,(AdView) findViewById(R.id.adview));

        tv_earpiece = (TextView) findViewById(R.id.tv_btn_earpiece);
        tv_louder = (TextView) findViewById(R.id.tv_btn_louder);

        // Builds a resource URI for the beep sound, which the earpiece player needs because it is
        // a bare instance given its source by URI.
        uri = Uri.parse("android.resource://" + getPackageName() + "/"+R.raw.beep);
        Log.d("tag",uri.toString());
    }

    public void test_earpiece_clicked(View v){

        // Calling the louder handler while it plays toggles it off, so the speaker stops before
        // the earpiece starts.
        if(playingLouder)
            test_louder_clicked(v);
        // The stream type is set before setDataSource and prepare, which the earpiece player needs
        // so its audio is routed to the voice-call stream.
        earPiecePlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        earPiecePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();

            }
        });

        try{
            earPiecePlayer.setDataSource(getBaseContext(), uri);
            earPiecePlayer.setLooping(true);
            earPiecePlayer.prepare();
        }
        catch (Exception e){
            Log.d("SpeakerTest",e.toString());
        }


        if(playingEarpiece == false){
            tv_earpiece.setText("Stop Earpiece");
            earPiecePlayer.start();
            playingEarpiece = true;}

        else{
            tv_earpiece.setText("Test Earpiece");
            earPiecePlayer.pause();
            playingEarpiece = false;

        }
    }

    public void test_louder_clicked(View v){

        // This mirrors the earpiece handler, so the earpiece stops before the loudspeaker plays.
        if(playingEarpiece) test_earpiece_clicked(v);
        // This player was created already prepared by MediaPlayer.create, so it needs no source or
        // prepare step before start.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
            }
        });
        player.setLooping(true);
        if(playingLouder == false) {
            tv_louder.setText("Stop Louder");
            player.start();
            playingLouder = true;
        }

        else{
            tv_louder.setText("Test Louder");
            player.pause();
            playingLouder = false;
        }
    }

    /**
     * Both players are created fresh in onResume and released in onPause.
     */
    MediaPlayer player;
    MediaPlayer earPiecePlayer;
    Uri uri;

    @Override
    protected void onPause() {

        // Releasing frees both players' resources, and onResume builds new ones.
        player.release();
        earPiecePlayer.release();
        // The released players play no more, so the flags and labels go back to "Test".
        playingEarpiece = playingLouder = false;
        tv_earpiece.setText("Test Earpiece");
        tv_louder.setText("Test Louder");
        super.onPause();
    }

    @Override
    protected void onResume() {

        // MediaPlayer.create returns a player already loaded with the beep. The earpiece player is
        // left empty, and its handler supplies the source.
        player = MediaPlayer.create(this,R.raw.beep);
        earPiecePlayer = new MediaPlayer();
        super.onResume();
    }
}
