package app.novel.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.LongSparseArray;
import app.novel.BaseModel;
import app.novel.BookInfo;
import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.db.BookColumn;
import downloads.DownloadManagerHelper;
import downloads.DownloadUtils;
import downloads.DownloadsContract;
import java.util.ArrayList;
import java.util.List;
import novel.stats.NovelUtils;

public class BookDataStore {
	public static BookDataStore instance;
	/**
	 * The projection for the downloads query. queryDownloads finds columns by name, so their order
	 * here may change, but every name it reads must stay in the list.
	 */
	public static final String[] columns = new String[]{"_id", "title", "mimetype", "total_bytes", "status", "current_bytes", "lastmod", "_data", "extra_info"};
	public List<Cursor> cursors = new ArrayList<>();
	public boolean closed = false;
	public SQLiteOpenHelper dbHelper ;
	public DownloadManagerHelper downloadHelper;

/**
 * Lazily creates the single shared store. The lock is taken only while instance is still null.
 */
public static BookDataStore getInstance(){
		
		if(instance == null){
			synchronized (BookDataStore.class) {
				if(instance == null){
					instance = new BookDataStore();
				}
			}
		}
		
		return instance;
	}
/**
 * Reads every bookshelf row into an OnlineBookInfo, in the order queryBookshelf returns them.
 */
public ArrayList<OnlineBookInfo> queryAllBooks(){
	ArrayList<OnlineBookInfo> result=new ArrayList<OnlineBookInfo>();
		Cursor bookCursor=queryBookshelf();
		try {
			if(bookCursor!=null&&bookCursor.getCount()>0){
				// getColumnIndex returns -1 for a missing column. The getter then throws, and the
				// catch below ends the scan.
				int indexOfGid=bookCursor.getColumnIndex(BookColumn.gid.name());
				int indexOfBookCoverurl=bookCursor.getColumnIndex(BookColumn.bookcoverurl.name());
				int indexOfBookName=bookCursor.getColumnIndex(BookColumn.bookname.name());
				int indexOfBookNeednewTime=bookCursor.getColumnIndex(BookColumn.bookneednewtime.name());
				int indexOfBookNewChapter=bookCursor.getColumnIndex(BookColumn.booknewchapter.name());
				int indexOfBookUpdatetime=bookCursor.getColumnIndex(BookColumn.bookupdatetime.name());
				int indexOfViewPosition=bookCursor.getColumnIndex(BookColumn.viewposition.name());
				int indexOfBookSrc=bookCursor.getColumnIndex(BookColumn.booksrc.name());
				int indexOfBookReadTime=bookCursor.getColumnIndex(BookColumn.bookreadtime.name());
				int indexOfBookAccessTime=bookCursor.getColumnIndex(BookColumn.bookaccesstime.name());
				int indexOfBookIsNew=bookCursor.getColumnIndex(BookColumn.bookneednew.name());
				int indexOfBookType=bookCursor.getColumnIndex(BookColumn.booktype.name());
				int indexOfBookFree=bookCursor.getColumnIndex(BookColumn.bookfree.name());
				int indexOfTxtId=bookCursor.getColumnIndex(BookColumn.txtid.name());
				int indexOfAutoBuy=bookCursor.getColumnIndex(BookColumn.autobuy.name());
				int indexOfUid=bookCursor.getColumnIndex(BookColumn.uid.name());
				int indexOfOperateStatus=bookCursor.getColumnIndex(BookColumn.operatestatus.name());
				int indexOfOperateTime=bookCursor.getColumnIndex(BookColumn.operatetime.name());
				int indexOfCurrentcid=bookCursor.getColumnIndex(BookColumn.currentcid.name());
				int indexOfChapterprogress=bookCursor.getColumnIndex(BookColumn.chapterprogress.name());
				int indexOfViewprogress=bookCursor.getColumnIndex(BookColumn.viewprogress.name());
				int indexOfContentType=bookCursor.getColumnIndex(BookColumn.contenttype.name());
				// This column is named as a literal rather than through BookColumn. Its value is
				// passed on as lastDltId.
				int indexOfExtra1=bookCursor.getColumnIndex("extra1");
				int indexOfBookCurrentchapter=bookCursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
				int indexOfBookAuthor=bookCursor.getColumnIndex(BookColumn.bookauthor.name());
				// getCount() > 0 was checked, so moveToFirst lands on a row and the first pass of
				// the do-while reads real data.
				bookCursor.moveToFirst();
				do{
					long _gid=bookCursor.getLong(indexOfGid);
					String _coverUrl=bookCursor.getString(indexOfBookCoverurl);
					String _bookName=bookCursor.getString(indexOfBookName);
					long _needNewTime=bookCursor.getLong(indexOfBookNeednewTime);
					String _newChapter=bookCursor.getString(indexOfBookNewChapter);
					long _updateTime=bookCursor.getLong(indexOfBookUpdatetime);
					String _viewPosition=bookCursor.getString(indexOfViewPosition);
					String _src=bookCursor.getString(indexOfBookSrc);
					long _readtime=bookCursor.getLong(indexOfBookReadTime);
					long _accessTime=bookCursor.getLong(indexOfBookAccessTime);
					int _isNew=bookCursor.getInt(indexOfBookIsNew);
					int _booktype=bookCursor.getInt(indexOfBookType);
					String free=bookCursor.getString(indexOfBookFree);
					String txtid=bookCursor.getString(indexOfTxtId);
					String autoBuy=bookCursor.getString(indexOfAutoBuy);
					String uid=bookCursor.getString(indexOfUid);
					String operateStatus=bookCursor.getString(indexOfOperateStatus);
					long operateTime=bookCursor.getLong(indexOfOperateTime);
					String currentCid=bookCursor.getString(indexOfCurrentcid);
					float chapterProgress=bookCursor.getFloat(indexOfChapterprogress);
					float viewProgress=bookCursor.getFloat(indexOfViewprogress);
					int contentType=bookCursor.getInt(indexOfContentType);
					String lastDltId=bookCursor.getString(indexOfExtra1);
					String currentCapterName=bookCursor.getString(indexOfBookCurrentchapter);
					String author=bookCursor.getString(indexOfBookAuthor);
					OnlineBookInfo oinfo=new OnlineBookInfo(_gid, _coverUrl, _bookName, _needNewTime, _newChapter, _updateTime, _viewPosition, _src, _readtime, _accessTime, _isNew, _booktype, free, txtid,autoBuy,uid,operateStatus,operateTime,currentCid,
							chapterProgress,
							viewProgress,contentType,lastDltId,currentCapterName,author);
					result.add(oinfo);
				}while(bookCursor.moveToNext());
			}
		} catch (Exception e) {
			// a failed read ends the scan silently; rows read so far are returned
		}finally{
			// Runs on success and on failure, so the cursor is always handed to closeCursor.
			NovelUtils.closeCursor(bookCursor);
		}
		// Never null. The list is empty when the cursor is null or has no rows.
		return result;
	}
	  
