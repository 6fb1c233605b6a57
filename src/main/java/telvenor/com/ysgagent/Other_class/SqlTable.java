package telvenor.com.ysgagent.Other_class;

import android.database.Cursor;

public class SqlTable {
    /** The column's text in the cursor's current row, "" for NULL. */
    public static String getStringFromCursor(Cursor cursor, String columnName) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        return value == null ? "" : value;
    }
}
