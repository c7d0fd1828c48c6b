/*
 * Declares a screen's per-frame update and its key, touch and back handlers, each of which returns
 * true when it consumes the event.
 */
package com.game.MarbleSaga.board;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface Screen {
    void update( final float paramFloat );
    boolean onKeyDown( final int paramInt , final KeyEvent paramKeyEvent );
    boolean onTouchEvent( final MotionEvent paramMotionEvent );
    boolean onKeyBack( final int paramInt , final KeyEvent paramKeyEvent );
}
