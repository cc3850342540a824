import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.shodor.gui11.ShodorApplicationFrame;
import org.shodor.gui11.TextCanvas;

/**
 * Starts the program as its main does and uses it through its window, on the AWT event thread.
 */
class TwoColorsTest {

	static Frame frame;
	static TwoColors app;

	@BeforeAll
	static void start() {
		TwoColors.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof ShodorApplicationFrame) {
				frame = f;
				app = (TwoColors) f.getComponent(0);
			}
		}
	}

	/** Runs the steps on the AWT event thread and rethrows what failed in them. */
	static void onEdt(Runnable steps) throws Throwable {
		try {
			EventQueue.invokeAndWait(steps);
		} catch (InvocationTargetException exc) {
			throw exc.getCause();
		}
	}

	/** The line a TextCanvas shows. */
	static String text(TextCanvas canvas) {
		try {
			Field field = TextCanvas.class.getDeclaredField("text");
			field.setAccessible(true);
			return (String) field.get(canvas);
		} catch (ReflectiveOperationException exc) {
			throw new AssertionError(exc);
		}
	}

	@Test
	void startShowsTheBoxesAndTheStartingTexts() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				assertEquals("File", frame.getMenuBar().getMenu(0).getLabel());
				assertEquals("Click a box.  2 balls per box.  6 balls in all.", text(app.lClick));
				assertEquals("3 green balls hidden, 3 red balls hidden.", text(app.lNumLeft));
				assertEquals("First ball was green 0 times", text(app.lFirstGreen));
				assertEquals("Both balls were green 0 times", text(app.lBothGreen));
				assertEquals("0 trials so far", text(app.lTrials));
				assertEquals("1", app.niTrials.getText());
				// The three boxes stand side by side in a row centred in the window.
				Panel row = (Panel) app.boxes[0].getParent();
				assertEquals((app.getWidth() - row.getWidth()) / 2, row.getX());
				for (int i = 0; i < 3; i++) {
					Component box = app.boxes[i];
					assertTrue(box.isShowing());
					assertEquals(90 * i, box.getX());
					assertEquals(0, box.getY());
				}
				// The Number of Trials row, added "West", stands at the left edge.
				assertEquals(0, app.niTrials.getParent().getX());
			}
		});
	}
}
