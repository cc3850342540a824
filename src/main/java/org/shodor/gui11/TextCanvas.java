package org.shodor.gui11;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Shows one line of text, centred in its height.
 */
public class TextCanvas extends Canvas {

	private static final long serialVersionUID = 1L;

	private String text;
	private final int align;
	private Color textColor = Color.black;
	private Font hardFont;

	/**
	 * @param	text	The line shown.
	 * @param	width	The preferred width.
	 * @param	height	The preferred height.
	 * @param	align	Where the line stands across the width: 1 against the right edge, 2 centred.
	 */
	public TextCanvas(String text, int width, int height, int align) {
		this.text = text;
		this.align = align;
		setPreferredSize(new Dimension(width, height));
	}

	/**
	 * Shows a new line.
	 *
	 * @param	text	The line.
	 */
	public void setText(String text) {
		this.text = text;
		repaint();
	}

	/**
	 * @param	c	The colour the line is drawn in.
	 */
	public void setTextColor(Color c) {
		textColor = c;
		repaint();
	}

	/**
	 * @param	f	The font the line is drawn with.
	 */
	public void setHardFont(Font f) {
		hardFont = f;
		repaint();
	}

	/** Draws the line. */
	public void paint(Graphics g) {
		if (hardFont != null) {
			g.setFont(hardFont);
		}
		g.setColor(textColor);
		FontMetrics fm = g.getFontMetrics();
		int room = getSize().width - fm.stringWidth(text);
		int x = (align == 1) ? room : room / 2;
		g.drawString(text, x, (getSize().height + fm.getAscent() - fm.getDescent()) / 2);
	}
}
