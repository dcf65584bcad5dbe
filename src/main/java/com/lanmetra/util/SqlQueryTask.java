package com.lanmetra.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles doing a background query for data stored in a SQl database.
 * 
 */

public class SqlQueryTask extends AsyncTask {

    private QueryListener listener;
    private String databasePath;
    private String errorMessage;
    private int errorCode;

    public SqlQueryTask(QueryListener listener, String path) {
        this.listener = listener;
        this.databasePath = path;
    }

    /**
     * Keeps the error for onPostExecute, which reports it on the UI thread.
     */
    private void notifyError(String message, int code) {
        this.errorMessage = message;
        this.errorCode = code;
    }

    /**
     * Runs on the background thread. A null result means an error, and notifyResult skips it.
     */
    protected List runQuery(String... params) {
        List resultList = new ArrayList();
        // A missing path reports code -1. Query failures report code 1.
        if (this.databasePath == null || "".equals(this.databasePath)) {
            notifyError("Database path property must be set!", -1);
            resultList = null;
        } else {
            SQLiteDatabase database = null;
            Cursor result = null;
            try {
                String query = params[0];
                database = SQLiteDatabase.openDatabase(this.databasePath, null,
                        SQLiteDatabase.OPEN_READONLY);
                result = database.rawQuery(query, null);
                // On an empty result the cursor is already after the last row. The loop is skipped
                // and an empty list is delivered.
                result.moveToFirst();

                String[] keys = result.getColumnNames();
                while (!result.isAfterLast()) {
                    Map row = new HashMap();
                    for (int columnIndex = 0; columnIndex < result.getColumnCount(); columnIndex++) {
                        // Every column is read as a string. SQL NULL values map to null.
                        row.put(keys[columnIndex], result.getString(columnIndex));
                    }
                    resultList.add(row);
                    result.moveToNext();
                }
            } catch (Exception e) {
                notifyError(e.getMessage(), 1);
                resultList = null;
            } finally {
                // The cursor and the database are closed even when the query throws.
                if (result != null) {
                    result.close();
                }
                if (database != null && database.isOpen()) {
                    database.close();
                }
            }
        }
        return resultList;
    }

    protected void notifyResult(List queryResults) {
        if (this.listener != null && queryResults != null) {
            this.listener.onResult(queryResults);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only params[0] is used, and it must be the query String.
        return runQuery((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (this.listener != null && this.errorMessage != null) {
            this.listener.onError(this.errorMessage, this.errorCode);
        }
        notifyResult((List) result);
    }
}
