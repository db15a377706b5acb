/*
 * Builds a set of text constants when the class initializes. The static block first loads a
 * 1899-char table and a 64-bit multiplier. It then calls a decoding routine once per constant,
 * passing an offset into the table, a per-string key char and a length, and interns each result;
 * most results are stored in public static fields. Each output char is the table char at offset
 * plus position, XORed with the low bits of the multiplier times that position and with the key.
 * The table must be loaded before the first decode, and every decode shares a counter in
 * DecoderState guarded by DecoderState.lock.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * Everything here is static and filled once by the static initializer, so the first read of any
 * public field runs all of the decoding below before the value is returned.
 */
public final class JsonKeys {
    /**
     * Private and never assigned anywhere in this class, so it keeps its default of 0 when the end
     * of the static block reads it.
     */
    private static int sequence;
    /**
     * Holds 1899 chars filled by loadCipherTable. Each decrypt call reads the window from its
     * offset up to offset plus length minus one.
     */
    private static char[] cipherTable;
    /**
     * Multiplied by the output position in decrypt, with long overflow wrapping. Because the
     * product is cast to int, XORed and then cast to char, only its low 16 bits ever affect a
     * decoded char.
     */
    private static long cipherKey;
    /**
     * decodedString01 through decodedString113 are each assigned exactly once, in numeric order,
     * by the static block. Each holds the interned result of one decrypt call, so equal strings
     * elsewhere in the process can share the same instance.
     */
    public static String decodedString01;
    public static String decodedString02;
    public static String decodedString03;
    public static String decodedString04;
    public static String decodedString05;
    public static String decodedString06;
    public static String decodedString07;
    public static String decodedString08;
    public static String decodedString09;
    public static String decodedString10;
    public static String decodedString11;
    public static String decodedString12;
    public static String decodedString13;
    public static String decodedString14;
    public static String decodedString15;
    public static String decodedString16;
    public static String decodedString17;
    public static String decodedString18;
    public static String decodedString19;
    public static String decodedString20;
    public static String decodedString21;
    public static String decodedString22;
    public static String decodedString23;
    public static String decodedString24;
    public static String decodedString25;
    public static String decodedString26;
    public static String decodedString27;
    public static String decodedString28;
    public static String decodedString29;
    public static String decodedString30;
    public static String decodedString31;
    public static String decodedString32;
    public static String decodedString33;
    public static String decodedString34;
    public static String decodedString35;
    public static String decodedString36;
    public static String decodedString37;
    public static String decodedString38;
    public static String decodedString39;
    public static String decodedString40;
    public static String decodedString41;
    public static String decodedString42;
    public static String decodedString43;
    public static String decodedString44;
    public static String decodedString45;
    public static String decodedString46;
    public static String decodedString47;
    public static String decodedString48;
    public static String decodedString49;
    public static String decodedString50;
    public static String decodedString51;
    public static String decodedString52;
    public static String decodedString53;
    public static String decodedString54;
    public static String decodedString55;
    public static String decodedString56;
    public static String decodedString57;
    public static String decodedString58;
    public static String decodedString59;
    public static String decodedString60;
    public static String decodedString61;
    public static String decodedString62;
    public static String decodedString63;
    public static String decodedString64;
    public static String decodedString65;
    public static String decodedString66;
    public static String decodedString67;
    public static String decodedString68;
    public static String decodedString69;
    public static String decodedString70;
    public static String decodedString71;
    public static String decodedString72;
    public static String decodedString73;
    public static String decodedString74;
    public static String decodedString75;
    public static String decodedString76;
    public static String decodedString77;
    public static String decodedString78;
    public static String decodedString79;
    public static String decodedString80;
    public static String decodedString81;
    public static String decodedString82;
    public static String decodedString83;
    public static String decodedString84;
    public static String decodedString85;
    public static String decodedString86;
    public static String decodedString87;
    public static String decodedString88;
    public static String decodedString89;
    public static String decodedString90;
    public static String decodedString91;
    public static String decodedString92;
    public static String decodedString93;
    public static String decodedString94;
    public static String decodedString95;
    public static String decodedString96;
    public static String decodedString97;
    public static String decodedString98;
    public static String decodedString99;
    public static String decodedString100;
    public static String decodedString101;
    public static String decodedString102;
    public static String decodedString103;
    public static String decodedString104;
    public static String decodedString105;
    public static String decodedString106;
    public static String decodedString107;
    public static String decodedString108;
    public static String decodedString109;
    public static String decodedString110;
    public static String decodedString111;
    public static String decodedString112;
    public static String decodedString113;
    // Read by callers under these names; which decoded string each stands for is not in the tree.
    public static String HEADER_SOURCE;
    public static String HEADER_TARGET;
    public static String HEADER_SCOPE;
    public static String EVENT_NAME;
    public static String EXCLUDED_KEY;
    public static String PRIMARY_TARGET;
    public static String SECONDARY_TARGET;
    public static String NAMES;
    public static String FIRST_URL;
    public static String URLS;
    public static String FIRST_ID;
    public static String IDS;
    public static String KEYS;
    public static String VALUES;
    public static String EVENTS;
    public static String TOKENS;
    /**
     * Set to 1 when initialization starts and overwritten by the arithmetic at the end of the
     * static block.
     */
    private static int state;

