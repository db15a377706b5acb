package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class SessionTimer {
    private static int paritySeed = 1;
    private static int parityState;
    private static char[] encodedChars = {};
    private static long tableKey = 3912510183949518028L;
    private static long xorKey = 3562772026620557403L;
    private long pendingTime;
    private long totalTime;
    private long previousTime;
    private long currentTime;
    private Boolean active = null;
    private int expectedId;

    SessionTimer(int expectedId) {
        this.expectedId = expectedId;
        SessionTimer timer = this;
        AppContext.getInstance().registerListener(new ResultListener() {
            private static int listenerSeed = 1;
            private static char gridSize = '\u0005';
            private static int listenerState;
            private static char[] gridChars = {};

            // Decodes a string by swapping character pairs within a square grid.
            private static String decodePairs(String s, int length, byte shift) {
                char[] input = s != null ? s.toCharArray() : null;
                String result;
                synchronized (PairCipherState.lock) {
                    char[] table = gridChars;
                    char size = gridSize;
                    char[] output = new char[length];
                    if (length % 2 != 0) {
                        length--;
                        output[length] = (char) (input[length] - shift);
                    }
                    if (length > 1) {
                        PairCipherState.index = 0;
                        while (PairCipherState.index < length) {
                            PairCipherState.first = input[PairCipherState.index];
                            PairCipherState.second = input[PairCipherState.index + 1];
                            if (PairCipherState.first == PairCipherState.second) {
                                output[PairCipherState.index] = (char) (PairCipherState.first - shift);
                                output[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                            } else {
                                PairCipherState.firstRow = PairCipherState.first / size;
                                PairCipherState.firstCol = PairCipherState.first % size;
                                PairCipherState.secondRow = PairCipherState.second / size;
                                PairCipherState.secondCol = PairCipherState.second % size;
                                if (PairCipherState.firstCol == PairCipherState.secondCol) {
                                    PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                                    PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                                    int firstPos = PairCipherState.firstRow * size + PairCipherState.firstCol;
                                    int secondPos = PairCipherState.secondRow * size + PairCipherState.secondCol;
                                    output[PairCipherState.index] = table[firstPos];
                                    output[PairCipherState.index + 1] = table[secondPos];
                                } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                                    PairCipherState.firstCol = (PairCipherState.firstCol + size - 1) % size;
                                    PairCipherState.secondCol = (PairCipherState.secondCol + size - 1) % size;
                                    int firstPos = PairCipherState.firstRow * size + PairCipherState.firstCol;
                                    int secondPos = PairCipherState.secondRow * size + PairCipherState.secondCol;
                                    output[PairCipherState.index] = table[firstPos];
                                    output[PairCipherState.index + 1] = table[secondPos];
                                } else {
                                    int firstPos = PairCipherState.firstRow * size + PairCipherState.secondCol;
                                    int secondPos = PairCipherState.secondRow * size + PairCipherState.firstCol;
                                    output[PairCipherState.index] = table[firstPos];
                                    output[PairCipherState.index + 1] = table[secondPos];
                                }
                            }
                            PairCipherState.index += 2;
                        }
                    }
                    result = new String(output);
                }
                return result;
            }

            @Override
            public final void onResult() {
                int seed = listenerSeed + 121;
                listenerState = seed % 128;
                SessionClock clock = AppContext.getInstance().getClock();
                long time = clock.getStartTime();
                if (time == 0L) {
                    int seed2 = listenerSeed + 119;
                    listenerState = seed2 % 128;
                    storeActive(timer, Boolean.FALSE);
                    time = clock.getCurrentTime();
                    String tag = decodePairs("",
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 21,
                            (byte) (TextUtils.lastIndexOf("", '0') + 9)).intern();
                    float maxVolume = AudioTrack.getMaxVolume();
                    ErrorReporter.report(tag,
                            decodePairs("",
                            34 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (byte) (ExpandableListView.getPackedPositionChild(0L) + 105)).intern(), null, false);
                } else {
                    storeActive(timer, Boolean.TRUE);
                }
                storePreviousTime(timer, clock.getLastTime());
                storeCurrentTime(timer, clock.getCurrentTime());
                storeTotalTime(timer, time - readPreviousTime(timer));
                storePendingTime(timer, time - readCurrentTime(timer));
            }
        });
    }

    static long readPreviousTime(SessionTimer timer) {
        int seed = paritySeed;
        parityState = (seed + 33) % 128;
        long value = timer.previousTime;
        parityState = (seed + 79) % 128;
        return value;
    }

    static long storeCurrentTime(SessionTimer timer, long value) {
        int seed = paritySeed;
        parityState = (seed + 5) % 128;
        timer.currentTime = value;
        parityState = (seed + 109) % 128;
        return value;
    }

    static Boolean storeActive(SessionTimer timer, Boolean value) {
        int seed = parityState + 43;
        paritySeed = seed % 128;
        boolean even = seed % 2 == 0;
        timer.active = value;
        if (even) {
            ((SessionTimer) null).superHashCode();
        }
        int seed2 = paritySeed + 51;
        parityState = seed2 % 128;
        if (seed2 % 2 == 0) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    // Decodes a string by XOR with its position and a fixed key.
    private static String decodeXor(String s, int key) {
        char[] input = s != null ? s.toCharArray() : null;
        String result;
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] output = new char[input.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < input.length) {
                output[XorCipherState.index] = (char) (int) (input[XorCipherState.index]
                        ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                XorCipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    static long readCurrentTime(SessionTimer timer) {
        int seed = paritySeed;
        parityState = (seed + 101) % 128;
        long value = timer.currentTime;
        parityState = (seed + 1) % 128;
        return value;
    }

    static long storeTotalTime(SessionTimer timer, long value) {
        int seed = parityState + 39;
        paritySeed = seed % 128;
        boolean even = seed % 2 == 0;
        timer.totalTime = value;
        if (even) {
            int length = ((Object[]) null).length;
        }
        return value;
    }

    // Decodes a slice of the encoded character table.
    private static String decodeTable(int offset, char key, int length) {
        String result;
        synchronized (TableCipherState.lock) {
            char[] output = new char[length];
            TableCipherState.index = 0;
            while (TableCipherState.index < length) {
                output[TableCipherState.index] = (char) (int) (encodedChars[TableCipherState.index + offset]
                        ^ TableCipherState.index * tableKey ^ key);
                TableCipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    private void writeToJson(JSONObject json) {
        int seed = paritySeed + 111;
        parityState = seed % 128;
        int parity = seed % 2;
        try {
            boolean useTotal;
            if (parity != 0) {
                useTotal = json.optInt(decodeTable(124 - TextUtils.lastIndexOf("", '\r', 0, 1),
                        (char) (ViewConfiguration.getFadingEdgeLength() << 118), ImageFormat.getBitsPerPixel(0) + 5)
                        .intern(), 1) == expectedId;
            } else {
                useTotal = json.optInt(decodeTable(TextUtils.lastIndexOf("", '0', 0, 0) + 22,
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16), 2 - ImageFormat.getBitsPerPixel(0))
                        .intern(), 1) == expectedId;
            }
            if (!useTotal) {
                int seed2 = parityState + 99;
                paritySeed = seed2 % 128;
                useTotal = isClockConsistent(json);
                if (seed2 % 2 == 0) {
                    ((SessionTimer) null).superHashCode();
                }
            }
            long time;
            if (useTotal) {
                int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24;
                float complexToFloat = TypedValue.complexToFloat(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                long stored = json.optLong(decodeTable(offset,
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        2 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern());
                time = totalTime + stored;
                json.put(decodeXor("", View.combineMeasuredStates(0, 0) + 30029).intern(), totalTime);
            } else {
                time = json.optLong(decodeTable((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 26,
                        (char) TextUtils.getTrimmedLength(""), KeyEvent.getDeadChar(0, 0) + 3).intern()) + pendingTime;
                int offset = 29 - ExpandableListView.getPackedPositionType(0L);
                char key = (char) View.resolveSize(0, 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                json.put(decodeTable(offset, key,
                        4 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(),
                        pendingTime);
            }
            json.put(EventKeys.ELAPSED_TIME, time);
            if (!active.booleanValue()) {
                int seed3 = parityState + 111;
                paritySeed = seed3 % 128;
                if (seed3 % 2 == 0) {
                    json.put(decodeXor("", 8305 >>> (ViewConfiguration.getKeyRepeatTimeout() >> 47))
                            .intern(), true);
                } else {
                    json.put(decodeXor("", 27527 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))
                            .intern(), false);
                }
            }
            updateElapsed(json, useTotal);
            updateNested(json, useTotal);
        } catch (JSONException e) {
            // the session data is left as far as it was written
        }
    }

    private void updateElapsed(JSONObject json, boolean useTotal) {
        int offset = 32 - View.combineMeasuredStates(0, 0);
        char key = (char) (TextUtils.indexOf("", '0', 0) + 5995);
        float minVolume = AudioTrack.getMinVolume();
        if (json.has(decodeTable(offset, key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3).intern())) {
            int seed = parityState + 115;
            paritySeed = seed % 128;
            if (seed % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            long value;
            if (useTotal) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                value = json.optLong(decodeXor("",
                        44928 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern()) + totalTime;
                int seed2 = parityState + 103;
                paritySeed = seed2 % 128;
            } else {
                value = json.optLong(decodeTable(32 - ExpandableListView.getPackedPositionGroup(0L),
                        (char) (5993 - MotionEvent.axisFromString("")), Color.red(0) + 3).intern()) + pendingTime;
                int seed2 = parityState + 95;
                paritySeed = seed2 % 128;
            }
            try {
                int valueOffset = 32 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char valueKey = (char) (View.combineMeasuredStates(0, 0) + 5994);
                long uptimeMillis = SystemClock.uptimeMillis();
                json.put(decodeTable(valueOffset, valueKey,
                        4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), value);
            } catch (JSONException e) {
                // the value is simply not written
            }
        }
    }

    private static boolean isStored(JSONObject json) {
        int seed = paritySeed + 39;
        parityState = seed % 128;
        float length = PointF.length(0.0F, 0.0F);
        if (!json.has(decodeXor("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 30029).intern())) {
            int seed2 = paritySeed + 33;
            parityState = seed2 % 128;
            int offset = 28 - Process.getGidForName("");
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float minVolume = AudioTrack.getMinVolume();
            if (!json.has(decodeTable(offset, (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    3 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                int seed3 = paritySeed + 59;
                parityState = seed3 % 128;
                if (seed3 % 2 != 0) {
                    int divided = 44 / 0;
                }
                return false;
            }
        }
        return true;
    }

    static long storePendingTime(SessionTimer timer, long value) {
        int seed = paritySeed + 73;
        int state = parityState = seed % 128;
        boolean odd = seed % 2 != 0;
        timer.pendingTime = value;
        if (odd) {
            int length = ((Object[]) null).length;
        }
        int seed2 = state + 21;
        paritySeed = seed2 % 128;
        if (seed2 % 2 != 0) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    private void updateNested(JSONObject json, boolean useTotal) {
        try {
            JSONObject nested = json.optJSONObject(decodeXor("",
                    (Process.myTid() >> 22) + 31121).intern());
            if (nested != null) {
                int seed = paritySeed;
                parityState = (seed + 47) % 128;
                Long value = null;
                if (useTotal) {
                    seed += 71;
                    parityState = seed % 128;
                    long stored;
                    if (seed % 2 != 0) {
                        stored = nested.optLong(decodeXor("",
                                (ViewConfiguration.getDoubleTapTimeout() - 8) * 35393).intern());
                    } else {
                        stored = nested.optLong(decodeXor("",
                                35393 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
                    }
                    if (stored > 0L) {
                        value = stored + totalTime;
                    }
                } else {
                    int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) + 35;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long stored = nested.optLong(decodeTable(offset,
                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            -TextUtils.indexOf("", '0', 0)).intern());
                    if (stored > 0L) {
                        value = stored + pendingTime;
                    }
                }
                if (value != null) {
                    int offset = 35 - (ViewConfiguration.getScrollBarSize() >> 8);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    nested.put(decodeTable(offset,
                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                            TextUtils.getOffsetBefore("", 0) + 1).intern(), value);
                }
            }
        } catch (JSONException e) {
            return;
        }
        int seed = paritySeed + 19;
        parityState = seed % 128;
        if (seed % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    private boolean isClockConsistent(JSONObject json) {
        int seed = paritySeed + 65;
        parityState = seed % 128;
        long timeDiff = currentTime - previousTime;
        long first = json.optLong(decodeTable(Drawable.resolveOpacity(0, 0) + 26,
                (char) (-1 - MotionEvent.axisFromString("")), MotionEvent.axisFromString("") + 4).intern());
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23;
        char key = (char) (-1 - TextUtils.indexOf("", '0', 0));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        if (Math.abs(timeDiff - (first - json.optLong(decodeTable(offset, key,
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2).intern()))) > 10L) {
            return false;
        }
        int seed2 = parityState + 19;
        paritySeed = seed2 % 128;
        return seed2 % 2 != 0;
    }

    static long storePreviousTime(SessionTimer timer, long value) {
        int seed = paritySeed + 7;
        parityState = seed % 128;
        boolean odd = seed % 2 != 0;
        timer.previousTime = value;
        if (odd) {
            ((SessionTimer) null).superHashCode();
        }
        return value;
    }

    final boolean save(JSONObject json) {
        int seed = paritySeed + 39;
        parityState = seed % 128;
        boolean stored = isStored(json);
        boolean result = true;
        if (!stored) {
            int seed2 = paritySeed + 125;
            int state = seed2 % 128;
            parityState = state;
            if (active != null) {
                state += 33;
                paritySeed = state % 128;
                boolean even = state % 2 == 0;
                try {
                    if (even) {
                        writeToJson(json);
                        result = false;
                    } else {
                        writeToJson(json);
                    }
                    return result;
                } catch (Exception e) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int offset = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                    char key = (char) (21530 - (Process.myPid() >> 22));
                    long elapsedCpuTime = Process.getElapsedCpuTime();
                    ErrorReporter.report(decodeTable(offset, key,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 20).intern(),
                            decodeXor("", MotionEvent.axisFromString("") + 49392).intern(), e, false);
                    return false;
                }
            }
        }
        return false;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
