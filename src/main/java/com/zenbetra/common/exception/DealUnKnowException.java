/*
 * Process-wide crash handler. init installs the singleton as the default uncaught-exception
 * handler and keeps the previous handler. On a crash it records the app version and the declared
 * fields of android.os.Build, appends the stack traces, and writes the text to a timestamped .log
 * file in logDir when external storage is mounted. It reports the result through
 * ExceptionCallBack. init must run before any crash, because context and logDir are read during
 * handling.
 */
package com.zenbetra.common.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 捕获全局UncaughtException
 */
public class DealUnKnowException implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static DealUnKnowException sInstance = new DealUnKnowException();

    /**
     * The handler that was active before init. It is called only when handleException returns
     * false and it is not null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    public ExceptionCallBack callBack;
    private Context context;
    /**
     * Kept between crashes. Keys are overwritten, so collecting again updates values instead of
     * adding lines.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Second resolution with hyphens, so the formatted time can go into a file name.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private String logDir = null;

    private DealUnKnowException() {
    }

    public static DealUnKnowException getInstance() {
        return sInstance;
    }

    /**
     * Reads the current default handler before replacing it, so the old handler can still be
     * reached.
     */
    public void init(Context ctx, String logDir, ExceptionCallBack callBack) {
        context = ctx;
        this.callBack = callBack;
        this.logDir = logDir;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns false only for a null throwable. For any real crash the log is
        // written, onCrashHandled runs and the previous handler is skipped. Nothing here ends the
        // process.
        if (!handleException(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            if (callBack != null) {
                callBack.onCrashHandled();
            }
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        collectDeviceInfo(context);
        saveCrashLog(ex);
        return true;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            // If the package lookup fails, only the trace is printed. The Build fields are still
            // collected afterwards.
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("version", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Field是一些字段
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Static fields are read with a null target. A field whose value is null throws in
                // toString, and the catch skips it.
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String saveCrashLog(Throwable ex) {
        // Builds key=value lines in HashMap order, followed by the trace of the throwable and then
        // the trace of each cause in turn.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());
        String fileName;
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Example: package com.app gives "com.app-<yyyy-MM-dd-HH-mm-ss>-<millis>.log". The
            // millisecond suffix keeps names distinct within the same second.
            fileName = context.getPackageName() + "-" + time + "-" + timestamp + ".log";
            String filePath = logDir + File.separator + fileName;
            // When external storage is not mounted, no file is written, but onLogSaved is still
            // called with the path.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File logFile = new File(filePath);
                FileOutputStream fos = new FileOutputStream(logFile);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            if (callBack != null) {
                callBack.onLogSaved(filePath, sb.toString());
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onSaveFailed(sb.toString());
            }
            fileName = null;
        }
        return fileName;
    }

    /**
     * These callbacks run on the crashing thread, from inside uncaughtException.
     */
    public interface ExceptionCallBack {
        void onLogSaved(String logFilePath, String errMsg);

        void onSaveFailed(String errorMsg);

        void onCrashHandled();
    }
}