    static {
        state = 1;
        // Must run before the first decrypt, because decrypt indexes cipherTable and multiplies by
        // cipherKey. If this call were moved below any decrypt, that decode would dereference a
        // null array.
        loadCipherTable();
        int trimmedLength = TextUtils.getTrimmedLength("");
        float maxVolume = AudioTrack.getMaxVolume();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The nested comparison turns a float into an int sign: a positive value gives 1, zero
        // gives 0 and a negative value gives -1. NaN fails both tests and also gives -1. For
        // example, 15746 plus a positive reading gives 15747. Every offset, key and length in this
        // block is built this way, from a constant plus or minus such a sign or another platform
        // value.
        decodedString01 = decrypt(trimmedLength, (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15746),
                47 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The key is cast to char after the arithmetic, so negative ints wrap. If the timeout sign
        // is 1, the key is 0; if it is 0, the key is (char) -1, which is 65535.
        decodedString02 = decrypt(ExpandableListView.getPackedPositionGroup(0L) + 47,
                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                (KeyEvent.getMaxKeyCode() >> 16) + 48).intern();
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        decodedString03 = decrypt(96 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1),
                (char) (18748 - TextUtils.lastIndexOf("", '0')), View.resolveSizeAndState(0, 0, 0) + 48).intern();
        // Shifting a ViewConfiguration value right by 16 keeps only its bits above the low 16. Any
        // value below 65536 therefore contributes 0.
        decodedString04 = decrypt(142 - TextUtils.indexOf("", '0', 0),
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                48 - View.resolveSizeAndState(0, 0, 0)).intern();
        decodedString05 = decrypt(191 - View.MeasureSpec.getSize(0),
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                47 - TextUtils.indexOf("", '0', 0)).intern();
        decodedString06 = decrypt(239 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                50 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern();
        decodedString07 = decrypt(289 - KeyEvent.keyCodeFromString(""),
                (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                58 - TextUtils.indexOf("", "", 0)).intern();
        // decoded without keeping the result
        decrypt(347 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (30380 - TextUtils.lastIndexOf("", '0')),
                44 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
        // uptimeMillis is reduced to its sign, so the exact uptime never changes the offset; only
        // whether it is positive, zero or negative does.
        long uptimeMillis = SystemClock.uptimeMillis();
        decrypt(392 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                (char) ExpandableListView.getPackedPositionGroup(0L), 49 - View.MeasureSpec.makeMeasureSpec(0, 0))
                .intern();
        decrypt(ExpandableListView.getPackedPositionType(0L) + 440, (char) TextUtils.indexOf("", ""),
                43 - TextUtils.indexOf("", "", 0, 0)).intern();
        float minVolume = AudioTrack.getMinVolume();
        // Linux keeps process ids below 2^22, so myPid() shifted right by 22 adds 0 to the offset.
        decrypt(483 - (android.os.Process.myPid() >> 22),
                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                42 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        decrypt(525 - (KeyEvent.getMaxKeyCode() >> 16),
                (char) (55025 - (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1)),
                ExpandableListView.getPackedPositionGroup(0L) + 41).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Two separate float signs feed one call, one for the offset and one for the length. The
        // same reduction applies to both, with 1, 0 or -1 per value.
        decodedString08 = decrypt(566 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 39666),
                48 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1)).intern();
        decodedString09 = decrypt(613 - TextUtils.indexOf("", '0', 0, 0),
                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 38142),
                47 - TextUtils.indexOf("", '0', 0)).intern();
        decrypt(ImageFormat.getBitsPerPixel(0) + 663, (char) (TextUtils.indexOf("", '0', 0, 0) + 52942),
                View.resolveSizeAndState(0, 0, 0) + 48).intern();
        // Color.red extracts bits 16 to 23 of its argument. For 0 that is 0, so the length here is
        // 13.
        decodedString10 = decrypt(ExpandableListView.getPackedPositionGroup(0L) + 710,
                (char) (7775 - TextUtils.lastIndexOf("", '0', 0)), 13 - Color.red(0)).intern();
        // The >> 8 shift keeps only bits above the low byte of the slop value. A slop under 256
        // contributes 0 to the key.
        decodedString11 = decrypt((ViewConfiguration.getJumpTapTimeout() >> 16) + 723,
                (char) (ViewConfiguration.getTouchSlop() >> 8),
                8 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
        float complexToFloat1 = TypedValue.complexToFloat(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        decodedString12 = decrypt((complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 731,
                (char) (View.MeasureSpec.getSize(0) + 37169),
                11 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern();
        decodedString13 = decrypt(741 - Drawable.resolveOpacity(0, 0), (char) View.MeasureSpec.getMode(0),
                Color.red(0) + 8).intern();
        decodedString14 = decrypt(748 - TextUtils.indexOf("", '0', 0), (char) Drawable.resolveOpacity(0, 0),
                11 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int. Adding
        // 16777220 therefore leaves a length of 4.
        decodedString15 = decrypt(760 - TextUtils.indexOf("", "", 0),
                (char) (ExpandableListView.getPackedPositionGroup(0L) + 23261),
                Color.rgb(0, 0, 0) + 16777220).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decodedString16 = decrypt((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 763,
                (char) (9703 - TextUtils.lastIndexOf("", '0', 0, 0)), 4 - View.resolveSizeAndState(0, 0, 0)).intern();
        decodedString17 = decrypt((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 768,
                (char) (7253 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                4 - (android.os.Process.myPid() >> 22)).intern();
        long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
        decodedString18 = decrypt(773 - (globalActionKeyTimeout3 < 0L ? -1 : globalActionKeyTimeout3 == 0L ? 0 : 1),
                (char) TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2).intern();
        long uptimeMillis1 = SystemClock.uptimeMillis();
        // AndroidCharacter.getMirror returns the char itself when it has no mirror form. '0' has
        // none, so the mirror is 48 and the key is 48 - 48 = 0.
        decodedString19 = decrypt(774 - KeyEvent.getDeadChar(0, 0), (char) (AndroidCharacter.getMirror('0') - 48),
                3 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1)).intern();
        decodedString20 = decrypt(TextUtils.getOffsetBefore("", 0) + 776,
                (char) (3602 - TextUtils.getTrimmedLength("")), 3 - Color.alpha(0)).intern();
        // With the mirror of '0' being 48, the offset is 827 - 48 = 779. That falls between the
        // offsets of the neighbouring calls, which use 776 and 792 as bases.
        decodedString21 = decrypt(827 - AndroidCharacter.getMirror('0'),
                (char) (TextUtils.indexOf("", "", 0, 0) + 48758), TextUtils.getCapsMode("", 0, 0) + 13).intern();
        float minVolume1 = AudioTrack.getMinVolume();
        decodedString22 = decrypt(792 - TextUtils.getOffsetAfter("", 0),
                (char) (TextUtils.lastIndexOf("", '0') + 54526),
                13 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1)).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decodedString23 = decrypt(805 - TextUtils.indexOf("", "", 0, 0),
                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 37475), Color.blue(0) + 9)
                .intern();
        decodedString24 = decrypt(814 - View.combineMeasuredStates(0, 0), (char) TextUtils.indexOf("", "", 0),
                MotionEvent.axisFromString("") + 9).intern();
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        decodedString25 = decrypt(823 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1),
                (char) (ViewConfiguration.getPressedStateDuration() >> 16), 7 - KeyEvent.getDeadChar(0, 0)).intern();
        decodedString26 = decrypt(829 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getLongPressTimeout() >> 16) + 8).intern();
        // getElapsedCpuTime is reduced to a sign like the other time readings, so the key is 6915
        // minus 1, 0 or -1.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decodedString27 = decrypt(837 - (ViewConfiguration.getTapTimeout() >> 16),
                (char) (6915 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                Color.argb(0, 0, 0, 0) + 8).intern();
        decodedString28 = decrypt(844 - TextUtils.indexOf("", '0', 0),
                (char) (10844 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                TextUtils.getOffsetBefore("", 0) + 9).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        decodedString29 = decrypt((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 854,
                (char) (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1),
                6 - View.resolveSize(0, 0)).intern();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // Thread priorities lie between -20 and 19, so priority + 20 is 0 to 39. Shifted right by
        // 6 that is always 0, and the offset stays at 860.
        decodedString30 = decrypt((android.os.Process.getThreadPriority(0) + 20 >> 6) + 860,
                (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                -16777209 - Color.rgb(0, 0, 0)).intern();
        decodedString31 = decrypt(MotionEvent.axisFromString("") + 868,
                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 6 - KeyEvent.keyCodeFromString("")).intern();
        float length = PointF.length(0.0F, 0.0F);
        decodedString32 = decrypt(873 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                6 - ExpandableListView.getPackedPositionChild(0L)).intern();
        decodedString33 = decrypt(Color.argb(0, 0, 0, 0) + 880, (char) (38621 - TextUtils.indexOf("", "", 0)),
                6 - (android.os.Process.myPid() >> 22)).intern();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The current-thread-time comparisons use -1 rather than 0 as the pivot. A reading of 0 is
        // greater than -1 and gives 1, so the length here becomes 7, not 6.
        decodedString34 = decrypt(886 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 6).intern();
        decodedString35 = decrypt(893 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (char) (TextUtils.lastIndexOf("", '0') + 32038), 6 - TextUtils.getOffsetAfter("", 0)).intern();
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedString36 = decrypt(Color.blue(0) + 899,
                (char) (35791 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1)),
                7 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        float complexToFloat2 = TypedValue.complexToFloat(0);
        decodedString37 = decrypt(TextUtils.lastIndexOf("", '0') + 907,
                (char) (62153 - (complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1)),
                6 - Color.alpha(0)).intern();
        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
        decodedString38 = decrypt(912 - (ViewConfiguration.getEdgeSlop() >> 16),
                (char) ((elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 36294),
                TextUtils.indexOf("", '0', 0, 0) + 7).intern();
        float minVolume2 = AudioTrack.getMinVolume();
        decodedString39 = decrypt(918 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (char) ((minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1) + 18994),
                Drawable.resolveOpacity(0, 0) + 6).intern();
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        decodedString40 = decrypt(972 - AndroidCharacter.getMirror('0'),
                (char) (TextUtils.indexOf("", '0', 0, 0) + 53627),
                7 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1)).intern();
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        decodedString41 = decrypt((scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1) + 929,
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                ExpandableListView.getPackedPositionGroup(0L) + 14).intern();
        float length1 = PointF.length(0.0F, 0.0F);
        // -16777216 minus opaque black is 0, giving key 0. The length is -16777216 + 16777230,
        // which is 14.
        decodedString42 = decrypt(944 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1),
                (char) (-16777216 - Color.rgb(0, 0, 0)), Color.rgb(0, 0, 0) + 16777230).intern();
        float maxVolume1 = AudioTrack.getMaxVolume();
        long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
        decodedString43 = decrypt((maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 957,
                (char) (1 - (elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1)),
                TextUtils.indexOf("", "", 0) + 11).intern();
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        decodedString44 = decrypt(969 - ExpandableListView.getPackedPositionGroup(0L),
                (char) (View.resolveSizeAndState(0, 0, 0) + 15182),
                (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) + 1).intern();
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodedString45 = decrypt((complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1) + 971,
                (char) (9022 - (android.os.Process.myTid() >> 22)), 6 - KeyEvent.keyCodeFromString("")).intern();
        decodedString46 = decrypt(977 - Color.alpha(0), (char) (TextUtils.lastIndexOf("", '0') + 1),
                (ViewConfiguration.getTapTimeout() >> 16) + 6).intern();
        decodedString47 = decrypt((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 983, (char) Color.blue(0),
                8 - TextUtils.indexOf("", "", 0, 0)).intern();
        decodedString48 = decrypt(android.os.Process.getGidForName("") + 992,
                (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 10044), (android.os.Process.myTid() >> 22) + 9)
                .intern();
        decodedString49 = decrypt(1000 - Color.alpha(0), (char) View.MeasureSpec.getSize(0),
                KeyEvent.getDeadChar(0, 0) + 6).intern();
        decodedString50 = decrypt(1006 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 388), KeyEvent.normalizeMetaState(0) + 6)
                .intern();
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        float scrollFriction3 = ViewConfiguration.getScrollFriction();
        decodedString51 = decrypt(
                (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) + 1011,
                (char) (View.MeasureSpec.getMode(0) + 10262),
                (scrollFriction3 > 0.0F ? 1 : scrollFriction3 == 0.0F ? 0 : -1) + 4).intern();
        decodedString52 = decrypt(TextUtils.lastIndexOf("", '0', 0) + 1018,
                (char) (ExpandableListView.getPackedPositionGroup(0L) + 60764),
                5 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
        float maxVolume2 = AudioTrack.getMaxVolume();
        decodedString53 = decrypt(1022 - View.combineMeasuredStates(0, 0),
                (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                6 - (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1)).intern();
        float complexToFloat3 = TypedValue.complexToFloat(0);
        decodedString54 = decrypt(View.MeasureSpec.makeMeasureSpec(0, 0) + 1027,
                (char) (26900 - (complexToFloat3 > 0.0F ? 1 : complexToFloat3 == 0.0F ? 0 : -1)),
                4 - android.os.Process.getGidForName("")).intern();
        decodedString55 = decrypt((ViewConfiguration.getScrollDefaultDelay() >> 16) + 1032,
                (char) (21576 - TextUtils.getTrimmedLength("")), TextUtils.lastIndexOf("", '0') + 10).intern();
        decodedString56 = decrypt(TextUtils.lastIndexOf("", '0') + 1042, (char) Color.red(0),
                Color.rgb(0, 0, 0) + 16777223).intern();
        long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
        // Casting getModifierMetaStateMask() to byte keeps only its low 8 bits, sign-extended,
        // before they are subtracted from 59264 and the result is wrapped to a char.
        decodedString57 = decrypt(1048 - (ViewConfiguration.getTouchSlop() >> 8),
                (char) (59264 - (byte) KeyEvent.getModifierMetaStateMask()),
                7 - (currentThreadTimeMillis3 < -1L ? -1 : currentThreadTimeMillis3 == -1L ? 0 : 1)).intern();
        float maxVolume3 = AudioTrack.getMaxVolume();
        decodedString58 = decrypt(TextUtils.getOffsetBefore("", 0) + 1054,
                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 49063),
                (maxVolume3 > 0.0F ? 1 : maxVolume3 == 0.0F ? 0 : -1) + 3).intern();
        long currentThreadTimeMillis4 = SystemClock.currentThreadTimeMillis();
        decodedString59 = decrypt(1058 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (char) (33908 - (currentThreadTimeMillis4 < -1L ? -1 : currentThreadTimeMillis4 == -1L ? 0 : 1)),
                (android.os.Process.myTid() >> 22) + 4).intern();
        float maxVolume4 = AudioTrack.getMaxVolume();
        decodedString60 = decrypt((maxVolume4 > 0.0F ? 1 : maxVolume4 == 0.0F ? 0 : -1) + 1061,
                (char) (39551 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 10).intern();
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        decodedString61 = decrypt(1073 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1),
                (char) (Color.blue(0) + 3242), TextUtils.indexOf("", '0', 0, 0) + 6).intern();
        float maxVolume5 = AudioTrack.getMaxVolume();
        decodedString62 = decrypt(1077 - Color.argb(0, 0, 0, 0),
                (char) (-1 - android.os.Process.getGidForName("")),
                (maxVolume5 > 0.0F ? 1 : maxVolume5 == 0.0F ? 0 : -1) + 6).intern();
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        // Opaque black plus 16839044 is 61828, which fits in a char unchanged and becomes this
        // call's key.
        decodedString63 = decrypt(View.MeasureSpec.getMode(0) + 1084, (char) (Color.rgb(0, 0, 0) + 16839044),
                (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1) + 5).intern();
        long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
        decodedString64 = decrypt(MotionEvent.axisFromString("") + 1091,
                (char) (51274 - KeyEvent.normalizeMetaState(0)),
                7 - (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1)).intern();
        decodedString65 = decrypt((ViewConfiguration.getDoubleTapTimeout() >> 16) + 1097,
                (char) (33643 - TextUtils.lastIndexOf("", '0', 0, 0)), 2 - android.os.Process.getGidForName(""))
                .intern();
        decodedString66 = decrypt(ImageFormat.getBitsPerPixel(0) + 1101,
                (char) ((android.os.Process.myPid() >> 22) + 55654), 4 - TextUtils.indexOf("", '0')).intern();
        // As with the earlier unassigned calls, this decode still reads its window of the table
        // and interns the string, but the result is dropped.
        decrypt(Color.red(0) + 1105, (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                TextUtils.getTrimmedLength("") + 17).intern();
        // The shifted thread priority is 0, as traced above, so the key is 554 and the length is
        // 23.
        decodedString67 = decrypt((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1122,
                (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 554),
                23 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
        decodedString68 = decrypt(1145 - (ViewConfiguration.getScrollBarSize() >> 8),
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 17 - (android.os.Process.myTid() >> 22))
                .intern();
        float maxVolume6 = AudioTrack.getMaxVolume();
        decodedString69 = decrypt(1162 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (char) (64300 - (maxVolume6 > 0.0F ? 1 : maxVolume6 == 0.0F ? 0 : -1)),
                23 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        decodedString70 = decrypt(ExpandableListView.getPackedPositionType(0L) + 1185,
                (char) (TextUtils.indexOf("", '0', 0) + 1),
                (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1) + 21).intern();
        decodedString71 = decrypt((ViewConfiguration.getJumpTapTimeout() >> 16) + 1207,
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                14 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        decodedString72 = decrypt(Color.argb(0, 0, 0, 0) + 1221, (char) (8108 - AndroidCharacter.getMirror('0')),
                15 - Color.red(0)).intern();
        float complexToFloat4 = TypedValue.complexToFloat(0);
        decodedString73 = decrypt(1236 - ExpandableListView.getPackedPositionGroup(0L),
                (char) (65423 - View.resolveSizeAndState(0, 0, 0)),
                (complexToFloat4 > 0.0F ? 1 : complexToFloat4 == 0.0F ? 0 : -1) + 18).intern();
        float complexToFraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long elapsedCpuTime3 = android.os.Process.getElapsedCpuTime();
        decodedString74 = decrypt((complexToFraction3 > 0.0F ? 1 : complexToFraction3 == 0.0F ? 0 : -1) + 1254,
                (char) ((elapsedCpuTime3 < 0L ? -1 : elapsedCpuTime3 == 0L ? 0 : 1) - 1),
                17 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
        float complexToFraction4 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodedString75 = decrypt(1271 - Gravity.getAbsoluteGravity(0, 0),
                (char) (complexToFraction4 > 0.0F ? 1 : complexToFraction4 == 0.0F ? 0 : -1),
                16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();
        long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
        decodedString76 = decrypt(1287 - TextUtils.indexOf("", "", 0),
                (char) (TextUtils.getOffsetBefore("", 0) + 7900),
                (packedPositionForGroup3 < 0L ? -1 : packedPositionForGroup3 == 0L ? 0 : 1) + 14).intern();
        // The byte-cast meta-state mask adjusts the offset from 1302, and the result of this call
        // is not kept.
        decrypt((byte) KeyEvent.getModifierMetaStateMask() + 1302, (char) (36592 - KeyEvent.normalizeMetaState(0)),
                13 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
        long zoomControlsTimeout3 = ViewConfiguration.getZoomControlsTimeout();
        decodedString77 = decrypt(View.resolveSize(0, 0) + 1314,
                (char) ((zoomControlsTimeout3 < 0L ? -1 : zoomControlsTimeout3 == 0L ? 0 : 1) - 1),
                (KeyEvent.getMaxKeyCode() >> 16) + 16).intern();
        // Adding the mirror of '0', which is 48, to 1282 gives an offset of 1330. That sits
        // between the neighbouring offsets based on 1314 and 1344.
        decodedString78 = decrypt(AndroidCharacter.getMirror('0') + 1282,
                (char) (Drawable.resolveOpacity(0, 0) + 1992), View.MeasureSpec.getSize(0) + 14).intern();
        decodedString79 = decrypt((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1344,
                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                16 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        float complexToFraction5 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long globalActionKeyTimeout4 = ViewConfiguration.getGlobalActionKeyTimeout();
        decodedString80 = decrypt(1360 - (complexToFraction5 > 0.0F ? 1 : complexToFraction5 == 0.0F ? 0 : -1),
                (char) (1 - (globalActionKeyTimeout4 < 0L ? -1 : globalActionKeyTimeout4 == 0L ? 0 : 1)),
                Color.argb(0, 0, 0, 0) + 16).intern();
        long elapsedCpuTime4 = android.os.Process.getElapsedCpuTime();
        // Two consecutive decodes here, this one and the next, produce strings that no field
        // receives.
        decrypt(TextUtils.indexOf("", "", 0, 0) + 1376,
                (char) (1 - (elapsedCpuTime4 < 0L ? -1 : elapsedCpuTime4 == 0L ? 0 : 1)),
                18 - TextUtils.getOffsetBefore("", 0)).intern();
        float maxVolume7 = AudioTrack.getMaxVolume();
        float complexToFloat5 = TypedValue.complexToFloat(0);
        decrypt(1395 - (maxVolume7 > 0.0F ? 1 : maxVolume7 == 0.0F ? 0 : -1),
                (char) (Drawable.resolveOpacity(0, 0) + 47135),
                (complexToFloat5 > 0.0F ? 1 : complexToFloat5 == 0.0F ? 0 : -1) + 18).intern();
        decodedString81 = decrypt(1412 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7839), 18 - View.MeasureSpec.getMode(0))
                .intern();
        long elapsedRealtime3 = SystemClock.elapsedRealtime();
        decodedString82 = decrypt(1431 - (elapsedRealtime3 < 0L ? -1 : elapsedRealtime3 == 0L ? 0 : 1),
                (char) Color.blue(0), (ViewConfiguration.getPressedStateDuration() >> 16) + 18).intern();
        long uptimeMillis2 = SystemClock.uptimeMillis();
        decodedString83 = decrypt(1448 - KeyEvent.keyCodeFromString(""),
                (char) (1 - (uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1)),
                ImageFormat.getBitsPerPixel(0) + 21).intern();
        decodedString84 = decrypt(TextUtils.indexOf("", "", 0, 0) + 1468, (char) TextUtils.getOffsetBefore("", 0),
                16 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
        long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedString85 = decrypt((android.os.Process.myPid() >> 22) + 1484,
                (char) ((ViewConfiguration.getTapTimeout() >> 16) + 51866),
                20 - (packedPositionForChild2 < 0L ? -1 : packedPositionForChild2 == 0L ? 0 : 1)).intern();
        // Opaque black plus 16790761 is 13545, used as the key.
        decodedString86 = decrypt(1505 - KeyEvent.keyCodeFromString(""), (char) (Color.rgb(0, 0, 0) + 16790761),
                18 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
        decodedString87 = decrypt((ViewConfiguration.getWindowTouchSlop() >> 8) + 1448,
                (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 19 - (byte) KeyEvent.getModifierMetaStateMask())
                .intern();
        float maxVolume8 = AudioTrack.getMaxVolume();
        decodedString88 = decrypt(1523 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                23 - (maxVolume8 > 0.0F ? 1 : maxVolume8 == 0.0F ? 0 : -1)).intern();
        long packedPositionForGroup4 = ExpandableListView.getPackedPositionForGroup(0);
        decodedString89 = decrypt((packedPositionForGroup4 < 0L ? -1 : packedPositionForGroup4 == 0L ? 0 : 1) + 1545,
                (char) TextUtils.indexOf("", "", 0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20).intern();
        // -16775651 minus opaque black is 1565. That offset lies between the calls based on 1545
        // and 1584.
        decodedString90 = decrypt(-16775651 - Color.rgb(0, 0, 0),
                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 61294),
                19 - View.MeasureSpec.getSize(0)).intern();
        decodedString91 = decrypt(Drawable.resolveOpacity(0, 0) + 1584,
                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 48514),
                20 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        long elapsedRealtime4 = SystemClock.elapsedRealtime();
        decodedString92 = decrypt(1603 - TextUtils.indexOf("", '0', 0),
                (char) (5228 - KeyEvent.normalizeMetaState(0)),
                (elapsedRealtime4 < 0L ? -1 : elapsedRealtime4 == 0L ? 0 : 1) + 10).intern();
        decodedString93 = decrypt(1615 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                (char) TextUtils.getOffsetBefore("", 0), 10 - TextUtils.getOffsetBefore("", 0)).intern();
        decodedString94 = decrypt(TextUtils.indexOf("", "", 0, 0) + 1625,
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16), 11 - Color.blue(0)).intern();
        long elapsedRealtime5 = SystemClock.elapsedRealtime();
        long zoomControlsTimeout4 = ViewConfiguration.getZoomControlsTimeout();
        decodedString95 = decrypt(1637 - (elapsedRealtime5 < 0L ? -1 : elapsedRealtime5 == 0L ? 0 : 1),
                (char) (1 - (zoomControlsTimeout4 < 0L ? -1 : zoomControlsTimeout4 == 0L ? 0 : 1)),
                10 - TextUtils.indexOf("", '0', 0)).intern();
        decodedString96 = decrypt(1647 - TextUtils.indexOf("", ""), (char) (ViewConfiguration.getEdgeSlop() >> 16),
                11 - View.resolveSizeAndState(0, 0, 0)).intern();
        decodedString97 = decrypt(1658 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) View.resolveSize(0, 0),
                11 - View.MeasureSpec.getSize(0)).intern();
        decodedString98 = decrypt(TextUtils.getCapsMode("", 0, 0) + 1669,
                (char) (ViewConfiguration.getScrollBarSize() >> 8), View.getDefaultSize(0, 0) + 13).intern();
        decodedString99 = decrypt(Color.argb(0, 0, 0, 0) + 1682, (char) (17033 - Drawable.resolveOpacity(0, 0)),
                14 - TextUtils.indexOf("", "", 0)).intern();
        // This run of calls, up to the one that fills decodedString100, decodes fourteen strings
        // in a row without storing any of them. Each one still reads its table window and is
        // interned.
        decrypt(Color.alpha(0) + 1696, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                View.getDefaultSize(0, 0) + 5).intern();
        decrypt(1701 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (Color.red(0) + 53551),
                Color.blue(0) + 12).intern();
        long uptimeMillis3 = SystemClock.uptimeMillis();
        float scrollFriction4 = ViewConfiguration.getScrollFriction();
        decrypt((uptimeMillis3 < 0L ? -1 : uptimeMillis3 == 0L ? 0 : 1) + 1712,
                (char) (MotionEvent.axisFromString("") + 1),
                4 - (scrollFriction4 > 0.0F ? 1 : scrollFriction4 == 0.0F ? 0 : -1)).intern();
        float scrollFriction5 = ViewConfiguration.getScrollFriction();
        decrypt(1716 - TextUtils.getTrimmedLength(""),
                (char) (1 - (scrollFriction5 > 0.0F ? 1 : scrollFriction5 == 0.0F ? 0 : -1)),
                8 - Drawable.resolveOpacity(0, 0)).intern();
        float scrollFriction6 = ViewConfiguration.getScrollFriction();
        decrypt((scrollFriction6 > 0.0F ? 1 : scrollFriction6 == 0.0F ? 0 : -1) + 1723,
                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 298), TextUtils.lastIndexOf("", '0', 0) + 20)
                .intern();
        long currentThreadTimeMillis5 = SystemClock.currentThreadTimeMillis();
        decrypt(1743 - (ViewConfiguration.getScrollBarSize() >> 8),
                (char) ((currentThreadTimeMillis5 < -1L ? -1 : currentThreadTimeMillis5 == -1L ? 0 : 1) - 1),
                9 - Gravity.getAbsoluteGravity(0, 0)).intern();
        decrypt(1752 - TextUtils.indexOf("", "", 0, 0), (char) KeyEvent.getDeadChar(0, 0),
                TextUtils.getOffsetBefore("", 0) + 20).intern();
        long zoomControlsTimeout5 = ViewConfiguration.getZoomControlsTimeout();
        decrypt(1773 - (zoomControlsTimeout5 < 0L ? -1 : zoomControlsTimeout5 == 0L ? 0 : 1),
                (char) (-1 - MotionEvent.axisFromString("")), KeyEvent.normalizeMetaState(0) + 4).intern();
        long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0, 0);
        decrypt(KeyEvent.normalizeMetaState(0) + 1776,
                (char) ((packedPositionForChild3 < 0L ? -1 : packedPositionForChild3 == 0L ? 0 : 1) + 1),
                TextUtils.lastIndexOf("", '0', 0) + 6).intern();
        long elapsedRealtime6 = SystemClock.elapsedRealtime();
        decrypt(1782 - (elapsedRealtime6 < 0L ? -1 : elapsedRealtime6 == 0L ? 0 : 1),
                (char) View.MeasureSpec.getMode(0), 4 - View.resolveSize(0, 0)).intern();
        float length2 = PointF.length(0.0F, 0.0F);
        decrypt(1785 - Gravity.getAbsoluteGravity(0, 0), (char) (32129 - TextUtils.getCapsMode("", 0, 0)),
                (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1) + 5).intern();
        decrypt(ImageFormat.getBitsPerPixel(0) + 1791, (char) KeyEvent.keyCodeFromString(""),
                Color.rgb(0, 0, 0) + 16777228).intern();
        decrypt(Color.red(0) + 1802, (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 25451),
                TextUtils.indexOf("", '0', 0) + 5).intern();
        decrypt(1805 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (6829 - (KeyEvent.getMaxKeyCode() >> 16)),
                7 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
        // Storing resumes here with decodedString100. The remaining calls read the last stretch of
        // the table.
        decodedString100 = decrypt(1813 - (KeyEvent.getMaxKeyCode() >> 16), (char) TextUtils.getTrimmedLength(""),
                TextUtils.indexOf("", "", 0, 0) + 9).intern();
        long zoomControlsTimeout6 = ViewConfiguration.getZoomControlsTimeout();
        decodedString101 = decrypt(View.resolveSize(0, 0) + 1822, (char) (59436 - TextUtils.lastIndexOf("", '0')),
                (zoomControlsTimeout6 < 0L ? -1 : zoomControlsTimeout6 == 0L ? 0 : 1) + 8).intern();
        decodedString102 = decrypt(TextUtils.lastIndexOf("", '0', 0, 0) + 1832,
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 10).intern();
        decodedString103 = decrypt(1841 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 51115), -16777206 - Color.rgb(0, 0, 0)).intern();
        decodedString104 = decrypt(1850 - ImageFormat.getBitsPerPixel(0),
                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 27515),
                4 - (android.os.Process.myPid() >> 22)).intern();
        decodedString105 = decrypt(1855 - Color.alpha(0), (char) View.MeasureSpec.getMode(0), Color.green(0) + 4)
                .intern();
        long packedPositionForChild4 = ExpandableListView.getPackedPositionForChild(0, 0);
        decodedString106 = decrypt(TextUtils.lastIndexOf("", '0', 0) + 1860,
                (char) (1400 - (packedPositionForChild4 < 0L ? -1 : packedPositionForChild4 == 0L ? 0 : 1)),
                5 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
        long globalActionKeyTimeout5 = ViewConfiguration.getGlobalActionKeyTimeout();
        decodedString107 = decrypt(1864 - TextUtils.indexOf("", "", 0, 0), (char) (KeyEvent.getMaxKeyCode() >> 16),
                6 - (globalActionKeyTimeout5 < 0L ? -1 : globalActionKeyTimeout5 == 0L ? 0 : 1)).intern();
        decodedString108 = decrypt(1869 - (ViewConfiguration.getTouchSlop() >> 8),
                (char) (ViewConfiguration.getTouchSlop() >> 8), TextUtils.indexOf("", "", 0) + 5).intern();
        long globalActionKeyTimeout6 = ViewConfiguration.getGlobalActionKeyTimeout();
        decodedString109 = decrypt(TextUtils.lastIndexOf("", '0', 0, 0) + 1875,
                (char) ((globalActionKeyTimeout6 < 0L ? -1 : globalActionKeyTimeout6 == 0L ? 0 : 1) - 1),
                KeyEvent.getDeadChar(0, 0) + 4).intern();
        decodedString110 = decrypt(1878 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (char) (51067 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5).intern();
        float complexToFloat6 = TypedValue.complexToFloat(0);
        float complexToFraction6 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodedString111 = decrypt(1882 - android.os.Process.getGidForName(""),
                (char) ((complexToFloat6 > 0.0F ? 1 : complexToFloat6 == 0.0F ? 0 : -1) + 36394),
                (complexToFraction6 > 0.0F ? 1 : complexToFraction6 == 0.0F ? 0 : -1) + 4).intern();
        decodedString112 = decrypt(1887 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 8).intern();
        float complexToFraction7 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long uptimeMillis4 = SystemClock.uptimeMillis();
        // The final decode reads closest to the end of the table. Its offset plus length must not
        // exceed 1899, or the read in decrypt throws ArrayIndexOutOfBoundsException.
        decodedString113 = decrypt(TextUtils.lastIndexOf("", '0') + 1896,
                (char) ((complexToFraction7 > 0.0F ? 1 : complexToFraction7 == 0.0F ? 0 : -1) + 50828),
                (uptimeMillis4 < 0L ? -1 : uptimeMillis4 == 0L ? 0 : 1) + 3).intern();
        // sequence is 0, so next is 95 and state becomes 95 % 128, which is 95. Because 95 is odd,
        // the selector is 67, the comparison with 67 is false, and the block below is skipped.
        int next = sequence + 95;
        state = next % 128;
        if ((next % 2 == 0 ? 69 : 67) != 67) {
            ((JsonKeys) null).superHashCode();
        }
    }

    /**
     * Fills cipherTable and cipherKey before any decoding. Any Throwable, including the checked
     * UnsupportedEncodingException that getBytes declares, is rethrown unchanged. When that
     * happens during the static initializer, the JVM reports it as an ExceptionInInitializerError
     * on first use and as NoClassDefFoundError on later uses.
     */
    static void loadCipherTable() {
        try {
            char[] buffer = new char[1899];
            // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the string's chars
            // become bytes one for one.
            ByteBuffer bytes = ByteBuffer.wrap(
                    "".getBytes("ISO-8859-1"));
            // asCharBuffer uses the buffer's byte order, which is big-endian by default, so each
            // pair of bytes forms one char with the first byte high. For example, 0x12 then 0x34
            // gives 0x1234. That means 1899 chars need 3798 bytes.
            CharBuffer chars = bytes.asCharBuffer();
            // The bulk get copies exactly buffer.length chars and throws BufferUnderflowException
            // if fewer remain.
            chars.get(buffer, 0, buffer.length);
            // The fields are assigned only after the full copy succeeds, so a failed load leaves
            // them unset rather than partly filled.
            cipherTable = buffer;
            cipherKey = -7136208836315453761L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a new String of length chars taken from cipherTable starting at offset. A length of
     * 0 returns an empty string without touching the table, and a negative length fails at the
     * array allocation with NegativeArraySizeException.
     */
    private static String decrypt(int offset, char key, int length) {
        // The loop counter lives in the shared DecoderState.index rather than in a local variable.
        // Holding DecoderState.lock keeps two threads from resetting or advancing it during each
        // other's decode.
        synchronized (DecoderState.lock) {
            char[] dst = new char[length];
            // The counter is reset to 0 for every call. Without this reset, a call would start
            // where the previous decode stopped and would fill the wrong positions of dst.
            DecoderState.index = 0;

            while (true) {
                // The loop ends once the counter reaches length, so dst has been filled at
                // positions 0 to length minus one.
                if (DecoderState.index >= length) {
                    return new String(dst);
                }

                // At position i the char is table[offset + i] XOR (int)(cipherKey * i) XOR key. At
                // i = 0 the product is 0, so the first char is just table[offset] XOR key. Each
                // later position mixes in a different low slice of the wrapped product, so the
                // same table char decodes differently at different positions.
                dst[DecoderState.index] = (char) (cipherTable
                        [DecoderState.index + offset]
                        ^ (int) (cipherKey * DecoderState.index)
                        ^ key);
                // Advancing the shared counter is the only way the loop moves forward; removing
                // this step would loop forever on the same position.
                DecoderState.index = DecoderState.index + 1;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter T is inferred as RuntimeException at the call site, and the cast to T
        // is erased, so no runtime type check happens. The original Throwable, checked or not,
        // propagates unchanged. The caller writes throw rethrow(...) so the compiler treats that
        // path as ending, even though this method never returns normally.
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash for the instance. The only call in this class is in the
     * static block's branch, which the trace above shows is skipped.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
