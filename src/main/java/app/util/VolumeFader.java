/*
 * Fades the volume of one audio stream down to level 1 and back up to a saved level in
 * tenth-of-range steps 100 ms apart, blocking the calling thread. The lazy singleton holds the
 * AudioManager and the stream type. The static savedVolume is set by setStreamType and by
 * fadeFromSavedVolume when no fade is running. The fading and cancelled flags let a new call stop
 * a running fade: it sets cancelled, polls until fading clears, then runs its own fade.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;

import com.smart.app.jijia.freenovel.MyApplication;

public class VolumeFader {
	private  static int savedVolume;
	public static  VolumeFader instance;
	private AudioManager audioManager;
	private int streamType;
	private final int longDelay = (int) 1e3;
	private final int shortDelay = (int) 1e2;
	
	private boolean fading = false;
	private boolean cancelled = false;

	synchronized public static VolumeFader getInstance() {
		if(instance == null) instance = new VolumeFader();
		return instance;
	}
	public static void init(Context context) {
		
	}
	private VolumeFader()	{
		audioManager = (AudioManager) MyApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
	}
	private void saveCurrentVolume() {
		savedVolume = audioManager.getStreamVolume(streamType);
	}
	
	private void setVolume(float values ) {
		// FLAG_REMOVE_SOUND_AND_VIBRATE keeps the system from playing a sound or vibrating on each
		// step.
		audioManager.setStreamVolume(streamType, (int) values, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

	}
	private void fadeVolume(float fromVolume , float toVolume) {
		float values = fromVolume;
		// Example: fading from 11 to 1 gives a step of -1, so levels 11 through 1 are set (11
		// calls). The loop stops at 0 because 0 lies outside the range. Levels are truncated to
		// int when set. When from equals to, the step is 0 and nothing is set.
		float step = (toVolume-fromVolume) / 10;

		fading = true;
		cancelled = false;
		// Steps from fromVolume towards toVolume until the range is left or the fade is cancelled
		while(step != 0 && (values -toVolume) *(values -fromVolume) <=0 && cancelled == false) {
			setVolume(values);
			values += step;
			try {
			Thread.sleep(shortDelay);
			}catch (Exception e ) {
				
			}
		}
		fading = false;
		cancelled =false;
	}
	public void fadeToSavedVolume() {
		// The saved level is the one from before the fade-out (or setStreamType), not the
		// faded-down 1.
		if(fading == true) {					//动画正在进行中，无条件取消之
			cancelled = true;
		}
		// Polls every 10 ms until the running fade sees the cancel request and clears fading.
		while (fading == true) 
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				
			}
		cancelled = false;
		fadeVolume(1, savedVolume);	
		setVolume(savedVolume);
	}
	public void fadeFromSavedVolume() {
		// The current level is saved only when idle, so interrupting a fade keeps the earlier
		// saved level rather than a level from partway through the fade.
		if(fading == false) {
			saveCurrentVolume();
		} else {					//动画正在进行中，无条件取消之
			cancelled = true;
		}
		while (fading == true) 
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				
			}
		cancelled = false;			
		fadeVolume(savedVolume, 1);
		// Sets level 1 exactly, since float steps may stop short of it.
		setVolume(1);
	}
	
	public void setStreamType(int streamType) {
		this.streamType = streamType;
		// Changing the stream also records that stream's current level as the one to restore.
		saveCurrentVolume();
	}
}
