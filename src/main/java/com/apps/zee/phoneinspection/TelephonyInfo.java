/*
 * Reads network, SIM and phone details from the TelephonyManager once in onCreate and shows them
 * as text. Each numeric state from the manager is turned into a label by a switch, and any value
 * it does not list falls to a fallback label. Checks that need a newer platform level are guarded
 * by SDK version and show Unknown below it. Nothing is refreshed afterwards, so the values stay as
 * they were when the screen opened.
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

public class TelephonyInfo extends AppCompatActivity {


    TextView tv_nw_op_name;
    TextView tv_countryName;
    TextView tv_nwType;
    TextView tv_simState;
    TextView tv_nwRoaming;
    TextView tv_smsCapable;
    TextView tv_voiceCapable;
    TextView tv_voicemail;
    TextView tv_dataState;
    TextView tv_cellLocation;
    TextView tv_phnType;
    TelephonyManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephony_info);
        assert (getSupportActionBar() != null);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffffff\"><b>"+"Telephony Info"+"</b></font>"));
        Utils.showBannerAd(this,(AdView) findViewById(R.id.adview));

        // The same TelephonyManager serves every query below.
        manager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);


        tv_nw_op_name = (TextView)findViewById(R.id.tv_nw_op_name);
        tv_countryName = (TextView)findViewById(R.id.tv_country_name);
        tv_nwType = (TextView)findViewById(R.id.tv_nw_type);
        tv_simState = (TextView)findViewById(R.id.tv_sim_state);
        tv_nwRoaming = (TextView)findViewById(R.id.tv_nw_roaming);
        tv_smsCapable = (TextView)findViewById(R.id.tv_sms_capable) ;
        tv_voiceCapable = (TextView)findViewById(R.id.tv_voice_capable);
        tv_voicemail = (TextView)findViewById(R.id.tv_voicemail);
        tv_dataState = (TextView)findViewById(R.id.tv_data_state);
        tv_cellLocation = (TextView)findViewById(R.id.tv_cell_location);
        tv_phnType = (TextView)findViewById(R.id.tv_phn_type);

        // The operator name and country ISO code are shown exactly as the manager returns them.
        tv_nw_op_name.setText(manager.getNetworkOperatorName());
        tv_countryName.setText(manager.getNetworkCountryIso());

        // Maps the network type constant to its label. For example, NETWORK_TYPE_LTE shows "LTE",
        // while any type not listed, including unknown, shows "Unknown".
        switch (manager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                tv_nwType.setText("1xRTT");
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                tv_nwType.setText("CDMA");
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                tv_nwType.setText("EDGE");
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                tv_nwType.setText("EHRPD");
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                tv_nwType.setText("EVDO_0");
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                tv_nwType.setText("EVDO_A");
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                tv_nwType.setText("EVDO_B");
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                tv_nwType.setText("GPRS");
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                tv_nwType.setText("HSPA");
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                tv_nwType.setText("HSPAP");
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                tv_nwType.setText("HSDPA");
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                tv_nwType.setText("HSUPA");
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                tv_nwType.setText("IDEN");
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                tv_nwType.setText("LTE");
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                tv_nwType.setText("UMTS");
                break;
            default:
                tv_nwType.setText("Unknown");
                break;
        }

        // Only five SIM states get their own label. Every other state, such as SIM_STATE_UNKNOWN,
        // shows "Unknown".
        switch (manager.getSimState()){
            case TelephonyManager.SIM_STATE_ABSENT:
                tv_simState.setText("Absent");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                tv_simState.setText("Network Locked");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                tv_simState.setText("PIN Required");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                tv_simState.setText("PUK Required");
                break;
            case TelephonyManager.SIM_STATE_READY :
                tv_simState.setText("Ready");
                break;
            default:
                tv_simState.setText("Unknown");
                break;
        }

        if(manager.isNetworkRoaming())
            tv_nwRoaming.setText("Yes");
        else
            tv_nwRoaming.setText("No");

        // isSmsCapable exists only from API 21 (Lollipop), so older devices skip the call and show
        // Unknown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (manager.isSmsCapable())
                tv_smsCapable.setText("Yes");
            else
                tv_smsCapable.setText("No");
        }
        else
            tv_smsCapable.setText("Unknown");

        // isVoiceCapable exists only from API 22 (Lollipop MR1), which is why its guard is one
        // level higher than the SMS check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (manager.isVoiceCapable())
                tv_voiceCapable.setText("Yes");
            else
                tv_voiceCapable.setText("No");
        }
        else
            tv_voiceCapable.setText("Unknown");

        // The voicemail number is passed through as returned, with no label mapping.
        tv_voicemail.setText(manager.getVoiceMailNumber());

        // Any data-state value outside the four listed constants shows "Unknown".
        switch (manager.getDataState()){
            case TelephonyManager.DATA_CONNECTED:
                tv_dataState.setText("Connected");
                break;
            case TelephonyManager.DATA_CONNECTING:
                tv_dataState.setText("Connecting");
                break;
            case TelephonyManager.DATA_DISCONNECTED:
                tv_dataState.setText("Disconnected");
                break;
            case TelephonyManager.DATA_SUSPENDED:
                tv_dataState.setText("Suspended");
                break;
            default:
                tv_dataState.setText("Unknown");
                break;
        }

        // PHONE_TYPE_NONE, and any other value not listed, falls to the default and shows "None".
        switch (manager.getPhoneType()){
            case TelephonyManager.PHONE_TYPE_CDMA:
                tv_phnType.setText("CDMA");
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                tv_phnType.setText("GSM");
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                tv_phnType.setText("SIP");
                break;
            default:
                tv_phnType.setText("None");
                break;
        }

        // The view keeps its layout text when no cell location is available. Otherwise it shows
        // the location's own string form.
        if(manager.getCellLocation()!=null)
            tv_cellLocation.setText(manager.getCellLocation().toString());





    }
}
