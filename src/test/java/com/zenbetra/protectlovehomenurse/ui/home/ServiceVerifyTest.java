/*
 * Walks a nurse from the home screen's arrival button through the face check, the patient or
 * relative SMS check and the signing page to an order marked arrived on the stub server.
 * toNurseVerify seeds the nurse, the order and a last known GPS fix. passFaceCheck,
 * toSuffererVerify and toAgreeBook each build on the step before, so every test starts at the
 * screen it needs. The shared field `order` ties the screens to the server record that each
 * assertion reads. Results from the face screen are handed back to the check screen by the test
 * itself.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.AgreeBookActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.FaceLivenessExpActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.NurseVerifyActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SignAgreeBookActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.SuffererVerifyActivity;
import com.zenbetra.stubserver.StubServer;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J10 -> J11 -> J20: from Home's "到达服务地点" through the face and SMS checks to the signed agreement and arrival. */
public class ServiceVerifyTest extends AppTestBase {

    /**
     * Set by toNurseVerify and read by every later helper and assertion to find the server record
     * by its id.
     */
    private StubServer.Order order;

    /** An order at RECEIVED_MEDIKIT, the nurse at a known spot, Home's button tapped: the site check opens J10. */
    private NurseVerifyActivity toNurseVerify(String mobile, StubServer.Order newOrder) throws Exception {
        // The nurse account must exist before the appointment is created for that mobile.
        server.addNurse(mobile, "123456", "SUCCESS");
        order = server.createAppointment(mobile, newOrder);
        // Forcing RECEIVED_MEDIKIT is what makes Home's status button read the arrival label.
        server.setAppointmentStatus(order.id, "RECEIVED_MEDIKIT");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9088);
        here.setLongitude(116.4705);
        // The fix is set before sign-in; the asserts below check that the site check sent its
        // longitude, and the last test checks its latitude on arrival.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        final HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        waitUntil(() -> "到达服务地点".equals(((Button) home.findViewById(R.id.bu_ServiceStatus)).getText().toString()));
        click(home.findViewById(R.id.bu_ServiceStatus));
        NurseVerifyActivity verify = next(NurseVerifyActivity.class);
        assertTrue(server.order(order.id).siteChecked);
        assertEquals(116.4705, server.order(order.id).nurseLongitude, 1e-6);
        return verify;
    }

    /** The face stand-in completes with a blink image; its result goes back to J10, which sends it with nurseMatch. */
    private void passFaceCheck(final NurseVerifyActivity verify) throws Exception {
        click(verify.findViewById(R.id.rl_face_Recognition));
        FaceLivenessExpActivity face = next(FaceLivenessExpActivity.class);
        HashMap<String, String> images = new HashMap<>();
        // One image keyed by the Eye liveness name, Base64-encoded with NO_WRAP so it holds no
        // line breaks.
        images.put(LivenessTypeEnum.Eye.name(), Base64.encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}, Base64.NO_WRAP));
        face.onLivenessCompletion(FaceStatusEnum.OK, "", images);
        assertTrue(face.isFinishing());
        // The face screen's result code and data are passed to J10 by hand through receiveResult.
        shadowOf(verify).receiveResult(face.getIntent(), shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        // Done only when the server has the face match and the tip asking for the check is hidden.
        waitUntil(() -> server.order(order.id).faceMatched && verify.findViewById(R.id.tv_face_tips).getVisibility() != android.view.View.VISIBLE);
    }

    private SuffererVerifyActivity toSuffererVerify(String mobile, StubServer.Order newOrder) throws Exception {
        NurseVerifyActivity verify = toNurseVerify(mobile, newOrder);
        passFaceCheck(verify);
        click(verify.findViewById(R.id.bu_nextStepBasic));
        return next(SuffererVerifyActivity.class);
    }

    /** Sends the patient's code from the first tab and types what the server sent. */
    private AgreeBookActivity toAgreeBook(String mobile) throws Exception {
        final SuffererVerifyActivity sufferer = toSuffererVerify(mobile, new StubServer.Order());
        click(sufferer.findViewById(R.id.bu_sendSuffererVerifyCode));
        // The code must reach the server and the send button must be disabled by its countdown
        // before the code is typed.
        waitUntil(() -> server.lastSmsCode(order.patientMobile) != null);
        waitUntil(() -> !sufferer.findViewById(R.id.bu_sendSuffererVerifyCode).isEnabled());
        ((EditText) sufferer.findViewById(R.id.ed_verifyCode)).setText(server.lastSmsCode(order.patientMobile));
        click(sufferer.findViewById(R.id.bu_nextStepAgreeBook));
        return next(AgreeBookActivity.class);
    }

    @Test
    public void nurseFaceCheckOpensPatientCheck() throws Exception {
        NurseVerifyActivity verify = toNurseVerify("13810100001", new StubServer.Order());
        // A default Order carries the contact shown here and the number the dial button uses.
        assertEquals("李明", ((TextView) verify.findViewById(R.id.tv_Contacts_Name)).getText().toString());
        assertEquals("13900000002", ((TextView) verify.findViewById(R.id.tv_Contacts_Phone)).getText().toString());
        click(verify.findViewById(R.id.im_call));
        Intent dial = shadowOf(app).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with a tel: URI; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        click(verify.findViewById(R.id.bu_nextStepBasic));
        // Until the face check passes, the next step is refused with a toast and no screen starts.
        assertEquals("请先进行人脸验证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        passFaceCheck(verify);
        click(verify.findViewById(R.id.bu_nextStepBasic));
        SuffererVerifyActivity sufferer = next(SuffererVerifyActivity.class);
        assertTrue(verify.isFinishing());
        assertEquals("王芳", ((EditText) sufferer.findViewById(R.id.ed_me_Name)).getText().toString());

        // turned: the system rebuilds the screen with its two pages
        ActivityController<SuffererVerifyActivity> turned = Robolectric.buildActivity(SuffererVerifyActivity.class, sufferer.getIntent()).setup().recreate();
        assertEquals("王芳", ((EditText) turned.get().findViewById(R.id.ed_me_Name)).getText().toString());
    }

    @Test
    public void cancelledFaceCheckSendsNothing() throws Exception {
        NurseVerifyActivity verify = toNurseVerify("13810100002", new StubServer.Order());
        click(verify.findViewById(R.id.rl_face_Recognition));
        FaceLivenessExpActivity face = next(FaceLivenessExpActivity.class);
        // A timeout with no images still returns a result; after it is delivered and 500 ms pass,
        // the server has no face match and the next step stays refused.
        face.onLivenessCompletion(FaceStatusEnum.Error_Timeout, "", new HashMap<String, String>());
        assertEquals("验证失败,请重试！", ShadowToast.getTextOfLatestToast());
        shadowOf(verify).receiveResult(face.getIntent(), shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        idleFor(500);
        assertFalse(server.order(order.id).faceMatched);
        click(verify.findViewById(R.id.bu_nextStepBasic));
        assertEquals("请先进行人脸验证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patientSmsCheckOpensAgreement() throws Exception {
        final SuffererVerifyActivity sufferer = toSuffererVerify("13810100003", new StubServer.Order());
        final Button send = sufferer.findViewById(R.id.bu_sendSuffererVerifyCode);
        click(sufferer.findViewById(R.id.bu_nextStepAgreeBook));
        // The agreement step is refused while no code has been sent.
        assertEquals("请先发送验证码", ShadowToast.getTextOfLatestToast());

        // the relative's tab starts empty
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) sufferer.findViewById(R.id.tab_Sufferer)).getChildAt(0);
        click(tabs.getChildAt(1));
        click(send);
        // With the relative's fields empty, sending is refused.
        assertEquals("请填写患者家属信息", ShadowToast.getTextOfLatestToast());
        ((EditText) sufferer.findViewById(R.id.ed_sib_Name)).setText("王强");
        ((EditText) sufferer.findViewById(R.id.ed_sib_Phone)).setText("13900000009");
        ((EditText) sufferer.findViewById(R.id.ed_sib_StatusCard)).setText("110101197501011234");
        click(send);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isEnabled());
        // While counting down the button shows a number and " s"; after 61 s of idle time it is
        // enabled again with its label back.
        assertTrue(send.getText().toString().matches("\\d+ s"));
        idleFor(61000);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        click(sufferer.findViewById(R.id.bu_nextStepAgreeBook));
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) sufferer.findViewById(R.id.ed_verifyCode)).setText(server.lastSmsCode("13900000009") + "9");
        click(sufferer.findViewById(R.id.bu_nextStepAgreeBook));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sufferer.findViewById(R.id.ed_verifyCode)).setText(server.lastSmsCode("13900000009"));
        click(sufferer.findViewById(R.id.bu_nextStepAgreeBook));
        AgreeBookActivity agree = next(AgreeBookActivity.class);
        assertTrue(sufferer.isFinishing());
        // The verified signer is the relative's mobile, since the code was sent from that tab.
        assertTrue(server.order(order.id).verifiedSigners.contains("13900000009"));
        assertNotNull(agree.getIntent().getSerializableExtra("BUNDLE_OBJECT"));
    }

    @Test
    public void patientWithoutIdCardCannotGetCode() throws Exception {
        StubServer.Order noIdCard = new StubServer.Order();
        // An empty patient ID card makes the patient's tab refuse to send, so no SMS is ever
        // recorded for that mobile.
        noIdCard.patientIdCard = "";
        SuffererVerifyActivity sufferer = toSuffererVerify("13810100005", noIdCard);
        click(sufferer.findViewById(R.id.bu_sendSuffererVerifyCode));
        assertEquals("请填写患者本人信息", ShadowToast.getTextOfLatestToast());
        idleFor(500);
        assertNull(server.lastSmsCode(noIdCard.patientMobile));
    }

    @Test
    public void signedAgreementAndArrivalMakeOrderArrived() throws Exception {
        final AgreeBookActivity agree = toAgreeBook("13810100004");
        assertEquals("李明", ((TextView) agree.findViewById(R.id.tv_lxr_Name)).getText().toString());
        click(agree.findViewById(R.id.bu_enter_AgreeBook));
        SignAgreeBookActivity sign = next(SignAgreeBookActivity.class);
        // Opening the signing page makes the server produce a contract URL, which the WebView must
        // load and whose file must contain the order number.
        String url = server.order(order.id).contractUrl;
        assertNotNull(url);
        WebView web = sign.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(new String(server.fileAt(url), "UTF-8").contains(order.no));
        click(sign.findViewById(R.id.im_back));
        assertTrue(sign.isFinishing());

        click(agree.findViewById(R.id.bu_finishVerify));
        waitUntil(() -> agree.isFinishing());
        // Finishing the check sets the order to ARRIVED and stores the latitude of the GPS fix set
        // at the start.
        assertEquals("ARRIVED", server.order(order.id).status);
        assertEquals(39.9088, server.order(order.id).nurseLatitude, 1e-6);
    }
}
