/*
 * Accumulates a plain-text diagnostic log in one StringBuilder: a title line, then timestamped
 * messages, device details and exception stack traces, all returned by toString. Each message is
 * stamped with the milliseconds elapsed since construction. Each add method raises the recorded
 * severity to at least its own level, so severity can only grow. Lines end with CRLF.
 */
package com.alrivo.diagnostics;

import android.os.Build;

public class LogBuilder {
    private StringBuilder mStringBuilder;
    private int mSeverity;
    private long mBaseMs;
    private static final String NEWLINE = "\r\n";

    private final int SEVERITY_INFO = 1;
    private final int SEVERITY_WARNING = 2;
    private final int SEVERITY_ERROR = 3;

    public LogBuilder(String title) {
        mStringBuilder = new StringBuilder();
        mStringBuilder.append("> ").append(title).append(NEWLINE);
        mSeverity = SEVERITY_INFO;
        // Base time for the elapsed stamps: a message added 250 ms after construction is written
        // as "[250] msg".
        mBaseMs = System.currentTimeMillis();
    }

    /**
     * Starts with a line break but ends without one, so text appended next continues on the device
     * line.
     */
    public void addDeviceInfo() {
        mStringBuilder
                .append(NEWLINE)
                .append("Device: ")
                .append(Build.MANUFACTURER)
                .append(" ")
                .append(Build.MODEL)
                .append(" (")
                .append(Build.DEVICE)
                .append(")")
                .append(" SDK ")
                .append(Build.VERSION.SDK_INT);
    }

    public void addInfo(String msg) {
        // Math.max keeps severity from dropping: after an error (3), a later warning (2) leaves it
        // at 3.
        mSeverity = Math.max(mSeverity, SEVERITY_INFO);
        addMessage(msg);
    }

    public void addWarning(String msg) {
        mSeverity = Math.max(mSeverity, SEVERITY_WARNING);
        addMessage(msg);
    }

    public void addError(String msg, Exception e) {
        mSeverity = Math.max(mSeverity, SEVERITY_ERROR);
        addMessage(msg);
        mStringBuilder.append(e.getMessage());
        // The exception message is followed by one file:class:method:line entry per stack frame,
        // and the trace is closed by a blank line.
        for (StackTraceElement element : e.getStackTrace())
            mStringBuilder
                    .append(element.getFileName())
                    .append(":")
                    .append(element.getClassName())
                    .append(":")
                    .append(element.getMethodName())
                    .append(":")
                    .append(element.getLineNumber())
                    .append(NEWLINE);
        mStringBuilder.append(NEWLINE);
    }

    private void addMessage(String msg) {
        mStringBuilder
                .append("[")
                .append(System.currentTimeMillis() - mBaseMs)
                .append("] ")
                .append(msg)
                .append(NEWLINE);
    }

    @Override
    public String toString() {
        return mStringBuilder.toString();
    }
}
