/*
 * Shows the battery's state on screen. The BatteryManager readings in init are taken once, and
 * only on Lollipop and later. The other rows are refreshed by the inner receiver on every
 * ACTION_BATTERY_CHANGED broadcast. The receiver is created and registered in onResume and
 * unregistered in onPause, so updates arrive only while this screen is in the foreground. The
 * receiver writes straight into the activity's TextView fields, so init must look them up before
 * the first broadcast; onCreate runs before onResume, which ensures that.
 */
package com.apps.zee.phoneinspection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

public class BatteryInfo extends AppCompatActivity {

    /**
     * Found by id in init. The five Lollipop-only views stay null on older releases, and the
     * receiver never touches them.
     */
    public TextView tv_battPresent,tv_maxLevel,tv_batTemp,tv_batHealth,tv_battStatus,tv_pluggedInto,
            tv_tech,tv_voltageLevel,tv_currLevel,tv_remCapacity,tv_capacity,tv_avgBatteryCurrent,
            tv_insBatteryCurrent,tv_remEnergy;
    public IntentFilter filter;
    /**
     * A new receiver replaces this one on each onResume, and the one held here is the one onPause
     * unregisters.
     */
    public BatteryStateReceiver receiver;
    public int i=0;
    /**
     * Obtained only on Lollipop and later; null otherwise.
     */
    public BatteryManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info);
        assert getSupportActionBar()!=null;
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>Battery Info</b></font>"));
        Utils.showBannerAd(this, (AdView)findViewById(R.id.adview));


        // Looks up the views and fills the one-off readings before onResume registers the receiver
        // that fills the rest.
        init();

    }



    public void init()
    {
        tv_battPresent=(TextView)findViewById(R.id.battery_present);
        tv_batTemp=(TextView)findViewById(R.id.battery_temp);
        tv_batHealth=(TextView)findViewById(R.id.battery_health);
        tv_battStatus=(TextView)findViewById(R.id.battery_status);
        tv_pluggedInto=(TextView)findViewById(R.id.plugged_into);
        tv_tech=(TextView)findViewById(R.id.technology);
        tv_voltageLevel=(TextView)findViewById(R.id.voltage_level);
        tv_currLevel=(TextView)findViewById(R.id.current_level);
        tv_maxLevel=(TextView)findViewById(R.id.max_level);


        // getIntProperty and these property constants are used only from Lollipop on, so on older
        // releases these rows keep whatever the layout gives them.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){

            manager=(BatteryManager)getSystemService(BATTERY_SERVICE);
            tv_remCapacity=(TextView)findViewById(R.id.rem_capacity);
            tv_capacity=(TextView)findViewById(R.id.capacity);
            tv_avgBatteryCurrent=(TextView)findViewById(R.id.avg_battery_current);
            tv_insBatteryCurrent=(TextView)findViewById(R.id.ins_battery_current);
            tv_remEnergy=(TextView)findViewById(R.id.rem_energy);


            // Read once here and not refreshed by the receiver, so these values stay as they were
            // when the screen opened.
            tv_remCapacity.setText(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)+" %");
            // Shown as raw integers with no unit. The platform reports the charge counter in
            // microampere-hours, currents in microamperes and the energy counter in
            // nanowatt-hours.
            tv_capacity.setText(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)+"");
            tv_avgBatteryCurrent.setText(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)+"");
            tv_insBatteryCurrent.setText(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)+"");
            tv_remEnergy.setText(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER)+"");

        }


    }




    @Override
    protected void onPause() {

        // Pairs with the registration in onResume, so each receiver is registered once and
        // unregistered once.
        unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        receiver = new BatteryStateReceiver();

        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest battery state at
        // once rather than waiting for the next change.
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);

    }


    class BatteryStateReceiver extends BroadcastReceiver {
        public BatteryStateReceiver(){

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every reading comes from the broadcast's extras. getInt gives 0 for a missing key,
            // which falls to the default labels below.
            Bundle bundle = intent.getExtras();



            boolean isPresent=bundle.getBoolean(BatteryManager.EXTRA_PRESENT);
            if(isPresent){
                tv_battPresent.setText("Yes");
            }else{
                tv_battPresent.setText("No");
            }

            //Get Temperature, Health, Status, Plugged into, Technology, Voltage, Level, Scale

            int batteryHealth=bundle.getInt(BatteryManager.EXTRA_HEALTH);

            // Codes not listed here show Unknown, and the Lollipop block below may then relabel
            // the row as Cold.
            switch(batteryHealth){

                case BatteryManager.BATTERY_HEALTH_DEAD:
                    tv_batHealth.setText("Dead");
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    tv_batHealth.setText("Good");
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    tv_batHealth.setText("Over Heat");
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    tv_batHealth.setText("Over Voltage");
                    break;
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    tv_batHealth.setText("Unknown");
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    tv_batHealth.setText("Unspecified Failure");
                    break;

                default:
                    tv_batHealth.setText("Unknown");
                    break;

            }

            int batteryStatus=bundle.getInt(BatteryManager.EXTRA_STATUS);

            switch(batteryStatus){

                case BatteryManager.BATTERY_STATUS_CHARGING:
                    tv_battStatus.setText("Charging");
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    tv_battStatus.setText("Discharging");
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    tv_battStatus.setText("Full");
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    tv_battStatus.setText("Not Charging");
                    break;
                default:
                    tv_battStatus.setText("Unknown");
                    break;

            }

            int intPlugged=bundle.getInt(BatteryManager.EXTRA_PLUGGED);

            // Only AC and USB are matched here, so any other source shows Not Plugged until the
            // block below relabels wireless.
            switch(intPlugged){
                case BatteryManager.BATTERY_PLUGGED_AC:
                    tv_pluggedInto.setText("AC");
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    tv_pluggedInto.setText("USB Port");
                    break;
                default:
                    tv_pluggedInto.setText("Not Plugged");
                    break;
            }

            String batteryTech=bundle.getString(BatteryManager.EXTRA_TECHNOLOGY);
            tv_tech.setText(batteryTech);

            // The extra is in tenths of a degree Celsius. For example, 312 becomes 312 / 10 = 31.2
            // °C; reading it into a double keeps the decimal.
            double batteryTemp=bundle.getInt(BatteryManager.EXTRA_TEMPERATURE);
            tv_batTemp.setText((batteryTemp/10)+" \u00b0C");

            // The extra is in millivolts. For example, 3850 becomes 3850 / 1000 = 3.85 V.
            double voltageLevel=bundle.getInt(BatteryManager.EXTRA_VOLTAGE);
            tv_voltageLevel.setText((voltageLevel/1000)+" V");

            // Shown as is, not divided by EXTRA_SCALE. With a scale of 100, a level of 76 reads 76
            // %.
            int currLevel=bundle.getInt(BatteryManager.EXTRA_LEVEL);
            tv_currLevel.setText(currLevel+" %");

            int maxLevel=bundle.getInt(BatteryManager.EXTRA_SCALE);
            tv_maxLevel.setText(maxLevel+" %");


            // This block runs after the switches, so on Lollipop and later these checks override
            // the labels the switches set.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
                if(bundle.getInt(BatteryManager.EXTRA_HEALTH)==BatteryManager.BATTERY_HEALTH_COLD){

                    tv_batHealth.setText("Cold");
                }
                if(bundle.getInt(BatteryManager.EXTRA_PLUGGED)==BatteryManager.BATTERY_PLUGGED_WIRELESS){
                    tv_pluggedInto.setText("Wireless");
                }
            }

        }

    }
}
