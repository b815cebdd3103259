// Stand-in for AndEngine's ShaderProgramException: a shader program failed.
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends Exception {
	public ShaderProgramException(String pMessage) {
		super(pMessage);
	}
}
