/*
 * Orders TableRows by ascending date, reading each Date as milliseconds and treating a missing
 * date as 0, so undated rows come before rows dated after the epoch.
 */
package com.lanmetra.thechurchapp;

import android.util.Log;

import java.util.Comparator;

final class TableRowTimestampComparator implements Comparator {

    public int compareTimestamp(TableRow row1, TableRow row2) {
        if (row1 == null || row2 == null) {
            Log.e("TableRow", "Timestamp Comparator found null TableRow");
        }
        // Example: a row with no date against one dated 1000 ms after the epoch gives 0 < 1000,
        // returning -1; a date before the epoch is negative and still sorts ahead of undated rows.
        long l1 = row1.getDate() == null ? 0 : row1.getDate().getTime();
        long l2 = row2.getDate() == null ? 0 : row2.getDate().getTime();
        if (l1 < l2) {
            return -1;
        } else if (l1 == l2) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTimestamp((TableRow) o1, (TableRow) o2);
    }

}
