/*
 * Exercises Home's current-order panel across an order's life. It covers waiting while none is
 * assigned, showing an order and following status changes on resume or on a new intent, the
 * drawer, call popup, map and double back press, ending service with or without a recording, and
 * the waste photo that closes the order. Most tests start from homeWith, which seeds a nurse and
 * an order in a given status, signs in, and waits until the status button shows that status's
 * name; the order field then holds the seeded order for later asserts. Taps go through tap, which
 * waits out the double-tap guards, and server state is read back to check what the app sent.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.service.RecordingService;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.NotifyActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.ServeOrderActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SettingActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.TrainActivity;
import com.zenbetra.protectlovehomenurse.ui.login.model.AppointmentStatus;
import com.zenbetra.protectlovehomenurse.ui.personal.activity.PersonalCenterActivity;
import com.zenbetra.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J12, J13, J15, J16: the current order on Home and its steps from IN_SERVICE to WASTE_DISPOSAL. */
public class HomeTest extends AppTestBase {

    /**
     * Set by homeWith or by the test itself; later asserts compare the screen and the server
     * against it.
     */
    private StubServer.Order order;

    /** An order in this status assigned to a nurse who then signs in; Home shows it. */
    private HomeActivity homeWith(String mobile, String status) throws Exception {
        server.addNurse(mobile, "123456", "SUCCESS");
        // A new order starts as RECEIVED, and setAppointmentStatus then moves it to the status
        // under test.
        order = server.createAppointment(mobile, new StubServer.Order());
        server.setAppointmentStatus(order.id, status);
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // The expected button text comes from AppointmentStatus for this status, so the wait
        // follows the app's own names.
        String name = AppointmentStatus.getInstance(status).getAppointmentName();
        // The wait also needs the order group to be visible, because the button already shows the
        // first status's text before any order loads.
        waitUntil(() -> shown(home) && name.equals(buttonText(home)));
        return home;
    }

    private static String buttonText(Activity home) {
        return ((Button) home.findViewById(R.id.bu_ServiceStatus)).getText().toString();
    }

    /** The order's content is shown (the layout's button text "领取耗材" is there from the start). */
    private static boolean shown(Activity home) {
        return home.findViewById(R.id.l_NotNull_group).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view as a user would: after ButterKnife's and AntiShakeUtil's double-tap windows have passed. */
    private void tap(Activity a, int id) throws Exception {
        // The 1050 ms of real time is meant to pass both guards' windows; without it, a second tap
        // soon after the first would be ignored.
        Thread.sleep(1050);
        // Running the looper next delivers ButterKnife's posted re-enable before the click.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** The nurse leaves Home and comes back to it (with a new intent, as singleTask delivers one). */
    private static void comeBack(HomeActivity home, Intent intent) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, then the new intent if there is one, then resume: the order singleTask delivery
        // uses, so onResume sees the intent.
        instrumentation.callActivityOnPause(home);
        if (intent != null) {
            instrumentation.callActivityOnNewIntent(home, intent);
        }
        instrumentation.callActivityOnResume(home);
    }

    @Test
    public void j12_noOrderWaitsThenReloadShowsTheAssignedOrder() throws Exception {
        String mobile = "13812000001";
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // With no order, Home shows its empty text and hides the order group.
        waitUntil(() -> "请等待指派".equals(text(home, R.id.tvEmptyText)));
        assertEquals(View.GONE, home.findViewById(R.id.l_NotNull_group).getVisibility());
        assertEquals(mobile, text(home, R.id.tv_nav_nurse_phone));

        order = server.createAppointment(mobile, new StubServer.Order());
        // The refresh link reloads the current order from the server.
        home.findViewById(R.id.tv_freshenOrder).performClick();
        waitUntil(() -> shown(home) && "领取耗材".equals(buttonText(home)));
        // The step view's content description names the current step.
        assertEquals("取耗材", home.findViewById(R.id.ssp).getContentDescription());
        assertEquals(order.serviceAddress, text(home, R.id.tv_address));
        // The name and the phone number are joined by two spaces.
        assertEquals("王芳  13900000001", text(home, R.id.tv_Name_Phone));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_map).getVisibility());

