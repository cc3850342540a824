package org.shodor.gui11;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window that shows a message with an OK button that closes it.
 */
public class MsgWindow extends Dialog {

	private static final long serialVersionUID = 1L;

	/**
	 * @param	frame	The frame the window belongs to, or null.
	 * @param	title	The window's title.
	 * @param	body	The message, wrapped to the window's width.
	 */
	public MsgWindow(Frame frame, String title, String body) {
		this(frame, title, body, new String[] { "OK" });
	}

	/**
	 * @param	frame	The frame the window belongs to, or null.
	 * @param	title	The window's title.
	 * @param	body	The message, wrapped to the window's width.
	 * @param	options	The labels of its buttons, in order.
	 */
	MsgWindow(Frame frame, String title, String body, String[] options) {
		super(frame, title);
		TextArea text = new TextArea(body, 6, 40, TextArea.SCROLLBARS_NONE);
		text.setEditable(false);
		add("Center", text);
		Panel buttons = new Panel();
		for (int i = 0; i < options.length; i++) {
			final int option = i;
			final Button button = new Button(options[i]);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					chosen(option, button.getLabel());
				}
			});
			buttons.add(button);
		}
		add("South", buttons);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				dispose();
			}
		});
		pack();
		setLocationRelativeTo(frame);
	}

	/**
	 * Closes the window when one of its buttons is pressed.
	 *
	 * @param	option	The index of the button.
	 * @param	label	Its label.
	 */
	void chosen(int option, String label) {
		dispose();
	}

	/**
	 * @param	c	A component.
	 * @return	The first <code>Frame</code> among the component and its parents, or null.
	 */
	public static Frame getFrame(Component c) {
		while (c != null && !(c instanceof Frame)) {
			c = c.getParent();
		}
		return (Frame) c;
	}
}
