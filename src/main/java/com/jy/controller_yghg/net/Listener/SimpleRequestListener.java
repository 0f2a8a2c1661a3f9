/*
 * Subclasses then only have to supply onResponse, the call through which NetRequest hands over the
 * body or the failure.
 */
package com.jy.controller_yghg.net.Listener;

/**
 * RequestListener with empty start, finish and progress callbacks.
 */
public abstract class SimpleRequestListener implements RequestListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void writeProgress(float progress, long networkSpeed) {

    }

    @Override
    public void readProgress(float progress, long networkSpeed) {

    }
}
