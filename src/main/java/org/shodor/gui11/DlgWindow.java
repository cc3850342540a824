package org.shodor.gui11;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A window that asks a question, with one button per option. Pressing one closes it and sends
 * <code>new ActionEvent(thisWindow, indexOfTheOption, label)</code> to the owner frame when that
 * frame is an <code>ActionListener</code>, as <code>ShodorApplicationFrame</code> is.
 */
public class DlgWindow extends MsgWindow {

	private static final long serialVersionUID = 1L;

	/**
	 * @param	frame	The frame the window belongs to, told of the choice.
	 * @param	title	The window's title.
	 * @param	body	The question, wrapped to the window's width.
	 * @param	options	The labels of its buttons, in order.
	 */
	public DlgWindow(Frame frame, String title, String body, String[] options) {
		super(frame, title, body, options);
	}

	/** Closes the window and tells the owner frame which option was chosen. */
	void chosen(int option, String label) {
		dispose();
		if (getOwner() instanceof ActionListener) {
			((ActionListener) getOwner()).actionPerformed(new ActionEvent(this, option, label));
		}
	}
}
