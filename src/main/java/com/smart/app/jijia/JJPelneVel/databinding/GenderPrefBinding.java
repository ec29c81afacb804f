/*
 * Binds the gender_pref layout, whose root is a RelativeLayout, to typed fields for its image
 * buttons, image views, a TextView, a LinearLayout and a RelativeLayout. Two inflate overloads
 * build the tree and pass its root to bind; the one-argument form delegates with no parent and no
 * attaching. bind resolves eight children by id in a fixed order and throws on the first one it
 * cannot find, so a returned binding has every field set.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class GenderPrefBinding implements ViewBinding {
  /**
   * getRoot exposes this as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnFemale is an ImageButton while btnMale is an ImageView, so the two views are not
   * interchangeable by type.
   */
  @NonNull
  public final ImageButton btnFemale;

  @NonNull
  public final TextView btnGet;

  @NonNull
  public final ImageView btnMale;

  @NonNull
  public final ImageView frmalCheck;

  @NonNull
  public final ImageButton genderBack;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView maleCheck;

  @NonNull
  public final RelativeLayout topAction;

  private GenderPrefBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnFemale,
      @NonNull TextView btnGet, @NonNull ImageView btnMale, @NonNull ImageView frmalCheck,
      @NonNull ImageButton genderBack, @NonNull LinearLayout ll, @NonNull ImageView maleCheck,
      @NonNull RelativeLayout topAction) {
    this.rootView = rootView;
    this.btnFemale = btnFemale;
    this.btnGet = btnGet;
    this.btnMale = btnMale;
    this.frmalCheck = frmalCheck;
    this.genderBack = genderBack;
    this.ll = ll;
    this.maleCheck = maleCheck;
    this.topAction = topAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static GenderPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static GenderPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only shapes the root's layout params, and the
    // check below does the attaching.
    View root = inflater.inflate(R.layout.gender_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderPrefBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // After a break, id holds the id that failed, and the code after the block turns it into the
    // exception message.
    missingId: {
      id = R.id.btnFemale;
      ImageButton btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btnGet;
      TextView btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.btnMale;
      ImageView btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      // The field frmalCheck is read from the id frmal_check; keep field and id in step when
      // editing the layout.
      id = R.id.frmal_check;
      ImageView frmalCheck = ViewBindings.findChildViewById(rootView, id);
      if (frmalCheck == null) {
        break missingId;
      }

      id = R.id.gender_back;
      ImageButton genderBack = ViewBindings.findChildViewById(rootView, id);
      if (genderBack == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.male_check;
      ImageView maleCheck = ViewBindings.findChildViewById(rootView, id);
      if (maleCheck == null) {
        break missingId;
      }

      id = R.id.top_action;
      RelativeLayout topAction = ViewBindings.findChildViewById(rootView, id);
      if (topAction == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this throws ClassCastException after all eight
      // children were found.
      return new GenderPrefBinding((RelativeLayout) rootView, btnFemale, btnGet, btnMale,
          frmalCheck, genderBack, ll, maleCheck, topAction);
    }
    // getResourceName gives the full resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
