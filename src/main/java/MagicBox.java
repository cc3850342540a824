import java.awt.Color;
import java.awt.Event;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.shodor.events.TimerEvent;
import org.shodor.gui11.ShodorCanvas;
import org.shodor.listeners.TimerListener;
import org.shodor.math11.Randomnyu;
import org.shodor.util11.Timer;

/** 
 * Draws a magic box and the balls taken out of it. 
**/


public class MagicBox extends ShodorCanvas implements TimerListener {

	/**
	 * Serialization ID for this canvas class.
	 */
	private static final long serialVersionUID = 7220679283873496530L;
    
	/** There's nothing in this slot. */
	public final static int NOT_VISIBLE = 0;
    
	/** A red ball. */
	public final static int RED_BALL = 1;
    
	/** A green ball. */
	public final static int GREEN_BALL	=2;
	
	/** The first ball is green and another green ball remains. */
	public final static int FIRSTGREEN = -1;

	/** The second ball is green and no more green balls remain. */
	public final static int SECONDGREEN = -2;

	/** The first ball is red and another red ball remains. */
	public final static int FIRSTRED = -3;

	/** The second ball is red and no more red balls remain. */
	public final static int SECONDRED = -4;

	/** Both balls are green and not more green balls remain. */
	public final static int BOTHGREEN = -5;

	/* Vertical ball positions at the start and end of the animation */
	private static final int BALL_START_POSITION = 20;
	/**
	 * With a start of 20, a step of 2 and naptime 100, a ball reaches 4 after 8 ticks, about 0.8 s.
	 */
	private static final int BALL_END_POSITION = 4;

	// animation speed, in milliseconds. Increase this if the program runs too fast
	final int naptime = 100;
	
	/**
	 * At most one animation timer is live; it is replaced on each click and cleared when the
	 * animation ends.
	 */
	Timer runner = null;
	ActionListener al = null;
		
	Image box, redball, greenball;
	
	private int firstBall = NOT_VISIBLE; 						/** Which the color of the first ball */
	private int secondBall = NOT_VISIBLE; 						/** Which the color of the second ball */
	/**
	 * type is 0 (two green), 1 (one red, one green) or 2 (two red). ballnum 1 means the next click
	 * draws the first ball, 2 the second, and 3 means the box is empty.
	 */
	int type, ballnum;
	/**
	 * Set only by a type 1 first draw and read by the type 1 second draw, which gives the other
	 * colour.
	 */
	String lastball;
	Randomnyu rand;
	private boolean firstBallClicked = false;
	private boolean secondBallClicked = false;
	private int firstBallPosition = BALL_START_POSITION;
	private int secondBallPosition = BALL_START_POSITION;

