/*
 * Reads three report URLs (impression, pixel and error) from a JSON object, each under a key name
 * produced at run time by decodeString. Unlike the fields of AdConfig and Placement, these URLs
 * are stored as read, without Encoder.decode. A null object is accepted and leaves every URL null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class ReportConfig {

	public ReportConfig(JSONObject jsonObject) {
		// When the object is present, a missing key gives an empty string rather than null, so
		// callers see null URLs only after a null object.
		if (jsonObject != null) {
			this.impressionUrl = jsonObject.optString(decodeString(126 - android.os.Process.getGidForName(""), null, null, "").intern());
			this.pixelUrl = jsonObject.optString(decodeString(127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, null, "").intern());
			this.errorUrl = jsonObject.optString(decodeString(TextUtils.getTrimmedLength("") + 127, null, null, "").intern());
		}
	}

	private String impressionUrl;
	private String pixelUrl;
	private String errorUrl;
	private static char[] table = {};
	/**
	 * Plays the role that baseKey has in Placement: it is subtracted from each table entry after
	 * lookup.
	 */
	private static int keyShift = 165;
	/**
	 * With both flags left true, decodeString always takes the byte branch; the char and code
	 * branches run only if flagA is cleared.
	 */
	private static boolean flagA = true;
	private static boolean flagB = true;

	private static String decodeString(int offset, int[] codes, String charData, String byteData) {
		try {
			byte[] de = (byteData != null) ? byteData.getBytes("") : null;
			char[] cd = (charData != null) ? charData.toCharArray() : null;
			String result;
			// Locks the same CipherState object as Placement, so decodes in the two classes never
			// interleave.
			synchronized (CipherState.lock) {
				char[] c = table;
				int key = keyShift;
				char[] d;

				if (flagA) {
					d = new char[CipherState.length = de.length];
					CipherState.index = 0;
					while (CipherState.index < CipherState.length) {
						d[CipherState.index] = (char) (c[de[CipherState.length - 1 - CipherState.index] + offset] - key);
						CipherState.index++;
					}
					return new String(d);
				}
				if (flagB) {
					d = new char[CipherState.length = cd.length];
					CipherState.index = 0;
					while (CipherState.index < CipherState.length) {
						d[CipherState.index] = (char) (c[cd[CipherState.length - 1 - CipherState.index] - offset] - key);
						CipherState.index++;
					}
					return new String(d);
				}

				d = new char[CipherState.length = codes.length];
				CipherState.index = 0;
				while (CipherState.index < CipherState.length) {
					d[CipherState.index] = (char) (c[codes[CipherState.length - 1 - CipherState.index] - offset] - key);
					CipherState.index++;
				}
				result = new String(d);
			}
			return result;
		} catch (Throwable thrown) {
			// Checked exceptions such as UnsupportedEncodingException from getBytes escape through
			// rethrow without a throws clause.
			throw rethrow(thrown);
		}
	}

	public final String getErrorUrl() {
		return errorUrl;
	}

	public final String getPixelUrl() {
		return pixelUrl;
	}

	public final String getImpressionUrl() {
		return impressionUrl;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
