/*
 * Shows a QR-code page, passed in through the "url" extra, in a WebView with JavaScript and the
 * drawing cache enabled, so the rendered page can be captured as a bitmap. The header's second
 * button opens an action sheet with save, SMS, WeChat friend and WeChat moments items when the
 * network is available. The listeners for those items receive this activity and call back into
 * saveBitmap, getShortMsg and shareTo. shareTo builds a WeChat webpage message whose thumbnail is
 * the captured page. The WeChat client is registered in onCreate, after initView, so api is set
 * before any share can run.
 */
package com.fenletix.multiopen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fenletix.multiopen.util.ClientIdHolder;
import com.fenletix.multiopen.util.DeviceIdUtil;
import com.fenletix.multiopen.util.NetworkUtil;
import com.fenletix.multiopen.util.ShareDialogBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Er_codeActivity extends Activity implements View.OnClickListener{
	private LinearLayout top;
	private LinearLayout btn_top;
	TextView top_title;
	private TextView btn_er;
	
	private WebView er_code_wb;
	private ImageView er_code_lost;
	ProgressBar er_code_bar;
	
	/**
	 * Holds the timestamp used as the file name of the last image saveBitmap wrote; it stays empty
	 * until a save is attempted.
	 */
	String time="";
	/**
	 * Resolved once when the activity object is constructed: an app-named Images folder under
	 * external storage.
	 */
	String path=Environment.getExternalStorageDirectory().getAbsoluteFile()+"/com.fenletix.multiopen/Images";
	Handler handler = new QrHandler(this);
	
    private static final String app_id = "YOUR_WECHAT_APP_ID";
    /**
     * Assigned by regToWx during onCreate; shareTo dereferences it.
     */
    private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_er_code);
		initView();
		regToWx();
	}
	/**
	 * Creates the WeChat SDK client for app_id and registers the id with WeChat; this must happen
	 * before shareTo sends any request.
	 */
	private void regToWx(){
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, app_id, true);
        //将应用的appId注册到微信
        api.registerApp(app_id);    
	}
	/**
	 * A share_to of 1 posts to the timeline (moments); any other value, including 0, sends to a
	 * chat session.
	 */
	final void shareTo(int share_to){
        //初始化一个WXWebpageObject，填写url
		WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl =               
        		"http://service.example/multiopen/h5/UserQrCode.aspx?fr=android_app&uid="+ClientIdHolder.userId;
        // The thumbnail is the WebView's current drawing cache, scaled to 150x150 px, encoded as
        // PNG and set as thumbData.
        Bitmap thumb = getBitmap();
        thumb = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = "微信多开赚钱神器";
        msg.description = "我在使用多开秘书，可以在一个手机上装多个微信，微商号、生活号、工作小号可以同时登录，还可以赚钱，扫描二维码和我一起赚钱";
        msg.thumbData = getBitmapByte(thumb);
        //构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "hello";
        req.message = msg;
        if(share_to==1)
        	req.scene = SendMessageToWX.Req.WXSceneTimeline;
        else
        	req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
	}
	/**
	 * Encodes the bitmap as PNG into memory. PNG is lossless, so the quality argument of 100 does
	 * not change the output.
	 */
	private byte[] getBitmapByte(Bitmap bmp){
        ByteArrayOutputStream ims = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, ims);
        return ims.toByteArray();
	}
	//初始化视图
	private void initView() {
		top=findViewById(R.id.er_code_top);
		btn_top=top.findViewById(R.id.btn_top);
		btn_top.setOnClickListener(this);
		top_title=top.findViewById(R.id.top_title);
		btn_er=top.findViewById(R.id.btn_er);
		btn_er.setVisibility(View.VISIBLE);
		btn_er.setOnClickListener(this);
		er_code_lost=findViewById(R.id.er_code_lost);
		er_code_bar=findViewById(R.id.er_code_bar);
		er_code_wb=findViewById(R.id.er_code_wb);
		// The drawing cache enabled here is what getBitmap reads, so saving and sharing both
		// capture whatever the WebView is showing at that moment.
		er_code_wb.getSettings().setJavaScriptEnabled(true);
		er_code_wb.setDrawingCacheEnabled(true);
		String url=getIntent().getStringExtra("url");
		er_code_wb.loadUrl(url);
		er_code_wb.setWebChromeClient(new QrWebChromeClient(this));
	}
	
	/**
	 * Passing true shows the WebView and hides the placeholder image; passing false does the
	 * reverse, so the two always toggle as a pair.
	 */
	final void showOrhide(boolean visible){
		er_code_wb.setVisibility(visible?View.VISIBLE:View.GONE);
		er_code_lost.setVisibility(visible?View.GONE:View.VISIBLE);
	}
	
	private Bitmap getBitmap(){
		return er_code_wb.getDrawingCache();
	}
	//保存二维码到手机
	final boolean saveBitmap() {
		boolean result=false;
	    // mkdirs creates every missing parent of path, not just the last folder.
	    File folder = new File(path);
	    if (!folder.exists()){ // 如果文件夹不存在则创建
	        folder.mkdirs();
	    }	
		try {
			// The file is written as path/<time>.png, with the name taken from
			// DeviceIdUtil.getTimeString.
			time=DeviceIdUtil.getTimeString();
			FileOutputStream out = new FileOutputStream(folder+"/"+time+".png");
			getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			// The result becomes true only after compress, flush and close all return; either
			// caught exception leaves it false and prints the stack trace.
			result=true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	    return result;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_top:
			finish();
			break;
		case R.id.btn_er:
			if(NetworkUtil.isNetworkAvailable(this)){
			// The sheet cannot be dismissed by a back press or an outside touch, so the user has
			// to pick an item. When the device is offline, no sheet appears; the WebView is hidden
			// and the placeholder is shown.
			new ShareDialogBuilder(this).builder().setTitle("请选择操作类型")
			.setCancelable(false).setCanceledOnTouchOutside(false)
			.addSheetItem("保存图片", ShareDialogBuilder.SheetColor.Blue, new SaveImageListener(this))
			.addSheetItem("短信分享",ShareDialogBuilder.SheetColor.Blue,new SmsShareListener(this))
			.addSheetItem("分享到微信好友",ShareDialogBuilder.SheetColor.Blue,new FriendShareListener(this))
			.addSheetItem("分享到微信朋友圈",ShareDialogBuilder.SheetColor.Blue,new MomentsShareListener(this))
			.show();
			showOrhide(true);
			}else{
				showOrhide(false);
			}
	
			break;
		default:
			break;
		}
		
	}
	//获取短链接
	final void getShortMsg(){
		// Starts the short-link fetch on its own thread, which receives this activity.
		new ShortUrlThread(this).start();
	}
    @Override  
    public void onRequestPermissionsResult(int requestCode,  
            String[] permissions, int[] grantResults) {  
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);  
        switch (requestCode) {  
        // Request code 110 is handled here. Only the first grant result is checked: a grant starts
        // the short-link fetch, and a denial shows a long toast.
        case 110:  
            if (grantResults.length > 0  
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) { 
            	getShortMsg();
            } else{	//未授予权限
            	Toast.makeText(this, "没有授予权限", Toast.LENGTH_LONG).show();
            }
            break;  
        default:  
            break;  
        }  
    }	
}
