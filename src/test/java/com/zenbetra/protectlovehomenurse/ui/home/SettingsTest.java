/*
 * Robolectric tests that reach the settings, notification and service-setting screens by tapping
 * through the app from the home screen, then check both what the screens show and what the server
 * has stored. The helpers repeat the user's navigation: sign in, then use the home menu or the
 * personal center. Other helpers read the seven weekday boxes and, by reflection, the private
 * thumb fields of DoubleSlideSeekBar. Each test signs in with its own mobile number, so nurse
 * records on the server stay separate between tests. Screens that load over the network are polled
 * with waitUntil, and a server rejection is armed just before the one request it is meant to fail.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.view.EmptyLayout;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.AboutActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.NotifyActivity;
import com.zenbetra.protectlovehomenurse.ui.personal.activity.PersonalCenterActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.ServeSttingActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SettingActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;
import com.zenbetra.protectlovehomenurse.widget.DoubleSlideSeekBar;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J29 settings (about, version check, logout), J30 notifications, J31 serve setting. */
public class SettingsTest extends AppTestBase {

    /**
     * Signs in with a "SUCCESS" status so that the home screen opens, then taps the settings
     * navigation button and returns the SettingActivity that tap started.
     */
    private SettingActivity openSettings(String mobile) throws Exception {
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        home.findViewById(R.id.nav_bu_setting).performClick();
        return next(SettingActivity.class);
    }

    /**
     * Takes a home screen that is already signed in, so a test can open the service settings a
     * second time without signing in again; the path goes through the personal center.
     */
    private ServeSttingActivity openServeSetting(HomeActivity home) throws Exception {
        home.findViewById(R.id.nav_bu_PersonalCenter).performClick();
        PersonalCenterActivity center = next(PersonalCenterActivity.class);
        center.findViewById(R.id.rl_service_settings).performClick();
        return next(ServeSttingActivity.class);
    }

    /**
     * Index i holds the state of cb_week_(i+1), so server day 1 maps to index 0. For example, days
     * {1, 3} read back as {true, false, true, false, false, false, false}.
     */
    private boolean[] ticked(Activity a) {
        int[] ids = {R.id.cb_week_1, R.id.cb_week_2, R.id.cb_week_3, R.id.cb_week_4, R.id.cb_week_5, R.id.cb_week_6, R.id.cb_week_7};
        boolean[] out = new boolean[7];
        for (int i = 0; i < 7; i++) out[i] = ((CheckBox) a.findViewById(ids[i])).isChecked();
        return out;
    }

