/*
 * Returns the app's external files subdirectory as the root path and also hands that path to the
 * NovelPathSetter, when one is given, as the books path.
 */
package app.novel.act;

import app.novel.browser2.NovelAppHelper;
import novel.app.NovelPathSetter;
import org.geometerplus.fbreader.Paths;

public class ExternalPathProvider implements Paths.RootPathProvider {
	public final NovelPathSetter callback ;
	public ExternalPathProvider(BroadcastSender sender, NovelPathSetter callback) {
		this.callback = callback;
	}

	@Override
    public String getPath() {
        // If the lookup throws, for example because getExternalFilesDir returns null when storage
        // is unavailable, path keeps its initial value for both the callback and the caller.
        String path = "";
        try{
            path= NovelAppHelper.getContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(callback!=null){
            callback.setBooksPath(path);
        }
        return path;
    }
}
