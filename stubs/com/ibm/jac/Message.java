// Stand-in for the collector host's framework, which is not to be had here: only what the
// collector calls.
package com.ibm.jac;

import java.util.Vector;

/**
 * What a collector hands back: a table's rows, or an error in place of the tables.
 */
public class Message {
	private final String tableName;
	private final Vector dataVector = new Vector();
	private String id;
	private String text;

	public Message( String tableName ) {
		this.tableName = tableName;
	}
	Message( String id, String text ) {
		this( null );
		this.id = id;
		this.text = text;
	}
	public String getTableName() {
		return tableName;
	}
	/**
	 * @return Vector The rows of the table, the column names first
	 */
	public Vector getDataVector() {
		return dataVector;
	}
	public boolean isError() {
		return id != null;
	}
	public String getId() {
		return id;
	}
	public String getText() {
		return text;
	}
}
