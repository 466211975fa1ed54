/*
 * Robolectric tests that build MainActivity and check its JavaScript-enabled WebView and action
 * bar, and that the page it loads and the toast it shows follow the network the shadow
 * ConnectivityManager reports.
 */
package com.valdafen.inxlinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a fresh activity, so any network state must be set before this call, then checks the
     * latest toast and returns the last URL the WebView loaded.
     */
    private String loadedUrl(String toast) {
        WebView webView = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.webView2);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void assertOffline(NetworkInfo network) {
        // This must run before loadedUrl, which builds the activity.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        assertEquals("file:///android_asset/NXiStart.htm", loadedUrl("You are not online!!!!"));
    }

    @Test
    public void startsWebViewWithJavaScriptUnderActionBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((WebView) activity.findViewById(R.id.webView2)).getSettings().getJavaScriptEnabled());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void onlineLoadsRemotePage() {
        // With no network changes, the default shadow state is expected to read as online.
        assertEquals("https://app.example:8100/UI84/inxlinks/index.html", loadedUrl("You are online!!!!"));
    }

    @Test
    public void noNetworkLoadsBundledPage() throws Exception {
        assertOffline(null);
        // Opening the asset fails the test if the bundled page is missing.
        RuntimeEnvironment.getApplication().getAssets().open("NXiStart.htm").close();
    }

    @Test
    public void disconnectedNetworkIsOffline() {
        // A Wi-Fi network in the DISCONNECTED state must be treated like no network at all.
        assertOffline(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }
}
