/*
 * Fetches the subscription list for one device, product and portal from the billing service on a
 * background thread and hands the raw response text to MonetisationEvents. run() builds the URL
 * with getHoustonUrl() and createConnection(), then reads the body with getJsonResponse(). It
 * reports through OnHoustonSubscriptionsListener: code 0 with the body on success, or details from
 * the exception with an empty body on failure. The response is not parsed here.
 */
package com.calranor.orion.monetisationcore.houston;

import android.net.TrafficStats;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.StringLookup;

public class HoustonSubscription implements Runnable {

  private final String houstonProdUrl = "https://billing.example/partners/user_subscriptions.php";
  private final String houstonDevUrl = "https://billing-dev.example/partners/user_subscriptions.php";
  private final String houstonUatUrl = "https://billing-uat.example/partners/user_subscriptions.php";
  /**
   * createConnection() fills this template in order: deviceId as a string, gameId as an integer
   * (%d needs an int), then portal. For example, abc, 7 and web give
   * ?deviceid=abc&product=7&portal=web.
   */
  private final String requestParameters = "?deviceid=%s&product=%d&portal=%s";
  /**
   * This tag is applied to the worker thread so that sockets opened by run() are counted under it
   * in Android traffic statistics. The two validation classes use 4242 and 4245.
   */
  private final int THREAD_ID = 4244;
  private final MonetisationEvents monetisationEvents;
  private final int gameId;
  private final String deviceId;
  private final String portal;

  public HoustonSubscription(String deviceId, int gameId, String portal, MonetisationEvents inMonetisationEvents) {
    this.gameId = gameId;
    this.deviceId = deviceId;
    this.portal = portal;
    this.monetisationEvents = inMonetisationEvents;
  }

  private HttpURLConnection createConnection() throws Exception {
    String url = String.format(getHoustonUrl(), deviceId, gameId, portal);
    Utils.Log("[HoustonSubscription] request: " + url);

    URL requestUrl = new URL(url);
    HttpURLConnection httpCon = (HttpURLConnection) requestUrl.openConnection();
    httpCon.setDoOutput(true);
    // The method comes from a shared HoustonRequest constant resolved through StringLookup, and
    // run() writes no body.
    httpCon.setRequestMethod(StringLookup.get(HoustonRequest.METHOD_WITHOUT_BODY));
    httpCon.setRequestProperty("Accept-Charset", "UTF-8");
    // A read that stalls for 10 s or a connect that takes over 15 s throws, and the catch in run()
    // handles it.
    httpCon.setReadTimeout(10000);
    httpCon.setConnectTimeout(15000);

    return httpCon;
  }

  /**
   * The base URL depends on Utils.getHoustonEnv(): 1 selects dev, 2 selects UAT, and any other
   * value selects prod. The query template is then appended, ready for String.format.
   */
  private String getHoustonUrl() {
    StringBuilder houstonUrl = new StringBuilder();
    if (Utils.getHoustonEnv() == 1) {
      houstonUrl.append(houstonDevUrl);
    } else if (Utils.getHoustonEnv() == 2) {
      houstonUrl.append(houstonUatUrl);
    } else {
      houstonUrl.append(houstonProdUrl);
    }
    houstonUrl.append(requestParameters);
    return houstonUrl.toString();
  }

  /**
   * Reads the whole body line by line. readLine drops line terminators, so a multi-line response
   * comes back joined without newlines.
   */
  private String getJsonResponse(InputStream input) throws Exception {
    BufferedInputStream bis = new BufferedInputStream(input);
    BufferedReader in = new BufferedReader(new InputStreamReader(bis));
    StringBuilder sb = new StringBuilder();
    String inputLine;
    while ((inputLine = in.readLine()) != null) {
      sb.append(inputLine);
    }
    Utils.Log("[HoustonSubscription] response: " + sb.toString());
    return sb.toString();
  }

  @Override
  public void run() {
    TrafficStats.setThreadStatsTag(THREAD_ID);
    HttpURLConnection connection;

    try {
      connection = createConnection();
      connection.connect();

      String rjson = getJsonResponse(connection.getInputStream());
      // Success is signalled with code 0 and an empty message, and the body is passed on unparsed.
      monetisationEvents.OnHoustonSubscriptionsListener(0, "", rjson);
      connection.disconnect();

    } catch (Exception e) {
      Utils.LogError("[HoustonSubscription] Exception: " + e.getMessage());
      // The error code is the hash code of the exception object, so it differs between failures
      // and is not a fixed error number.
      monetisationEvents.OnHoustonSubscriptionsListener(e.hashCode(), e.getMessage(), "");
    }
  }
}
