/*
 * Receives the two end-of-fade notifications, one for each fade direction.
 */
package com.dalretec.gbd.graphics.transition;

public interface TransitionListener {

    //淡入结束
    void pause();

    //淡出结束
    void resume();
}
