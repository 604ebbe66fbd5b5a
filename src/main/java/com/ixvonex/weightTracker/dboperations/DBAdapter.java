/*
 * Stores and reads weight records in one SQLite table (tb_weightdata) through static methods, and
 * maps rows to and from WeightData. init must run once with a context before any other call,
 * because every operation gets its database from the shared DataBaseHelper through open(). Writes
 * are inserts, updates and deletes keyed by sno (and in one case also by record date). Reads
 * return single rows, lists, lists filtered by how many days a record lies from today, or
 * aggregates such as max, min and average weight. A change of DATABASE_VERSION drops and recreates
 * the table, so stored records are lost.
 */
package com.ixvonex.weightTracker.dboperations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixvonex.weightTracker.model.WeightData;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBAdapter {
	// KEY_COLUMNS for TABLES

	public static final String KEY_ID = "sno";
	public static final String KEY_RECORD_DT = "record_dt";
	public static final String KEY_WEIGHT = "weight";
	public static final String KEY_IS_START_WEIGHT = "isStartWeight";
	public static final String KEY_NOTE = "notes";

	// TABLES NAME FOR DB
	public static final String USER_TABLE = "tb_weightdata";

	/**
	 * When true, the helper logs table creation and init logs the context it received.
	 */
	public static final boolean DEBUG = true;

	/**
	 * Null until init runs, and open() uses it without a check.
	 */
	private static DataBaseHelper DBHelper = null;

	public static final String LOG_TAG = "DBAdapter";

	public static final String DATABASE_NAME = "DB_sqllite";
	/**
	 * Raising this value makes onUpgrade run on the next open.
	 */
	public static final int DATABASE_VERSION = 1;

	// SQL query to create essential TABLES
	private static final String USER_CREATE = "create table " + USER_TABLE + "( "
    + KEY_ID + " integer primary key ,"
            + " "+ KEY_RECORD_DT + " text not null,"
            + " "+ KEY_WEIGHT + " integer not null,"
			+ KEY_IS_START_WEIGHT + " integer not null,"
            + KEY_NOTE + " text);";


	/** List of all TABLES to enable re-creation */
	private static final String[] ALL_TABLES = { USER_TABLE };
	/**
	 * Every member is static, so no instance is needed. The constructor is protected rather than
	 * private, so the class can still be subclassed.
	 */
	protected DBAdapter() { }
	private static class DataBaseHelper extends SQLiteOpenHelper {
		public DataBaseHelper(Context context_) {
			super(context_, DATABASE_NAME, null, DATABASE_VERSION);
		}
		/**
		 * Errors from the CREATE statement are logged and not rethrown. If creation fails, there
		 * is no table, and later queries on it will throw.
		 */
		@Override
		public void onCreate(SQLiteDatabase db_) {

			if (DEBUG)
				Log.i(LOG_TAG, "new create");
			try {
				db_.execSQL(USER_CREATE);
			} catch (Exception ex) {
				Log.i(LOG_TAG, "Exception onCreate() exception");
			}
		}
		/**
		 * Drops every table in ALL_TABLES before recreating it, whatever the old and new versions
		 * are. Existing rows are not carried over.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db_, int oldVersion_, int newVersion_) {
			Log.w(LOG_TAG, "Upgrading database from version" + oldVersion_ + "to"
					+ newVersion_ + "...");
			for (String table : ALL_TABLES) {
				db_.execSQL("DROP TABLE IF EXISTS " + table);
			}
			onCreate(db_);
		}
	}
	/**
	 * Only the first call creates the helper. Later calls do nothing, even when given a different
	 * context.
	 */
	public static void init(Context context_) {
		if (DBHelper == null) {
			if (DBAdapter.DEBUG)
				Log.i(DBAdapter.LOG_TAG, context_.toString());
			DBHelper = new DataBaseHelper(context_);
		}
	}
	/**
	 * Returns the helper's writable database. Methods that close it only cause the next call to
	 * reopen it.
	 */
	private static synchronized SQLiteDatabase open() throws SQLException {
		return DBHelper.getWritableDatabase();
	}


	/**
	 * DatabaseUtils wraps the text in single quotes and doubles any quote inside, and the
	 * substring drops the outer pair. For example, O'Neil becomes 'O''Neil' and then O''Neil. Null
	 * gives an empty string.
	 */
	private static String sqlEscapeString(String aString) {
		String aReturn = "";
		if (null != aString) {
			aReturn = DatabaseUtils.sqlEscapeString(aString);
			aReturn = aReturn.substring(1, aReturn.length() - 1);
		}
		return aReturn;
	}

	private static String sqlUnEscapeString(String aString) {
		String aReturn = "";
		if (null != aString) {
			aReturn = aString.replace("", "");
		}
		return aReturn;
	}

	// ADD NEW USER_ITEMS
	public static void addUserData(final WeightData userData_) throws SQLException {

		// The caller supplies sno. If a row with that sno already exists, insert fails and returns
		// -1, and that result is ignored here.
		SQLiteDatabase db_ = open();

		final int uno = userData_.getSno();
		// Only the date is escaped. The note is stored exactly as given.
		final String usrDate = sqlEscapeString(userData_.getRecord_dt());
		final float userWeight = userData_.getWeight();
		final int isStartWeight = userData_.getIsStartWeight();
		final String note = userData_.getNotes();

		final ContentValues initialValues_ = new ContentValues();
		initialValues_.put(KEY_ID, uno);
		initialValues_.put(KEY_RECORD_DT, usrDate);
		// The column is declared integer, but SQLite integer affinity keeps 72.5 as a real because
		// converting it would lose data. A value of 72.0 is stored as 72 and reads back as "72",
		// which Float.valueOf turns into 72.0.
		initialValues_.put(KEY_WEIGHT, userWeight);
		initialValues_.put(KEY_IS_START_WEIGHT, isStartWeight);
		initialValues_.put(KEY_NOTE, note);

		db_.insert(USER_TABLE, null, initialValues_);
        db_.close();
	}

    // UPDATE USER_INFO USING USERDATA_ID

    public static int updateUserData(final WeightData userData_) throws SQLException {
        // Rewrites every column except sno for the row whose sno matches, and returns how many
        // rows changed (0 when no row matches). The database is left open.
        final SQLiteDatabase db_ = open();

        final ContentValues values = new ContentValues();

        values.put(KEY_RECORD_DT, userData_.getRecord_dt());
        values.put(KEY_WEIGHT, userData_.getWeight());
        values.put(KEY_IS_START_WEIGHT, userData_.getIsStartWeight());
        values.put(KEY_NOTE, userData_.getNotes());
        return db_.update(USER_TABLE, values, KEY_ID + " = ?",
                new String[] { String.valueOf(userData_.getSno()) });
    }
	/**
	 * Changes only weight and the start flag, and only when both the sno and the record date text
	 * match.
	 */
	public static int updateUserDataOnDate(final WeightData userData_) throws SQLException {
		final SQLiteDatabase db_ = open();

		final ContentValues values = new ContentValues();
		values.put(KEY_WEIGHT, userData_.getWeight());
		values.put(KEY_IS_START_WEIGHT, userData_.getIsStartWeight());
		return db_.update(USER_TABLE, values, KEY_ID + " = ? AND " + KEY_RECORD_DT +
				" = ? ",
				new String[] { String.valueOf(userData_.getSno()), userData_.getRecord_dt() });
	}

    /**
     * The statement has no WHERE clause, so the flag changes on every row. For example, 0 sets
     * isStartWeight to 0 everywhere. The value is an int, so the concatenated SQL stays numeric.
     */
    public static void updateUserStartWeight(final int value_) throws SQLException {
        final SQLiteDatabase db_ = open();
            String updateQuery = "update " + USER_TABLE + " set " + KEY_IS_START_WEIGHT
                    + " = " + value_;
            db_.execSQL(updateQuery);
    }

	// GET SINGLE USER'S INFO
	public static WeightData getUserData(final int UserDataId_) throws SQLException {
		// Columns are read as text and parsed. Position 0 to 4 follows the order of the requested
		// column array.
		SQLiteDatabase db_ = open();

		Cursor cursor = db_.query(USER_TABLE, new String[] { KEY_ID, KEY_RECORD_DT,
                        KEY_WEIGHT,KEY_IS_START_WEIGHT,KEY_NOTE}, KEY_ID + "=?",
                new String[] { String.valueOf(UserDataId_) }, null, null, null, null);

		// Returns null when no row has this id.
		WeightData ob = null;
		if (cursor != null && cursor.moveToFirst())
			ob = new WeightData(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1), Float.valueOf(cursor.getString(2)),
				Integer.parseInt(cursor.getString(3)),cursor.getString(4));
		cursor.close();

        return ob;
	}

    // GET SINGLE USER'S INFO
    public static WeightData getUserDataOnDate(final String date_) throws SQLException {
        // The date has to match the stored text exactly. When several rows share a date, only the
        // first row the cursor returns is used.
        SQLiteDatabase db_ = open();
        WeightData ob = null;
        final Cursor cursor = db_.query(USER_TABLE, new String[] { KEY_ID, KEY_RECORD_DT,
                        KEY_WEIGHT,KEY_IS_START_WEIGHT,KEY_NOTE}, KEY_RECORD_DT + "=?",
                new String[] { String.valueOf(date_) }, null, null, null, null);

        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();
            ob = new WeightData(Integer.parseInt(cursor.getString(0)),
                    cursor.getString(1), Float.valueOf(cursor.getString(2)),
                    Integer.parseInt(cursor.getString(3)), cursor.getString(4));
        }
        cursor.close();
        return ob;
    }

	// GET ALL USER'S INFO
	public static ArrayList<WeightData> getAllUserData() throws SQLException {
		// Returns every row, or an empty list. The positional reads depend on SELECT * returning
		// columns in creation order. There is no ORDER BY, so the row order is whatever SQLite
		// yields.
		ArrayList<WeightData> list = new ArrayList<>();
        final String QUERY = "SELECT  * FROM " + USER_TABLE;
		SQLiteDatabase db_ = open();
        Cursor cursor = db_.rawQuery(QUERY, null);
		if (cursor.getCount() > 0) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				final WeightData ob = new WeightData();
				ob.setSno(Integer.parseInt(cursor.getString(0)));
				ob.setRecord_dt(cursor.getString(1));
				ob.setWeight(Float.valueOf(cursor.getString(2)));
				ob.setIsStartWeight(Integer.parseInt(cursor.getString(3)));
				ob.setNotes(cursor.getString(4));
				list.add(ob);
			}
		}
		cursor.close();
		return list;
	}
    // GET USER INFO FOR THE SELECTED PERIOD
    public static ArrayList<WeightData> getAllUserDataForPeriod(final int duration_) throws SQLException {
        // Duration codes 1 to 5 map to 14, 31, 92, 183 and 365 days. Any other code leaves the
        // interval at 0, so only records dated today qualify.
        ArrayList<WeightData> list = new ArrayList<>();
        final String QUERY = "SELECT  * FROM " + USER_TABLE;
        SQLiteDatabase db_ = open();
        final Cursor cursor = db_.rawQuery(QUERY, null);
        int daysInterval = 0;
        switch(duration_){
            case 1:
                //2 weeks
                daysInterval = 14 ;
                break;
            case 2:
                //month
                daysInterval = 31 ;
                break;
            case 3:
                //3 months
                daysInterval = 92 ;
                break;
            case 4:
                //6 months
                daysInterval = 183 ;
                break;
            case 5:
                //year
                daysInterval = 365 ;
            break;
        }
		try {
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    final int sno = Integer.parseInt(cursor.getString(0));
                    final String date = cursor.getString(1);
                    final float weight = Float.valueOf(cursor.getString(2));
                    final int isstartWeight = Integer.parseInt(cursor.getString(3));
                    final String note = cursor.getString(4);


                    // Formatting today and parsing it back removes the time of day, so both dates
                    // fall at midnight and their difference is close to whole days.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    long timestamp = System.currentTimeMillis();
                    final java.sql.Date today = new java.sql.Date(timestamp);
                    Date todayDate = sdf.parse(sdf.format(today));
                    Date recordDate = sdf.parse(date);
                    long difference = recordDate.getTime() - todayDate.getTime();
                            // The division is done on the long before conversion, so partial days
                            // are cut off. For example, a 23-hour gap across a clock change counts
                            // as 0 days.
                            float daysBetween = difference / (1000 * 60 * 60 * 24);
                    // The absolute value lets records before and after today both count. A record
                    // 9 days away either way gives 9 and is kept for code 1 (14 days).
                    daysBetween = Math.abs(daysBetween);
                    if (daysBetween <= daysInterval || daysBetween == 0) {
                        final WeightData ob = new WeightData();
                        ob.setSno(sno);
                        ob.setRecord_dt(date);
                        ob.setWeight(weight);
                        ob.setIsStartWeight(isstartWeight);
                        ob.setNotes(note);
                        list.add(ob);
                    }
                }
            }
        }
        catch(Exception ex){
            // A record date that cannot be parsed as MM/dd/yyyy ends the whole loop. The list
            // keeps only the rows collected before that record.
            Log.e(LOG_TAG , ex.getMessage());
        }
        cursor.close();
        return list;
    }
	// DELETE USER ITEMS
	public static void deleteUserData(final WeightData userData_) throws SQLException {
		// Removes the row whose sno matches, then closes the shared database.
		SQLiteDatabase db = open();
		db.delete(USER_TABLE, KEY_ID + " = ?",
				new String[] { String.valueOf(userData_.getSno()) });
		db.close();
	}

	/**
	 * Deletes every row but keeps the table, then closes the shared database.
	 */
	public static void deleteAllUserData() throws SQLException {

		SQLiteDatabase db = open();
		db.delete(USER_TABLE, null, null);
		db.close();
	}

	// GET USER DATA COUNT
	public static int getUserDataCount() throws SQLException {
        // Gets the count from a cursor over all rows rather than from SELECT COUNT.
        final String QUERY = "SELECT  * FROM " + USER_TABLE;
		SQLiteDatabase db_ = open();
        final Cursor cursor = db_.rawQuery(QUERY, null);
        final int count = cursor.getCount();
        cursor.close();
		return count;
	}
    /**
     * On an empty table, max(sno) returns one row holding NULL, so the null check leaves the
     * result at 0.
     */
    public static int getMaxSno() throws SQLException {
        final String QUERY = "SELECT  max(sno) FROM " + USER_TABLE;
        SQLiteDatabase db_ = open();
        int maxUsno = 0;
        final Cursor cursor = db_.rawQuery(QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getString(0) != null)
                    maxUsno = Integer.parseInt(cursor.getString(0));
            }
        } catch (CursorIndexOutOfBoundsException e) {
            maxUsno = 0;
        }
        cursor.close();

        return maxUsno;
    }
    /**
     * Works like getMaxSno and also gives 0 on an empty table, so it cannot tell an empty table
     * from a smallest sno of 0.
     */
    public static int getMinSno() throws SQLException {
        final String QUERY = "SELECT  min(sno) FROM " + USER_TABLE;
        SQLiteDatabase db_ = open();
        int minUsno = 0;
        final Cursor cursor = db_.rawQuery(QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getString(0) != null)
                    minUsno = Integer.parseInt(cursor.getString(0));
            }
        } catch (CursorIndexOutOfBoundsException e) {
            minUsno = 0;
        }
        cursor.close();
        return minUsno;
    }
    /**
     * Reads the first row flagged 1. When no row is flagged, moveToFirst fails and getString
     * throws CursorIndexOutOfBoundsException, which gives 0. The "1" check always passes given the
     * WHERE clause.
     */
    public static float getStartWeight() throws SQLException {
        final SQLiteDatabase db_ = open();
        float userStartWeight = 0;
        final Cursor cursor = db_.query(USER_TABLE, new String[] { KEY_WEIGHT, KEY_IS_START_WEIGHT},
                KEY_IS_START_WEIGHT + "= 1",
                null, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        try {
            if (cursor.getString(0) != null) {
                if (cursor.getString(0).length() > 0 && cursor.getString(1).equals("1"))
                    userStartWeight = Float.valueOf(cursor.getString(0));
                else
                    userStartWeight = 0;
            }
        } catch (CursorIndexOutOfBoundsException e) {
            userStartWeight = 0;
        }
        cursor.close();
        return userStartWeight;
    }
	/**
	 * An empty table gives NULL from max(weight), so 0 is returned.
	 */
	public static float getMaxWeight() throws SQLException {
        final String QUERY = "SELECT  max(weight) FROM " + USER_TABLE;
		SQLiteDatabase db_ = open();
		float maxUweight = 0;
        final Cursor cursor = db_.rawQuery(QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                if(cursor.getString(0) != null)
                    maxUweight = Float.valueOf(cursor.getString(0));
            }
        } catch (CursorIndexOutOfBoundsException e) {
            maxUweight = 0;
        }
		cursor.close();
		return maxUweight;
	}
	/**
	 * Like getMaxWeight, an empty table gives 0, which cannot be told apart from a real minimum of
	 * 0.
	 */
	public static float getMinWeight() throws SQLException {
        final String QUERY = "SELECT  min(weight) FROM " + USER_TABLE;
		SQLiteDatabase db_ = open();
		float minUweight = 0;
        final Cursor cursor = db_.rawQuery(QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                if(cursor.getString(0) != null)
                    minUweight = Float.valueOf(cursor.getString(0));
            }
        } catch (CursorIndexOutOfBoundsException e) {
            minUweight = 0;
        }
		cursor.close();
		return minUweight;
	}
	/**
	 * Rounds the SQL average to the nearest whole number. For example, 70.5 gives 71 and 70.4
	 * gives 70. An empty table gives 0.
	 */
	public static int getAvgWeight() throws SQLException {
        final String QUERY = "SELECT  AVG(weight) FROM " + USER_TABLE;
        SQLiteDatabase db_ = open();
        int avgUweight = 0;
        final Cursor cursor = db_.rawQuery(QUERY, null);
        try {
            if (cursor.moveToFirst()) {
                if(cursor.getString(0) != null)
                    avgUweight = Math.round(Float.parseFloat(cursor.getString(0)));

            }
        } catch (CursorIndexOutOfBoundsException e) {
            avgUweight = 0;
        }
        cursor.close();
        return avgUweight;
	}
}
