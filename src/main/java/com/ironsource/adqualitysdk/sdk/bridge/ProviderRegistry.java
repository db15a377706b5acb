/*
 * Builds, once at class load, an ordered read-only table from module keys to the ad providers
 * behind them, and answers whether a key has any provider present at run time. The static block
 * runs initConstants first, then makes each key with decodeString or decodeSequence, which read
 * the constants and table that initConstants set. isSupported and getAvailableModules probe
 * providers through isAvailable, which picks its probe by Prode.check. Both decoders keep their
 * scratch state in shared static fields of CryptoUtil or CryptoState, so each runs under that
 * class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProviderRegistry {

	/**
	 * Decoding key for decodeString: each output char is XORed with its position times this value,
	 * cut to a char.
	 */
	private static long seed;
	// Control-flow counters updated on every call.
	private static int counter;
	/**
	 * Both counters stay within 0..127, because each update takes the other counter plus a small
	 * constant modulo 128.
	 */
	private static int state;
	/**
	 * Byte table that decodeSequence reads backwards, one entry per output char after the first;
	 * dataShorts is the table it reads when this one is null.
	 */
	private static byte[] dataBytes;
	private static short[] dataShorts;

	/**
	 * Added to decodeSequence's seq argument to form the first output char.
	 */
	private static int offset ;
	/**
	 * Added to decodeSequence's size argument to give the output length; a sum of -1 means the
	 * length is read from the table instead.
	 */
	private static int mask ;
	// Encoded module keys mapped to the providers that back them (null when there are none).
	private static Map<String, List<? extends AdProvider>> modules ;
	/**
	 * Added to decodeSequence's cmd argument to give a table index; decodeString has a parameter
	 * of the same name that hides it.
	 */
	private static int shift ;

	static {
		// Seeds the second counter before initConstants and the decoders run.
		state = 1;
		// Must come before the first decode below: both decoders read seed, shift, mask, offset
		// and dataBytes, which stay zero or null until this call.
		initConstants();
		// LinkedHashMap keeps keys in insertion order, which getKeys exposes; putting an equal key
		// again keeps its first position and only replaces its list.
		Map<String, List<? extends AdProvider>> map = new LinkedHashMap<String, List<? extends AdProvider>>();
		// Each key is interned after decoding. A key backed by a single provider counts as
		// supported exactly when that provider passes isAvailable.
		map.put(decodeString("",1-(ViewConfiguration.getTouchSlop()>>8)).intern(), toModuleList(
				new NetworkModule()
		));
		// A null value still registers the key, so getKeys lists it, but isSupported always
		// answers false for it.
		map.put(decodeSequence(528631095-(KeyEvent.getMaxKeyCode()>>16),-70-AndroidCharacter.getMirror('0'),1053834240-(android.os.Process.myTid()>>22),(byte)(-39-KeyEvent.getDeadChar(0,0)),(short)View.getDefaultSize(0,0)).intern(), null);
		map.put(decodeSequence(528631103-Long.compare(SystemClock.currentThreadTimeMillis(),-1L),TextUtils.lastIndexOf("",'0',0,0)-120,(ViewConfiguration.getScrollDefaultDelay()>>16)+1053834240,(byte)(-102-View.getDefaultSize(0,0)),(short)TextUtils.indexOf("","",0,0)).intern(), toModuleList(
				new StorageModule()
		));
		map.put(decodeSequence(528631106-(ViewConfiguration.getDoubleTapTimeout()>>16),(ViewConfiguration.getMaximumDrawingCacheSize()>>24)-119,ExpandableListView.getPackedPositionType(0L)+1053834240,(byte)(-117-View.MeasureSpec.getSize(0)),(short)(ViewConfiguration.getMinimumFlingVelocity()>>16)).intern(), null);
		map.put(decodeString("",View.getDefaultSize(0,0)+1).intern(), toModuleList(
				new SessionModule()
		));
		map.put(decodeString("",View.combineMeasuredStates(0,0)+1).intern(), toModuleList(
				new ReportModule.Probe()
		));
		map.put(decodeSequence(528631112-(ViewConfiguration.getEdgeSlop()>>16),-119-(ViewConfiguration.getDoubleTapTimeout()>>16),Float.compare(AudioTrack.getMaxVolume(),0f)+1053834239,(byte)(-63-ExpandableListView.getPackedPositionGroup(0L)),(short)(1-Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(),0L))).intern(), null);
		map.put(decodeSequence((ViewConfiguration.getScrollDefaultDelay()>>16)+528631118,-118-Gravity.getAbsoluteGravity(0,0),AndroidCharacter.getMirror('0')+1053834192,(byte)(46-TextUtils.getOffsetAfter("",0)),(short)(Float.compare(ViewConfiguration.getScrollFriction(),0f)-1)).intern(), null);
		map.put(decodeString("",Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(),0L)).intern(), toModuleList(
				new TimerModule()
		));
		map.put(decodeSequence(528631125-(ViewConfiguration.getTouchSlop()>>8),Long.compare(SystemClock.currentThreadTimeMillis(),-1L)-117,1053834242-TextUtils.indexOf("","",0),(byte)(TextUtils.getOffsetAfter("",0)+73),(short)(ViewConfiguration.getEdgeSlop()>>16)).intern(), toModuleList(
				new SignalModule()
		));
		map.put(decodeSequence((KeyEvent.getMaxKeyCode()>>16)+528631134,Long.compare(SystemClock.currentThreadTimeMillis(),-1L)-117,1053834242-Float.compare(PointF.length(0f,0f),0f),(byte)(95-View.resolveSizeAndState(0,0,0)),(short)(AndroidCharacter.getMirror('0')-48)).intern(), null);
		map.put(decodeString("",TextUtils.getTrimmedLength("")+1).intern(), null);
		map.put(decodeSequence(528631143-Drawable.resolveOpacity(0,0),(android.os.Process.getThreadPriority(0)+20>>6)-115,KeyEvent.normalizeMetaState(0)+1053834243,(byte)(-17-(ViewConfiguration.getWindowTouchSlop()>>8)),(short)Float.compare(TypedValue.complexToFloat(0),0f)).intern(), null);
		map.put(decodeSequence(528631153-(ViewConfiguration.getMaximumDrawingCacheSize()>>24),(ViewConfiguration.getMinimumFlingVelocity()>>16)-118,1053834244-ExpandableListView.getPackedPositionChild(0L),(byte)(42-View.getDefaultSize(0,0)),(short)KeyEvent.getDeadChar(0,0)).intern(), toModuleList(
				new WebModule()
		));
		map.put(decodeString("",-(TextUtils.lastIndexOf("",'0',0))).intern(), toModuleList(
				new ConfigModule()
		));
		map.put(decodeSequence(Long.compare(SystemClock.currentThreadTimeMillis(),-1L)+528631159,(ViewConfiguration.getMaximumFlingVelocity()>>16)-120,1053834245-View.resolveSizeAndState(0,0,0),(byte)(88-(ViewConfiguration.getScrollBarFadeDuration()>>16)),(short)(TextUtils.lastIndexOf("",'0',0)+1)).intern(), toModuleList(
				new EventModule()
		));
		map.put(decodeString("",1-(ViewConfiguration.getKeyRepeatTimeout()>>16)).intern(), toModuleList(
				new TrackerModule()
		));
		map.put(decodeString("",1+(ViewConfiguration.getFadingEdgeLength()>>16)).intern(), toModuleList(
				new ThreadModule()
		));
		map.put(decodeString("",1+(ViewConfiguration.getMaximumFlingVelocity()>>16)).intern(), null);
		map.put(decodeSequence(View.getDefaultSize(0,0)+528631165,-121-ImageFormat.getBitsPerPixel(0),View.MeasureSpec.getSize(0)+1053834247,(byte)((android.os.Process.myTid()>>22)-28),(short)(ViewConfiguration.getScrollDefaultDelay()>>16)).intern(), null);
		// A key backed by several providers counts as supported when any one of them is available,
		// and getAvailableModules returns the available ones in this order.
		map.put(decodeSequence((ViewConfiguration.getScrollBarFadeDuration()>>16)+528631170,-121-ImageFormat.getBitsPerPixel(0),Float.compare(AudioTrack.getMinVolume(),0f)+1053834247,(byte)(-99-(ViewConfiguration.getMinimumFlingVelocity()>>16)),(short)(Color.rgb(0,0,0)+16777216)).intern(), toModuleList(
				new ProxyModule.ProxyHandler(),
				new ProxyModule.ProxyListener()
		));
		map.put(decodeString("",1-(ViewConfiguration.getScrollBarFadeDuration()>>16)).intern(), toModuleList(
				new BridgeModule()
		));
		map.put(decodeString("",1+Color.blue(0)).intern(), toModuleList(
				new AdapterModule.AdapterHandler()
		));
		map.put(decodeSequence(528631175-TextUtils.indexOf("",""),-116-(KeyEvent.getMaxKeyCode()>>16),1053834249-Long.compare(android.os.Process.getElapsedCpuTime(),0L),(byte)(-5-Long.compare(SystemClock.currentThreadTimeMillis(),-1L)),(short)(Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(),0L)-1)).intern(), toModuleList(
				new LoggerModule()
		));
		map.put(decodeString("",TextUtils.indexOf("","",0,0)+1).intern(), null);
		map.put(decodeSequence(528631185+TextUtils.lastIndexOf("",'0',0),AndroidCharacter.getMirror('0')-166,1053834251-Drawable.resolveOpacity(0,0),(byte)(Color.red(0)+125),(short)TextUtils.indexOf("","",0)).intern(), null);
		map.put(decodeSequence(528631191-TextUtils.getOffsetBefore("",0),TextUtils.indexOf("",'0',0,0)-115,1053834250-TextUtils.indexOf("",'0',0,0),(byte)(Float.compare(AudioTrack.getMaxVolume(),0f)+72),(short)Gravity.getAbsoluteGravity(0,0)).intern(), null);
		map.put(decodeString("",1-View.combineMeasuredStates(0,0)).intern(), toModuleList(
				new CacheModule()
		));
		map.put(decodeSequence(528631200-KeyEvent.keyCodeFromString(""),TextUtils.getOffsetBefore("",0)-120,1053834251-Long.compare(ExpandableListView.getPackedPositionForChild(0,0),0L),(byte)(View.MeasureSpec.getSize(0)-76),(short)View.MeasureSpec.getSize(0)).intern(), null);
		map.put(decodeString("",Long.compare(ExpandableListView.getPackedPositionForGroup(0),0L)+1).intern(), null);
		map.put(decodeString("",Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(),0L)).intern(), null);
		map.put(decodeSequence(528631204-ExpandableListView.getPackedPositionChild(0L),-117-TextUtils.indexOf("","",0),1053834251-TextUtils.indexOf("",'0',0,0),(byte)(48-KeyEvent.normalizeMetaState(0)),(short)(ViewConfiguration.getScrollDefaultDelay()>>16)).intern(), toModuleList(
				new BufferModule.BufferReader(),
				new BufferModule.BufferWriter()
		));
		map.put(decodeString("",(android.os.Process.getThreadPriority(0)+20>>6)+1).intern(), null);
		map.put(decodeSequence((KeyEvent.getMaxKeyCode()>>16)+528631213,-120-View.MeasureSpec.getSize(0),1053834252-(ViewConfiguration.getWindowTouchSlop()>>8),(byte)(-33-(ViewConfiguration.getScrollBarFadeDuration()>>16)),(short)Color.green(0)).intern(), null);
		map.put(decodeString("",(ViewConfiguration.getEdgeSlop()>>16)+1).intern(), null);
		map.put(decodeSequence(528631218-KeyEvent.keyCodeFromString(""),-118-Color.green(0),View.combineMeasuredStates(0,0)+1053834252,(byte)(ExpandableListView.getPackedPositionChild(0L)-88),(short)View.resolveSizeAndState(0,0,0)).intern(), null);
		map.put(decodeSequence(ExpandableListView.getPackedPositionGroup(0L)+528631225,Long.compare(android.os.Process.getElapsedCpuTime(),0L)-122,1053834252-TextUtils.getTrimmedLength(""),(byte)(29-Float.compare(TypedValue.complexToFloat(0),0f)),(short)TextUtils.getTrimmedLength("")).intern(), toModuleList(
				new ParserModule()
		));
		map.put(decodeSequence((KeyEvent.getMaxKeyCode()>>16)+528631229,TextUtils.lastIndexOf("",'0')-117,(ViewConfiguration.getFadingEdgeLength()>>16)+1053834252,(byte)(Long.compare(ViewConfiguration.getZoomControlsTimeout(),0L)-85),(short)(AndroidCharacter.getMirror('0')-48)).intern(), toModuleList(
				new ClockModule()
		));
		map.put(decodeSequence(528631237-Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(),0L),-119-(ViewConfiguration.getMaximumFlingVelocity()>>16),1053834253-(ViewConfiguration.getLongPressTimeout()>>16),(byte)(TextUtils.indexOf("","",0)+29),(short)View.combineMeasuredStates(0,0)).intern(), null);
		map.put(decodeSequence(View.resolveSize(0,0)+528631242,-121-(ViewConfiguration.getKeyRepeatTimeout()>>16),(ViewConfiguration.getEdgeSlop()>>16)+1053834254,(byte)(TextUtils.indexOf("","")+82),(short)(ViewConfiguration.getKeyRepeatDelay()>>16)).intern(), toModuleList(
				new ScannerModule()
		));
		map.put(decodeSequence(528631245-ExpandableListView.getPackedPositionChild(0L),-122-TextUtils.indexOf("",'0'),1053834254-TextUtils.getOffsetBefore("",0),(byte)(114-TextUtils.getCapsMode("",0,0)),(short)Color.argb(0,0,0,0)).intern(), null);
		map.put(decodeString("",1-Float.compare(AudioTrack.getMinVolume(),0f)).intern(), null);
		map.put(decodeString("",View.resolveSize(0,0)+1).intern(), toModuleList(
				new MonitorModule()
		));
		map.put(decodeSequence(528631250-View.resolveSize(0,0),(android.os.Process.myPid()>>22)-120,AndroidCharacter.getMirror('0')+1053834209,(byte)(KeyEvent.normalizeMetaState(0)+1),(short)(-1-TextUtils.lastIndexOf("",'0',0,0))).intern(), null);
		map.put(decodeSequence(528631255-(ViewConfiguration.getMaximumDrawingCacheSize()>>24),AndroidCharacter.getMirror('0')-167,1053834257-(ViewConfiguration.getScrollDefaultDelay()>>16),(byte)((ViewConfiguration.getTouchSlop()>>8)+8),(short)ExpandableListView.getPackedPositionType(0L)).intern(), null);
		map.put(decodeString("",Long.compare(android.os.Process.getElapsedCpuTime(),0L)).intern(), toModuleList(
				new ReaderModule()
		));
		map.put(decodeString("",1-(ViewConfiguration.getDoubleTapTimeout()>>16)).intern(), toModuleList(
				new WriterModule()
		));
		map.put(decodeSequence(TextUtils.indexOf("",'0')+528631262,(ViewConfiguration.getKeyRepeatTimeout()>>16)-118,ExpandableListView.getPackedPositionGroup(0L)+1053834258,(byte)(TextUtils.indexOf("",'0',0,0)-37),(short)(1-Float.compare(AudioTrack.getMaxVolume(),0f))).intern(), null);
		map.put(decodeSequence((ViewConfiguration.getScrollDefaultDelay()>>16)+528631268,(android.os.Process.getThreadPriority(0)+20>>6)-120,Long.compare(SystemClock.currentThreadTimeMillis(),-1L)+1053834258,(byte)(111-Drawable.resolveOpacity(0,0)),(short)(ViewConfiguration.getMaximumFlingVelocity()>>16)).intern(), toModuleList(
				new ServiceModule()
		));
		map.put(decodeSequence(528631272-TextUtils.lastIndexOf("",'0',0),-118-ExpandableListView.getPackedPositionGroup(0L),Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(),0L)+1053834258,(byte)(-24-Long.compare(ExpandableListView.getPackedPositionForChild(0,0),0L)),(short)TextUtils.getCapsMode("",0,0)).intern(), null);
		map.put(decodeSequence((ViewConfiguration.getMaximumFlingVelocity()>>16)+528631280,TextUtils.indexOf("",'0')-118,Color.alpha(0)+1053834259,(byte)(Color.red(0)-78),(short)(android.os.Process.myPid()>>22)).intern(), toModuleList(
				new CrypterModule()
		));
		// The three handlers are probed in this order, and anyAvailable stops at the first one it
		// finds.
		map.put(decodeString("",1+View.MeasureSpec.getSize(0)).intern(), toModuleList(
				new HandlerModule.HandlerA(),
				new HandlerModule.HandlerB(),
				new HandlerModule.HandlerC()
		));
		map.put(decodeString("",1+(ViewConfiguration.getMinimumFlingVelocity()>>16)).intern(), toModuleList(
				new FilterModule()
		));
		map.put(decodeString("",-TextUtils.lastIndexOf("",'0',0)).intern(), toModuleList(
				new LinkModule.LinkA(),
				new LinkModule.LinkB(),
				new LinkModule.LinkC()
		));
		map.put(decodeSequence((KeyEvent.getMaxKeyCode()>>16)+528631286,-121-Long.compare(ExpandableListView.getPackedPositionForGroup(0),0L),1053834265-Float.compare(ViewConfiguration.getScrollFriction(),0f),(byte)(Float.compare(PointF.length(0f,0f),0f)-84),(short)(ViewConfiguration.getMaximumDrawingCacheSize()>>24)).intern(), null);
		map.put(decodeString("",1+(ViewConfiguration.getWindowTouchSlop()>>8)).intern(), null);
		map.put(decodeString("",1-KeyEvent.getDeadChar(0,0)).intern(), null);
		map.put(decodeSequence(528631290-Color.argb(0,0,0,0),-119-View.MeasureSpec.makeMeasureSpec(0,0),1053834264-Float.compare(PointF.length(0f,0f),0f),(byte)(Float.compare(PointF.length(0f,0f),0f)-15),(short)(Long.compare(ViewConfiguration.getZoomControlsTimeout(),0L)-1)).intern(), null);
		map.put(decodeString("",1+View.MeasureSpec.getMode(0)).intern(), null);

		// Wrapped read-only so callers of the static helpers cannot add or drop keys; the provider
		// lists from Arrays.asList are fixed-size as well, though their elements are shared.
		modules = Collections.unmodifiableMap(map);
		int bound = counter + 71;
		state = bound % 128;
		int parity = bound % 2;
	}

	/**
	 * Returns a fresh copy of every key in insertion order, including keys registered with null;
	 * changing the copy leaves the registry untouched.
	 */
	static List<String> getKeys() {
		List<String> keys = new ArrayList<String>(modules.keySet());
		int i = counter + 33;
		state = i % 128;
		int parity = i % 2;
		return keys;
	}

	/**
	 * Wraps the varargs array in a fixed-size list backed by that array; with no arguments the
	 * list is empty, and isSupported then answers false for its key.
	 */
	private static List<? extends AdProvider> toModuleList(AdProvider... moduleProviders) {
		int i = counter + 13;
		state = i % 128;
		int parity = i % 2;
		List<? extends AdProvider> asList = Arrays.asList(moduleProviders);
		if (parity == 0) {
			AdProvider[] adProviderArr = null;
			adProviderArr.hashCode();
		}
		int next = state + 7;
		counter = next % 128;
		int nextParity = next % 2;
		return asList;
	}

	/**
	 * Answers false both for keys never registered and for keys registered with null; otherwise it
	 * answers true when anyAvailable finds one present provider.
	 */
	static boolean isSupported(String key) {
		int i = counter + 9;
		state = i % 128;
		int parity = i % 2;
		List<? extends AdProvider> list = modules.get(key);
		if (list == null) {
			return false;
		}
		boolean anyAvailable = anyAvailable(list);
		int next = state + 89;
		counter = next % 128;
		int nextParity = next % 2;
		return anyAvailable;
	}

	/**
	 * Filters the key's providers through isAvailable and keeps their registry order; for example,
	 * a list [ProxyHandler, ProxyListener] in which only the second probe succeeds yields
	 * [ProxyListener].
	 */
	static List<AdProvider> getAvailableModules(String key) {
		List<AdProvider> arrayList = new ArrayList<AdProvider>();
		// The key must map to a non-null list: an absent key, or one registered with null, makes
		// get return null and this call throw NullPointerException. isSupported is the check that
		// tolerates both cases.
		Iterator<? extends AdProvider> it = modules.get(key).iterator();
		while (it.hasNext()) {
			int i = state + 125;
			counter = i % 128;
			AdProvider provider;
			if (i % 2 != 0) {
				provider = it.next();
				boolean isAvailable = isAvailable(provider);
				int trap = 33 / 0;
				if (!isAvailable) {
					continue;
				}
			} else {
				provider = it.next();
				if (!isAvailable(provider)) {
					continue;
				}
			}
			int next = state + 79;
			counter = next % 128;
			if (next % 2 != 0) {
				arrayList.add(provider);
				Object obj = null;
				obj.hashCode();
				continue;
			}
			arrayList.add(provider);
		}
		return arrayList;
	}

	// Returns true as soon as one provider of the list is available.
	private static boolean anyAvailable(List<? extends AdProvider> list) {
		// An empty list returns false without probing; otherwise probing stops at the first
		// available provider, so later providers in the list are never probed.
		Iterator<? extends AdProvider> it = list.iterator();
		while (true) {
			if (!it.hasNext()) {
				return false;
			}
			int i = counter + 9;
			state = i % 128;
			if (i % 2 != 0) {
				if (!isAvailable(it.next())) {
					continue;
				}
			} else {
				boolean isAvailable = isAvailable(it.next());
				int trap = 97 / 0;
				if (!isAvailable) {
					continue;
				}
			}
			int next = state + 9;
			counter = next % 128;
			int nextParity = next % 2;
			return true;
		}
	}

	// A provider is available when its class can be loaded, or when its ad class resolves under Prode.
	private static boolean isAvailable(AdProvider adProvider) {
		int i = counter + 81;
		state = i % 128;
		int parity = i % 2;
		// The try also covers Prode.check, so a throw from it yields false instead of propagating,
		// just as a failed Class.forName does.
		try {
			if (!Prode.check()) {
				// Loading by name also initializes the class, so any Throwable from lookup,
				// linking or static initialization is caught below and counts as absent.
				Class.forName(adProvider.getPath());
				return true;
			}
		} catch (Throwable e) {
			return false;
		}
		int next = counter + 99;
		state = next % 128;
		int nextParity = next % 2;
		try {
			// Reached only when Prode.check returns true; the returned class is ignored, and only
			// whether getAdClass throws decides the answer.
			adProvider.getAdClass();
		} catch (Throwable e) {
			return false;
		}
		return true;
	}

	/**
	 * Reverses a per-position XOR over the array CryptoUtil.prepare returns for seed, the chars
	 * and shift. Its first four chars act as a repeating key: each char from index 4 on is XORed
	 * with key char index%4 and with (index-4)*seed cut to 16 bits. For example, the char at index
	 * 6 is XORed with decoded[2] and with 2*seed. The four key chars are then dropped from the
	 * result.
	 */
	private static String decodeString(String encoded, int shift) {

		char[] strChars = null;
		// A null input leaves strChars null and passes it on to prepare unchanged.
		if (encoded != null) {
			strChars = encoded.toCharArray();
		}
		// CryptoUtil.index and position are shared static fields, so the whole loop must hold
		// CryptoUtil.lock; without it, two threads decoding at once would overwrite each other's
		// counters.
		synchronized (CryptoUtil.lock) {
			char[] decoded = CryptoUtil.prepare(seed, strChars, shift);
			for (CryptoUtil.index = 4; CryptoUtil.index < decoded.length; CryptoUtil.index++) {
				CryptoUtil.position = CryptoUtil.index - 4;
				decoded[CryptoUtil.index] = (char) (decoded[CryptoUtil.index] ^ decoded[CryptoUtil.index % 4] ^ (CryptoUtil.position * seed));
			}
			// Skips the four leading key chars, so an array from prepare shorter than four would
			// make this constructor throw.
			return new String(decoded, 4, decoded.length - 4);
		}
	}

	/**
	 * Sets the decoding constants. The static block calls it before any decode, and calling it
	 * again only resets them to the same values.
	 */
	static void initConstants() {

		seed = 3759672022179198477L;

		shift = -528631095;

		mask = 126;

		offset = -1053834175;

		// decodeSequence reads this table backwards, starting at index shift+cmd+len-2, one entry
		// per output char after the first.
		dataBytes = new byte[] {
				
		};
	}

	/**
	 * Builds a string from running sums. The length is mask+size and the first char is seq+offset;
	 * each later char adds ((table[pos]+fill) XOR key) to the char before it, with pos counting
	 * down. For example, size -119 gives length 126-119 = 7: one char from seq and six from the
	 * table entries at shift+cmd+5 down to shift+cmd.
	 */
	private static String decodeSequence(int cmd, int size, int seq, byte key, short fill) {
		// CryptoState's pos, key, current, previous and count are shared statics, so the lock
		// spans the whole build.
		synchronized (CryptoState.lock) {
			StringBuilder builder = new StringBuilder();
			int len = mask + size;
			// This local hides the static state counter; it is true when the length must come from
			// the table.
			boolean state = len == -1;
			if (state && dataBytes != null) {
				// The stored length is read at shift+cmd and offset by mask; the start position
				// then gains one, so reading ends at shift+cmd+1 and the length entry itself is
				// never read as a char.
				len = (byte) (dataBytes[shift + cmd] + mask);
			} else if (state) {
				len = (short) (dataShorts[shift + cmd] + mask);
			}
			// A length of zero or below yields an empty string without touching the table.
			if (len > 0) {
				CryptoState.pos = shift + cmd + len - 2 + (state ? 1 : 0);
				CryptoState.key = key;
				CryptoState.current = (char) (seq + offset);

				builder.append(CryptoState.current);
				CryptoState.previous = CryptoState.current;

				for (CryptoState.count = 1; CryptoState.count < len; CryptoState.count++) {
					if (dataBytes != null) {
						// The table sum is cast back to byte before the XOR, so it wraps within
						// -128..127, and the char cast makes the running sum wrap at 16 bits.
						CryptoState.current = (char) (CryptoState.previous + ((byte) (dataBytes[CryptoState.pos--] + fill) ^ CryptoState.key));
					} else {
						CryptoState.current = (char) (CryptoState.previous + ((short) (dataShorts[CryptoState.pos--] + fill) ^ CryptoState.key));
					}
					builder.append(CryptoState.current);
					CryptoState.previous = CryptoState.current;
				}
			}
			return builder.toString();
		}
	}

}
