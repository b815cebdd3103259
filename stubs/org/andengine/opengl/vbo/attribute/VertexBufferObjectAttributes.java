// Stand-in for AndEngine's VertexBufferObjectAttributes: a vertex layout, for the compiler only.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
