/*
 * Wraps a link string in an ACTION_VIEW intent for the caller to start.
 */
package com.ralraren.CuteGirls8;

import android.content.Intent;
import android.net.Uri;

public class MarketCaller {
	
    public static Intent getMarketIntent(String marketLink) {
        
        Uri marketUri = Uri.parse(marketLink);
        Intent marketCallerIntent = new Intent(Intent.ACTION_VIEW);
        marketCallerIntent.setData(marketUri);
        return marketCallerIntent;
    }
}
