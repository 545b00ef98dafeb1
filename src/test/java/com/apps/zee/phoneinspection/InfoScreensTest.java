/*
 * Checks the three information screens by seeding the Robolectric shadows each screen reads from,
 * then comparing the text of its TextViews with the expected strings. Each screen is opened
 * through its launcher entry with ScreenTestsTest.open. Setup grants READ_PHONE_STATE and keeps
 * the telephony shadow that the device and telephony tests both fill in. The battery tests post an
 * ACTION_BATTERY_CHANGED intent built by battery, and one of them also sets BatteryManager
 * properties. Values are seeded before the screen opens, except for one plain broadcast sent later
 * to an already open battery screen, which checks that the screen keeps updating.
 */
package com.apps.zee.phoneinspection;

import static com.apps.zee.phoneinspection.ScreenTestsTest.open;
import static com.apps.zee.phoneinspection.ScreenTestsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * The application of the current Robolectric test, fetched again before every test.
     */
    Application app;
    /**
     * Shadow of the application's TelephonyManager; its setters change what the screens read from
     * that service.
     */
    ShadowTelephonyManager telephony;

    /**
     * Runs before every test; each test gets a fresh application, so the permission and the
     * telephony shadow have to be set up again.
     */
    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, because the device and telephony screens read phone
        // state such as the device id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony = shadowOf(app.getSystemService(TelephonyManager.class));
    }

    @Test
    public void deviceInfoShowsBuildJvmAndImei() {
        telephony.setDeviceId("356938035643809");
        // The expected Build values are the ones of the test environment itself, so only the
        // mapping from source to TextView is checked.
        DeviceInfo info = open(DeviceInfo.class, "Device Info").get();
        assertEquals(Build.MODEL, text(info, R.id.tv_model));
        assertEquals(Build.BOARD, text(info, R.id.tv_board));
        // The JVM's os.arch and java.vendor.url properties, read in the test process, are what the
        // screen is expected to show.
        assertEquals(System.getProperty("os.arch"), text(info, R.id.tv_osarch));
        assertEquals(System.getProperty("java.vendor.url"), text(info, R.id.tv_vendor));
        assertEquals("356938035643809", text(info, R.id.tv_imei));
        assertEquals(Build.VERSION.RELEASE, text(info, R.id.tv_android_version));
    }

    /**
     * Only presence, health, status and plugged source vary. The other extras are fixed so the
     * expected texts can be worked out: temperature 315, in tenths of a degree, shows as 31.5 °C;
     * voltage 4123 mV shows as 4.123 V; level 80 and scale 100 show as 80 % and 100 %.
     */
    static Intent battery(boolean present, int health, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, present)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    @Test
    public void batteryInfoShowsTheStickyStateAndManagerProperties() {
        // Sent sticky so that the screen still receives this state when it registers, even though
        // the broadcast goes out before the screen opens.
        app.sendStickyBroadcast(battery(true, BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
        BatteryManager manager = app.getSystemService(BatteryManager.class);
        // These three properties feed the last three fields: capacity 80 shows as 80 %, while the
        // charge counter and current now are expected as raw numbers.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2400000);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -350000);
        BatteryInfo info = open(BatteryInfo.class, "Battery Info").get();
        // Runs the work queued on the main looper, so that any delivery of the battery state to
        // the screen has happened before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Pairs of expected text and shown text, compared one after another below.
        String[][] shown = {{"Yes", text(info, R.id.battery_present)}, {"Good", text(info, R.id.battery_health)},
                {"Charging", text(info, R.id.battery_status)}, {"AC", text(info, R.id.plugged_into)},
                {"Li-ion", text(info, R.id.technology)}, {"31.5 \u00b0C", text(info, R.id.battery_temp)},
                {"4.123 V", text(info, R.id.voltage_level)}, {"80 %", text(info, R.id.current_level)},
                {"100 %", text(info, R.id.max_level)}, {"80 %", text(info, R.id.rem_capacity)},
                {"2400000", text(info, R.id.capacity)}, {"-350000", text(info, R.id.ins_battery_current)}};
        // The pairs are checked in order, so the first mismatch ends the test and later fields are
        // not compared.
        for (String[] pair : shown)
            assertEquals(pair[0], pair[1]);
    }

    @Test
    public void batteryInfoNamesColdWirelessAndUnknownStates() {
        // Not present, cold, full and wireless, so that these less common named states are
        // exercised.
        app.sendStickyBroadcast(battery(false, BatteryManager.BATTERY_HEALTH_COLD,
                BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_WIRELESS));
        BatteryInfo info = open(BatteryInfo.class, "Battery Info").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No", text(info, R.id.battery_present));
        assertEquals("Cold", text(info, R.id.battery_health));
        assertEquals("Full", text(info, R.id.battery_status));
        assertEquals("Wireless", text(info, R.id.plugged_into));

        // A plain, non-sticky broadcast to the screen that is already open, with 0 for health,
        // status and plugged. The screen is expected to show Unknown, Unknown and Not Plugged.
        app.sendBroadcast(battery(true, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unknown", text(info, R.id.battery_health));
        assertEquals("Unknown", text(info, R.id.battery_status));
        assertEquals("Not Plugged", text(info, R.id.plugged_into));
    }

    @Test
    public void telephonyInfoNamesNetworkSimDataAndPhone() {
        // Each field gets its own distinct value, so every TextView can be matched to the value it
        // came from.
        telephony.setNetworkOperatorName("Test Net");
        telephony.setNetworkCountryIso("us");
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_HSDPA);
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setIsNetworkRoaming(true);
        telephony.setIsSmsCapable(true);
        telephony.setVoiceCapable(true);
        telephony.setVoiceMailNumber("+15551234");
        telephony.setDataState(TelephonyManager.DATA_CONNECTED);
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(12, 345);
        // The expected location text is the cell's own toString, so the test does not depend on
        // that format.
        telephony.setCellLocation(cell);
        TelephonyInfo info = open(TelephonyInfo.class, "Telephony Info").get();
        String[][] shown = {{"Test Net", text(info, R.id.tv_nw_op_name)}, {"us", text(info, R.id.tv_country_name)},
                {"HSDPA", text(info, R.id.tv_nw_type)}, {"Ready", text(info, R.id.tv_sim_state)},
                {"Yes", text(info, R.id.tv_nw_roaming)}, {"Yes", text(info, R.id.tv_sms_capable)},
                {"Yes", text(info, R.id.tv_voice_capable)}, {"+15551234", text(info, R.id.tv_voicemail)},
                {"Connected", text(info, R.id.tv_data_state)}, {"GSM", text(info, R.id.tv_phn_type)},
                {cell.toString(), text(info, R.id.tv_cell_location)}};
        for (String[] pair : shown)
            assertEquals(pair[0], pair[1]);
    }

    @Test
    public void telephonyInfoFallsBackForUnlistedValues() {
        // Values the screen has no name for: it is expected to show Unknown for network type, SIM
        // state and data state, and None for PHONE_TYPE_NONE.
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        telephony.setSimState(TelephonyManager.SIM_STATE_CARD_IO_ERROR);
        telephony.setDataState(TelephonyManager.DATA_DISCONNECTING);
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        // With no cell location the field is expected to be empty; roaming, which is left unset
        // here, is expected to read No.
        telephony.setCellLocation(null);
        TelephonyInfo info = open(TelephonyInfo.class, "Telephony Info").get();
        assertEquals("Unknown", text(info, R.id.tv_nw_type));
        assertEquals("Unknown", text(info, R.id.tv_sim_state));
        assertEquals("No", text(info, R.id.tv_nw_roaming));
        assertEquals("Unknown", text(info, R.id.tv_data_state));
        assertEquals("None", text(info, R.id.tv_phn_type));
        assertEquals("", text(info, R.id.tv_cell_location));
    }
}
