/*
 * Provides the app's word database, which ships prebuilt in the assets and is copied into the
 * databases directory on first use. The constructor sets the static path fields and then calls
 * getOrCreateDatabase. That method probes for the file, copies it from the assets when it is
 * absent, and caches a read-write connection in database. During a copy, guessed flags are first
 * read from an older database file if one opens, and the non-zero flags are then written into the
 * fresh copy by word id.
 */
package app.core2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.prirenia.fourcluesoneword.MainActivity;

public final class WordDatabaseHelper extends SQLiteOpenHelper implements DatabaseContract {
    /**
     * The paths are static and set by the constructor, so resolvePath only gives usable paths once
     * a helper exists, and each new helper overwrites them.
     */
    public static String databaseFileName;
    public static String databaseDirectory;
    public static String databasesPath;
    public final Context context;
    public SQLiteDatabase database;


    public static String resolvePath(String dbFileName) {
        // API 28 and up use the directory the platform reports for databases, while older versions
        // use the hard-coded legacy path.
        return (Build.VERSION.SDK_INT >= 28) ? databaseDirectory + dbFileName :
                databasesPath + dbFileName;
    }

    public final SQLiteDatabase getOrCreateDatabase() {
        boolean isDatabaseExist;
        String databaseFullPath = resolvePath(databaseFileName);

        // Only the first call probes and copies, and later calls return the cached connection.
        if (database == null) {
            try {
                // A read-only open serves as an existence test: a SQLException counts as no
                // database, and a probe that opens is closed at once.
                SQLiteDatabase checkDb = SQLiteDatabase.openDatabase(resolvePath(databaseFileName), null,
                        SQLiteDatabase.OPEN_READONLY);
                isDatabaseExist = (checkDb != null);
                if (checkDb != null) checkDb.close();
            } catch (SQLException e) {
                Log.e(WordDatabaseHelper.class.toString(), "Error while checking db");
                isDatabaseExist = false;
            }

            if (!isDatabaseExist) {
                // The helper creates its own file and the databases directory, so the
                // FileOutputStream in the copy has a directory to write into. The copy then
                // overwrites that file.
                getReadableDatabase();
                try {
                    copyDatabaseFromAssets();
                } catch (IOException e) {
                    Log.e(WordDatabaseHelper.class.toString(), "Copying error");
                    // A failed copy is turned into an Error, so the constructor cannot finish
                    // without a database.
                    throw new Error("Error copying database!");
                }
            } else {
                Log.i(WordDatabaseHelper.class.toString(),
                        "Database already exists");
            }

            database = SQLiteDatabase.openDatabase(databaseFullPath, null, SQLiteDatabase.OPEN_READWRITE);
        }

        return database;
    }

