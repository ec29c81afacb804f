/*
 * Carries one scheme URI through dispatch: its path split into segments with a cursor (index), its
 * query params, the source it came from and the result JSON a handler writes. Handlers walk the
 * segments with nextSegment and read or consume params. clone gives a copy with a fresh cursor,
 * linked back to this request through parent.
 */
package app.scheme;

import android.net.Uri;

import java.util.HashMap;

import org.json.JSONObject;

import app.config.ResponseBuilder;

public class ChainRequest implements Cloneable {
    public static final String SCHEME_PREFIX = DebugFlags.hostPackageName + "://";
    public String callerId;
    public ChainRequest parent;
    public String referrer;
    public JSONObject result;
    public String[] segments;
    public Uri uri;
    public boolean upgradeFlag;
    public HashMap<String, String> params;
    public String source;
    public int index;
    public boolean finished;
    /** Whether dispatch checks that the scheme is enabled; the app's own links turn it off. */
    public boolean checkEnabled = true;

    public ChainRequest(Uri uri, String source, String[] segments, HashMap<String, String> params) {
        super();
        // Source defaults to inside and index to -1, which sits before the first segment. A null
        // URI keeps these defaults and leaves segments and params null, so getParam and
        // nextSegment then return null.
        this.source = "inside";
        this.index = -1;
        this.finished = false;
        this.upgradeFlag = false;
        if(uri != null) {
            this.uri = uri;
            this.source = source;
            this.segments = segments;
            this.params = params;
        }
    }

    public ChainRequest(Uri uri, String source) {
        super();
        this.source = "inside";
        this.index = -1;
        this.finished = false;
        this.upgradeFlag = false;
        if(uri != null) {
            this.source = source;
            this.uri = uri;
            this.segments = ResponseBuilder.splitPath(uri);
            this.params = ResponseBuilder.parseParams(uri.toString());
        }
    }

    @Override
    public ChainRequest clone() {
        // The path is split again, so the copy's index restarts at -1. Params are shallow-copied,
        // so removals on the copy don't reach the original. upgradeFlag and callerId are kept;
        // result, referrer and finished are not carried over.
        ChainRequest request = new ChainRequest(this.uri, this.source, ResponseBuilder.splitPath(this.uri), (HashMap) this.params.clone());
        request.parent = this;
        request.upgradeFlag = this.upgradeFlag;
        request.callerId = this.callerId;
        return request;
    }

    public String getParam(String key) {
        String value;
        if(key != null && this.params != null) {
            value = this.params.get(key);
        }
        else {
            value = null;
        }

        return value;
    }

    /**
     * With autoIncrease the cursor moves before reading. For example, segments [a, b] from index
     * -1 give a, then b, then null. Without autoIncrease the current segment is returned again, or
     * null before the first advance.
     */
    public String nextSegment(boolean autoIncrease) {
        if(this.segments == null) {
            return null;
        }

        if(autoIncrease) {
            ++this.index;
        }

        if(this.index >= 0 && this.index < this.segments.length) {
            return this.segments[this.index];
        }

        return null;
    }

    public String removeParam(String key) {
        String value;
        if(key != null && this.params != null) {
            value = this.params.remove(key);
        }
        else {
            value = null;
        }

        return value;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
