/*
 * Tests the registration audit across its screens: basic information, identity with face check,
 * practising certificate, and the under-review screen, plus a rejected nurse coming back to
 * prefilled forms. The private step helpers basic, identity and papers each complete one screen
 * and return the next, so tests chain them in the order the app enforces. Photo picking and face
 * liveness are completed by building the target activity from the very intent the app started and
 * feeding its result back. Uploaded files are checked through the URLs and bytes the server stored
 * for each picture kind.
 */
package com.zenbetra.protectlovehomenurse.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.FaceLivenessExpActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuditingActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuthenBasicActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.AuthenStatusActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.CompanyAuthenActivity;
import com.zenbetra.protectlovehomenurse.ui.login.activity.LoginActivity;
import com.zenbetra.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration audit J6-J9: basic info, identity and face, practising certificate, under review. */
public class AuditTest extends AppTestBase {
    /**
     * One small PNG is used for every picked photo and for the face image, so stored files can be
     * compared with it byte for byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void basicInfoIsPickedAndSent() throws Exception {
        // Two institutions are added; basic picks the last entry in the list, so the second one is
        // the expected institution.
        server.addInstitution("协和医院");
        server.addInstitution("朝阳医院");
        AuthenBasicActivity a = signIn("13811060001", "PROCESSING", AuthenBasicActivity.class);
        for (int row : new int[]{R.id.au_outfit, R.id.au_offices, R.id.au_job_title, R.id.au_job_technical}) {
            TextView value = (TextView) a.findViewById(row); // a new nurse: nothing cached yet, the hint shows
            assertEquals("", value.getText().toString());
            assertEquals("请选择", value.getHint().toString());
        }
        // Submitting before anything is picked is refused with the required-fields toast.
        click(a, R.id.bu_basic_NextStep);
        assertEquals("以上为必填信息", ShadowToast.getTextOfLatestToast());

        // basic picks entry 1 for department and title and entry 2 for position; the asserts below
        // show what those entries hold.
        basic(a);
        StubServer.Nurse n = server.nurse("13811060001");
        assertEquals("朝阳医院", n.executive);
        assertEquals("外科", n.department);
        assertEquals("护师", n.jobTitle);
        assertEquals("护士长", n.position);
        assertEquals("朝阳医院", text(a, R.id.au_outfit));
        assertEquals("护士长", text(a, R.id.au_job_technical));

        // The back button on this first step leads to login and finishes the screen.
        click(a, R.id.im_back);
        next(LoginActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void identityAndFaceAreUploadedInOrder() throws Exception {
        server.addInstitution("协和医院");
        AuthenStatusActivity a = basic(signIn("13811060002", "PROCESSING", AuthenBasicActivity.class));
        identity(a);
        StubServer.Nurse n = server.nurse("13811060002");
        assertEquals("张丽", n.name);
        assertEquals("110101199001011234", n.idCard);
        assertTrue(n.faceVerified);
        // face -> front -> handheld -> back, each an uploaded copy of the local file
        int last = 0;
        // The number between the "img-" prefix and the next "-" is the upload sequence; for
        // example prefix + "3-front.png" gives 3. Each kind must have a larger number than the one
        // before it, which proves the uploads happened in this order.
        for (String kind : new String[]{"FACE", "ID_CARD_FACADE", "ID_CARD_HANDHELD", "ID_CARD_OBVERSE"}) {
            String url = n.pics.get(kind);
            assertTrue(url, url.startsWith(server.fileUrl("img-")));
            int seq = Integer.parseInt(url.substring(server.fileUrl("img-").length()).split("-")[0]);
            assertTrue(kind, seq > last);
            last = seq;
        }
        assertTrue(n.pics.get("ID_CARD_FACADE").endsWith("-front.png"));
        assertTrue(n.pics.get("ID_CARD_OBVERSE").endsWith("-back.png"));
        // The handheld picture's stored bytes equal the picked file, so it was uploaded unchanged.
        assertTrue(Arrays.equals(PNG, server.fileAt(n.pics.get("ID_CARD_HANDHELD"))));
    }

    @Test
    public void identityUploadRefusalIsShownAndRetrySucceeds() throws Exception {
        server.addInstitution("协和医院");
        AuthenStatusActivity a = basic(signIn("13811060003", "PROCESSING", AuthenBasicActivity.class));
        fillIdentity(a);
        // Armed after the form is filled, so only the upload on the next tap fails. The screen
        // stays put and no name is saved until the second tap succeeds.
        server.rejectNextWithReason("上传失败", 500);
        click(a, R.id.bu_nextStepStatus);
        waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(server.nurse("13811060003").name);
        click(a, R.id.bu_nextStepStatus);
        next(CompanyAuthenActivity.class);
        assertEquals("张丽", server.nurse("13811060003").name);
    }

    @Test
    public void certificateChecksDatesAndUploads() throws Exception {
        server.addInstitution("协和医院");
        CompanyAuthenActivity a = identity(basic(signIn("13811060004", "PROCESSING", AuthenBasicActivity.class)));
        papers(a, true);
        StubServer.Nurse n = server.nurse("13811060004");
        assertEquals("WAIT", n.auditStatus);
        assertEquals("110123456789", n.licenseNo);
        // The date picker's month 2 is zero-based and is stored as month 3.
        assertEquals("2015-3-9", n.firstRegistTime);   // March, as the picker showed it
        assertEquals("2025-12-31", n.validityPeriodTime);
        assertEquals("2015-3-9", text(a, R.id.tv_startDate));
        assertTrue(n.pics.get("PRACTICING_CERTIFICATE").endsWith("-licence.png"));
        assertTrue(n.pics.get("PRACTICING_CERTIFICATE_CHANGE").endsWith("-change.png"));
        // No re-registration picture is ever picked, so that kind stays absent.
        assertNull(n.pics.get("PRACTICING_CERTIFICATE_RREGIST"));
    }

    @Test
    public void underReviewDialsServiceThenBackToLoginUntilApproved() throws Exception {
        AuditingActivity a = signIn("13811060005", "WAIT", AuditingActivity.class);
        assertEquals("注册审核", text(a, R.id.content_title));
        click(a, R.id.tv_call_service);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the service number from the app's string resources.
        assertEquals("tel:" + a.getString(R.string.aid_number), dial.getDataString());

        click(a, R.id.btn_ok);
        assertTrue(a.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        // Approval happens while the login screen is open, so the next login goes straight to
        // home.
        server.approveAudit("13811060005");
        logIn(login, "13811060005");
        next(HomeActivity.class);
    }

    @Test
    public void rejectedNurseFindsEverythingPrefilled() throws Exception {
        server.addInstitution("协和医院");
        // Passing false skips the validation toasts and only fills and commits the certificate
        // form.
        AuditingActivity auditing = papers(identity(basic(signIn("13811060006", "PROCESSING", AuthenBasicActivity.class))), false);
        StubServer.Nurse n = server.nurse("13811060006");
        String face = n.pics.get("FACE"), licence = n.pics.get("PRACTICING_CERTIFICATE");
        // After rejection, logging in again restarts the audit at basic information.
        server.rejectAudit("13811060006");
        click(auditing, R.id.btn_ok);
        logIn(next(LoginActivity.class), "13811060006");

        AuthenBasicActivity basic = next(AuthenBasicActivity.class);
        assertEquals("外科", text(basic, R.id.au_offices));
        // Every field comes back prefilled, so each step can go on without picking anything again.
        click(basic, R.id.bu_basic_NextStep);
        AuthenStatusActivity status = next(AuthenStatusActivity.class);
        assertEquals("张丽", text(status, R.id.ed_name));
        click(status, R.id.bu_nextStepStatus);
        CompanyAuthenActivity company = next(CompanyAuthenActivity.class);
        assertEquals("2025-12-31", text(company, R.id.tv_endDate));
        click(company, R.id.bu_commit);
        next(AuditingActivity.class);
        assertEquals("WAIT", n.auditStatus);
        // The face and licence URLs are unchanged, which shows the existing URLs were sent again
        // rather than new uploads.
        assertEquals(face, n.pics.get("FACE"));       // URLs sent as they are, nothing uploaded again
        assertEquals(licence, n.pics.get("PRACTICING_CERTIFICATE"));
    }

    // ---- the steps, as a user goes through them ----

    private AuthenStatusActivity basic(AuthenBasicActivity a) throws Exception {
        // Taps the institution row repeatedly until its list dialog is actually showing.
        waitUntil(() -> {
            click(a, R.id.outfit); // ignored until the institution list has come
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        pickItem(lastItem());
        click(a, R.id.offices);
        pickItem(1);
        click(a, R.id.technical);
        pickItem(1);
        click(a, R.id.job);
        pickItem(2);
        click(a, R.id.bu_basic_NextStep);
        return next(AuthenStatusActivity.class);
    }

    /**
     * Fills the identity screen in an order that checks two refusals: first with the name and
     * three photos but no ID number, then with the number but no face check.
     */
    private void fillIdentity(AuthenStatusActivity a) throws Exception {
        ((EditText) a.findViewById(R.id.ed_name)).setText("张丽");
        pick(a, R.id.bu_upLoad_Front, "front");
        pick(a, R.id.bu_upLoad_Back, "back");
        pick(a, R.id.bu_upLoadPerson, "hand");
        click(a, R.id.bu_nextStepStatus);
        assertEquals("以上选项为必填信息", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_number)).setText("110101199001011234");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The name and number fields' text must start at the same x on screen.
        assertEquals(textStart(a, R.id.ed_name), textStart(a, R.id.ed_number));
        click(a, R.id.bu_nextStepStatus);
        assertEquals("以上选项为必填信息", ShadowToast.getTextOfLatestToast()); // no face yet

