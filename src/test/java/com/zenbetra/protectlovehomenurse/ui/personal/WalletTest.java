/*
 * Tests the personal centre and wallet screens against the server. It covers the balance and order
 * count, binding and replacing a bank card, withdrawal amount checks with the success dialog, and
 * a withdraw screen with no card. openCentre is the common entry: it signs in, sets the balance,
 * opens the centre from the Home drawer and waits for both figures. addCard writes a card straight
 * into the server's nurse record, so later requests see it. The static click here is an overload
 * taking an activity and view id, and it idles the main looper after each tap.
 */
package com.zenbetra.protectlovehomenurse.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.personal.activity.MyCardActivity;
import com.zenbetra.protectlovehomenurse.ui.personal.activity.PersonalCenterActivity;
import com.zenbetra.protectlovehomenurse.ui.personal.activity.UpdateCardActivity;
import com.zenbetra.protectlovehomenurse.ui.personal.activity.WithDrawActivity;
import com.zenbetra.protectlovehomenurse.widget.WithDrawSuccessDialog;
import com.zenbetra.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25-J28: personal centre, my bank card, binding a card, withdrawal. */
public class WalletTest extends AppTestBase {

    /**
     * Reads a TextView's current text as a String. An id that is not a TextView throws on the
     * cast.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view as a user would; ButterKnife's debounce lets the next tap through once the looper ran. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in, sets the balance and opens the personal centre from the Home drawer. */
    private PersonalCenterActivity openCentre(String mobile, double balance) throws Exception {
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // The balance is set before the centre opens, so the centre's first request already sees
        // it.
        server.setBalance(mobile, balance);
        click(home, R.id.nav_bu_PersonalCenter);
        final PersonalCenterActivity centre = next(PersonalCenterActivity.class);
        // %.2f fixes two decimals: a balance of 0 gives "0.00元" and 100 gives "100.00元". The bill
        // text must also end with the order-count unit, which shows that the count request has
        // been answered too.
        waitUntil(() -> String.format("%.2f元", balance).equals(text(centre, R.id.tv_balance)) && text(centre, R.id.tv_bill).endsWith("单"));
        return centre;
    }

    private void addCard(String mobile, String bankName, String cardNo) {
        StubServer.Card card = new StubServer.Card();
        // The card id is "C" plus the number, which the withdrawal test later expects as
        // "C6225880112345678".
        card.id = "C" + cardNo;
        card.bankName = bankName;
        card.cardNo = cardNo;
        server.nurse(mobile).cards.add(card);
    }

    @Test
    public void personalCentreShowsBalanceAndMonthCountAndOpensWithdraw() throws Exception {
        String mobile = "13820000001";
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // Shown as "1234.50元"; the two orders below show as "2单".
        server.setBalance(mobile, 1234.5);
        server.createAppointment(mobile, new StubServer.Order());
        server.createAppointment(mobile, new StubServer.Order());
        click(home, R.id.nav_bu_PersonalCenter);
        final PersonalCenterActivity centre = next(PersonalCenterActivity.class);
        waitUntil(() -> "1234.50元".equals(text(centre, R.id.tv_balance)) && "2单".equals(text(centre, R.id.tv_bill)));
        // The centre also shows the nurse's phone.
        assertEquals(mobile, text(centre, R.id.tv_nursePhone));

        click(centre, R.id.rl_withdraw);
        WithDrawActivity withdraw = next(WithDrawActivity.class);
        // The withdraw screen shows the same two-decimal balance.
        assertEquals("1234.50元", text(withdraw, R.id.tv_Balance));
    }

