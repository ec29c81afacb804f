package com.baidu.searchbox.discovery.novel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The whole layout acts as one press target that dims to 20% alpha while touched.
 */
public class NovelPressableLinearLayout
  extends LinearLayout
{
  public View.OnClickListener clickListener;
  
  public NovelPressableLinearLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public NovelPressableLinearLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public NovelPressableLinearLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public void setNormalState()
  {
    setAlpha(1.0F);
  }
  
  public void setPressedState()
  {
    setAlpha(0.2F);
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    // Children never receive touch events.
    return true;
  }
  
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // Returning true on down keeps the rest of the gesture coming to this view.
    case MotionEvent.ACTION_DOWN:
      setPressedState();
      return true;
    // The click fires only on up, and only if the final point is strictly
    // inside the bounds, so x == 0 does not count.
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      setNormalState();
      if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) && (this.clickListener != null) && (paramMotionEvent.getX() > 0.0F) && (paramMotionEvent.getX() < getMeasuredWidth()) && (paramMotionEvent.getY() > 0.0F) && (paramMotionEvent.getY() < getMeasuredHeight())) {
        this.clickListener.onClick(this);
      }
      return super.onTouchEvent(paramMotionEvent);
    // On move, leaving the bounds restores full alpha, and moving back inside dims it again.
    case MotionEvent.ACTION_MOVE:
      if ((paramMotionEvent.getX() > 0.0F) && (paramMotionEvent.getX() < getMeasuredWidth()) && (paramMotionEvent.getY() > 0.0F) && (paramMotionEvent.getY() < getMeasuredHeight()))
      {
        setPressedState();
        return super.onTouchEvent(paramMotionEvent);
      }
      setNormalState();
      return super.onTouchEvent(paramMotionEvent);
    default:
      return super.onTouchEvent(paramMotionEvent);
    }
  }
  
  @Override
  public void setOnClickListener(View.OnClickListener paramOnClickListener)
  {
    // Stored without calling super, so the base click handling is not registered.
    this.clickListener = paramOnClickListener;
  }
}
