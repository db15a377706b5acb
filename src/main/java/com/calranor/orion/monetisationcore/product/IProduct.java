/*
 * Anything that can give its data as a JSONObject implements toJson.
 */
package com.calranor.orion.monetisationcore.product;

import org.json.JSONObject;

public interface IProduct {
    JSONObject toJson();
}
