/*
 * Shows live readings from the gyroscope, proximity, accelerometer, light and pressure sensors.
 * onCreate looks up the default sensor of each type and binds the text views. onResume registers
 * this activity as listener for all five sensors, and onPause unregisters it, so readings flow
 * only while the screen is in the foreground. onSensorChanged routes each event by sensor type to
 * the matching views.
 */
package com.apps.zee.phoneinspection;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

public class SensorTest extends AppCompatActivity implements SensorEventListener{



    /**
     * The SensorManager returns null for any sensor type the device lacks. These references are
     * only used in registerListener calls.
     */
    public Sensor gyro,prox,accel,light,press;
    public SensorManager manager;
    TextView tvGyroX,tvGyroY,tvGyroZ,tvProx,tvAccelX,tvAccelY,tvAccelZ,tvLight,tvPress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_test);
        assert (getSupportActionBar() != null);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>"+"Sensor Test"+"</b></font>"));

        Utils.showBannerAd(this,(AdView) findViewById(R.id.adview));
        manager = (SensorManager)getSystemService(SENSOR_SERVICE);
        gyro = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        prox = manager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        accel = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        light = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
        press = manager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        tvGyroX = (TextView)findViewById(R.id.tv_gyro_x);
        tvGyroY = (TextView)findViewById(R.id.tv_gyro_y);
        tvGyroZ = (TextView)findViewById(R.id.tv_gyro_z);
        tvProx = (TextView)findViewById(R.id.tv_prox);
        tvAccelX = (TextView)findViewById(R.id.tv_accel_x);
        tvAccelY = (TextView)findViewById(R.id.tv_accel_y);
        tvAccelZ = (TextView)findViewById(R.id.tv_accel_z);
        tvLight = (TextView)findViewById(R.id.tv_light);
        tvPress = (TextView)findViewById(R.id.tv_press);


    }

    @Override
    protected void onPause() {

        super.onPause();
        // A single call with no sensor argument drops every registration this listener holds,
        // covering all five sensors registered in onResume.
        manager.unregisterListener(this);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Registration happens in onResume rather than onCreate so it pairs with the unregister in
        // onPause each time the activity returns to the foreground.
        manager.registerListener(this,gyro,SensorManager.SENSOR_DELAY_NORMAL);
        manager.registerListener(this,prox,SensorManager.SENSOR_DELAY_NORMAL);
        manager.registerListener(this,accel,SensorManager.SENSOR_DELAY_NORMAL);
        manager.registerListener(this,light,SensorManager.SENSOR_DELAY_NORMAL);
        manager.registerListener(this,press,SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.d("tag",event.toString());
        // The gyroscope and accelerometer report three axes in values[0..2], shown as raw floats
        // with no rounding. The other three sensors use only values[0].
        if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE){
            tvGyroX.setText(""+event.values[0]);
            tvGyroY.setText(""+event.values[1]);
            tvGyroZ.setText(""+event.values[2]);
        }
        else if(event.sensor.getType() == Sensor.TYPE_PROXIMITY){
            // Only a reading of exactly 0 counts as near. Any other distance, for example 5.0, is
            // shown as far.
            if(event.values[0] == 0)
                tvProx.setText("near");
            else
                tvProx.setText("far");
        }else if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            tvAccelX.setText(""+event.values[0]);
            tvAccelY.setText(""+event.values[1]);
            tvAccelZ.setText(""+event.values[2]);
        }
        else if(event.sensor.getType() == Sensor.TYPE_LIGHT){
            // The light reading is shown as the raw float plus a lux unit, and pressure likewise
            // with hPa.
            tvLight.setText(event.values[0]+"  lx");
        }
        else if(event.sensor.getType() == Sensor.TYPE_PRESSURE){
            tvPress.setText(event.values[0]+"  hPa");
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
