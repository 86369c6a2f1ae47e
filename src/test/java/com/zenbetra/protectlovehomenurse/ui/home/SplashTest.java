/*
 * Tests how the splash screen chooses its next screen: login when nobody is signed in, when the
 * request fails, or after the first-launch permission request; otherwise the auditing or home
 * screen, according to the audit status the server reports. Time is advanced by hand with idleFor,
 * so the two-second delay can be checked from both sides. The permission tests deny four runtime
 * permissions up front and deliver the result callback directly, as if the user had answered the
 * system dialog.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SplashActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuditingActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuthenBasicActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1: the splash routes by login state and audit status, after at least 2 s. */
public class SplashTest extends AppTestBase {

    @Test
    public void notLoggedInOpensLoginAfterTwoSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1.9 s nothing has started yet; the next 200 ms takes the clock past 2 s, and only
        // then does login open.
        idleFor(1900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idleFor(200);
        next(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInNurseOpensTheScreenHerAuditStatusNames() throws Exception {
        // Signing in as "PROCESSING" lands on basic info. The server status is then switched to
        // "WAIT", so the splash's lookup should route to the auditing screen.
        signIn("13800000001", "PROCESSING", AuthenBasicActivity.class);
        server.nurse("13800000001").auditStatus = "WAIT";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the clock 100 ms per poll, because the splash waits for both its delay and its
        // request before it starts anything.
        waitUntil(() -> { idleFor(100); return shadowOf(app).peekNextStartedActivity() != null; });
        next(AuditingActivity.class);
        server.approveAudit("13800000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> { idleFor(100); return shadowOf(app).peekNextStartedActivity() != null; });
        next(HomeActivity.class);
    }

    @Test
    public void failedRequestOpensLogin() throws Exception {
        signIn("13800000002", "SUCCESS", HomeActivity.class);
        // With the server stopped, the splash's request fails, and it falls back to login.
        server.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> { idleFor(100); return shadowOf(app).peekNextStartedActivity() != null; });
        next(LoginActivity.class);
    }

    /**
     * The runtime permissions the splash asks for at first launch.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    @Test
    public void grantingEveryPermissionAtFirstLaunchOpensLoginOnce() throws Exception {
        // Denying these first makes the splash start the system permission request instead of its
        // timer.
        shadowOf(app).denyPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(700, PERMISSIONS, new int[PERMISSIONS.length]); // all PERMISSION_GRANTED
        idleFor(2500);
        next(LoginActivity.class);
        // Login is started once only; nothing else follows it in the queue.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionClosesTheSplash() throws Exception {
        shadowOf(app).denyPermissions(PERMISSIONS);
        for (String permission : PERMISSIONS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // With every permission denied, the splash finishes after the delay and never opens login;
        // the permission request stays the only activity started.
        splash.onRequestPermissionsResult(700, PERMISSIONS, denied);
        idleFor(2500);
        assertTrue(splash.isFinishing());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
