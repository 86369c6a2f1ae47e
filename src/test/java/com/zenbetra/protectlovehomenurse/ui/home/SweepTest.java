/*
 * Tests the medical-kit pick-up screen opened from the home screen's service button for an order
 * with two kits. openSweep creates the nurse and the order on the server, signs in, opens the
 * screen and waits until both kit rows are bound. scan taps a row, checks that the app started the
 * capture activity for a result, and delivers a scan result with the given text. The tests check
 * which codes the server marks as received, the per-row icons, and the confirmation dialog shown
 * when kits are still missing before the order is submitted.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SweepActivity;
import com.zenbetra.stubserver.StubServer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14: Home's "领取耗材" opens the kit list; each kit is scanned, then the pick-up is submitted. */
public class SweepTest extends AppTestBase {

    /**
     * Set by openSweep, so each test can look up its order on the server by id.
     */
    private StubServer.Order order;

    private SweepActivity openSweep(String mobile) throws Exception {
        server.addNurse(mobile, "123456", "SUCCESS");
        StubServer.Order o = new StubServer.Order();
        // Each kit entry is a code plus a display name; the list rows follow this order, so row 0
        // is MK001 and row 1 is MK002.
        o.medikits = Arrays.asList(new String[]{"MK001", "换药包"}, new String[]{"MK002", "注射包"});
        order = server.createAppointment(mobile, o);
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // The order group only becomes visible once home has loaded the appointment, and the
        // service button is tapped only after that.
        waitUntil(() -> home.findViewById(R.id.l_NotNull_group).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.bu_ServiceStatus).performClick();
        SweepActivity sweep = next(SweepActivity.class);
        // The order number reaches the screen as a string extra under "BUNDLE_STR_KEY".
        assertEquals(order.no, sweep.getIntent().getStringExtra("BUNDLE_STR_KEY"));
        RecyclerView list = sweep.findViewById(R.id.rcv_sweepCode);
        waitUntil(() -> row(list, 1) != null);
        return sweep;
    }

    /**
     * Measures and lays out the list on every call so that holders are bound. It returns null
     * while a position is not yet bound, which lets waitUntil poll on it.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps a row; the scanner stand-in answers the intent the app started with this text. */
    private void scan(SweepActivity sweep, int position, String text) {
        row((RecyclerView) sweep.findViewById(R.id.rcv_sweepCode), position).performClick();
        ShadowActivity.IntentForResult started = shadowOf(sweep).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // The result is delivered against the same started intent, so the app's onActivityResult
        // receives it under its own request code.
        assertEquals(0x1000, started.requestCode);
        Intent result = new Intent().putExtra("result_type", 1).putExtra("result_string", text);
        shadowOf(sweep).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void j14_scanEachKitAndSubmitThePickUp() throws Exception {
        SweepActivity sweep = openSweep("13812100001");
        RecyclerView list = sweep.findViewById(R.id.rcv_sweepCode);
        assertEquals("换药包", ((TextView) row(list, 0).findViewById(R.id.tv_Sweep_BagName)).getText().toString());

        // the wrong code for the tapped row is refused and nothing is sent
        scan(sweep, 0, "MK002");
        assertEquals("请扫描对应的二维码", ShadowToast.getTextOfLatestToast());
        // A code that does not match the tapped row leaves MK002 marked as not received on the
        // server.
        assertFalse(server.order(order.id).medikitReceived.get("MK002"));

        scan(sweep, 0, "MK001");
        // An accepted scan both marks MK001 as received on the server and shows the tick on row 0.
        waitUntil(() -> server.order(order.id).medikitReceived.get("MK001")
                && row(list, 0).findViewById(R.id.im_Sweep_Ok).getVisibility() == View.VISIBLE);
        // Row 1 is still unscanned, so it keeps its scan icon.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.im_Sweep).getVisibility());

        // MK002 is still missing: finishing asks first; "继续领取" keeps the nurse here
        sweep.findViewById(R.id.bu_finishGet).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您有未领取的医疗包,确定跳过吗?", ask.getContentView().getText().toString());
        assertEquals("继续领取", ask.getActionButton(DialogAction.POSITIVE).getText().toString());
        // The positive button reads "continue picking up"; it only closes the dialog, and the
        // order is not submitted.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(ask.isShowing());

        scan(sweep, 1, "MK002");
        waitUntil(() -> row(list, 1).findViewById(R.id.im_Sweep_Ok).getVisibility() == View.VISIBLE);
        // Runs any pending main-looper work before the second finish tap.
        shadowOf(Looper.getMainLooper()).idle();
        sweep.findViewById(R.id.bu_finishGet).performClick();
        waitUntil(sweep::isFinishing);
        // With both kits scanned, finishing submits without asking and the order moves to
        // "RECEIVED_MEDIKIT".
        assertEquals("RECEIVED_MEDIKIT", server.order(order.id).status);
    }

    @Test
    public void j14_kitWithoutReceiveStatusShowsAndCanBeScanned() throws Exception {
        SweepActivity sweep = openSweep("13812100003");
        // Clears MK002's status on the server after the first load, so the list fetched again
        // after the next accepted scan shows MK002 with no status at all.
        server.order(order.id).medikitReceived.put("MK002", null);
        scan(sweep, 0, "MK001");                      // accepted: the list comes again, MK002 without a status
        RecyclerView list = sweep.findViewById(R.id.rcv_sweepCode);
        waitUntil(() -> row(list, 0).findViewById(R.id.im_Sweep_Ok).getVisibility() == View.VISIBLE);
        scan(sweep, 1, "MK002");
        // Boolean.TRUE.equals is used because the value may still be null before the scan is
        // stored.
        waitUntil(() -> Boolean.TRUE.equals(server.order(order.id).medikitReceived.get("MK002")));
    }

    @Test
    public void j14_skippingLeftKitsSubmitsAfterConfirm() throws Exception {
        SweepActivity sweep = openSweep("13812100002");
        sweep.findViewById(R.id.bu_finishGet).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that confirms skipping; tapping it submits the order with
        // both kits left unscanned.
        assertEquals("确定", ask.getActionButton(DialogAction.NEGATIVE).getText().toString());
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        waitUntil(sweep::isFinishing);
        assertEquals("RECEIVED_MEDIKIT", server.order(order.id).status);
        // The order is marked received while neither kit is.
        assertTrue(server.order(order.id).medikitReceived.values().stream().noneMatch(Boolean::booleanValue));
    }
}
