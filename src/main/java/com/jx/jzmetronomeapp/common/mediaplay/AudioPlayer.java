/*
 * Plays one sound at a time through a single MediaPlayer held by a process-wide singleton, from a
 * file path, a Uri or an asset. Each play method first releases any earlier player, then creates
 * and starts a new one and runs the optional callback when playback completes. isPaused tracks
 * pause state beside the player, and pause, resume, stop and release act on whichever player is
 * current.
 */
package com.jx.jzmetronomeapp.common.mediaplay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer {

    private static AudioPlayer instance;
    private MediaPlayer mediaPlayer;
    private boolean isPaused=false;

    private AudioPlayer() {}

    /**
     * Double-checked locking, so concurrent first calls still create only one instance.
     */
    public static AudioPlayer getInstance(){
        if(instance==null){
            synchronized (AudioPlayer.class){
                if(instance==null){
                    instance=new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public void playFile(String fullFileName, Runnable runnable){

        release();
        mediaPlayer=new MediaPlayer();
        try {
            // setDataSource and prepare run synchronously on the caller's thread. On IOException
            // the player is released and left null, so the callback never runs.
            mediaPlayer.setDataSource(fullFileName);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(mp -> {
                if(runnable!=null){runnable.run();}
            });
            isPaused=false;
        }catch (IOException e){
            e.printStackTrace();
            release();
        }
    }

    public void playUri(Context context, Uri uri, Runnable runnable){
        release();
        // MediaPlayer.create returns an already prepared player, or null on failure. In that case
        // nothing plays and mediaPlayer stays null from the release above.
        mediaPlayer= MediaPlayer.create(context,uri);
        if(mediaPlayer!=null){
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(mp -> {
                if(runnable!=null){runnable.run();}
            });
            isPaused=false;
        }
    }


    public boolean isPaused() {
        // True only after pause() and before resume, stop, release or a new play, and only while
        // the player is not actually playing.
        return isPaused && !mediaPlayer.isPlaying();
    }

    public void playAssets(Context context, String assetFileName, Runnable runnable){
        release();
        try{
            // The asset is read as an offset and length inside the package file. The descriptor is
            // closed right after setDataSource and before prepare.
            AssetFileDescriptor fd = context.getAssets().openFd(assetFileName);
            mediaPlayer=new MediaPlayer();
            try {
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(mp -> {
                if(runnable!=null){runnable.run();}
            });
            isPaused=false;
        }catch (IOException e){
            e.printStackTrace();
            release();
        }
    }

    public void pause() {
        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            isPaused=true;
        }
    }

    public void resume() {
        // Restarts only a player paused through pause(). After stop() the flag is false, so resume
        // does nothing.
        if(mediaPlayer!=null && isPaused){
            mediaPlayer.start();
            isPaused=false;
        }
    }

    public void stop() {
        if (mediaPlayer != null && (mediaPlayer.isPlaying() || isPaused)) {
            // A stopped MediaPlayer cannot start again without prepare, so it is re-prepared at
            // once. The flag is cleared even when nothing was playing.
            mediaPlayer.stop();
            try {
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        isPaused = false;
    }

    public void release() {
        if(mediaPlayer!=null){
            // Frees the native player; nulling the field turns pause, resume and stop into no-ops
            // until the next play.
            mediaPlayer.release();
            mediaPlayer=null;
            isPaused=false;
        }
    }

    public boolean isPlaying(){
        return mediaPlayer!=null && mediaPlayer.isPlaying();
    }
}
