package aix.any;

import java.util.ListResourceBundle;

/**
 * Messages for the collector.
 *
 * <p>
 * Message names via the following lexical convention:
 * <strong>XX###</strong>, where 
 * XX represents message class and 
 * ### represents unique number.
 * <p>
 * <h5>MESSAGE CLASSES</h5>
 * <em>XA</em> -- [<strong>x</strong>]100%  Automation
 * [<strong>x</strong>] Collector, 
 * [<strong>x</strong>] Analyzer, 
 * [<strong>x</strong>] Portal<br> 
 */
public class TftpControlV1Messages extends ListResourceBundle {
	private static final String COPYRIGHT =
		"Example Corp Confidential OCO Source Materials " +
		       "5724-F82 " +
		"(C) Copyright Example Corp. 2003, 2004 " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
	/**
	 * <P>
	 * Messages Name
	 */
	public static final String CLASS_NAME = "aix.any.TftpControlV1Messages";
	/**
	 * <P>
	 * Message IDs
	 */
	public static final String description = "description";
	/**
	 * Must equal the ID the collector passes to logMessage together with the bundle name
	 * "aix.any.TftpControlV1Messages".
	 */
	public static final String HCVXA0050W = "HCVXA0050W";
	// Implemented abstract property of the ListResourceBundle.
	public Object[][] getContents() {
		return contents_;
	}
	/**
	 * Each entry is a key and its text. The warning text repeats its own ID, and {0} takes the
	 * rejected path.
	 */
	private static final Object[][] contents_ =
	{
		{
			description,
			"Description: Gathers information on access control settings for the tftp daemon from the /etc/tftpaccess.ctl file.\n"
		},
		{
			HCVXA0050W,
			"HCVXA0050W The {0} file is not specified with an absolute path name. The file is ignored.",
		},
};
}
