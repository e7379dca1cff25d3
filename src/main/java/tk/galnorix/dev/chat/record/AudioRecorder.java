/*
 * Turns MediaRecorder's setup into a ready(), start(), stop() cycle. ready() must run before each
 * start(), because stop() releases the recorder. The isRecording flag is set only after a
 * successful start. It keeps pause, resume, stop and amplitude reads away from a recorder that
 * never started. mPath keeps the latest file for getPath() and deleteOldFile().
 */
package tk.galnorix.dev.chat.record;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.rxnet.MagicLog;

/**
 * Records one voice message at a time into an AMR file in the cache folder. ready() prepares a
 * new file for each recording; the recording stops by itself at MAX_LENGTH and then calls
 * RecordOver.
 */
public class AudioRecorder implements RecordImp {

    /**
     * 15 * 1000 = 15000 ms, handed to setMaxDuration; when it is reached, the info listener stops
     * the recorder and then notifies mRecordOver.
     */
    private static final int MAX_LENGTH = 15 * 1000;

    private MediaRecorder mRecorder;
    private String mPath;
    /**
     * Becomes true only after mRecorder.start() returns and false at the top of stop(), so a
     * failed start leaves every guarded call a no-op.
     */
    private boolean isRecording;
    private RecordOver mRecordOver;

    public interface RecordOver {
        void over();
    }

    public void setRecordOverListener(RecordOver recordOver) {
        mRecordOver = recordOver;
    }

    @Override
    public void ready() {
        // Frees any recorder left by an earlier ready() that was never stopped, so two ready()
        // calls in a row don't keep two MediaRecorders open.
        release();
        // The millisecond timestamp gives each ready() a new file; mPath is overwritten, so
        // deleteOldFile() can reach only this latest file.
        File file = new File(JCApplication.getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        mPath = file.getAbsolutePath();
        mRecorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, then the encoder, all before
        // prepare(); swapping these calls throws IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mPath);
        mRecorder.setMaxDuration(MAX_LENGTH);
        mRecorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                // stop() runs before the listener call, so over() sees isRecording false and the
                // file already closed.
                stop();
                if (mRecordOver != null) {
                    mRecordOver.over();
                }
            }
        });
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            mRecorder.start();
            isRecording = true;
        } catch (RuntimeException e) {
            // No microphone permission, or prepare failed: nothing is recorded.
            MagicLog.e("====record start failed: " + e.getMessage());
        }
    }

    public void pauseRecord() {
        if (isRecording) {
            // MediaRecorder.pause() and resume() exist only from API level 24.
            mRecorder.pause();
        }
    }

    public void resumeRecord() {
        if (isRecording) {
            mRecorder.resume();
        }
    }

    @Override
    public void stop() {
        if (isRecording) {
            // Cleared before stop() so that a stop that throws still leaves the object marked as
            // not recording.
            isRecording = false;
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any audio was written: the file holds nothing playable.
                MagicLog.e("====record stop failed: " + e.getMessage());
            }
        }
        // Runs even when nothing was recording, so stop() after a ready() with no start() still
        // frees the recorder.
        release();
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    public double getAmplitude() {
        // getMaxAmplitude() gives the peak since its previous call, so each poll reports only the
        // stretch since the last poll.
        return isRecording ? mRecorder.getMaxAmplitude() : 0;
    }

    @Override
    public void deleteOldFile() {
        // Only the file from the latest ready() is deleted; files from earlier recordings stay in
        // the cache folder.
        if (mPath != null) {
            new File(mPath).delete();
        }
    }

    public String getPath() {
        return mPath;
    }
}
