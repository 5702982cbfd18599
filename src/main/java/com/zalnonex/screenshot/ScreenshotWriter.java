/*
 * Produces a PNG preview of an actor. It renders the actor at full size, draws that result scaled
 * into a second renderer at preview size, reads the pixels back into a pixmap and encodes them by
 * hand. Rows go through a deflater, and each chunk is handed on with writer.b.a(dataOutput) after
 * its fields are written. Nested finally blocks free the pixmap, the writer and both renderers on
 * success or failure.
 */
package com.zalnonex.screenshot;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.glutils.d;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.graphics.s;
import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.bi;
import com.badlogic.gdx.utils.g;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.DeflaterOutputStream;

final public class ScreenshotWriter {
	/**
	 * Renders the actor at width x height, scales it down to the preview size and writes that as a
	 * PNG. Every row uses the Paeth filter. A write error throws IllegalStateException.
	 */
	public static void writePng(com.badlogic.gdx.c.a_2 file, com.badlogic.gdx.f.a.b_2 actor, int width, int height,
			int previewWidth, com.badlogic.gdx.graphics.b_2 renderColor) {
		OffscreenRenderer renderer = new OffscreenRenderer(width, height, p.RGB888);
		renderer.clearColor = renderColor;
		try {
			renderer.render(actor);

			f previewStage = new f(renderer.stage);
			// The preview keeps the aspect ratio and is capped at the full width. Width 1080,
			// height 1920 and previewWidth 540 give a height of 960. Width must be nonzero, since
			// it is the divisor.
			if (width < previewWidth)
				previewWidth = width;
			int previewHeight = (previewWidth * height) / width;
			previewStage.e(previewWidth, previewHeight);
			OffscreenRenderer previewRenderer = new OffscreenRenderer(previewWidth, previewHeight);
			previewRenderer.render(previewStage);

			previewRenderer.buffer.c();
			// Pack alignment 1 makes glReadPixels write rows back to back with no padding.
			h.g.glPixelStorei(3333 /* GL_PACK_ALIGNMENT */, 1);
			n pixmap = new n(previewWidth, previewHeight, p.RGBA8888);
			ByteBuffer pixels = pixmap.f();
			h.g.glReadPixels(0, 0, previewWidth, previewHeight, 6408 /* GL_RGBA */, 5121 /* GL_UNSIGNED_BYTE */, pixels);
			s writer = new s((int) (pixmap.a.b * pixmap.a.c * 1.5f));
			try {
				OutputStream output = file.l();
				try {
					DeflaterOutputStream deflaterOutput = new DeflaterOutputStream(writer.b, writer.c);
					DataOutputStream dataOutput = new DataOutputStream(output);
					dataOutput.write(s.a);
					writer.b.writeInt(1229472850); // IHDR
					writer.b.writeInt(pixmap.a.b);
					writer.b.writeInt(pixmap.a.c);
					writer.b.writeByte(8); // 8 bits per component
					writer.b.writeByte(6); // RGBA
					writer.b.writeByte(0); // compression method
					writer.b.writeByte(0); // filter method
					writer.b.writeByte(0); // interlace method
					writer.b.a(dataOutput);

					writer.b.writeInt(1229209940); // IDAT
					writer.c.reset();

					int lineLength = pixmap.a.b * 4;
					byte[] lineOut;
					byte[] curLine;
					byte[] prevLine;
					// prevLine must start all zero so the first row's up and up-left values are 0.
					// New arrays start zeroed; reused ones are cleared over the length used last
					// time.
					if (writer.d == null) {
						lineOut = (writer.d = new g(lineLength)).a;
						curLine = (writer.e = new g(lineLength)).a;
						prevLine = (writer.f = new g(lineLength)).a;
					} else {
						lineOut = writer.d.a(lineLength);
						curLine = writer.e.a(lineLength);
						prevLine = writer.f.a(lineLength);
						for (int i = 0, lastLineLength = writer.h; i < lastLineLength; i++)
							prevLine[i] = 0;
					}
					writer.h = lineLength;

					ByteBuffer linePixels = pixmap.f();
					int oldPosition = linePixels.position();
					boolean rgba8888 = pixmap.g() == p.RGBA8888;
					for (int y = 0, lineCount = pixmap.a.c; y < lineCount; y++) {
						// When writer.g is set, rows are read bottom-up: with 960 rows, y = 0
						// reads row 959.
						int py = writer.g ? (lineCount - y - 1) : y;
						if (rgba8888) {
							((Buffer) linePixels).position(py * lineLength);
							linePixels.get(curLine, 0, lineLength);
						} else {
							// Other formats are unpacked pixel by pixel, highest byte of each
							// getPixel value first.
							for (int px = 0, x = 0; px < pixmap.a.b; px++) {
								int pixel = Gdx2DPixmap.getPixel(pixmap.a.a, px, py);
								curLine[x++] = (byte) ((pixel >> 24) & 0xff);
								curLine[x++] = (byte) ((pixel >> 16) & 0xff);
								curLine[x++] = (byte) ((pixel >> 8) & 0xff);
								curLine[x++] = (byte) (pixel & 0xff);
							}
						}

						// Paeth filter
						lineOut[0] = (byte) (curLine[0] - prevLine[0]);
						lineOut[1] = (byte) (curLine[1] - prevLine[1]);
						lineOut[2] = (byte) (curLine[2] - prevLine[2]);
						lineOut[3] = (byte) (curLine[3] - prevLine[3]);
						// The first pixel uses prevLine alone because, with left and up-left both
						// 0, Paeth picks up. From x = 4 on, left 10, up 20 and upLeft 5 give an
						// estimate of 25 and distances of 15, 5 and 20, so up (20) is the
						// predictor.
						for (int x = 4; x < lineLength; x++) {
							int left = curLine[x - 4] & 0xff;
							int up = prevLine[x] & 0xff;
							int upLeft = prevLine[x - 4] & 0xff;
							int estimate = left + up - upLeft;
							int distLeft = estimate - left;
							if (distLeft < 0)
								distLeft = -distLeft;
							int distUp = estimate - up;
							if (distUp < 0)
								distUp = -distUp;
							int distUpLeft = estimate - upLeft;
							if (distUpLeft < 0)
								distUpLeft = -distUpLeft;
							int predictor = left;
							// Ties favour left, then up, then up-left.
							if (distLeft > distUp || distLeft > distUpLeft) {
								predictor = distUp <= distUpLeft ? up : upLeft;
							}
							lineOut[x] = (byte) (curLine[x] - predictor);
						}

						deflaterOutput.write(4); // Paeth filter type
						deflaterOutput.write(lineOut, 0, lineLength);

						// Swapping the arrays makes this row the up row for the next one without
						// copying.
						byte[] temp = curLine;
						curLine = prevLine;
						prevLine = temp;
					}
					((Buffer) linePixels).position(oldPosition);
					deflaterOutput.finish();
					writer.b.a(dataOutput);

					writer.b.writeInt(1229278788); // IEND
					writer.b.a(dataOutput);

					output.flush();
				} finally {
					bi.a(output);
				}
			} catch (IOException ex) {
				// The IOException becomes an IllegalStateException, which ScreenshotTask treats as
				// a cancelled share.
				throw new IllegalStateException(ex);
			} finally {
				writer.a();
				pixmap.a();
				d.d();
				previewRenderer.a();
			}
		} finally {
			renderer.a();
		}
	}
}
