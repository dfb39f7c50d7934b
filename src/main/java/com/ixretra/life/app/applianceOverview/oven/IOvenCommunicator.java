/*
 * Callbacks a host provides so oven screens can show and dismiss message banners and a
 * progress-bar banner.
 */
package com.ixretra.life.app.applianceOverview.oven;

public interface IOvenCommunicator {

    void showBanner(String bannerType, String bannerText, boolean dismissible, boolean showAlways);

    void dismissBanner();

    void showProgressBarBanner(boolean showAlways);

    void dismissProgressBarBanner();

    void dismissNonDismissibleBanner();

}
