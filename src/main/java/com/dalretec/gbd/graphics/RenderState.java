/*
 * Class with no fields or methods; Engine and ViewportInfo refer to it by type only.
 */
package com.dalretec.gbd.graphics;

public class RenderState {
}
