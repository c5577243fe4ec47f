/*
 * Resolves a Uri to a file system path. A file URI gives its path directly, and a content URI is
 * queried for the media DATA column. Any other scheme, a missing row or column, or a query that
 * throws all give null.
 */
package com.gluonhq.charm.down.plugins.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File helpers for the Android plugins.
 */
public class FileUtils {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private FileUtils() {
    }

    /**
     * The file system path of a file or media content URI, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Try-with-resources closes the cursor on every path. query may return null, which the
            // next check covers.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column.
                    if (column >= 0) {
                        return cursor.getString(column);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
