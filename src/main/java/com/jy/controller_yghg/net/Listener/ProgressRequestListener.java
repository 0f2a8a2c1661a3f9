/*
 * Abstract RequestListener that implements none of its methods itself.
 */
package com.jy.controller_yghg.net.Listener;

public abstract class ProgressRequestListener implements RequestListener {

}
