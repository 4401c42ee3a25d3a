/*
 * Callback contract through which a player reports the maximum time, a successful start and
 * playback progress, and asks whether to play automatically and where to start.
 */
package com.belviria.guoxue.utils.mp3;

public interface IOnPlay {

	public void playMax(int timeMax);

	public void playSuccess(MyMediaPlayer mp);

	public void onProgress(int timeMax, int timeProgress);

	public boolean isAotoPlay();
	
	public int onStartTime();

}
