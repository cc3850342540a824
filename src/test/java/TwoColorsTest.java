/*
 * Runs the program end to end through its window. The setup calls main once, finds the application
 * frame among the open frames and keeps it and its applet in static fields that every test reads.
 * Each test does its work inside onEdt, and the helpers press, click and runTrials dispatch the
 * same events a user's actions would, so handlers run and assertions follow on the AWT event
 * thread. Before each test, leftover message windows are closed, Reset is pressed and box i is
 * given kind i. Test 1 is ordered first so that it sees the window before any other test has
 * changed it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.shodor.gui11.DlgWindow;
import org.shodor.gui11.MenuCreator;
import org.shodor.gui11.MsgWindow;
import org.shodor.gui11.ShodorApplicationFrame;
import org.shodor.gui11.TextCanvas;
import org.shodor.util11.StrLib;

/**
 * Starts the program as its main does and uses it through its window, on the AWT event thread.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TwoColorsTest {

	/**
	 * Both fields are set once in start and shared by all tests. The program is reset between
	 * tests rather than rebuilt, so any state that Reset does not touch carries over from one test
	 * to the next.
	 */
	static Frame frame;
	static TwoColors app;

	@BeforeAll
	static void start() {
		TwoColors.main(new String[0]);
		// The frame is found by its type among all open frames, since the test only calls main and
		// keeps no reference from it.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof ShodorApplicationFrame) {
				frame = f;
				// The applet is the frame's first component because ShodorApplicationFrame adds it
				// as its only child.
				app = (TwoColors) f.getComponent(0);
			}
		}
	}

	/** Closes any window left showing, resets the statistics and gives each box the kind of its slot. */
	@BeforeEach
	void resetAndFixTheBoxes() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				// A window left over from an earlier test would break the one-window counts in
				// messages(), so each is disposed first.
				for (Window w : Window.getWindows()) {
					if (w instanceof MsgWindow) {
						w.dispose();
					}
				}
				press(app.bReset);
				for (int i = 0; i < 3; i++) {
					// The tests rely on these fixed kinds. By their counts, kind 0 holds two green
					// balls and kind 2 gives a red first ball.
					app.boxes[i].setType(i);
				}
			}
		});
	}

	/** Runs the steps on the AWT event thread and rethrows what failed in them. */
	static void onEdt(Runnable steps) throws Throwable {
		try {
			EventQueue.invokeAndWait(steps);
		} catch (InvocationTargetException exc) {
			// The cause is rethrown so that JUnit reports the failed assertion itself rather than
			// the InvocationTargetException that wraps it.
			throw exc.getCause();
		}
	}

	/** The line a TextCanvas shows. */
	static String text(TextCanvas canvas) {
		try {
			// The line is read by reflection because TextCanvas keeps it in a private field and
			// has no getter.
			Field field = TextCanvas.class.getDeclaredField("text");
			field.setAccessible(true);
			return (String) field.get(canvas);
		} catch (ReflectiveOperationException exc) {
			throw new AssertionError(exc);
		}
	}

	/** Sends a button the event it sends when clicked. */
	static void press(Button button) {
		// dispatchEvent delivers the event to the button's listeners at once on this thread, so
		// its effect can be asserted on the very next line.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
				button.getActionCommand()));
	}

	/** Clicks a box as the mouse does. */
	static void click(MagicBox box, int times) {
		for (int i = 0; i < times; i++) {
			// Each pass sends one separate press at (40, 60) with a click count of 1, so times = 2
			// takes two balls.
			box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, 40, 60, 1, false));
		}
	}

	/** The message windows showing, dialogs left out. */
	static Set<MsgWindow> messages() {
		Set<MsgWindow> showing = new HashSet<MsgWindow>();
		for (Window w : Window.getWindows()) {
			// DlgWindow extends MsgWindow, so dialogs are left out explicitly, and isShowing drops
			// windows that were disposed.
			if (w instanceof MsgWindow && !(w instanceof DlgWindow) && w.isShowing()) {
				showing.add((MsgWindow) w);
			}
		}
		return showing;
	}

	/** The text a message window shows. */
	static String body(Window w) {
		// Component 0 is the TextArea and component 1 the button panel, the order in which
		// MsgWindow adds them.
		return ((TextArea) w.getComponent(0)).getText();
	}

	/** The button of a window with that label. */
	static Button button(Window w, String label) {
		for (Component c : ((Container) w.getComponent(1)).getComponents()) {
			if (((Button) c).getLabel().equals(label)) {
				return (Button) c;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** Runs the trials typed, as Run Multiple Trials does. */
	static void runTrials(String typed) {
		// The text is set before the press so that the handler reads exactly what was typed,
		// spaces included.
		app.niTrials.setText(typed);
		press(app.bRun);
	}

	@Test
	@Order(1)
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
				// The expected position is StackLayout's centring, (room - width) / 2 in integer
				// division.
				assertEquals((app.getWidth() - row.getWidth()) / 2, row.getX());
				for (int i = 0; i < 3; i++) {
					Component box = app.boxes[i];
					assertTrue(box.isShowing());
					// HStackLayout places the boxes left to right at their preferred widths, so x
					// = 90 * i expects each box to be 90 pixels wide.
					assertEquals(90 * i, box.getX());
					assertEquals(0, box.getY());
				}
				// The Number of Trials row, added "West", stands at the left edge.
				assertEquals(0, app.niTrials.getParent().getX());
			}
		});
	}

	@Test
	void clickedBoxesGiveUpTheirBallsOneAtATime() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				click(app.boxes[0], 1);
				assertEquals("Continue clicking on boxes until all balls are shown.", text(app.lClick));
				assertEquals("2 green balls hidden, 3 red balls hidden.", text(app.lNumLeft));
				assertFalse(app.bShuffle.isEnabled());
				assertFalse(app.bRun.isEnabled());
				click(app.boxes[0], 2);
				assertEquals("1 green balls hidden, 3 red balls hidden.", text(app.lNumLeft));
				click(app.boxes[2], 2);
				click(app.boxes[1], 1);
				assertFalse(app.bShuffle.isEnabled());
				click(app.boxes[1], 1);
				assertEquals("0 green balls hidden, 0 red balls hidden.", text(app.lNumLeft));
				assertTrue(app.bShuffle.isEnabled());
				assertTrue(app.bRun.isEnabled());
			}
		});
		// The last ball rises above its box on the timer's ticks, then the timer stops.
		Thread.sleep(1500);
		// The sleep happens outside onEdt, which leaves the event thread free to run the timer's
		// ticks. The private position is then read by reflection.
		Field position = MagicBox.class.getDeclaredField("secondBallPosition");
		position.setAccessible(true);
		assertEquals(4, position.getInt(app.boxes[1]));
		assertNull(app.boxes[1].runner);
	}

	@Test
	void onlyTheFirstBoxClickedCountsAsTheTrial() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				// A red first ball, then a green pair from another box: nothing counts yet.
				click(app.boxes[2], 1);
				click(app.boxes[0], 2);
				assertEquals("First ball was green 0 times", text(app.lFirstGreen));
				assertEquals("Both balls were green 0 times", text(app.lBothGreen));
				assertEquals("0 trials so far", text(app.lTrials));
				click(app.boxes[2], 1);
				// With a count of 1 the text uses the singular "trial".
				assertEquals("1 trial so far", text(app.lTrials));
				// After a shuffle the green pair is the trial and counts both ways.
				press(app.bShuffle);
				// A shuffle deals the kinds at random, so box 0 is set back to the green pair for
				// the counts that follow.
				app.boxes[0].setType(0);
				click(app.boxes[0], 1);
				assertEquals("First ball was green 1 time", text(app.lFirstGreen));
				click(app.boxes[0], 1);
				assertEquals("Both balls were green 1 time", text(app.lBothGreen));
				assertEquals("2 trials so far", text(app.lTrials));
			}
		});
	}

	@Test
	void reshuffleReturnsTheBallsInANewOrderAndKeepsTheStatistics() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				for (int i = 0; i < 3; i++) {
					click(app.boxes[i], 2);
				}
				Set<Integer> firstKinds = new HashSet<Integer>();
				// If each kind is equally likely to land in box 0, the chance that some kind never
				// shows there in 50 shuffles is at most 3 × (2/3)^50, about 5 × 10^-9.
				for (int n = 0; n < 50; n++) {
					press(app.bShuffle);
					Set<Integer> kinds = new HashSet<Integer>();
					for (int i = 0; i < 3; i++) {
						kinds.add(app.boxes[i].type);
						assertEquals(1, app.boxes[i].ballnum);
					}
					assertEquals(3, kinds.size());
					firstKinds.add(app.boxes[0].type);
				}
				assertEquals(3, firstKinds.size());
				assertEquals("Click a box.  2 balls per box.  6 balls in all.", text(app.lClick));
				assertEquals("3 green balls hidden, 3 red balls hidden.", text(app.lNumLeft));
				// The statistics still hold the one trial from the first loop: box 0, clicked
				// first, gave both greens.
				assertEquals("Both balls were green 1 time", text(app.lBothGreen));
				assertEquals("1 trial so far", text(app.lTrials));
			}
		});
	}

	@Test
	void resetZeroesTheStatisticsAndPutsTheBallsBack() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				click(app.boxes[0], 2);
				click(app.boxes[1], 1);
				press(app.bReset);
				assertEquals("First ball was green 0 times", text(app.lFirstGreen));
				assertEquals("Both balls were green 0 times", text(app.lBothGreen));
				assertEquals("0 trials so far", text(app.lTrials));
				assertEquals("3 green balls hidden, 3 red balls hidden.", text(app.lNumLeft));
				assertEquals(1, app.boxes[0].ballnum);
				assertEquals(1, app.boxes[1].ballnum);
			}
		});
	}

	@Test
	void multipleTrialsAddUpNearTheirOddsAndBadNumbersAreReported() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				runTrials("10000");
				assertEquals("10,000 trials so far", text(app.lTrials));
				// After a reset, the bounds fit odds of 1/2 for a green first ball and 1/3 for
				// both green. For 10,000 trials these give means of 5000 and about 3333, with
				// standard deviations of 50 and about 47, so each range spans roughly six
				// deviations on either side.
				assertTrue(app.firstgreen > 4700 && app.firstgreen < 5300, "first green " + app.firstgreen);
				assertTrue(app.bothgreen > 3050 && app.bothgreen < 3600, "both green " + app.bothgreen);
				// " 0 " is trimmed to zero, which runs no trials and shows no error, so the count
				// stays the same.
				runTrials(" 0 ");
				assertEquals("10,000 trials so far", text(app.lTrials));
				// The empty entry reports a format error as well, since parsing an empty string as
				// an integer fails.
				String[][] errors = {
					{ "abc", app.NUMFORMATERROR },
					{ "", app.NUMFORMATERROR },
					{ "10001", "Number of trials must be no more than 10,000" },
					{ "-1", "You may not enter a negative number of trials." } };
				for (String[] error : errors) {
					runTrials(error[0]);
					Set<MsgWindow> showing = messages();
					assertEquals(1, showing.size(), error[0]);
					MsgWindow msg = showing.iterator().next();
					assertEquals("Error", msg.getTitle());
					assertEquals(error[1], body(msg));
					// Each window is disposed before the next entry is tried, so every bad entry
					// must show exactly one window of its own.
					msg.dispose();
				}
				assertEquals("10,000 trials so far", text(app.lTrials));
			}
		});
	}

	@Test
	void anErrorWindowShowsAloneUntilItsOkClosesIt() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				runTrials("abc");
				// A second bad entry while an error is showing opens no new window, and the first
				// message stays.
				runTrials("10001");
				Set<MsgWindow> showing = messages();
				assertEquals(1, showing.size());
				MsgWindow msg = showing.iterator().next();
				assertEquals(app.NUMFORMATERROR, body(msg));
				press(button(msg, "OK"));
				assertFalse(msg.isShowing());
				// Once OK has closed the window, a new error can show again.
				runTrials("10001");
				assertEquals(1, messages().size());
			}
		});
	}

	@Test
	void anUnfinishedTrialAsksBeforeShuffling() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				// The shuffle button is disabled once a box has been clicked, so this event is
				// handed straight to the applet's actionPerformed.
				ActionEvent reshuffle = new ActionEvent(app.bShuffle, ActionEvent.ACTION_PERFORMED,
						app.bShuffle.getActionCommand());
				click(app.boxes[0], 1);
				app.actionPerformed(reshuffle);
				// The button's press goes through DlgWindow.chosen to the frame and on to the
				// applet. The applet then clears dlg and keeps the trial.
				press(button(app.dlg, "Let Me Finish"));
				assertNull(app.dlg);
				assertEquals("First ball was green 1 time", text(app.lFirstGreen));
				assertEquals("2 green balls hidden, 3 red balls hidden.", text(app.lNumLeft));

				app.actionPerformed(reshuffle);
				DlgWindow dlg = app.dlg;
				assertTrue(dlg.isShowing());
				assertEquals("Finish this trial?", dlg.getTitle());
				// Shuffling anyway drops the unfinished trial, so the first-green count and the
				// hidden balls go back to their starting values.
				press(button(dlg, "Shuffle Anyway"));
				assertFalse(dlg.isShowing());
				assertNull(app.dlg);
				assertEquals("First ball was green 0 times", text(app.lFirstGreen));
				assertEquals("3 green balls hidden, 3 red balls hidden.", text(app.lNumLeft));
			}
		});
	}

	@Test
	void exitIsTheMenuItemAndNoOtherEventEndsTheProgram() throws Throwable {
		onEdt(new Runnable() {
			public void run() {
				MenuItem exit = frame.getMenuBar().getMenu(0).getItem(0);
				assertEquals("Exit", exit.getLabel());
				// The applet itself is the Exit item's listener.
				assertEquals(app, exit.getActionListeners()[0]);
				Object[] sources = { app.bShuffle, app.bReset, app.bRun, app.boxes[0], app.niTrials };
				for (Object source : sources) {
					// processExitEvent needs a MenuItem as the source, so even the "Exit" command
					// with ID 1001, ACTION_PERFORMED, returns false here. The real Exit item is
					// never used, since it would end the JVM.
					assertFalse(MenuCreator.processExitEvent(new ActionEvent(source, -1, null)));
					assertFalse(MenuCreator.processExitEvent(new ActionEvent(source, 1001, "Exit")));
				}
			}
		});
	}

	@Test
	void commasGroupDigitsByThreesInAnyLocale() {
		Locale before = Locale.getDefault();
		// The German locale groups digits with dots, so these results show that the fixed US
		// locale is what is applied.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("0", StrLib.addCommas(0));
			assertEquals("999", StrLib.addCommas(999));
			assertEquals("1,500", StrLib.addCommas(1500));
			assertEquals("1,234,567", StrLib.addCommas(1234567));
		} finally {
			// The default locale is restored so that no later test runs under the German one.
			Locale.setDefault(before);
		}
	}
}
