/*
 * Holds ContentProvider-style entry points that each take an extra leading int code. query returns
 * a LineLayout built from the AdConfig instance for code 1 and null for any other code. openFile
 * and openAssetFile always end by throwing FileNotFoundException. enforceCaller rejects callers
 * from another process unless the access type is 3. applyBatch runs its operations in order
 * against the provider field, which must be set before the call.
 */
package provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import data.AdConfig;
import assets.LineLayout;
import text.StringUtils;

public class ProviderStub {
    public final int startCode = 0;
    /**
     * Evaluates to 100, since startCode is 0.
     */
    public final int endCode = startCode + 100;

    public ContentProvider provider = null;

    public Cursor query(int userloginQuickLoginConfig, Uri uri, String[] strings, String s, String[] strings1, String s1) {
        switch (userloginQuickLoginConfig) {
            case 1:
                return new LineLayout(AdConfig.getInstance());

            default:
                break;
        }

        return null;
    }

    public AssetFileDescriptor openAssetFile(int userloginQuickLoginConfig, Uri uri, String s) {
        this.openFile(userloginQuickLoginConfig, uri, s);
        // openFile never returns normally here
        throw null;
    }

    public void enforceCaller(Uri uri, int accessType) {
        if (accessType == 3) {
            return;
        }

        // Binder.getCallingUid gives the uid of the process sending the current IPC call, or this
        // process's own uid outside such a call; any mismatch with myUid throws.
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        if (callingUid != myUid) {
            throw new SecurityException();
        }
    }

    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        int length = operations.size();
        ContentProviderResult[] results = new ContentProviderResult[length];
        for (int i = 0; i < length; ++i) {
            ContentProviderOperation operation = operations.get(i);
            // Each operation receives the results array and its own index, so it can refer back to
            // earlier results; later slots are still null at that point.
            results[i] = operation.apply(provider, results, i);
        }
        return results;
    }


    public ParcelFileDescriptor openFile(int code1, Uri uri, String code2) {
        // sneakyThrow lets the checked FileNotFoundException escape although openFile declares
        // none; the throw keyword only satisfies the compiler, because sneakyThrow never returns.
        throw sneakyThrow(new FileNotFoundException(StringUtils.concat("No files supported by provider at ", uri)));
    }

    public Uri insert(int code, Uri uri1, ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public boolean call(String method, String arg, Bundle extras) {
        // Only the method name _get_service_handler yields true; arg and extras are not read.
        if ("_get_service_handler".equals(method)) {
            return true;
        }

        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
