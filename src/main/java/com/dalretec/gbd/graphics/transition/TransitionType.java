/*
 * Names the two fade directions, from black into the scene and from the scene to black.
 */
package com.dalretec.gbd.graphics.transition;

public enum TransitionType {
    FadeInFromBlack,
    FadeOutToBlack
}
