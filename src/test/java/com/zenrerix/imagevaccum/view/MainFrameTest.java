/*
 * Tests the main window end to end by clicking its widgets on the Swing event thread while a local
 * HTTP server serves pages and images from an in-memory map and counts each request. Every test
 * builds a fresh frame and server in setUp, drives the frame through click, setText and
 * chooseFolder, and reads results from dialogs, the output folder and the hit counts. Each helper
 * waits for the event queue or polls for a showing dialog, so a test never reads state before the
 * frame has handled its input.
 */
package com.zenrerix.imagevaccum.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrerix.imagevaccum.model.impl.MediatorImpl;
import com.zenrerix.imagevaccum.view.items.BtnSetFolder;
import com.zenrerix.imagevaccum.view.items.BtnStart;
import com.zenrerix.imagevaccum.view.items.ChkRange;
import com.zenrerix.imagevaccum.view.items.TxtFolderDest;
import com.zenrerix.imagevaccum.view.items.TxtRangeE;
import com.zenrerix.imagevaccum.view.items.TxtRangeS;
import com.zenrerix.imagevaccum.view.items.TxtUrlArea;
import com.zenrerix.imagevaccum.view.items.TxtViewBody;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real window, built as MainControl builds it, against pages and images served here.
 */
public class MainFrameTest {

	@Rule
	public final TemporaryFolder temporary = new TemporaryFolder();