	public MagicBox(int w, int h, Image box, Image redball, Image greenball,
			 int type) {
		super(w, h);
		this.box = box;
		this.redball = redball;
		this.greenball = greenball;
		this.type = type;
		ballnum = 1;
		rand = new Randomnyu();
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				pickball();
			}
		});
	}

	/**
	 * Sets the type of the magic box. 
	 * 
	 * @param	i 	A box type.
	 */
	public void setType(int i) {
		type = i;
		ballnum = 1;
		firstBall = NOT_VISIBLE;
		secondBall = NOT_VISIBLE;
		firstBallClicked = false;
		secondBallClicked = false;

		if (runner != null) {
			runner.stop();
			runner = null;
		}
		drawAll();
	}
	
	/** Indicates a ball has been clicked. */
	public void pickball() {
		// An empty box ignores clicks and sends no event.
		if (ballnum > 2) {
			return;
		}
		// An unknown type leaves action at 0, which TwoColors ignores because it only handles
		// negative IDs.
		int action = 0;
		if (ballnum == 1) {
			firstBallClicked = true;
			firstBallPosition = BALL_START_POSITION;
			switch (type) {
				case 0:
					// GGxx
					firstBall = GREEN_BALL;
					action = FIRSTGREEN;
					break;
				case 1:
					// RRxx,Rxxx,GGxx
					if (rand.nextDouble() <= .5) {
						firstBall = RED_BALL;
						lastball = "red";
						action = FIRSTRED;
					} else {
						firstBall = GREEN_BALL;
						lastball = "green";
						action = FIRSTGREEN;
					}
					break;
				case 2:
					// Rxxx,RRxx
					firstBall = RED_BALL;
					action = FIRSTRED;
					break;
				default:
					System.err.println("oops");
			}
			// The box advances even for an unknown type.
			ballnum = 2;
		} else {
			
			secondBallClicked = true;
			secondBallPosition = BALL_START_POSITION;

			// The first ball jumps to its end position, because once secondBallClicked is set only
			// the second ball moves.
			firstBallPosition = BALL_END_POSITION;
			switch (type) {
				case 0:
					// GGxx
					secondBall = GREEN_BALL;
					action = BOTHGREEN;
					break;
				case 1:
					// RRxx,Rxxx,GGxx
					if (lastball.equals("red")) {
						secondBall = GREEN_BALL;
						action = SECONDGREEN;
					} else {
						secondBall = RED_BALL;
						action = SECONDRED;
					}
					break;
				case 2:
					// Rxxx,RRxx
					secondBall = RED_BALL;
					action = SECONDRED;
					break;
				default:
					System.err.println("oops");
			}
			ballnum = 3;
		}

		if (al != null) {
			// The outcome travels as the event ID, so the action codes must stay negative and
			// distinct from each other.
			al.actionPerformed(new ActionEvent(this, action, null));
		}
		
		// Ticks from a replaced timer are ignored in timerEventTick anyway; stopping it ends its
		// ticks.
		if (runner != null) {
			runner.stop();
			runner = null;
		}
		runner = new Timer(naptime, this);
		runner.start();
	}
	
	/**
	 * Adds an <code>ActionListener</code> and disables any previous one.
	 * @param	al		An <code>ActionListener</code>
	 */
	public void addActionListener(ActionListener al) {
		this.al = al;
	}
	
	/** Clears the window and redraws all images. */
	public void drawAll() {
		// Nothing is drawn until the canvas has its off-screen buffer.
		if (buf == null) {
			return;
		}
		buf.setColor(Color.white);
		buf.fillRect(0,0,getSize().width,getSize().height);
		// The box sits at y 40 and balls rise from y 20 to 4 above it.
		buf.drawImage(box,0,40,this);

		if (firstBallClicked) {
			if (firstBall != NOT_VISIBLE) {
				// x 32 is the first ball's column and x 65 is the second's.
				buf.drawImage((firstBall == GREEN_BALL ? greenball : redball),
								  32,firstBallPosition,this);
			}
		}

		if (secondBallClicked) {
			if (secondBall != NOT_VISIBLE) {
				buf.drawImage((secondBall == GREEN_BALL ? greenball : redball),
								  65,secondBallPosition,this);
			}
		}
		
		repaint();
	}

	/*
	 * Overridden method from interface TimerListener.
	 * 
	 */
	public void timerTick(Event evt) {
	}

	/*
	 * Overridden method from interface TimerListener.
	 * 
	 */
	public boolean useTimerEvents() {
		return true;
	}
	
	/*
	 * Overridden method from interface TimerListener.
	 * 
	 */
	public void timerEventTick(TimerEvent evt) {
		// Only ticks from the current timer move the balls.
		if (evt.getSource() == runner) {

			if (firstBallClicked && !secondBallClicked) {
				
				firstBallPosition-=2;
				if (firstBallPosition <= BALL_END_POSITION) {
					if (runner != null) {
						runner.stop();
						runner = null;
					}
				}
			}
			if (secondBallClicked) {
				
				secondBallPosition-=2;
				if (secondBallPosition <= BALL_END_POSITION) {
					if (runner != null) {
						runner.stop();
						runner = null;
					}
				}

			}
			drawAll();
		}
	}
}
