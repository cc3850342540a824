import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.shodor.gui11.DlgWindow;
import org.shodor.gui11.MenuCreator;
import org.shodor.gui11.MsgWindow;
import org.shodor.gui11.NumInput;
import org.shodor.gui11.ShodorApplicationFrame;
import org.shodor.gui11.ShodorCopyright;
import org.shodor.gui11.TextCanvas;
import org.shodor.io.ResourceRetriever;
import org.shodor.layout.HStackLayout;
import org.shodor.layout.StackLayout;
import org.shodor.listeners.ImageLoader;
import org.shodor.math11.Randomnyu;
import org.shodor.util11.StrLib;

public class TwoColors extends Applet implements ActionListener,ImageLoader {

	public static final String[] IMAGE_NAMES = { "images/box.gif",
	                                           "images/redball.gif",
	                                           "images/greenball.gif"
	                                         };

    /**
     * Set by main before the frame is built, so the exit-menu check runs only outside a browser.
     */
    private static boolean isApplication = false;

	/**
	 * Caps one Run Multiple Trials press; the limit is also shown in TOOMANYTRIALSERROR.
	 */
	final int MAXTRIALS		= 10000;

	final int	boxwidth	= 90;
	final int	boxheight	= 111;
	
	final String FIRST		= "First ball was green ";
	final String BOTH		= "Both balls were green ";
	final String TOOMANYTRIALSERROR = "Number of trials must be no more than " + StrLib.addCommas(MAXTRIALS);
	final String NUMFORMATERROR = "There is a problem with the number you typed for Number of Trials.  This number must be an integer.  Please check your input and try again.";

	private static final String CLICK1		= "Click a box.  2 balls per box.  6 balls in all.";
	private static final String CLICK2		= "Continue clicking on boxes until all balls are shown.";
	
	/**
	 * These serve as indices into the dialog's option array and as the IDs compared in
	 * actionPerformed.
	 */
	final int LETMEFINISH		= 0;
	final int SHUFFLEANYWAY		= 1;

	// components
	MagicBox[] boxes;
	MagicBox trialBox;

	// images
	Image box;
	Image redball;
	Image greenball;

	// buttons
	Button bShuffle;
	Button bReset;
	Button bRun;
	
	// inputs
	NumInput niTrials;
		
	// messages
	private MsgWindow msg;

	// labels

	/* messages */
	TextCanvas lClick;
	TextCanvas lNumLeft;
	
	/* applied stats */
	TextCanvas lTrials;
	TextCanvas lFirstGreen;
	TextCanvas lBothGreen;
	TextCanvas lNumTrials;

	// confirmation dialog box
	DlgWindow dlg;
	
	int trials, firstgreen, bothgreen;
	/**
	 * Three boxes (two green, one of each, two red) hold 3 green and 3 red balls.
	 */
	int numGreen = 3;
	int numRed = 3;

	/**
	 * A trial is the first box clicked after a shuffle; it is done once that box's second ball
	 * comes out.
	 */
	boolean trialDone,trialStarted,isFirstGreen;

	public void init() {
		// The boxes and layout are built in init2, once the images are loaded.
		ResourceRetriever.getImages(IMAGE_NAMES,this,this);
	}
	
