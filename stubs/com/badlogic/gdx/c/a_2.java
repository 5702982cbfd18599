// Stand-in for libGDX's FileHandle (com.badlogic.gdx.c.a_2) on an absolute file.
package com.badlogic.gdx.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class a_2 {
    private final File file;

    public a_2(File file) {
        this.file = file;
    }

    /** write(false): creates the parent folders. */
    public OutputStream l() {
        file.getParentFile().mkdirs();
        try {
            return new FileOutputStream(file);
        } catch (IOException e) {
            // A failure throws a plain RuntimeException here, whereas libGDX's FileHandle.write
            // throws GdxRuntimeException.
            throw new RuntimeException("Error writing file: " + file, e);
        }
    }

    public File f() {
        return file;
    }
}
