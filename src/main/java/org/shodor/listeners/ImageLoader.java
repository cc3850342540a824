package org.shodor.listeners;

import java.awt.Image;

/**
 * Is handed its images once they have all been loaded.
 */
public interface ImageLoader {

	/**
	 * Called with the loaded images, in the order their names were given.
	 *
	 * @param	imgs	The images.
	 */
	void init2(Image[] imgs);
}
