/*
 * Opens a WebBrowser on a local start page in a temporary folder and checks its navigation. The
 * page loads, hovering over a link leaves the page as it is, clicking the link loads next.html,
 * and an address typed into linkField loads through InputListener.
 */
package javax.io;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebBrowserTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private URL page(String name, String body) throws Exception {
		File file = new File(tmp.getRoot(), name);
		Files.write(file.toPath(), ("<html><body>" + body + "</body></html>").getBytes());
		return file.toURI().toURL();
	}

	/** Sends a mouse event of the given id to the middle of the link's text. */
	private void mouse(WebBrowser web, int id) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				// The offset two characters into the word next lies inside the link's text, away
				// from its edges; its view rectangle gives the x and mid-height y for the event.
				int at = web.browser.getDocument().getText(0, web.browser.getDocument().getLength())
						.indexOf("next") + 2;
				Rectangle r = web.browser.modelToView2D(at).getBounds();
				web.browser.dispatchEvent(new MouseEvent(web.browser, id, 0, 0, r.x, r.y + r.height / 2,
						1, false, MouseEvent.BUTTON1));
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
	}

	@Test
	public void opensTheStartPageAndFollowsClickedLinksAndTypedAddresses() throws Exception {
		URL start = page("start.html", "<a href=\"next.html\">next</a>");
		URL next = page("next.html", "second page");
		WebBrowser web = new WebBrowser(start);
		SwingUtilities.invokeAndWait(web::createWindow);
		// Loading runs asynchronously, so the test polls the document length before checking the
		// page.
		ConsoleDriver.waitFor(() -> web.browser.getDocument().getLength() > 2, "the start page");
		assertEquals(start, web.browser.getPage());

		mouse(web, MouseEvent.MOUSE_MOVED);
		// The pause gives any load started by the move time to show.
		Thread.sleep(300);
		assertEquals(start, web.browser.getPage());
		mouse(web, MouseEvent.MOUSE_CLICKED);
		ConsoleDriver.waitFor(() -> next.equals(web.browser.getPage()), "the clicked link's page");

		SwingUtilities.invokeAndWait(() -> {
			web.linkField.setText(start.toString());
			// A null event is enough for the listener, which loads the field's text.
			web.new InputListener().actionPerformed(null);
		});
		ConsoleDriver.waitFor(() -> start.equals(web.browser.getPage()), "the typed address's page");
	}
}
