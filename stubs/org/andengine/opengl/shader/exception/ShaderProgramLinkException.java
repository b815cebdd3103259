// Stand-in for AndEngine's ShaderProgramLinkException: a shader program failed to link.
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
	public ShaderProgramLinkException(String pMessage) {
		super(pMessage);
	}
}
