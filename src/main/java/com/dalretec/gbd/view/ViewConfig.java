/*
 * Settings holder GameActivity fills before building GameRenderer.
 */
package com.dalretec.gbd.view;

public class ViewConfig {

    //缓冲宽，高
    public int bufferWidth;
    public int bufferHeight;

    //颜色、深度、模板位数，采样数
    public int red;
    public int green;
    public int blue;
    public int alpha;
    public int depth;
    public int stencil;
    public int samples;

    public boolean useGles2;
}