	/**
	 * Response bodies keyed by request URI including the query string, so "/list?page=1" and
	 * "/list?page=2" are served separately; a missing key gets a 404.
	 */
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
	/**
	 * Request counts per URI, merged on the server thread before the delay, so a request shows up
	 * here as soon as it arrives.
	 */
	private final Map<String, Integer> hits = new ConcurrentHashMap<>();
	/**
	 * Milliseconds each response is held back; volatile because the server thread reads what the
	 * test thread writes.
	 */
	private volatile int delay;
	private HttpServer server;
	private String base;
	private File folder;
	private MainFrame frame;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, read back into base below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String key = ex.getRequestURI().toString();
			hits.merge(key, 1, Integer::sum);
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			byte[] body = bodies.get(key);
			// A length of -1 sends the 404 with no body.
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		folder = temporary.newFolder();
		frame = new MainFrame(new MediatorImpl());
	}

	@After
	public void tearDown() throws Exception {
		// Disposing every window, not just the frame, also closes dialogs that a failed test left
		// open.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
		server.stop(0);
	}

	@Test
	public void rangeCheckboxTogglesBothRangeFields() throws Exception {
		TxtRangeS rangeS = find(frame, TxtRangeS.class);
		TxtRangeE rangeE = find(frame, TxtRangeE.class);
		click(find(frame, ChkRange.class));
		assertTrue(rangeS.isEnabled() && rangeE.isEnabled());
		assertEquals(Color.WHITE, rangeS.getBackground());
		assertEquals(Color.WHITE, rangeE.getBackground());
		click(find(frame, ChkRange.class));
		assertFalse(rangeS.isEnabled() || rangeE.isEnabled());
		assertEquals(Color.GRAY, rangeS.getBackground());
		assertEquals(Color.GRAY, rangeE.getBackground());
	}

	@Test
	public void folderButtonPutsTheChosenFolderInTheField() throws Exception {
		chooseFolder();
		assertEquals(folder.getAbsolutePath(), find(frame, TxtFolderDest.class).getText());
	}

	@Test
	public void downloadSavesEachDistinctImageOfThePage() throws Exception {
		bodies.put("/a.png", image("png"));
		bodies.put("/x.png", image("png"));
		bodies.put("/b.gif", image("gif"));
		bodies.put("/c.jpg", image("jpg"));
		bodies.put("/d", image("png"));
		bodies.put("/e.png", image("png"));
		bodies.put("/f.png", image("png"));
		// The expected results show the rules under test: a non-empty data-src other than 'null'
		// beats src (x.png is never fetched), a repeated URL is fetched once, a tag with no src is
		// skipped, and relative (e.png) and scheme-relative (f.png, base minus "http:") sources
		// are resolved.
		bodies.put("/page", ("<img data-src='" + base + "/a.png' src='" + base + "/x.png'>"
				+ "<img data-src='' src='" + base + "/b.gif'><img data-src='null' src='" + base + "/c.jpg'>"
				+ "<img src='" + base + "/a.png'><img alt='none'><img src='" + base + "/d'>"
				+ "<img src='e.png'><img src='" + base.substring(5) + "/f.png'>").getBytes("UTF-8"));
		// Saved names start with this month-day-hour-minute stamp; taking it before and after the
		// run allows for a minute rollover.
		SimpleDateFormat prefix = new SimpleDateFormat("MMddHHmm");
		String before = prefix.format(new Date());
		start(base + "/page");
		assertEquals("완료", closeDialog());
		String after = prefix.format(new Date());

		String[] names = folder.list();
		// Names are the 8-character stamp, a sequence number, then the extension, so sorting on
		// that number restores download order.
		Arrays.sort(names, Comparator.comparingInt(n -> Integer.parseInt(n.substring(8, n.indexOf('.')))));
		String[] extensions = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			assertTrue(names[i], names[i].startsWith(before) || names[i].startsWith(after));
			assertNotNull(names[i], ImageIO.read(new File(folder, names[i])));
			extensions[i] = names[i].substring(names[i].indexOf('.'));
		}
		// The extension-less /d is expected to be saved as .jpg, the fourth entry.
		assertEquals(Arrays.asList(".png", ".gif", ".jpg", ".jpg", ".png", ".png"), Arrays.asList(extensions));
		assertEquals(Integer.valueOf(1), hits.get("/a.png"));
		assertNull(hits.get("/x.png"));
		String log = find(frame, TxtViewBody.class).getText();
		for (String image : new String[] {"/a.png", "/b.gif", "/c.jpg", "/d"}) {
			assertTrue(log, log.contains(base + image));
		}
	}

	@Test
	public void rangeDownloadFetchesEachNumberedPage() throws Exception {
		for (int i = 1; i <= 2; i++) {
			bodies.put("/" + i + ".png", image("png"));
			bodies.put("/list?page=" + i, ("<img src='" + base + "/" + i + ".png'>").getBytes("UTF-8"));
		}
		setRange("1", "2");
		start(base + "/list?page=");
		assertEquals("완료", closeDialog());
		assertEquals(Integer.valueOf(1), hits.get("/list?page=1"));
		assertEquals(Integer.valueOf(1), hits.get("/list?page=2"));
		assertEquals(2, folder.list().length);
	}

	@Test
	public void stopEndsARangeRunAndFreesTheWindow() throws Exception {
		// Slowing each page to 300 ms keeps the run busy long enough for the second click to land
		// mid-range.
		delay = 300;
		for (int i = 1; i <= 5; i++) {
			bodies.put("/list?page=" + i, "<p>no images</p>".getBytes("UTF-8"));
		}
		setRange("1", "5");
		start(base + "/list?page=");
		waitFor(() -> hits.containsKey("/list?page=1"));
		BtnStart btnStart = find(frame, BtnStart.class);
		// Clicking the start button while a run is going is what stops it.
		click(btnStart);
		assertEquals("완료", closeDialog());
		assertEquals("전송", btnStart.getText());
		assertTrue(find(frame, TxtUrlArea.class).isEditable());
		// Fewer than 5 distinct page URIs hit proves the range ended early.
		assertTrue(hits.toString(), hits.size() < 5);
	}

	@Test
	public void startChecksItsInputsFirst() throws Exception {
		BtnStart btnStart = find(frame, BtnStart.class);
		click(btnStart);
		assertEquals("인터넷 주소를 입력하세요.", closeDialog());

		setText(find(frame, TxtUrlArea.class), base + "/page");
		click(btnStart);
		JFileChooser chooser = find(dialog(), JFileChooser.class);
		// Cancelling the chooser must leave the folder field empty and start no download.
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
		assertEquals("", find(frame, TxtFolderDest.class).getText());

		chooseFolder();
		setRange("one", "2");
		click(btnStart);
		assertEquals("범위는 숫자만", closeDialog());
		// Gives any wrongly started worker time to reach the server before checking that nothing
		// was requested.
		Thread.sleep(300);
		assertTrue(hits.toString(), hits.isEmpty());
		assertEquals("전송", btnStart.getText());
	}

	private void start(String url) throws Exception {
		setText(find(frame, TxtUrlArea.class), url);
		chooseFolder();
		click(find(frame, BtnStart.class));
	}

	private void setRange(String start, String end) throws Exception {
		click(find(frame, ChkRange.class));
		setText(find(frame, TxtRangeS.class), start);
		setText(find(frame, TxtRangeE.class), end);
	}

	private void chooseFolder() throws Exception {
		click(find(frame, BtnSetFolder.class));
		JFileChooser chooser = find(dialog(), JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
		// approveSelection closes the modal chooser; this empty task lets the blocked button
		// handler finish writing the field before the caller reads it.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Presses the widget on the event thread; a dialog it opens stays open. */
	private static void click(AbstractButton button) throws Exception {
		// invokeLater rather than invokeAndWait, since a modal dialog would block invokeAndWait
		// until it closed; the empty task after it returns once the click has run or a modal loop
		// has taken over the queue.
		SwingUtilities.invokeLater(button::doClick);
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static void setText(JTextComponent field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	private static String closeDialog() throws Exception {
		JDialog dialog = dialog();
		// Returns the option pane's message as text so tests can compare it with the expected
		// string.
		Object message = find(dialog, JOptionPane.class).getMessage();
		SwingUtilities.invokeAndWait(dialog::dispose);
		return String.valueOf(message);
	}

	private static JDialog dialog() throws Exception {
		JDialog[] found = new JDialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				// If more than one dialog is showing, the last one in window order is kept.
				if (window instanceof JDialog && window.isShowing()) found[0] = (JDialog) window;
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms for at most 300 tries, about 15 seconds, then fails with "timed out".
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/**
	 * Depth-first search in component order that returns the first instance of type, or null when
	 * none exists.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static byte[] image(String format) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A 4 by 4 black RGB image encodes in png, gif and jpg alike, so the saved files can be
		// read back with ImageIO.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), format, out);
		return out.toByteArray();
	}
}
