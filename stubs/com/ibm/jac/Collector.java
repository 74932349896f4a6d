// Stand-in for the collector host's framework, which is not to be had here: only what the
// collector calls.
package com.ibm.jac;

import java.util.Vector;

/**
 * What the host asks of every collector it drives.
 */
public interface Collector {
	String[] getCompatibleOS();
	CollectorTable[] getTables();
	int getReleaseNumber();
	String getDescription();
	Vector getParameters();

	/**
	 * A table that a collector fills, by name and columns.
	 */
	class CollectorTable {
		private final String name;
		private final Vector columns = new Vector();

		public CollectorTable( String name ) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
		public void addColumn( Column column ) {
			columns.addElement( column );
		}
		/**
		 * @return Vector The columns in the order they were added
		 */
		public Vector getColumns() {
			return columns;
		}

		/**
		 * A column: its name, its java.sql.Types code and its size.
		 */
		public static class Column {
			private final String name;
			private final int type;
			private final int size;

			public Column( String name, int type, int size ) {
				this.name = name;
				this.type = type;
				this.size = size;
			}
			public String getName() {
				return name;
			}
			public int getType() {
				return type;
			}
			public int getSize() {
				return size;
			}
		}
	}
}
