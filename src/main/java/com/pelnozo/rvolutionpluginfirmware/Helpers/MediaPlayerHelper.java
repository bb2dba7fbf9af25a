package com.pelnozo.rvolutionpluginfirmware.Helpers;

import android.media.MediaPlayer;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * A helper class who contains all required code to play a play list, get position, ...
 * and to report the playing state to Unity.
 */
public class MediaPlayerHelper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Single shared instance, created lazily by Instance() with no locking, so the first call
     * should come from one thread.
     */
    private static MediaPlayerHelper _instance;
    MediaPlayer mediaplayer;
    ArrayList<String> currentPlaylist;
    /**
     * Index into playOrder, not into currentPlaylist; -1 means stopped, and every
     * command checks for it.
     */
    int currentPosition = -1;
    /**
     * Offset in ms saved when pausing; -1 means none, and onError restarts playback only when it
     * is set.
     */
    int currentTrackPosition = -1;
    int repeatMode = 0;//0 norepeat, 1 repeat one, 2repeat all
    boolean shuffleMode = false;
    int timeStepValue = 5000;
    /**
     * Index into currentPlaylist used as the anchor when the play order is rebuilt; -1 until
     * LaunchPlaylist sets it.
     */
    int lastTrackNumber = -1;
    ArrayList<Integer> indices = new ArrayList<>();
    /**
     * Maps a play position to a playlist index; rebuilt only by HandlePlayListOrder.
     */
    Integer[] playOrder;

    public static MediaPlayerHelper Instance() {
        if (_instance == null)
            _instance = new MediaPlayerHelper();

        return _instance;
    }

    public MediaPlayerHelper() {
        try {
            mediaplayer = new MediaPlayer();
            mediaplayer.setOnErrorListener(this);
            currentPlaylist = null;
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors de l'initialisation de MediaPlayerHelper => " + ex.getMessage());
        }

    }

    /**
     * Rebuilds playOrder from currentPlaylist. When shuffling, the track in lastTrackNumber is moved
     * to slot 0, so it plays first. Example with 3 tracks, lastTrackNumber 2 and shuffle [1,2,0]:
     * 2 sits at slot 1, slot 1 takes 1 and slot 0 takes 2, giving [2,1,0]. The local list shadows
     * the field of the same name, so the field is left untouched.
     */
    public void HandlePlayListOrder() {
        try {
            // Without an anchor track the existing order is kept.
            if (lastTrackNumber == -1) return;
            if (currentPlaylist == null || currentPlaylist.size() == 0) return;
            ArrayList<Integer> indices = new ArrayList<Integer>();
            for (int i = 0; i < currentPlaylist.size(); i++) indices.add(i);
            playOrder = new Integer[currentPlaylist.size()];
            if (shuffleMode) {
                Random rnd = new Random();
                // Swaps each slot with a random slot.
                for (int i = 0; i < currentPlaylist.size(); i++) {
                    int index = rnd.nextInt(indices.size());
                    int a = indices.get(i); indices.set(i, indices.get(index));
                    indices.set(index, a);
                }
                // The last played track goes first
                indices.set(indices.indexOf(lastTrackNumber), indices.get(0));
                indices.set(0, lastTrackNumber);
                indices.toArray(playOrder);
                currentPosition = 0;
            } else {
                // Identity order, so the play position equals the playlist index.
                currentPosition = lastTrackNumber;
                indices.toArray(playOrder);
            }
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors de HandlePlayListOrder de MediaPlayerHelper => " + ex.getMessage());
        }
    }

    /**
     * Launch the play list from the given index
     * @param currentIndex : Track to play from the play list
     */
    public void LaunchPlaylist(int currentIndex) {
        // currentIndex is a playlist index. It is stored before HandlePlayListOrder because the
        // rebuilt order is anchored on it. An index out of range only produces a log entry.
        try {
            if (currentPlaylist == null)
                throw new NullPointerException();
            CommonHelper.log("Playlist, parametre pos :" + currentIndex);
            lastTrackNumber = currentIndex;
            HandlePlayListOrder();
            getLockFile();
            // reset() returns the player to a state where setDataSource is accepted.
            mediaplayer.reset();
            // Clears any earlier pause offset so that onError does not seek within the new track.
            currentTrackPosition = -1;
            mediaplayer.setDataSource(currentPlaylist.get(playOrder[currentPosition]));

            mediaplayer.prepare();
            // Registered again on each launch, so the end of a track calls NextMedia.
            mediaplayer.setOnCompletionListener(this);
            mediaplayer.start();

            UpdateTrackPlayedToUnity();
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors de LaunchNewPlaylist de MediaPlayerHelper => " + ex.getMessage());
        }
    }

    /**
     * Add a track array to the current play list
     * @param paths : List of tracks path
     */
    public void AddTracksToPlaylist(String[] paths) {
        try {
            if (currentPlaylist == null)
                currentPlaylist = new ArrayList<>();
            // Paths are appended and duplicates are kept. playOrder is not rebuilt until the next
            // LaunchPlaylist.
            currentPlaylist.addAll(Arrays.asList(paths));
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors de AddTracksToPlaylist de MediaPlayerHelper => " + ex.getMessage());
        }
    }

    /**
     * Has no try/catch, so exceptions from mediaplayer.stop reach the caller. Clearing the
     * playlist makes the next AddTracksToPlaylist start a new list.
     */
    public void stop() {
        mediaplayer.stop();
        tryReleaseLockFile();
        currentPosition = -1;
        currentTrackPosition = -1;
        currentPlaylist = null;
        UpdateTrackPlayedToUnity();
    }

    /**
     * Also called from onCompletion. Repeat mode 1 replays the same position, and RangePosition
     * wraps or stops at either end.
     */
    public void NextMedia() {
        try {
            if (currentPosition == -1){
                tryReleaseLockFile();
                return;
            }

            mediaplayer.reset();
            if (repeatMode != 1)//Track repeat
                currentPosition++;
            RangePosition();
            // The end of the list was reached and repeat all is not set.
            if (currentPosition == -1) {
                tryReleaseLockFile();
                return;
            }
            getLockFile();
            mediaplayer.setDataSource(currentPlaylist.get(playOrder[currentPosition]));

            mediaplayer.prepare();
            mediaplayer.start();
            currentTrackPosition = -1;
            // Keeps the anchor on the current track for the next rebuild of the order.
            lastTrackNumber = playOrder[currentPosition];
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors du NextMedia de MediaPlayerHelper => " + ex.getMessage());
        }
    }

    public void PreviousMedia() {
        try {
            if (currentPosition == -1) {
                tryReleaseLockFile();
                return;
            }
            mediaplayer.reset();
            if (repeatMode != 1)
                currentPosition--; //Track repeat
            RangePosition();
            if (currentPosition == -1) {
                tryReleaseLockFile();
                return;
            }

            getLockFile();
            mediaplayer.setDataSource(currentPlaylist.get(playOrder[currentPosition]));

            mediaplayer.prepare();
            mediaplayer.start();
            currentTrackPosition = -1;
            // Keeps the anchor on the current track for the next rebuild of the order.
            lastTrackNumber = playOrder[currentPosition];
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors du PreviousMedia de MediaPlayerHelper => " + ex.getMessage());
        }
    }

    /**
     * Brings currentPosition back into the play order, which tracks added since the last
     * LaunchPlaylist are not part of. With repeat all and 4 tracks, -1 becomes 3 and 4 becomes 0.
     * Otherwise it becomes -1. Unity is notified in every branch. Requires a filled playOrder.
     */
    public void RangePosition() {
        if (currentPosition < 0) {
            if (repeatMode == 2) {//Play list repeat
                currentPosition = playOrder.length - 1;
            } else currentPosition = -1;
            UpdateTrackPlayedToUnity();
        }
        else if (currentPosition > playOrder.length - 1) {
            if (repeatMode == 2) {
                currentPosition = 0;
            } else currentPosition = -1;
            UpdateTrackPlayedToUnity();
        }
        else {
            UpdateTrackPlayedToUnity();
        }
    }

    public void TogglePause() {
        try {
            if (currentPosition == -1) return;
            if (mediaplayer.isPlaying()) {
                // The offset is saved before pausing so that onError can restart from this point.
                currentTrackPosition = mediaplayer.getCurrentPosition();
                mediaplayer.pause();
                UnityPlayer.UnitySendMessage("MusicPlayerHelper", "MusicPlayerStateChangeFromAndroid", "pause");
            }
            else {
                getLockFile();
                mediaplayer.start();
                UnityPlayer.UnitySendMessage("MusicPlayerHelper", "MusicPlayerStateChangeFromAndroid", "play");
            }
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors du tooglePause de MediaPlayerHelper => " + ex.getMessage());
        }
    }


    /**
     * 0 none, 1 one and 2 all
     * @param value
     */
    public void SetRepeatMode(int value) {
        // No range check. Any value other than 1 or 2 acts as no repeat.
        repeatMode = value;
    }

    /**
     * Shuffles the play order from the next LaunchPlaylist on, the launched track first
     */
    public void SetShuffleMode(boolean value) {
        shuffleMode = value;
    }

    /**
     * set the media reader index at a precize position in the current media
     * @param value position in ms
     */
    public void SetCurrentPositionInMedia(int value) {
        try {
            // Value in ms, passed unchanged.
            mediaplayer.seekTo(value);
            CommonHelper.log("On se positionne à (ms) " + value);
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors du StepBackward de MediaPlayerHelper => " + ex.getMessage());
        }
    }

    public int GetCurrentPositionInMedia() {
        return mediaplayer.getCurrentPosition();
    }

    public void StepBackward() {//Offset is timeStepValue in ms
        try {
            // Moves back by timeStepValue. From 3000 ms the target is -2000, which is passed
            // unchanged.
            mediaplayer.seekTo(GetCurrentPositionInMedia() - timeStepValue);
            CommonHelper.log("Saut en arrière");
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors du StepBackward de MediaPlayerHelper => " + ex.getMessage());
        }
    }

    public void StepForward() {//Offset is timeStepValue in ms
        try {
            mediaplayer.seekTo(GetCurrentPositionInMedia() + timeStepValue);
            CommonHelper.log("Saut en avant");
        } catch (Exception ex) {
            CommonHelper.log("Erreur lors du StepForward de MediaPlayerHelper => " + ex.getMessage());
        }
    }

    /**
     * Runs only if this instance becomes unreachable. The instance held in _instance stays
     * reachable.
     */
    @Override
    public void finalize() {
        //Release the player
        if (mediaplayer != null)
            mediaplayer.release();
    }


    /**
     * The player rebuilt in onError gets this listener too.
     */
    public void onCompletion(MediaPlayer mplayer) {
        /**This is called when the track is complete; it moves on to the next track
         * following the repeat mode. */
        NextMedia();
    }

    public void UpdateTrackPlayedToUnity() {
        // Sends "stop" when stopped, otherwise the path of the current track. Requires playOrder to
        // be filled.
        if (currentPosition == -1) UnityPlayer.UnitySendMessage("MusicPlayerHelper", "MusicPlayerStateChangeFromAndroid", "stop");
        else UnityPlayer.UnitySendMessage("MusicPlayerHelper", "TrackPlayedChangeFromUnity", currentPlaylist.get(playOrder[currentPosition]));
    }

    /**
     * On a play error, restart the current track at the saved position if there is one
     * @return true if playback was restarted
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            if (currentPlaylist == null
                    || currentPlaylist.isEmpty()
                    || currentPosition == -1
                    || currentTrackPosition == -1) {
                tryReleaseLockFile();
                return false;
            }
            int pos = currentTrackPosition;
            // Cleared before restarting, so a second error falls through to returning false and
            // does not retry again.
            currentTrackPosition = -1;
            mediaplayer.stop();
            // The failed player is dropped and replaced, and the error and completion listeners
            // are attached to the new player.
            mediaplayer.release();
            mediaplayer = new MediaPlayer();
            mediaplayer.setDataSource(currentPlaylist.get(playOrder[currentPosition]));
            mediaplayer.setOnErrorListener(this);
            mediaplayer.setOnCompletionListener(this);
            mediaplayer.prepare();
            mediaplayer.seekTo(pos);
            mediaplayer.start();
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any failure while restarting releases the lock.
        tryReleaseLockFile();
        return false;
    }

    private void getLockFile() {
        // The flag is set before the lock is requested.
        CommonHelper.musicIsRunning = true;
        CommonHelper.getLockFile(false);

    }

    private void tryReleaseLockFile() {
        CommonHelper.musicIsRunning = false;
        CommonHelper.tryReleaseLockFile(false);
    }
}
