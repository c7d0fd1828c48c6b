/*
 * Type with no members of its own, adding nothing beyond the Graphics calls.
 */
package com.dalretec.gbd.graphics;

public interface Gl11Graphics extends Graphics {
}
