/*
 * Validates a purchase receipt against the JSON validation endpoint on a background thread and
 * reports the result through OnValidatePurchaseV2Listener. run() posts the JSON built by
 * buildRequestData() over the connection from createConnection(), then branches on the HTTP
 * status. A 200 reply is parsed from the input stream and extended with the transaction-id header.
 * Any other status is parsed from the error stream, whose body may supply its own message. Status
 * and message are captured before parsing, so the exception path can still report them.
 */
package com.calranor.orion.monetisationcore.houston;

import android.net.TrafficStats;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringLookup;

public class HoustonValidationV2 implements Runnable {

  private final int THREAD_ID = 4245;
  private final MonetisationEvents monetisationEvents;
  private final int gameId;
  private final String deviceId;
  private final String receipt;
  private final String publicKey;
  private final String signature;
  private final double priceAmount;
  private final String priceCurrency;
  private final String forwardedFor;
  private final String metadata;
  private final String houstonProdUrl = "https://validation.example/validate/google";
  private final String houstonDevUrl = "https://validation-dev.example/validate/google";

  public HoustonValidationV2(int gameId, String deviceId, String receipt, String publicKey, String signature, double priceAmount, String priceCurrency, String forwardedFor, String metadata, MonetisationEvents monetisationEvents) {
    this.gameId = gameId;
    this.deviceId = deviceId;
    this.receipt = receipt;
    this.publicKey = publicKey;
    this.signature = signature;
    this.priceAmount = priceAmount;
    this.priceCurrency = priceCurrency;
    this.forwardedFor = forwardedFor;
    this.metadata = metadata;
    this.monetisationEvents = monetisationEvents;
  }

  /**
   * forwardedFor and metadata are left out when they are null or empty. A JSONException from put
   * is printed, and the partly built object is still returned; put rejects a NaN or infinite
   * priceAmount.
   */
  private JSONObject buildRequestData() {
    JSONObject jsonRequest = new JSONObject();
    try {
      jsonRequest.put("gameId", gameId);
      jsonRequest.put("deviceId", deviceId);
      jsonRequest.put("receipt", receipt);
      jsonRequest.put("publicKey", publicKey);
      jsonRequest.put("signature", signature);
      jsonRequest.put("priceAmount", priceAmount);
      jsonRequest.put("priceCurrency", priceCurrency);
      if (forwardedFor != null && !forwardedFor.equals("")) {
        jsonRequest.put("forwardedFor", forwardedFor);
      }
      if (metadata != null && !metadata.equals("")) {
        jsonRequest.put("metadata", metadata);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Utils.Log("[HoustonValidationV2] jsonRequest: " + jsonRequest);
    return jsonRequest;
  }

  private HttpURLConnection createConnection() throws Exception {

    String url = getHoustonUrl();
    Utils.Log("[HoustonValidationV2] validation: " + url);

    URL requestUrl = new URL(url);
    HttpURLConnection httpCon = (HttpURLConnection) requestUrl.openConnection();
    httpCon.setDoOutput(true);
    httpCon.setRequestMethod(StringLookup.get(HoustonRequest.METHOD_WITH_BODY));
    httpCon.setRequestProperty("Content-Type", "application/json");
    // A second header, whose name comes from StringLookup, is also set to the JSON media type.
    httpCon.setRequestProperty(StringLookup.get(2904), "application/json");
    httpCon.setReadTimeout(10000);
    httpCon.setConnectTimeout(15000);

    return httpCon;
  }

  private String getHoustonUrl() {
    // Only environment 0 uses prod; 1, 2 or any other value goes to dev, unlike the three-way
    // choice in the other two classes.
    if (Utils.getHoustonEnv() == 0) {
      return houstonProdUrl;
    } else {
      return houstonDevUrl;
    }
  }

  private JSONObject getJsonResponse(InputStream input) throws Exception {
    BufferedInputStream bis = new BufferedInputStream(input);
    BufferedReader in = new BufferedReader(new InputStreamReader(bis));
    String inputLine;
    StringBuilder sb = new StringBuilder();
    while ((inputLine = in.readLine()) != null) {
      sb.append(inputLine);
    }
    // Lines are joined without newlines before parsing, and a body that is not a JSON object
    // throws up to run().
    JSONObject json = new JSONObject(sb.toString());
    return json;
  }

  @Override
  public void run() {
    TrafficStats.setThreadStatsTag(THREAD_ID);
    HttpURLConnection connection = null;
    JSONObject jsonResponse;
    // These defaults are reported if an exception happens before getResponseCode() returns: the
    // listener then gets 0, an empty message and an empty body.
    int responseCode = 0;
    String responseMessage = "";

    try {
      connection = createConnection();
      connection.connect();
      DataOutputStream os = new DataOutputStream(connection.getOutputStream());
      os.writeBytes(buildRequestData().toString());
      os.flush();
      os.close();
      // Reading the status after the body stream is closed is what sends the request and waits for
      // the reply.
      responseCode = connection.getResponseCode();
      responseMessage = connection.getResponseMessage();

      if (responseCode == HttpURLConnection.HTTP_OK) {
        String ubisoftTransactionId = connection.getHeaderField("ubisoft-transaction-id");
        jsonResponse = getJsonResponse(connection.getInputStream());
        // The header value is added to the parsed reply. If the header is missing, the value is
        // null, and org.json put with null removes the key instead of storing it.
        jsonResponse.put("ubisoftTransactionId", ubisoftTransactionId);
        Utils.Log("[HoustonValidationV2] jsonResponse: " + jsonResponse);
        monetisationEvents.OnValidatePurchaseV2Listener(0, "", jsonResponse.toString());

      } else {
        // For any status other than 200, the body is read from the error stream. If it carries the
        // looked-up key, that text replaces the HTTP reason phrase; for example, status 400 with
        // that key reports 400 plus the body's text.
        jsonResponse = getJsonResponse(connection.getErrorStream());
        if (jsonResponse.has(StringLookup.get(1640))) {
          responseMessage = jsonResponse.getString(StringLookup.get(1640));
        }
        Utils.Log("[HoustonValidationV2] jsonResponse: " + jsonResponse);
        monetisationEvents.OnValidatePurchaseV2Listener(responseCode, responseMessage, jsonResponse.toString());
      }

      connection.disconnect();

    } catch (Exception e) {
      Utils.LogError("[HoustonValidationV2] Exception: " + e.getMessage());
      // If parsing fails after the status was read, for example a 500 reply whose body is not
      // JSON, the listener gets 500 with the HTTP reason phrase and an empty body.
      monetisationEvents.OnValidatePurchaseV2Listener(responseCode, responseMessage, "");
    }
  }
}
