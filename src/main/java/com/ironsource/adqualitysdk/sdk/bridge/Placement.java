/*
 * Holds one placement read from a JSON object: a title and URL passed through Encoder.decode, the
 * raw settings object, and a list of tag strings fetched through JsonUtils. As in AdConfig, each
 * JSON key name comes from a private decodeString and is interned before the lookup. All fields
 * are set once in the constructor and exposed only through getters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class Placement {

	public Placement(JSONObject jsonObject) {
		this.title = Encoder.decode(jsonObject.optString(decodeString(127 - (ViewConfiguration.getScrollBarSize() >> 8), null, null, "").intern()));
		// settings is kept as the raw JSONObject and is null when the key is missing or its value
		// is not an object, since optJSONObject returns null then.
		this.settings = jsonObject.optJSONObject(decodeString(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "").intern());
		this.tags = JsonUtils.getStringList(jsonObject, decodeString(TextUtils.indexOf("", "") + 127, null, null, "").intern(), new ArrayList<>());
		// Like title, url is passed through Encoder.decode before it is stored, while settings and
		// tags are kept as read.
		this.url = Encoder.decode(jsonObject.optString(decodeString((byte) KeyEvent.getModifierMetaStateMask() + 128, null, null, "").intern()));
	}

	private String title;
	private JSONObject settings;
	private List<String> tags;
	private String url;
	/**
	 * These flags choose which input decodeString reads: bytes when flagA is set, otherwise chars
	 * when flagB is set, otherwise the int codes.
	 */
	private static boolean flagA = true;
	private static boolean flagB = true;
	/**
	 * Subtracted from each table entry that decodeString looks up.
	 */
	private static int baseKey = 186;
	private static char[] table = {};

	/**
	 * Reads the chosen input from its last element to its first, so output index i comes from
	 * input index length - 1 - i; each element, shifted by offset, indexes table, and baseKey is
	 * subtracted from the entry found. For a three-element input, d[0] comes from element 2 and
	 * d[2] from element 0. The byte branch adds offset, while the char and int branches subtract
	 * it.
	 */
	private static String decodeString(int offset, int[] codes, String charData, String byteData) {
		try {
			byte[] de = (byteData != null) ? byteData.getBytes("") : null;
			char[] cd = (charData != null) ? charData.toCharArray() : null;
			String result;
			// CipherState holds the loop length and index as shared statics, so decoding runs
			// under its lock.
			synchronized (CipherState.lock) {
				char[] c = table;
				int key = baseKey;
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
			// Any Throwable, checked or not, leaves through rethrow unchanged, so decodeString
			// needs no throws clause.
			throw rethrow(thrown);
		}
	}

	public final JSONObject getSettings() {
		return settings;
	}

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}

	public final List<String> getTags() {
		return tags;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown as is; the
		// method never returns normally.
		throw (T) thrown;
	}
}
