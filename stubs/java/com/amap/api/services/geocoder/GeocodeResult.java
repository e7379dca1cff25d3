// Stand-in for the AMap search SDK (a remote geocoding service): the answer to a forward lookup,
// which the app never asks for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
