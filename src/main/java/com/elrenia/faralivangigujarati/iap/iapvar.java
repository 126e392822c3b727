package com.elrenia.faralivangigujarati.iap;

/**
 * Holds shared in-app purchase values as static fields.
 */
public class iapvar {
	
	/**
	 * Starts false. Because it is static and not final, any code can change it for the whole
	 * process.
	 */
	public static boolean ads_v1 = false;
	public static final String ADS_SKU = "com.elrenia.faralivangigujarati";//set your GP user purcheaed product id
}
