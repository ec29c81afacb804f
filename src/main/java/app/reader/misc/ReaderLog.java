/*
 * Static logging front end: each convenience method checks the enabled switch and passes a level,
 * a tag and a message to log, which maps the level to the matching android.util.Log call. Methods
 * without a tag argument use #ReaderLog as the tag.
 */
package app.reader.misc;

import android.util.Log;

import app.reader.log.LogLevel;

import text.StringUtils;

public abstract class ReaderLog {

    /**
     * Off by default, so every wrapper drops its message until something sets this; log itself
     * does not check it and always writes.
     */
    public static boolean enabled = false;

    public static void logError(String message){
        if(enabled){
            log(LogLevel.ERROR,"#ReaderLog", message, null);
        }
    }

    public static void logErrorWithTag(String tag,String message){
        if(enabled){
            log(LogLevel.ERROR,tag,message,null);
        }
    }

    public static void logErrorWithThrowable(String message,Throwable tr){
        if(enabled){
            log(LogLevel.ERROR,"#ReaderLog", message,tr);
        }
    }

    public static void logInfoWithTag(String tag,String message){
        if(enabled){
            log(LogLevel.INFO,tag,message,null);
        }
    }

    public static void logDebugWithTag(String tag,String message){
        if(enabled){
            log(LogLevel.DEBUG,tag,message,null);
        }
    }

    public static void logDebug(String message){
        if(enabled){
            log(LogLevel.DEBUG,"#ReaderLog", message,null);
        }
    }

    public static void log(LogLevel logLevel,String tag,String message, Throwable tr){
        // A null message becomes an empty string before it reaches Log.
        if (message == null) {
            message = "";
        }
        // Every tag gets the #ReaderLog: prefix, so the untagged wrappers end up with the prefix
        // joined to #ReaderLog.
        tag = StringUtils.concat("#ReaderLog:",tag);
        // level order: debug, error, info, verbose, warning
        switch (logLevel.ordinal()){
            case 0:
                if(tr == null){
                    Log.d(tag,message);
                }else {
                    Log.d(tag,message,tr);
                }
                break;
            case 1:
                if(tr == null){
                    Log.e(tag,message);
                }else {
                    Log.e(tag,message,tr);
                }
                break;
            case 2:
                if(tr == null){
                    Log.i(tag,message);
                }else {
                    Log.i(tag,message,tr);
                }
                break;
            case 3:
                if(tr == null){
                    Log.v(tag,message);
                }else {
                    Log.v(tag,message,tr);
                }
                break;
            case 4:
                if(tr == null){
                    Log.w(tag,message);
                }else {
                    Log.w(tag,message,tr);
                }
                break;
        }
    }
}
