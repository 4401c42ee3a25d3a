// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (native player): the app only names the type,
// so it plays through android.media.MediaPlayer like AndroidMediaPlayer.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends AndroidMediaPlayer {
}
