package com.fennonor.home;

import android.os.Messenger;

import com.syvimex.jni.NativeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared state of the modifier's memory search that its batch-update page reads: the result
 * groups kept so far (latest first, each headed by its selected address) and the messenger of the
 * search engine's service, set once that service is bound. The search page itself and its engine
 * are in no file.
 */
public class SearchActivity {
    public static final List<List<NativeInfo>> resultGroups = new ArrayList<>();
    public static Messenger serviceMessenger;
}
