/*
 * Imports a local text file as a book. openFromIntent picks a book type from the calling package
 * and calls importFile. importFile checks the file, takes a book name from the path and an MD5 key
 * from the file name, and finds the stored book by that key or builds a new one. Either way the
 * book goes to NovelDownloadManager.startDownload, and a stored book whose path changed is saved
 * with the new path first.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.novel.OnlineBookInfo;
import app.novel.browser2.NovelAppHelper;
import app.novel.store.BookDataStore;
import app.novel.ui.toast.ToastBuilder;
import com.example.novelaarmerge.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileImporter {
  static {
    boolean debug = NovelAppHelper.enabled;
    new File("/");
  }

  public static void openFromIntent(final Intent intent, final String filePath) {
    try {
      final String pkg = intent.getStringExtra("package");
      // Type 4 when the intent's "package" extra names this app (case ignored), 5 otherwise; any
      // exception, such as a null intent, ends in an error toast.
      final boolean internal = !TextUtils.isEmpty(pkg) && pkg.equalsIgnoreCase(NovelAppHelper.getContext().getPackageName());
      final int type = internal ? 4 : 5;
      FileImporter.importFile(filePath, type);
    } catch (Exception e) {
      ToastBuilder.make(NovelAppHelper.getContext(), "获取不到该文件，无法打开").show(false);
    }
  }

  public static void importFile(String filePath, int fileType) {
    // Any type other than 4 or 5 falls back to 4.
    if (fileType != 4 && fileType != 5) {
      fileType = 4;
    }

    if (TextUtils.isEmpty(filePath)) {
      return;
    }

    final Context ctx = NovelAppHelper.getContext();
    File file = new File(filePath);
    if (!file.exists()) {
      String tips = ctx.getString(R.string.novel_txt_file_no_exists_tips);
      ToastBuilder.make(ctx, tips).show(false);
      return;
    }

    String path = file.getPath();
    // The name is the text between the last "/" and the last "."; "/sdcard/a/story.txt" gives
    // "story". The path must contain a "." after its last "/", or substring throws, which
    // openFromIntent turns into the toast.
    final String bookName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

    // The key is the MD5 of the file name only, so two files with the same name in different
    // folders resolve to the same stored book.
    final String md5 = TextUtils.isEmpty(file.getName()) ? null : FileImporter.getFileMd5(file.getName());
    if (TextUtils.isEmpty(bookName) || TextUtils.isEmpty(md5)) {
      return;
    }

    OnlineBookInfo book = (OnlineBookInfo) BookDataStore.getInstance().findByTxtId(md5);

    if (book != null) {
      // The path comparison ignores case, and only a changed path is saved; bookType is set after
      // saveBook, so that save writes the type the record already had.
      if (!path.equalsIgnoreCase(book.novelSrc)) {
        book.novelSrc = path;
        BookDataStore.getInstance().saveBook(book);
      }
      book.bookType = fileType;
    }
    if (book == null) {
      book = new OnlineBookInfo();
      // A new book uses the current time in milliseconds as its gid and is marked with importFlag
      // "1"; it is not saved here.
      book.gid = System.currentTimeMillis();
      book.txtId = md5;
      book.novelSrc = path;
      book.bookType = fileType;
      book.bookName = bookName;
      book.importFlag = "1";
    }
    NovelDownloadManager.getInstance().startDownload(ctx, book, false);
  }

  /**
   * Returns the lowercase hex MD5 of the string's bytes in the default charset: 16 digest bytes
   * become 32 characters. Returns null for a null name or when MD5 is unavailable.
   */
  private static String getFileMd5(String name) {
    if (name != null) {
      char font[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
          '9', 'a', 'b', 'c', 'd', 'e', 'f'};
      byte[] strTemp = name.getBytes();
      try {
        MessageDigest mdTemp = MessageDigest.getInstance("MD5");
        mdTemp.update(strTemp);
        byte[] md = mdTemp.digest();
        int j = md.length;
        char str[] = new char[j * 2];
        int k = 0;
        for (int i = 0; i < j; i++) {
          byte byte0 = md[i];
          // Each byte becomes its high then its low nibble, so 0xA5 gives 'a' then '5'; the & 0xf
          // drops the sign bits that >>> leaves on negative bytes.
          str[k++] = font[byte0 >>> 4 & 0xf];
          str[k++] = font[byte0 & 0xf];
        }
        return new String(str);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        return null;
      }
    }
    return null;
  }
}
