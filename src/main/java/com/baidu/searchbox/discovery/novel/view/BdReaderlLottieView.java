/*
 * Lottie view that, on reader scroll callbacks, loads the light playing animation when the int
 * argument is 0 and the night one otherwise, with both files using one image folder.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;

import reader2.ReaderScrollListener;

public class BdReaderlLottieView
  extends LottieAnimationView
  implements ReaderScrollListener
{
  public BdReaderlLottieView(Context paramContext)
  {
    super(paramContext);
  }
  
  public BdReaderlLottieView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public BdReaderlLottieView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  public void onScrollStarted(int paramInt)
  {
    // Night is the default, and only 0 selects the light file.
    Object localObject = "lottie/tts/playing_night.json";
    if (paramInt == 0) {
      localObject = "lottie/tts/playing_light.json";
    }
    // Only loads the file; nothing starts playing here.
    novel.ui.NovelUtils.loadLottieWithDefault(this, (String)localObject, "lottie/tts/images", 0);
  }
  
  @Override
  public void onScrollStopped(int paramInt)
  {
    // Cancels the current run, then reloads the file for the mode and calls play.
    cancel();
    String str = "lottie/tts/playing_night.json";
    if (paramInt == 0) {
      str = "lottie/tts/playing_light.json";
    }
    novel.ui.NovelUtils.loadLottieWithDefault(this, str, "lottie/tts/images", 0);
    play();
    // Progress returns to the first frame only when isPlaying() is false.
    if (!isPlaying()) {
      setProgress(0.0F);
    }
  }
}
