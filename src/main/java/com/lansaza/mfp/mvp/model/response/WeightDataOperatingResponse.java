/*
 * Declares no fields or methods, so instances carry no data beyond their type.
 */
package com.lansaza.mfp.mvp.model.response;

public class WeightDataOperatingResponse {
}
