/*
 * Covers registration: splash to login to the register screen, requesting an SMS code with its
 * 60-second button countdown, then registering with the code the test server recorded. After that
 * the register screen closes and login remains. The second test walks the local checks in order
 * (empty phone for the code, empty fields, short password) and then a wrong code from the server,
 * which must create no nurse. fill sets all three fields at once, so each call overwrites earlier
 * input.
 */
package com.zenbetra.protectlovehomenurse.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SplashActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J3: register with an SMS code (60 s countdown), then back to login. */
public class RegisterTest extends AppTestBase {

    private void fill(RegisterActivity register, String phone, String code, String pwd) {
        ((EditText) register.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.ed_verify)).setText(code);
        ((EditText) register.findViewById(R.id.ed_pwd)).setText(pwd);
    }

    @Test
    public void registerWithSmsCodeLeavesAProcessingNurseAndReturnsToLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(2000);
        LoginActivity login = next(LoginActivity.class);
        click(login.findViewById(R.id.tv_goregister));
        RegisterActivity register = next(RegisterActivity.class);
        Button gain = register.findViewById(R.id.bu_gainVerify);
        fill(register, "13700000011", "", "");
        click(gain);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // One second after sending, the countdown has ticked, so the label is one of 50s to 59s
        // (matched by 5\ds) and the button stays disabled.
        idleFor(1000);
        assertFalse(gain.isEnabled());
        assertTrue(gain.getText().toString().matches("5\\ds"));
        // Another 60 s covers the whole countdown, after which the button is enabled again and
        // shows its original "get code" label.
        idleFor(60000);
        assertTrue(gain.isEnabled());
        assertEquals("获取验证码", gain.getText().toString());

        // lastSmsCode reads back the code the server sent to this phone, so no real SMS is needed.
        fill(register, "13700000011", server.lastSmsCode("13700000011"), "secret1");
        click(register.findViewById(R.id.bu_register));
        waitUntil(() -> "注册完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.isFinishing());
        // Login stays open beneath; registering finishes only the register screen.
        assertFalse(login.isFinishing());
        // A new nurse starts in PROCESSING audit status, with the password stored as typed.
        assertEquals("PROCESSING", server.nurse("13700000011").auditStatus);
        assertEquals("secret1", server.nurse("13700000011").pwd);
    }

    @Test
    public void checksAndAWrongCodeAreToasted() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register.findViewById(R.id.bu_gainVerify));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        fill(register, "13700000012", "", "secret1");
        click(register.findViewById(R.id.bu_register));
        assertEquals("手机号或密码或验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Five characters are too short, while the seven-character "secret1" passes the length
        // check.
        fill(register, "13700000012", "123456", "12345");
        click(register.findViewById(R.id.bu_register));
        assertEquals("密码位数过短", ShadowToast.getTextOfLatestToast());
        // No code was ever sent to this phone, so the server refuses "000000".
        fill(register, "13700000012", "000000", "secret1");
        click(register.findViewById(R.id.bu_register));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // A refused registration leaves no nurse record on the server.
        assertNull(server.nurse("13700000012"));
    }
}
