package ui.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 使用的页面适配器
 * 页面由{@link #instantiateItem(ViewGroup, int)}
 * 和 {@link #destroyItem(ViewGroup, int, Object)} 创建和移除
 */

public abstract class PagerAdapter {

    /**
     * 数据监听的集合
     */
    public final DataSetObservable observable;

    /**
     * Each adapter gets its own observable, created once and never replaced.
     */
    public PagerAdapter() {
        observable = new DataSetObservable();
    }

    /**
     * 返回有多少个页面
     *
     * @return 页面的数量
     */
    public abstract int getCount();

    /**
     * 创建指定位置的页面
     *
     * @param container 容器
     * @param position  表示当前页面的位置
     * @return 代表该页面的对象
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * 移除指定位置的页面
     * @param position 当前页面的位置
     * @param object 被{@link #instantiateItem(ViewGroup, int)} 创建的对象
     */
    public abstract  void destroyItem(ViewGroup container, int position, Object object);

    /**
     * 判断页面视图是否属于给定的对象
     * @param view 页面视图
     * @param object 由{@link #instantiateItem(ViewGroup, int)}返回的object
     * @return 如果view是来自object的则返回true否则返回false
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * 页面所占的宽度比例
     * 默认值为1.f
     */
    public float getPageWidth(int position) {
        // 1.0 means a page takes the full pager width; 0.5 would fit two pages side by side.
        return 1.0F;
    }


    //-----------ViewPager和PagerAdapter交互------------------------
    /**
     * 返回对象对应的位置
     *
     * @return 默认返回-1
     */
    public int getItemPosition(Object object) {
        // The same -1 is returned for every object, so callers cannot read it as a real page
        // position.
        return -1;
    }

    /**
     * 开始更新页面
     * @param container 容器
     */
    public void startUpdate(ViewGroup container) {
    }

    /**
     * 结束更新页面
     */
    public void finishUpdate(ViewGroup container) {
    }

    /**
     * 设置当前的主页面
     * @param container
     * @param position
     * @param object 由{@link #instantiateItem(ViewGroup, int)}创建的object
     */
    public  void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 注册数据观察者
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        // The observer is passed to observable while the monitor on this adapter is
        // taken.
        synchronized (this) {
            observable.registerObserver(observer);
        }
    }

    /**
     * 移除数据观察者
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * 存储视图状态
     * @return 默认返回null
     */
    public Parcelable saveState() {
        // Returning null means there is no state, so restoreState must accept a null argument.
        return null;
    }

    /**
     * 恢复状态
     * @param state 对应{@link #saveState()}方法的返回值, 可以为null
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
