/*
 * Abstract relative layout in which every constructor calls init, and init calls the subclass's
 * setupContent to build the content.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class NovelTemplateView
  extends RelativeLayout
{
  public NovelTemplateView(Context paramContext)
  {
    super(paramContext);
    init();
  }
  
  public NovelTemplateView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }
  
  @SuppressLint({"NewApi"})
  @TargetApi(11)
  public NovelTemplateView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }
  
  public void init()
  {
    setupContent();
  }
  
  /**
   * Runs from the superclass constructor, before any field initializers of the subclass have run,
   * so those fields still hold their default values here.
   */
  public abstract void setupContent();
}