        click(a, R.id.bu_faceAuthen);
        ShadowActivity.IntentForResult started = startedForResult(a, FaceLivenessExpActivity.class);
        // Builds the face activity from the started intent and completes liveness with the PNG as
        // a base64 eye image. It then returns that activity's own result code and intent to the
        // identity screen.
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, started.intent).setup().get();
        HashMap<String, String> images = new HashMap<>();
        images.put(LivenessTypeEnum.Eye.name(), Base64.getEncoder().encodeToString(PNG));
        face.onLivenessCompletion(FaceStatusEnum.OK, "", images);
        assertTrue(face.isFinishing());
        shadowOf(a).receiveResult(started.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        ImageView tick = (ImageView) a.findViewById(R.id.im_face);
        // The face row's image turning into the success icon marks the result as accepted.
        waitUntil(() -> tick.getDrawable() != null && shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.icon_succeed);
    }

    private CompanyAuthenActivity identity(AuthenStatusActivity a) throws Exception {
        fillIdentity(a);
        click(a, R.id.bu_nextStepStatus);
        return next(CompanyAuthenActivity.class);
    }

    /**
     * With checks on, it commits after each field and expects the next toast in order. The picture
     * toast comes up before any picture is picked.
     */
    private AuditingActivity papers(CompanyAuthenActivity a, boolean checks) throws Exception {
        String[] toasts = {"执业证编号不能空", "首次注册日期不能空", "注册有效期不能空", "执业证图片不能空"};
        int step = 0;
        if (checks) commitExpecting(a, toasts[step++]);
        ((EditText) a.findViewById(R.id.ed_job_number)).setText("110123456789");
        if (checks) commitExpecting(a, toasts[step++]);
        // Month numbers here are zero-based: 2 is March and 11 is December.
        pickDate(a, R.id.fristDate, 2015, 2, 9);
        if (checks) commitExpecting(a, toasts[step++]);
        pickDate(a, R.id.validDate, 2025, 11, 31);
        if (checks) commitExpecting(a, toasts[step]);
        pick(a, R.id.bu_upLoadProve, "licence");
        pick(a, R.id.bu_upLoad_Prove_change, "change");
        click(a, R.id.bu_commit);
        return next(AuditingActivity.class);
    }

    private void commitExpecting(CompanyAuthenActivity a, String toast) {
        click(a, R.id.bu_commit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void pickDate(Activity a, int row, int year, int month, int day) {
        click(a, row);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the date on the real DatePickerDialog and confirms it, then idles so the app's date
        // listener runs.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }

    /** Taps a photo slot; the picker stand-in answers with a fresh local picture named after the slot. */
    private void pick(Activity a, int slot, String name) throws Exception {
        click(a, slot);
        ShadowActivity.IntentForResult started = startedForResult(a, PhotoPickerActivity.class);
        // The picker must be asked for one photo only.
        assertEquals(1, started.intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 0));
        // The file is named after the slot, so the uploaded URL ends in "-name.png", which is what
        // the certificate and identity asserts check.
        File photo = new File(a.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        }
        // The selection is put on the same intent the picker activity is built from, so the
        // picker's result carries that one path.
        started.intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ImageView shown = (ImageView) a.findViewById(slot);
        // Waits until the slot shows the decoded bitmap instead of its placeholder.
        waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable); // the picture, no longer the placeholder shape
    }

    private ShadowActivity.IntentForResult startedForResult(Activity a, Class<?> expected) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Clears the app-level queue of started activities, so a later next(...) does not return
        // this start a second time.
        shadowOf(app).clearNextStartedActivities(); // the same start, as the app saw it
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private void pickItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks a list entry by position; the dialog must close afterwards.
        dialog.getListView().performItemClick(null, position, position);
        assertTrue(!dialog.isShowing());
    }

    private int lastItem() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index of the last entry in the latest list dialog; for a two-entry list that is 1.
        return dialog.getListView().getAdapter().getCount() - 1;
    }

    private void logIn(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.ed_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("123456");
        // Uses the fixed password "123456"; the caller checks where the login leads.
        click(login, R.id.bu_login);
    }

    /** Taps a view; ButterKnife takes the next tap only once the main looper has run. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Where a field's text starts on screen. */
    private static int textStart(Activity a, int id) {
        TextView view = (TextView) a.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The window x of the view, plus its total left padding, plus the layout's horizontal
        // offset of the first character. For example 40 + 16 + 0 gives 56.
        return at[0] + view.getTotalPaddingLeft() + (int) view.getLayout().getPrimaryHorizontal(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
