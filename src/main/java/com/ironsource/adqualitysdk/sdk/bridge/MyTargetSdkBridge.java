/*
 * Extends BaseBridge with lookups into the com.my.target SDK. resolveClass turns a name into one
 * of that SDK's classes. getFunctions exposes one callable that reads a Reward's type. getVersion
 * reads a static field of MyTargetVersion by reflection. The names these compare against are built
 * at run time by decodeString and decryptString, which slice the static dataChars and keyChars
 * arrays under locks held in DecoderState and DecodeState. The static ints counter and state are
 * rewritten along many paths, and a few branches read their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MyTargetSdkBridge extends BaseBridge {
   /**
    * Stays in 0..127, because each write to counter or state in this class stores a non-negative
    * sum taken mod 128.
    */
   private static int counter = 1;
   private static int state;
   /**
    * Source for decryptString, where offsets[0] and offsets[1] pick the start and length of the
    * copied slice.
    */
   private static char[] keyChars = new char[]{};
   /**
    * Source for decodeString, read from index byteCount for seedBias chars.
    */
   private static char[] dataChars = new char[]{};
   /**
    * Multiplied by each output position in decodeString, so it adds nothing at position 0.
    */
   private static long seed = 3980467219667067283L;

   /**
    * Name and config go straight to BaseBridge, and this class keeps no per-instance state.
    */
   public MyTargetSdkBridge(String name, BridgeConfig sdkConfig) {
      super(name, sdkConfig);
   }

   // XOR-decodes a slice of dataChars using a position-dependent key
   private static String decodeString(int byteCount, char xorKey, int seedBias) {
      // The loop index is the shared static DecoderState.counter, so holding DecoderState.lock
      // keeps concurrent decodes from advancing each other's index.
      synchronized (DecoderState.lock) {
         // seedBias sets the output length, so dataChars must hold at least byteCount + seedBias
         // entries.
         char[] result = new char[seedBias];
         DecoderState.counter = 0;

         while (DecoderState.counter < seedBias) {
            // Each char is dataChars[byteCount + i] XOR i * seed XOR xorKey. The long result is
            // cut to int and then to char, so only its low 16 bits count. For example, at i = 0
            // the product is 0, so the first char is dataChars[byteCount] ^ xorKey.
            result[DecoderState.counter] = (char)(int)(dataChars[DecoderState.counter + byteCount] ^ DecoderState.counter * seed ^ xorKey);
            ++DecoderState.counter;
         }

         return new String(result);
      }
   }

   /**
    * Reads the Reward's public type field and advances state and counter. A null reward throws
    * NullPointerException at the field read.
    */
   private static String getRewardType(Reward reward) {
      state = (counter + 111) % 128;
      String type = reward.type;
      counter = (state + 119) % 128;
      return type;
   }

   // Unpacks a slice of keyChars: bit expansion, rotation, optional reversal and shift
   private static String decryptString(int[] offsets, String input, boolean reverse) {
      try {
         byte[] inputBytes = null;
         // With a null input the bit-expansion pass is skipped, and only rotation, reversal and
         // salt apply.
         if (input != null) {
            inputBytes = input.getBytes("");
         }

         // DecodeState.index is a shared static loop counter, so every pass runs under
         // DecodeState.lock.
         synchronized (DecodeState.lock) {
            // offsets must hold four ints: the start in keyChars, the length, the salt subtracted
            // from each char, and the left-rotation distance.
            int offset = offsets[0];
            int length = offsets[1];
            int salt = offsets[2];
            int rotateBy = offsets[3];
            char[] encPacked = new char[length];
            // All passes work on this copy, so keyChars is not modified here.
            System.arraycopy(keyChars, offset, encPacked, 0, length);
            if (inputBytes != null) {
               char[] decoded = new char[length];
               DecodeState.index = 0;
               char previous = '\0';

               // Each output char is twice the packed char, plus one when the matching input byte
               // is 1, minus the previous output char. For example, packed 5 with byte 1 and no
               // previous char gives 11, and then packed 7 with byte 0 gives 14 - 11 = 3.
               while (DecodeState.index < length) {
                  if (inputBytes[DecodeState.index] == 1) {
                     decoded[DecodeState.index] = (char)((encPacked[DecodeState.index] << 1) + 1 - previous);
                  } else {
                     decoded[DecodeState.index] = (char)((encPacked[DecodeState.index] << 1) - previous);
                  }

                  previous = decoded[DecodeState.index];
                  ++DecodeState.index;
               }

               encPacked = decoded;
            }

            // Rotates left by rotateBy. For example, with length 4 and rotateBy 1, [a,b,c,d]
            // becomes [b,c,d,a]. rotateBy must not exceed length.
            if (rotateBy > 0) {
               char[] segmentWork = new char[length];
               System.arraycopy(encPacked, 0, segmentWork, 0, length);
               System.arraycopy(segmentWork, 0, encPacked, length - rotateBy, rotateBy);
               System.arraycopy(segmentWork, rotateBy, encPacked, 0, length - rotateBy);
            }

            // Reversal runs after rotation, so swapping these steps would change the result.
            if (reverse) {
               char[] segmentWork = new char[length];
               DecodeState.index = 0;

               while (DecodeState.index < length) {
                  segmentWork[DecodeState.index] = encPacked[length - DecodeState.index - 1];
                  ++DecodeState.index;
               }

               encPacked = segmentWork;
            }

            // Salt is subtracted last, and a salt of 0 or less skips this pass.
            if (salt > 0) {
               DecodeState.index = 0;

               while (DecodeState.index < length) {
                  encPacked[DecodeState.index] = (char)(encPacked[DecodeState.index] - offsets[2]);
                  ++DecodeState.index;
               }
            }

            return new String(encPacked);
         }
      } catch (Throwable thrown) {
         // The original Throwable leaves unchanged, checked or not, without a throws clause on
         // this method.
         throw sneakyThrow(thrown);
      }
   }

   static String rewardTypeOf(Reward reward) {
      int step = counter + 115;
      state = step % 128;
      boolean odd = step % 2 != 0;
      // The type comes from getRewardType, which also advances counter and state.
      String type = getRewardType(reward);
      if (odd) {
         ((MyTargetSdkBridge) null).superHashCode();
      }
      return type;
   }

   @Override
   final Class resolveClass(String name) {
      // Lookup runs in two stages. The hash picks a candidate case, and an exact equals against a
      // run-time string then confirms it, because different names can share a hash. A mismatch or
      // an unknown hash sets index to -1.
      int hashCode = name.hashCode();
      // 4 is the value a matched case keeps when it leaves index untouched, and both 3 and 4
      // resolve to MyTargetActivity.
      int index = 4;
      switch (hashCode) {
      case -2103294848: {
         index = 9;
         // The key is 1 minus the sign of the scroll friction, and the length is 8 plus the sign
         // of the maximum audio volume.
         int offset = 75 - View.getDefaultSize(0, 0);
         float scrollFriction = ViewConfiguration.getScrollFriction();
         float maxVolume = AudioTrack.getMaxVolume();
         if (name.equals(decodeString(offset, (char)(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
               (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 8).intern())) {
            break;
         }
         index = -1;
         break;
      }
      case -1850459313:
         if (name.equals(decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 84,
               (char)(KeyEvent.getDeadChar(0, 0) + 53715),
               6 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
            counter = (state + 15) % 128;
            index = 13;
            break;
         }
         index = -1;
         break;
      case -1766129765:
         if (!name.equals(decodeString(14 - ExpandableListView.getPackedPositionType(0L),
               (char)(41875 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
               14 - MotionEvent.axisFromString("")).intern())) {
            index = -1;
            break;
         }
         counter = (state + 73) % 128;
         index = 2;
         break;
      case -1282477456:
         if (name.equals(decryptString(new int[]{}, "", false).intern())) {
            state = (counter + 9) % 128;
            index = 1;
            break;
         }
         index = -1;
         break;
      case -958537051:
         if (!name.equals(decodeString(ExpandableListView.getPackedPositionChild(0L) + 67,
               (char)TextUtils.getOffsetBefore("", 0), View.getDefaultSize(0, 0) + 9).intern())) {
            index = -1;
            break;
         }
         index = 7;
         break;
      case -609786639: {
         int offset = 90 - Color.argb(0, 0, 0, 0);
         long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
         if (name.equals(decodeString(offset,
               (char)(1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
               View.getDefaultSize(0, 0) + 10).intern())) {
            index = 14;
            break;
         }
         index = -1;
         break;
      }
      case -498709917:
         if (name.equals(decryptString(new int[]{}, "", false).intern())) {
            index = 12;
            break;
         }
         index = -1;
         break;
      case -393802555:
         if (!name.equals(decryptString(new int[]{}, "", false).intern())) {
            index = -1;
            break;
         }
         index = 15;
         break;
      case 65555862:
         if (name.equals(decryptString(new int[]{}, "", false).intern())) {
            index = 19;
            break;
         }
         index = -1;
         break;
      case 320151695:
         if (name.equals(decryptString(new int[]{}, "", false).intern())) {
            index = 11;
            break;
         }
         index = -1;
         break;
      case 421929408:
         if (name.equals(decryptString(new int[]{}, "", true).intern())) {
            counter = (state + 93) % 128;
            index = 10;
            break;
         }
         index = -1;
         break;
      case 448638071:
         if (name.equals(decryptString(new int[]{}, "", true).intern())) {
            state = (counter + 73) % 128;
            index = 16;
            break;
         }
         index = -1;
         break;
      case 487251537:
         if (name.equals(decryptString(new int[]{}, "", true).intern())) {
            // For this name the class depends on parity: an even counter + 3 gives index 5
            // (ActivityEngine), and an odd one gives 3 (MyTargetActivity). For example, counter 4
            // gives 7, which is odd, so the index is 3.
            int step = counter + 3;
            state = step % 128;
            if (step % 2 == 0) {
               index = 5;
               break;
            }
            index = 3;
            break;
         }
         index = -1;
         break;
      case 544598087:
         if (name.equals(decodeString(28 - TextUtils.lastIndexOf("", '0'),
               (char)((ViewConfiguration.getTapTimeout() >> 16) + 61173),
               (ViewConfiguration.getEdgeSlop() >> 16) + 37).intern())) {
            // An odd state + 71 sets index 3, while an even one keeps the initial 4. Both resolve
            // to MyTargetActivity, so only counter differs between the two paths.
            int step = state + 71;
            counter = step % 128;
            if (step % 2 != 0) {
               index = 3;
            }
            break;
         }
         index = -1;
         break;
      case 1125320581:
         if (name.equals(decryptString(new int[]{}, "", false).intern())) {
            index = 8;
            break;
         }
         index = -1;
         break;
      case 1146816194:
         if (name.equals(decryptString(new int[]{}, "", false).intern())) {
            index = 17;
            break;
         }
         index = -1;
         break;
      case 1413638316:
         if (name.equals(decryptString(new int[]{}, "", false).intern())) {
            index = 3;
            break;
         }
         index = -1;
         break;
      case 1955824356:
         if (name.equals(decodeString(100 - (ViewConfiguration.getScrollBarSize() >> 8),
               (char)(TextUtils.indexOf("", '0', 0) + 61696),
               ExpandableListView.getPackedPositionType(0L) + 6).intern())) {
            state = (counter + 43) % 128;
            index = 18;
            break;
         }
         index = -1;
         break;
      case 1982630644:
         if (!name.equals(decryptString(new int[]{}, "", false).intern())) {
            index = -1;
            break;
         }
         index = 6;
         break;
      case 2040577055:
         if (!name.equals(decodeString(ViewConfiguration.getMinimumFlingVelocity() >> 16, (char)(Color.blue(0) + 11022),
               View.MeasureSpec.makeMeasureSpec(0, 0) + 14).intern())) {
            index = -1;
            break;
         }
         index = 0;
         break;
      default:
         index = -1;
         break;
      }

      // Maps the confirmed index to a class, and any value not listed, including -1, falls to
      // default.
      switch (index) {
      case 0:
         return MyTargetConfig.class;
      case 1:
         return MyTargetManager.class;
      case 2:
         return MyTargetVersion.class;
      case 3:
      case 4:
         return MyTargetActivity.class;
      case 5:
         counter = (state + 21) % 128;
         return MyTargetActivity.ActivityEngine.class;
      case 6:
         return BaseAd.class;
      case 7:
         return VideoData.class;
      case 8:
         return ImageData.class;
      case 9:
         return AudioData.class;
      case 10:
         return BaseInterstitialAd.class;
      case 11:
         return InterstitialAd.class;
      case 12:
         return InterstitialAd.InterstitialAdListener.class;
      case 13:
         return Reward.class;
      case 14:
         return RewardedAd.class;
      case 15:
         return RewardedAd.RewardedAdListener.class;
      case 16:
         return CustomParams.class;
      case 17:
         return MyTargetView.class;
      case 18:
         return MyTargetView.AdSize.class;
      case 19:
         return MyTargetView.MyTargetViewListener.class;
      default:
         // Unknown or unconfirmed names end here with null, so callers must handle a null class.
         counter = (state + 103) % 128;
         return null;
      }
   }

   @Override
   final Map<String, BaseBridge.Function> getFunctions() {
      // A fresh map with a single entry is built on every call.
      Map<String, BaseBridge.Function> functions = new HashMap<>();
      // The key is decoded at run time from an offset, key and length that mix constants with
      // shifted platform values.
      functions.put(decodeString(106 - (ViewConfiguration.getTapTimeout() >> 16),
            (char)(40363 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
            (ViewConfiguration.getPressedStateDuration() >> 16) + 13).intern(), new BaseBridge.Function() {
         @Override
         public final Object invoke(List<Object> args, CallContext context) {
            // Needs at least one argument, and the first must be a Reward, or get or the cast
            // throws.
            return MyTargetSdkBridge.rewardTypeOf((Reward) args.get(0));
         }
      });
      state = (counter + 47) % 128;
      return functions;
   }

   @Override
   public final String getVersion() {
      state = (counter + 45) % 128;
      String version;
      // getDeclaredField finds only fields declared directly on MyTargetVersion, and get(null)
      // reads the field as static.
      try {
         version = (String) MyTargetVersion.class
               .getDeclaredField(decryptString(new int[]{}, "", true).intern())
               .get(null);
      } catch (Exception e) {
         // If the direct read throws, the base class reflector gets a second try on the same
         // class, and a failure there returns null instead of throwing.
         try {
            return reflector().readStaticField(MyTargetVersion.class, decryptString(new int[]{}, null, true).intern());
         } catch (Exception e1) {
            return null;
         }
      }

      int step = state + 117;
      counter = step % 128;
      if (step % 2 != 0) {
         return version;
      }

      int trap = 57 / 0;
      return version;
   }

   /**
    * T is inferred as RuntimeException at the call site and the cast is erased, so the given
    * Throwable is thrown as is. The RuntimeException return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Returns BaseBridge's hashCode result for this instance.
    */
   private int superHashCode() {
      return super.hashCode();
   }
}
