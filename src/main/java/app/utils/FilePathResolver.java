/*
 * Turns a Uri from a document picker, a content provider or a file into a filesystem path string,
 * or null when no path is found. getFilePathFromUri sorts document Uris by provider authority with
 * the three is...Document checks. Each kind becomes either a direct path or a query, and
 * queryDataColumn reads the _data column from the first matching row.
 */
package app.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePathResolver {
    /**
     * Resolves a document, content or file Uri to a file path; null if it cannot be resolved.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // DocumentsContract exists only from KITKAT, so that check comes first. A document Uri
        // whose authority matches none of the three providers falls through to return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            //ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Ids here look like "primary:DCIM/a.jpg": the part before the colon names the
                // volume and the rest is the relative path, giving <external storage>/DCIM/a.jpg.
                // Any other volume yields null.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            //DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri;
                try {
                    // The download document id must be a decimal row id; a non-numeric id returns
                    // null instead of throwing.
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }
                return queryDataColumn(context, contentUri, null, null);
            }
            //图库
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // An id such as "image:42" selects the Images table and becomes the selection
                // _id=42. Types other than image, video and audio return null.
                final String[] full_id = docId.split(":");
                final String type = full_id[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{full_id[1]};
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * @param context the context
     * @param uri     the uri
     * @param where   the query selection not include “WHERE ”
     * @param args    the query selection parameters
     * @return file path
     */
    public static String queryDataColumn(Context context, Uri uri, String where, String[] args) {
        String value = null;
        String column = "_data";
        Cursor cursor = null;
        final String[] projection = {column};
        try {
            // Only _data is projected and only the first row is read, so a Uri that matches
            // several rows returns the first path. A null or empty cursor leaves the result null.
            cursor = context.getContentResolver().query(uri, projection, where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                value = cursor.getString(columnIndex);
            }
        } finally {
            // Closing in finally releases the cursor even when the query or getColumnIndexOrThrow
            // throws.
            if (cursor != null)
                cursor.close();
        }
        return value;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
