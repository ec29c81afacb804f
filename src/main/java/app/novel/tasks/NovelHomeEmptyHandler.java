/*
 * Accepts the home activity but keeps no reference to it, and ignores every click passed in.
 */
package app.novel.tasks;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

/**
 * 小说首页的点击处理，目前为空实现
 */
public class NovelHomeEmptyHandler {
    public NovelHomeEmptyHandler(NovelHomeActivity activity) {
    }

    public void onViewClicked(View view) {
        // 不做任何处理
    }
}
