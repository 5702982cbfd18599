/*
 * Runs a ScreenshotTask for a 300 by 500 stage directly on the test thread, then reads back the
 * PNG it wrote to images/screenshot.png in the cache; the image must keep the stage's size rather
 * than grow to the preview's.
 */
package com.zalnonex.screenshot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.badlogic.gdx.f.a.j;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screenshot's size rule; sharing itself runs from the complete dialog in GameTest. */
@RunWith(RobolectricTestRunner.class)
public class ShareTaskTest {

    private Activity activity;

    @Test
    public void aStageNarrowerThanThePreviewIsNotUpscaled() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        j stage = new j();
        stage.b = new com.badlogic.gdx.f.a.Viewport(300, 500);
        new ScreenshotTask(new ShareConfig("com.zalnonex.pipes.fileprovider", ""), activity, stage.d, stage,
                com.badlogic.gdx.graphics.b_2.b, "", "", "").run();
        BufferedImage image = ImageIO.read(screenshot());
        assertEquals(300, image.getWidth());
        assertEquals(500, image.getHeight());
    }

    /**
     * Must match where ScreenshotTask writes, or reading the image fails.
     */
    private File screenshot() {
        return new File(new File(activity.getCacheDir(), "images"), "screenshot.png");
    }
}
