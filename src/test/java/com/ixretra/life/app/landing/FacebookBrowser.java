package com.ixretra.life.app.landing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.FacebookActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the device's part in a Facebook sign-in under Robolectric, whose WebView loads nothing:
 * runs the FacebookActivity that {@code caller} started for a result, loads the login dialog's
 * page from the sign-in stand-in as the WebView would, hands the page's redirect back to the
 * dialog, and returns FacebookActivity's result to {@code caller}.
 */
public final class FacebookBrowser {

    private FacebookBrowser() {
    }

    public static void completeLogin(Activity caller) throws Exception {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        if (started == null || !FacebookActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            throw new IllegalStateException("no Facebook sign-in was started: " + (started == null ? null : started.intent));
        }
        // The app-wide list of started screens holds it too: this is that screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FacebookActivity> controller = Robolectric.buildActivity(FacebookActivity.class, started.intent);
        Shadows.shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        FacebookActivity facebook = controller.setup().get();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView webView = dialog == null ? null : find(dialog.getWindow().getDecorView());
        if (webView == null) {
            throw new IllegalStateException("the login dialog did not open");
        }
        ShadowWebView shadowWebView = Shadows.shadowOf(webView);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowWebView.getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        String location = page.getHeaderField("Location");
        page.disconnect();
        shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, location);
        ShadowLooper.idleMainLooper();

        ShadowActivity shadow = Shadows.shadowOf(facebook);
        Intent data = shadow.getResultIntent();
        Shadows.shadowOf(caller).receiveResult(started.intent, shadow.getResultCode(), data);
        ShadowLooper.idleMainLooper();
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
