// Stand-in for AndEngine's IEntity: a node of the scene tree (only Entity implements it).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity {
	/** x */
	float h();
	/** y */
	float i();
	/** Sets the position. */
	void a_(float pX, float pY);
	/** width */
	float E();
	/** height */
	float F();
	/** Sets the rotation in degrees. */
	void d(float pRotation);
	float getRotation();
	/** Scale: e() x, f() y, g() both. */
	void e(float pScaleX);
	void f(float pScaleY);
	void g(float pScale);
	float getScaleX();
	float getScaleY();
	/** Sets the colour, alpha included. */
	void a(Color pColor);
	void setColor(float pRed, float pGreen, float pBlue);
	Color getColor();
	void setAlpha(float pAlpha);
	float getAlpha();
	/** Sets visibility. */
	void a(boolean pVisible);
	boolean isVisible();
	/** Sets the tag. */
	void a(int pTag);
	int getTag();

	/** Whether it has a parent. */
	boolean d();
	IEntity getParent();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	/** Attaches a child (moving it from any other parent). */
	void b(IEntity pEntity);
	/** Detaches itself from its parent. */
	void s();
	/** Detaches all children. */
	void t();
	/** Detaches the children with this tag. */
	boolean c(int pTag);

	/** Registers an update handler. */
	void a(IUpdateHandler pUpdateHandler);
	/** Unregisters an update handler. */
	boolean b(IUpdateHandler pUpdateHandler);
	/** Clears the update handlers. */
	void u();
	/** Registers an entity modifier. */
	void a(IEntityModifier pEntityModifier);
	/** Clears the entity modifiers. */
	void v();
	/** Disposes it. */
	void D();
	boolean isDisposed();

	/** One engine step: update handlers, then modifiers, then children. */
	void onUpdate(float pSecondsElapsed);
}
