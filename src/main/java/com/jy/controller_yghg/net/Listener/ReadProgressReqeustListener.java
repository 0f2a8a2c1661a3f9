package com.jy.controller_yghg.net.Listener;

/**
 * Ignores write progress, leaving subclasses the read progress and other callbacks.
 */
public abstract class ReadProgressReqeustListener extends ProgressRequestListener {
    @Override
    public void writeProgress(float progress, long networkSpeed) {

    }
}
