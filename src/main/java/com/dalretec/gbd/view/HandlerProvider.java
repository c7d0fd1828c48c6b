/*
 * Exposes an Android Handler from the implementing object.
 */
package com.dalretec.gbd.view;

import android.os.Handler;

public interface HandlerProvider {
    Handler getHandler();
}
