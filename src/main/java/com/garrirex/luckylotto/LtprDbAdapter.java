package com.garrirex.luckylotto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LtprDbAdapter {

	private static final String TAG = "LtprDbAdapter";
	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_CREDATE = "credate"; // 생성(수정)일자
	public static final String KEY_CRETIME = "cretime"; // 생성(수정)시간
	public static final String KEY_N1 = "n1";
	public static final String KEY_N2 = "n2";
	public static final String KEY_N3 = "n3";
	public static final String KEY_N4 = "n4";
	public static final String KEY_N5 = "n5";
	public static final String KEY_N6 = "n6";
	public static final String KEY_N7 = "n7";
	public static final String KEY_N8 = "n8";
	public static final String KEY_N9 = "n9";
	public static final String KEY_N10 = "n10";
	public static final String KEY_N11 = "n11";
	public static final String KEY_N12 = "n12";
	public static final String KEY_B1 = "b1";
	public static final String KEY_B2 = "b2";
	public static final String KEY_B3 = "b3";
	public static final String KEY_B4 = "b4";
	public static final String KEY_B5 = "b5";
	public static final String KEY_F1 = "f1";
	public static final String KEY_F2 = "f2";
	public static final String KEY_F3 = "f3";
	public static final String KEY_F4 = "f4";
	public static final String KEY_F5 = "f5";
	public static final String KEY_BALLCNT = "ballcnt";
	public static final String KEY_BONCNT = "boncnt";
	public static final String KEY_FIXCNT = "fixcnt";
	public static final String KEY_GMNAME = "gmname";
	public static final String KEY_CREKIND = "crekind"; // 생성(수정)종류(카탈로그 등)구분
	public static final String KEY_CREKEY = "crekey"; // 생성(수정)종류 키
	public static final String KEY_CREKEYWT = "crekeywt";
	public static final String KEY_MAPWT = "mapwt";

	public static final String KEY_SEARCH_STR = "search_str";		// 검색어
	public static final String KEY_SEARCH_KIND = "search_kind";	// 검색종류

	private static final String DB_TAB_TBLNUM = "tblnum";

	private static final String DB_NAME = "lcyttdat";
	/**
	 * These handles are static, so every LtprDbAdapter instance shares the same helper and
	 * database. Opening through any instance replaces them for all instances.
	 */
	private static DatabaseHelper mDbHelper;
	private static SQLiteDatabase mDb;
	
	/**
	 * Database creation SQL statement
	 */
	private static final String DATABASE_CREATE =
			"create table tblnum (_id integer primary key autoincrement, " +
					"credate text, " +		// 생성(수정)일자
					"cretime text, " +		// 생성(수정)시간
					"n1 integer, " +
					"n2 integer, " +
					"n3 integer, " +
					"n4 integer, " +
					"n5 integer, " +
					"n6 integer, " +
					"n7 integer, " +
					"n8 integer, " +
					"n9 integer, " +
					"n10 integer, " +
					"n11 integer, " +
					"n12 integer, " +
					"b1 integer, " +
					"b2 integer, " +
					"b3 integer, " +
					"b4 integer, " +
					"b5 integer, " +
					"f1 integer, " +
					"f2 integer, " +
					"f3 integer, " +
					"f4 integer, " +
					"f5 integer, " +
					"ballcnt integer, " +
					"boncnt integer, " +
					"fixcnt integer, " +
					"gmname text, " +
					"crekind integer, " +		// 생성(수정)종류(카탈로그 등)구분
					"crekey text, " +		// 생성(수정)종류 키
					"crekeywt text, " +
					"mapwt integer " +
					");";
	
	/**
	 * Raising this value runs onUpgrade on existing installs, which wipes all stored rows.
	 */
	private static final int DB_VERSION = 10;

	private static ArrayList<ArrayList<Object>> arrOldUpdateData;

	private static String DB_PATH = "/data/data/com.garrirex.luckylotto/databases/";

	private static Boolean isDatabaseUpgraded = false;
	/**
	 * This is static too, so each new adapter replaces the context used by the next open().
	 */
	private static Context mCtx;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Any upgrade discards the old table and recreates it
            db.execSQL("DROP TABLE IF EXISTS " + DB_TAB_TBLNUM);
            onCreate(db);

		}
	}

	public LtprDbAdapter(Context ctx) {
		// This only stores the context. open() must be called before any query, because mDb stays
		// null until then.
		mCtx = ctx;
	}

	/**
	 * Open the notes database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public LtprDbAdapter open() throws SQLException {

		// A new helper is built on every call. close() closes only the helper from the latest
		// open().
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {

		mDbHelper.close();
	}

	/**
	 * Insert a new row with the given numbers, bonus and fixed numbers,
	 * counts and creation info, stamped with the current date and time.
	 * 
	 * @return rowId or -1 if failed
	 */

	public long createData(int n1, int n2, int n3, int n4, int n5, int n6,
			int n7, int n8, int n9, int n10, int n11, int n12, int b1, int b2,
			int b3, int b4, int b5, int f1, int f2, int f3, int f4, int f5,
			int ballcnt, int boncnt, int fixcnt, String gmname, int crekind,
			String crekey, String crekeywt) {

		// Every column except _id, credate and cretime is filled from the arguments. The gmname,
		// crekey and crekeywt strings may be null, which stores SQL NULL.
		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_N1, n1);
		initialValues.put(KEY_N2, n2);
		initialValues.put(KEY_N3, n3);
		initialValues.put(KEY_N4, n4);
		initialValues.put(KEY_N5, n5);
		initialValues.put(KEY_N6, n6);
		initialValues.put(KEY_N7, n7);
		initialValues.put(KEY_N8, n8);
		initialValues.put(KEY_N9, n9);
		initialValues.put(KEY_N10, n10);
		initialValues.put(KEY_N11, n11);
		initialValues.put(KEY_N12, n12);
		initialValues.put(KEY_B1, b1);
		initialValues.put(KEY_B2, b2);
		initialValues.put(KEY_B3, b3);
		initialValues.put(KEY_B4, b4);
		initialValues.put(KEY_B5, b5);
		initialValues.put(KEY_F1, f1);
		initialValues.put(KEY_F2, f2);
		initialValues.put(KEY_F3, f3);
		initialValues.put(KEY_F4, f4);
		initialValues.put(KEY_F5, f5);
		initialValues.put(KEY_BALLCNT, ballcnt);
		initialValues.put(KEY_BONCNT, boncnt);
		initialValues.put(KEY_FIXCNT, fixcnt);
		initialValues.put(KEY_GMNAME, gmname);
		initialValues.put(KEY_CREKIND, crekind);
		initialValues.put(KEY_CREKEY, crekey);
		initialValues.put(KEY_CREKEYWT, crekeywt);
		// Every new row starts with a mapping weight of 0. updateLottoMapwt is the only place
		// shown that raises it.
		initialValues.put(KEY_MAPWT, 0);

		// The fixed-width yyyyMMdd and HHmmss strings sort the same way as the moments they
		// record. The ORDER BY clauses depend on this.
		SimpleDateFormat date1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat time1 = new SimpleDateFormat("HHmmss");
		// The date and the time come from one clock read, so a row made at midnight keeps both
		// from the same day.
		Date now = Calendar.getInstance().getTime();
		String credate1 = date1.format(now);
		String cretime1 = time1.format(now);

		initialValues.put(KEY_CREDATE, credate1);
		initialValues.put(KEY_CRETIME, cretime1);

		// The insert returns -1 on failure instead of throwing.
		return mDb.insert(DB_TAB_TBLNUM, null, initialValues);
	}

	/**
	 * Delete the note with the given rowId
	 * 
	 * @param rowId
	 *            id of note to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteNote(long rowId) {

		// The result is false when no row has this id. The same happens in deleteLotto.
		return mDb.delete(DB_TAB_TBLNUM, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Return a Cursor over all rows, newest first, with formatted date and time
	 * 
	 * @return Cursor over all rows
	 */
	public Cursor fetchAllLotto() {

		// SUBSTR is 1-based. A cretime of 093005 becomes 09:30:05, and credate becomes yyyy.MM.dd
		// in the same way. ORDER BY then uses these formatted aliases, which are still fixed-width
		// and so still sort chronologically.
		Cursor c = mDb
				.rawQuery(
						"SELECT _id, SUBSTR(credate,1,4) || '.' || SUBSTR(credate,5,2) || '.' || SUBSTR(credate,7,2) credate, SUBSTR(cretime,1,2) || ':' || SUBSTR(cretime,3,2) || ':' || SUBSTR(cretime,5,2) cretime, "
								+ "n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, "
								+ "b1, b2, b3, b4, b5, f1, f2, f3, f4, f5, "
								+ "ballcnt, boncnt, fixcnt, gmname, "
								+ "crekind, crekey, crekeywt FROM "
								+ DB_TAB_TBLNUM
								+ " ORDER BY credate DESC, cretime DESC", null);

		// On an empty table moveToFirst returns false and the cursor is left before the first row.
		// Callers must check getCount() before reading.
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Return a Cursor over all rows ordered by mapping weight, then newest first
	 */
    public Cursor fetchAllLottoByMapWt() {
        // Rows with the highest mapwt come first. Ties are broken newest first. mapwt itself is
        // not returned.
        Cursor c = mDb.rawQuery(
                "SELECT _id, SUBSTR(credate,1,4) || '.' || SUBSTR(credate,5,2) || '.' || SUBSTR(credate,7,2) credate, "
                        + "SUBSTR(cretime,1,2) || ':' || SUBSTR(cretime,3,2) || ':' || SUBSTR(cretime,5,2) cretime, "
                        + "n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, "
                        + "b1, b2, b3, b4, b5, f1, f2, f3, f4, f5, "
                        + "ballcnt, boncnt, fixcnt, gmname, "
                        + "crekind, crekey, crekeywt FROM "
                        + DB_TAB_TBLNUM + " ORDER BY mapwt DESC, credate DESC, cretime DESC",
                null);
        // This has the same empty-result rule as fetchAllLotto.
        if (c != null) {
        	
            c.moveToFirst();
        }
        
        return c;

    }
	
	/**
	 * Return a Cursor positioned at the note that matches the given rowId
	 * 
	 * @param rowId
	 *            id of note to retrieve
	 * @return Cursor positioned to matching note, if found
	 * @throws SQLException
	 *             if note could not be found/retrieved
	 */

	public Cursor fetchLottoById(long rowId) throws SQLException {

		// The query is distinct, but _id is unique, so there is at most one row. Raw credate and
		// cretime are returned without formatting, and mapwt is left out.
		Cursor mCursor = mDb
				.query(true, DB_TAB_TBLNUM,
						new String[] { KEY_ROWID, KEY_CREDATE, KEY_CRETIME,
								KEY_N1, KEY_N2, KEY_N3, KEY_N4, KEY_N5, KEY_N6,
								KEY_N7, KEY_N8, KEY_N9, KEY_N10, KEY_N11,
								KEY_N12, KEY_B1, KEY_B2, KEY_B3, KEY_B4,
								KEY_B5, KEY_F1, KEY_F2, KEY_F3, KEY_F4,
								KEY_F5, KEY_BALLCNT, KEY_BONCNT, KEY_FIXCNT,
								KEY_GMNAME, KEY_CREKIND, KEY_CREKEY,
								KEY_CREKEYWT }, KEY_ROWID + "=" + rowId, null,
						null, null, null, null);

		// If no row has this id, the cursor is empty and not positioned on a row.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
	
	/**
	 * Return a Cursor over all rows ordered by mapping weight, then newest first
	 */

	public Cursor fetchLottoMapping() {

		// The ordering here is the same as in fetchAllLottoByMapWt.
		Cursor c = mDb
				.rawQuery(
						"SELECT _id, SUBSTR(credate,1,4) || '.' || SUBSTR(credate,5,2) || '.' || SUBSTR(credate,7,2) credate, SUBSTR(cretime,1,2) || ':' || SUBSTR(cretime,3,2) || ':' || SUBSTR(cretime,5,2) cretime, "
								+ "n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, "
								+ "b1, b2, b3, b4, b5, f1, f2, f3, f4, f5, "
								+ "ballcnt, boncnt, fixcnt, gmname, "
								+ "crekind, crekey, crekeywt FROM "
								+ DB_TAB_TBLNUM
								+ " ORDER BY mapwt DESC, credate DESC, cretime DESC", null);

		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Increase mapwt by one for every row containing each of the given numbers
	 */
    public boolean updateLottoMapwt(int in_n1, int in_n2, int in_n3, int in_n4, int in_n5, int in_n6) {

        // The statements run one by one with no transaction. If a later statement throws, the
        // increments already applied stay and false is returned.
        try {
            // The inputs are ints turned into text, so the SQL holds only digits and an optional
            // minus sign.
            String squery1 = "update tblnum set mapwt = mapwt + 1 where n1 = "+String.valueOf(in_n1)+" OR n2 = "+String.valueOf(in_n1)+" OR n3 = "+String.valueOf(in_n1)+" OR n4 = "+String.valueOf(in_n1)+" OR n5 = "+String.valueOf(in_n1) + " OR n6 = "+String.valueOf(in_n1);


            mDb.execSQL(squery1);
            
            String squery2 = "update tblnum set mapwt = mapwt + 1 where n1 = "+String.valueOf(in_n2)+" OR n2 = "+String.valueOf(in_n2)+" OR n3 = "+String.valueOf(in_n2)+" OR n4 = "+String.valueOf(in_n2)+" OR n5 = "+String.valueOf(in_n2) + " OR n6 = "+String.valueOf(in_n2);


            mDb.execSQL(squery2);
            
            String squery3 = "update tblnum set mapwt = mapwt + 1 where n1 = "+String.valueOf(in_n3)+" OR n2 = "+String.valueOf(in_n3)+" OR n3 = "+String.valueOf(in_n3)+" OR n4 = "+String.valueOf(in_n3)+" OR n5 = "+String.valueOf(in_n3) + " OR n6 = "+String.valueOf(in_n3);


            mDb.execSQL(squery3);
            
            String squery4 = "update tblnum set mapwt = mapwt + 1 where n1 = "+String.valueOf(in_n4)+" OR n2 = "+String.valueOf(in_n4)+" OR n3 = "+String.valueOf(in_n4)+" OR n4 = "+String.valueOf(in_n4)+" OR n5 = "+String.valueOf(in_n4) + " OR n6 = "+String.valueOf(in_n4);


            mDb.execSQL(squery4);
            
            String squery5 = "update tblnum set mapwt = mapwt + 1 where n1 = "+String.valueOf(in_n5)+" OR n2 = "+String.valueOf(in_n5)+" OR n3 = "+String.valueOf(in_n5)+" OR n4 = "+String.valueOf(in_n5)+" OR n5 = "+String.valueOf(in_n5) + " OR n6 = "+String.valueOf(in_n5);


            mDb.execSQL(squery5);

            String squery6 = "update tblnum set mapwt = mapwt + 1 where n1 = "+String.valueOf(in_n6)+" OR n2 = "+String.valueOf(in_n6)+" OR n3 = "+String.valueOf(in_n6)+" OR n4 = "+String.valueOf(in_n6)+" OR n5 = "+String.valueOf(in_n6) + " OR n6 = "+String.valueOf(in_n6);


            mDb.execSQL(squery6);

        } catch (SQLException e) {
            return false;
        }

        return true;

    }
	
	/**
	 * Return a Cursor positioned at the first catalog row for the given rowId
	 * 
	 * @param rowId
	 *            id of row to retrieve
	 * @return Cursor positioned to the first result, if any
	 * @throws SQLException
	 *             if the rows could not be retrieved
	 */

	public Cursor fetchCatalogList(long rowId) throws SQLException {

		Cursor c = mDb.rawQuery("SELECT" + " KEY_ROWID," + " KEY_CREDATE,"
				+ " KEY_CRETIME," + " KEY_N1," + " KEY_N2," + " KEY_N3," + " KEY_N4,"
				+ " KEY_N5," + " KEY_N6," + " KEY_CREKIND," + " KEY_CREKEY,"
				+ " KEY_CREKEYWT " + " WHERE" + " XXXXX",
				new String[] { String.valueOf(rowId) });
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Return a Cursor positioned at the first row of the read list
	 * 
	 * @return Cursor positioned to the first result, if any
	 * @throws SQLException
	 *             if the rows could not be retrieved
	 */

	public Cursor fetchReaditList() throws SQLException {

		Cursor c = mDb.rawQuery("SELECT" + " KEY_ROWID," + " KEY_CREDATE,"
				+ " KEY_CRETIME," + " KEY_N1," + " KEY_N2," + " KEY_N3," + " KEY_N4,"
				+ " KEY_N5," + " KEY_N6," + " KEY_CREKIND," + " KEY_CREKEY,"
				+ " KEY_CREKEYWT " + " WHERE" + " XXXXX", new String[] {});
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Return a Cursor positioned at the first row of the favorites list
	 * 
	 * @return Cursor positioned to the first result, if any
	 * @throws SQLException
	 *             if the rows could not be retrieved
	 */

	public Cursor fetchFavorList() throws SQLException {

		Cursor c = mDb.rawQuery("SELECT" + " KEY_ROWID," + " KEY_CREDATE,"
				+ " KEY_CRETIME," + " KEY_N1," + " KEY_N2," + " KEY_N3," + " KEY_N4,"
				+ " KEY_N5," + " KEY_N6," + " KEY_CREKIND," + " KEY_CREKEY,"
				+ " KEY_CREKEYWT " + " WHERE" + " XXXXX", new String[] {});
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Return a Cursor over the list of all notes in the database
	 * 
	 * @return Cursor over all notes
	 */
	public Cursor fetchAllNotes() {

		// Rows come back in no defined order. The cursor is not moved, so the caller must call
		// moveToFirst itself.
		return mDb.query(DB_TAB_TBLNUM, new String[] { KEY_ROWID, KEY_CREDATE,
				KEY_CRETIME, KEY_N1, KEY_N2, KEY_N3, KEY_N4, KEY_N5, KEY_N6,
				KEY_CREKIND, KEY_CREKEY, KEY_CREKEYWT }, null, null, null,
				null, null);
	}

	/**
	 * Return a Cursor positioned at the note that matches the given rowId
	 * 
	 * @param rowId
	 *            id of note to retrieve
	 * @return Cursor positioned to matching note, if found
	 * @throws SQLException
	 *             if note could not be found/retrieved
	 */

	public Cursor fetchNote(long rowId, int inKREKIND) throws SQLException {

		// The row id is passed as a bound argument. Only n1 to n6 are selected, with date and time
		// formatted as in fetchAllLotto.
		Cursor c = mDb
				.rawQuery(
						"SELECT _id, SUBSTR(credate,1,4) || '.' || SUBSTR(credate,5,2) || '.' || SUBSTR(credate,7,2) credate, "
								+ "SUBSTR(cretime,1,2) || ':' || SUBSTR(cretime,3,2) || ':' || SUBSTR(cretime,5,2) cretime, "
								+ "n1, n2, n3, n4, n5, n6, "
								+ "crekind, crekey, crekeywt FROM "
								+ DB_TAB_TBLNUM + " WHERE _id=?",
						new String[] { String.valueOf(rowId) });
		// This returns an empty cursor when the id does not exist.
		if (c != null) {
			c.moveToFirst();
		}
		return c;

	}

	/**
	 * Update the row with the given rowId using an empty set of values.
	 * 
	 * @param rowId
	 *            id of note to update
	 * @return true if the note was successfully updated, false otherwise
	 */
	public boolean updateNote(long rowId, String title, String body) {

		ContentValues args = new ContentValues();
		return mDb.update(DB_TAB_TBLNUM, args, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Delete the note with the given rowId
	 * 
	 * @param rowId
	 *            id of note to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteLotto(long rowId) {

		// This behaves the same as deleteNote.
		return mDb.delete(DB_TAB_TBLNUM, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Delete all rows
	 * 
	 * @return true if any row was deleted, false otherwise
	 */
	public boolean deleteLottoData() {

		// A null where-clause removes every row. The result is false when the table was already
		// empty.
		return mDb.delete(DB_TAB_TBLNUM, null, null) > 0;
	}

}