    public WordDatabaseHelper(MainActivity activity) {
        super(activity, "words1.db", null, 1);
        context = activity;

        databaseFileName = "words1.db";

        // Legacy database path
        databasesPath = String.format("//data//data//%s//databases//", activity.getPackageName());

        // Path which is used for Android 9 Pie and upper

        File databaseFile = activity.getDatabasePath("testname");
        String databaseFilePath = databaseFile.getAbsolutePath();

        // Cuts the file name off the path of a throwaway database name, so /x/databases/testname
        // becomes /x/databases/.
        databaseDirectory = databaseFilePath.substring(0, databaseFilePath.lastIndexOf("/")) + "/";

        getOrCreateDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Connections opened through the helper run without write-ahead logging, so their changes
        // go into the main database file rather than a separate log.
        db.disableWriteAheadLogging();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    public final void copyDatabaseFromAssets() throws IOException {

        ArrayList guessedFlagFromOldDbForWordDbArray[] = new ArrayList[1];

        SQLiteDatabase importDatabase = null;

        try {
            // Tries the previous names from index 0 downward and stops at the first that opens.
            // The loop starts and ends at index 0, so it makes one attempt.
            for (int i = 0; i >= 0; i--) {
                try {
                    importDatabase = SQLiteDatabase.openDatabase(resolvePath(DatabaseContract.DatabasePreviousNames[i]),
                            null, SQLiteDatabase.OPEN_READWRITE);
                } catch (Exception ex) {
                    Log.e(WordDatabaseHelper.class.toString(), "Error while opening old db or There is no old db");
                }
                if (importDatabase != null) break;
            }

            if (importDatabase != null) {
                String query;
                for (int dbforword_ind = 0; dbforword_ind < 1; dbforword_ind++) {
                    try {

                        // Reading the flags in w_id order lets each flag's list position stand for
                        // its id later.
                        query = "select w_is_guessed from " + WordTableNames[dbforword_ind] + " order by w_id";
                        Cursor importCursor = importDatabase.rawQuery(query, null);

                        importCursor.moveToFirst();
                        // An empty table stores null, which skips restoring progress for it.
                        if (!importCursor.isAfterLast()) {
                            guessedFlagFromOldDbForWordDbArray[dbforword_ind] = new ArrayList();
                            do {
                                guessedFlagFromOldDbForWordDbArray[dbforword_ind].add(Integer
                                        .valueOf(importCursor.getInt(0)));
                            } while (importCursor.moveToNext());
                        } else
                            guessedFlagFromOldDbForWordDbArray[dbforword_ind] = null;
                        importCursor.close();

                    } catch (Exception ex) {
                        guessedFlagFromOldDbForWordDbArray[dbforword_ind] = null;
                    }
                }

                importDatabase.close();
            }
        } catch (Exception ex) {
            Log.e(WordDatabaseHelper.class.toString(), "Error while work with old db");
        }

        // копируем
        InputStream mInput = context.getAssets().open(databaseFileName);
        // Путь к новой БД
        String outFileName = resolvePath(databaseFileName);

        // Открываем пустую базу данных
        OutputStream mOutput = new FileOutputStream(outFileName);

        // Перемещаем байты из входящего файла в исходящий
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies the asset in 1024-byte chunks until read reports the end of the stream.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }

        // Закрываем потоки
        mOutput.close();
        mInput.close();

        // копируем пользовательский прогресс
        try {
            SQLiteDatabase currentDatabase;
            for (int word_database_counter = 0; word_database_counter < 1; word_database_counter++) {
                if (guessedFlagFromOldDbForWordDbArray[word_database_counter] != null) {
                    try {
                        currentDatabase = SQLiteDatabase.openDatabase(resolvePath(databaseFileName), null,
                                SQLiteDatabase.OPEN_READWRITE);
                    } catch (Exception exp) {
                        Log.e(WordDatabaseHelper.class.toString(), "Error while opening new db");
                        currentDatabase = null;
                    }
                    if (currentDatabase != null) {
                        // Position k-1 in the list is written to w_id k, which relies on the old
                        // ids running 1, 2, 3 in order. For example, flags [0, 1, 0, 2] set w_id 2
                        // to 1 and w_id 4 to 2, and zeros produce no update.
                        for (int guessed_flag_ind = 1; guessed_flag_ind <= guessedFlagFromOldDbForWordDbArray[word_database_counter]
                                .size(); guessed_flag_ind++) {
                            if (((Integer) guessedFlagFromOldDbForWordDbArray[word_database_counter]
                                    .get(guessed_flag_ind - 1)).intValue() != 0) {
                                String query = "update " + DatabaseContract.WordTableNames[word_database_counter] + " set w_is_guessed = "
                                        + guessedFlagFromOldDbForWordDbArray[word_database_counter].get(guessed_flag_ind - 1)
                                        + " where w_id = " + guessed_flag_ind;
                                currentDatabase.execSQL(query);
                            }
                        }
                        currentDatabase.close();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(WordDatabaseHelper.class.toString(),
                    "Error while copying progress of the user in new db");
        }
    }

    @Override
    public final synchronized void close() {
        // The cached connection is closed before super.close, which handles the connection opened
        // through the helper.
        if (database != null)
            database.close();

        super.close();
    }
}
