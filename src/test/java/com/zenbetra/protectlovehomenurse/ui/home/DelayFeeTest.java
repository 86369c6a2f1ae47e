/*
 * Follows the extra-time fee for an order in service, from Home's button to the paid state. The
 * dialog shows the unit price the server set, the plus button doubles the total, and paying turns
 * the dialog to PAYING with a QR code. ZXing decodes the code to find the server's page for this
 * payment and the payment id. The test checks that unpaid polls keep the dialog waiting, then
 * marks the payment paid on the server and waits for PAY_SUCCESS.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.widget.AddFeePayDialog;
import com.zenbetra.stubserver.StubServer;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DelayFeeTest extends AppTestBase {

    @Test
    public void delayFeeShowsItsCodeAndTurnsPaidOnlyAfterThePayment() throws Exception {
        String mobile = "13800190001";
        server.addNurse(mobile, "123456", "SUCCESS");
        StubServer.Order o = new StubServer.Order();
        o.status = "IN_SERVICE";
        server.createAppointment(mobile, o);
        // Sets the unit price to 60, which the dialog shows with two decimals.
        server.setDelayFee(60);
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // The fee button becomes visible only once Home has loaded the order that is in service.
        waitUntil(() -> home.findViewById(R.id.rl_add_time).getVisibility() == View.VISIBLE);

        home.findViewById(R.id.rl_add_time).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddFeePayDialog);
        AddFeePayDialog dialog = (AddFeePayDialog) ShadowDialog.getLatestDialog();
        assertEquals("单价：60.00元", text(dialog, R.id.tv_fee_unit_price));
        // One tap on plus takes the count from 1 to 2, so the total is 2 x 60.00 = 120.00.
        dialog.findViewById(R.id.tv_fee_plus).performClick();
        assertEquals("合计：120.00元", text(dialog, R.id.tv_fee_total));
        dialog.findViewById(R.id.bu_fee_pay).performClick();
        // Pay sends a request for a payment order; the state turns PAYING when the answer and its
        // QR code arrive.
        waitUntil(() -> dialog.getPayState() == AddFeePayDialog.PayState.PAYING);
        assertEquals("请扫描二维码支付", text(dialog, R.id.tv_fee_pay_state));

        // The payer scans the code: it leads to the server's page for this payment order.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_fee_qr_code)).getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row so that ZXing's luminance source can read
        // them.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String codeUrl = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // fileAt fetches from the server the page behind the decoded URL.
        String page = new String(server.fileAt(codeUrl), StandardCharsets.UTF_8);
        // The page names the order number, the count and the total: 2 x 60 = 120.0.
        assertTrue(page, page.contains(o.no + " x2 = 120.0元"));
        // The payment id is the part of the URL between pay- and .html, and markPaid needs it.
        Matcher m = Pattern.compile("pay-(.+)\\.html").matcher(codeUrl);
        assertTrue(m.find());

        // Unpaid: the 2 s checks keep it waiting.
        for (int i = 0; i < 3; i++) {
            // Each pass moves the app's clock 2 s to fire the next status check, gives that
            // check's background request 300 ms of real time, then delivers its answer.
            idleFor(2000);
            Thread.sleep(300);
            idleFor(0);
        }
        // After three checks, about 6 s of app time, all answered unpaid, the dialog is still
        // waiting.
        assertEquals(AddFeePayDialog.PayState.PAYING, dialog.getPayState());

        server.markPaid(m.group(1));
        waitUntil(() -> {
            // Each pass moves the clock 500 ms so another check comes round, while waitUntil
            // leaves real time for its request.
            idleFor(500);
            return dialog.getPayState() == AddFeePayDialog.PayState.PAY_SUCCESS;
        });
        assertEquals("支付成功", text(dialog, R.id.tv_fee_pay_state));
    }

    private static String text(AddFeePayDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
