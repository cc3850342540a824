package org.shodor.util11;

import java.util.Locale;

/**
 * String helpers.
 */
public class StrLib {

	/**
	 * Groups the digits of a number by threes with commas, whatever the machine's locale.
	 *
	 * @param	n	The number.
	 * @return	For example "1,234,567" for 1234567.
	 */
	public static String addCommas(int n) {
		return String.format(Locale.US, "%,d", n);
	}
}
