/*
 * Insets listener for a ViewPager. It first runs d_2.F on the incoming value and returns that
 * result unchanged when o() reports true. Otherwise it takes per-edge minimums over the values
 * d_2.h returns for each child, and it returns a copy rebuilt with those edges by an SDK-specific
 * builder.
 */
package ui.pager;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.novel.viewpager.widget.ViewPager;

import a7.b;
import f7.d_2;
import f7.l0_2;
import f7.n_2;
import f7.o_2;
import f7.p_2;
import f7.q_2;
import f7.x_2;

public class PagerInsetsListener implements l0_2 {

    public final ViewPager pager;

    public final Rect insetsRect;

    @Override
    public x_2 a(View v, x_2 originInsets) {
        x_2 insetsCompat = d_2.F(v, originInsets);
        // When this check holds, the children are not visited.
        if (insetsCompat.a.o()) {
            return insetsCompat;
        }
        // The shared rect starts from the parent's four edge values, and each child can only lower
        // them.
        Rect rect = insetsRect;
        rect.left = insetsCompat.e();
        rect.top = insetsCompat.g();
        rect.right = insetsCompat.f();
        rect.bottom = insetsCompat.a();
        int count = pager.getChildCount();
        // For example, a parent left edge of 40 with children reporting 0 and 40 leaves left at 0.
        for (int i = 0; i < count; ++i) {
            x_2 dup = d_2.h(pager.getChildAt(i), insetsCompat);
            rect.left = Math.min(dup.e(), rect.left);
            rect.top = Math.min(dup.g(), rect.top);
            rect.right = Math.min(dup.f(), rect.right);
            rect.bottom = Math.min(dup.a(), rect.bottom);
        }
        // The builder is picked by SDK level: p_2 for R and up, o_2 for Q, n_2 for KITKAT_WATCH
        // and up, and q_2 otherwise.
        q_2 impl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            impl = new p_2(insetsCompat);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            impl = new o_2(insetsCompat);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            impl = new n_2(insetsCompat);
        } else {
            impl = new q_2(insetsCompat);
        }
        // The minimum rect goes through b.d into impl.f, and impl.c builds the value that is
        // returned.
        impl.f(b.d(rect));
        return impl.c();
    }

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insetsRect = new Rect();
    }
}
