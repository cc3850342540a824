package org.shodor.gui11;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The program's main window, playing the browser's part: it shows the applet at a fixed size,
 * then starts it. Closing it ends the program. The choices made in its dialogs go to the applet.
 */
public class ShodorApplicationFrame extends Frame implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final Applet applet;

	/**
	 * @param	applet	The applet shown and started.
	 * @param	menuBar	The window's menu bar.
	 */
	public ShodorApplicationFrame(Applet applet, MenuBar menuBar) {
		super(applet.getClass().getName());
		this.applet = applet;
		setMenuBar(menuBar);
		applet.setPreferredSize(new Dimension(400, 420));
		add("Center", applet);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				System.exit(0);
			}
		});
		pack();
		setVisible(true);
		applet.init();
		applet.start();
	}

	/** Hands a dialog's event to the applet when it is an <code>ActionListener</code>. */
	public void actionPerformed(ActionEvent evt) {
		if (applet instanceof ActionListener) {
			((ActionListener) applet).actionPerformed(evt);
		}
	}
}
