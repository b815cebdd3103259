// Stand-in for AndEngine's ShaderProgram: keeps its vertex and fragment source. The GL members
// (a(GLState) link, a(String) uniform location, a(GLState, attributes) bind, b(GLState) unbind)
// exist for the compiler only: nothing links or binds a program here.
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {
	/** The GL program id; 0 while unlinked. */
	protected int h;
	private final String vertexShader, fragmentShader;

	public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
		vertexShader = pVertexShaderSource;
		fragmentShader = pFragmentShaderSource;
	}

	public String getVertexShaderSource() { return vertexShader; }
	public String getFragmentShaderSource() { return fragmentShader; }

	protected void a(GLState pGLState) throws ShaderProgramLinkException {
	}

	/** -1: no uniform is found in an unlinked program. */
	protected int a(String pUniformName) {
		return -1;
	}

	public void a(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
	}

	public void b(GLState pGLState) throws ShaderProgramException {
	}
}
