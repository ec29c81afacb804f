/*
 * Common parent for fragments: it writes lifecycle events to the debug log and offers an
 * onSelected hook. Each logging override calls super and logs under the tag "BaseFragment" with
 * the subclass's simple name, so a trace names the concrete fragment, for example
 * "BookCityFragment.onResume". onSelected does nothing here. A container calls it on the child it
 * is showing, as BookCityFragment does for its current page.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smart.app.jijia.freenovel.DebugLogUtil;

public class BaseFragment extends Fragment {

    private boolean hasFocusInViewPager = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs after super, so the message records a finished onCreate. onCreateView logs before
        // delegating, while onDestroy, onPause, onResume and onStop log after super.
        DebugLogUtil.log("BaseFragment", getClass().getSimpleName() + ".onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLogUtil.log("BaseFragment", getClass().getSimpleName() + ".onCreateView");
        // Returns whatever the default Fragment implementation returns. BookCategoryFragment and
        // BookCityFragment override this without calling super, so this log line never appears for
        // them.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogUtil.log("BaseFragment", getClass().getSimpleName() + ".onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.log("BaseFragment", getClass().getSimpleName() + ".onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.log("BaseFragment", getClass().getSimpleName() + ".onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLogUtil.log("BaseFragment", getClass().getSimpleName() + ".onStop");
    }

    /**
     * Default no-op that subclasses override to react when their container selects them.
     */
    public void onSelected() {
    }

    @Override
    public String toString() {
        // Appends the private focus flag, printed under the name mHasFocusInViewPager.
        return super.toString() + " {"
                + "mHasFocusInViewPager=" + hasFocusInViewPager
                + "}";
    }
}
