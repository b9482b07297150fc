package com.fenvolor.drawing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

public class SQLiteDBHelper extends SQLiteOpenHelper
{
	public static final String		TABLE_NAME			= "rewards";
	public static final String		OBJECTS_ID			= "objects_id";
	public static final String		REWARDS_VALUE		= "rewards_value";
	public static final String		VISIBILITY			= "check_visibility";

	/**
	 * Folder of the file SQLiteOpenHelper uses for DB_NAME, set in the constructor from
	 * context.getDatabasePath, so the copy and the later opens point at the same file.
	 */
	private static String			DB_PATH;

	public static String			DB_NAME				= "drb";
	private SQLiteDatabase			myDataBase;

	private final Context			myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order
	 * to access to the application assets and resources.
	 * 
	 * @param context
	 */
	public SQLiteDBHelper(Context context)
	{

		// Version 1 with empty onCreate/onUpgrade: the schema comes from the copied asset file,
		// not from SQL run here.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException
	{

		// Opening read-only succeeds only if a usable database file is already there, so an
		// existing file is never overwritten by the asset copy.
		boolean dbExist = checkDataBase();

		if (dbExist)
		{
			// do nothing - database already exist
		}
		else
		{

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			try
			{

				copyDataBase();

			}
			catch (IOException e)
			{
				// The empty file made above would pass checkDataBase on the next start, so it is
				// removed and the failure handed on; the copy is tried again next time.
				this.close();
				myContext.deleteDatabase(DB_NAME);
				throw e;
			}
		}

		// Releases the helper's connection opened above so later getWritableDatabase calls see the
		// copied file.
		this.close();
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDataBase()
	{

		SQLiteDatabase checkDB = null;

		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Throws SQLiteException when the file is missing or unreadable; that is caught below
			// and reported as false.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

		}
		catch (SQLiteException e)
		{

			// database doesn't exist yet.

		}

		if (checkDB != null)
		{

			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException
	{

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream; 0 also stops the loop, and a chunk shorter than 1024
		// bytes is written using only length bytes.
		while ((length = myInput.read(buffer)) > 0)
		{
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		// Streams are closed only on success; an exception during the copy leaves both open.
		myOutput.close();
		myInput.close();

	}

	public void openDataBase() throws SQLException
	{

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

	}

	public int getRewardValue(int image_id)
	{
		// 3 is returned when no row matches image_id.
		int ret = 3;
		SQLiteDatabase db = getWritableDatabase();
		// The id is quoted as text; SQLite compares it against objects_id under that column's type
		// affinity.
		String queryString = "select " + REWARDS_VALUE + " from " + TABLE_NAME + " where " + OBJECTS_ID + " = " + "'" + String.valueOf(image_id) + "'";

		Cursor cursor = db.rawQuery(queryString, null);
		if (cursor != null)
		{
			try
			{
				if (cursor.moveToFirst())
				{
					// Only the first matching row is used; moveToNext has no effect on the result.
					ret = cursor.getInt(0);
					cursor.moveToNext();
				}
			}
			finally
			{
				cursor.close();
			}
		}
		// Closing here shuts the helper's shared writable connection, so each call reopens it.
		db.close();

		return ret;
	}

	public void updateRewardsValue(Rewards reward)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		// updating row
		String[] idArgs = new String[] { String.valueOf(reward.getObjectId()) };

		ContentValues values = new ContentValues();
		values.put(REWARDS_VALUE, reward.getRewardValue());

		// Updates every row whose objects_id equals the id; when none matches, nothing is inserted
		// and the value is lost.
		db.update(TABLE_NAME, values, OBJECTS_ID + " = ?", idArgs);
		db.close();
	}

	@Override
	public synchronized void close()
	{
		// myDataBase is set only by openDataBase, so it can be null here.
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase arg0)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2)
	{
	}

}
