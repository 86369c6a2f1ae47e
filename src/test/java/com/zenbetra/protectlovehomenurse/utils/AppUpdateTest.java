/*
 * Checks the update flow that runs when Home opens. The test server offers a version with notes, a
 * forced flag and APK bytes. The app shows AppUpdateDialog, downloads the file into the download
 * folder and starts an install intent through the app's file provider. A forced offer hides
 * cancel, cannot be dismissed, and shows a progress dialog that reaches 100% and closes. An offer
 * equal to the installed version shows nothing. APK is the shared payload, compared byte for byte
 * with the downloaded file.
 */
package com.zenbetra.protectlovehomenurse.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.widget.AppUpdateDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppUpdateTest extends AppTestBase {

    /**
     * A fixed payload of 200 000 bytes, filled by the static block, compared in full with the file
     * on disk.
     */
    private static final byte[] APK = new byte[200000];

    static {
        Arrays.fill(APK, (byte) 7);
    }

    /** Opens home and waits until the version check has been answered and shown. */
    private AppUpdateDialog openHomeWithOffer(String mobile) throws Exception {
        signIn(mobile, "SUCCESS", HomeActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        return (AppUpdateDialog) ShadowDialog.getLatestDialog();
    }

    /** The install intent the app starts once the APK is in the download folder. */
    private Intent installIntent() throws Exception {
        final Intent[] started = new Intent[1];
        // The lambda stores the started intent in a one-element array, because a lambda can
        // capture only effectively final locals.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        return install;
    }

    private void assertInstalls(Intent install, String version) throws Exception {
        // The expected file name is "app-official-" plus the version plus ".apk", e.g.
        // app-official-2.3.0.apk.
        File apk = new File(ResPathCenter.getInstance().getDownloadDir(), "app-official-" + version + ".apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Uri uri = install.getData();
        assertEquals("com.zenbetra.protectlovehomenurse.fileprovider", uri.getAuthority());
        // The URI path must end in /download/ and that file name; the message shows the whole URI
        // on failure.
        assertTrue(uri.toString(), uri.getPath().endsWith("/download/app-official-" + version + ".apk"));
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        server.setAppVersion("2.3.0", false, "修复已知问题", APK);
        AppUpdateDialog offer = openHomeWithOffer("13800320001");
        // The version is shown with a leading "v".
        assertEquals("v2.3.0", ((TextView) offer.findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) offer.findViewById(R.id.tv_update_content)).getText().toString());
        offer.findViewById(R.id.tv_update_now).performClick();
        assertInstalls(installIntent(), "2.3.0");
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndShowsItsProgress() throws Exception {
        server.setAppVersion("3.0.0", true, "重要更新", APK);
        AppUpdateDialog offer = openHomeWithOffer("13800320002");
        assertEquals(View.GONE, offer.findViewById(R.id.tv_update_cancel).getVisibility());
        assertFalse(shadowOf(offer).isCancelable());
        offer.findViewById(R.id.tv_update_now).performClick();
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent install = installIntent();
        // Read after the install intent, when the download is complete: the text ends at 100% and
        // the dialog has closed.
        assertEquals("下载进度:100%", progress.getContentView().getText().toString());
        assertFalse(progress.isShowing());
        assertInstalls(install, "3.0.0");
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        // 2.2.2 is taken here as the installed version, so no offer should appear.
        server.setAppVersion("2.2.2", false, "当前版本", APK);
        HomeActivity home = signIn("13800320003", "SUCCESS", HomeActivity.class);
        waitUntil(() -> home.getLatelyServeTime() != null);     // asked for after the version check
        // For about a second the main looper is idled every 50 ms, giving a late dialog or
        // download the chance to appear before the negative asserts.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        // No install intent was started either.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
