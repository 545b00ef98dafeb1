/*
 * Shows fixed facts about the device and its software: Build constants, Java system properties and
 * the telephony device ID. Everything is read once in init, which onCreate calls, and written into
 * the TextViews. Nothing is refreshed while the screen stays open.
 */
package com.apps.zee.phoneinspection;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.widget.TextView;

import com.apps.zee.phoneinspection.helper.Utils;
import com.google.android.gms.ads.AdView;

public class DeviceInfo extends AppCompatActivity {

    public TextView tv_manu,tv_model,tv_product,tv_device,tv_serial,tv_board,tv_bootloader,
    tv_id,tv_hardware,tv_kernelName,tv_kernelVersion,tv_osarch,tv_vendor,tv_imei,tv_androidVersion;
    /**
     * Used only in init, to read the device ID.
     */
    TelephonyManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);


        Utils.showBannerAd(this,(AdView)findViewById(R.id.adview));
        assert getSupportActionBar()!=null;
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>Device Info</b></font>"));

        init();
    }


    public void init(){
        // Must be fetched before the device ID is read through it below.
        manager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);

        tv_manu=(TextView)findViewById(R.id.tv_manu);
        tv_model=(TextView)findViewById(R.id.tv_model);
        tv_product=(TextView)findViewById(R.id.tv_product);
        tv_device=(TextView)findViewById(R.id.tv_device);
        tv_serial=(TextView)findViewById(R.id.tv_serial);
        tv_board=(TextView)findViewById(R.id.tv_board);
        tv_bootloader=(TextView)findViewById(R.id.tv_bootloader);
        tv_id=(TextView)findViewById(R.id.tv_id);
        tv_hardware=(TextView)findViewById(R.id.tv_hardware);
        tv_kernelName=(TextView)findViewById(R.id.tv_kernel_name);
        tv_kernelVersion=(TextView)findViewById(R.id.tv_kernel_version);
        tv_osarch=(TextView)findViewById(R.id.tv_osarch);
        tv_vendor=(TextView)findViewById(R.id.tv_vendor);
        tv_imei=(TextView)findViewById(R.id.tv_imei);
        tv_androidVersion=(TextView)findViewById(R.id.tv_android_version);


        tv_manu.setText(Build.MANUFACTURER);
        tv_model.setText(Build.MODEL);
        tv_product.setText(Build.PRODUCT);
        tv_device.setText(Build.DEVICE);
        tv_serial.setText(Build.SERIAL);
        tv_board.setText(Build.BOARD);
        tv_bootloader.setText(Build.BOOTLOADER);
        tv_id.setText(Build.ID);
        tv_hardware.setText(Build.HARDWARE);
        // These come from the runtime's system properties. They describe the processor
        // architecture and the kernel, not the Android release.
        tv_osarch.setText(System.getProperty("os.arch"));
        tv_kernelName.setText(System.getProperty("os.name"));
        tv_kernelVersion.setText(System.getProperty("os.version"));
        // A runtime property, shown here in the vendor row.
        tv_vendor.setText(System.getProperty("java.vendor.url"));
        // getDeviceId returns null when no ID is available, and setText with null leaves the row
        // empty.
        tv_imei.setText(manager.getDeviceId());
        // RELEASE is the user-visible version string, not the numeric SDK level.
        tv_androidVersion.setText(Build.VERSION.RELEASE);



    }


}
