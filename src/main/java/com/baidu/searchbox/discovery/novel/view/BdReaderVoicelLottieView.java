/*
 * Lottie view that listens to reader scroll callbacks and switches between a light and a night
 * animation file, both sharing one image folder. The file is chosen by whether the callback's int
 * argument is 0.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.example.novelaarmerge.R;

import reader2.ReaderScrollListener;

public class BdReaderVoicelLottieView
  extends LottieAnimationView
  implements ReaderScrollListener
{
  public BdReaderVoicelLottieView(Context paramContext)
  {
    super(paramContext);
  }
  
  public BdReaderVoicelLottieView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Only this constructor sets the stop drawable when the view is created.
   */
  public BdReaderVoicelLottieView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setImageDrawable(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_voice_tts_ai_play_stop));
  }
  
  /**
   * Loads the file for the given mode but does not start playback.
   */
  @Override
  public void onScrollStarted(int paramInt)
  {
    String str;
    if (paramInt == 0) {
      str = "lottie/tts/reader_vip_animation_light.json";
    } else {
      str = "lottie/tts/reader_vip_animation_night.json";
    }
    novel.ui.NovelUtils.loadLottieWithDefault(this, str, "lottie/tts/images", 0);
  }
  
  /**
   * Cancels any running animation before it loads the file for the mode, so play runs the new
   * file. The stop drawable is set last, after play.
   */
  @Override
  public void onScrollStopped(int paramInt)
  {
    cancel();
    String str;
    if (paramInt == 0) {
      str = "lottie/tts/reader_vip_animation_light.json";
    } else {
      str = "lottie/tts/reader_vip_animation_night.json";
    }
    novel.ui.NovelUtils.loadLottieWithDefault(this, str, "lottie/tts/images", 0);
    play();
    setImageDrawable(novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_voice_tts_ai_play_stop));
  }
}
