/*
 * Draws 2D sprites and full images with OpenGL ES 1.x through Engine.graphics. loadSprites reads a
 * text table of texture pages and sprite rectangles with anchors, and loadPage and the slot
 * methods keep bitmaps whose textures are padded to powers of two. Each frame runs beginDraw, then
 * drawImage or drawSprite calls that only queue, then endDraw. endDraw walks the layers, drawing
 * visible image slots and then the queued sprites of each layer, and batches quads until the
 * texture or colour changes or the batch fills. A black overlay whose alpha comes from update() is
 * drawn last. configure and allocate must run before any slot, queue or draw call, because they
 * size the arrays used there.
 */
package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;
import com.dalretec.gbd.math.range.RangeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class SpriteRenderer {

    //纹理：位图，GL编号，纹理宽高（2的幂）
    private static class Texture {
        Bitmap bitmap;
        int id;
        int width;
        int height;

        /**
         * Texture sizes round up to powers of two, so a 100x60 bitmap gets a 128x64 texture with
         * the bitmap in its top-left corner. An id of 0 means no GL name is assigned yet.
         */
        Texture(Bitmap bitmap) {
            this.bitmap = bitmap;
            width = powerOfTwo(bitmap.getWidth());
            height = powerOfTwo(bitmap.getHeight());
        }
    }

    //图片槽：位置，层，是否显示
    private static class ImageSlot extends Texture {
        /**
         * The slot's top-left corner on screen. Slots are drawn at bitmap size, unrotated, in
         * white.
         */
        int x;
        int y;
        int layer;
        boolean visible = true;

        ImageSlot(Bitmap bitmap, int x, int y, int layer) {
            super(bitmap);
            this.x = x;
            this.y = y;
            this.layer = layer;
        }
    }

    //纹理页
    private final String[] pagePaths;
    /**
     * Indexed by the page number from the sprite table. An entry stays null until loadPage, and
     * sprites on a null page are skipped when drawn.
     */
    private final Texture[] pages;

    //精灵表 (sprite.act)
    private final int[] spritePage;
    /**
     * These arrays are indexed by sprite id. u, v, width and height give the source rectangle in
     * pixels on the sprite's page. The anchor is the offset from that rectangle's top-left to the
     * point placed at the sprite's position.
     */
    private final int[] spriteU;
    private final int[] spriteV;
    private final int[] spriteWidth;
    private final int[] spriteHeight;
    private final int[] anchorX;
    private final int[] anchorY;

    /**
     * endDraw draws only layers 0 to layers-1. Anything on another layer, or everything while
     * layers is still 0, is never drawn.
     */
    private int layers;
    private ImageSlot[] slots;

    //本帧的精灵
    private int count;
    /**
     * These arrays form a queue, and entries 0 to count-1 belong to the current frame. Their
     * capacity is the spritesPerFrame given to allocate.
     */
    private int[] queuedId;
    private int[] queuedLayer;
    private float[] queuedX;
    private float[] queuedY;
    private float[] red;
    private float[] green;
    private float[] blue;
    private float[] alpha;
    private float[] scaleX;
    private float[] scaleY;
    private float[] rotation;
    private boolean[] flipX;
    private boolean[] flipY;

    //批量绘制
    private int quadsPerBatch;
    /**
     * Counts vertices waiting since the last flush. A quad takes 6 vertices (two triangles) of 2
     * floats each, so 12 floats per quad in both arrays.
     */
    private int vertexCount;
    private float[] vertexData;
    private float[] texData;
    private FloatBuffer vertices;
    private FloatBuffer texCoords;
    /**
     * Set to -1 at the start of endDraw so the first bind always issues GL calls.
     */
    private int boundTexture;
    private float boundRed, boundGreen, boundBlue, boundAlpha;
    /**
     * The current placement, set by transform() and applied to every vertex that follows.
     */
    private float originX, originY, cos, sin;

    //过渡
    private TransitionType transition;
    private TransitionListener listener;
    /**
     * fade is the black overlay's alpha, from 0 to 1. It is nonzero only during or after a fade.
     */
    private float elapsed;
    private float duration;
    private float fade;

    /**
     * Ids in the sprite table must be below spriteIds and page numbers below texturePages.
     * Otherwise loading throws ArrayIndexOutOfBoundsException.
     */
    public SpriteRenderer(int texturePages, int spriteIds) {
        pagePaths = new String[texturePages];
        pages = new Texture[texturePages];
        spritePage = new int[spriteIds];
        spriteU = new int[spriteIds];
        spriteV = new int[spriteIds];
        spriteWidth = new int[spriteIds];
        spriteHeight = new int[spriteIds];
        anchorX = new int[spriteIds];
        anchorY = new int[spriteIds];
    }

    //层数
    public void configure(int layers) {
        this.layers = layers;
    }

    //每帧的精灵数，图片槽数，每批的四边形数
    public void allocate(int spritesPerFrame, int imageSlots, int quadsPerBatch) {
        queuedId = new int[spritesPerFrame];
        queuedLayer = new int[spritesPerFrame];
        queuedX = new float[spritesPerFrame];
        queuedY = new float[spritesPerFrame];
        red = new float[spritesPerFrame];
        green = new float[spritesPerFrame];
        blue = new float[spritesPerFrame];
        alpha = new float[spritesPerFrame];
        scaleX = new float[spritesPerFrame];
        scaleY = new float[spritesPerFrame];
        rotation = new float[spritesPerFrame];
        flipX = new boolean[spritesPerFrame];
        flipY = new boolean[spritesPerFrame];
        slots = new ImageSlot[imageSlots];
        this.quadsPerBatch = quadsPerBatch;
        vertexData = new float[quadsPerBatch * 12];
        texData = new float[quadsPerBatch * 12];
        vertices = ByteBuffer.allocateDirect(quadsPerBatch * 12 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoords = ByteBuffer.allocateDirect(quadsPerBatch * 12 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    //读取精灵表
    public void loadSprites(String path) {
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(Engine.assets.get(path).openStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                    continue;
                String[] t = line.split("\\s+");
                if (t[0].equals("page")) {
                    pagePaths[Integer.parseInt(t[1])] = t[2];
                    continue;
                }
                int id = Integer.parseInt(t[0]);
                spritePage[id] = Integer.parseInt(t[1]);
                spriteU[id] = Integer.parseInt(t[2]);
                spriteV[id] = Integer.parseInt(t[3]);
                spriteWidth[id] = Integer.parseInt(t[4]);
                spriteHeight[id] = Integer.parseInt(t[5]);
                anchorX[id] = Integer.parseInt(t[6]);
                anchorY[id] = Integer.parseInt(t[7]);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //读取纹理页
    public void loadPage(int page) {
        // The old GL name is kept so a reloaded page overwrites its own texture. Nothing is
        // uploaded here; preparePages or create does that.
        int id = pages[page] == null ? 0 : pages[page].id;
        pages[page] = new Texture(new Image(Engine.assets.get(pagePaths[page])).bitmap);
        pages[page].id = id;
    }

    //上传已读取的纹理页
    public void preparePages() {
        // upload() returns early while Engine.graphics is null, so these calls can run before GL
        // exists and again once it does.
        for (Texture page : pages)
            if (page != null)
                upload(page);
    }

    public void create() {
        preparePages();
        for (ImageSlot slot : slots)
            if (slot != null)
                upload(slot);
    }

    public void resize() {
    }

    //GL环境丢失后重新上传纹理
    public void reload() {
        // Clearing the ids makes upload() generate fresh texture names instead of binding names
        // from the lost context.
        for (Texture page : pages)
            if (page != null)
                page.id = 0;
        for (ImageSlot slot : slots)
            if (slot != null)
                slot.id = 0;
        create();
    }

    //图片槽
    public void createImage(int width, int height, int x, int y, int slot, int layer, ColorFormat format) {
        // Keeps the slot's existing GL name, so remaking a slot does not generate another texture.
        int id = slots[slot] == null ? 0 : slots[slot].id;
        slots[slot] = new ImageSlot(new Image(width, height, format).bitmap, x, y, layer);
        slots[slot].id = id;
        upload(slots[slot]);
    }

    public void draw(int slot, Image image, int x, int y) {
        // Paints onto the slot's bitmap at (x, y) and then re-uploads the whole slot.
        new Canvas(slots[slot].bitmap).drawBitmap(image.bitmap, x, y, null);
        upload(slots[slot]);
    }

    public void loadImage(String name, int slot, int layer) {
        int id = slots[slot] == null ? 0 : slots[slot].id;
        slots[slot] = new ImageSlot(new Image(Engine.assets.get("bg/" + name)).bitmap, 0, 0, layer);
        slots[slot].id = id;
        upload(slots[slot]);
    }

    public void showImage(int slot, boolean visible) {
        slots[slot].visible = visible;
    }

    //过渡
    public void startTransition(TransitionType type, int mode, float seconds) {
        // A fade from black starts fully covered (alpha 1), and any other type starts clear. The
        // listener is left unchanged.
        transition = type;
        elapsed = 0;
        duration = seconds;
        fade = type == TransitionType.FadeInFromBlack ? 1.0f : 0.0f;
    }

    public void setTransitionListener(TransitionListener listener) {
        this.listener = listener;
    }

    public void update(float delta) {
        if (transition == null)
            return;
        
        elapsed += delta;
        // t is clamped to 1. A fade in from black runs its alpha from 1 down to 0, and any other
        // type from 0 up to 1. For example, 0.1 seconds into a 0.2-second fade in, fade is 0.5.
        float t = Math.min(elapsed / duration, 1.0f);
        fade = transition == TransitionType.FadeInFromBlack ? 1.0f - t : t;
        if (elapsed >= duration) {
            TransitionType ended = transition;
            // The transition is cleared before the listener runs, so a transition the listener
            // starts is not wiped out. A fade out then drops its overlay to 0. The end of a fade
            // in calls pause(), and the end of any other type calls resume().
            transition = null;
            if (ended == TransitionType.FadeOutToBlack)
                fade = 0.0f;
            if (listener != null) {
                if (ended == TransitionType.FadeInFromBlack)
                    listener.pause();
                else
                    listener.resume();
            }
        }
    }

    //碰撞：点是否在精灵矩形（加上边距）内
    public boolean hitTest(int x, int y, int padLeft, int padRight, int padTop, int padBottom,
            int id, int spriteX, int spriteY) {
        // All edges are inclusive, with separate padding on each side. For a 20x20 sprite anchored
        // at (10, 10) and placed at (100, 100), the left edge is 90, so with padLeft 2, x=88 hits
        // and x=87 misses.
        int left = spriteX - anchorX[id];
        int top = spriteY - anchorY[id];
        return x >= left - padLeft && x <= left + spriteWidth[id] + padRight
                && y >= top - padTop && y <= top + spriteHeight[id] + padBottom;
    }

    //碰撞：两个精灵矩形是否重叠
    public boolean hitTest(int idA, int ax, int ay, int idB, int bx, int by) {
        // No padding here. The two rectangles collide only when RangeUtils.overlaps holds on both
        // axes.
        int leftA = ax - anchorX[idA];
        int topA = ay - anchorY[idA];
        int leftB = bx - anchorX[idB];
        int topB = by - anchorY[idB];
        return RangeUtils.overlaps(leftA, leftA + spriteWidth[idA], leftB, leftB + spriteWidth[idB])
                && RangeUtils.overlaps(topA, topA + spriteHeight[idA], topB, topB + spriteHeight[idB]);
    }

    //收集本帧的精灵
    public void beginDraw() {
        count = 0;
    }

    public void drawImage(int id, float x, float y, int layer) {
        drawSprite(id, x, y, layer, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
    }

    public void drawSprite(int id, float x, float y, int layer, float r, float g, float b, float a,
            float sx, float sy, float angle, boolean fx, boolean fy) {
        // Once the queue is full, further sprites are dropped for the rest of the frame without
        // error.
        if (count == queuedId.length)
            return;
        
        queuedId[count] = id;
        queuedX[count] = x;
        queuedY[count] = y;
        queuedLayer[count] = layer;
        red[count] = r;
        green[count] = g;
        blue[count] = b;
        alpha[count] = a;
        scaleX[count] = sx;
        scaleY[count] = sy;
        rotation[count] = angle;
        flipX[count] = fx;
        flipY[count] = fy;
        count++;
    }

    //逐层绘制：图片槽，精灵，然后是淡入淡出
    public void endDraw() {
        // Engine.graphics must be set here; unlike upload(), this method has no null check. Within
        // a layer, slots draw in slot order before sprites, and sprites draw in queue order, so
        // later ones cover earlier ones.
        Graphics gl = Engine.graphics;
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        boundTexture = -1;
        
        for (int layer = 0; layer < layers; layer++) {
            for (ImageSlot slot : slots) {
                if (slot != null && slot.visible && slot.layer == layer) {
                    int w = slot.bitmap.getWidth();
                    int h = slot.bitmap.getHeight();
                    bind(slot.id, 1.0f, 1.0f, 1.0f, 1.0f);
                    transform(slot.x, slot.y, 0.0f);
                    // Texture coordinates stop at the bitmap's edge, so the padding is never
                    // sampled. A 100x60 bitmap in a 128x64 texture uses u up to 0.78125 and v up
                    // to 0.9375.
                    quad(0, 0, w, h, 0, 0, (float) w / slot.width, (float) h / slot.height);
                }
            }
            for (int i = 0; i < count; i++)
                if (queuedLayer[i] == layer)
                    drawQueued(i);
        }
        flush();
        
        if (fade > 0.0f) {
            // Texturing is switched off so the full-buffer quad is flat black at the fade alpha.
            // The flush before it draws that quad under the overlay's own state.
            gl.glDisable(GL10.GL_TEXTURE_2D);
            bind(0, 0.0f, 0.0f, 0.0f, fade);
            transform(0, 0, 0.0f);
            quad(0, 0, Engine.viewport.getBufferWidth(), Engine.viewport.getBufferHeight(), 0, 0, 0, 0);
            flush();
            gl.glEnable(GL10.GL_TEXTURE_2D);
        }
    }

    private void drawQueued(int i) {
        int id = queuedId[i];
        Texture page = pages[spritePage[id]];
        if (page == null)
            return;
        
        // Flipping negates the scale, which mirrors the quad around the anchor while the texture
        // coordinates stay the same. With anchorX 10, width 20 and scaleX -1, the quad runs from
        // +10 to -10 around the position.
        float sx = flipX[i] ? -scaleX[i] : scaleX[i];
        float sy = flipY[i] ? -scaleY[i] : scaleY[i];
        float left = -anchorX[id] * sx;
        float top = -anchorY[id] * sy;
        bind(page.id, red[i], green[i], blue[i], alpha[i]);
        transform(queuedX[i], queuedY[i], rotation[i]);
        quad(left, top, left + spriteWidth[id] * sx, top + spriteHeight[id] * sy,
                (float) spriteU[id] / page.width, (float) spriteV[id] / page.height,
                (float) (spriteU[id] + spriteWidth[id]) / page.width,
                (float) (spriteV[id] + spriteHeight[id]) / page.height);
    }

    //纹理或颜色改变时先画出已有的
    private void bind(int texture, float r, float g, float b, float a) {
        // Exact float equality decides whether state changed. Pending vertices are flushed first,
        // so they draw with the texture and colour they were queued under.
        if (texture == boundTexture && r == boundRed && g == boundGreen && b == boundBlue && a == boundAlpha)
            return;
        
        flush();
        Engine.graphics.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        Engine.graphics.glColor4f(r, g, b, a);
        boundTexture = texture;
        boundRed = r;
        boundGreen = g;
        boundBlue = b;
        boundAlpha = a;
    }

    //以(x, y)为原点，旋转角度
    private void transform(float x, float y, float degrees) {
        double radians = Math.toRadians(degrees);
        originX = x;
        originY = y;
        cos = (float) Math.cos(radians);
        sin = (float) Math.sin(radians);
    }

    private void vertex(float px, float py, float u, float v) {
        // Each corner is rotated about the origin and then translated to (originX, originY).
        vertexData[vertexCount * 2] = originX + px * cos - py * sin;
        vertexData[vertexCount * 2 + 1] = originY + px * sin + py * cos;
        texData[vertexCount * 2] = u;
        texData[vertexCount * 2 + 1] = v;
        vertexCount++;
    }

    private void quad(float left, float top, float right, float bottom,
            float u0, float v0, float u1, float v1) {
        // Two triangles: top-left, top-right, bottom-left, then top-right, bottom-right,
        // bottom-left. vertexCount grows in steps of 6 from 0, so the equality check flushes just
        // as the arrays fill and they never overflow.
        vertex(left, top, u0, v0);
        vertex(right, top, u1, v0);
        vertex(left, bottom, u0, v1);
        vertex(right, top, u1, v0);
        vertex(right, bottom, u1, v1);
        vertex(left, bottom, u0, v1);
        if (vertexCount == quadsPerBatch * 6)
            flush();
    }

    private void flush() {
        if (vertexCount == 0)
            return;
        
        // put() moves the buffer position, so it is reset to 0 before GL reads from the start.
        vertices.clear();
        vertices.put(vertexData, 0, vertexCount * 2);
        vertices.position(0);
        texCoords.clear();
        texCoords.put(texData, 0, vertexCount * 2);
        texCoords.position(0);
        Engine.graphics.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        Engine.graphics.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        Engine.graphics.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
        vertexCount = 0;
    }

    //把位图的像素复制成RGBA上传为纹理（GL还没有时等create）
    private void upload(Texture texture) {
        Graphics gl = Engine.graphics;
        if (gl == null)
            return;
        
        if (texture.id == 0) {
            int[] ids = new int[1];
            gl.glGenTextures(1, ids, 0);
            texture.id = ids[0];
        }
        int w = texture.bitmap.getWidth();
        int h = texture.bitmap.getHeight();
        int[] pixels = new int[w * h];
        texture.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // allocateDirect zero-fills the buffer, so the padded area outside the bitmap uploads as
        // transparent black. Absolute puts leave the position at 0 for glTexImage2D. Each Android
        // ARGB pixel is written as R, G, B, A bytes; for example, 0x80FF0000 becomes FF, 00, 00,
        // 80.
        ByteBuffer buffer = ByteBuffer.allocateDirect(texture.width * texture.height * 4);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = pixels[y * w + x];
                int p = (y * texture.width + x) * 4;
                buffer.put(p, (byte) (pixel >> 16));
                buffer.put(p + 1, (byte) (pixel >> 8));
                buffer.put(p + 2, (byte) pixel);
                buffer.put(p + 3, (byte) (pixel >>> 24));
            }
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.id);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, texture.width, texture.height, 0,
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
    }

    /**
     * Returns the smallest power of two at least as large as size: 64 stays 64, 65 becomes 128,
     * and any size of 1 or less gives 1.
     */
    private static int powerOfTwo(int size) {
        int result = 1;
        while (result < size)
            result <<= 1;
        return result;
    }
}
