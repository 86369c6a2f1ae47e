/*
 * Exercises the service order list end to end: each test signs in, seeds orders on the stub
 * server, opens the list from the home drawer and drives its rows. The list pages ten orders at a
 * time. A refunded order only shows a notice when tapped, and any other row hands its id back to
 * the running home screen. A failed first load offers a retry, and a finished order uploads its
 * recordings over wifi and then opens its health file. The field `home` keeps the signed-in home
 * screen so a later step can deliver the list's intent to that same instance.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HealthFilesActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.ServeOrderActivity;
import com.zenbetra.protectlovehomenurse.ui.login.model.AndroidInterface;
import com.zenbetra.protectlovehomenurse.widget.RecordNotDialog;
import com.zenbetra.stubserver.StubServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ServeOrderTest extends AppTestBase {

    /**
     * Set on every sign-in; the first test feeds the intent the list starts back into this
     * instance instead of building a new one.
     */
    private HomeActivity home;

    /** Signs in, puts these orders on the server and opens 服务订单 from the drawer. */
    private ServeOrderActivity openOrders(String mobile, StubServer.Order... orders) throws Exception {
        home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // Orders are created before the drawer tap so the list's first request already finds them.
        for (StubServer.Order o : orders) server.createAppointment(mobile, o);
        home.findViewById(R.id.nav_bu_ServeOrder).performClick();
        return next(ServeOrderActivity.class);
    }

    private static RecyclerView list(ServeOrderActivity a) {
        return a.findViewById(R.id.rcv_serveorder);
    }

    private View row(ServeOrderActivity a, int position) throws Exception {
        RecyclerView rcv = list(a);
        // A RecyclerView only binds holders for laid-out positions, so the row is scrolled to
        // first and then waited for, because findViewHolderForAdapterPosition returns null until
        // then.
        rcv.scrollToPosition(position);
        waitUntil(() -> rcv.findViewHolderForAdapterPosition(position) != null);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Only status and service time are set; every other field keeps whatever the stub's Order
     * gives it.
     */
    private static StubServer.Order order(String status, long serviceTime) {
        StubServer.Order o = new StubServer.Order();
        o.status = status;
        o.serviceTime = serviceTime;
        return o;
    }

    @Test
    public void ordersListTenAPageAndTheTappedOneOpensOnHome() throws Exception {
        // One day ahead (86400000 ms); each later order is one hour (3600000 ms) earlier, so
        // orders[11] is t minus 11 hours and all twelve are still in the future.
        long t = System.currentTimeMillis() + 86400000L;
        StubServer.Order[] orders = new StubServer.Order[12];
        for (int i = 0; i < 12; i++) orders[i] = order("WASTE_DISPOSAL", t - i * 3600000L);
        orders[0].patientName = "赵一";
        orders[1].refundStatus = "SUCCESS";
        ServeOrderActivity a = openOrders("13800180001", orders);
        RecyclerView rcv = list(a);
        waitUntil(() -> rcv.getAdapter().getItemCount() == 11);   // 10 rows and the load-more footer

        View first = row(a, 0);
        assertEquals("服务订单", text(a.findViewById(android.R.id.content), R.id.content_title));
        assertEquals("居家护理", text(first, R.id.tv_serveName));
        assertEquals("赵一", text(first, R.id.tv_orderName));
        // The expected text formats t with the default time zone, as the screen is expected to.
        assertEquals("服务时间：" + new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(t)), text(first, R.id.tv_serviceTime));

        row(a, 10);                                               // scrolling to the end asks for page 2
        // Page 2 adds the last two orders, giving 12 rows plus the footer.
        waitUntil(() -> rcv.getAdapter().getItemCount() == 13);

        // orders[1] has refundStatus SUCCESS, so tapping it must show the notice and start
        // nothing; the looper is idled first so a start posted later would still be caught.
        row(a, 1).performClick();                                 // refunded by the back office
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("本订单已取消，请查看其它订单", notice.getContentView().getText().toString());
        shadowOf(looper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Position 11 is orders[11], the last order, which only exists after page 2 loaded.
        row(a, 11).performClick();
        Intent open = startedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(orders[11].id, open.getStringExtra("BUNDLE_STR_KEY"));
        // HomeActivity is singleTask: the running one gets the intent, then resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, open);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // The resumed home screen must end up showing that same appointment as its next service.
        waitUntil(() -> home.getLatelyServeTime().getData().getAppointment() != null
                && orders[11].id.equals(home.getLatelyServeTime().getData().getAppointment().getAppointmentId()));
    }

    @Test
    public void firstPageErrorShowsRetryAndAnEmptyListSaysSo() throws Exception {
        home = signIn("13800180002", "SUCCESS", HomeActivity.class);
        // Only the next request fails, so the list's first load errors and the retry succeeds.
        server.rejectNextWithReason("Server error", 500);
        home.findViewById(R.id.nav_bu_ServeOrder).performClick();
        ServeOrderActivity a = next(ServeOrderActivity.class);
        waitUntil(() -> a.findViewById(R.id.tv_retry) != null);
        a.findViewById(R.id.tv_retry).performClick();
        // The retry reaches the server, but this nurse has no orders, so the empty view appears.
        waitUntil(() -> a.findViewById(R.id.tvEmptyText) != null);
        assertEquals("没有相关服务订单", text(a.findViewById(android.R.id.content), R.id.tvEmptyText));
    }

    @Test
    public void finishedOrderUploadsItsRecordingsOnWifiAndOpensItsHealthFile() throws Exception {
        // An hour in the past counts as finished, which is when the row offers the upload button.
        StubServer.Order done = order("WASTE_DISPOSAL", System.currentTimeMillis() - 3600000L);
        ServeOrderActivity a = openOrders("13800180003", done);
        waitUntil(() -> list(a).getAdapter().getItemCount() == 2);
        View r = row(a, 0);
        assertEquals(View.VISIBLE, r.findViewById(R.id.btn_upload).getVisibility());

        // Nothing recorded for it on this phone yet.
        r.findViewById(R.id.btn_upload).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecordNotDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Recordings are looked up in a folder named by the order's number; the upload is expected
        // to remove the folder and leave no .zip beside it.
        File dir = new File(ResPathCenter.getInstance().getFileDir(), done.no);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "part1.amr"))) {
            out.write("#!AMR\n0123".getBytes("UTF-8"));
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network is set before the second tap, since the test name ties the
        // upload to wifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        r.findViewById(R.id.btn_upload).performClick();
        waitUntil(() -> server.order(done.id).recordingUploaded && !dir.exists());
        assertFalse(new File(dir.getPath() + ".zip").exists());
        // The first stored recording must be a zip whose first entry is the file written above.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.fileAt(server.order(done.id).recordings.get(0))));
        ZipEntry entry = zip.getNextEntry();
        assertEquals("part1.amr", entry.getName());
        // The reload shows the order without its upload button.
        waitUntil(() -> row(a, 0).findViewById(R.id.btn_upload).getVisibility() == View.GONE);

        row(a, 0).findViewById(R.id.btn_health_record).performClick();
        HealthFilesActivity health = next(HealthFilesActivity.class);
        // The bridge method is called directly, standing in for the health page's own call.
        new AndroidInterface(health).startAppointmentService();   // the page's "done" call
        shadowOf(looper()).idle();
        assertTrue(health.isFinishing());
        // Finishing the health file leaves the order's status as it was.
        assertEquals("WASTE_DISPOSAL", server.order(done.id).status);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so the polled value is kept in a
     * one-element array the lambda can write to rather than fetched a second time.
     */
    private Intent startedIntent() throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static android.os.Looper looper() {
        return android.os.Looper.getMainLooper();
    }
}
