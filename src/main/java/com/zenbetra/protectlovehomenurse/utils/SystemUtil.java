/*
 * Stateless static helpers over Android system services and plain strings, and each method stands
 * alone. Methods that need system resources but take no Context get them from App.getInstance().
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zenbetra.common.utils.RxFileUtils;
import com.zenbetra.protectlovehomenurse.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 系统工具
 */
public class SystemUtil {

  /**
   * 判断服务是否正在运行
   *
   * @param context context
   * @param service service class
   * @return true if running or false else
   */
  public static boolean isServiceRunning(Context context, Class<? extends Service> service) {
    // A null context or service class returns false without querying the ActivityManager.
    // Otherwise the running services are scanned for a class name equal to service.getName().
    if (context != null && service != null) {
      ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningServiceInfo> runningServiceInfos =
              manager.getRunningServices(Integer.MAX_VALUE);

      if(runningServiceInfos.size() > 0){
        for (int i = 0; i < runningServiceInfos.size(); i++) {
          if (runningServiceInfos.get(i).service.getClassName().equals(service.getName())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * wifi是否连接
   */
  public static boolean isWifiConnected(){
    ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    return networkInfo != null && networkInfo.isConnected();
  }

  public static boolean isMobileConnected() {
    ConnectivityManager manager = (ConnectivityManager) App.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    return networkInfo != null && networkInfo.isConnected();
  }

  public static boolean isNetworkAvailable() {
    ConnectivityManager manager = (ConnectivityManager)
            App.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    // Only checks that an active network exists. Unlike the two methods above, it does not ask
    // whether that network is connected.
    return info != null;
  }

  /**
   * @param context context
   * @param url the copied url,
   */
  public static void copyToClipboard(Context context, String url) {
    ClipData clip = ClipData.newPlainText("url", url);
    ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    manager.setPrimaryClip(clip);
    Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
  }

  /**
   * 保存截图
   */
  public static boolean saveBitmap(Context ct, Bitmap bitmap, boolean isSave) {
    boolean result = false;
    // Images go into a dearxy folder at the external storage root, which is created if absent.
    // Each file is named by the current time in milliseconds.
    String basePath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator +"dearxy";
    File f = new File(basePath);
    if (!f.exists()) {
      f.mkdir();
    }
    String fileName = System.currentTimeMillis() + ".jpg";
    File imageFile = new File(f, fileName);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(imageFile);
      // Writes JPEG at quality 60. The method returns whether this compression succeeded, and the
      // result stays false if any write throws IOException.
      boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
      fos.flush();
      fos.close();

      // 通知多媒体文件更新，将图片文件添加到图库。
      if(!isSave){
        Uri uri = Uri.fromFile(imageFile);
        ct.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
      }
      result = compressed;
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      RxFileUtils.closeQuietly(fos);
    }
    return result;
  }


  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px
   */
  public static int dp2px(Context context, float dpValue) {
    float scale=context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to the nearest value for positive input. At density
    // 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, so 21 px.
    return (int) (dpValue*scale+0.5f);
  }
  public static int dp2px(float dpValue) {
    float scale=App.getInstance().getResources().getDisplayMetrics().density;
    return (int) (dpValue*scale+0.5f);
  }

  /**
   * 根据手机的分辨率从px（像素）单位转成为dp
   */
  public static int px2dp(Context context,float pxValue) {
    float scale=context.getResources().getDisplayMetrics().density;
    // Same rounding in the other direction: 21 px at density 2.0 gives 10.5 + 0.5 = 11.0, so 11
    // dp.
    return (int) (pxValue/scale+0.5f);
  }
  public static int px2dp(float pxValue) {
    float scale=App.getInstance().getResources().getDisplayMetrics().density;
    return (int) (pxValue/scale+0.5f);
  }
  public static String getProcessName(int pid) {
    BufferedReader reader = null;
    try {
      // The process's cmdline begins with its name. Any failure while reading is logged and the
      // method returns null.
      reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
      String processName = reader.readLine();
      if (!TextUtils.isEmpty(processName)) {
        // trim also strips the NUL characters that pad cmdline, since String.trim removes every
        // character at or below U+0020.
        processName = processName.trim();
      }
      return processName;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
    }
    return null;
  }
  /**
   * Returns a random color whose red, green and blue values are each below 150.
   */
  public static int randomColor(){
    Random random = new Random();
    return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
  }

  /**
   * @param ct application's context
   */
  public static void toggleKeyboard(Context ct){
    InputMethodManager imm = (InputMethodManager)ct.getSystemService(Context.INPUT_METHOD_SERVICE);
    // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
    imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * @param ct application's context
   */
  public static void toggleKeyboardAlt(Context ct){
    InputMethodManager imm = (InputMethodManager)ct.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Makes the same toggleSoftInput call as toggleKeyboard.
    imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
  }
  /**
   * 验证手机格式
   */
  public static boolean isPhoneNumber(Context context, String cellphone){
    // Accepts only an 11-digit number that starts with one of the listed three-digit prefixes,
    // with no spaces or country code. A null cellphone throws, and context is not used.
    return Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$").matcher(cellphone).matches();
  }
  /**
   *
   * @param editText editText
   * @param hintText hintText
   * @param dpSize dpSize
   */
  public static void setHintWithSize(EditText editText, String hintText, int dpSize){
    // 新建一个可以添加属性的文本对象
    SpannableString ss = new SpannableString(hintText);

    // 新建一个属性对象,设置文字的大小
    AbsoluteSizeSpan span = new AbsoluteSizeSpan(dpSize, true);

    // 附加属性到文本
    ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The true flag gives the size in dip units, so dpSize is scaled by screen density. Copying
    // into a SpannedString gives setHint an immutable hint.
    SpannedString spanHintText = new SpannedString(ss);

    // 设置hint
    editText.setHint(spanHintText);
  }

  public static String formatWithSpaces(String content){
    char[] contentArray = content.toCharArray();
    String res = "";
    for(int i = 0 ; i < contentArray.length; i++){
      // A space goes before the characters at index 4, 8, 12 and 16, so the output groups in fours
      // up to 20 characters. For example, "1234567890" becomes "1234 5678 90", and characters
      // after index 16 get no further spaces.
      if(i == 4 || i == 8 || i == 12 || i == 16){
        res += " " + contentArray[i];
      }else {
        res += contentArray[i];
      }
    }
    return res;
  }

    /**
     * 判断是否为数字
     * @param str 检测内容
     * @return 是否为数字
     */
    public static boolean isNumeric(String str){
        // Matches an optional leading + or - followed by digits. Because the digit run may be
        // empty, "" and a lone sign also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

}
