/*
 * Wraps one NovelTab, built by the subclass in onAttach, and forwards the fragment's lifecycle to
 * it. NovelTabManager.createFragment sets config before the fragment attaches. onCreate registers
 * the fragment with the manager and onDestroy removes it. The tab's view is inflated once and kept
 * across view recreation. pendingFirstShow and pendingVisible let selection calls made before the
 * view exists be replayed in onViewCreated.
 */
package app.novel.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.novel.tasks.Logger;
import app.runtime.NightModeUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public abstract class BaseTabFragment extends Fragment {


    /**
     * Null for EmptyTabFragment and after onDestroy, so every forward checks it first.
     */
    public NovelTab tab;
    /**
     * Kept through onDestroyView so that a recreated view hierarchy reuses it; it is cleared only
     * in onDestroy.
     */
    public View tabView;

    /**
     * Read by onAttach, so it must be set before the fragment attaches.
     */
    public TabConfig config;


    /**
     * When true at onViewCreated, onTabSelected is replayed once and the flag is cleared.
     */
    public boolean pendingFirstShow = false;
    /**
     * When true at onViewCreated, onTabUnSelected is replayed once, after any first-show replay.
     */
    public boolean pendingVisible = false;
    public boolean viewCreated = false;


    /**
     * A null return turns every forward into a no-op and makes onCreateView fall back to the
     * default Fragment view.
     */
    public abstract NovelTab createTab(Context context, TabConfig config);


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Logger.debug("NovelTabBaseFragment", "onAttach");
        tab = createTab(context, config);
        if (tab != null) {
            tab.setIndex(2);
            tab.attachActivity(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug("NovelTabBaseFragment", "onCreate");

        NovelTabManager.getInstance().addFragment(this);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.debug("NovelTabBaseFragment", "onCreateView");

        if (tab != null) {

            // The tab view is created once and reused across view recreations
            if (tabView == null) {
                tabView = tab.onCreateView(inflater, container, savedInstanceState);
                // onReload runs only on this first inflation, not when a kept view is reused.
                tab.onReload();
            }

            // A reused view may still sit in its old container, and adding a view that already has
            // a parent throws, so it is detached first.
            try {
                ViewGroup group = (ViewGroup) tabView.getParent();
                if (group != null) {
                    group.removeView(tabView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return tabView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.debug("NovelTabBaseFragment", "onViewCreated");

        viewCreated = true;

        if (pendingFirstShow) {
            pendingFirstShow = false;
            if (tab != null) {
                tab.onTabSelected();
            }
        }

        if (pendingVisible && viewCreated) {
            pendingVisible = false;
            if (tab !=null) {
                tab.onTabUnSelected();
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        Logger.debug("NovelTabBaseFragment", "onDestroy");

        NovelTabManager manager = NovelTabManager.getInstance();
        // Removing the fragment stops findBookShelfTab from returning the tab that is destroyed
        // just below.
        if (manager.fragments != null &&  manager.fragments.size() > 0) {
            manager.fragments.remove(this);
        }

        if (tab != null) {
            tab.onDestroy();
            tab = null;
        }

        if (tabView != null) {
            try {
                ViewGroup group = (ViewGroup) tabView.getParent();
                if (group != null) {
                    group.removeView(tabView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tabView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger.debug("NovelTabBaseFragment", "onDestroyView");

        // Only the flag is cleared; tab and tabView survive, so the next onCreateView returns the
        // same view.
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Logger.debug("NovelTabBaseFragment", "onDetach");

        if (tab != null) {
            tab.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.debug("NovelTabBaseFragment", "onPause");

        if (tab != null) {
            tab.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("NovelTabBaseFragment", "onResume");

        if (tab != null) {
            tab.onResume();
        }

        // Night mode is pushed on every resume, so a switch made while paused reaches the tab when
        // it comes back.
        boolean nightMode = NightModeUtils.isActive();
        if (tab != null) {
            tab.onNightModeChanged(nightMode);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.debug("NovelTabBaseFragment", "onStart");
    }


    @Override
    public void onStop() {
        super.onStop();

        Logger.debug("NovelTabBaseFragment", "onStop");

        if (tab != null) {
            tab.onStop();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }
}
