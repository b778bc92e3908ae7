/*
 * Wraps the app's server calls and its self-update flow around one Android Handler. Each request
 * method stamps the call with getnewtime, signs it as the MD5 of Sign plus that timestamp, posts
 * through OkHttpUtils from a new thread, and passes the raw body to MyHandler under a message
 * code. The handler parses the body and either fills VApp static fields or drives the UI. Updating
 * runs check_update, then Update's dialog, then UpdateService progress broadcasts relayed by
 * DownLoad, and ends in a signature-checked install or the GO_MAIN hand-off. mContext,
 * activityType and the download dialog fields are shared across these steps.
 */
package fensazo.wxdkms.duokai.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fensazo.adsdklib.activity.AdSplashActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import fensazo.wxdkms.R;
import fensazo.wxdkms.VApp;
import fensazo.wxdkms.duokai.LauncherActivity;
import fensazo.wxdkms.duokai.MainActivity;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class HttpUtil {
    /**
     * Sent as the pid parameter and embedded in several URLs. In the ONE_FREE parse it also picks
     * which pid block of the XML applies to this app.
     */
    public static String PID = "100";
    public static String App_Category_id = "10008";/*推荐App分类ID*/
    public static String Category_id = "10010";/*多开分类ID*/
    /**
     * Prefix of the signed string: every signed request MD5-hashes this text plus the same
     * timestamp it sends, so both must come from one getnewtime call.
     */
    public static String Sign = "uid=YOUR_UID&upwd=YOUR_PASSWORD&timestamp=";

   static final String HttpF = "http://api.example";

    public static final String HttpMain = HttpF + "/multiopen/api/";
    public static final String HttpUpdate = HttpMain + "version.aspx?t=android&pid=" + PID; /*检查更新*/
    public static final String HttpMake = HttpMain + "AppMake.aspx";/*制作*/
    public static final String HttpBanner = HttpMain + "TjList.aspx"; /*获取推荐广告*/
    public static final String HttpReport = HttpMain + "ClientReport.aspx";/*客户端汇报*/
    public static final String HttpOrderCheck = HttpMain + "OrderQuery.aspx";/*查询支付订单*/
    public static final String HttpOrder = HttpMain + "Order.aspx";/*获取支付订单*/
    public static final String HttpSms = HttpMain + "ShortUrl.aspx";
    public static final String HttpWxPay = "http://pay.example/multiopen/pay/wxpay/notify.aspx";/*微信支付通知*/
    public static final String HttpAliPay = "http://pay.example/multiopen/pay/alipay/notify.aspx";/*支付宝支付通知*/
    public static final String HttpIsOnePay = "http://pay.example/multiopen/config/vivo_order_config.xml";/*是否免费*/
    public static final String PaySetting = HttpMain + "PayConfig.aspx";/*支付配置*/

    public static final String HypeLink = HttpF + "/multiopen/h5/";
    public static final String HypeLink_Main = HypeLink + "AgentCommission.aspx?fr=android_app&client_id=";/*推广主页*/
    public static final String HypeLink_Problem = HypeLink + "Help2.aspx";/*常见问题*/
    public static final String HypeLink_Sava = HypeLink + "DownloadQrCode.aspx?pid=7";/*保存二维码*/
    public static final String HypeLink_P_Login = HypeLink + "AgentCommisionMain.aspx?fr=android_app&client_id=";/*上级代理登录*/
    public static final String HypeLink_Aid = HypeLink + "Register.aspx?aid=";/*aid注册链接*/
    public static final String HypeLink_Register = HypeLink + "Register.aspx?fr=android_app&client_id=";/*注册链接*/
    public static final String HypeLink_Er = HypeLink + "UserQrCode.aspx?fr=android_app&uid=";/*二维码*/
    public static final String HypeLink_About = HypeLink + "AboutUs.aspx?pid=" + PID + "&v=";/*关于我们*/

    /**
     * Created in the constructor, so it is bound to the Looper of whichever thread first builds
     * the instance. All response handling and UI work is funnelled through it.
     */
    private MyHandler handler;
    /**
     * Holds the single instance handed out by getHttpUtil. The Context captured on first creation
     * stays unless check_update replaces it.
     */
    private static HttpUtil httpUtil;

    /**
     * Holds the parsed update descriptor from the last successful GET_VISION response.
     */
    private Update udt;

    /**
     * Used for dialogs, toasts, services and receivers. GO_MAIN_NOW casts it to LauncherActivity,
     * so on the launcher path it must be that activity.
     */
    private Context mContext;

    /**
     * Instance field initializers run before this body, so LauncherAvtivityType is already 1 and
     * activityType starts as 1 (launcher mode).
     */
    public HttpUtil(Context context) {
        activityType = LauncherAvtivityType;
        mContext = context;
        if (handler == null) {
            handler = new MyHandler();
        }
    }

    /**
     * Lazy, synchronized singleton. The context argument is ignored on every call after the first.
     */
    public static synchronized HttpUtil getHttpUtil(Context context) {
        if (httpUtil == null) {
            httpUtil = new HttpUtil(context);
        }

        return httpUtil;
    }

    /**
     * Returns 32 uppercase hex characters for the UTF-8 bytes of plainText, or null if MD5 or
     * UTF-8 is unavailable. A null plainText throws rather than returning null.
     */
    public static String stringToMD5(String plainText) {
        byte[] secretBytes;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(
                    plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // 16进制数字，每字节两位，不足补0
        StringBuilder md5code = new StringBuilder(secretBytes.length * 2);
        for (byte b : secretBytes) {
            // Masking with 0xff turns a signed byte such as -1 into 255. Values below 16, such as
            // 0x0a, need the leading "0" so that every byte gives exactly two hex digits.
            if ((b & 0xff) < 16) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(b & 0xff));
        }

        return md5code.toString().toUpperCase(); // 返回UTF-8编码的MD5码，大写
    }

    /**
     * Returns a 14-digit local-time string built with the pattern below. The same string is both
     * sent as timestamp and appended to Sign, so the server can recompute the sign.
     */
    public static String getnewtime() {
        //获取系统当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /*获取支付设置*/
    public void getPaySetting() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                final String timestamp = getnewtime();
                // The sign depends only on Sign and the timestamp, not on the other parameters.
                String sign = stringToMD5(Sign + timestamp);
                OkHttpUtils.post().url(PaySetting).addParams("timestamp", timestamp)
                        .addParams("sign", sign).addParams("pid", PID).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("zz", "获取支付配置出错：" + e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Message msg = new Message();
                                msg.what = PAY_SETTING;
                                msg.obj = response;
                                // Hands the body to MyHandler, which reads the alipay and wxpay
                                // strings into VApp and silently ignores malformed JSON.
                                handler.sendMessage(msg);
                            }
                        });
            }
        }.start();
    }

    /*获取是否第一个免费*/
    public void getIsOnePay() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    OkHttpUtils.get().url(HttpIsOnePay).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("zz", "获取[第一个是否免费]出错：" + e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Message msg = new Message();
                            // Drops the first character of the body before it is parsed as XML in
                            // ONE_FREE. An empty body makes substring(1) throw.
                            msg.obj = response.substring(1);
                            msg.what = ONE_FREE;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /*客户端汇报*/
    public void client_report() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // ClientInfo is built on this background thread. Every field it reports goes into
                // a single form post, and the device id is sent twice, as client_id and as
                // DeviceId.
                ClientInfo clientInfo = new ClientInfo(mContext);
                String timestamp = getnewtime();
                String sign = stringToMD5(Sign + timestamp);
                Map<String, String> map = new HashMap<>();
                map.put("timestamp", timestamp);
                map.put("sign", sign);
                map.put("client_id", clientInfo.getDeviceId());
                map.put("DeviceId", clientInfo.getDeviceId());
                map.put("BRAND", clientInfo.getBRAND());
                map.put("DEVICE", clientInfo.getDEVICE());
                map.put("MODEL", clientInfo.getMODEL());
                map.put("PRODUCT", clientInfo.getPRODUCT());
                map.put("CODENAME", clientInfo.getCODENAME());
                map.put("SDK", clientInfo.getSDK());
                map.put("SDK_INT", clientInfo.getSDK_INT());
                map.put("WidthPixels", clientInfo.getWidthPixels() + "");
                map.put("HeightPixels", clientInfo.getHeightPixels() + "");
                map.put("VersionCode", clientInfo.getVersionCode());
                map.put("VersionName", clientInfo.getVersionName());
                map.put("NetworkType", clientInfo.getNetworkType());
                map.put("SimOperator", clientInfo.getSimOperator());
                map.put("SimOperatorName", clientInfo.getSimOperatorName());
                map.put("pid", PID);

                OkHttpUtils.post().url(HttpReport).params
                        (map).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("zz", "客户端汇报出错：" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = new Message();
                        msg.what = CLIENT_REPORT;
                        msg.obj = response;
                        // The response body is only logged by MyHandler.
                        handler.sendMessage(msg);
                    }
                });

            }
        }.start();
    }

    /*检查更新*/
    int activityType;

    /**
     * Stores the caller's context and mode on the shared instance before the request, so later
     * dialogs and toasts attach to that caller. SettingAvtivityType gives toasts when no update is
     * found, while LauncherAvtivityType moves on to the main screen.
     */
    public void check_update(final int activityType, final Context context) {
        mContext = context;
        this.activityType = activityType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url(HttpUpdate).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("zz", "检查更新出错：" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = new Message();
                        message.what = GET_VISION;
                        message.obj = response;
                        // Calls handleMessage directly instead of sendMessage, so GET_VISION
                        // handling, and any dialog it opens, runs on whichever thread delivers
                        // this callback.
                        handler.handleMessage(message);
                    }
                });
            }
        }).start();

    }

    /*获取推荐App广告*/
    public void getAppBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String timestamp = HttpUtil.getnewtime();
                String sign = stringToMD5(Sign + timestamp);
                Map<String, String> map = new HashMap<>();
                map.put("timestamp", timestamp);
                map.put("sign", sign);
                // Asks for the recommended-app category, not the multi-open Category_id that is
                // passed on to AdSplashActivity.
                map.put("category_id", App_Category_id);
                OkHttpUtils.post().url(HttpBanner).params
                        (map).build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("zz", "获取推荐App广告失败：" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = new Message();
                        message.obj = response;
                        message.what = GET_APP_BANNER;
                        handler.sendMessage(message);
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the update prompt. Accepting registers DownLoad for the "DolowingPro" broadcast, shows
     * a non-cancelable progress dialog and starts UpdateService with the download url. Declining
     * posts GO_MAIN. UPDATE_PROGRESS relies on the fields set here, so it must not arrive before
     * the user accepts.
     */
    void Update(final String url, String content) {
        AlertDialog.Builder ad = new AlertDialog.Builder(mContext, R.style.AlertDialog);
        ad.setTitle("更新提示");
        ad.setMessage(content);
        ad.setPositiveButton("更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downLoad = new DownLoad();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("DolowingPro");
                        // The receiver is registered before the service starts, so no early
                        // progress broadcast is missed. It is unregistered at 100% or by
                        // GO_MAIN_NOW.
                        mContext.registerReceiver(downLoad, intentFilter);
                        View view = View.inflate(mContext, R.layout.download_layout, null);
                        download_skb = view.findViewById(R.id.download_skb);
                        download_total = view.findViewById(R.id.download_total);
                        download_ad = new AlertDialog.Builder(mContext, R.style.AlertDialog).setTitle("正在下载")
                                .setView(view).setCancelable(false).create();
                        download_ad.show();
                        Intent intent = new Intent(mContext, UpdateService.class);
                        intent.putExtra("url", url);
                        mContext.startService(intent);
                    }
                });
        ad.setNegativeButton("稍后更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.sendEmptyMessage(GO_MAIN);
                    }
                });
        ad.show();
    }

    DownLoad downLoad;
    TextView download_total;
    SeekBar download_skb;
    AlertDialog download_ad;

    /**
     * Relays each progress Intent from UpdateService to MyHandler as UPDATE_PROGRESS, so widget
     * updates happen on the handler's thread.
     */
    class DownLoad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Message message = new Message();
            message.obj = intent;
            message.what = UPDATE_PROGRESS;
            handler.sendMessage(message);
        }
    }

    /**
     * Returns true only when the downloaded archive parses, has at least one signature, has the
     * same package name as this app, and its signature array equals the installed one element by
     * element in the same order. Any exception, such as an unreadable path, yields false.
     */
    private boolean isSignedLikeThisApp(String path) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !own.packageName.equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Message codes for MyHandler. The values only have to be distinct from one another.
     */
    public final int CLIENT_REPORT = 0, PAY_SETTING = 1, ONE_FREE = 2, GET_VISION = 3, UPDATE_PROGRESS = 4,
            GET_BANNER = 5, GO_MAIN = 6, GO_MAIN_NOW = 7, GET_ORDER = 8, GET_APP_BANNER = 9;

    /**
     * Values compared with activityType. The constructor's default of 1 means launcher behaviour
     * unless check_update passes 2.
     */
    public int LauncherAvtivityType = 1, SettingAvtivityType = 2;

    /**
     * Runs on the Looper that was current when the instance was constructed, except for GET_VISION
     * messages delivered directly by check_update.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLIENT_REPORT:
                    Log.e("zz", "客户端汇报：" + msg.obj.toString());
                    break;
                case PAY_SETTING:
                    try {
                        JSONObject job = new JSONObject(msg.obj.toString());
                        VApp.aliPay = job.getString("alipay");
                        VApp.wxPay = job.getString("wxpay");
                    } catch (Exception e) {
                    }
                    break;
                // Defaults mean that VApp.isOnePay is left as it was if parsing fails or this
                // version is newer than the configured one.
                case ONE_FREE: {
                    int version = 0;
                    int flag1 = 1;
                    int flag2 = 1;
                    String pid = null;
                    try {
                        XmlPullParser pullParser = Xml.newPullParser();
                        pullParser.setInput(new StringReader(msg.obj.toString()));
                        int eventType = pullParser.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                if (pullParser.getName().equals("pid")) {
                                    // The pid tag must come before its version and flag tags.
                                    // Otherwise pid is still null, equals throws, and the catch
                                    // leaves the defaults.
                                    pid = pullParser.nextText();
                                }
                                // Tags following a pid other than PID are skipped, so only the
                                // block for this app's pid is applied. If the block repeats, the
                                // last values read win.
                                if (pullParser.getName().equals("version") && pid.equals(PID)) {
                                    version = Integer.parseInt(pullParser.nextText());
                                    Log.e("zz", "version:" + version);
                                }
                                if (pullParser.getName().equals("flag1") && pid.equals(PID)) {
                                    flag1 = Integer.parseInt(pullParser.nextText());
                                    Log.e("zz", "flag1:" + flag1);
                                }
                                if (pullParser.getName().equals("flag2") && pid.equals(PID)) {
                                    flag2 = Integer.parseInt(pullParser.nextText());
                                    Log.e("zz", "flag2:" + flag2);
                                }
                            }
                            eventType = pullParser.next();
                        }
                        /*当前版本低于配置版本用flag1，相同用flag2*/
                        int mVersion = Integer.parseInt(new ClientInfo(mContext).getVersionCode());
                        // For a configured version of 5, an installed versionCode of 4 applies
                        // flag1, 5 applies flag2, and 6 leaves VApp.isOnePay untouched.
                        if (mVersion < version) {
                            VApp.isOnePay = flag1;
                        } else if (mVersion == version) {
                            VApp.isOnePay = flag2;
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
                case GET_APP_BANNER:
                    try {
                        JSONObject jo = new JSONObject(msg.obj.toString());
                        // Any result_code other than "000" leaves the list as it is.
                        if (jo.getString("result_code").equals("000")) {
                            JSONArray jsonArray = jo.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                AppInfoBean appInfoBean = new AppInfoBean();
                                appInfoBean.setName("");/*不展示*/
                                appInfoBean.setPackageName("");/*不展示*/
                                // Type 1 marks these entries as banner items. The blank name and
                                // package name are not displayed.
                                appInfoBean.setAppType(1);
                                appInfoBean.setBig_image(jsonObject.get("big_image").toString());
                                appInfoBean.setTitle(jsonObject.get("title").toString());
                                appInfoBean.setUrl(jsonObject.get("url").toString());
                                // Duplicates are detected with AppInfoBean's equals. New items are
                                // inserted at index i, so server order is kept at the front of the
                                // shared list, ahead of earlier entries.
                                if (!VApp.appInfoBeanList.contains(appInfoBean)){
                                    VApp.appInfoBeanList.add(i, appInfoBean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("zz", e.toString());
                    }
                    break;
                case GET_VISION:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.getString("result_code").equals("000")) {
                            udt = ToJson.jsonToupdate(msg.obj.toString());
                            // An update is offered only when versionshow is present and the
                            // installed versionCode is numerically lower than the server's. An
                            // equal or higher code counts as up to date.
                            if (udt.getVersionshow() != null && Integer.parseInt(new ClientInfo(mContext).
                                    getVersionCode()) < Integer.parseInt(udt.getVersioncode())) {
                                Update(udt.getDownloadurl(), udt.getContent());

                            } else {
                                if (activityType == LauncherAvtivityType) {
                                    handler.sendEmptyMessage(GO_MAIN);
                                } else {
                                    Toast.makeText(mContext, "当前已是最新版", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A non-"000" result is treated like no update: the launcher
                            // continues, and settings shows the up-to-date toast.
                            if (activityType == LauncherAvtivityType) {
                                handler.sendEmptyMessage(GO_MAIN);
                            } else {
                                Toast.makeText(mContext, "当前已是最新版", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // On parse failure the launcher still moves on, so a broken update
                        // response never blocks startup.
                        if (activityType == LauncherAvtivityType) {
                            handler.sendEmptyMessage(GO_MAIN);
                        } else {
                            Toast.makeText(mContext, "检查更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case UPDATE_PROGRESS:
                    Intent intent = (Intent) msg.obj;
                    String path = intent.getStringExtra("path");
                    // The service sends progress as a decimal string that is truncated toward
                    // zero, so "57.8" shows as 57/100. A missing extra throws here.
                    int total = (int) Double.valueOf(intent.getStringExtra("total")).doubleValue();
                    // download_skb and download_total exist only after Update's positive button
                    // has run.
                    download_skb.setMax(100);
                    download_skb.setProgress(total);
                    download_total.setText(total + "/100");
                    if (total >= 100) {
                        if (activityType == SettingAvtivityType) {
                            download_ad.dismiss();
                        }
                        // At 100% the service is stopped before verification, whatever the
                        // outcome.
                        mContext.stopService(new Intent().setClass(mContext, UpdateService.class));
                        // Installation is attempted only for an archive that passes
                        // isSignedLikeThisApp. Otherwise the user is told the check failed and the
                        // launcher flow resumes through GO_MAIN.
                        if (path == null || !isSignedLikeThisApp(path)) {
                            if (download_ad != null && download_ad.isShowing()) {
                                download_ad.dismiss();
                            }
                            Toast.makeText(mContext, "安装包校验失败", Toast.LENGTH_SHORT).show();
                            handler.sendEmptyMessage(GO_MAIN);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Toast.makeText(mContext, "下载完成，请安装", Toast.LENGTH_SHORT).show();
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(Uri.parse("file://" + path),
                                    "application/vnd.android.package-archive");
                            mContext.startActivity(intent1);
                        } else {
                            Toast.makeText(mContext, "下载完成，请安装", Toast.LENGTH_SHORT).show();
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(Uri.parse("file://" + path),
                                    "application/vnd.android.package-archive");
                            mContext.startActivity(intent1);
                        }

                        if (downLoad != null) {
                            // Nulled after unregistering so that GO_MAIN_NOW does not unregister
                            // it a second time.
                            mContext.unregisterReceiver(downLoad);
                            downLoad = null;
                        }
                    }
                    break;
                case GO_MAIN:
                    // In settings mode GO_MAIN does nothing, so the user stays where they are.
                    if (activityType == LauncherAvtivityType) {
                        final Timer timer = new Timer();
                        // The task cancels its own timer on the first run, so despite the 500 ms
                        // period GO_MAIN_NOW is posted once, about 500 ms after GO_MAIN.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                handler.sendEmptyMessage(GO_MAIN_NOW);
                            }
                        }, 500, 500);
                    }
                    break;
                case GO_MAIN_NOW:
                    // downLoad is non-null here only if the user accepted an update that has not
                    // yet reached 100%.
                    if (downLoad != null) {
                        mContext.unregisterReceiver(downLoad);
                    }
                    // Hands off to the ad splash screen, which is given this app's package,
                    // MainActivity's class name, the multi-open category and pid as extras.
                    Intent intent_go = new Intent(mContext, AdSplashActivity.class);
                    intent_go.putExtra("package_name", mContext.getPackageName());
                    intent_go.putExtra("class_name", MainActivity.class.getName());
                    intent_go.putExtra("category_id", Category_id);
                    intent_go.putExtra("pid", PID);
                    intent_go.putExtra("app_name", mContext.getString(R.string.app_name));
                    intent_go.putExtra("ext_params", "");
                    mContext.startActivity(intent_go);
                    ((LauncherActivity) mContext).finish();
                    break;
            }
        }
    }


}
