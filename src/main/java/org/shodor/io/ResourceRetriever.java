package org.shodor.io;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import org.shodor.listeners.ImageLoader;

/**
 * Loads images from the class path.
 */
public class ResourceRetriever {

	/**
	 * Loads the named images, waits until all are loaded, then hands them to the loader.
	 *
	 * @param	names		Paths on the class path, such as "images/box.gif".
	 * @param	component	The component the images are loaded for.
	 * @param	loader		Receives the images, in the order of the names.
	 */
	public static void getImages(String[] names, Component component, ImageLoader loader) {
		Image[] imgs = new Image[names.length];
		MediaTracker tracker = new MediaTracker(component);
		for (int i = 0; i < names.length; i++) {
			imgs[i] = Toolkit.getDefaultToolkit().getImage(
					component.getClass().getClassLoader().getResource(names[i]));
			tracker.addImage(imgs[i], i);
		}
		try {
			tracker.waitForAll();
		} catch (InterruptedException exc) {
			Thread.currentThread().interrupt();
		}
		loader.init2(imgs);
	}
}
