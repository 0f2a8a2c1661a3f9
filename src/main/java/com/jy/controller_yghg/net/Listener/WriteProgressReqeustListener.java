package com.jy.controller_yghg.net.Listener;

/**
 * Ignores read progress, leaving subclasses the write progress and other callbacks.
 */
public abstract class WriteProgressReqeustListener extends ProgressRequestListener{
    @Override
    public void readProgress(float progress, long networkSpeed) {

    }
}
