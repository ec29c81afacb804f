/*
 * Caches a Lottie animation file in the app cache directory under a single cache key.
 * buildFileName turns the key into a file name. fetch looks for the JSON file first, then the ZIP
 * file, and opens whichever exists. writeToCache copies a stream into the file with the temporary
 * extension for the given format. Only the application context is kept, so the cache does not hold
 * on to the context that created it.
 */
package lottie.cache;

import android.content.Context;

import app.novel.tasks.Logger;
import com.airbnb.lottie.network.FileExtension;
import text.StringUtils;
import androidx.core.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LottieFileCache {
   public final Context appContext;
   public final String cacheKey;

   public LottieFileCache(Context context, String cacheKey) {
      this.appContext = context.getApplicationContext();
      this.cacheKey = cacheKey;
   }

   // Strips non-word characters from the key and appends the final or temporary extension
   public static String buildFileName(String key, FileExtension fileExtension, boolean temp) {
      // Example: key "anim-1.v2" becomes "lottie_cache_anim1v2" before the extension; keys that
      // differ only in punctuation map to the same file.
      StringBuilder stringBuilder = StringUtils.newBuilder("lottie_cache_");
      stringBuilder.append(key.replaceAll("\\W+", ""));
      if (temp) {
         String extension = fileExtension.tempExtension();
         return stringBuilder.append(extension).toString();
      } else {
         String extension = fileExtension.extension;
         return stringBuilder.append(extension).toString();
      }
   }

   public Pair<FileExtension, InputStream> fetch() {
      try {
         FileExtension fileExtension = FileExtension.JSON;
         // JSON is checked before ZIP, so when both files exist the JSON one is returned.
         File file = new File(this.appContext.getCacheDir(), buildFileName(this.cacheKey, fileExtension, false));
         File cacheFile = file;
         if (!file.exists()) {
            fileExtension = FileExtension.ZIP;
            file = new File(this.appContext.getCacheDir(), buildFileName(this.cacheKey, fileExtension, false));
            if (file.exists()) {
               cacheFile = file;
            } else {
               cacheFile = null;
            }
         }

         // Null means neither final file exists, and callers must treat it as a cache miss.
         if (cacheFile == null) {
            return null;
         } else {
            // The returned stream is open and is not closed here, so the caller must close it.
            FileInputStream inputStream = new FileInputStream(cacheFile);
            String path = cacheFile.getAbsolutePath();
            // The format is derived again from the path suffix of the file that was actually
            // found.
            if (path.endsWith(".zip")) {
               fileExtension = FileExtension.ZIP;
            } else {
               fileExtension = FileExtension.JSON;
            }

            Pair<FileExtension, InputStream> result = new Pair<>(fileExtension, inputStream);
            String key = this.cacheKey;
            String absolutePath = cacheFile.getAbsolutePath();
            StringBuilder stringBuilder = StringUtils.newBuilder("Cache hit for ");
            stringBuilder.append(key);
            stringBuilder.append(" at ");
            stringBuilder.append(absolutePath);
            Logger.debug(stringBuilder.toString());
            return result;
         }
      } catch (FileNotFoundException e) {
         return null;
      }
   }

   public File writeToCache(InputStream inputStream, FileExtension fileExtension) throws IOException {
      // The name uses the temporary extension, which fetch never looks for, so fetch does not
      // return a file written here.
      String fileName = buildFileName(this.cacheKey, fileExtension, true);
      File file = new File(this.appContext.getCacheDir(), fileName);
      try {
         FileOutputStream outputStream = new FileOutputStream(file);
         try {
            // Copies in 1 KB chunks until read returns -1, then flushes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
               outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
         }
         finally {
            outputStream.close();
         }
      }
      finally {
         // Both streams are closed even if reading or writing throws, output first and then input;
         // the IOException still reaches the caller.
         inputStream.close();
      }
      return file;
   }
}
