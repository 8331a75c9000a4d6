/*
 * Reads 16-bit mono microphone PCM on its own thread into two alternating block buffers and hands
 * each filled block to a `Listener`. `startReading` creates the `AudioRecord` and launches the
 * thread. `stopReading` clears the volatile `running` flag, joins the thread, then releases the
 * recorder. `readLock` guards setup and teardown. The reader thread alone advances the buffer
 * index and the active-buffer selector.
 */
package com.alrivo.advanced;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioReader {
  /**
   * Both callbacks run on the reader thread, not on the thread that called `startReading`.
   */
  public abstract static class Listener {
    public static final int ERROR_OK = 0;
    public static final int ERROR_INIT_FAILED = 1;
    public static final int ERROR_READ_FAILED = 2;

    public abstract void onReadComplete(short[] buffer);

    public abstract void onReadError(int error);
  }

  private AudioRecord audioInput;
  private short[][] inputBuffer = null;
  private int inputBufferWhich = 0;
  private int inputBufferIndex = 0;
  private int inputBlockSize = 0;
  private long sleepTime = 0;
  private Listener inputListener = null;
  private volatile boolean running = false;
  private Thread readerThread = null;
  private Object readLock = new Object();

  public void startReading(int sampleRate, int blockSize, Listener listener) {
    synchronized (readLock) {
      int minimumBufferSize = AudioRecord.getMinBufferSize(
        sampleRate,
        AudioFormat.CHANNEL_CONFIGURATION_MONO,
        AudioFormat.ENCODING_PCM_16BIT
      );
      int readerBufferSize = 2 * minimumBufferSize;

      audioInput = new AudioRecord(
        MediaRecorder.AudioSource.MIC,
        sampleRate,
        AudioFormat.CHANNEL_CONFIGURATION_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        readerBufferSize
      );

      inputBlockSize = blockSize;
      // The pause target is one block's duration in ms. At 44100 Hz with 2560-sample blocks, 1000
      // / 17.23 ≈ 58.
      sleepTime = (long) ((float) 1000 / ((float) sampleRate / (float) blockSize));
      // Two buffers alternate. A block passed to the listener is overwritten once the following
      // block has been filled, so any reference kept to it changes contents.
      inputBuffer = new short[2][inputBlockSize];
      inputBufferWhich = 0;
      inputBufferIndex = 0;

      inputListener = listener;
      running = true;

      readerThread = new Thread(
        new Runnable() {
          @Override
          public void run() {
            readerRun();
          }
        }
      );
      readerThread.start();
    }
  }

  public void stopReading() {
    synchronized (readLock) {
      running = false;
    }
    try {
      if (readerThread != null) {
        // Joining before release keeps `audioInput` from being released while the reader thread
        // may still be inside `read`.
        readerThread.join();
      }
    } catch (InterruptedException e) {
      // Ignore
    }
    readerThread = null;
    synchronized (readLock) {
      if (audioInput != null) {
        audioInput.release();
        audioInput = null;
      }
    }
  }

  private void readerRun() {
    // Polls the recorder state every 50 ms, at most four times, before giving up.
    int timeout = 200; // Max initialization wait in ms.
    try {
      while (timeout > 0 && audioInput.getState() != AudioRecord.STATE_INITIALIZED) {
        Thread.sleep(50);
        timeout -= 50;
      }
    } catch (InterruptedException e) {
      // ignore
    }

    // On this path the recorder is not released, so `stopReading` is still needed to free it.
    if (audioInput.getState() != AudioRecord.STATE_INITIALIZED) {
      this.readError(Listener.ERROR_INIT_FAILED);
      running = false;
      return;
    }

    try {
      audioInput.startRecording();

      while (running) {
        long t1 = System.currentTimeMillis();
        if (!running) {
          return;
        }

        int size = inputBlockSize;
        // Clamping to the space left lets short reads add up to exactly `inputBlockSize` before
        // the block is handed out.
        int remaining = inputBlockSize - inputBufferIndex;
        if (size > remaining) {
          size = remaining;
        }

        short[] buffer = inputBuffer[inputBufferWhich];
        // Holding the buffer's monitor is what allows `buffer.wait(ms)` below, which serves as a
        // timed pause because nothing in this class calls `notify`.
        synchronized (buffer) {
          int read = audioInput.read(buffer, inputBufferIndex, size);
          if (!running) {
            return;
          }

          // A negative count is an `AudioRecord` error code, so it is reported and the loop ends.
          if (read < 0) {
            this.readError(Listener.ERROR_READ_FAILED);
            running = false;
            return;
          }

          inputBufferIndex += read;
          if (inputBufferIndex >= inputBlockSize) {
            inputBufferWhich = (inputBufferWhich + 1) % 2;
            inputBufferIndex = 0;
            this.readDone(buffer);
            long t2 = System.currentTimeMillis();
            // Pauses for the rest of the block duration, with a floor of 5 ms. Example: with
            // `sleepTime` 58 and 20 ms spent, it waits 38 ms; if 60 ms were spent, it waits 5 ms.
            long ms = sleepTime - (t2 - t1);
            if (ms < 5) {
              ms = 5;
            }

            try {
              buffer.wait(ms);
            } catch (InterruptedException e) {
              // ignore
            }
          }
        }
      }
    } finally {
      // Runs on every exit path, including the early returns, so recording stops even when the
      // loop quits inside the read block.
      if (audioInput.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
        audioInput.stop();
      }
    }
  }

  private void readDone(short[] buffer) {
    inputListener.onReadComplete(buffer);
  }

  private void readError(int error) {
    inputListener.onReadError(error);
  }
}
