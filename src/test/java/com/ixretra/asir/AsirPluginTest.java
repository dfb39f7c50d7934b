/*
 * Calls the Asir plugin's execute with action names and JSON argument arrays, as the web layer
 * would. A CallbackContext collects every PluginResult the plugin sends, instead of passing it to
 * a web view. setUp gives the plugin a Cordova interface whose thread pool runs tasks directly on
 * the caller, so each answer is already in the list when execute returns. login runs initSDK then
 * login; most tests start from there, then check the answer and the static state left in
 * AirApplication and BLFamilyManager.
 */
package com.ixretra.asir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import android.app.Activity;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;

import com.google.common.util.concurrent.MoreExecutors;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.life.app.DeviceApplication;
import com.ixretra.life.testing.DeviceHost;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The Asir plugin's actions as the web layer calls them (execute with the JSON arguments), on the
 * AC SDK stand-in, whose licence check refuses the app's licence: the SDK then reaches no cloud,
 * family or AC, and the plugin answers as its code does for that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class AsirPluginTest {

    private Asir plugin;
    /**
     * Filled by the callback below; run clears it before each action.
     */
    private final List<PluginResult> results = new ArrayList<PluginResult>();
    /**
     * Because sendPluginResult is overridden, the null web view is never reached.
     */
    private final CallbackContext callback = new CallbackContext("Asir1", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            results.add(pluginResult);
        }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceHost.prepare(context);
        plugin = new Asir();
        // The direct executor service runs anything the plugin submits to the Cordova thread pool
        // on the calling thread before execute returns, which lets run read the results without
        // waiting.
        plugin.privateInitialize("Asir", new CordovaInterfaceImpl(new WebLayer(context), MoreExecutors.newDirectExecutorService()),
                null, new CordovaPreferences());
    }

    /**
     * The web layer's activity as the plugin uses it (a context for the SDK and the network
     * check), on the application's context.
     */
    static final class WebLayer extends Activity {
        /**
         * Created with new, this activity is never attached and has no base context, so each
         * context call the plugin makes has to be routed to the application by the overrides
         * below.
         */
        private final Context app;

        WebLayer(Context app) {
            this.app = app;
        }

        @Override
        public Context getApplicationContext() {
            return app;
        }

        @Override
        public Object getSystemService(String name) {
            return app.getSystemService(name);
        }

        @Override
        public android.content.res.AssetManager getAssets() {
            return app.getAssets();
        }

        @Override
        public java.io.File getFilesDir() {
            return app.getFilesDir();
        }
    }

    /** Runs one action; the plugin's answer, or null when it sends none. */
    private PluginResult run(String action, String args) throws JSONException {
        // Only the first result is returned; null means the plugin took the action but sent
        // nothing.
        results.clear();
        // execute must return true, even for actions that send no answer.
        assertTrue(plugin.execute(action, args, callback));
        return results.isEmpty() ? null : results.get(0);
    }

    private void login() throws JSONException {
        run("initSDK", "[{\"license\":\"" + AirApplication.License + "\",\"channelID\":\"" + AirApplication.ChannelID + "\"}]");
        run("login", "[{\"loginsession\":\"s-1\",\"userid\":\"u-1\",\"nickname\":\"Ann\"}]");
    }

    @Test
    public void initSdkAnswersSuccessAndLoginTheRefusalWhenTheLicenceIsRefused() throws JSONException {
        PluginResult init = run("initSDK", "[{\"license\":\"" + AirApplication.License + "\",\"channelID\":\"" + AirApplication.ChannelID + "\"}]");
        assertEquals(PluginResult.Status.OK.ordinal(), init.getStatus());
        // Although initSDK reports success, no licence id is held afterwards.
        assertEquals("", BLLet.getLicenseId());

        PluginResult login = run("login", "[{\"loginsession\":\"s-1\",\"userid\":\"u-1\",\"nickname\":\"Ann\"}]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), login.getStatus());
        // The refused login leaves no family info loaded.
        assertNull(BLFamilyManager.getInstance().getmFamilyAllInfo());
    }

    @Test
    public void listingFindsNoFamilySoNeitherListIsAnswered() throws JSONException {
        login();
        // With no family found, neither listing action sends any answer.
        assertNull(run("getDevices", "[]"));
        assertNull(run("initializeDevices", "[]"));
        assertTrue(AirApplication.mDevList.isEmpty());
    }

    @Test
    public void renameAndOpenFailAndRemoveIsNotAnswered() throws JSONException {
        login();
        PluginResult rename = run("renameDevice", "[{\"deviceDid\":\"d-1\",\"deviceName\":\"Bedroom\"}]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), rename.getStatus());
        assertEquals("Rename failed", rename.getStrMessage());

        PluginResult open = run("initAppliance", "[{\"deviceDid\":\"d-1\"}]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), open.getStatus());
        // The failed open leaves the static mDid null, so no AC is selected.
        assertNull(AirApplication.mDid);

        assertNull(run("removeAppliance", "[{\"deviceDid\":\"d-1\"}]"));
    }

    @Test
    public void logoutForgetsTheUserAndTheAcs() throws JSONException {
        login();
        // A user and one AC are put in place by hand, because the refused login sets neither of
        // them.
        AirApplication.mBlUserInfoUnits.login("u-1", "ann@example.com", "s-1", "Ann", null);
        BLDNADevice device = new BLDNADevice();
        device.setDid("d-1");
        AirApplication.mDevList.add(new DeviceTempInfo(device, "―――", "f-1", 0));

        PluginResult logout = run("logout", "[]");

        assertEquals(PluginResult.Status.OK.ordinal(), logout.getStatus());
        assertTrue(AirApplication.mDevList.isEmpty());
        assertNull(AirApplication.mBlUserInfoUnits.getUserid());
        // Logout clears the user id but keeps the account name.
        assertEquals("ann@example.com", AirApplication.mBlUserInfoUnits.getAccount());
    }

    @Test
    public void anUnknownActionIsTakenButNeverAnswered() throws JSONException {
        // An unknown action still makes execute return true, which run asserts, yet no result is
        // ever sent.
        assertNull(run("pairDevice", "[]"));
    }
}
