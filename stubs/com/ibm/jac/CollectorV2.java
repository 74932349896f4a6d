// Stand-in for the collector host's framework, which is not to be had here: only what the
// collector calls. Messages, warnings and traces go to standard error.
package com.ibm.jac;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The base of a collector that returns its tables from executeV2().
 */
public abstract class CollectorV2 implements Collector {
	public abstract Message[] executeV2();

	/**
	 * Writes the text of a message as one line to standard error.
	 */
	protected void logMessage( String id, String bundleName, String defaultText, Object[] args ) {
		System.err.println( text( id, bundleName, defaultText, args ) );
	}
	/**
	 * @return Message An error message that the host shows in place of the tables
	 */
	protected Message errorMessage( String id, String bundleName, String defaultText, Object[] args ) {
		return new Message( id, text( id, bundleName, defaultText, args ) );
	}
	/**
	 * Looks the id up in the bundle; where the bundle or the key is missing, the id and the
	 * default text stand in.
	 */
	private static String text( String id, String bundleName, String defaultText, Object[] args ) {
		String pattern;
		try {
			pattern = ResourceBundle.getBundle( bundleName ).getString( id );
		} catch ( MissingResourceException mex ) {
			pattern = id + " " + defaultText;
		}
		return MessageFormat.format( pattern, args );
	}
	protected void entry( Object caller, String method ) {
		System.err.println( "ENTRY " + caller.getClass().getName() + "." + method );
	}
	protected void exit( Object caller, String method ) {
		System.err.println( "EXIT " + caller.getClass().getName() + "." + method );
	}
	protected void stackTrace( Throwable thrown, Object caller, String method ) {
		System.err.println( "EXCEPTION in " + caller.getClass().getName() + "." + method );
		thrown.printStackTrace();
	}
}
