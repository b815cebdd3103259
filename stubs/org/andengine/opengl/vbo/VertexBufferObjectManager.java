// Stand-in for AndEngine's VertexBufferObjectManager: the register of vertex buffers; none are made here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