        // the second tab is refreshed when it is selected
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.vp_serviceInfo)).setCurrentItem(1);
        // Selecting the tab queues its refresh on the main looper, and idling runs it before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(order.productName, text(home, R.id.tv_orderName));
        assertEquals(order.productDescription, text(home, R.id.tv_order_info));

        // the back office moves the order on: the next resume follows it
        server.setAppointmentStatus(order.id, "RECEIVED_MEDIKIT");
        // A resume with no new intent reloads the order and shows the next step.
        comeBack(home, null);
        waitUntil(() -> "到达服务地点".equals(buttonText(home)));
        assertEquals("到达服务地点", home.findViewById(R.id.ssp).getContentDescription());
    }

    @Test
    public void j12_orderHandedInByIdIsLoadedByItsDetail() throws Exception {
        HomeActivity home = homeWith("13812000002", "RECEIVED");
        StubServer.Order other = new StubServer.Order();
        // This order is a day later than the first one, so the two differ in time as well as in
        // address.
        other.serviceTime = order.serviceTime + 24 * 3600 * 1000L;
        other.serviceAddress = "北京市海淀区中关村大街1号";
        other = server.createAppointment("13812000002", other);
        server.setAppointmentStatus(other.id, "END_SERVICE");

        // An id under BUNDLE_STR_KEY makes Home load that order's detail instead of its current
        // order.
        Intent intent = new Intent(home, HomeActivity.class).putExtra("BUNDLE_STR_KEY", other.id);
        comeBack(home, intent);
        waitUntil(() -> "废弃物处理".equals(buttonText(home)));
        assertEquals(other.serviceAddress, text(home, R.id.tv_address));
        // At END_SERVICE the waste row is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_reject_handle).getVisibility());
    }

    @Test
    public void j13_drawerDotItemsBellCallsNavigationAndBackTwice() throws Exception {
        HomeActivity home = homeWith("13812000003", "ARRIVED");
        StubServer.Order fresh = new StubServer.Order();
        fresh.serviceTime = order.serviceTime + 24 * 3600 * 1000L;
        server.createAppointment("13812000003", fresh);   // a new RECEIVED order: the red dot

        // The red dot is still hidden before the drawer opens.
        assertEquals(View.GONE, home.findViewById(R.id.im_hint_rad).getVisibility());
        tap(home, R.id.im_openDl);
        DrawerLayout drawer = home.findViewById(R.id.dl_viwe);
        // Runs up to 100 frames of 16 ms each, about 1.6 s of app time, and stops early once the
        // drawer is open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            idleFor(16);
            drawer.computeScroll();   // the frames that slide the drawer in (Robolectric draws none)
        }
        waitUntil(() -> home.findViewById(R.id.im_hint_rad).getVisibility() == View.VISIBLE);

        int[] items = {R.id.nav_bu_PersonalCenter, R.id.nav_bu_ServeOrder, R.id.nav_bu_Train, R.id.nav_bu_setting, R.id.bu_notfiy};
        Class<?>[] screens = {PersonalCenterActivity.class, ServeOrderActivity.class, TrainActivity.class, SettingActivity.class,
                NotifyActivity.class};
        // Each call removes one queued intent, so the loop drains the queue until it returns null.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what was started before
        }
        // Items and screens pair by index, and each tap must start exactly the screen at the same
        // index.
        for (int i = 0; i < items.length; i++) {
            tap(home, items[i]);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        // ARRIVED shows the contacts; the call popup dials the hotline numbers
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_contacts_And_Call).getVisibility());
        home.findViewById(R.id.rl_contacts_And_Call).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // mParentRootView is a private PopupWindow field holding a weak reference to the view of
        // the window the popup was shown over.
        java.lang.reflect.Field anchor = PopupWindow.class.getDeclaredField("mParentRootView");
        anchor.setAccessible(true);   // shown over Home's window
        assertSame(home.getWindow().getDecorView(), ((java.lang.ref.WeakReference<?>) anchor.get(popup)).get());
        popup.getContentView().findViewById(R.id.tv_Call_Hospital).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + home.getString(R.string.hospitalnumber), dial.getDataString());
        assertFalse(popup.isShowing());
        home.findViewById(R.id.im_call).performClick();
        // The phone icon dials the order's emergency contact.
        assertEquals("tel:" + order.emergencyContactMobile, shadowOf(app).getNextStartedActivity().getDataString());

        // navigation from the stand-in location: no map app installed
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // A last known GPS fix gives navigation a start point, so it goes on to look for an
        // installed map app.
        here.setLatitude(39.95);
        here.setLongitude(116.40);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        tap(home, R.id.tv_goSystemMap);
        waitUntil(() -> "您尚未安装地图软件,请去手机市场下载！".equals(ShadowToast.getTextOfLatestToast()));

        // The first back press only shows the exit hint and leaves Home open.
        home.onBackPressed();
        assertEquals(home.getString(R.string.str_exit_content), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second back press soon after finishes Home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void j15_inServiceRecordsAndEndWithoutRecordingJustEnds() throws Exception {
        HomeActivity home = homeWith("13812000004", "IN_SERVICE");
        assertEquals("结束服务", buttonText(home));
        // An order in service makes Home start RecordingService with the order number.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(RecordingService.class.getName(), started.getComponent().getClassName());
        assertEquals(order.no, started.getStringExtra("APPOINTMENT_NO_KEY"));

        tap(home, R.id.bu_ServiceStatus);
        waitUntil(() -> "废弃物处理".equals(buttonText(home)));
        assertEquals("END_SERVICE", server.order(order.id).status);
        // No recording file exists, so ending the service uploads nothing.
        assertTrue(server.order(order.id).recordings.isEmpty());

        // the recorder Home started is killed, and the system restarts it with no intent
        Robolectric.buildService(RecordingService.class, started).create().startCommand(0, 1).destroy();
        File dir = new File(ResPathCenter.getInstance().getRecordPath(), order.no);
        // Removing the order's folder lets the restart show whether it creates the folder again.
        assertTrue(dir.delete());
        Robolectric.buildService(RecordingService.class).create().get().onStartCommand(null, 0, 1);   // the sticky restart has no intent
        // Without any intent the restarted service still recreates the folder for the same order
        // number.
        assertTrue(dir.isDirectory());   // it records for the same order again
    }

    /** A recording of this order where RecordingService puts it: <record path>/<appointmentNo>/<time>.amr. */
    private File recording() throws Exception {
        File dir = new File(ResPathCenter.getInstance().getRecordPath(), order.no);
        // mkdirs returns false when the folder already exists, which is why isDirectory is
        // accepted too.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File amr = new File(dir, "20240101120000000.amr");
        try (FileOutputStream out = new FileOutputStream(amr)) {
            // The file name is what the upload check later looks for inside the zip.
            out.write("#!AMR\n recorded".getBytes("UTF-8"));
        }
        return dir;
    }

    @Test
    public void j15_onWifiTheRecordingIsUploadedThenTheServiceEnds() throws Exception {
        HomeActivity home = homeWith("13812000005", "IN_SERVICE");
        File dir = recording();
        // Reports an active Wi-Fi connection, on which ending the service uploads without asking.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));

        tap(home, R.id.bu_ServiceStatus);
        waitUntil(() -> "废弃物处理".equals(buttonText(home)));
        StubServer.Order o = server.order(order.id);
        assertEquals("END_SERVICE", o.status);
        assertEquals(1, o.recordings.size());
        byte[] zip = server.fileAt(o.recordings.get(0));
        // ISO-8859-1 maps each byte to one char, so the file name stored in the zip can be
        // searched as text.
        assertTrue(new String(zip, "ISO-8859-1").contains("20240101120000000.amr"));
        // After the upload, the order's recording folder is removed.
        assertFalse(dir.exists());
    }

    @Test
    public void j15_onMobileDataTheDialogAsksAndLaterKeepsTheFile() throws Exception {
        HomeActivity home = homeWith("13812000006", "IN_SERVICE");
        File dir = recording();
        // On mobile data the app asks before uploading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));

        tap(home, R.id.bu_ServiceStatus);
        final android.app.Dialog[] dialog = new android.app.Dialog[1];
        // Waits for a dialog that is showing and has the later button, so that no earlier dialog
        // is taken by mistake.
        waitUntil(() -> (dialog[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog()) != null
                && dialog[0].isShowing() && dialog[0].findViewById(R.id.tv_later) != null);
        dialog[0].findViewById(R.id.tv_later).performClick();
        waitUntil(() -> "废弃物处理".equals(buttonText(home)));
        // Later ends the service without uploading and leaves the recording folder in place.
        assertTrue(server.order(order.id).recordings.isEmpty());
        assertTrue(dir.exists());
    }

    @Test
    public void j16_wastePhotoIsRequiredThenUploadedAndTheOrderIsDisposed() throws Exception {
        HomeActivity home = homeWith("13812000007", "END_SERVICE");
        assertEquals("废弃物处理", buttonText(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_reject_handle).getVisibility());
        tap(home, R.id.bu_ServiceStatus);
        // Without a photo, the tap only shows this toast and the order stays at END_SERVICE.
        assertEquals("请先上传废弃物照片", ShadowToast.getTextOfLatestToast());
        assertEquals("END_SERVICE", server.order(order.id).status);

        // the camera writes the picture where ImageCaptureManager asked, then answers request 1
        home.findViewById(R.id.rl_reject_handle).performClick();
        // The waste row starts the camera for a result, and the camera intent holds the content
        // URI where the picture must go.
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        // the app's FileProvider maps external_files/ to getExternalFilesDir(null)
        File file = new File(app.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        // The parent folders may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        // Delivers RESULT_OK for the camera request as if the camera had returned.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);

        tap(home, R.id.bu_ServiceStatus);
        waitUntil(() -> "WASTE_DISPOSAL".equals(server.order(order.id).status));
        StubServer.Order o = server.order(order.id);
        assertEquals(1, o.waste.size());
        // The uploaded file must equal the bytes written as the photo.
        assertTrue(Arrays.equals(photo, server.fileAt(o.waste.get(0))));
        // the finished order leaves Home waiting for the next one
        waitUntil(() -> "请等待指派".equals(text(home, R.id.tvEmptyText)));
        // After the order is done, the stored photo path is reset to empty.
        assertEquals("", home.getPhotoPath());
    }
}
