// Stand-in for libGDX's PixmapIO.PNG internals (com.badlogic.gdx.graphics.s): signature, chunk
// buffer with CRC, deflater, line buffers; ScreenshotWriter drives them.
package com.badlogic.gdx.graphics;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Deflater;

public class s {
    public static byte[] a = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};

    public ChunkBuffer b;
    public Deflater c;
    public com.badlogic.gdx.utils.g d, e, f;
    /** flipY */
    public boolean g = true;
    /** lastLineLength */
    public int h;

    public s(int initialBufferSize) {
        b = new ChunkBuffer(initialBufferSize);
        c = new Deflater();
    }

    /** dispose */
    public void a() {
        c.end();
    }

    public static class ChunkBuffer extends DataOutputStream {
        final ByteArrayOutputStream buffer;
        final CRC32 crc;

        ChunkBuffer(int initialSize) {
            this(new ByteArrayOutputStream(initialSize), new CRC32());
        }

        private ChunkBuffer(ByteArrayOutputStream buffer, CRC32 crc) {
            super(new CheckedOutputStream(buffer, crc));
            this.buffer = buffer;
            this.crc = crc;
        }

        /** endChunk: writes length, type and data, and CRC to target. */
        public void a(DataOutputStream target) throws IOException {
            flush();
            target.writeInt(buffer.size() - 4);
            buffer.writeTo(target);
            target.writeInt((int) crc.getValue());
            buffer.reset();
            crc.reset();
        }
    }
}
