/*
 * Stores the chosen count and the unit price as fields, and rewrites the count and total texts
 * from them after each change. payState gates the plus and minus taps and decides whether the pay
 * button or the status text is visible. Nothing inside the dialog moves payState on its own; it
 * changes only when the caller calls setPayState. showQrCode turns any string into a black and
 * white bitmap in the image view.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.StrUtil;
import com.zenbetra.protectlovehomenurse.R;

/**
 * 延时服务费支付框：选择次数后点击“支付”，由 OnAddFeeListener 下单；拿到支付地址后显示二维码，
 * 支付状态由调用方轮询后通过 setPayState 更新。
 */
public class AddFeePayDialog extends Dialog implements View.OnClickListener {

    /**
     * 二维码图片的边长（像素）
     */
    private static final int QR_CODE_SIZE = 400;

    private TextView tvUnitPrice;
    private TextView tvNum;
    private TextView tvTotal;
    private ImageView ivQrCode;
    private TextView tvPayState;
    private View buPay;

    /**
     * Zero until setUnitPrice runs. The count and total texts are first written by setUnitPrice or
     * by a plus or minus tap, so call setUnitPrice before showing the dialog.
     */
    private double unitPrice;
    /**
     * Starts at 1 and never drops below 1, since minus is ignored at 1; there is no upper limit.
     */
    private int num = 1;
    /**
     * Starts as WAIT_PAY, but setPayState has not run yet, so the pay button and status text keep
     * their layout visibility until the caller first sets a state.
     */
    private PayState payState = PayState.WAIT_PAY;
    private OnAddFeeListener onAddFeeListener;

    public AddFeePayDialog(Activity context) {
        super(context, R.style.DefaultDialog);
        View view = View.inflate(context, R.layout.dialog_add_fee_pay, null);
        setContentView(view);
        tvUnitPrice = view.findViewById(R.id.tv_fee_unit_price);
        tvNum = view.findViewById(R.id.tv_fee_num);
        tvTotal = view.findViewById(R.id.tv_fee_total);
        ivQrCode = view.findViewById(R.id.iv_fee_qr_code);
        tvPayState = view.findViewById(R.id.tv_fee_pay_state);
        buPay = view.findViewById(R.id.bu_fee_pay);
        view.findViewById(R.id.tv_fee_minus).setOnClickListener(this);
        view.findViewById(R.id.tv_fee_plus).setOnClickListener(this);
        view.findViewById(R.id.tv_fee_close).setOnClickListener(this);
        buPay.setOnClickListener(this);
        // Only the close button dismisses it, so a payment in progress is not lost by a stray tap.
        setCancelable(false);

        /*** 设置宽高全屏 ***/
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height are copied from the display, so the dialog window is as large as the
        // screen.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = window.getWindowManager().getDefaultDisplay().getHeight();
        window.setAttributes(lp);
    }

    public void setOnAddFeeListener(OnAddFeeListener onAddFeeListener) {
        this.onAddFeeListener = onAddFeeListener;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
        tvUnitPrice.setText("单价：" + StrUtil.formatTwoDecimals(unitPrice) + "元");
        // updateTotal also writes the count, so this single call fills the count and total texts.
        updateTotal();
    }

    public PayState getPayState() {
        return payState;
    }

    /**
     * 次数和“支付”按钮只在等待支付时可用；支付中和支付成功时显示对应的状态文字。
     */
    public void setPayState(PayState payState) {
        this.payState = payState;
        // Calling equals on the constant copes with null: setPayState(null) gives false, which
        // hides the pay button and shows the status text with its old wording, since neither
        // branch below matches.
        boolean waitPay = PayState.WAIT_PAY.equals(payState);
        buPay.setVisibility(waitPay ? View.VISIBLE : View.GONE);
        tvPayState.setVisibility(waitPay ? View.GONE : View.VISIBLE);
        // WAIT_PAY sets no text, because the status view is hidden in that state.
        if (PayState.PAYING.equals(payState)) {
            tvPayState.setText("请扫描二维码支付");
        } else if (PayState.PAY_SUCCESS.equals(payState)) {
            tvPayState.setText("支付成功");
        }
    }

    /**
     * 将支付地址生成二维码显示出来
     */
    public void showQrCode(String codeUrl) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(codeUrl, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE);
            // Width and height are read back from the matrix instead of reusing QR_CODE_SIZE, so
            // the bitmap always matches what the encoder returned.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: column x of row y lands at y*width+x, so x=3, y=2 in a
                    // 400-wide matrix goes to index 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 takes 4 bytes per pixel, so a 400 by 400 code needs 640,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            ivQrCode.setImageBitmap(bitmap);
            ivQrCode.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            // On failure the image view keeps its earlier image and visibility, and payState is
            // left as it was.
            LogUtil.e("showQrCode failed", e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fee_minus:
                // The num > 1 check keeps the count at least 1: from 3, two taps give 1 and a
                // third tap does nothing.
                if (PayState.WAIT_PAY.equals(payState) && num > 1) {
                    num--;
                    updateTotal();
                }
                break;
            case R.id.tv_fee_plus:
                if (PayState.WAIT_PAY.equals(payState)) {
                    // No upper bound; with a unit price of 50, three taps from 1 make the count 4
                    // and the total 200.
                    num++;
                    updateTotal();
                }
                break;
            case R.id.bu_fee_pay:
                // This tap is not gated by payState itself; the pay button is simply hidden
                // outside WAIT_PAY once setPayState has run.
                if (onAddFeeListener != null) {
                    // The listener gets the dialog along with the count, so it can later call
                    // showQrCode and setPayState on the same dialog.
                    onAddFeeListener.onAddFee(this, num);
                }
                break;
            case R.id.tv_fee_close:
                // dismiss does not reset num or payState, so showing the same dialog again brings
                // back the old values.
                dismiss();
                break;
            default:
                break;
        }
    }

    private void updateTotal() {
        tvNum.setText(String.valueOf(num));
        // A plain double product: 25.5 times 3 gives 76.5 before formatting.
        tvTotal.setText("合计：" + StrUtil.formatTwoDecimals(unitPrice * num) + "元");
    }

    public enum PayState {
        WAIT_PAY, PAYING, PAY_SUCCESS
    }

    /**
     * Set through setOnAddFeeListener; if none is set, the pay tap does nothing.
     */
    public interface OnAddFeeListener {
        void onAddFee(AddFeePayDialog dialog, int amount);
    }
}
