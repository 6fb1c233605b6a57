/*
 * Serves a small image media store from a temporary directory: insert hands out numbered content
 * URIs, each URI maps to a file named after its id, and query reports that file's path in the DATA
 * column. insert writes nothing; the file is created when a caller opens the URI in a writing mode
 * through openFile. update reports one row without storing anything, and delete removes the file.
 */
package telvenor.com.ysgagent;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The host's part under Robolectric: the device's media store, where the camera screens save
 * a photo (MediaStore.Images.Media.insertImage) and read back its file path (the DATA column).
 */
public class MediaStoreHost extends ContentProvider {
    private File dir;
    /**
     * Ids start at 1 and grow with each insert, so the first URI ends in 1 and maps to 1.jpg.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        try {
            dir = Files.createTempDirectory("media").toFile();
        } catch (IOException e) {
            // Without a directory no file can be served, so failing to create one stops the
            // provider from starting.
            throw new IllegalStateException(e);
        }
        return true;
    }

    private File file(Uri uri) {
        return new File(dir, ContentUris.parseId(uri) + ".jpg");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, nextId++);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        // The one row answers any query, whatever projection, selection or order is passed.
        cursor.addRow(new Object[]{ContentUris.parseId(uri), file(uri).getPath()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
