package org.shodor.gui11;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A canvas that draws into an off-screen image, <code>buf</code>, and copies it to the screen.
 */
public class ShodorCanvas extends Canvas {

	private static final long serialVersionUID = 1L;

	/** Draws on the off-screen image; null until the canvas is first painted. */
	protected Graphics buf;

	private Image offscreen;

	/**
	 * @param	w	The preferred width.
	 * @param	h	The preferred height.
	 */
	public ShodorCanvas(int w, int h) {
		setPreferredSize(new Dimension(w, h));
	}

	/** Draws the picture into <code>buf</code>; this one draws nothing. */
	public void drawAll() {
	}

	/** Copies the off-screen image to the screen, making it and drawing it the first time. */
	public void paint(Graphics g) {
		if (offscreen == null) {
			offscreen = createImage(getSize().width, getSize().height);
			buf = offscreen.getGraphics();
			drawAll();
		}
		g.drawImage(offscreen, 0, 0, this);
	}

	/** Paints without clearing first, so nothing flickers. */
	public void update(Graphics g) {
		paint(g);
	}
}
