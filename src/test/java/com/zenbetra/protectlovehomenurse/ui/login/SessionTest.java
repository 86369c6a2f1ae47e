/*
 * Checks session handling across screens. A token whose lifetime is shorter than the cache's
 * refresh margin is replaced when the next screen opens. An expired token answered with HTTP 401
 * ends every open screen and starts exactly one login screen. A "Request expiration" 403 shows a
 * toast plus the time-error dialog. The server's lifetime, expiry and rejection switches must be
 * set before the request they should affect.
 */
package com.zenbetra.protectlovehomenurse.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.ServeOrderActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuthenBasicActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J5: the token on each request, its refresh when a screen opens, HTTP 401 and "Request expiration". */
public class SessionTest extends AppTestBase {

    @Test
    public void aTokenDueForRefreshIsRefreshedWhenAScreenOpens() throws Exception {
        server.setTokenLifetime(3600); // less than the day the cache keeps in hand: due at once
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The nurse is added only after the login screen is built; only the login request needs
        // the record.
        server.addNurse("13700000031", "123456", "PROCESSING");
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13700000031");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("123456");
        click(login.findViewById(R.id.bu_login));
        // Waits for the login answer to be cached before reading the first token.
        waitUntil(() -> CacheManager.getInstance().isLoggedIn());
        String first = CacheManager.getInstance().getUserToken();
        next(AuthenBasicActivity.class);
        // Opening the next screen triggers the refresh. The test waits until the cached token
        // differs from the first, then checks the server still maps it to the same phone.
        waitUntil(() -> !first.equals(CacheManager.getInstance().getUserToken()));
        assertEquals("13700000031", server.mobileOf(CacheManager.getInstance().getUserToken()));
    }

    @Test
    public void http401FinishesAllScreensAndOpensLoginOnce() throws Exception {
        HomeActivity home = signIn("13700000032", "SUCCESS", HomeActivity.class);
        // Every token issued to this nurse becomes invalid, so the next request from any screen
        // gets a 401.
        server.expireTokens("13700000032");
        click(home.findViewById(R.id.nav_bu_ServeOrder));
        // The order screen opens first and its request fails; the login screen follows.
        ServeOrderActivity orders = next(ServeOrderActivity.class);
        LoginActivity login = next(LoginActivity.class);
        assertTrue(home.isFinishing() && orders.isFinishing());
        assertFalse(CacheManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity()); // every screen got the 401, one Login opened
    }

    @Test
    public void requestExpirationOpensTheTimeErrorDialog() throws Exception {
        server.addNurse("13700000033", "123456", "WAIT");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The next request, which is the login, is refused with reason "Request expiration" and
        // status 403.
        server.rejectNextWithReason("Request expiration", 403);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13700000033");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("123456");
        click(login.findViewById(R.id.bu_login));
        // The toast asks the user to check the phone's clock; the dialog's text is
        // common_time_error_message.
        waitUntil(() -> "请求已过期，请检查手机时间".equals(ShadowToast.getTextOfLatestToast()));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.common_time_error_message), dialog.getContentView().getText().toString());
    }
}
