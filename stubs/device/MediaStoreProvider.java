package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.util.Locale;

/**
 * Stand-in for the device's photo library: the MediaStore provider (authority "media") that a
 * phone fills from its storage. Under Robolectric no such provider runs; the host (and tests)
 * register this one for "media" and hand it folders of images. It keeps one row per image file in
 * an in-memory SQLite table with the MediaStore columns the app reads (_id, _data, _display_name,
 * bucket_id = the folder path's hash, bucket_display_name = the folder's name, _size, mime_type,
 * date_added, date_modified) and answers queries on MediaStore.Images.Media with the caller's
 * projection, selection, arguments and order, as the real provider does.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " bucket_id INTEGER, bucket_display_name TEXT, _size INTEGER, mime_type TEXT,"
                + " date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    /** Adds the images in dir and in its subfolders (each folder is a bucket); returns how many. */
    public int addPhotos(File dir) {
        int added = 0;
        File[] files = dir.listFiles();
        if (files == null) return 0;
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                added += addPhotos(file);
            } else if (mimeType(file) != null) {
                addPhoto(file);
                added++;
            }
        }
        return added;
    }

    /** Adds one image file, as the device's media scanner would. */
    public Uri addPhoto(File file) {
        File folder = file.getAbsoluteFile().getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("bucket_id", folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", folder.getName());
        values.put("_size", file.length());
        values.put("mime_type", mimeType(file));
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        long id = db.insert("images", null, values);
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(id));
    }

    private static String mimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".webp")) return "image/webp";
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
