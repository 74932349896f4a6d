package aix.any;

import com.ibm.jac.Collector;
import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Types;
import java.util.Vector;

/**
 * Collects the tftp daemon access control settings from /etc/tftpaccess.ctl.
 */
public class TftpControlV1 extends CollectorV2 {
	/**
	 * The current release number.
	 */
	private static final int RELEASE = 1;
	/**
	 * It includes all the tables that this collector creates.
	 * To add a table, simply add it to the array.
	 */
	private static final String[] TABLENAME = { "AIX_TFTP_CONTROL_V1" };
	/**
	 * Documentation for the collector and the tables.
	 */
	private static final String DESCRIPTION =
		"Gathers information on access control settings for tftp daemon from /etc/tftpaccess.ctl file.\n";
	/**
	 * TableDefinition holds all the columns and their types.
	 */
	private static final CollectorTable.Column[][] TABLE_DEFINITION = {
		{
			new CollectorTable.Column( "IS_ALLOW", Types.SMALLINT, 0 ),
			new CollectorTable.Column( "FILE_OR_DIRECTORY", Types.VARCHAR, 256)
		} };
	/**
	 * The operating systems this collector is compatible with
	 */
	private static final String[] COMPATIBLE_OS = { "AIX" };
	/**
	 * Used in table that uses a short to represent true
	 */
	private static final short TRUE = 1;
	/**
	 * Used in table that uses a short to represent false
	 */
	private static final short FALSE = 0;
	/**
	 * @return String[] The operating systems this collector is compatible with
	 */
	public String[] getCompatibleOS() {
		return COMPATIBLE_OS;
	}
	/**
	 * Builds the tables from TABLENAME and TABLE_DEFINITION.
	 */
	public CollectorTable[] getTables() {
		// TABLE_DEFINITION[ii] must describe TABLENAME[ii], because both arrays are indexed
		// together here.
		CollectorTable[] table = new CollectorTable[TABLENAME.length];
		for ( int ii = 0; ii < TABLENAME.length; ii++ ) {
			table[ii] = new CollectorTable( TABLENAME[ii] );
			for ( int jj = 0; jj < TABLE_DEFINITION[ii].length; jj++ ) {
				table[ii].addColumn( TABLE_DEFINITION[ii][jj] );
			}
		}
		return table;
	}
	/**
	 * @return int The release number of the collector
	 */
	public int getReleaseNumber() {
		return RELEASE;
	}
	/**
	 * @return String The description of the tables
	 */
	public String getDescription() {
		return DESCRIPTION;
	}
	/**
	 * @return Vector The required parameters in the collector configuration file
	 */
	public Vector getParameters() {
		return new Vector();
	}
	/**
	 * Reads /etc/tftpaccess.ctl and returns one row per allow or deny entry.
	 */
	public Message[] executeV2() {
		entry( this, "executeV2" );
		Message[] messages = new Message[TABLENAME.length];
		Vector[] tableColumns = new Vector[TABLENAME.length];
		CollectorTable[] table = getTables();
		// Fill in the table names, create the column with names, and add the result
		// to the messages[].
		for ( int ii = 0; ii < TABLENAME.length; ii++ ) {
			messages[ii] = new Message( TABLENAME[ii] );
			tableColumns[ii] = table[ii].getColumns();
			String[] row = new String[tableColumns[ii].size()];
			for ( int jj = 0; jj < tableColumns[ii].size(); jj++ ) {
				row[jj] = ( (CollectorTable.Column)tableColumns[ii].elementAt( jj ) ).getName();
			}
			// The first row of each message holds the column names, so data rows start at index 1,
			// and a message holding only this row means no entries were found.
			messages[ii].getDataVector().addElement( row );
		}
		// Only open /etc/tftpaccess.ctl file if it exists
		// otherwise, output table with no rows.
		File tftpControlFile = new File( TFTP_ACCESS_FILE );
		// A missing file is not an error. A warning is logged and the table goes out with only its
		// header row.
		if ( !tftpControlFile.exists() ) {
			logMessage( "HCVHC0011W", "com.ibm.jac.msg.CollectorMessages",
				"File {0} does not exist.", new Object[] { TFTP_ACCESS_FILE } );
			exit( this, "executeV2" );
			return messages;
		}
		// Read in all the lines of the file tftpaccess.ctl
		BufferedReader tftpControlBufferedReader = null;
		try {
			tftpControlBufferedReader = new BufferedReader( new FileReader( tftpControlFile ) );
		} catch ( FileNotFoundException fex ) {
			stackTrace( fex, this, "executeV2" );
			exit( this, "executeV2" );
			// If the file cannot be opened after the existence check, only an error message is
			// returned, with no tables.
			return new Message[] {
				errorMessage( "HCVHC0001E", "com.ibm.jac.msg.CollectorMessages",
						"An error occurred opening the file {0}.", new Object[] { TFTP_ACCESS_FILE } ) };
		}
			try {
			String line = "";
			String directoryToAccess = null;
			while ( ( line = tftpControlBufferedReader.readLine() ) != null ) {
				int index = -1;
				line = line.trim();
				if ( line.length() == 0 || line.startsWith( "#" ) ) { //$NON-NLS-1$
					continue;
				}
				else if ( ( index = line.indexOf( ALLOW_SEQUENCE ) ) == 0 ) { //$NON-NLS-1$
					// Only the whole line is trimmed, not the text after the prefix, so "allow:
					// /tftpboot" yields " /tftpboot". That fails the absolute-path test and is
					// ignored.
					directoryToAccess = line.substring( index + ALLOW_SEQUENCE.length() );
					if ( !directoryToAccess.startsWith( File.separator ) ) { //$NON-NLS-1$
						logMessage( "HCVXA0050W", "aix.any.TftpControlV1Messages",
							"The {0} file is not specified with an absolute path name. The file is ignored.", //$NON-NLS-1$
							new Object[] { directoryToAccess } );
						continue;
					}
					// IS_ALLOW stores a short: TRUE (1) for allow entries and FALSE (0) for deny
					// entries.
					Object[] objArray = new Object[]
						{ new Short( TRUE ), directoryToAccess }; 
					// Rows keep the order of the file and duplicates are not merged; each matching
					// line adds one row.
					messages[0].getDataVector().addElement( objArray );
				} else if ( ( index = line.indexOf( DENY_SEQUENCE ) ) == 0 ) { //$NON-NLS-1$
					directoryToAccess = line.substring( index + DENY_SEQUENCE.length() );
					if ( !directoryToAccess.startsWith( File.separator ) ) { //$NON-NLS-1$
						logMessage( "HCVXA0050W", "aix.any.TftpControlV1Messages",
							"The {0} file is not specified with an absolute path name. The file is ignored.", //$NON-NLS-1$
							new Object[] { directoryToAccess } );
						continue;
					}
					Object[] objArray = new Object[]
						{ new Short( FALSE ), directoryToAccess }; 
					messages[0].getDataVector().addElement( objArray );
				}
			}
			} catch ( IOException ioex ) {
				stackTrace( ioex, this, "executeV2" );
				exit( this, "executeV2" );
				// A read error drops every row gathered so far and returns a single error message
				// in place of all tables.
				return new Message[] {
					errorMessage( "HCVHC0002E", "com.ibm.jac.msg.CollectorMessages",
						"An error occurred reading the file {0}.", new Object[] { TFTP_ACCESS_FILE } ) };
			} catch ( Exception ex ) {
				stackTrace( ex, this, "executeV2" );
				exit( this, "executeV2" );
				return new Message[] {
					errorMessage( "HCVHC0000E", "com.ibm.jac.msg.CollectorMessages",
						"The {0} collector encountered an exception in the {1} method." +
						"  The following exception was not handled: {2}.",
						new Object[] { this.getClass().getName(), "executeV2", ex.getClass().getName() } ) };
			} finally {
				// Runs on every path, including the error returns. A failed close is ignored
				// because the rows are already built.
				try {
					if ( tftpControlBufferedReader != null ) {
						tftpControlBufferedReader.close();
					}
				} catch ( IOException ioex ) { }
			}
		exit( this, "executeV2" );
		return messages;
	}
	/**
	 * Constants
	 */
	private static final String TFTP_ACCESS_FILE = "/etc/tftpaccess.ctl";
	private static final String ALLOW_SEQUENCE = "allow:";
	private static final String DENY_SEQUENCE = "deny:";
}
