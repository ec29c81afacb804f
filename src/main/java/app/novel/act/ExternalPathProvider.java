package app.novel.act;

import app.novel.browser2.NovelAppHelper;
import app.novel.callback.PathCallback;
import org.geometerplus.fbreader.Paths;

public class ExternalPathProvider implements Paths.a_2 {
	public final PathCallback callback ;
	public ExternalPathProvider(BroadcastSender sender, PathCallback callback) {
		this.callback = callback;
	}

	@Override
    public String getPath() {
        // Returns an empty string if the context or the external dir is unavailable, and the
        // callback still receives that value.
        String path = "";
        try{
            path= NovelAppHelper.getContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(callback!=null){
            callback.onPath(path);
        }
        return path;
    }
}
