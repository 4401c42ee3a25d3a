package com.belviria.guoxue.utils.mp3;

/**
 * Default IOnPlay: autoplay is on and the start time is 0. It keeps the last duration passed to
 * onProgress in endProgress and rewinds to 0 on completion. Subclasses supply playMax.
 */
public abstract class OnPlayListener implements IOnPlay{

    private int endProgress;

    public int getEndProgress() {
        return endProgress;
    }

    @Override
    abstract public void playMax(int maxProgress);

    @Override
    public boolean isAotoPlay() {
        return true;
    }

    @Override
    public void onProgress(int currentProgress, int playEndProgress) {
        endProgress = playEndProgress;
    }

    @Override
    public int onStartTime() {
        return 0;
    }

    @Override
    public void playSuccess(MyMediaPlayer player) {
        player.seekTo(0);
    }
}
