package no.cylevia.android.stickandjoy.animationstudio;

/**
 * Contains configuration constants
 * 
 */
public class Config {

	/** Touch radius */
	public static final int TOUCH_RADIUS = 20;

	/** Touch mode */
	public static final int TOUCH_MODE = 1;

	/** Move mode (stick figure or image) */
	public static final int MOVE_MODE = 2;

	/** Text size */
	public static final int TEXT_SIZE = 12;

	/** Height of bitmap */
	public static final String HEIGHT = "width";

	/** Width of bitmap */
	public static final String WIDTH = "height";

	/** Intent: Name of text */
	public static final String INTENT_TEXT = "text";

	/** Intent: Name of red color component */
	public static final String INTENT_COLOR_RED = "red";

	/** Intent: Name of green color component */
	public static final String INTENT_COLOR_GREEN = "green";

	/** Intent: Name of blue color component */
	public static final String INTENT_COLOR_BLUE = "blue";

	/** Intent: Name of bitmap selector resource type */
	public static final String INTENT_BITMAP_SELECTOR_FOR = "bitmapSelectorFor";

	/** Intent: Name of color selector resource type */
	public static final String INTENT_COLOR_SELECTOR_FOR = "colorSelectorFor";

	/** Intent: Bitmap byte array */
	public static final String INTENT_BITMAP_URI = "bitmapBytes";

	/** Intent: Name of eyes resource type */
	public static final String INTENT_RESOURCE_EYES = "eyes";

	/** Intent: Name of mouth resource type */
	public static final String INTENT_RESOURCE_MOUTH = "mouth";

	/** Intent: Name of background resource type */
	public static final String INTENT_RESOURCE_BACKGROUND = "background";

	/** Intent: Name of left hand resource type */
	public static final String INTENT_RESOURCE_LEFTHAND = "lefthand";

	/** Intent: Name of right hand resource type */
	public static final String INTENT_RESOURCE_RIGHTHAND = "righthand";

	/** Intent: Name of hair resource type */
	public static final String INTENT_RESOURCE_HAIR = "hair";

	/** Content type for mms / sms */
	public static final String CONTENT_TYPE_SMS_MMS = "vnd.android-dir/mms-sms";

	/** Name of filename */
	public static final String FILENAME = "stickjoy.png";

	/** Name of extra MMS / SMS field */
	public static final String SMS_BODY = "sms_body";

	/** Name of response key */
	public static final String RESPONSE_KEY = "response";

	/** Name of OK response */
	public static final String RESPONSE_OK = "OK";

	/** Name of error response */
	public static final String RESPONSE_ERROR = "ERROR";

	/** Name of created response */
	public static final String RESPONSE_CREATED = "Created";

	/** MIME-type for PNG images */
	public static final String IMAGE_META_PNG = "image/png";

	/**
	 * Name of the preferences store. The string itself is the lookup key, so renaming it points at
	 * a different store, and values saved under the old name are no longer found.
	 */
	public static final String PREFS_NAME = "stickandjoystudio-prefs";

	/**
	 * Key under which the licence acceptance is kept in the store named above. Changing it means
	 * an earlier stored acceptance is no longer found under the new key.
	 */
	public static final String PREFS_EULA = "prefs-eula";
	
}
