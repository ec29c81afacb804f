/*
 * Gives typed, ready-made access to the views of the R.layout.pop_read_adjust_margin layout, so
 * callers can skip repeated id lookups. A caller either calls inflate, which inflates that layout
 * and hands the new root to bind, or passes an already inflated root straight to bind. bind looks
 * up 45 child views by id in a fixed order. It stops at the first one that is absent and throws
 * with that id's resource name. Otherwise it passes every view to the private constructor, and the
 * returned holder keeps them in final fields, with the root reachable through getRoot.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.freenovel.reader.view.widget.views.ATESeekBar;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

/**
 * Every reference is final and set once by the private constructor, so an instance comes only from
 * bind or inflate and never changes which views it points to.
 */
public final class PopReadAdjustMarginBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the view it receives to LinearLayout, so a root of
     * any other class fails with ClassCastException, and only after all 45 child lookups have
     * succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ATESeekBar dmMarginSeekBar;

    @NonNull
    public final ATESeekBar fMarginSeekBar;

    @NonNull
    public final ATESeekBar rmMarginSeekBar;

    @NonNull
    public final ATESeekBar tbMarginSeekBar;

    @NonNull
    public final ATESeekBar tlMarginSeekBar;

    @NonNull
    public final ATESeekBar trMarginSeekBar;

    @NonNull
    public final ATESeekBar ttMarginSeekBar;

    @NonNull
    public final ATESeekBar zbMarginSeekBar;

    @NonNull
    public final ATESeekBar zlMarginSeekBar;

    @NonNull
    public final ATESeekBar zrMarginSeekBar;

    @NonNull
    public final ATESeekBar ztMarginSeekBar;

    /**
     * The twenty-two image views come in add/remove pairs from the iv_mr_*_add and iv_mr_*_remove
     * ids, one pair for each suffix used by the seek bar ids, for example iv_mr_z_l_add and
     * iv_mr_z_l_remove alongside hpb_mr_z_l.
     */
    @NonNull
    public final AppCompatImageView dmAddIcon;

    @NonNull
    public final AppCompatImageView dmRemoveIcon;

    @NonNull
    public final AppCompatImageView fAddIcon;

    @NonNull
    public final AppCompatImageView fRemoveIcon;

    @NonNull
    public final AppCompatImageView rmAddIcon;

    @NonNull
    public final AppCompatImageView rmRemoveIcon;

    @NonNull
    public final AppCompatImageView tbAddIcon;

    @NonNull
    public final AppCompatImageView tbRemoveIcon;

    @NonNull
    public final AppCompatImageView tlAddIcon;

    @NonNull
    public final AppCompatImageView tlRemoveIcon;

    @NonNull
    public final AppCompatImageView trAddIcon;

    @NonNull
    public final AppCompatImageView trRemoveIcon;

    @NonNull
    public final AppCompatImageView ttAddIcon;

    @NonNull
    public final AppCompatImageView ttRemoveIcon;

    @NonNull
    public final AppCompatImageView zbAddIcon;

    @NonNull
    public final AppCompatImageView zbRemoveIcon;

    @NonNull
    public final AppCompatImageView zlAddIcon;

    @NonNull
    public final AppCompatImageView zlRemoveIcon;

    @NonNull
    public final AppCompatImageView zrAddIcon;

    @NonNull
    public final AppCompatImageView zrRemoveIcon;

    @NonNull
    public final AppCompatImageView ztAddIcon;

    @NonNull
    public final AppCompatImageView ztRemoveIcon;

    /**
     * The eleven TextView fields come from the tv_hpb_mr_* ids, each sharing its suffix with a
     * seek bar id, for example tv_hpb_mr_t_b with hpb_mr_t_b.
     */
    @NonNull
    public final TextView dmLabel;

    @NonNull
    public final TextView fLabel;

    @NonNull
    public final TextView rmLabel;

    @NonNull
    public final TextView tbLabel;

    @NonNull
    public final TextView tlLabel;

    @NonNull
    public final TextView trLabel;

    @NonNull
    public final TextView ttLabel;

    @NonNull
    public final TextView zbLabel;

    @NonNull
    public final TextView zlLabel;

    @NonNull
    public final TextView zrLabel;

    @NonNull
    public final TextView ztLabel;

    /**
     * Typed as plain View, so bind accepts whatever view class the layout puts under vw_bg; it is
     * the last of the 45 lookups.
     */
    @NonNull
    public final View vwBg;

    private PopReadAdjustMarginBinding(@NonNull LinearLayout rootView,
            @NonNull ATESeekBar dmMarginSeekBar, @NonNull ATESeekBar fMarginSeekBar,
            @NonNull ATESeekBar rmMarginSeekBar, @NonNull ATESeekBar tbMarginSeekBar,
            @NonNull ATESeekBar tlMarginSeekBar, @NonNull ATESeekBar trMarginSeekBar,
            @NonNull ATESeekBar ttMarginSeekBar, @NonNull ATESeekBar zbMarginSeekBar,
            @NonNull ATESeekBar zlMarginSeekBar, @NonNull ATESeekBar zrMarginSeekBar,
            @NonNull ATESeekBar ztMarginSeekBar, @NonNull AppCompatImageView dmAddIcon,
            @NonNull AppCompatImageView dmRemoveIcon, @NonNull AppCompatImageView fAddIcon,
            @NonNull AppCompatImageView fRemoveIcon, @NonNull AppCompatImageView rmAddIcon,
            @NonNull AppCompatImageView rmRemoveIcon, @NonNull AppCompatImageView tbAddIcon,
            @NonNull AppCompatImageView tbRemoveIcon, @NonNull AppCompatImageView tlAddIcon,
            @NonNull AppCompatImageView tlRemoveIcon, @NonNull AppCompatImageView trAddIcon,
            @NonNull AppCompatImageView trRemoveIcon, @NonNull AppCompatImageView ttAddIcon,
            @NonNull AppCompatImageView ttRemoveIcon, @NonNull AppCompatImageView zbAddIcon,
            @NonNull AppCompatImageView zbRemoveIcon, @NonNull AppCompatImageView zlAddIcon,
            @NonNull AppCompatImageView zlRemoveIcon, @NonNull AppCompatImageView zrAddIcon,
            @NonNull AppCompatImageView zrRemoveIcon, @NonNull AppCompatImageView ztAddIcon,
            @NonNull AppCompatImageView ztRemoveIcon, @NonNull TextView dmLabel,
            @NonNull TextView fLabel, @NonNull TextView rmLabel, @NonNull TextView tbLabel,
            @NonNull TextView tlLabel, @NonNull TextView trLabel, @NonNull TextView ttLabel,
            @NonNull TextView zbLabel, @NonNull TextView zlLabel, @NonNull TextView zrLabel,
            @NonNull TextView ztLabel, @NonNull View vwBg) {
        // Plain assignments with no checks of their own; any null or wrong view would have to be
        // caught by bind before this point.
        this.rootView = rootView;
        this.dmMarginSeekBar = dmMarginSeekBar;
        this.fMarginSeekBar = fMarginSeekBar;
        this.rmMarginSeekBar = rmMarginSeekBar;
        this.tbMarginSeekBar = tbMarginSeekBar;
        this.tlMarginSeekBar = tlMarginSeekBar;
        this.trMarginSeekBar = trMarginSeekBar;
        this.ttMarginSeekBar = ttMarginSeekBar;
        this.zbMarginSeekBar = zbMarginSeekBar;
        this.zlMarginSeekBar = zlMarginSeekBar;
        this.zrMarginSeekBar = zrMarginSeekBar;
        this.ztMarginSeekBar = ztMarginSeekBar;
        this.dmAddIcon = dmAddIcon;
        this.dmRemoveIcon = dmRemoveIcon;
        this.fAddIcon = fAddIcon;
        this.fRemoveIcon = fRemoveIcon;
        this.rmAddIcon = rmAddIcon;
        this.rmRemoveIcon = rmRemoveIcon;
        this.tbAddIcon = tbAddIcon;
        this.tbRemoveIcon = tbRemoveIcon;
        this.tlAddIcon = tlAddIcon;
        this.tlRemoveIcon = tlRemoveIcon;
        this.trAddIcon = trAddIcon;
        this.trRemoveIcon = trRemoveIcon;
        this.ttAddIcon = ttAddIcon;
        this.ttRemoveIcon = ttRemoveIcon;
        this.zbAddIcon = zbAddIcon;
        this.zbRemoveIcon = zbRemoveIcon;
        this.zlAddIcon = zlAddIcon;
        this.zlRemoveIcon = zlRemoveIcon;
        this.zrAddIcon = zrAddIcon;
        this.zrRemoveIcon = zrRemoveIcon;
        this.ztAddIcon = ztAddIcon;
        this.ztRemoveIcon = ztRemoveIcon;
        this.dmLabel = dmLabel;
        this.fLabel = fLabel;
        this.rmLabel = rmLabel;
        this.tbLabel = tbLabel;
        this.tlLabel = tlLabel;
        this.trLabel = trLabel;
        this.ttLabel = ttLabel;
        this.zbLabel = zbLabel;
        this.zlLabel = zlLabel;
        this.zrLabel = zrLabel;
        this.ztLabel = ztLabel;
        this.vwBg = vwBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object on every call, the one bind received and cast, so it can be
        // added to a parent or compared by identity.
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step. Because it ends in bind, a layout lacking any
     * required child fails here in the same way as calling bind directly.
     */
    @NonNull
    public static PopReadAdjustMarginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself, while a non-null parent
        // still lets it build layout params for the root from that parent's type.
        View root = inflater.inflate(R.layout.pop_read_adjust_margin, parent, false);
        // Attaching only on request means that with false the caller must add getRoot() to a
        // container itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the freshly inflated root, so the returned holder and getRoot() refer to the view
        // just created.
        return bind(root);
    }

    /**
     * Checks 45 child ids under rootView one by one and either returns a complete binding or
     * throws. It never returns null and never returns a partly filled object.
     */
    @NonNull
    public static PopReadAdjustMarginBinding bind(@NonNull View rootView) {
        // Any child that is not found leaves the block with its id set for the error message.
        int id;
        // The labeled block lets each failed lookup skip the constructor call with a single break.
        // Since the block ends in a return, the statements after it run only when some lookup came
        // back null.
        missingId: {
            // id is overwritten just before every lookup, so at any break it holds exactly the id
            // that failed. For example, if hpb_mr_dm is found but hpb_mr_f is not, the break
            // happens with id equal to R.id.hpb_mr_f, and that name is what gets reported.
            id = R.id.hpb_mr_dm;
            ATESeekBar dmMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (dmMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_f;
            ATESeekBar fMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (fMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_rm;
            ATESeekBar rmMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (rmMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_t_b;
            ATESeekBar tbMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (tbMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_t_l;
            ATESeekBar tlMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (tlMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_t_r;
            ATESeekBar trMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (trMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_t_t;
            ATESeekBar ttMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (ttMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_z_b;
            ATESeekBar zbMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (zbMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_z_l;
            ATESeekBar zlMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (zlMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_z_r;
            ATESeekBar zrMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (zrMarginSeekBar == null) {
                break missingId;
            }

            id = R.id.hpb_mr_z_t;
            ATESeekBar ztMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (ztMarginSeekBar == null) {
                break missingId;
            }

            // The image views are checked after all the seek bars, add before remove for each
            // suffix. This order decides which id is reported when several are missing, since only
            // the first absent one is named.
            id = R.id.iv_mr_dm_add;
            AppCompatImageView dmAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (dmAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_dm_remove;
            AppCompatImageView dmRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (dmRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_f_add;
            AppCompatImageView fAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (fAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_f_remove;
            AppCompatImageView fRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (fRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_rm_add;
            AppCompatImageView rmAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (rmAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_rm_remove;
            AppCompatImageView rmRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (rmRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_t_b_add;
            AppCompatImageView tbAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (tbAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_t_b_remove;
            AppCompatImageView tbRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (tbRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_t_l_add;
            AppCompatImageView tlAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (tlAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_t_l_remove;
            AppCompatImageView tlRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (tlRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_t_r_add;
            AppCompatImageView trAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (trAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_t_r_remove;
            AppCompatImageView trRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (trRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_t_t_add;
            AppCompatImageView ttAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (ttAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_t_t_remove;
            AppCompatImageView ttRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (ttRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_z_b_add;
            AppCompatImageView zbAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (zbAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_z_b_remove;
            AppCompatImageView zbRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (zbRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_z_l_add;
            AppCompatImageView zlAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (zlAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_z_l_remove;
            AppCompatImageView zlRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (zlRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_z_r_add;
            AppCompatImageView zrAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (zrAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_z_r_remove;
            AppCompatImageView zrRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (zrRemoveIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_z_t_add;
            AppCompatImageView ztAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (ztAddIcon == null) {
                break missingId;
            }

            id = R.id.iv_mr_z_t_remove;
            AppCompatImageView ztRemoveIcon = ViewBindings.findChildViewById(rootView, id);
            if (ztRemoveIcon == null) {
                break missingId;
            }

            // The labels are checked in the same suffix order as the seek bars, dm, f, rm, then
            // t_b through z_t.
            id = R.id.tv_hpb_mr_dm;
            TextView dmLabel = ViewBindings.findChildViewById(rootView, id);
            if (dmLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_f;
            TextView fLabel = ViewBindings.findChildViewById(rootView, id);
            if (fLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_rm;
            TextView rmLabel = ViewBindings.findChildViewById(rootView, id);
            if (rmLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_t_b;
            TextView tbLabel = ViewBindings.findChildViewById(rootView, id);
            if (tbLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_t_l;
            TextView tlLabel = ViewBindings.findChildViewById(rootView, id);
            if (tlLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_t_r;
            TextView trLabel = ViewBindings.findChildViewById(rootView, id);
            if (trLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_t_t;
            TextView ttLabel = ViewBindings.findChildViewById(rootView, id);
            if (ttLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_z_b;
            TextView zbLabel = ViewBindings.findChildViewById(rootView, id);
            if (zbLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_z_l;
            TextView zlLabel = ViewBindings.findChildViewById(rootView, id);
            if (zlLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_z_r;
            TextView zrLabel = ViewBindings.findChildViewById(rootView, id);
            if (zrLabel == null) {
                break missingId;
            }

            id = R.id.tv_hpb_mr_z_t;
            TextView ztLabel = ViewBindings.findChildViewById(rootView, id);
            if (ztLabel == null) {
                break missingId;
            }

            // Passing this last check means all 45 required children were found, and the
            // constructor call below can rely on every local being non-null.
            id = R.id.vw_bg;
            View vwBg = ViewBindings.findChildViewById(rootView, id);
            if (vwBg == null) {
                break missingId;
            }

            // The arguments are listed in the constructor's parameter order: seek bars, then
            // add/remove icon pairs, then labels, then vwBg. The cast here is the only type check
            // on the root itself.
            return new PopReadAdjustMarginBinding((LinearLayout) rootView, dmMarginSeekBar,
                    fMarginSeekBar, rmMarginSeekBar, tbMarginSeekBar, tlMarginSeekBar,
                    trMarginSeekBar, ttMarginSeekBar, zbMarginSeekBar, zlMarginSeekBar,
                    zrMarginSeekBar, ztMarginSeekBar, dmAddIcon, dmRemoveIcon, fAddIcon,
                    fRemoveIcon, rmAddIcon, rmRemoveIcon, tbAddIcon, tbRemoveIcon, tlAddIcon,
                    tlRemoveIcon, trAddIcon, trRemoveIcon, ttAddIcon, ttRemoveIcon, zbAddIcon,
                    zbRemoveIcon, zlAddIcon, zlRemoveIcon, zrAddIcon, zrRemoveIcon, ztAddIcon,
                    ztRemoveIcon, dmLabel, fLabel, rmLabel, tbLabel, tlLabel, trLabel, ttLabel,
                    zbLabel, zlLabel, zrLabel, ztLabel, vwBg);
        }
        // Reached only through a break. Resources.getResourceName turns the numeric id into a name
        // of the form package:type/entry, so the message ends in something like id/hpb_mr_f rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is signalled with NullPointerException carrying that name, so the caller
        // gets no binding at all instead of one with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
