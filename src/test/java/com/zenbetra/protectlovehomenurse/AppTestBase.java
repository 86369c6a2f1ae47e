/*
 * Shared JUnit base for these Robolectric tests. Before each test it resets library state kept in
 * static fields across tests, starts a StubServer, points RetrofitUrlManager's global domain at it
 * and grants the runtime permissions; after each test it stops the server. Subclasses reach
 * screens through signIn and next, which pair a started intent with the activity built from it.
 * waitUntil, idleFor and click pump the main looper so that posted tasks, delays and background
 * results get delivered. signIn needs startServer to have run first, because it registers the
 * nurse on the server.
 */
package com.zenbetra.protectlovehomenurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;
import com.zenbetra.stubserver.StubServer;

import java.util.concurrent.Callable;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the real App under Robolectric against the stand-in server on the loopback address: the server's address is
 * the app's global domain, and the runtime permissions the splash asks for are granted as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Created fresh in startServer and stopped in stopServer; tests seed nurses, orders and files
     * on it and read back what the app sent.
     */
    protected StubServer server;
    /**
     * The current test's Robolectric application, used for system services and for shadow lookups
     * of started activities, services and broadcasts.
     */
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // ButterKnife drops a click until the looper has run after the previous one; a test that ended right after a
        // click leaves that switch off (its reset was queued on the discarded looper), so switch it back on.
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // setAccessible is needed because the field is not public, and null works as the target
        // because the field is static.
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // FileProvider keeps the folders it read in a static cache; each test has folders of its own.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // EventBus's default instance outlives a test; a new one keeps earlier tests' screens from getting this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the field null, the next EventBus.getDefault() call builds a new instance.
        bus.set(null, null);
        // The server must be started before its base URL is read for the global domain.
        server = new StubServer().start();
        // Sends the app's Retrofit requests to the server's base URL.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // The grants are made on the shadow application, so the app's permission checks pass
        // without any dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        // As an @After method this runs even when the test failed, so a server is never left
        // running into the next test.
        server.stop();
    }

    /** Lets the main looper and the app's background requests run until the condition holds (10 s at most). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // The 10 s deadline is wall-clock time, because requests to the server run on real
        // background threads and not on the paused looper.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Running the looper first delivers whatever background threads posted since the last
            // pass, so the condition can see it.
            shadowOf(Looper.getMainLooper()).idle();
            // Boolean.TRUE.equals treats a null answer as false instead of throwing while
            // unboxing.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // The sleep gives background threads time between passes; the deadline is checked
            // again before the next pass.
            Thread.sleep(20);
        }
        // Reached only when the deadline passes without the condition ever holding.
        fail("timed out");
    }

    /** Lets the app's clock run (postDelayed, countdowns). */
    protected void idleFor(long millis) {
        // Advances the paused main looper's clock by this many milliseconds and runs every task
        // due in that time; idleFor(0) runs only what is already due.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Taps a view as a user would: the looper runs first, so ButterKnife takes this click after an earlier one. */
    protected void click(android.view.View view) {
        // An earlier click's re-enable of ButterKnife's switch is a posted task, so running the
        // looper first lets it run and this click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Signs a nurse with this audit status in through LoginActivity, as a user would, and opens the screen it routes to. */
    protected <T extends Activity> T signIn(String mobile, String auditStatus, Class<T> expected) throws Exception {
        // The password is fixed here and typed again below; the two must match for the server to
        // accept the login.
        server.addNurse(mobile, "123456", auditStatus);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("123456");
        // The login request runs in the background; next then waits for the screen it leads to.
        login.findViewById(R.id.bu_login).performClick();
        return next(expected);
    }

    /** Waits for the next screen the app starts, checks its class, and creates it as Android would. */
    protected <T extends Activity> T next(Class<T> expected) throws Exception {
        // A one-slot array lets the lambda store the intent, since a lambda can only read
        // effectively final locals.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so each call to next
        // consumes one started screen, in the order they were started.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Fails with a clear message on an implicit intent, instead of a null pointer in the class
        // name check that follows.
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // Builds the activity from the very intent the app started, so its extras reach onCreate,
        // and then runs it through create, start and resume.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }
}