    /**
     * Reads a private float field by name through reflection, so renaming that field in
     * DoubleSlideSeekBar makes getDeclaredField throw and the test fail.
     */
    private static float thumb(DoubleSlideSeekBar bar, String name) throws Exception {
        java.lang.reflect.Field f = DoubleSlideSeekBar.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(bar);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowVersionAboutAndLatestVersion() throws Exception {
        // The server reports the same version the screen shows, so the later version-update tap
        // must end in the "already the latest version" toast rather than an update prompt.
        server.setAppVersion("2.2.2", false, "修复问题", new byte[]{1});
        SettingActivity settings = openSettings("13812000001");
        assertEquals("设置", text(settings, R.id.content_title));
        assertEquals("v2.2.2", text(settings, R.id.tv_versionCode));

        settings.findViewById(R.id.rl_About).performClick();
        AboutActivity about = next(AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.content_title));
        // The WebView is nested somewhere below the container, so it is found by a recursive
        // search instead of a fixed id.
        WebView web = findWebView((ViewGroup) about.findViewById(R.id.container));
        assertEquals("https://open.homecare.example/webview/html/view/auoutUs.html", shadowOf(web).getLastLoadedUrl());

        settings.findViewById(R.id.rl_versionUpdate).performClick();
        // The toast only appears after the asynchronous version request returns, so the test polls
        // for it.
        waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Depth-first search in child order that returns the first WebView it finds, or null when the
     * subtree has none.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) return (WebView) child;
            if (child instanceof ViewGroup) {
                WebView found = findWebView((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        SettingActivity settings = openSettings("13812000002");
        // The token is read before logout so that the same token can be checked against the server
        // afterwards; the 200 shows it is valid at the start.
        String token = CacheManager.getInstance().getUserToken();
        assertEquals(200, status(token));

        settings.findViewById(R.id.bu_userLogOut).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您要退出登录吗?", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        next(LoginActivity.class);
        assertFalse(CacheManager.getInstance().isLoggedIn());
        // A 401 for the old token shows that logout ended the session on the server, not only in
        // the local cache.
        assertEquals(401, status(token));
    }

    /** HTTP status the server gives this access token on GET /user/. */
    private int status(String token) throws Exception {
        // Uses a plain HttpURLConnection outside the app's own networking. getResponseCode returns
        // error codes such as 401 without throwing, so both outcomes come back as a number.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "user/").openConnection();
        c.setRequestProperty("accessToken", token);
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }

    @Test
    public void notificationsListAndPage() throws Exception {
        String mobile = "13812000003";
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // Twelve messages with a page size of 10 give page 1 as rows 0–9 plus the footer, which is
        // 11 items. Page 2 then adds the remaining 2 rows: 12 rows plus the footer, which is 13
        // items.
        for (int i = 1; i <= 12; i++) server.addMessage(mobile, "通知" + i, "内容" + i);
        home.findViewById(R.id.bu_notfiy).performClick();
        NotifyActivity notify = next(NotifyActivity.class);
        assertEquals("通知", text(notify, R.id.content_title));
        final RecyclerView list = notify.findViewById(R.id.rcv_notfiy);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);   // page 1 (10 rows) and the load-more footer
        server.rejectNextWithReason("服务器繁忙", 500);               // page 2 fails: page 1 stays
        // Laying the list out tall enough to show the footer triggers load-more for page 2, and
        // that request hits the rejection armed just above.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed page 2 the adapter still holds exactly the 10 rows of page 1.
        assertEquals(10, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        list.layout(0, 0, 480, 4000);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The last message added appears first, so row 0 holds number 12.
        assertEquals("通知12", ((TextView) row.findViewById(R.id.tv_item_OrderTitle)).getText().toString());
        assertEquals("内容12", ((TextView) row.findViewById(R.id.tv_item_OrderInfo)).getText().toString());
        // The time text is compared with the value the server stored for the twelfth message, so
        // the test assumes no date format.
        assertEquals(server.nurse(mobile).messages.get(11)[2], ((TextView) row.findViewById(R.id.tv_item_orderTime)).getText().toString());
        // Rows 0–9 hold data, so position 10 is the footer.
        list.getLayoutManager().findViewByPosition(10).performClick();   // the footer retries page 2
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        list.layout(0, 0, 480, 4000);
        // With 12 data rows, position 11 is the last one, and it holds the oldest message.
        View last = list.getLayoutManager().findViewByPosition(11);
        assertEquals("通知1", ((TextView) last.findViewById(R.id.tv_item_OrderTitle)).getText().toString());
    }

    @Test
    public void noNotificationsShowsEmptyAndPageOneErrorRetries() throws Exception {
        String mobile = "13812000004";
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        home.findViewById(R.id.bu_notfiy).performClick();
        NotifyActivity notify = next(NotifyActivity.class);
        // The empty text view only exists once the empty result has arrived, so the test waits for
        // it to be non-null.
        waitUntil(() -> notify.findViewById(R.id.tvEmptyText) != null);
        assertEquals("没有更多通知了", text(notify, R.id.tvEmptyText));

        // The rejection is armed before a message is added and the screen is reopened. The first
        // page-1 request therefore fails and shows the retry view, and the retry then loads the
        // one message.
        server.rejectNextWithReason("服务器繁忙", 500);
        server.addMessage(mobile, "通知", "内容");
        click(home.findViewById(R.id.bu_notfiy));
        NotifyActivity again = next(NotifyActivity.class);
        waitUntil(() -> again.findViewById(R.id.tv_retry) != null);
        again.findViewById(R.id.tv_retry).performClick();
        final RecyclerView list2 = again.findViewById(R.id.rcv_notfiy);
        waitUntil(() -> ((BaseQuickAdapter) list2.getAdapter()).getData().size() == 1);
    }

    @Test
    public void serveSettingSavedComesBackOnNextVisit() throws Exception {
        String mobile = "13812000005";
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // The nurse's days are cleared first so that only days 1 and 3 remain, replacing the
        // server's default of every day.
        server.nurse(mobile).serviceDays.clear();
        server.nurse(mobile).serviceDays.addAll(Arrays.asList(1, 3));
        server.nurse(mobile).serviceStartTime = "9:00";
        server.nurse(mobile).serviceEndTime = "17:30";

        ServeSttingActivity setting = openServeSetting(home);
        assertEquals("服务设置", text(setting, R.id.content_title));
        // The first box becoming ticked marks the moment the queried settings have been applied to
        // the screen.
        waitUntil(() -> ticked(setting)[0]);
        assertTrue(Arrays.equals(new boolean[]{true, false, true, false, false, false, false}, ticked(setting)));
        DoubleSlideSeekBar bar = setting.findViewById(R.id.rangeBar);
        // Thumb values are hours: 9:00 is 9.0 and 17:30 is 17.5.
        assertEquals(9f, thumb(bar, "leftValue"), 0.01f);   // the thumbs sit at 9:00 and 17:30
        assertEquals(17.5f, thumb(bar, "rightValue"), 0.01f);
        // Measuring with an exact width of 720 gives the bar pixel positions. pixelToValue then
        // turns each thumb's x back into hours, which must still equal the stored values.
        bar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        java.lang.reflect.Method toValue = DoubleSlideSeekBar.class.getDeclaredMethod("pixelToValue", float.class);
        toValue.setAccessible(true);   // a layout pass keeps the thumbs where the values are
        assertEquals(9f, (Float) toValue.invoke(bar, thumb(bar, "leftThumbX")), 0.01f);
        assertEquals(17.5f, (Float) toValue.invoke(bar, thumb(bar, "rightThumbX")), 0.01f);

        // no day ticked: refused on the screen
        setting.findViewById(R.id.cb_week_1).performClick();
        // Cells 1 and 3 came ticked from the server, so tapping them unticks them and leaves no
        // day selected. Saving is then refused with a toast asking for a weekday, before any
        // request is made.
        setting.findViewById(R.id.cb_week_3).performClick();
        setting.findViewById(R.id.bu_saveSetting).performClick();
        assertEquals("请选择星期", ShadowToast.getTextOfLatestToast());

        // This ticks days 2, 5 and 7. The thumbs are never moved, so the saved times below stay
        // 9:00 and 17:30.
        setting.findViewById(R.id.cb_week_2).performClick();
        setting.findViewById(R.id.cb_week_5).performClick();
        setting.findViewById(R.id.cb_week_7).performClick();
        click(setting.findViewById(R.id.bu_saveSetting));
        // The screen finishing is the sign that the save request succeeded.
        waitUntil(setting::isFinishing);
        assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(2, 5, 7), server.nurse(mobile).serviceDays);
        assertEquals("9:00", server.nurse(mobile).serviceStartTime);
        assertEquals("17:30", server.nurse(mobile).serviceEndTime);

        ServeSttingActivity again = openServeSetting(home);
        // The test waits on index 1 because index 0 is now expected to be unticked.
        waitUntil(() -> ticked(again)[1]);
        assertTrue(Arrays.equals(new boolean[]{false, true, false, false, true, false, true}, ticked(again)));
    }

    @Test
    public void serveSettingQueryErrorRetries() throws Exception {
        String mobile = "13812000006";
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        home.findViewById(R.id.nav_bu_PersonalCenter).performClick();
        PersonalCenterActivity center = next(PersonalCenterActivity.class);
        // Waits for the personal center's balance and bill requests to finish. Otherwise the
        // rejection armed next could fail one of those requests instead of the service-setting
        // query.
        waitUntil(() -> text(center, R.id.tv_balance).endsWith("元") && text(center, R.id.tv_bill).endsWith("单"));
        server.rejectNextWithReason("服务器繁忙", 500);
        center.findViewById(R.id.rl_service_settings).performClick();
        ServeSttingActivity setting = next(ServeSttingActivity.class);
        // The retry view belongs to the EmptyLayout's error view. While it shows, the content
        // layout is hidden.
        final View retry = ((EmptyLayout) setting.findViewById(R.id.empty_layout)).getErrorView();
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, setting.findViewById(R.id.ll_contentView).getVisibility());

        retry.findViewById(R.id.tv_retry).performClick();
        // The test waits on index 6 because the server's default ticks every day, including the
        // last one.
        waitUntil(() -> ticked(setting)[6]);   // the server's default: every day
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_contentView).getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }
}
