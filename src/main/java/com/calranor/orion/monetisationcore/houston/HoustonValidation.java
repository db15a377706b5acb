/*
 * Sends one purchase receipt to the billing service for server-side validation on a background
 * thread and reports the outcome to MonetisationEvents. run() opens a connection whose path
 * includes the portal and writes a form-style body chosen by buildRequestData(). It then parses
 * the JSON reply and maps it into a HoustonTransaction through createHoustonTransaction(). The
 * reply's code and code_str are forwarded as the error code and message, together with the
 * transaction JSON.
 */
package com.calranor.orion.monetisationcore.houston;

import android.net.TrafficStats;

import com.calranor.orion.monetisationcore.MonetisationEvents;
import com.calranor.orion.monetisationcore.Utils;
import com.calranor.orion.monetisationcore.transaction.HoustonTransaction;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringLookup;

public class HoustonValidation implements Runnable {

  /**
   * createConnection() fills the single %s in each base with portal, so the portal becomes a path
   * segment.
   */
  private final String houstonProdUrl = "https://billing.example/partners/%s/";
  private final String houstonDevUrl = "https://billing-dev.example/partners/%s/";
  private final String houstonUatUrl = "https://billing-uat.example/partners/%s/";
  private final int THREAD_ID = 4242;
  private final String signature;
  private final String originalJson;
  private final String price;
  private final MonetisationEvents monetisationEvents;
  private final String deviceId;
  private final String publicKey;
  private final String portal;

  public HoustonValidation(String signature, String purchaseData, String price, String deviceId, String publicKey, MonetisationEvents inMonetisationEvents, String portal) {
    this.signature = signature;
    this.originalJson = purchaseData;
    this.price = price;
    this.deviceId = deviceId;
    this.publicKey = publicKey;
    this.monetisationEvents = inMonetisationEvents;
    this.portal = portal;
  }

  private String buildRequestData() {

    // A case-insensitive match against one looked-up portal name selects the transaction3 body.
    // Every other portal, including an empty one, gets the transaction body. A null portal throws
    // here, inside the try in run().
    if (portal.compareToIgnoreCase(StringLookup.get(4593)) == 0) {
      return buildRequestDataAmazon();
    }

    return buildRequestDataGoogle();
  }

  private String buildRequestDataAmazon() {
    // For this portal, the constructor's publicKey is sent as product and its signature as
    // user_id. All values are inserted exactly as passed, with no encoding.
    String requestData = "action=transaction3" + "&price=" + price + "&product=" + publicKey + "&user_id=" + signature + "&receipt=" + originalJson + "&device_id=" + deviceId;
    Utils.Log("[HoustonValidationAmazon] requestData: " + requestData);
    return requestData;
  }


  private String buildRequestDataGoogle() {
    // The same constructor data is sent under the keys publickey, signature and deviceid, with
    // action=transaction.
    String requestData = "action=transaction" + "&price=" + price + "&publickey=" + publicKey + "&signature=" + signature + "&receipt=" + originalJson + "&deviceid=" + deviceId;
    Utils.Log("[HoustonValidationGoogle] requestData: " + requestData);

    return requestData;
  }

  private HttpURLConnection createConnection() throws Exception {

    String url = String.format(getHoustonUrl(), portal);
    Utils.Log("[HoustonValidation] validation: " + url);

    URL requestUrl = new URL(url);
    HttpURLConnection httpCon = (HttpURLConnection) requestUrl.openConnection();
    httpCon.setDoOutput(true);
    httpCon.setRequestMethod(StringLookup.get(HoustonRequest.METHOD_WITH_BODY));
    httpCon.setRequestProperty("Accept-Charset", "UTF-8");
    httpCon.setReadTimeout(10000);
    httpCon.setConnectTimeout(15000);

    return httpCon;
  }

  /**
   * Only the first element of the looked-up array is read, and any absent key leaves that
   * HoustonTransaction field at its default. A value of the wrong type makes getBoolean or
   * getJSONObject throw, and run() catches that.
   */
  private HoustonTransaction createHoustonTransaction(JSONObject jObject) throws Exception {

    HoustonTransaction houstonTransaction = new HoustonTransaction();

    if (jObject.has(StringLookup.get(10306))) {
      JSONArray jArray = jObject.getJSONArray(StringLookup.get(10306));
      if (jArray.length() > 0) {
        JSONObject table = jArray.getJSONObject(0);
        if (table.has(StringLookup.get(34887)))
          houstonTransaction.expiresDate = table.getString(StringLookup.get(34887));
        if (table.has(StringLookup.get(12689)))
          houstonTransaction.expired = table.getString(StringLookup.get(12689)).equals(StringLookup.get(34888));
        if (table.has(StringLookup.get(27386)))
          houstonTransaction.autoRenewing = table.getBoolean(StringLookup.get(27386));
      }
    }
    if (jObject.has(StringLookup.get(34889))) {
      JSONObject table = jObject.getJSONObject(StringLookup.get(34889));
      if (table.has(StringLookup.get(15788)))
        houstonTransaction.renewalStatus = table.getString(StringLookup.get(15788));
    }

    return houstonTransaction;
  }

  /**
   * 1 selects dev, 2 selects UAT and anything else selects prod. HoustonValidationV2 maps
   * environments differently.
   */
  private String getHoustonUrl() {
    if (Utils.getHoustonEnv() == 1) {
      return houstonDevUrl;
    } else if (Utils.getHoustonEnv() == 2) {
      return houstonUatUrl;
    } else {
      return houstonProdUrl;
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
    Utils.Log("getJsonResponse: " + sb.toString());
    // The joined body must be a single JSON object; an array or a non-JSON reply throws
    // JSONException up to run().
    JSONObject json = new JSONObject(sb.toString());
    return json;
  }

  @Override
  public void run() {
    TrafficStats.setThreadStatsTag(THREAD_ID);
    HttpURLConnection connection;
    JSONObject jsonResponse;

    try {
      connection = createConnection();
      connection.connect();
      // The body is written after connect(), and the stream is closed before getInputStream(),
      // which sends the request and waits for the reply.
      DataOutputStream os = new DataOutputStream(connection.getOutputStream());
      os.writeBytes(buildRequestData());
      os.flush();
      os.close();
      jsonResponse = getJsonResponse(connection.getInputStream());

      // Both keys are required: a reply without code or code_str throws, and the listener is not
      // called.
      int errorCode = jsonResponse.getInt("code");
      String errorMessage = jsonResponse.getString("code_str");

      HoustonTransaction houstonTransaction = createHoustonTransaction(jsonResponse);
      // getHeaderField returns null when the header is absent, which leaves the transaction id
      // null.
      houstonTransaction.houstonTransactionId = connection.getHeaderField("ubisoft-transaction-id");
      String rjson = houstonTransaction.toJson().toString();

      Utils.Log("[HoustonValidation] houstonTransaction: " + rjson + " errorCode: " + errorCode + " errorMessage: " + errorMessage);

      monetisationEvents.OnValidatePurchaseListener(errorCode, errorMessage, rjson);

      connection.disconnect();

    } catch (Exception e) {
      // Failures are only logged here, and the listener is not called.
      Utils.LogError("[HoustonValidation] Exception: " + e.getMessage());
    }
  }
}