	/**
	 * @see ImageLoader#init2(Image[])
	 * @param imgs
	 */
	public void init2(Image[] imgs) {
		setBackground(Color.white);

		/* imgs[0] = images/box.gif
		 * imgs[1] = images/redball.gif
		 * imgs[2] = images/greenball.gif
		 */
		box = imgs[0];
		redball = imgs[1];
		greenball = imgs[2];

		boxes = new MagicBox[3];
		for (int i=0;i<boxes.length;i++) {
			// Each box starts as type i; shuffleBoxes reassigns the types right after.
			boxes[i] = new MagicBox(boxwidth, boxheight, box, redball, greenball, i);
			boxes[i].addActionListener(this);
		}

		// buttons
		bShuffle = new Button("Reshuffle Boxes");
		bShuffle.addActionListener(this);
		bReset = new Button("Reset Statistics");
		bReset.addActionListener(this);
		bRun = new Button("Run Multiple Trials");
		bRun.addActionListener(this);

		// inputs
		niTrials = new NumInput("1",4,NumInput.POSINTEGER);

		Font newFont = new Font(getFont().getName(), getFont().getStyle(),
													  getFont().getSize()+2);

		// labels
		lClick = new TextCanvas(TwoColors.CLICK1,getSize().width,30,2);
		lNumLeft = new TextCanvas("3 green balls hidden, 3 red balls hidden.",getSize().width,30,2);
		lTrials = new TextCanvas("0 trials so far",getSize().width,30,2);
		lFirstGreen = new TextCanvas(FIRST+"0 times",getSize().width,30,2);
		lBothGreen = new TextCanvas(BOTH+"0 times",getSize().width,30,2);
		lNumTrials = new TextCanvas("Number of Trials:",150,30,1);

		lClick.setTextColor(Color.blue);
		lNumLeft.setTextColor(Color.blue);
		lTrials.setTextColor(Color.blue);
		lFirstGreen.setTextColor(Color.blue);
		lBothGreen.setTextColor(Color.blue);
		lNumTrials.setTextColor(Color.blue);

		lClick.setHardFont(newFont);
		lNumLeft.setHardFont(newFont);
		lTrials.setHardFont(newFont);
		lFirstGreen.setHardFont(newFont);
		lBothGreen.setHardFont(newFont);
		lNumTrials.setHardFont(newFont);

		/*
		 *  layout
		 */
		Panel boxRow = new Panel(new HStackLayout("North"));
		for (int i=0;i<boxes.length;i++) {
			boxRow.add("Center",boxes[i]);
		}
		Panel trialsRow = new Panel(new HStackLayout("North"));
		trialsRow.add("East",lNumTrials);
		trialsRow.add("West",niTrials);

		setLayout(new StackLayout("North"));
		add("Center",lClick);
		add("Center",lNumLeft);
		add("Center",boxRow);
		add("Center",lFirstGreen);
		add("Center",lBothGreen);
		add("Center",lTrials);
		add("Center",bShuffle);
		add("Center",bReset);
		add("West",trialsRow);
		add("Center",bRun);

		add("Center",new ShodorCopyright(this));

		validate();

		// initialize stuff
		shuffleBoxes();
		bothgreen = 0;
		firstgreen = 0;
		trials = 0;
		trialDone = false;
		trialStarted = false;
		isFirstGreen = false;
	}

	/**
	 * This method determines which kinds of boxes will be used
	 * and puts these boxes in a random order in <code>boxes</code>.
	 */
	private void shuffleBoxes() {
		// which kind of box is used for each <code>boxes</code> position
		// 0 = just green balls
		// 1 = one green ball and one red ball
		// 2 = two red balls
		int firstBox, secondBox, thirdBox;

		Randomnyu rand = new Randomnyu();

		// pick two different box types at random; the third is the remaining one
		firstBox = (int)(rand.rannyu()*3);
		do {
			secondBox = (int)(rand.rannyu()*3);
		} while (secondBox == firstBox);
		// The third box takes the smallest unused type. For example, first 2 and second 0 give
		// third 1.
		thirdBox = 0;
		while (thirdBox == firstBox || thirdBox == secondBox) {
			thirdBox++;
		}

		// assign boxes to random slots
		boxes[0].setType(firstBox);
		boxes[1].setType(secondBox);
		boxes[2].setType(thirdBox);
		trialDone = false;
		trialStarted = false;
		isFirstGreen = false;
		numGreen = 3;
		numRed = 3;
		lNumLeft.setText(numGreen + " green balls hidden, " + numRed + " red balls hidden.");
		lClick.setText(CLICK1);

	}

