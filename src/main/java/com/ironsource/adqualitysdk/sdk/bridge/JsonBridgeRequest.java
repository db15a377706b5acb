package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBridgeRequest extends AbstractBinding implements JsCallHandler {
    private static int stepA = 1;
    private static int stepB;

    static {
        initConstants();
        long uptimeMillis = SystemClock.uptimeMillis();
        logTag = decodePairs("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 19,
                (byte) (77 - View.combineMeasuredStates(0, 0))).intern();
        int i = stepA + 123;
        stepB = i % 128;
        if (i % 2 != 0) {
            int i2 = 70 / 0;
        }
    }

    // Decodes a string enciphered in character pairs against cipherTable.
    private static String decodePairs(String str, int i, byte b2) {
        char[] charArray;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        synchronized (CipherContextB.lock) {
            char[] c3 = cipherTable;
            char c4 = cipherMod;
            char[] cArr = new char[i];
            if (i % 2 != 0) {
                cArr[i - 1] = (char) (charArray[i - 1] - b2);
                i--;
            }
            if (i > 1) {
                CipherContextB.index = 0;
                while (CipherContextB.index < i) {
                    CipherContextB.first = charArray[CipherContextB.index];
                    CipherContextB.second = charArray[CipherContextB.index + 1];
                    if (CipherContextB.first == CipherContextB.second) {
                        cArr[CipherContextB.index] = (char) (CipherContextB.first - b2);
                        cArr[CipherContextB.index + 1] = (char) (CipherContextB.second - b2);
                    } else {
                        CipherContextB.firstRow = CipherContextB.first / c4;
                        CipherContextB.firstCol = CipherContextB.first % c4;
                        CipherContextB.secondRow = CipherContextB.second / c4;
                        CipherContextB.secondCol = CipherContextB.second % c4;
                        if (CipherContextB.firstCol == CipherContextB.secondCol) {
                            CipherContextB.firstRow = ((CipherContextB.firstRow + c4) - 1) % c4;
                            CipherContextB.secondRow = ((CipherContextB.secondRow + c4) - 1) % c4;
                            int i2 = (CipherContextB.firstRow * c4) + CipherContextB.firstCol;
                            int i3 = (CipherContextB.secondRow * c4) + CipherContextB.secondCol;
                            cArr[CipherContextB.index] = c3[i2];
                            cArr[CipherContextB.index + 1] = c3[i3];
                        } else if (CipherContextB.firstRow == CipherContextB.secondRow) {
                            CipherContextB.firstCol = ((CipherContextB.firstCol + c4) - 1) % c4;
                            CipherContextB.secondCol = ((CipherContextB.secondCol + c4) - 1) % c4;
                            int i4 = (CipherContextB.firstRow * c4) + CipherContextB.firstCol;
                            int i5 = (CipherContextB.secondRow * c4) + CipherContextB.secondCol;
                            cArr[CipherContextB.index] = c3[i4];
                            cArr[CipherContextB.index + 1] = c3[i5];
                        } else {
                            int i6 = (CipherContextB.firstRow * c4) + CipherContextB.secondCol;
                            int i7 = (CipherContextB.secondRow * c4) + CipherContextB.firstCol;
                            cArr[CipherContextB.index] = c3[i6];
                            cArr[CipherContextB.index + 1] = c3[i7];
                        }
                    }
                    CipherContextB.index += 2;
                }
            }
            return new String(cArr);
        }
    }

    // Decodes a string XORed with its index times the step and cipherKey.
    private static String decodeXor(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (CipherContextA.lock) {
            CipherContextA.step = i;
            char[] cArr = new char[charArray.length];
            CipherContextA.index = 0;
            while (CipherContextA.index < charArray.length) {
                cArr[CipherContextA.index] = (char) (int) (charArray[CipherContextA.index]
                        ^ CipherContextA.index * CipherContextA.step ^ cipherKey);
                CipherContextA.index++;
            }
            return new String(cArr);
        }
    }

    static void initConstants() {
        cipherKey = 6013880168204768694L;
        cipherMod = '\u0006';
        cipherTable = new char[]{};
    }

    private static String logTag;
    private List<String> pendingNames = new ArrayList();
    private List<String> pendingUrls = new ArrayList();
    private List<String> pendingIds = new ArrayList();
    private List<String> pendingKeys = new ArrayList();
    private List<String> pendingValues = new ArrayList();
    private List<String> pendingEvents = new ArrayList();
    private List<String> pendingTokens = new ArrayList();
    private BridgeTarget primaryTarget;
    private BridgeTarget secondaryTarget;
    private static char cipherMod;
    private static long cipherKey;
    private static char[] cipherTable;

    private JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (this.primaryTarget != null) {
                jSONObject.put(JsonKeys.PRIMARY_TARGET, this.primaryTarget.toJsonValue());
                stepB = (stepA + 25) % 128;
            }
            if (this.secondaryTarget != null) {
                jSONObject.put(JsonKeys.SECONDARY_TARGET, this.secondaryTarget.toJsonValue());
            }
            if (this.pendingNames.size() > 0) {
                jSONObject.put(JsonKeys.NAMES, new JSONArray(this.pendingNames));
            }
            if (this.pendingUrls.size() > 0) {
                jSONObject.put(JsonKeys.FIRST_URL, this.pendingUrls.get(0));
                if (this.pendingUrls.size() > 1) {
                    jSONObject.put(JsonKeys.URLS, new JSONArray(this.pendingUrls));
                    stepA = (stepB + 25) % 128;
                }
            }
            if (this.pendingIds.size() > 0) {
                int i = stepB + 19;
                stepA = i % 128;
                if (i % 2 == 0) {
                    jSONObject.put(JsonKeys.FIRST_ID, this.pendingIds.get(0));
                    if (this.pendingIds.size() > 0) {
                        jSONObject.put(JsonKeys.IDS, new JSONArray(this.pendingIds));
                    }
                } else {
                    jSONObject.put(JsonKeys.FIRST_ID, this.pendingIds.get(0));
                    if (this.pendingIds.size() > 1) {
                        jSONObject.put(JsonKeys.IDS, new JSONArray(this.pendingIds));
                    }
                }
            }
            if (this.pendingKeys.size() > 0) {
                jSONObject.put(JsonKeys.KEYS, new JSONArray(this.pendingKeys));
            }
            if (this.pendingValues.size() > 0) {
                jSONObject.put(JsonKeys.VALUES, new JSONArray(this.pendingValues));
            }
            if (this.pendingEvents.size() > 0) {
                jSONObject.put(JsonKeys.EVENTS, new JSONArray(this.pendingEvents));
            }
            if (this.pendingTokens.size() > 0) {
                jSONObject.put(JsonKeys.TOKENS, new JSONArray(this.pendingTokens));
            }
        } catch (JSONException e2) {
            Logger.error(logTag, decodeXor("",
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 28493).intern(), e2);
        }
        return jSONObject;
    }

    private void setPrimaryTarget(BridgeTarget bridgeTarget) {
        int i = stepB;
        stepA = (i + 99) % 128;
        if ((i + 99) % 2 != 0) {
            int i2 = 46 / 0;
        }
        if (bridgeTarget != null) {
            this.primaryTarget = bridgeTarget;
        }
        stepA = (i + 1) % 128;
    }

    private void setSecondaryTarget(BridgeTarget bridgeTarget) {
        int i = stepA;
        stepB = (i + 41) % 128;
        if (bridgeTarget != null) {
            int i2 = (i + 7) % 128;
            stepB = i2;
            this.secondaryTarget = bridgeTarget;
            if ((i + 7) % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            stepA = (i2 + 55) % 128;
        }
    }

    private void addName(String str) {
        int i = stepA + 65;
        stepB = i % 128;
        addUnique(str, this.pendingNames);
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void addNames(List<String> list) {
        stepA = (stepB + 53) % 128;
        addAllUnique(list, this.pendingNames);
        stepA = (stepB + 49) % 128;
    }

    private void addUrl(String str) {
        int i = stepB + 17;
        stepA = i % 128;
        addUnique(str, this.pendingUrls);
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        stepB = (stepA + 67) % 128;
    }

    private void addUrls(List<String> list) {
        int i = stepA + 97;
        stepB = i % 128;
        addAllUnique(list, this.pendingUrls);
        if (i % 2 != 0) {
            int i2 = 40 / 0;
        }
    }

    private void addId(String str) {
        int i = stepB + 9;
        stepA = i % 128;
        addUnique(str, this.pendingIds);
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void addIds(List<String> list) {
        int i = stepB + 67;
        stepA = i % 128;
        addAllUnique(list, this.pendingIds);
        if (i % 2 == 0) {
            ((JsonBridgeRequest) null).superHashCode();
        }
        stepA = (stepB + 109) % 128;
    }

    private void addKey(String str) {
        stepA = (stepB + 61) % 128;
        addUnique(str, this.pendingKeys);
        int i = stepB + 85;
        stepA = i % 128;
        if (i % 2 == 0) {
            int i2 = 59 / 0;
        }
    }

    private void addKeys(List<String> list) {
        stepA = (stepB + 73) % 128;
        addAllUnique(list, this.pendingKeys);
        int i = stepB + 43;
        stepA = i % 128;
        if (i % 2 == 0) {
            ((JsonBridgeRequest) null).superHashCode();
        }
    }

    private void addValue(String str) {
        stepA = (stepB + 83) % 128;
        addUnique(str, this.pendingValues);
        int i = stepB + 63;
        stepA = i % 128;
        if (i % 2 == 0) {
            ((JsonBridgeRequest) null).superHashCode();
        }
    }

    private void addValues(List<String> list) {
        stepA = (stepB + 91) % 128;
        addAllUnique(list, this.pendingValues);
        int i = stepA + 45;
        stepB = i % 128;
        if (i % 2 != 0) {
            ((JsonBridgeRequest) null).superHashCode();
        }
    }

    private void addEvent(String str) {
        stepA = (stepB + 15) % 128;
        addUnique(str, this.pendingEvents);
        int i = stepA + 121;
        stepB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void addEvents(List<String> list) {
        stepB = (stepA + 31) % 128;
        addAllUnique(list, this.pendingEvents);
        int i = stepB + 121;
        stepA = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void addToken(String str) {
        stepB = (stepA + 13) % 128;
        addUnique(str, this.pendingTokens);
        int i = stepB + 43;
        stepA = i % 128;
        if (i % 2 == 0) {
            ((JsonBridgeRequest) null).superHashCode();
        }
    }

    private void addTokens(List<String> list) {
        stepB = (stepA + 37) % 128;
        addAllUnique(list, this.pendingTokens);
        stepB = (stepA + 5) % 128;
    }

    // Adds the value to the list unless it is empty or already present.
    private static void addUnique(String str, List<String> list) {
        if (list != null) {
            int i = stepA + 63;
            stepB = i % 128;
            boolean empty = TextUtils.isEmpty(str);
            if (i % 2 != 0) {
                ((JsonBridgeRequest) null).superHashCode();
            }
            if (empty) {
                stepB = (stepA + 65) % 128;
                return;
            }
            int i2 = stepA + 21;
            stepB = i2 % 128;
            boolean contains = list.contains(str);
            if (i2 % 2 != 0) {
                ((JsonBridgeRequest) null).superHashCode();
            }
            if (contains) {
                stepB = (stepA + 65) % 128;
                return;
            }
            stepA = (stepB + 109) % 128;
            list.add(str);
        }
        stepB = (stepA + 65) % 128;
    }

    private static void addAllUnique(List<String> values, List<String> target) {
        int i = stepA + 19;
        stepB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (values != null) {
            Iterator<String> it = values.iterator();
            while (it.hasNext()) {
                addUnique(it.next(), target);
            }
        }
        int i2 = stepA + 123;
        stepB = i2 % 128;
        if (i2 % 2 != 0) {
            ((JsonBridgeRequest) null).superHashCode();
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.JsCallHandler
    public final Object handle(String str, List<Object> list, CallContext context, CallSession callSession) {
        int action;
        switch (str.hashCode()) {
            case -1836320845:
                if (str.equals(decodePairs("", View.MeasureSpec.getMode(0) + 12,
                        (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 59)).intern())) {
                    action = 0;
                    break;
                }
                action = -1;
                break;
            case -1833890347:
                if (str.equals(decodeXor("", 4337 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    action = 6;
                    break;
                }
                action = -1;
                break;
            case -1790951405:
                if (str.equals(decodeXor("", KeyEvent.normalizeMetaState(0) + 31247).intern())) {
                    int i = stepB + 29;
                    stepA = i % 128;
                    action = i % 2 == 0 ? 70 : 7;
                    break;
                }
                action = -1;
                break;
            case -1655555110:
                if (str.equals(decodeXor("", 54493 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    action = 4;
                    break;
                }
                action = -1;
                break;
            case -1255404982: {
                float minVolume = AudioTrack.getMinVolume();
                if (str.equals(decodeXor("",
                        4337 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    action = 3;
                    break;
                }
                action = -1;
                break;
            }
            case -1071125348:
                if (str.equals(decodePairs("", AndroidCharacter.getMirror('0') - 26,
                        (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 118)).intern())) {
                    action = 9;
                    break;
                }
                action = -1;
                break;
            case -829387892:
                if (str.equals(decodeXor("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 22807).intern())) {
                    action = 2;
                    break;
                }
                action = -1;
                break;
            case -747967915:
                if (str.equals(decodePairs("", TextUtils.getOffsetAfter("", 0) + 10,
                        (byte) (64 - KeyEvent.getDeadChar(0, 0))).intern())) {
                    action = 10;
                    break;
                }
                action = -1;
                break;
            case -270474344:
                if (str.equals(decodeXor("", 47938 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    action = 5;
                    break;
                }
                action = -1;
                break;
            case -189277037:
                if (str.equals(decodeXor("", ExpandableListView.getPackedPositionGroup(0L) + 14387).intern())) {
                    stepA = (stepB + 81) % 128;
                    action = 11;
                    break;
                }
                action = -1;
                break;
            case -138999055:
                if (str.equals(decodePairs("", 15 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (byte) (TextUtils.indexOf("", '0', 0, 0) + 107)).intern())) {
                    action = 1;
                    break;
                }
                action = -1;
                break;
            case 20418827:
                if (str.equals(decodePairs("", 15 - KeyEvent.normalizeMetaState(0),
                        (byte) (79 - Color.alpha(0))).intern())) {
                    action = 14;
                    break;
                }
                action = -1;
                break;
            case 177098421:
                if (str.equals(decodePairs("", 10 - TextUtils.lastIndexOf("", '0'),
                        (byte) (96 - android.os.Process.getGidForName(""))).intern())) {
                    stepA = (stepB + 83) % 128;
                    action = 12;
                    break;
                }
                action = -1;
                break;
            case 213978610:
                if (str.equals(decodePairs("", 22 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 62)).intern())) {
                    action = 15;
                    break;
                }
                action = -1;
                break;
            case 1758597363:
                if (str.equals(decodeXor("", 8923 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    int i = stepA + 1;
                    stepB = i % 128;
                    action = i % 2 != 0 ? 99 : 13;
                    break;
                }
                action = -1;
                break;
            case 1947965186:
                if (str.equals(decodePairs("", View.resolveSizeAndState(0, 0, 0) + 12,
                        (byte) (59 - TextUtils.indexOf("", '0'))).intern())) {
                    action = 16;
                    break;
                }
                action = -1;
                break;
            case 2104387294:
                if (str.equals(decodePairs("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 18,
                        (byte) (48 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern())) {
                    stepA = (stepB + 117) % 128;
                    action = 8;
                    break;
                }
                action = -1;
                break;
            default:
                action = -1;
                break;
        }
        switch (action) {
            case 0:
                addName(getArg(list, 0, String.class));
                break;
            case 1:
                addNames(getArg(list, 0, List.class));
                break;
            case 2:
                addUrl(getArg(list, 0, String.class));
                break;
            case 3:
                addUrls(getArg(list, 0, List.class));
                break;
            case 4:
                addId(getArg(list, 0, String.class));
                break;
            case 5:
                addIds(getArg(list, 0, List.class));
                break;
            case 6:
                addKey(getArg(list, 0, String.class));
                break;
            case 7:
                addKeys(getArg(list, 0, List.class));
                break;
            case 8:
                addValue(getArg(list, 0, String.class));
                break;
            case 9:
                addValues(getArg(list, 0, List.class));
                break;
            case 10:
                addEvent(getArg(list, 0, String.class));
                break;
            case 11:
                addEvents(getArg(list, 0, List.class));
                break;
            case 12:
                addToken(getArg(list, 0, String.class));
                break;
            case 13:
                addTokens(getArg(list, 0, List.class));
                break;
            case 14:
                setPrimaryTarget(BridgeTarget.fromInt(getArg(list, 0, Integer.class).intValue()));
                stepB = (stepA + 69) % 128;
                break;
            case 15:
                setSecondaryTarget(BridgeTarget.fromInt(getArg(list, 0, Integer.class).intValue()));
                break;
            case 16:
                return toJson();
            default:
                break;
        }
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
