package org.shodor.math11;

import java.util.Random;

/**
 * A generator of uniform random numbers, freshly seeded for each generator.
 */
public class Randomnyu extends Random {

	private static final long serialVersionUID = 1L;

	/**
	 * @return	A uniform random number in [0, 1).
	 */
	public double rannyu() {
		return nextDouble();
	}
}
