// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.opengl.vbo;

/** Nothing is uploaded here: the sprites only carry it along as the callers pass it. */
public class VertexBufferObjectManager {
}
