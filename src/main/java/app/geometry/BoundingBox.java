/*
 * Mutable rectangle holding outer and inner edges as public int fields; the getters compute sizes
 * by subtraction.
 */
package app.geometry;

public class BoundingBox {
	public int left, top, right, bottom;
	public int innerLeft, innerTop, innerRight, innerBottom;

	public int getWidth() {
		return this.right - this.left;
	}

	public int getHeight() {
		return this.bottom - this.top;
	}

	/**
	 * Uses integer division, so the center rounds toward left: left 3, right 8 gives width 5 and
	 * center 3 + 2 = 5.
	 */
	public int getCenterX() {
		return this.left + (this.getWidth() / 2);
	}

	public int getCenterY() {
		return this.top + (this.getHeight() / 2);
	}

	public int getInnerWidth() {
		return this.innerRight - this.innerLeft;
	}

	public int getInnerHeight() {
		return this.innerBottom - this.innerTop;
	}

}
