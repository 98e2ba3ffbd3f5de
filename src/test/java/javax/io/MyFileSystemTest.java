/*
 * Checks MyFileSystem on a temporary folder: file types, creating files and folders with missing
 * parents, copying trees and single files, and deleting a non-empty folder.
 */
package javax.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyFileSystemTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fileTypeIsTheEndingAndNoneForAFolder() {
		// Only the part after the last dot counts: a.b.txt gives txt.
		assertEquals("txt", MyFileSystem.getFileType(new File(tmp.getRoot(), "a.b.txt")));
		assertNull(MyFileSystem.getFileType(tmp.getRoot()));
	}

	@Test
	public void createCopyAndDelete() throws Exception {
		File from = new File(tmp.getRoot(), "from");
		File note = new File(from, "sub" + File.separator + "note.txt");
		// false creates a file, and the missing from and sub folders are made on the way.
		MyFileSystem.create(note, false);
		Files.write(note.toPath(), "hi".getBytes());
		File to = new File(tmp.getRoot(), "to");
		MyFileSystem.create(to, true);
		assertTrue(to.isDirectory());

		// Copying a folder into a folder nests it, so the note ends up at to/from/sub/note.txt.
		MyFileSystem.copy(from, to);
		File copied = new File(to, "from" + File.separator + "sub" + File.separator + "note.txt");
		assertEquals("hi", new String(Files.readAllBytes(copied.toPath())));
		MyFileSystem.copy(note, to);
		assertTrue(new File(to, "note.txt").isFile());
		File single = new File(tmp.getRoot(), "single.txt");
		// copyFile takes the full target path rather than a folder.
		MyFileSystem.copyFile(note, single);
		assertEquals("hi", new String(Files.readAllBytes(single.toPath())));

		MyFileSystem.delete(from);
		assertFalse(from.exists());
	}
}