	/**
	 * This method <b>simtrials</b> does a number of trials and
	 * reports the results.  A trial consists of picking a datum
	 * and then another one (the second is picked while keeping the
	 * first one.)
	 *
	 * @param	numtrials		The number of trials.
	 */
	void simtrials(int numtrials) {
		Randomnyu	rand = new Randomnyu();	// random number generator
		int			choice;					// choice of box

		for (int i=0; i< numtrials; i++) {
			// Each type is picked with equal odds. Type 0 counts as both green, type 1 counts as
			// first green half the time, and type 2 counts nothing. So 3000 trials give about 1500
			// first green and 1000 both green.
			choice = (int)(rand.rannyu()*3);
			
			switch (choice) {
				case 0:
					// All green
					firstgreen++;
					bothgreen++;
					break;
				case 1:
					// random color for first ball
					if ((int)(rand.rannyu()*2) == 1) {
						firstgreen++;
					}
					break;
				case 2:
					// All red
				default:
					// do nothing
			}
		}
		
		// Simulated trials add to the same totals as the trials clicked by hand.
		trials += numtrials;
		
		// One count reads "1 time"; any other count, 0 included, reads "times".
		String s = FIRST + StrLib.addCommas(firstgreen) + " time";
		if (firstgreen != 1) {
			s += "s";
		}
		lFirstGreen.setText(s);
		s = BOTH + StrLib.addCommas(bothgreen) + " time";
		if (bothgreen != 1) {
			s += "s"; 
		}
		lBothGreen.setText(s);
		s = StrLib.addCommas(trials) + " trial";
		if (trials != 1) {
			s += "s";
		}
		s += " so far";
		lTrials.setText(s);

	}


	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
        if (isApplication && MenuCreator.processExitEvent(evt)) {
            return;
        }
		// first of all,  it's an event from a MagicBox telling which
		// ball came out
		if ((evt.getSource() instanceof MagicBox) 
			&& (evt.getID() < 0)) {
			
			int msgID = evt.getID();
			if (msgID == MagicBox.FIRSTGREEN ||
				msgID == MagicBox.SECONDGREEN ||
				msgID == MagicBox.BOTHGREEN) {
				numGreen--;
			}
			// This keeps the hidden count from going below zero if more events arrive than there
			// are balls.
			numGreen = Math.max(numGreen,0);
			if (msgID == MagicBox.FIRSTRED || msgID == MagicBox.SECONDRED) {
				numRed--;
			}
			numRed = Math.max(numRed,0);
			lNumLeft.setText(numGreen + " green balls hidden, " + numRed
					+ " red balls hidden.");
			lClick.setText(CLICK2);
			
			// Shuffling and simulating stay disabled until all six balls are shown.
			bShuffle.setEnabled((numGreen == 0 && numRed == 0));
			bRun.setEnabled((numGreen == 0 && numRed == 0));
		
			// Only the first ball drawn after a shuffle starts a trial; first balls from other
			// boxes are not counted.
			if (evt.getID() == MagicBox.FIRSTGREEN && !trialStarted){
				// a trial just started and the first ball was green
				trialStarted = true;
				isFirstGreen = true;
				trialBox = (MagicBox)evt.getSource();
				firstgreen++;
				String s = FIRST + StrLib.addCommas(firstgreen) + " time";
				if (firstgreen != 1) {
					s += "s";
				}
				lFirstGreen.setText(s);
			} else if (evt.getID() == MagicBox.FIRSTRED && !trialStarted) {
				// a trial just started and the first ball was red
				trialStarted = true;
				trialBox = (MagicBox)evt.getSource();
			} else if (evt.getID() == MagicBox.BOTHGREEN) {
				// Both green counts only when the green pair came from the trial box.
				if (evt.getSource() == trialBox) {
					// trial is done because the box gives the green ball
					trialDone = true;
					bothgreen++;
					String s = BOTH + StrLib.addCommas(bothgreen) + " time";
					if (bothgreen != 1) {
						s += "s";
					}
					lBothGreen.setText(s);
				}
			}
	
			// Either colour of the trial box's second ball completes the trial and counts it.
			if ((evt.getID() == MagicBox.SECONDRED || 
				evt.getID() == MagicBox.SECONDGREEN || 
				evt.getID() == MagicBox.BOTHGREEN)
				&& (evt.getSource() == trialBox)) {
				// the second ball of the trial box has come out
				trialDone = true;
				trials++;
				String s = StrLib.addCommas(trials) + " trial";
				if (trials != 1) {
					s += "s";
				}
				s += " so far";
				lTrials.setText(s);
			}
	
		} else if (evt.getSource() instanceof DlgWindow) {
			// if the ID equals SHUFFLEANYWAY, then that's the action
			if (evt.getID() == SHUFFLEANYWAY) {
				// if the first ball was green...
				if (isFirstGreen) {
					// ...subtract it from the total
					firstgreen--;
					String s = FIRST + StrLib.addCommas(firstgreen) + " time";
					if (firstgreen != 1) {
						s += "s";
					}
					lFirstGreen.setText(s);
				}
				// shuffle the boxes
				shuffleBoxes();
			}

			// done with this one
			dlg = null;

		} else if (evt.getSource() == bShuffle) {
			// An unfinished trial asks before shuffling; the same dialog is reused while it
			// exists.
			if (trialStarted && !trialDone) {
				// prepare a nice text box with options
				if (dlg == null) {
					String[] options = new String[2];
					options[LETMEFINISH] = "Let Me Finish";
					options[SHUFFLEANYWAY] = "Shuffle Anyway";
					dlg = new DlgWindow(DlgWindow.getFrame(getParent()),
											 "Finish this trial?",
											 "You haven't finished the current trial yet." + 
											 "  To finish this trial, click a second time on the" + 
											 " first box you picked." + 
											 "  If you don't want to finish this trial, click \"" + 
											 options[SHUFFLEANYWAY] + "\" below.", options);
				}
				dlg.setVisible(true);			
			} else {
				// nothing going on right now
				// shuffle boxes

				// if the dlg window is up close it
				if (dlg != null && dlg.isVisible()) {
					dlg.setVisible(false);
					dlg.dispose();
					dlg = null;
				}
				shuffleBoxes();
			}
			
		} else if (evt.getSource() == bReset) {
			trials = 0;
			bothgreen = 0;
			firstgreen = 0;
			// clean up labels
			lFirstGreen.setText(FIRST+"0 times");
			lBothGreen.setText(BOTH+"0 times");
			lTrials.setText("0 trials so far");
			// if the dlg window is up close it
			if (dlg != null && dlg.isVisible()) {
				dlg.setVisible(false);
				dlg.dispose();
				dlg = null;
			}
			// Reset also reshuffles, so any trial in progress is dropped along with the counts.
			shuffleBoxes();
		} else if (evt.getSource() == bRun) {
			int iTrials;
			try {
				// Input that is not an integer is reported instead of being run.
				iTrials = niTrials.getInt();
			} catch (NumberFormatException exc) {
				oops("Error", NUMFORMATERROR);
				return;
			}
			
			// don't sim too many trials
			if (iTrials > MAXTRIALS) {
				oops("Error", TOOMANYTRIALSERROR);
				return;
			}
			// insist on a nonnegative number of trials (if it's
			// zero, at least the dlg window hides itself)
			if (iTrials < 0) {
				oops("Error", "You may not enter a negative number of trials.");
				return;
			}
			// if the dlg window is up close it
			if (dlg != null && dlg.isVisible()) {
				dlg.setVisible(false);
				dlg.dispose();
				dlg = null;
			}
			
			simtrials(iTrials);
		}
	}
	
	
	/**
	 * Opens up a message window with the given title and body.
	 * 
	 * @param	title	The message's title, seen in the window bar only.
	 * @param	body	The message
	 */
	private void oops(String title, String body) {
		// Only one message window shows at a time; a new message is dropped while one is still
		// showing.
		if (msg == null || !msg.isShowing()) {
			msg = new MsgWindow(MsgWindow.getFrame(getParent()),title,body);
			msg.setVisible(true);
		}
	}


	/**
	 * Main method of the applet.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
        isApplication = true;
		TwoColors twoColors = new TwoColors();
		ShodorApplicationFrame frame = new ShodorApplicationFrame(twoColors, 
		                        MenuCreator.createOnlyExitMenu(twoColors));
        frame.validate();
}
}
