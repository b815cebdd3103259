// Stand-in for AndEngine's Entity: a node of the scene tree with position, size, scale, rotation,
// colour, visibility and tag, its own update handlers and entity modifiers, stepped by onUpdate.
// Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	protected float x, y, width, height;
	private float rotation, scaleX = 1, scaleY = 1;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true, disposed;
	private int tag = Integer.MIN_VALUE;
	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> handlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> modifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float h() { return x; }
	public float i() { return y; }

	public void a_(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float E() { return width; }
	public float F() { return height; }

	public void d(float pRotation) { rotation = pRotation; }
	public float getRotation() { return rotation; }

	public void e(float pScaleX) { scaleX = pScaleX; }
	public void f(float pScaleY) { scaleY = pScaleY; }

	public void g(float pScale) {
		scaleX = scaleY = pScale;
	}

	public float getScaleX() { return scaleX; }
	public float getScaleY() { return scaleY; }

	public void a(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		alpha = pColor.getAlpha();
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
	}

	public Color getColor() { return new Color(red, green, blue, alpha); }
	public void setAlpha(float pAlpha) { alpha = pAlpha; }
	public float getAlpha() { return alpha; }

	public void a(boolean pVisible) { visible = pVisible; }
	public boolean isVisible() { return visible; }

	public void a(int pTag) { tag = pTag; }
	public int getTag() { return tag; }

	public boolean d() { return parent != null; }
	public IEntity getParent() { return parent; }
	public int getChildCount() { return children.size(); }
	public IEntity getChildByIndex(int pIndex) { return children.get(pIndex); }

	/**
	 * A child that already has a parent is quietly detached from it first, unlike AndEngine, which
	 * throws an IllegalStateException when the entity being attached already has a parent.
	 */
	public void b(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		child.s();
		children.add(child);
		child.parent = this;
	}

	public void s() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	public void t() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public boolean c(int pTag) {
		boolean found = false;
		for (Entity child : new ArrayList<Entity>(children)) {
			if (child.tag == pTag) {
				child.s();
				found = true;
			}
		}
		return found;
	}

	public void a(IUpdateHandler pUpdateHandler) { handlers.add(pUpdateHandler); }
	public boolean b(IUpdateHandler pUpdateHandler) { return handlers.remove(pUpdateHandler); }
	public void u() { handlers.clear(); }
	public void a(IEntityModifier pEntityModifier) { modifiers.add(pEntityModifier); }
	public void v() { modifiers.clear(); }
	public void D() { disposed = true; }
	public boolean isDisposed() { return disposed; }

	public void onUpdate(float pSecondsElapsed) {
		// Copies: a handler or modifier may add or remove entities, handlers and modifiers.
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(handlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(modifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				modifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			if (child.parent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
