/*
 * Builds a Swing console window with a read-only scrolling text area, an input field and a Write
 * button, and keeps every widget in static fields, so each caller and listener works on the most
 * recently created window. Pressing Enter in the field clicks the button, and the button handler
 * stores the field text in input and disables the button. createWindow must run before anything
 * touches the static widgets. Within it, button and frame are built before the handlers are
 * attached, and inputField before the key listener.
 */
package javax.io;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class CMD {
	static JTextArea console;
	static JTextField inputField;
	/**
	 * Holds only the last submitted text; each new submission replaces it.
	 */
	static String input;
	static JButton button;
	public static In in=new In();
	public static Out out= new Out();
	/**
	 * Counts windows: each createWindow call adds one and each windowClosed event subtracts one.
	 */
	static int windowActive=0;
	static JFrame frame;

	/**
	 * Disabling the button after storing the text leaves setButtonEnabled as the shown way to turn
	 * it back on for the next submission.
	 */
	class ButtonHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if(inputField.getText()!=null)
			{
				input=inputField.getText();
				button.setEnabled(false);
			}
		}
	}

	/**
	 * Needs button and frame to exist already, which is why createWindow calls it only after
	 * building both.
	 */
	void setButtonListener(CMD cmd)
	{
		button.addActionListener(new ButtonHandler());
		frame.addWindowListener(new MeinCMDListener());
	}

	/**
	 * The instance exists only to own the inner listener classes, so createWindow makes one per
	 * window.
	 */
	protected CMD()
	{
		super();
	}

	public static void createWindow()
	{
		createWindow("CMD");
	}
	/**
	 * Each call builds a new frame and overwrites the static widget fields, so an earlier window
	 * stays on screen but is no longer reachable through them.
	 */
	public static void createWindow(String name)
	{
		frame=new JFrame(name);
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		frame.setSize(400,500);
		button=new JButton("Write");
		// Starts disabled; setButtonEnabled is the shown way to enable it.
		button.setEnabled(false);
		CMD sys=new CMD();
		sys.setButtonListener(sys);
		console=new JTextArea(15,30);
		console.setEditable(false);
		console.setLineWrap(true);
		inputField=new JTextField(25);
		sys.setKeyListener();
		JPanel panel=new JPanel();
		JPanel panel2=new JPanel();
		JScrollPane sbar = new JScrollPane(console);
		JScrollPane sbarin = new JScrollPane(inputField);
		sbar.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sbar.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sbarin.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		sbarin.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		panel2.setLayout(new BoxLayout(panel2,BoxLayout.X_AXIS));
		panel2.setAlignmentY(Component.CENTER_ALIGNMENT);
		panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
		panel.setAlignmentY(Component.CENTER_ALIGNMENT);
		panel2.add(sbar);
		panel.add(inputField);
		panel.add(button);
		// The string constraints go to the content pane's BorderLayout, which puts the output area
		// above the input row.
		frame.getContentPane().add("Center",panel2);
		frame.getContentPane().add("South",panel);
		frame.setVisible(true);
		windowActive++;
	}
	class MeinCMDListener implements WindowListener
	{

		public void windowActivated(WindowEvent arg0) {
		}

		public void windowClosed(WindowEvent arg0) {
			CMD.windowActive--;
		}
		
		public void windowClosing(WindowEvent arg0) {
		}

		public void windowDeactivated(WindowEvent arg0) {
		}

		public void windowDeiconified(WindowEvent arg0) {
		}

		public void windowIconified(WindowEvent arg0) {
		}

		public void windowOpened(WindowEvent arg0) {
		}
		
	}
	class EnterListener implements KeyListener
	{
		public void keyTyped(KeyEvent e) {
			// key-typed events carry the character, not the key code
			if(e.getKeyChar()=='\n')
			{
				// Routes Enter through the button so that keyboard and mouse submissions take the
				// same path through ButtonHandler.
				CMD.button.doClick();
			}
		}
		public void keyPressed(KeyEvent arg0) {
			
		}
		public void keyReleased(KeyEvent arg0) {
			
		}
		
	}
	void setKeyListener()
	{
		inputField.addKeyListener(new EnterListener());
	}
	public static void main(String[] args) {
		createWindow();
	}
	static void setButtonEnabled(JButton b,boolean e){b.setEnabled(e);}
}