    @Test
    public void myCardWithoutCardOffersToAddOneAndShowsTheBoundCardInGroups() throws Exception {
        String mobile = "13820000002";
        // Order matters: the first bank is preselected on the bind screen, and the second is
        // picked later by list position 1.
        server.addBank("工商银行");
        server.addBank("建设银行");
        PersonalCenterActivity centre = openCentre(mobile, 0);
        click(centre, R.id.rl_myCard);
        // MyCardActivity is built from the started intent through a controller, so the test can
        // pause and resume it later.
        ActivityController<MyCardActivity> controller = Robolectric.buildActivity(MyCardActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        final MyCardActivity myCard = controller.get();
        // With no card, the action label offers to add a bank card and the bank name shows the
        // placeholder XXXX.
        waitUntil(() -> "去添加银行卡".equals(text(myCard, R.id.tv_replaceCard)));
        assertEquals("XXXX", text(myCard, R.id.tv_myCard_bankName));

        click(myCard, R.id.tv_replaceCard);
        // Pausing here lets the later resume act as a return from the bind screen.
        controller.pause();
        final UpdateCardActivity update = next(UpdateCardActivity.class);
        waitUntil(() -> "工商银行".equals(text(update, R.id.tv_bankName)));
        click(update, R.id.bu_EnterSet);
        // Confirming with no number toasts "enter the card number" and binds nothing.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.nurse(mobile).cards.isEmpty());

        ((EditText) update.findViewById(R.id.ed_bank_CardNumber)).setText("6222020200112233445");
        click(update, R.id.bu_EnterSet);
        // A successful bind finishes the bind screen.
        waitUntil(update::isFinishing);
        assertEquals("6222020200112233445", server.nurse(mobile).cards.get(0).cardNo);

        controller.resume();                        // back on my card: it asks again
        waitUntil(() -> "工商银行".equals(text(myCard, R.id.tv_myCard_bankName)));
        // The number is grouped in fours from the left, so 19 digits show as 4+4+4+4+3.
        assertEquals("6222 0202 0011 2233 445", text(myCard, R.id.cardNumber));

        click(myCard, R.id.tv_replaceCard);          // replacing sends the bound card's id
        final UpdateCardActivity replace = next(UpdateCardActivity.class);
        waitUntil(() -> "工商银行".equals(text(replace, R.id.tv_bankName)));
        click(replace, R.id.rl_select_Bank);          // the nurse picks the second bank
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 in the dialog's list is the second bank added, so the label now shows it.
        assertEquals("建设银行", text(replace, R.id.tv_bankName));
        ((EditText) replace.findViewById(R.id.ed_bank_CardNumber)).setText("6217000011112222");
        click(replace, R.id.bu_EnterSet);
        waitUntil(replace::isFinishing);
        // Still one card after replacing, now holding the new number and the new bank.
        assertEquals(1, server.nurse(mobile).cards.size());
        assertEquals("6217000011112222", server.nurse(mobile).cards.get(0).cardNo);
        assertEquals("建设银行", server.nurse(mobile).cards.get(0).bankName);
    }

    @Test
    public void withdrawalChecksTheAmountAndLowersTheBalance() throws Exception {
        String mobile = "13820000003";
        PersonalCenterActivity centre = openCentre(mobile, 100);
        addCard(mobile, "招商银行", "6225880112345678");
        click(centre, R.id.rl_withdraw);
        final WithDrawActivity withdraw = next(WithDrawActivity.class);
        // The label is the bank name, two spaces and the last four digits in brackets:
        // 6225880112345678 gives "(5678)".
        waitUntil(() -> "招商银行  (5678)".equals(text(withdraw, R.id.tv_select_Bank)));
        EditText amount = withdraw.findViewById(R.id.et_DrawNumber);

        click(withdraw, R.id.bu_EnterCash);
        // An empty amount gives the "enter an amount" toast.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        click(withdraw, R.id.bu_EnterCash);
        // Zero fails the greater-than-zero check.
        assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());

        amount.setText("150");                      // above the balance: the filter refuses it
        // setText passes through the input filter, which drops the whole input and leaves the
        // field empty.
        assertEquals("", amount.getText().toString());
        amount.setText("30.5");
        amount.getText().append("6");
        amount.getText().append("7");               // a third decimal is refused
        // Appends pass through the same filter: "30.5" plus "6" is kept as "30.56", and "7" would
        // be a third decimal.
        assertEquals("30.56", amount.getText().toString());

        click(withdraw, R.id.bu_EnterCash);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WithDrawSuccessDialog);
        // 100 − 30.56 = 69.44, compared with a 1e-9 tolerance because the balance is a double.
        assertEquals(69.44, server.nurse(mobile).balance, 1e-9);
        // The first field of the first withdrawal record is the card id that addCard built.
        assertEquals("C6225880112345678", server.nurse(mobile).withdrawals.get(0)[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Closing the success dialog also finishes the withdraw screen.
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void withdrawWithoutCardIsDisabled() throws Exception {
        PersonalCenterActivity centre = openCentre("13820000004", 50);
        click(centre, R.id.rl_withdraw);
        final WithDrawActivity withdraw = next(WithDrawActivity.class);
        // With no card the label reads "no card", and both the amount field and the confirm button
        // are disabled.
        waitUntil(() -> "暂无卡片".equals(text(withdraw, R.id.tv_select_Bank)));
        assertFalse(withdraw.findViewById(R.id.et_DrawNumber).isEnabled());
        assertFalse(withdraw.findViewById(R.id.bu_EnterCash).isEnabled());
    }
}
