package org.shodor.gui11;

import java.awt.TextField;

/**
 * A text field for a number.
 */
public class NumInput extends TextField {

	private static final long serialVersionUID = 1L;

	/** The kind of a field for whole numbers of zero or more. */
	public static final int POSINTEGER = 1;

	/**
	 * @param	text	The text at first.
	 * @param	columns	The width, in columns.
	 * @param	kind	The kind of number, such as <code>POSINTEGER</code>; the caller checks the sign.
	 */
	public NumInput(String text, int columns, int kind) {
		super(text, columns);
	}

	/**
	 * @return	The number typed.
	 * @throws	NumberFormatException	When the text, trimmed, is not an integer.
	 */
	public int getInt() {
		return Integer.parseInt(getText().trim());
	}
}
