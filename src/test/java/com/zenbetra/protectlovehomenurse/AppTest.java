/*
 * Drives the process-wide uncaught-exception handler directly with an IllegalStateException while
 * a login screen is open, then checks the three effects of a crash. Exactly one log file must
 * appear in the crash-log folder, holding the app version and the exception line. The open screen
 * must be finishing, and an alarm must be scheduled whose pending intent relaunches
 * SplashActivity.
 */
package com.zenbetra.protectlovehomenurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SplashActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;

/** J35 and J36: App's start-up installs the crash handler behind Umeng's; a crash is logged, every screen closes and the app restarts. */
public class AppTest extends AppTestBase {

    @Test
    public void crashIsLoggedScreensCloseAndTheLaunchScreenIsScheduled() throws Exception {
        // External storage must read as mounted before the crash, because the check below reads
        // the log from the crash-log path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Calls the default handler the way the runtime would for a thread dying of an uncaught
        // exception, so its effects can be asserted on this same thread right after.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        File[] logs = new File(ResPathCenter.getInstance().getCrashLogPath()).listFiles();
        // Exactly one file is expected: a second one would mean the handler wrote more than once
        // for one crash.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.contains("version=2.2.2"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
        assertTrue(login.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm's pending intent keeps the intent it was built from, and that intent's
        // component names the screen the restart opens.
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}
