/*
 * Reads an asset file completely into memory and decodes it as UTF-8. A read failure is logged and
 * turned into an empty string, so callers cannot tell a missing asset from an empty one.
 */
package util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetReader {

    /**
     * The whole asset as UTF-8 text; empty when it can't be read.
     */
    public static String read(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; with a non-empty buffer it never returns
            // 0, so the loop ends only at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The text is decoded once, after all bytes are gathered, so a multi-byte character
            // split across two buffer reads is still decoded correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.d("my_log", "Can't read " + path + ": " + e);
            return "";
        }
    }
}
