/*
 * Draws the gauge from MainActivity at values 20 and 80 into 400px bitmaps and checks that the
 * needle, the progress arc and the number area differ as expected. pixel() turns an angle and a
 * radius around the center (200,200) into a bitmap point.
 */
package com.fenletix.multiopen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.github.glomadrian.velocimeterlibrary.VelocimeterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GaugeTest {
    //400px 的表盘：圆心 (200,200)，进度弧半径 185，扫角从 135° 起 270°
    @Test
    public void gaugeShowsItsValue() {
        VelocimeterView gauge = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.velocimeter);
        // Exact measure specs and layout fix the 400×400 size that the pixel math assumes.
        gauge.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        gauge.layout(0, 0, 400, 400);
        Bitmap low = draw(gauge, 20), high = draw(gauge, 80);
        //80 的指针在 351°，20 的不在
        assertTrue(red(pixel(high, 351, 100)));
        assertFalse(red(pixel(low, 351, 100)));
        //弧顶 (270°) 只有 80 的进度弧盖到
        assertEquals(Color.parseColor("#9cfa1d"), pixel(high, 270, 185));
        assertEquals(Color.parseColor("#094e35"), pixel(low, 270, 185));
        //下方缺口里的数字不同
        assertFalse(Bitmap.createBitmap(low, 130, 260, 140, 100).sameAs(Bitmap.createBitmap(high, 130, 260, 140, 100)));
    }

    private static Bitmap draw(VelocimeterView gauge, float value) {
        gauge.setValue(value, false);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Angles follow screen coordinates with y pointing down, so 270° is straight up.
     */
    private static int pixel(Bitmap bitmap, double degrees, double radius) {
        double angle = Math.toRadians(degrees);
        return bitmap.getPixel((int) Math.round(200 + Math.cos(angle) * radius), (int) Math.round(200 + Math.sin(angle) * radius));
    }

    private static boolean red(int color) {
        return Color.red(color) > 200 && Color.green(color) < 60;
    }
}
