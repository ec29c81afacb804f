/*
 * Binds a layout whose root is a LinearLayout to typed fields for its rows and controls: six
 * RelativeLayouts, four TextViews, three LinearLayouts, a Switch and a divider View. The class
 * offers only bind, so the caller must already hold an inflated root and pass it in. bind looks up
 * fifteen children by id in a fixed order and throws on the first one it cannot find. The content
 * field is not looked up at all, because it is the root itself.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Holds the same object as content, so getRoot() and content always return one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout about;

  /**
   * Taken from the root by a cast rather than by an id lookup, so it can never be reported as a
   * missing view.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout btnCheckUpgrade;

  @NonNull
  public final TextView btnParentalControlModText;

  @NonNull
  public final RelativeLayout btnParentalControlMode;

  @NonNull
  public final View divereLine;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RelativeLayout persionRecommend;

  /**
   * Typed as android.widget.Switch, so the view under persion_recommend_switch must be castable to
   * that class, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final Switch persionRecommendSwitch;

  @NonNull
  public final LinearLayout preLayout;

  @NonNull
  public final RelativeLayout privacyPolicyView;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final RelativeLayout userAgreementView;

  /**
   * Several parameters share a type (six RelativeLayouts, four TextViews, four LinearLayouts
   * besides the root), so swapping two of the same type still compiles but binds the wrong views;
   * bind passes them in exactly this order.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout about,
      @NonNull LinearLayout content, @NonNull RelativeLayout btnCheckUpgrade,
      @NonNull TextView btnParentalControlModText,
      @NonNull RelativeLayout btnParentalControlMode, @NonNull View divereLine,
      @NonNull LinearLayout feedbackLayout, @NonNull LinearLayout historyLayout,
      @NonNull RelativeLayout persionRecommend, @NonNull Switch persionRecommendSwitch,
      @NonNull LinearLayout preLayout, @NonNull RelativeLayout privacyPolicyView,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvVersion, @NonNull RelativeLayout userAgreementView) {
    this.rootView = rootView;
    this.about = about;
    this.content = content;
    this.btnCheckUpgrade = btnCheckUpgrade;
    this.btnParentalControlModText = btnParentalControlModText;
    this.btnParentalControlMode = btnParentalControlMode;
    this.divereLine = divereLine;
    this.feedbackLayout = feedbackLayout;
    this.historyLayout = historyLayout;
    this.persionRecommend = persionRecommend;
    this.persionRecommendSwitch = persionRecommendSwitch;
    this.preLayout = preLayout;
    this.privacyPolicyView = privacyPolicyView;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
    this.userAgreementView = userAgreementView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to get an instance; a failed lookup throws NullPointerException rather than
   * returning null.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.about;
      RelativeLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      // No lookup and no null check here, and id stays at R.id.about; a root that is not a
      // LinearLayout throws ClassCastException at this cast before any later child is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.btnCheckUpgrade;
      RelativeLayout btnCheckUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpgrade == null) {
        break missingId;
      }

      id = R.id.btnParentalControlModText;
      TextView btnParentalControlModText = ViewBindings.findChildViewById(rootView, id);
      if (btnParentalControlModText == null) {
        break missingId;
      }

      id = R.id.btnParentalControlMode;
      RelativeLayout btnParentalControlMode = ViewBindings.findChildViewById(rootView, id);
      if (btnParentalControlMode == null) {
        break missingId;
      }

      // The field divereLine is read from the id diver_line; names and ids differ here, so search
      // by id when matching this to the layout.
      id = R.id.diver_line;
      View divereLine = ViewBindings.findChildViewById(rootView, id);
      if (divereLine == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.persion_recommend;
      RelativeLayout persionRecommend = ViewBindings.findChildViewById(rootView, id);
      if (persionRecommend == null) {
        break missingId;
      }

      id = R.id.persion_recommend_switch;
      Switch persionRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (persionRecommendSwitch == null) {
        break missingId;
      }

      id = R.id.pre_layout;
      LinearLayout preLayout = ViewBindings.findChildViewById(rootView, id);
      if (preLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_view;
      RelativeLayout privacyPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyView == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_agreement_view;
      RelativeLayout userAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and content end up as the same
      // reference.
      return new FragmentMineBinding((LinearLayout) rootView, about, content, btnCheckUpgrade,
          btnParentalControlModText, btnParentalControlMode, divereLine, feedbackLayout,
          historyLayout, persionRecommend, persionRecommendSwitch, preLayout, privacyPolicyView,
          tvPrivacyPolicy, tvUserAgreement, tvVersion, userAgreementView);
    }
    // The message names only the first missing id in lookup order; other missing ids further down
    // are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
