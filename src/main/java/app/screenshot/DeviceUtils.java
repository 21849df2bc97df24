/*
 * Static helpers for an Android app: phone dialing, keyboard hiding, time and date formatting,
 * Glide request options, number parsing and device identification. getStoredDeviceId returns an ID
 * cached in MMKV, or else builds one with getDeviceId, which joins the Android ID and Build fields
 * and hashes them with md5. getInstallationId supports both ID paths: it creates an INSTALLATION
 * file holding a random UUID, reads it back, and keeps the result in the static installationId so
 * later calls skip the disk. Apart from that static field and the MMKV entry, the methods keep no
 * state between calls.
 */
package app.screenshot;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.mmkv.MMKV;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备工具类统一
 * 包含设备信息获取、格式化、UI工具等功能
 */

public class DeviceUtils {
    /**
     * Stays null until getInstallationId reads the file. Once it is non-empty, every later
     * getInstallationId call returns it directly.
     */
    public static String installationId = null;


    /**
     * Rejects null, empty and whitespace-only input with a toast. Otherwise it opens the dialer
     * with the trimmed number, so " 123 " becomes "tel:123". Opening the dialer places no call.
     */
    public static void dialNumber(String number, Context view) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            Toast.makeText(view, "电话号码不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number.trim()));
            view.startActivity(intent);
        }

    }

    /**
     * A direct call is used only when the string already contains "tel:", and then the whole
     * string is parsed as the URI. Any other number opens the dialer with "tel:" prepended. Input
     * is not trimmed, so a single space passes the empty check.
     */
    public static void callNumber(String number, Context view) {
        Intent intent;
        if (number != null && !number.equals("")) {
            if (number.contains("tel:")) {
                intent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
            } else {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            }
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(view, Manifest.permission.CALL_PHONE);
            // Without CALL_PHONE granted an ACTION_CALL intent returns silently with no toast;
            // ACTION_DIAL needs no permission.
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED
                    && Intent.ACTION_CALL.equals(intent.getAction())) {
                return;
            }
            view.startActivity(intent);
        } else {
            Toast.makeText(view, "电话号码不能为空!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the decor view's window token, so no particular view needs focus for the keyboard to
     * close.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);// 隐藏软键盘
    }

    // 拨打电话
    public static void dialTelNumber(String number, Context context) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            Toast.makeText(context, "电话号码不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            String num = number.trim();
            if (!num.startsWith("tel:")) {
                num = "tel:" + num;
            }
            Uri data = Uri.parse(num);
            Intent intent = new Intent(Intent.ACTION_DIAL, data);
            context.startActivity(intent);
        }
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 for Date. The result uses the default
     * locale and the default time zone.
     */
    public static String formatMonthDayTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.getDefault());
        return format.format(new Date(time * 1000L));
    }

    /**
     * Same seconds-based input as formatMonthDayTime, with the full date and time pattern.
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        return format.format(new Date(time * 1000L));
    }

    // ==================== 设备信息获取方法 ====================

    /**
     * 构造一设备ID
     * 基于Android ID和硬件信息生成唯一设备标识
     *
     * @param context 应用上下文
     * @return 32位MD5哈希的设备ID
     */
    public static String getDeviceId(Context context) {
        // The pieces are joined with no separator; only their md5 hash leaves this method.
        StringBuilder deviceId = new StringBuilder();

        try {
            // 获取Android ID
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // The Android ID is added only when it is non-empty and differs from the fixed value
            // this check excludes.
            if (!TextUtils.isEmpty(androidId) &&
                    !"9774d56d682e549c".equals(androidId)) {
                deviceId.append(androidId);
            }

            // 添加硬件信息
            deviceId.append(getBrand());
            deviceId.append(getModel());
            deviceId.append(Build.MANUFACTURER);
            deviceId.append(Build.HARDWARE);
            deviceId.append(Build.BOARD);

            // Build.SERIAL is read only below API 26 (O).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                deviceId.append(Build.SERIAL);
            }

            // 如果获取不到任何信息，使用安装ID
            if (deviceId.length() == 0) {
                String installationId = getInstallationId(context);
                if (!TextUtils.isEmpty(installationId)) {
                    deviceId.append(installationId);
                } else {
                    deviceId.append(System.currentTimeMillis());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Appended after whatever was collected before the exception, so the hash depends on
            // how far collection got.
            deviceId.append(getInstallationId(context));
        }

        // md5 turns the collected text into 32 lowercase hex characters, whatever its length.
        return DeviceUtils.md5(deviceId.toString());
    }

    /**
     * 获取Android系统ID
     *
     * @param context 应用上下文
     * @return Android系统ID，如果获取失败则返回安装ID
     */
    public static String getAndroidId(Context context) {
        // Falls back to the installation ID when the lookup gives null or empty.
        String androidId = android.provider.Settings.System.getString(
                context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = getInstallationId(context);
        }
        return androidId;
    }

    /**
     * 获取设备品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    // ==================== UI工具方法 ====================
    /**
     * 创建图片加载选项
     *
     * @param context 应用上下文
     * @return 配置好的RequestOptions
     */
    public static RequestOptions createLoadOptions(Context context) {
        // The same icon serves as placeholder, error and fallback image, and the circle crop
        // is applied after centerCrop.
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.mipmap.lic_loading_icon)
                .error(R.mipmap.lic_loading_icon)
                .fallback(R.mipmap.lic_loading_icon)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return options;
    }

    // ==================== 存储工具方法 ====================

    /**
     * 获取存储的设备ID
     * <p>
     * 从MMKV中获取存储的设备ID，如果不存在则生成并存储
     *
     * @param context 应用上下文
     * @return 设备ID
     */
    public static String getStoredDeviceId(Context context) {
        // The ID is computed once and kept under "device_id_32". An empty stored value counts as
        // missing and causes a new computation and overwrite. Later calls return the stored value
        // even if device fields change.
        MMKV mmkv = MMKV.mmkvWithID("device_info", 2);
        String deviceId = mmkv.decodeString("device_id_32", "");

        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = getDeviceId(context);
        mmkv.encode("device_id_32", deviceId);
        return deviceId;
    }

    // ==================== 数值处理方法 ====================

    /**
     * 精确除法运算
     * <p>
     * 使用BigDecimal进行除法运算，避免浮点数精度问题
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 除法结果，保留3位小数
     */
    public static double divideScale(double v1, double v2) {
        // Double.toString gives BigDecimal the short decimal form, so 0.1 stays exactly 0.1 rather
        // than its binary expansion. The result is rounded half-up to 3 places: 1/3 gives 0.333
        // and 2/3 gives 0.667. A zero divisor makes BigDecimal.divide throw ArithmeticException,
        // and NaN or infinity makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 创建占位图选项
     * <p>
     * 用于图片加载时的占位和错误显示
     *
     * @return 配置好的RequestOptions
     */
    public static RequestOptions createPlaceholderOptions() {
        // Unlike createLoadOptions, sets only fallback and placeholder images: no error image,
        // crop or cache strategy.
        RequestOptions options = new RequestOptions();
        // 占位图资源
        options.fallback(2131689736);
        options.placeholder(2131689736);
        return options;
    }

    // ==================== 日期格式化方法 ====================

    /**
     * 格式化日期为 "yyyy-MM-dd" 格式
     *
     * @param date 要格式化的Date对象
     * @return 格式化后的日期字符串，如果date为null或格式化失败则返回空字符串
     */
    public static String formatDate(Date date) {
        // Null gives "" without formatting. A new formatter is built on each call, so no formatter
        // state is shared between callers. The pattern uses the default locale and time zone.
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return dateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化日期为 "yyyy-MM" 格式
     *
     * @param date 要格式化的Date对象
     * @return 格式化后的日期字符串，如果date为null或格式化失败则返回空字符串
     */
    public static String formatYearMonth(Date date) {
        // Same handling as formatDate, with only the year and month in the pattern.
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            return dateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    // ==================== 安装ID管理方法 ====================

    /**
     * 获取安装ID，如果不存在则创建
     * 安装ID优先从外部存储获取，如果失败则从内部存储获取
     *
     * @param context 应用上下文
     * @return 安装ID
     */
    public static String getInstallationId(Context context) {
        // An empty cached value is treated as missing, so the file is read again.
        if (!TextUtils.isEmpty(installationId)) {
            return installationId;
        }

        try {
            // 优先使用外部存储
            String directory = "mounted".equals(android.os.Environment.getExternalStorageState())
                    ? android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
                    : context.getFilesDir().getAbsolutePath();

            File installation = new File(directory, "INSTALLATION");
            if (!installation.exists()) {
                writeInstallationFile(installation);
            }

            installationId = readFile(installation);
        } catch (Exception e) {
            // Any failure on the first path, such as the external directory not being writable,
            // retries in the internal files directory. If that also fails, the method returns
            // whatever installationId already held, which may be null.
            try {
                // 降级到内部存储
                String directory = context.getFilesDir().getAbsolutePath();
                File installation = new File(directory, "INSTALLATION");
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }

                installationId = readFile(installation);
            } catch (Exception e2) {
                // 忽略异常
            }
        }

        return installationId;
    }

    // ==================== 应用版本管理方法 ====================

    /**
     * 获取应用版本号
     *
     * @param context 应用上下文
     * @return 版本号字符串
     */
    public static String getVersionCode(Context context) {
        // Returns the versionCode as a decimal string, or "0" when the package lookup fails.
        PackageManager pm = context.getPackageManager();
        int versionName = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "" + versionName;
    }

    /**
     * 获取应用版本名称
     *
     * @param context 应用上下文
     * @return 版本名称字符串
     */
    public static String getVersionName(Context context) {
        // Returns "" when the package is not found; otherwise returns the manifest's versionName.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            // 获取包中的所有activity
            ActivityInfo[] activities = packageInfo.activities;
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    // ==================== 工具方法 ====================

    /**
     * MD5哈希计算
     *
     * @param paramString 输入字符串
     * @return MD5哈希值
     */
    public static String md5(String paramString) {
        // Null or empty input gives "". Each byte is masked with 0xFF so negative bytes are not
        // sign-extended: -1 becomes "ff". Single-digit hex is padded, so 0x0A becomes "0a". The 16
        // digest bytes therefore always give 32 characters.
        if (TextUtils.isEmpty(paramString))
            return "";
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            byte[] arrayOfByte = localMessageDigest.digest(paramString.getBytes());
            StringBuilder localStringBuilder = new StringBuilder();
            for (byte anArrayOfByte : arrayOfByte) {
                String str = Integer.toHexString(anArrayOfByte & 0xFF);
                if (str.length() == 1)
                    str = "0" + str;
                localStringBuilder.append(str);
            }
            return localStringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 读取文件内容
     *
     * @param file 要读取的文件
     * @return 文件内容字符串
     * @throws Exception 读取异常
     */
    public static String readFile(File file) throws Exception {
        // Reads the whole file into an array sized to its length and decodes it with the default
        // charset. A missing file makes the constructor throw.
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    /**
     * 写入安装文件
     *
     * @param installation 安装文件
     * @throws Exception 写入异常
     */
    public static void writeInstallationFile(File installation) throws Exception {
        // Overwrites the file with a random 36-character UUID string, encoded with the default
        // charset.
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    /**
     * dp转px(pixel)工具方法
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 字符串转double 异常则返回0
     */
    public static double parseDouble(String count) {
        // Null and unparseable text, for example "abc", both give 0.0 because the exception is
        // swallowed. Double.parseDouble trims surrounding whitespace, so " 2.5 " gives 2.5.
        double num = 0;
        try {
            num = Double.parseDouble(count);
        } catch (Exception e) {

        }
        return num;
    }


}
