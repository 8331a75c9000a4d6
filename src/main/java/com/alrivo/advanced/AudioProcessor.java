/*
 * Measures microphone loudness. `start` runs an `AudioReader` whose callbacks replace the latest
 * block under `bufferLock`. `getDecibels` computes a level from that block on the caller's thread
 * and returns -1 until the first block arrives.
 */
package com.alrivo.advanced;

public class AudioProcessor {
  private static final float MAX_16_BIT = 32768;

  int skipCount = 0;
  int sampleBlockSize = 256;

  private short[] audioData;
  private int audioSequence;
  private Object bufferLock = new Object();

  AudioReader reader = new AudioReader();
  int sampleRate;

  public AudioProcessor(int deviceRate, int targetRate) {
    // Integer division sets the block length: `deviceRate` 10 gives 10, so each block is 256 × 10
    // = 2560 samples. A rate above 100 gives 0, and a rate of 0 throws `ArithmeticException`.
    skipCount = 100 / deviceRate;
    sampleRate = Math.max(targetRate, 44100); // Must have a minimum of 44.1kHz
  }

  public double getDecibels() {
    double db = -1;

    short[] buffer;
    synchronized (bufferLock) {
      buffer = audioData;
      if (buffer != null) {
        db = calculatePowerDb(buffer, 0, buffer.length);
      }
    }

    return db;
  }

  public void start() {
    reader.startReading(
      sampleRate,
      sampleBlockSize * skipCount,
      new AudioReader.Listener() {
        @Override
        public void onReadComplete(short[] buffer) {
          receiveAudio(buffer);
        }

        @Override
        public void onReadError(int error) {
        }
      });
  }

  public void stop() {
    reader.stopReading();
  }

  private void receiveAudio(short[] buffer) {
    synchronized (bufferLock) {
      audioData = buffer;
      audioSequence++;
    }
  }

  /**
   * The mean absolute sample is scaled against full scale, times 4.13, then taken in dB relative
   * to 2e-5. Example: an average of 32768 gives 4.13, and 20·log10(206500) ≈ 106.3. An all-zero
   * block yields negative infinity.
   */
  public static double calculatePowerDb(short[] sample, int off, int length) {
    double sum = 0;
    double dbreference = 2.0E-5;
    for (int i = 0; i < length; i++) {
      sum += Math.abs(sample[off + i]);
    }
    double peak = 4.13;
    double avg = sum / (double) length;
    double pa = avg / MAX_16_BIT * peak;
    return 20.0 * Math.log10(pa / dbreference);
  }
}
