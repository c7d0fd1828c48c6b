/*
 * Gives a GL11 to the GL10 forwarding adapter and tags it as Gl11Graphics; no GL11-only calls are
 * added.
 */
package com.dalretec.gbd.graphics.gl;

import com.dalretec.gbd.graphics.Gl11Graphics;

import javax.microedition.khronos.opengles.GL11;

public class Gl11Impl extends Gl10Graphics implements Gl11Graphics {

    public Gl11Impl(GL11 gl) {
        super(gl);
    }
}
