/*
 * Launches MainActivity under Robolectric and lays its window out at a fixed 480 by 800 pixels. It
 * then prints every visible text it finds and saves a PNG snapshot of the drawn screen. The server
 * from TestSupport is fetched first, so its base URL appears in the output before the activity
 * starts. Text collection reuses MainActivityTest.collectTexts, so the printed list follows the
 * same depth-first order that test checks.
 */
package com.zaltabex.module_host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zaltabex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the server stand-in, then App and MainActivity in the host; prints
 * the texts on the screen and writes target/start.png. Runs only when named: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        System.out.println("server stand-in at " + TestSupport.server().baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work, such as fragment transactions, before the view
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size, so drawing fills
        // the whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        MainActivityTest.collectTexts(root, texts);
        System.out.println("screen texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails, so the assertion fails the run instead
            // of leaving a broken file behind.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("wrote " + out.getAbsolutePath());
    }
}
