package org.shodor.gui11;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the menu bar of the program's window and handles its Exit item.
 */
public class MenuCreator {

	private static final String EXIT = "Exit";

	/**
	 * @param	listener	Receives the Exit item's events.
	 * @return	A menu bar with one menu, File, holding one item, Exit.
	 */
	public static MenuBar createOnlyExitMenu(ActionListener listener) {
		MenuItem exit = new MenuItem(EXIT);
		exit.addActionListener(listener);
		Menu file = new Menu("File");
		file.add(exit);
		MenuBar bar = new MenuBar();
		bar.add(file);
		return bar;
	}

	/**
	 * Ends the program when the event is the Exit item's.
	 *
	 * @param	evt		Any event.
	 * @return	false for any event that is not the Exit item's.
	 */
	public static boolean processExitEvent(ActionEvent evt) {
		if (evt.getSource() instanceof MenuItem && EXIT.equals(evt.getActionCommand())) {
			System.exit(0);
			return true;
		}
		return false;
	}
}
