/*
 * Drives the login screen against the test server held by the base class. The first test goes from
 * the splash to login to the auditing screen, then checks the cache's login flag, token and stored
 * nurse id against the server's records. The second test covers the local validation toasts and a
 * refusal from the server. typeAndLogin is the shared step: it fills both fields and taps login.
 */
package com.zenbetra.protectlovehomenurse.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SplashActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuditingActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J2: login from the splash, its checks, and a refusal from the server. */
public class LoginTest extends AppTestBase {

    /**
     * Fills phone and password and taps login. It returns the same activity, so it can wrap
     * next(...) as in the first test.
     */
    private LoginActivity typeAndLogin(LoginActivity login, String phone, String pwd) {
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_pwd)).setText(pwd);
        click(login.findViewById(R.id.bu_login));
        return login;
    }

    @Test
    public void loginFromSplashCachesTheNurseAndOpensTheScreenHerAuditNames() throws Exception {
        server.addNurse("13700000001", "secret1", "WAIT");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances 2000 ms so the splash has moved on to the login screen before next(...) looks
        // for it.
        idleFor(2000);
        LoginActivity login = typeAndLogin(next(LoginActivity.class), "13700000001", "secret1");
        next(AuditingActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(CacheManager.getInstance().isLoggedIn());
        // The cached token must map back to the same phone on the server, so the stored token is
        // the one issued for this login.
        assertEquals("13700000001", server.mobileOf(CacheManager.getInstance().getUserToken()));
        assertEquals(server.nurse("13700000001").nurseId,
                CacheManager.getInstance().getCustomData(NurseDetailBean.class).getData().getNurseId());
    }

    @Test
    public void checksAndRefusalsAreToasted() throws Exception {
        server.addNurse("13700000002", "secret1", "WAIT");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A password of two spaces counts as empty and gives the "phone or password cannot be
        // empty" toast. The assert runs right after the click, so the check is local.
        typeAndLogin(login, "13700000002", "  ");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits instead of eleven fail the length check.
        typeAndLogin(login, "1370000000", "secret1");
        assertEquals("手机号位数应为11位", ShadowToast.getTextOfLatestToast());
        typeAndLogin(login, "13700000002", "wrong12");
        // Only the server's refusal arrives later, so this step waits instead of asserting at
        // once.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing() && !CacheManager.getInstance().isLoggedIn());
    }
}
