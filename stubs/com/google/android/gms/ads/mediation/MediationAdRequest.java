// Stand-in for Google Mobile Ads' MediationAdRequest
// (com.google.android.gms.ads.mediation.MediationAdRequest): only used as a parameter type.
package com.google.android.gms.ads.mediation;

/**
 * Declares none of MediationAdRequest's getters, such as isTesting or getKeywords.
 */
public interface MediationAdRequest {
}
