/*
 * Sends JPush-style broadcasts to the app and checks how its receivers treat the notification that
 * belongs to each one. While no nurse is signed in, a received notification or message clears it;
 * while signed in, it stays. Opening one clears it and starts ServeOrderActivity. A notification
 * is first posted on the real NotificationManager under the same id the broadcast carries, so the
 * shadow shows whether the receiver cancelled it. The alias test reads the answer broadcasts the
 * JPush library sent after the login and home screens changed the alias.
 */
package com.zenbetra.protectlovehomenurse.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.ServeOrderActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

/** J33 push receive / open, J34 the alias set on home and deleted on login. */
public class PushTest extends AppTestBase {

    /**
     * Posts an empty notification under this id, so a receiver's cancel by id can be seen, and
     * returns the shadow that records what is still showing.
     */
    private ShadowNotificationManager shownNotification(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, new Notification());   // what the push SDK shows
        return shadowOf(nm);
    }

    /** A JPush broadcast to the app, as the SDK sends it. */
    private void push(String action, int id) {
        Intent intent = new Intent(action);
        // The broadcast is addressed to this package, with the package name as its category as
        // well.
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        // The receiver reads this id to pick the notification to cancel; it matches the id
        // shownNotification posted.
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        // The extras are an empty JSON object, so code that parses them gets valid input with no
        // fields.
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{}");
        app.sendBroadcast(intent);
        // Runs what is due now on the main looper, where the broadcast is delivered, so the
        // receiver has finished before the asserts.
        idleFor(0);
    }

    @Test
    public void receivedWhileLoggedOutIsClearedWhileLoggedInKept() throws Exception {
        ShadowNotificationManager nm = shownNotification(7);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 7);
        // No nurse has signed in yet at this point, so the received notification is removed.
        assertNull(nm.getNotification(7));

        shownNotification(8);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, 8);
        assertNull(nm.getNotification(8));

        // From here on, the same kind of broadcast must leave the notification alone.
        signIn("13814000001", "SUCCESS", HomeActivity.class);
        shownNotification(9);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 9);
        assertNotNull(nm.getNotification(9));
    }

    @Test
    public void openedNotificationIsClearedAndOpensServeOrders() throws Exception {
        signIn("13814000002", "SUCCESS", HomeActivity.class);
        ShadowNotificationManager nm = shownNotification(11);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 11);
        assertNull(nm.getNotification(11));
        Intent started = shadowOf(app).peekNextStartedActivity();
        // Exactly CLEAR_TOP and NEW_TASK are set and no other flag; NEW_TASK is required because
        // the screen is started from a receiver and not from an activity.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        // peekNextStartedActivity left the intent queued, so next still finds it and builds the
        // screen.
        next(ServeOrderActivity.class);
    }

    @Test
    public void homeSetsTheAliasToTheNurseIdAndLoginDeletesIt() throws Exception {
        String mobile = "13814000003";
        signIn(mobile, "SUCCESS", HomeActivity.class);
        // login deleted the alias (sequence 4001), then home set it (2001); each answer reaches TagAliasCallbackReceiver
        List<JPushMessage> answers = aliasAnswers();
        // The first answer is the delete, so it carries no alias.
        assertEquals(4001, answers.get(0).getSequence());
        assertNull(answers.get(0).getAlias());
        // The set is the last answer; any answers between the two are not checked.
        JPushMessage set = answers.get(answers.size() - 1);
        assertEquals(2001, set.getSequence());
        assertEquals(0, set.getErrorCode());
        // The alias is the nurse id the server assigned, not the mobile number.
        assertEquals(server.nurse(mobile).nurseId, set.getAlias());
    }

    /** The alias answers the JPush stand-in broadcast, each checked to go to the app's TagAliasCallbackReceiver. */
    private List<JPushMessage> aliasAnswers() {
        List<JPushMessage> out = new java.util.ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Only this action carries alias answers; any other broadcast the app saw is skipped.
            if (!JPushMessageReceiver.ACTION_RECEIVE_MESSAGE.equals(i.getAction())) continue;
            boolean toCallback = false;
            // The |= keeps the result true once any matching receiver is found, so the order of
            // the receivers does not matter.
            for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(i)) toCallback |= r instanceof TagAliasCallbackReceiver;
            // Every alias answer must reach the callback receiver, or the test fails here before
            // the answer is collected.
            assertTrue(toCallback);
            out.add((JPushMessage) i.getSerializableExtra(JPushMessageReceiver.EXTRA_MESSAGE));
        }
        return out;
    }
}
