/*
 * Records microphone audio in a foreground service, for one appointment at a time. On Android O
 * and later, onCreate sets up a low-importance channel and a foreground notification. Each
 * onStartCommand decides from the appointment number whether to start or restart recording.
 * startRecording stops any current recorder before a new one writes a timestamped file in a
 * per-appointment folder. The number being recorded is stored in CacheManager's device-id slot,
 * which onStartCommand reads back to detect a change, and onDestroy releases the recorder.
 */
package com.zenbetra.protectlovehomenurse.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.utils.DateUtil;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;

import java.io.File;
import java.io.IOException;

public class RecordingService extends Service {

    /**
     * Intent extra key for the appointment number; a start whose intent lacks it, or holds an
     * empty value, begins no recording.
     */
    public static final String EXTRA_APPOINTMENT_NO = "APPOINTMENT_NO_KEY";
    private static final String CHANNEL_ID = "XYHSService";
    private static final int NOTIFICATION_ID = 99;
    /**
     * Null whenever nothing is recording: both stopRecording and an IOException from prepare reset
     * it to null.
     */
    private MediaRecorder recorder = null;
    private String appointmentNo = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 创建通知渠道
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "开始服务中",
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        // 创建通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The notification and startForeground run only on O and later, where the channel
            // exists; tapping the notification opens HomeActivity.
            Notification notification = new Notification.Builder(this)
                    .setChannelId(CHANNEL_ID)
                    .setContentTitle("正在录音...")
                    .setContentText("服务当中请勿退出软件")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(PendingIntent.getActivity(this, 34, new Intent(this, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round))
                    .build();
            //前台服务
            startForeground(NOTIFICATION_ID, notification);
            notification.defaults = Notification.DEFAULT_SOUND;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent; recording goes on for the number saved at the last start.
        appointmentNo = intent != null ? intent.getStringExtra(EXTRA_APPOINTMENT_NO) : CacheManager.getInstance().getDeviceId();
        // 检查当前录音的服务
        String savedAppointmentNo = CacheManager.getInstance().getDeviceId();
        // Recording restarts when the number is non-empty and either no recorder exists or the
        // number differs from the saved one. For example, with A saved and recording, a start for
        // A does nothing, while a start for B begins a new file in B's folder.
        if (!TextUtils.isEmpty(appointmentNo)
                && ((recorder == null) || ((!TextUtils.equals(appointmentNo, savedAppointmentNo)))))
            startRecording();
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopRecording();
        super.onDestroy();
    }

    public void startRecording() {
        // Stopping first lets this run while a recording is in progress: the old file is closed
        // before a new recorder takes the microphone.
        stopRecording();

        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then file and encoder
        // settings, all before prepare. The result is mono at 44100 Hz with a requested 192000
        // bps.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setOutputFile(createOutputFilePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(192000);

        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            LogUtil.e("prepare() failed", e);
            // Without a recorder, the next start for the same appointment tries again.
            recorder.release();
            recorder = null;
        }

        // Stored on success and on failure alike. onStartCommand compares new starts against this
        // value, and a sticky restart records for it.
        CacheManager.getInstance().saveDeviceId(appointmentNo);
        LogUtil.e("RecordingService startRecord...");
    }

    private String createOutputFilePath() {
        // The file name is the start time to the millisecond, so each start adds a new file next
        // to earlier ones in the same appointment folder instead of overwriting them.
        String fileName = DateUtil.format(System.currentTimeMillis(), "yyyyMMddHHmmssSSS") + ".amr";
        String filePath = ResPathCenter.getInstance().getRecordPath() + File.separator + appointmentNo;
        File file = new File(filePath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders under the record root.
            file.mkdirs();
        }
        filePath = filePath + File.separator + fileName;
        return filePath;
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                // stop throws a RuntimeException when no valid audio was captured, for example
                // when stopped right after start. Catching Throwable lets finally still release
                // the recorder and clear the field.
                recorder.stop();
            } catch (Throwable e) {
                LogUtil.e("stop() failed", e);
            } finally {
                recorder.release();
                recorder = null;
            }
            LogUtil.e("RecordingService stopRecording...");
        }
    }

}
