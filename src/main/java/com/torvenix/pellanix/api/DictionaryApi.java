package com.torvenix.pellanix.api;

import android.content.Context;

import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.utils.NetUtils;

/**
 * The points-mall server's dictionary: the activity page's share entry (a list of
 * SyvimexDictionary in the envelope's result; null when the request fails).
 */
public final class DictionaryApi {

    /** Guessed beside the other points-mall calls; check against the server. */
    static final String DICTIONARY_URL = BmConstants.IntegralMallConstant.JIFEN_HOST + "/dictionary?op=share";

    private DictionaryApi() {
    }

    public static ResponseEntity fetchDictionary(Context context) {
        return NetUtils.getResponseEntity(context, DICTIONARY_URL);
    }
}
