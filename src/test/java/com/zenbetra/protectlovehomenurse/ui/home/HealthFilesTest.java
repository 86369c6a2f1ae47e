/*
 * Covers the health file page that Home opens when the nurse taps start on an ARRIVED order. The
 * WebView loads the health records page for the order number with the signed-in token, and the
 * page talks back through the JavaScript bridge registered as app. Starting and stopping voice
 * recognition answer with callbacks evaluated in the page. Starting the service through the bridge
 * moves the order to IN_SERVICE on the server and closes the page.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Button;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HealthFilesActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.login.model.AndroidInterface;
import com.zenbetra.stubserver.StubServer;

import org.junit.Test;

/** J17: the patient's health file page, opened from Home on ARRIVED while the file is not ACTIVE. */
public class HealthFilesTest extends AppTestBase {

    @Test
    public void healthFilePageStartsServiceAndHandsVoiceBack() throws Exception {
        String mobile = "13810200001";
        server.addNurse(mobile, "123456", "SUCCESS");
        StubServer.Order order = server.createAppointment(mobile, new StubServer.Order());
        // An ARRIVED order makes Home's button offer to start the service, and that tap is what
        // opens this page.
        server.setAppointmentStatus(order.id, "ARRIVED");
        final HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        waitUntil(() -> "开始服务".equals(((Button) home.findViewById(R.id.bu_ServiceStatus)).getText().toString()));
        // click runs the looper first so that ButterKnife accepts the tap.
        click(home.findViewById(R.id.bu_ServiceStatus));
        final HealthFilesActivity files = next(HealthFilesActivity.class);

        WebView web = files.findViewById(R.id.webView);
        String token = CacheManager.getInstance().getUserToken();
        // The token has to be set by sign-in; otherwise the URL check below could pass with an
        // empty value.
        assertFalse(token == null || token.isEmpty());
        // The page address carries the order number and the token as query parameters.
        assertEquals("https://app.health-portal.example/webview/html/view/healthRecords.html?appointmentNo=" + order.no
                + "&accessToken=" + token, shadowOf(web).getLastLoadedUrl());

        // the page calls the bridge "app"
        AndroidInterface bridge = (AndroidInterface) shadowOf(web).getJavascriptInterface("app");
        bridge.startRecognizer();
        // The bridge answers asynchronously by evaluating script in the page, with a status code
        // as the first argument and an empty second argument here.
        waitUntil(() -> "baiduVoiceCallback('3','')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        bridge.stopRecognizer();
        waitUntil(() -> "baiduVoiceCallback('6','')".equals(shadowOf(web).getLastEvaluatedJavascript()));

        bridge.startAppointmentService();
        // The page finishes once the service has started.
        waitUntil(() -> files.isFinishing());
        // The server's record confirms the status change went through.
        assertEquals("IN_SERVICE", server.order(order.id).status);
    }
}
