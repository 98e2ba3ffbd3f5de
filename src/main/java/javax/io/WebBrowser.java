/*
 * Minimal Swing web viewer: a JEditorPane shows a page, an address field with a button loads the
 * typed URL, and clicking a hyperlink loads its target. createWindow must be called first, because
 * it creates the linkField and browser fields that the inner listeners use. Every page load goes
 * through JEditorPane.setPage, and load failures are only printed.
 */
package javax.io;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class WebBrowser {
	URL startURL;
	JTextField linkField;
	JEditorPane browser;
	/**
	 * If building the start URL throws, startURL stays null and the exception is only printed.
	 */
	public WebBrowser()
	{
		try {
			startURL=new URL("http://www.google.de");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public WebBrowser(URL startURL)
	{
		this.startURL=startURL;
	}
	/**
	 * The start page is loaded after setVisible, so the window still appears if that load fails.
	 */
	public void createWindow()
	{
		JFrame frame= new JFrame("Barney Browser 1.0.0 Alpha");
		frame.setResizable(true);
		frame.setSize(960,590);
		browser=new JEditorPane();
		browser.setEditable(false);
		JScrollPane bar=new JScrollPane(browser);
		bar.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		bar.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ImageIcon go=new ImageIcon("los.jpg");
		JButton button=new JButton(go);
		button.setEnabled(true);
		button.addActionListener(new InputListener());
		browser.addHyperlinkListener(new LinkListener());
		linkField=new JTextField(50);
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add("Center",linkField);
		panel.add("East",button);
		frame.getContentPane().add("North",panel);
		frame.getContentPane().add("Center", bar);
		frame.setVisible(true);
		try {
			browser.setPage(startURL);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public class InputListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e) {
			try {
				// setPage(String) parses the field text as a URL, so text without a protocol
				// fails, and the failure is only printed.
				browser.setPage(linkField.getText());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
	}
	public class LinkListener implements HyperlinkListener
	{

		@Override
		public void hyperlinkUpdate(HyperlinkEvent e) {
			// Only ACTIVATED events, meaning clicks, load a page; hover events that enter or leave
			// a link are ignored.
			if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
				return;
			}
			try {
				browser.setPage(e.getURL());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}
		
	}
}