	 /**
	  * Lists visible, non-deleted downloads whose status is 200 and whose file type is 6. Each one
	  * is merged with reading progress from its bookshelf row, when such a row exists.
	  */
	 public ArrayList<BookInfo> queryDownloads(){
		   ArrayList<BookInfo> result=new ArrayList<BookInfo>();
				Cursor cursor=null;
				try {
					// The three values bind in order to the status, is_visible_in_downloads_ui and
					// deleted placeholders.
					String[] selectionArgs = new String[]{String.valueOf(200),String.valueOf(1),String.valueOf(1)};
					String arg = "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
					// Newest first. The result keeps this order, minus the rows that are skipped.
					String orderBy = "lastmod DESC";
					cursor = NovelAppHelper.getContext().getContentResolver().query(DownloadsContract.myDownloadsUri, columns, arg, selectionArgs, orderBy);
					if(cursor!=null&&cursor.getCount()>0){
						int indexOfId=cursor.getColumnIndex("_id");
						int indexOfMimetype 	= 	cursor.getColumnIndex("mimetype");
						int indexOfTotalBytes 	= 	cursor.getColumnIndex("total_bytes");
						int indexOfFilePath =       cursor.getColumnIndex("_data");
					    int indexOfTitle        =   cursor.getColumnIndex("title");
				        int indexOfTime	= cursor.getColumnIndex("lastmod");
						cursor.moveToFirst();
						do{
							 String _mimetype     = cursor.getString(indexOfMimetype);
							 String bookName=cursor.getString(indexOfTitle);
							 // only downloads of file type 6 are listed
							   if(DownloadUtils.getFileType(DownloadUtils.getFileExtension(bookName), _mimetype)!=6){
						    	   // Inside a do-while, continue jumps to the moveToNext()
						    	   // condition, so skipped rows still advance the cursor and the
						    	   // loop cannot spin on one row.
						    	   continue;
						       }
							 BookInfo bookInfo=new BookInfo();
							 long currentId=cursor.getLong(indexOfId);
							    Cursor curosr2=null;
							 try {
							    	 curosr2=queryByDownloadId(currentId);
							    	 if(curosr2!=null&&curosr2.moveToFirst()){
									    	 // Only the first row returned by queryByDownloadId is
									    	 // used.
									    	 bookInfo.viewProgress=curosr2.getFloat(curosr2.getColumnIndex(BookColumn.viewprogress.name()));
						                     bookInfo.viewPosition=curosr2.getString(curosr2.getColumnIndex(BookColumn.viewposition.name()));
						                     bookInfo.gid=curosr2.getLong(curosr2.getColumnIndex(BookColumn.gid.name()));
						                     bookInfo.author=curosr2.getString(curosr2.getColumnIndex(BookColumn.bookauthor.name()));
						                     bookInfo.coverUrl=curosr2.getString(curosr2.getColumnIndex(BookColumn.bookcoverurl.name()));
						                     bookInfo.free=curosr2.getString(curosr2.getColumnIndex(BookColumn.bookfree.name()));
						                     bookInfo.txtId=curosr2.getString(curosr2.getColumnIndex(BookColumn.txtid.name()));
									    }else{
									    	// -1 and an empty position mark a download with no
									    	// matching bookshelf row.
									    	bookInfo.viewProgress=-1;
									    	bookInfo.viewPosition="";
									    }
									  
									bookInfo.totalBytes=cursor.getLong(indexOfTotalBytes);
				                    bookInfo.bookName=bookName;
				                    bookInfo.filePath=cursor.getString(indexOfFilePath);
								    bookInfo.lastModified= cursor.getLong(indexOfTime);
									bookInfo.downloadId= currentId;
									result.add(bookInfo);
							} catch (Exception e) {
								if(NovelAppHelper.enabled){
								   e.printStackTrace();
								}
							}finally{
								NovelUtils.closeCursor(curosr2);
							}
						}while(cursor.moveToNext());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					NovelUtils.closeCursor(cursor);
				}
				return result;   
	}

	 /**
	  * Builds a map keyed by gid from bookshelf rows with booktype 1 and a download_id above zero.
	  */
	 public LongSparseArray<OnlineBookInfo> queryDownloadedBookMap(){
		   LongSparseArray<OnlineBookInfo> result=new LongSparseArray<OnlineBookInfo>();
				SQLiteDatabase db=null;
				Cursor cursor=null;
				try {
					db=dbHelper.getReadableDatabase();
					db.beginTransaction();
					// The suffix from getQuerySuffix() is appended straight after "> 0", so a
					// non-empty suffix has to start with a space to give valid SQL.
					String sql="select * from searchboxdownload where "+BookColumn.booktype.name()+" = ? and "+BookColumn.download_id.name()+" > 0"+getQuerySuffix();
					cursor=db.rawQuery(sql, new String[]{String.valueOf(1)});
					db.setTransactionSuccessful();
				} catch (SQLException e) {
					e.printStackTrace();
				}finally{
					if(db!=null){
						// This runs even when rawQuery failed. Without setTransactionSuccessful()
						// the transaction is rolled back, the cursor stays null, and the map comes
						// back empty.
						db.endTransaction();
					}
				}
				try {
					// Rows are read here, after the transaction has already ended.
					if(cursor!=null&&cursor.getCount()>0){
						int indexOfGid=cursor.getColumnIndex(BookColumn.gid.name());
						int indexOfBookCoverurl=cursor.getColumnIndex(BookColumn.bookcoverurl.name());
						int indexOfBookName=cursor.getColumnIndex(BookColumn.bookname.name());
						int indexOfBookNeednewTime=cursor.getColumnIndex(BookColumn.bookneednewtime.name());
						int indexOfBookNewChapter=cursor.getColumnIndex(BookColumn.booknewchapter.name());
						int indexOfBookUpdatetime=cursor.getColumnIndex(BookColumn.bookupdatetime.name());
						int indexOfViewPosition=cursor.getColumnIndex(BookColumn.viewposition.name());
						int indexOfBookSrc=cursor.getColumnIndex(BookColumn.booksrc.name());
						int indexOfBookReadTime=cursor.getColumnIndex(BookColumn.bookreadtime.name());
						int indexOfBookAccessTime=cursor.getColumnIndex(BookColumn.bookaccesstime.name());
						int indexOfBookIsNew=cursor.getColumnIndex(BookColumn.bookneednew.name());
						int indexOfBookType=cursor.getColumnIndex(BookColumn.booktype.name());
						int indexOfBookCurrentChapter=cursor.getColumnIndex(BookColumn.bookcurrentchapter.name());
						int indexOfBookFree=cursor.getColumnIndex(BookColumn.bookfree.name());
						int indexOfTxtId=cursor.getColumnIndex(BookColumn.txtid.name());
						int indexOfUid=cursor.getColumnIndex(BookColumn.uid.name());
						int indexOfOperateStatus=cursor.getColumnIndex(BookColumn.operatestatus.name());
						int indexOfOperateTime=cursor.getColumnIndex(BookColumn.operatetime.name());
						int indexOfCurrentcid=cursor.getColumnIndex(BookColumn.currentcid.name());
						int indexOfChapterprogress=cursor.getColumnIndex(BookColumn.chapterprogress.name());
						int indexOfViewprogress=cursor.getColumnIndex(BookColumn.viewprogress.name());
						cursor.moveToFirst();
						do{
							OnlineBookInfo book=new OnlineBookInfo();
							book.gid=cursor.getLong(indexOfGid);
							book.bookName=cursor.getString(indexOfBookName);
							book.needNewTime=cursor.getLong(indexOfBookNeednewTime);
							book.newChapter=cursor.getString(indexOfBookNewChapter);
							book.coverUrl=cursor.getString(indexOfBookCoverurl);
							book.updateTime=cursor.getLong(indexOfBookUpdatetime);
							book.viewPosition=cursor.getString(indexOfViewPosition);
							book.src=cursor.getString(indexOfBookSrc);
							book.readTime=cursor.getLong(indexOfBookReadTime);
							book.accessTime=cursor.getLong(indexOfBookAccessTime);
							book.needNew=cursor.getInt(indexOfBookIsNew);
							book.bookType=cursor.getInt(indexOfBookType);
							book.currentChapter=cursor.getString(indexOfBookCurrentChapter);
							book.free=cursor.getString(indexOfBookFree);
							book.txtId=cursor.getString(indexOfTxtId);
							book.uid=cursor.getString(indexOfUid);
							book.operateStatus=cursor.getString(indexOfOperateStatus);
							book.operateTime=cursor.getLong(indexOfOperateTime);
							book.currentCid=cursor.getString(indexOfCurrentcid);
							book.chapterProgress=cursor.getFloat(indexOfChapterprogress);
							book.viewProgress=cursor.getFloat(indexOfViewprogress);
							// LongSparseArray.put replaces an existing key, so when two rows share
							// a gid, the later row wins.
							result.put(book.gid, book);
						}while(cursor.moveToNext());
					}
				} catch (Exception e) {
					if(NovelAppHelper.enabled){
					   e.printStackTrace();
					}
				}finally{
					NovelUtils.closeCursor(cursor);
				}
				return result;
	}
	 public static void saveBook(BookDataStore store, SQLiteDatabase db, OnlineBookInfo book) {
			store.updateBook(db, book);
		}


		/**
		 * Turns ids into strings, for example to use as selection arguments. {3, 15} becomes {"3",
		 * "15"}. An empty array gives an empty array.
		 */
		public static String[] longsToStrings(long[] ids) {
			String[] result = new String[ids.length];
			for (int i = 0; i < ids.length; i++) {
				result[i] = Long.toString(ids[i]);
			}
			return result;
		}
		/**
		 * This and the static helpers around it only forward to instance methods of the given
		 * store.
		 */
		public static ContentValues downloadToValues(BookDataStore store, BaseModel bookInfo) {
			ContentValues values = store.toContentValues(bookInfo);
			return values;
		}
		
		public static ContentValues bookToValues(BookDataStore store, OnlineBookInfo bookInfo) {
			ContentValues values = store.buildContentValues(bookInfo);
			return values;
		}

		public static SQLiteOpenHelper getDbHelper(BookDataStore store) {
			return store.dbHelper;
		}

		public static void updateBookById(BookDataStore store, SQLiteDatabase db, OnlineBookInfo book) {
			store.updateById(db, book);
		}
		
	}
