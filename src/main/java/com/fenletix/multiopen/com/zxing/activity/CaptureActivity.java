/*
 * Camera preview screen that decodes QR codes frame by frame and returns the first match. The
 * camera is opened in onResume and released in onPause, while the surface arrives separately
 * through the holder callbacks. startPreview is called from both sides and starts only once the
 * camera and the holder both exist. Each preview frame goes straight to the reader, and the first
 * successful decode sets the result and finishes the screen.
 */
package com.fenletix.multiopen.com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenletix.multiopen.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

//扫描邀请人的二维码：读到注册链接返回10086(url)，其他码返回10086("")，未扫描离开返回10000
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * One reader is reused for every frame.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
        // This is the default result, so leaving without a decode reports 10000.
        setResult(10000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened on every resume and released on every pause, so the camera is not held while this
        // screen is hidden.
        camera = Camera.open();
        camera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void startPreview() {
        // onResume and surfaceCreated may run in either order, and whichever comes second starts
        // the preview.
        if (camera == null || holder == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // If the display cannot be attached, the screen closes with the default 10000 result.
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later resume waits for a fresh surface instead of using a destroyed
        // one.
        this.holder = null;
    }

    //预览帧(NV21)的亮度部分交给zxing识别
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // In an NV21 frame, the first width times height bytes are the luminance plane, for
        // example 307200 bytes at 640x480, and that plane is all the source reads. false means no
        // horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            Intent intent = new Intent();
            // Only invitation registration links are passed back; any other code returns 10086
            // with an empty url.
            intent.putExtra("url", text.contains("Register.aspx?aid=") ? text : "");
            setResult(10086, intent);
            finish();
        } catch (ReaderException e) {
            //未识别到二维码，等下一帧
        }
    }
}
