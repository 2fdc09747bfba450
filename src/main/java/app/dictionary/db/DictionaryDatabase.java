/*
 * Reads and updates the eng_guj SQLite table at a fixed path under the app's data directory. The
 * constructor copies the bundled asset to that path when the file cannot be opened. open then sets
 * the static connection that every query and update method uses. Query methods return cursors
 * already moved to the first row. Favorite and history state are the fav and history columns,
 * updated by id.
 */
package app.dictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the eng_guj table in the app's private database file. All queries go through the static
 * connection that open sets.
 */
public class DictionaryDatabase { 

  public final Context context;
  /**
   * Static, so open on any instance replaces the connection for every instance. Query methods
   * need open to have run first.
   */
  public static SQLiteDatabase database;
  
  // Copies the bundled database out of the assets when it cannot be opened yet.
  public DictionaryDatabase(Context ctx) {
    this.context = ctx;
    SQLiteDatabase checkDB = null;
    try {
      String myPath = "/data/data/com.fennolor.englishdictionary/databases/eng_guj.sqlite";
      System.out.println("PATH : "+myPath);
      // The read-write open only tests whether a usable file exists, and the handle is closed
      // right after.
      checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

  } catch(SQLiteException e) {
      e.printStackTrace();
  }
  if(checkDB != null) {
              checkDB.close();
  }

  // Any SQLiteException, such as a missing or unreadable file, leaves checkDB null and triggers
  // the copy, which overwrites whatever is at that path.
  boolean dbexist = checkDB != null;
  if(!dbexist) {
      new File("/data/data/com.fennolor.englishdictionary/databases/").mkdirs();
      try (InputStream inputStream = context.getAssets().open("eng_guj.sqlite");
          FileOutputStream outputStream = new FileOutputStream("/data/data/com.fennolor.englishdictionary/databases/eng_guj.sqlite")) {
          byte[] buffer = new byte[1024];
          int length;
          // read returns -1 at end of stream, so the loop stops there after writing each chunk of
          // up to 1024 bytes.
          while((length = inputStream.read(buffer))>0) {
                  outputStream.write(buffer,0,length);
          }
          outputStream.flush();
      } catch (IOException e) {
          // An IOException is only printed, and the constructor still returns normally.
          e.printStackTrace();
      }
  }
} 
	
	
	public DictionaryDatabase open() 
	{ 
		Log.i("FTSDATAbase", "DB Open");
		String myPath = "/data/data/com.fennolor.englishdictionary/databases/eng_guj.sqlite";
	    database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		return this; 
	
	} 
	
	public Cursor getAllWords() {		
		// "rowid _id" exposes rowid under the name _id, which Android CursorAdapter requires.
		Cursor cursor = database.query("eng_guj", new String [] {"rowid _id", "id", "word", "meaning", "fav"},
		 null, null, null, null, null); 
		if (cursor != null) 
		{ 
		cursor.moveToFirst(); 
		}		
		return cursor; 				
	} 
	
	public Cursor getHistory() {		
		Cursor cursor = database.query("eng_guj", new String [] {"id", "word", "meaning"},
		 "history"+">'0' ", null, null, null, "history"); 
		if (cursor != null) 
		{ 
		cursor.moveToFirst(); 
		}		
		return cursor; 				
	} 	

	public void removeFavorite(String wordId) 
	{
	    Cursor book = database.query("eng_guj",
	            new String[] {"id", "word", "meaning", "fav"}, "id" + " = ?",
	            new String[] { String.valueOf(wordId) }, null, null, null);
	    book.moveToFirst();
	    ContentValues args = new ContentValues();
	    // fav is written as the text "0" or "1", and getFavorites selects on fav='1'.
	    args.put("fav", String.valueOf(0));
	 
	    // Every row with this id is updated, and an unknown id changes nothing.
	    database.update("eng_guj", args, "id" + " = ?",
	            new String[] { String.valueOf(wordId) });
	    book.close();
 	}

	public Cursor getFavorites() {		
		Cursor cursor = database.query("eng_guj", new String [] {"id", "word", "meaning"},
		  "fav"+"='1' ", null, null, null, "history"); 

		if (cursor != null) 
		{ 
		    System.out.println(cursor.getCount());
		cursor.moveToFirst(); 
		}		
		return cursor; 	
	} 
	
	public Cursor searchWords(String inputText) {		
		Cursor  mCursor = database.query("eng_guj", new String [] {"rowid _id", "id", "word", "meaning","fav"},
		 "word"+" LIKE ?", new String[] { inputText + "%" }, null, null, null); 
		if (mCursor != null) 
		{ 
		mCursor.moveToFirst(); 
		}		
		return mCursor; 				
	} 
	public Cursor findById(String id) 
	{ 		            
		 Cursor mCursor = database.rawQuery("select * from eng_guj where id = ?", new String[] { String.valueOf(id) }); 
		 // With no match the cursor is returned unmoved, before the first row, so callers must
		 // check getCount before reading.
		 if (mCursor.getCount() > 0) 
		 { 
		  	mCursor.moveToFirst();                 
		   
		 }
		return mCursor; 
		
	}
	
	public void addFavorite(String wordId) 
	{
	    Cursor book = database.query("eng_guj",
	            new String[] {"id", "word", "meaning", "fav"}, "id" + " = ?",
	            new String[] { String.valueOf(wordId) }, null, null, null);
	    book.moveToFirst();
	    ContentValues args = new ContentValues();
	    args.put("fav", String.valueOf(1));
	 
	    database.update("eng_guj", args, "id" + " = ?",
	            new String[] { String.valueOf(wordId) });
	    book.close();
	}


	public void incrementHistory(String wordId) 
	{
	    Cursor book = database.query("eng_guj",
	            new String[] {"id", "word", "meaning", "history"}, "id" + " = ?",
	            new String[] { String.valueOf(wordId) }, null, null, null);
	    book.moveToFirst();
	    ContentValues args = new ContentValues();
	    // Column 3 is history, read as text and raised by one, so "4" becomes "5". A non-numeric
	    // value throws NumberFormatException, and an unknown id leaves no current row for
	    // getString.
	    args.put("history", String.valueOf(Integer.parseInt(book.getString(3))+1));
	 
	    database.update("eng_guj", args, "id" + " = ?",
	            new String[] { String.valueOf(wordId) });
	    book.close();
	}
	
	// Returns 0 when the table cannot be read.
	public int getWordCount() {
		// Counts by fetching every row and taking the cursor's size.
		String countQuery = "Select * from eng_guj";
        try{
		Cursor cursor = database.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
        return count;
         }catch(Exception e){return 0;}
    }
}
