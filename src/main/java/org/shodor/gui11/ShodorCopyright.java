package org.shodor.gui11;

import java.applet.Applet;
import java.awt.Font;
import java.awt.Label;

/**
 * A one-line copyright notice in small type.
 */
public class ShodorCopyright extends Label {

	private static final long serialVersionUID = 1L;

	/**
	 * @param	applet	The applet the notice stands in; its font is made smaller.
	 */
	public ShodorCopyright(Applet applet) {
		super("Copyright \u00a9 the authors. All rights reserved.");
		Font font = applet.getFont();
		setFont(new Font(font.getName(), Font.PLAIN, font.getSize() - 2));
	}
}
