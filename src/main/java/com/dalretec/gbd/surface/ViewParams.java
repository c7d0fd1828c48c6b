/*
 * Class with no fields; GameActivity passes a new instance to GameRenderer.
 */
package com.dalretec.gbd.surface;

public class ViewParams {
}
