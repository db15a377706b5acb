/*
 * Builds an optional bidder token. The public entry wraps a Context into an i1 and passes it, with
 * k9.b and empty creative fields, to the internal overload. That overload returns null unless
 * profigResponse.d.a is true. Otherwise it reads app, device, session, ad and token values through
 * the i1's members and nests them into one t9 object. It then serializes that object to text and
 * returns the text's UTF-8 bytes as Base64. Each value read from dataSource is cast to a nullable
 * type, so a null passes through while a value of another type throws ClassCastException.
 */
package io.presage.common.token

import android.content.Context
import android.util.Base64
import com.ogury.core.internal.InternalCore
import com.ogury.ed.internal.a3
import com.ogury.ed.internal.aa
import com.ogury.ed.internal.ba
import com.ogury.ed.internal.ca
import com.ogury.ed.internal.da
import com.ogury.ed.internal.e2
import com.ogury.ed.internal.g7
import com.ogury.ed.internal.h9
import com.ogury.ed.internal.i1
import com.ogury.ed.internal.i2
import com.ogury.ed.internal.j9
import com.ogury.ed.internal.k0
import com.ogury.ed.internal.k9
import com.ogury.ed.internal.ka
import com.ogury.ed.internal.la
import com.ogury.ed.internal.m
import com.ogury.ed.internal.m0
import com.ogury.ed.internal.mb
import com.ogury.ed.internal.n8
import com.ogury.ed.internal.na
import com.ogury.ed.internal.nb
import com.ogury.ed.internal.o0
import com.ogury.ed.internal.o2
import com.ogury.ed.internal.p
import com.ogury.ed.internal.pb
import com.ogury.ed.internal.q9
import com.ogury.ed.internal.sa
import com.ogury.ed.internal.t9
import com.ogury.ed.internal.v9
import com.ogury.ed.internal.va
import com.ogury.ed.internal.x9
import com.ogury.ed.internal.xa
import com.ogury.ed.internal.y9
import com.ogury.ed.internal.z9
import unnamed.StringLookup

object OguryTokenProvider {

    @JvmStatic
    fun getBidderToken(context: Context): String? =
            getBidderToken(
                    k9.b,
                    i1(
                            e2(context),
                            m0(context, j9.a.a(context)),
                            k0(context, pb()),
                            na(context, n8.b)
                    ),
                    campaignId = "",
                    creativeId = "",
                    dspCreativeId = "",
                    dspAwsRegion = ""
            )

    /**
     * The defaults let callers pass only the creative fields they have. Whatever strings arrive
     * are handed unchanged to m and o2 further down.
     */
    internal fun getBidderToken(
            profigResponse: q9,
            bidderTokenBodyBuilder: i1,
            campaignId: String = "",
            creativeId: String = "",
            dspCreativeId: String = "",
            dspAwsRegion: String = ""
    ): String? = if (profigResponse.d.a) {
        val appInfoProvider = bidderTokenBodyBuilder.b
        val dataSource = bidderTokenBodyBuilder.d
        val appKey = appInfoProvider.b.b()
        val packageName = appInfoProvider.a_4.packageName
        val context = appInfoProvider.a_4
        // A missing or null version name falls back to an empty string
        val versionName: String = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        // The first argument of dataSource.a is an integer key, and each key is used exactly once
        // in this method.
        val appValue = dataSource.a(3, ca(dataSource)) as String?
        val app = o0(appKey, StringLookup.lookup(775), packageName, versionName, appValue)
        val sdkInfo = va(StringLookup.lookup(14000))

        val systemInfo = sa(
                null,
                null,
                null,
                dataSource.a(6, aa(dataSource)) as String?,
                dataSource.a(7, da(dataSource)) as String?,
                dataSource.a(8, la(dataSource)) as String?
        )
        val identifiers = xa(
                dataSource.a(9, ka(dataSource)) as String?,
                null,
                dataSource.a(1, x9(dataSource)) as String?,
                null
        )
        val settings = mb(
                dataSource.a(15, v9(dataSource)) as String?,
                dataSource.a(16, ba(dataSource)) as Boolean?
        )
        val device = i2(
                null,
                null,
                dataSource.a(4, y9(dataSource)) as String?,
                dataSource.a(5, z9(dataSource)) as String?,
                systemInfo,
                identifiers,
                null,
                null,
                settings
        )
        val session = nb(a3.a())

        val creative = m(null, campaignId, creativeId, null, o2(dspCreativeId, dspAwsRegion))
        // OMID is reported only when enabled by the profig and its library is on the classpath
        val omidAvailable = if (k9.b.f.a) {
            try {
                // The reflective lookup tests whether the class is present at runtime without a
                // compile-time reference to it. ClassNotFoundException is caught through the
                // general Exception clause.
                Class.forName("com.iab.omid.library.ogury.Omid")
                true
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        val omidInfo = g7(omidAvailable, 3)
        // Only slot c of the builder is assigned. Slots a, b and d are copied into p as the
        // builder holds them, with omidInfo appended last.
        val adBuilder = p.a()
        adBuilder.c = creative
        val ad = p(adBuilder.a, adBuilder.b, adBuilder.c, adBuilder.d, omidInfo)

        // The result of InternalCore.getToken becomes the first field of h9. The other two fields
        // come from a3.a with looked-up keys.
        val token = InternalCore.getToken(bidderTokenBodyBuilder.a.a, StringLookup.lookup(8567))
        val coreToken = h9(
                token,
                a3.a(StringLookup.lookup(8563)),
                a3.a(StringLookup.lookup(8564))
        )

        // The arguments passed as null stay null in t9. a().toString() produces the text that is
        // encoded next.
        val body = t9(null, null, app, sdkInfo, device, coreToken, session, ad, null).a().toString()
        // NO_WRAP keeps the output on one line with no line terminators. For example, a 3-byte
        // body encodes to exactly 4 characters.
        Base64.encodeToString(body.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    } else null

}
