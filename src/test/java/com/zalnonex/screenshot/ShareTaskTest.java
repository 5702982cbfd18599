package com.zalnonex.screenshot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.h;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.j;
import com.zalnonex.libpipes.StringKey;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing a screenshot of the stage, with the tasks built as ShareButtonListener builds them. */
@RunWith(RobolectricTestRunner.class)
public class ShareTaskTest {

    private Activity activity;

    @Test
    public void sharingWritesThePreviewPngAndSendsItsContentUriWithTextAndUrl() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = activity.getString(StringKey.share_url);
        String text = activity.getString(StringKey.share_text) + " " + url;
        ShareConfig config = new ShareConfig(activity.getString(StringKey.authority), url);
        j stage = new j();
        ScreenshotTask task = new ScreenshotTask(config, activity, stage.d, stage, com.badlogic.gdx.graphics.b_2.b,
                activity.getString(StringKey.app_name), text, activity.getString(StringKey.share_dialog_title));
        b_2 backdrop = new WhiteBackdrop(config);
        backdrop.a(a_2.a(a_2.a(0.15f), a_2.a(), a_2.a(0.05f), a_2.a(task), (h) a_2.a(h.class)));
        stage.a(backdrop);

        // Engine frames, then the UI thread.
        for (int i = 0; i < 10; i++) {
            stage.act(0.05f);
        }
        shadowOf(Looper.getMainLooper()).idle();

        File png = screenshot();
        BufferedImage image = ImageIO.read(png);
        assertEquals(config.previewWidth, image.getWidth());
        assertEquals(config.previewWidth * (int) stage.b.c / (int) stage.b.b, image.getHeight());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(StringKey.share_dialog_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + config.fileProviderAuthority + "/images/screenshot.png", uri.toString());
        // Left open: closing a ParcelFileDescriptor needs java.io opened to Robolectric on Java 17.
        InputStream served = activity.getContentResolver().openInputStream(uri);
        assertArrayEquals(Files.readAllBytes(png.toPath()), served.readAllBytes());

        assertNull(backdrop.parent);
        assertEquals(-1, stage.d.I.indexOf(backdrop));
    }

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

    private File screenshot() {
        return new File(new File(activity.getCacheDir(), "images"), "screenshot.png");
    }
}
