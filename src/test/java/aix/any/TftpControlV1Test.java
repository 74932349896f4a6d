/*
 * Tests the tftp access collector against the real file at its fixed path. Before each test any
 * existing file is parked aside; the test writes its own file or none, runs executeV2 with
 * standard error captured, and checks the rows, warnings or error returned. Afterwards the test's
 * file is removed and the parked one is put back.
 */
package aix.any;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.Collector.CollectorTable;
import com.ibm.jac.Message;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the collector on its fixed path /etc/tftpaccess.ctl, which each test writes itself.
 */
public class TftpControlV1Test {
	private static final Path FILE = Paths.get( "/etc/tftpaccess.ctl" );
	private static final Path KEPT = Paths.get( "/etc/tftpaccess.ctl.kept-by-test" );
	/**
	 * Every data vector starts with this row of column names, so row 0 is checked against it
	 * before any data rows.
	 */
	private static final Object[] HEADER = { "IS_ALLOW", "FILE_OR_DIRECTORY" };
	private String errors;

	@Before
	public void keepFile() throws Exception {
		if ( Files.exists( FILE ) ) {
			Files.move( FILE, KEPT );
		}
	}
	@After
	public void restoreFile() throws Exception {
		// The delete comes first because Files.move without REPLACE_EXISTING fails when the target
		// exists; it also removes the empty directory made by the unreadable-file test.
		Files.deleteIfExists( FILE );
		if ( Files.exists( KEPT ) ) {
			Files.move( KEPT, FILE );
		}
	}
	private Message[] execute() {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// The stub framework writes warnings and traces to standard error, so swapping it here
		// collects them. The finally block restores the stream and records the text even if
		// executeV2 throws.
		System.setErr( new PrintStream( captured, true ) );
		try {
			return new TftpControlV1().executeV2();
		} finally {
			System.setErr( err );
			errors = captured.toString();
		}
	}
	@Test
	public void collectsAbsoluteEntriesInFileOrder() throws Exception {
		// Expected: the comment and blank line give no rows, both deny lines are kept because
		// duplicates are not merged, and the two non-absolute entries give warnings instead of
		// rows, so 1 header + 3 data rows = 4.
		Files.write( FILE, Arrays.asList( "# tftp access", "", "allow:/tftpboot", "deny:/etc/passwd",
			"deny:/etc/passwd", "allow: /x", "deny:relative" ) );
		Message[] messages = execute();
		assertEquals( 1, messages.length );
		assertEquals( "AIX_TFTP_CONTROL_V1", messages[0].getTableName() );
		Vector rows = messages[0].getDataVector();
		assertEquals( 4, rows.size() );
		assertArrayEquals( HEADER, (Object[])rows.get( 0 ) );
		assertArrayEquals( new Object[] { (short)1, "/tftpboot" }, (Object[])rows.get( 1 ) );
		assertArrayEquals( new Object[] { (short)0, "/etc/passwd" }, (Object[])rows.get( 2 ) );
		assertArrayEquals( new Object[] { (short)0, "/etc/passwd" }, (Object[])rows.get( 3 ) );
		// The space after the colon stays in the path, hence two spaces in the warning text.
		assertTrue( errors, errors.contains( "HCVXA0050W The  /x file is not specified with an absolute path name." ) );
		assertTrue( errors, errors.contains( "HCVXA0050W The relative file is not specified with an absolute path name." ) );
	}
	@Test
	public void missingFileGivesOnlyTheHeaderRow() {
		Message[] messages = execute();
		assertEquals( 1, messages.length );
		assertFalse( messages[0].isError() );
		assertEquals( 1, messages[0].getDataVector().size() );
		assertArrayEquals( HEADER, (Object[])messages[0].getDataVector().get( 0 ) );
		assertTrue( errors, errors.contains( "HCVHC0011W File /etc/tftpaccess.ctl does not exist." ) );
	}
	@Test
	public void unreadableFileGivesOneErrorMessage() throws Exception {
		// A directory at the file's path exists but cannot be opened as a file, which yields one
		// error message in place of the table.
		Files.createDirectory( FILE );
		Message[] messages = execute();
		assertEquals( 1, messages.length );
		assertTrue( messages[0].isError() );
		assertEquals( "HCVHC0001E", messages[0].getId() );
		assertEquals( "HCVHC0001E An error occurred opening the file /etc/tftpaccess.ctl.", messages[0].getText() );
	}
	@Test
	public void exampleHostPrintsTheTable() throws Exception {
		Files.write( FILE, Arrays.asList( "allow:/tftpboot" ) );
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut( new PrintStream( printed, true ) );
		try {
			TftpControlV1Example.main( new String[0] );
		} finally {
			System.setOut( out );
		}
		// The expected "\n" holds only where the platform line separator that println uses is a
		// newline.
		assertTrue( printed.toString(), printed.toString().contains( "AIX_TFTP_CONTROL_V1\n  [IS_ALLOW, FILE_OR_DIRECTORY]\n  [1, /tftpboot]\n" ) );
	}
	@Test
	public void definesItsTable() {
		CollectorTable[] tables = new TftpControlV1().getTables();
		assertEquals( 1, tables.length );
		assertEquals( "AIX_TFTP_CONTROL_V1", tables[0].getName() );
		Vector columns = tables[0].getColumns();
		assertEquals( 2, columns.size() );
		assertEquals( "IS_ALLOW", ( (CollectorTable.Column)columns.get( 0 ) ).getName() );
		assertEquals( "FILE_OR_DIRECTORY", ( (CollectorTable.Column)columns.get( 1 ) ).getName() );
	}
}
