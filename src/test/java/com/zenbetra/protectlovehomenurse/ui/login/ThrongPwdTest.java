/*
 * Resets a password through the forgot-password screen reached from login: phone, then the SMS
 * code read back from the test server, then the new password and confirm. Afterwards the same
 * login screen, still open beneath, is used twice. The old password is refused, and the new one
 * reaches the auditing screen for this WAIT nurse.
 */
package com.zenbetra.protectlovehomenurse.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SplashActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuditingActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.ThrongPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J4: reset the password with an SMS code; the new password logs in, the old one no longer does. */
public class ThrongPwdTest extends AppTestBase {

    /**
     * Sets the text of a view on any screen. The id must name an EditText, or the cast throws.
     */
    private void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        server.addNurse("13700000021", "oldpwd1", "WAIT");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(2000);
        LoginActivity login = next(LoginActivity.class);
        click(login.findViewById(R.id.tv_throngpwd));
        ThrongPwdActivity reset = next(ThrongPwdActivity.class);
        type(reset, R.id.ed_phone, "13700000021");
        click(reset.findViewById(R.id.bu_gainVerify));
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code button stays disabled while its countdown runs, checked right after the send
        // toast.
        assertFalse(reset.findViewById(R.id.bu_gainVerify).isEnabled());
        type(reset, R.id.ed_verify, server.lastSmsCode("13700000021"));
        type(reset, R.id.ed_pwd, "newpwd1");
        click(reset.findViewById(R.id.bu_enterRevise));
        waitUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.isFinishing());
        // The server stores the new password as typed.
        assertEquals("newpwd1", server.nurse("13700000021").pwd);

        // Opening the reset screen did not finish login, so the same instance is reused here.
        type(login, R.id.ed_phone, "13700000021");
        type(login, R.id.ed_pwd, "oldpwd1");
        click(login.findViewById(R.id.bu_login));
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.ed_pwd, "newpwd1");
        click(login.findViewById(R.id.bu_login));
        // A WAIT nurse lands on the auditing screen, as in LoginTest.
        next(AuditingActivity.class);
    }
}
