/*
 * Drives the collector the way a host would: prints its description, release, compatible systems
 * and parameters, then each table's columns, then runs executeV2 and prints each returned message.
 * An error prints as one line with its id and text; any other message prints its table name, then
 * one indented line per row.
 */
package aix.any;

import com.ibm.jac.Collector.CollectorTable;
import com.ibm.jac.Message;

import java.util.Arrays;

/**
 * Plays the host's part: takes in the collector, prints what it defines, runs it and prints
 * what it returns.
 */
public class TftpControlV1Example {
	public static void main( String[] args ) {
		TftpControlV1 collector = new TftpControlV1();
		System.out.print( collector.getDescription() );
		System.out.println( "Release: " + collector.getReleaseNumber() );
		System.out.println( "Compatible OS: " + Arrays.toString( collector.getCompatibleOS() ) );
		System.out.println( "Parameters: " + collector.getParameters() );
		CollectorTable[] tables = collector.getTables();
		for ( int ii = 0; ii < tables.length; ii++ ) {
			System.out.println( "Table " + tables[ii].getName() );
			for ( Object element : tables[ii].getColumns() ) {
				CollectorTable.Column column = (CollectorTable.Column)element;
				System.out.println( "  " + column.getName() + " type " + column.getType() + " size " + column.getSize() );
			}
		}
		Message[] messages = collector.executeV2();
		for ( int ii = 0; ii < messages.length; ii++ ) {
			if ( messages[ii].isError() ) {
				System.out.println( "Error " + messages[ii].getId() + ": " + messages[ii].getText() );
				// An error message stands in place of a table, so it has no rows to print.
				continue;
			}
			System.out.println( messages[ii].getTableName() );
			for ( Object row : messages[ii].getDataVector() ) {
				System.out.println( "  " + Arrays.toString( (Object[])row ) );
			}
		}
	}
}
