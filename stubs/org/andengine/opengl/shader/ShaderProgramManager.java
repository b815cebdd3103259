// Stand-in for AndEngine's ShaderProgramManager: a(program) keeps the program.
package org.andengine.opengl.shader;

import java.util.ArrayList;
import java.util.List;

public class ShaderProgramManager {
	private final List<ShaderProgram> programs = new ArrayList<ShaderProgram>();

	public void a(ShaderProgram pShaderProgram) { programs.add(pShaderProgram); }
	public List<ShaderProgram> getShaderPrograms() { return programs; }
}
